/*
 * Turns violation.xml from outputPath and error.xml from errorPath into Violations.html and
 * errors.html, using XSL files in reportPath. Paths are joined by plain concatenation, so each
 * must end with a separator.
 */
package com.qualavex.nova.trap.cmdline;

import java.io.File;

public class ReportGenerator {

	/**
	 * One static transformer field is replaced on every call and shared by all instances.
	 */
	private static TrAXmlTransformation xmlTransformer;

	public boolean generateReport(String outputPath, String errorPath, String reportPath) {

		generateViolationHtml(reportPath, outputPath);

		// The error XML is read from errorPath, where the parser writes it.
		generateErrorHtml(reportPath, errorPath);
		
		return true;
	}

	private void generateErrorHtml(String reportPath, String errorPath) {

		String xslName = reportPath + "errors.xsl";
		String resultName = reportPath + "errors.html";

		xmlTransformer = new TrAXmlTransformation();

		errorPath = errorPath + "error.xml";

		File file = new File(errorPath);
		// The error page is built only when error.xml exists.
		if (file.exists()) {
			xmlTransformer.transform(errorPath, xslName, resultName);
		}
	}

	private void generateViolationHtml(String reportPath, String outputPath) {

		String xslName = reportPath + "Violations.xsl";
		String resultName = reportPath + "Violations.html";

		xmlTransformer = new TrAXmlTransformation();

		outputPath = outputPath + "violation.xml";

		// The violation XML is transformed without an existence check.
		xmlTransformer.transform(outputPath, xslName, resultName);
	}
}
