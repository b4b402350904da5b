<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders data/error/error.xml, the parse errors written by the Apex parser, as an HTML table. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>NovaCop parse errors</title>
			</head>
			<body>
				<h1>NovaCop parse errors</h1>
				<table border="1">
					<tr>
						<th>File</th>
						<th>Folder</th>
						<th>Line</th>
						<th>Message</th>
					</tr>
					<xsl:for-each select="errors/error">
						<tr>
							<td><xsl:value-of select="@filename"/></td>
							<td><xsl:value-of select="@filepath"/></td>
							<td><xsl:value-of select="@lineno"/></td>
							<td><xsl:value-of select="@message"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
