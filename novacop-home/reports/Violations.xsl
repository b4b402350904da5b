<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders data/output/violation.xml as one HTML table of violations per file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>NovaCop violations</title>
			</head>
			<body>
				<h1>NovaCop violations</h1>
				<p>Version <xsl:value-of select="novacop/@version"/>, run on <xsl:value-of select="novacop/@timeStamp"/></p>
				<xsl:if test="not(novacop/file)">
					<p>No violations found.</p>
				</xsl:if>
				<xsl:for-each select="novacop/file">
					<xsl:sort select="@name"/>
					<h2><xsl:value-of select="@name"/></h2>
					<table border="1">
						<tr>
							<th>Line</th>
							<th>Rule</th>
							<th>Ruleset</th>
							<th>Priority</th>
							<th>Description</th>
						</tr>
						<xsl:for-each select="violation">
							<xsl:sort select="@lineno" data-type="number"/>
							<tr>
								<td><xsl:value-of select="@lineno"/></td>
								<td><xsl:value-of select="@rulename"/></td>
								<td><xsl:value-of select="@ruleset"/></td>
								<td><xsl:value-of select="@priority"/></td>
								<td><xsl:value-of select="@description"/></td>
							</tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
