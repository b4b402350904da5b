/*
 * Lays out a home in a temporary folder with the shipped style sheets, a hand-written
 * violation.xml and error.xml, calls ReportGenerator once, and checks the table cells of both HTML
 * reports. The folders follow the home layout data/output, data/error and reports.
 */
package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Turns a violation.xml from the output folder and an error.xml from the error folder into HTML
 * reports with the shipped style sheets.
 */
public class ReportGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Both reports hold the rows of their XML.
	 */
	@Test
	public void writesViolationAndErrorReports() throws Exception {
		File home = tmp.getRoot();
		File out = new File(home, "data/output");
		File err = new File(home, "data/error");
		File rep = new File(home, "reports");
		// Only the two style sheets are copied; the copy also creates the reports folder.
		FileUtils.copyFileToDirectory(new File("../novacop-home/reports/Violations.xsl"), rep);
		FileUtils.copyFileToDirectory(new File("../novacop-home/reports/errors.xsl"), rep);
		FileUtils.writeStringToFile(new File(out, "violation.xml"),
				"<novacop version=\"1.0\" timeStamp=\"12-Dec-26\"><file name=\"/src/classes/Foo.cls\">"
						+ "<violation lineno=\"5\" rulename=\"Empty Catch Block\" ruleset=\"Basic\" filename=\"Foo.cls\""
						+ " priority=\"P2\" governorlimit=\"\" description=\"Do not leave catch blocks empty\"/>"
						+ "</file></novacop>", "UTF-8");
		FileUtils.writeStringToFile(new File(err, "error.xml"),
				"<errors><error filename=\"Bad.cls\" filepath=\"/src/classes\" lineno=\"3\""
						+ " message=\"missing ';' at '}'\"/></errors>", "UTF-8");

		String sep = File.separator;
		new ReportGenerator().generateReport(out.getPath() + sep, err.getPath() + sep, rep.getPath() + sep);

		String violations = FileUtils.readFileToString(new File(rep, "Violations.html"), "UTF-8");
		assertTrue(violations.contains("/src/classes/Foo.cls"));
		// All whitespace is stripped before the search, so the HTML layout does not matter; this
		// also removes the spaces inside the cell texts, which is why the rule name and the
		// description appear run together.
		assertTrue(violations.replaceAll("\\s+", "").contains(
				"<td>5</td><td>EmptyCatchBlock</td><td>Basic</td><td>P2</td><td>Donotleavecatchblocksempty</td>"));
		String errors = FileUtils.readFileToString(new File(rep, "errors.html"), "UTF-8");
		// The row must list filename, filepath, lineno and message in that order, with the quotes
		// of the message kept.
		assertTrue(errors.replaceAll("\\s+", "").contains(
				"<td>Bad.cls</td><td>/src/classes</td><td>3</td><td>missing';'at'}'</td>"));
	}
}
