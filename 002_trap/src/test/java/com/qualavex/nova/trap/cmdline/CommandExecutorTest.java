package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertTrue;

import com.qualavex.nova.trap.factextraction.FactHolder;
import com.qualavex.nova.trap.ruleengine.drools.RuleEngine;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One command-line run over a small project: a class, a trigger, a test class, a Visualforce page
 * and a file that does not parse.
 */
public class CommandExecutorTest {

	/**
	 * A fresh folder per test, so each test can create its own "project" and "home" without the
	 * names clashing.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The violations of each file reach violation.xml and Violations.html, and the unparsable file
	 * reaches error.xml and errors.html.
	 */
	@Test
	public void reportsViolationsAndErrors() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "classes/AccountService.cls",
				"/**",
				" * Saves accounts.",
				" */",
				"public with sharing class AccountService {",
				"    /**",
				"     * Saves the accounts.",
				"     */",
				"    public void save(List<Account> accs) {",
				"        try {",
				"            insert accs;",
				"        } catch (DmlException e) {",
				"        }",
				"    }",
				"}");
		NovaCopRun.write(project, "triggers/AccountTrigger.trigger",
				"trigger AccountTrigger on Account (before insert) {",
				"    System.debug(Trigger.new);",
				"}");
		NovaCopRun.write(project, "classes/AccountServiceTest.cls",
				"@isTest",
				"private class AccountServiceTest {",
				"    static testMethod void savesAccounts() {",
				"        new AccountService().save(new List<Account>());",
				"    }",
				"}");
		NovaCopRun.write(project, "pages/Home.page",
				"<apex:page id=\"home\">",
				"    <apex:outputLabel id=\"name\" value=\"Name\"/>",
				"</apex:page>");
		// The parameter list is never closed, so the file cannot parse. The asserts show it lands
		// in the error reports while the other files are still checked.
		NovaCopRun.write(project, "classes/Broken.cls", "public class Broken {\n  void m( {\n}\n");
		File home = NovaCopRun.home(tmp.newFolder("home"));

		List<String> violations = NovaCopRun.run(home, project);

		assertTrue(violations.contains("AccountService.cls:11:Empty Catch Block"));
		assertTrue(violations.contains("AccountService.cls:10:Use Database Method"));
		assertTrue(violations.contains("AccountTrigger.trigger:2:No System.debug statements"));
		assertTrue(violations.contains("AccountServiceTest.cls:3:Use Assert"));
		assertTrue(violations.contains("Home.page:2:Avoid Hardcoding in VF Page"));
		String errors = FileUtils.readFileToString(new File(home, "data/error/error.xml"), "UTF-8");
		assertTrue(errors.contains("filename=\"Broken.cls\""));
		String violationsHtml = FileUtils.readFileToString(new File(home, "reports/Violations.html"), "UTF-8");
		assertTrue(violationsHtml.contains("Empty Catch Block"));
		assertTrue(violationsHtml.contains("AccountTrigger.trigger"));
		String errorsHtml = FileUtils.readFileToString(new File(home, "reports/errors.html"), "UTF-8");
		assertTrue(errorsHtml.contains("Broken.cls"));
	}

	/**
	 * RuleEngine.main, given the input, output and rule paths a child process gets, runs the rules
	 * on the sources parsed into the output folder and writes violation.xml.
	 */
	@Test
	public void ruleEngineMainReportsViolations() throws Exception {
		// A first full run prepares the output folder and rule files that RuleEngine.main reads.
		File project = debugTriggerProject();
		File home = NovaCopRun.home(tmp.newFolder("home"));
		NovaCopRun.run(home, project);
		File violations = new File(home, "data/output/violation.xml");
		// Removed so the final assert can only pass if RuleEngine.main writes the file anew.
		violations.delete();
		// Drops the facts left by the first run, so the rules see only what this call gathers.
		FactHolder.clearFactList();

		RuleEngine.main(new String[] { project.getPath(), home.getPath() + "/data/output/",
				home.getPath() + "/data/rulefile/" });

		assertTrue(FileUtils.readFileToString(violations, "UTF-8").contains("No System.debug statements"));
	}

	/**
	 * A home and a project location given relative to the working folder, climbing out of it, are
	 * used as given.
	 */
	@Test
	public void acceptsHomeAndProjectAboveWorkingFolder() throws Exception {
		File project = debugTriggerProject();
		File home = NovaCopRun.home(tmp.newFolder("home"));
		// From the absolute working folder, the temporary folders normally resolve with ".."
		// steps. Path.relativize throws if the two paths have different roots.
		Path workingFolder = Paths.get("").toAbsolutePath();
		System.setProperty("novacop.home", workingFolder.relativize(home.toPath()).toString());
		System.setProperty("project.location", workingFolder.relativize(project.toPath()).toString());

		// No arguments, so both locations can come only from the two properties.
		CommandExecutor.main(new String[0]);

		assertTrue(FileUtils.readFileToString(new File(home, "data/output/violation.xml"), "UTF-8")
				.contains("No System.debug statements"));
	}

	/**
	 * A project holding one trigger with a System.debug call.
	 */
	private File debugTriggerProject() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "triggers/AccountTrigger.trigger",
				"trigger AccountTrigger on Account (before insert) {",
				"    System.debug(Trigger.new);",
				"}");
		return project;
	}
}
