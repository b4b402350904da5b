package com.qualavex.nova.trap.cmdline;

import com.qualavex.nova.trap.generaterules.GenerateRules;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * Test helper: a NovaCop home made from the shipped one, with the full rule set generated from
 * the shipped RulesFile.xml, and a command-line run over a project folder.
 */
public final class NovaCopRun {

	/**
	 * Matches only self-closing violation elements. attribute() then finds each value by name, so
	 * attribute order does not matter.
	 */
	private static final Pattern VIOLATION = Pattern.compile("<violation ([^>]*)/>");

	private NovaCopRun() {
	}

	/**
	 * Copies the shipped home's reports and VF properties into home and generates every shipped
	 * rule into its data/rulefile.
	 */
	public static File home(File home) throws Exception {
		// These paths are relative to the working folder, so the tests need novacop-home one
		// folder up.
		FileUtils.copyDirectory(new File("../novacop-home/reports"), new File(home, "reports"));
		FileUtils.copyFileToDirectory(new File("../novacop-home/data/rulefile/VFProperty.properties"),
				new File(home, "data/rulefile"));
		new GenerateRules().generateRules("../novacop-home/RulesFile.xml", "../Resources/RuleMapping.xml",
				home.getPath());
		return home;
	}

	/**
	 * Writes the lines of one source into the project folder.
	 */
	public static void write(File project, String name, String... lines) throws Exception {
		// Lines are joined with "\n" and no trailing newline, so the nth string is source line n.
		FileUtils.writeStringToFile(new File(project, name), String.join("\n", lines), "UTF-8");
	}

	/**
	 * Runs CommandExecutor on the project and returns the violations of violation.xml, each as
	 * "file:line:rule name".
	 */
	public static List<String> run(File home, File project) throws Exception {
		// System properties stay set for the rest of the JVM; each call overwrites both.
		System.setProperty("novacop.home", home.getAbsolutePath());
		System.setProperty("project.location", project.getAbsolutePath());
		CommandExecutor.main(new String[0]);
		String xml = FileUtils.readFileToString(new File(home, "data/output/violation.xml"), "UTF-8");
		List<String> violations = new ArrayList<String>();
		Matcher matcher = VIOLATION.matcher(xml);
		while (matcher.find()) {
			String attributes = matcher.group(1);
			// Only the rule name's ends are trimmed. Inner spaces stay, as in "Assert statements
			// should be after Test.stopTest()".
			violations.add(attribute(attributes, "filename") + ":" + attribute(attributes, "lineno") + ":"
					+ attribute(attributes, "rulename").trim());
		}
		return violations;
	}

	private static String attribute(String attributes, String name) {
		Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(attributes);
		// A missing attribute gives null, which shows up in the entry as the text "null".
		return matcher.find() ? matcher.group(1) : null;
	}
}
