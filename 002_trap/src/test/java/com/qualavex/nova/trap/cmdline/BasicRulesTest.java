package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the command line once over small Apex sources that break the Basic rules (part 1) and
 * checks each rule reports at the line of the offending construct.
 */
public class BasicRulesTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Entries have the form "file:line:rule name"; each test matches a whole entry, so a rule's
	 * wording must be exact.
	 */
	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "Conditions.cls",
				"public with sharing class Conditions {",
				"    public Integer check(Boolean flag, Integer i, String name) {",
				"        String other = name;",
				"        if (flag = true) {",
				"            i = 1;",
				"        }",
				"        while (i = 2) {",
				"            i++;",
				"        }",
				"        if (flag == true) {",
				"            i = 3;",
				"        } else if (i >= 3) {",
				"            i = 4;",
				"        }",
				"        if (other == name) {",
				"            i = 5;",
				"        } else if (i == 5) {",
				"            i = 6;",
				"        } else {",
				"            i = 7;",
				"        }",
				"        return i;",
				"    }",
				"}");
		NovaCopRun.write(project, "Url.cls",
				"@RestResource(urlMapping='/accounts/*')",
				"global with sharing class Url {",
				"    public PageReference go(String target) {",
				"        PageReference page = new PageReference('http://example.com');",
				"        PageReference other = new PageReference(target);",
				"        return page;",
				"    }",
				"    public PageReference record() {",
				"        PageReference page = new PageReference('/' + [SELECT Id FROM Account LIMIT 1].Id);",
				"        page = new PageReference('/' + [SELECT Id FROM Contact LIMIT 1].Id);",
				"        return new PageReference('/' + [SELECT Id FROM Lead LIMIT 1].Id);",
				"    }",
				"}");
		NovaCopRun.write(project, "LongLine.cls",
				"public with sharing class LongLine {",
				"    public Integer count() {",
				"        return 1" + StringUtils.repeat(" + 1", 30) + ";",
				"        // " + StringUtils.repeat("comment ", 20),
				"    }",
				"    public String link() {",
				"        return 'https://example.com/" + StringUtils.repeat("path/", 25) + "';",
				"    }",
				"}");
		NovaCopRun.write(project, "Variables.cls",
				"public with sharing class Variables {",
				"    private Integer total = 0;",
				"    public Integer sum(List<Integer> values) {",
				"        Integer total = 5;",
				"        Integer spare = 1;",
				"        Integer pending;",
				"        List<Integer> rest;",
				"        return total + pending + rest.size() + values.size();",
				"    }",
				"}");
		NovaCopRun.write(project, "Literals.cls",
				"public with sharing class Literals {",
				"    private static final String PREFIX = 'pre';",
				"    public String label(String name) {",
				"        String greeting = 'Hello';",
				"        name = 'World';",
				"        send('abc');",
				"        if (name == 'World') {",
				"            name = greeting + PREFIX;",
				"        }",
				"        for (Account acc : [SELECT Id FROM Account WHERE Name = 'Acme']) {",
				"            System.assertEquals('Acme', acc.Name);",
				"        }",
				"        Id ownerId = '005000000000001';",
				"        return 'done' + ownerId;",
				"    }",
				"    private void send(String text) {",
				"    }",
				"}");
		NovaCopRun.write(project, "Spare.trigger",
				"trigger Spare on Account (before insert) {",
				"    Integer spare = 0;",
				"    Integer pending;",
				"    for (Account acc : Trigger.new) {",
				"        if (acc.Name == 'Acme') {",
				"            acc.Description = 'Big ' + pending;",
				"        }",
				"    }",
				"}");
		// The home folder is kept apart from the project so the tool's own files are not scanned
		// as sources.
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}


	/**
	 * An assignment in an if or while condition is reported; a ">=" comparison is not.
	 */
	@Test
	public void avoidAssignmentsInConditions() {
		// The rule name holds typographic quotes, U+201C and U+201D, which must match the report
		// exactly.
		String rule = "Avoid assignments (\u201c=\u201d) inside if and while conditions";
		assertTrue(violations.contains("Conditions.cls:4:" + rule));
		assertTrue(violations.contains("Conditions.cls:7:" + rule));
		assertFalse(violations.contains("Conditions.cls:12:" + rule));
	}

	/**
	 * A boolean compared with "== true" is reported.
	 */
	@Test
	public void avoidComparingBooleanVariables() {
		assertTrue(violations.contains("Conditions.cls:10:Avoid comparing boolean variables"));
	}

	/**
	 * A literal URL in a PageReference and in a RestResource urlMapping (at the class line) is
	 * reported; a PageReference built from a variable is not.
	 */
	@Test
	public void avoidHardcodedUrls() {
		assertTrue(violations.contains("Url.cls:4:Avoid Hardcoded URLs"));
		assertTrue(violations.contains("Url.cls:2:Avoid Hardcoded URLs"));
		assertFalse(violations.contains("Url.cls:5:Avoid Hardcoded URLs"));
	}

	/**
	 * A URL built around a query is reported in a declaration, an assignment and a return.
	 */
	@Test
	public void hardcodedUrlsAroundQueries() {
		// The line in the message shows which of the three constructs was missed.
		for (int line : new int[] { 9, 10, 11 }) {
			assertTrue("line " + line, violations.contains("Url.cls:" + line + ":Avoid Hardcoded URLs"));
		}
	}

	/**
	 * A code line over 125 characters, also one holding a URL, is reported; a longer line comment
	 * is not.
	 */
	@Test
	public void avoidMaxCharactersPerLine() {
		assertTrue(violations.contains("LongLine.cls:3:Avoid max characters per line"));
		assertFalse(violations.contains("LongLine.cls:4:Avoid max characters per line"));
		assertTrue(violations.contains("LongLine.cls:7:Avoid max characters per line"));
	}

	/**
	 * A local variable named like a class variable is reported at its declaration.
	 */
	@Test
	public void avoidOverridingVariableNames() {
		assertTrue(violations.contains("Variables.cls:4:Avoid overriding Variable names"));
	}

	/**
	 * Unused method and trigger variables are reported; a variable used in the return is not.
	 */
	@Test
	public void avoidUnusedMethodAndTriggerVariables() {
		assertTrue(violations.contains("Variables.cls:5:Avoid unused method/trigger variables"));
		assertTrue(violations.contains("Spare.trigger:2:Avoid unused method/trigger variables"));
		assertFalse(violations.contains("Variables.cls:6:Avoid unused method/trigger variables"));
	}

	/**
	 * "==" on a String variable in a method and on a literal in a trigger is reported; on an
	 * Integer it is not.
	 */
	@Test
	public void avoidUsingEqualsForComparison() {
		assertTrue(violations.contains("Conditions.cls:15:Avoid using == for comparison"));
		assertTrue(violations.contains("Spare.trigger:5:Avoid using == for comparison"));
		assertFalse(violations.contains("Conditions.cls:17:Avoid using == for comparison"));
	}

	/**
	 * An else-if chain without a final else is reported at its else; one with it is not.
	 */
	@Test
	public void finishIfElseIfWithElse() {
		assertTrue(violations.contains("Conditions.cls:12:Finish if-else if block with else condition"));
		assertFalse(violations.contains("Conditions.cls:17:Finish if-else if block with else condition"));
	}

	/**
	 * String literals in a variable, assignment, call, condition, query, assert and return are
	 * reported; a static final constant and a hard-coded Id are not.
	 */
	@Test
	public void hardCodingFields() {
		// One assertion for each literal form, named by its line so a failure shows which form was
		// missed.
		for (int line : new int[] { 4, 5, 6, 7, 10, 11, 14 }) {
			assertTrue("line " + line, violations.contains("Literals.cls:" + line + ":Hard Coding Fields"));
		}
		assertFalse(violations.contains("Literals.cls:2:Hard Coding Fields"));
		assertFalse(violations.contains("Literals.cls:13:Hard Coding Fields"));
	}

	/**
	 * Uninitialised method and trigger variables are reported; an uninitialised List is not.
	 */
	@Test
	public void initialiseLocalVariables() {
		assertTrue(violations.contains("Variables.cls:6:Initialise Local Variables"));
		assertTrue(violations.contains("Spare.trigger:3:Initialise Local Variables"));
		assertFalse(violations.contains("Variables.cls:7:Initialise Local Variables"));
	}
}
