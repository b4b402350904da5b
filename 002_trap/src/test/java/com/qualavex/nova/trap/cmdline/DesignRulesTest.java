package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.qualavex.nova.trap.generaterules.GenerateRules;

/**
 * Runs the command line once over small sources that break the Design rules, part 1, and once more
 * with only the nested-loop rule, its depth configured to 4.
 */
public class DesignRulesTest {

	/**
	 * One folder for the class, because both runs happen once in run() and all tests read their
	 * results.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Kept so the second, depth-four run scans the very same sources.
	 */
	private static File project;
	private static List<String> violations;
	private static List<String> depthFourViolations;

	@BeforeClass
	public static void run() throws Exception {
		project = tmp.newFolder("project");
		// A public Schedulable class and, at 497, a public class with a webservice method must be
		// flagged. The global class at 502 passes.
		NovaCopRun.write(project, "GlobalJob.cls", "public class GlobalJob implements Schedulable {",
				"	public void execute(SchedulableContext sc) {",
				"	}",
				"}");
		NovaCopRun.write(project, "GlobalWs.cls", "public class GlobalWs {",
				"	webservice static Integer ping() {",
				"		return 1;",
				"	}",
				"}");
		NovaCopRun.write(project, "GlobalOk.cls", "global class GlobalOk implements Schedulable {",
				"	global void execute(SchedulableContext sc) {",
				"	}",
				"}");
		NovaCopRun.write(project, "DescribeLoop.cls", "public class DescribeLoop {",
				"	public void run(List<String> names, List<Schema.SObjectField> fields) {",
				"		Map<String, Schema.SObjectType> types;",
				"		for (String n : names) {",
				"			types = Schema.getGlobalDescribe();",
				"		}",
				"		for (Schema.SObjectField f : fields) {",
				"			Schema.DescribeFieldResult r = f.getDescribe();",
				"		}",
				"		for (String n : names) {",
				"			try {",
				"				System.debug(n);",
				"			} catch (Exception e) {",
				"				types = Schema.getGlobalDescribe();",
				"			}",
				"		}",
				"		for (String n : names) {",
				"			System.debug(n);",
				"		}",
				"	}",
				"}");
		NovaCopRun.write(project, "EmptyCtor.cls", "public class EmptyCtor {",
				"	private String name;",
				"	public EmptyCtor() {",
				"	}",
				"	public EmptyCtor(Integer i) {",
				"		System.debug(i);",
				"	}",
				"	public EmptyCtor(String s) {",
				"		name = s;",
				"	}",
				"}");
		// LongClass spans 2004 lines: the opening, the declaration, 2000 "+ 1" continuations, the
		// semicolon and the closing brace. One expression stretched over many lines stays valid
		// Apex while passing the 2000-line limit.
		List<String> lines = new ArrayList<String>();
		lines.add("public class LongClass {");
		lines.add("	public static Integer total = 0");
		lines.addAll(Collections.nCopies(2000, "		+ 1"));
		lines.add("		;");
		lines.add("}");
		NovaCopRun.write(project, "LongClass.cls", lines.toArray(new String[0]));
		lines.clear();
		lines.add("public class LongMethod {");
		lines.add("	public Integer big() {");
		lines.add("		Integer n = 0;");
		lines.addAll(Collections.nCopies(30, "		n = n + 1;"));
		lines.add("		return n;");
		lines.add("	}");
		lines.add("	public Integer spaced() {");
		lines.add("		Integer n = 0;");
		for (int i = 0; i < 14; i++) {
			lines.add("		n = n + 1;");
			lines.add("");
			lines.add("		// step");
		}
		lines.add("		return n;");
		lines.add("	}");
		lines.add("}");
		NovaCopRun.write(project, "LongMethod.cls", lines.toArray(new String[0]));
		lines.clear();
		// 204 lines, four over the 200-line trigger limit, by the same continuation trick.
		lines.add("trigger LongTrigger on Account (before insert) {");
		lines.add("	Integer total = 0");
		lines.addAll(Collections.nCopies(200, "		+ 1"));
		lines.add("		;");
		lines.add("}");
		NovaCopRun.write(project, "LongTrigger.trigger", lines.toArray(new String[0]));
		NovaCopRun.write(project, "FinallyOnly.cls", "public class FinallyOnly {",
				"	public void run(Account acc) {",
				"		try {",
				"			update acc;",
				"		} finally {",
				"			System.debug('done');",
				"		}",
				"		try {",
				"			update acc;",
				"		} catch (DmlException e) {",
				"			System.debug(e);",
				"		} finally {",
				"			System.debug('done');",
				"		}",
				"	}",
				"}");
		NovaCopRun.write(project, "HardIds.cls", "public class HardIds {",
				"	public void run(Id someId) {",
				"		Id a = '001A0000006Vm9r';",
				"		someId = '001A0000006Vm9rIAC';",
				"		doWork('001A0000006Vm9r');",
				"		if (someId == '001A0000006Vm9r') {",
				"			System.debug(a);",
				"		}",
				"		for (Account acc : [SELECT Id FROM Account WHERE Id = '001A0000006Vm9r']) {",
				"			System.debug(acc);",
				"		}",
				"		String s = 'not an id';",
				"	}",
				"}");
		NovaCopRun.write(project, "Reassign.cls", "public class Reassign {",
				"	public Integer run(Integer count) {",
				"		if (count == null) {",
				"			count = 0;",
				"		}",
				"		Integer total = count;",
				"		total = 2;",
				"		return total;",
				"	}",
				"}");
		NovaCopRun.write(project, "CtorSoql.cls", "public class CtorSoql {",
				"	private List<Account> accs;",
				"	public CtorSoql() {",
				"		accs = [SELECT Id FROM Account LIMIT 1];",
				"	}",
				"	public CtorSoql(Account a, Boolean b) {",
				"		if (b) {",
				"			insert a;",
				"		} else {",
				"			System.debug(a);",
				"		}",
				"	}",
				"	public void load() {",
				"		accs = [SELECT Id FROM Account LIMIT 1];",
				"	}",
				"}");
		NovaCopRun.write(project, "DmlTrigger.trigger", "trigger DmlTrigger on Account (after insert) {",
				"	List<Contact> cs = [SELECT Id FROM Contact LIMIT 1];",
				"	for (Account a : Trigger.new) {",
				"		update cs;",
				"	}",
				"}");
		NovaCopRun.write(project, "NestedLoops.cls", "public class NestedLoops {",
				"	public void run(List<Account> accs) {",
				"		for (Account a : accs) {",
				"			for (Account b : accs) {",
				"				for (Account c : accs) {",
				"					System.debug(c);",
				"				}",
				"			}",
				"		}",
				"		while (accs.isEmpty()) {",
				"			try {",
				"				System.debug(accs);",
				"			} catch (Exception e) {",
				"				for (Account b : accs) {",
				"					for (Account c : accs) {",
				"						System.debug(c);",
				"					}",
				"				}",
				"			}",
				"		}",
				"	}",
				"}");
		// The deepest path holds three loops. Adding up both inner chains would give five, which
		// would trip the depth-4 run too.
		NovaCopRun.write(project, "SiblingLoops.cls", "public class SiblingLoops {",
				"	public void run(List<Account> accs) {",
				"		for (Account a : accs) {",
				"			for (Account b : accs) {",
				"				for (Account c : accs) {",
				"					System.debug(c);",
				"				}",
				"			}",
				"			for (Account b : accs) {",
				"				for (Account c : accs) {",
				"					System.debug(c);",
				"				}",
				"			}",
				"		}",
				"	}",
				"}");
		// Default rules, where three nested loops already count.
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
		File rules = tmp.newFile("RulesFile.xml");
		// A rules file holding only the nested-loop rule, with its depth configured to 4.
		FileUtils.writeStringToFile(rules, "<rules><rule><ruleset>Design</ruleset><name>Avoid three or more nested loops"
				+ "</name><priority>P1</priority><configuration>4</configuration></rule></rules>", "UTF-8");
		// A separate home, so the default rules generated for the first home stay untouched.
		File depthFourHome = NovaCopRun.home(tmp.newFolder("depthFourHome"));
		// The mapping path is relative, so it resolves against the folder the tests run from.
		new GenerateRules().generateRules(rules.getPath(), "../Resources/RuleMapping.xml", depthFourHome.getPath());
		depthFourViolations = NovaCopRun.run(depthFourHome, project);
	}


	/**
	 * Batch/schedule and webservice classes must be global; a global one passes.
	 */
	@Test
	public void assignGlobalAccessSpecifier() {
		assertTrue(violations.contains("GlobalJob.cls:1:Assign Global access specifier"));
		assertTrue(violations.contains("GlobalWs.cls:1:Assign Global access specifier"));
		assertFalse(violations.contains("GlobalOk.cls:1:Assign Global access specifier"));
	}

	/**
	 * Describe calls assigned or declared in a loop body, also inside a catch, report the loop.
	 */
	@Test
	public void avoidDescribeCallsInsideForLoop() {
		assertTrue(violations.contains("DescribeLoop.cls:4:Avoid Describe calls inside for loop"));
		assertTrue(violations.contains("DescribeLoop.cls:7:Avoid Describe calls inside for loop"));
		assertTrue(violations.contains("DescribeLoop.cls:10:Avoid Describe calls inside for loop"));
		assertFalse(violations.contains("DescribeLoop.cls:17:Avoid Describe calls inside for loop"));
	}

	/**
	 * A constructor with no statements or only debug calls is empty; one that assigns is not.
	 */
	@Test
	public void avoidEmptyConstructors() {
		assertTrue(violations.contains("EmptyCtor.cls:3:Avoid empty constructors"));
		assertTrue(violations.contains("EmptyCtor.cls:5:Avoid empty constructors"));
		assertFalse(violations.contains("EmptyCtor.cls:8:Avoid empty constructors"));
	}

	/**
	 * A class file with more than 2000 code lines is reported at the class.
	 */
	@Test
	public void avoidExceedingLinesPerClass() {
		assertTrue(violations.contains("LongClass.cls:1:Avoid exceeding 2000 lines per Class"));
		assertFalse(violations.contains("LongMethod.cls:1:Avoid exceeding 2000 lines per Class"));
	}

	/**
	 * A method over 30 lines is reported; blank and comment lines do not count.
	 */
	@Test
	public void avoidExceedingLinesPerMethod() {
		assertTrue(violations.contains("LongMethod.cls:2:Avoid exceeding 30 lines per method"));
		assertFalse(violations.contains("LongMethod.cls:36:Avoid exceeding 30 lines per method"));
	}

	/**
	 * A trigger file with more than 200 code lines is reported at the trigger.
	 */
	@Test
	public void avoidExceedingLinesPerTrigger() {
		assertTrue(violations.contains("LongTrigger.trigger:1:Avoid exceeding 200 lines per Trigger"));
		assertFalse(violations.contains("DmlTrigger.trigger:1:Avoid exceeding 200 lines per Trigger"));
	}

	/**
	 * A finally without catch is reported at the finally; one after a catch is not.
	 */
	@Test
	public void avoidFinallyBlockWithoutCatchBlock() {
		assertTrue(violations.contains("FinallyOnly.cls:5:Avoid Finally block without Catch block"));
		assertFalse(violations.contains("FinallyOnly.cls:12:Avoid Finally block without Catch block"));
	}

	/**
	 * Ids in a declaration, assignment, call, condition and query are reported, and Hard Coding
	 * Fields skips them but not other literals.
	 */
	@Test
	public void avoidHardcodedIds() {
		for (int line : new int[] { 3, 4, 5, 6, 9 }) {
			assertTrue(violations.contains("HardIds.cls:" + line + ":Avoid hardcoded Ids"));
			assertFalse(violations.contains("HardIds.cls:" + line + ":Hard Coding Fields"));
		}
		assertFalse(violations.contains("HardIds.cls:12:Avoid hardcoded Ids"));
		assertTrue(violations.contains("HardIds.cls:12:Hard Coding Fields"));
	}

	/**
	 * Assigning a parameter, here inside an if, is reported; assigning a local is not.
	 */
	@Test
	public void avoidReassigningParameters() {
		assertTrue(violations.contains("Reassign.cls:4:Avoid Reassigning Parameters"));
		assertFalse(violations.contains("Reassign.cls:7:Avoid Reassigning Parameters"));
	}

	/**
	 * SOQL, or DML in the true branch of an if/else, reports the constructor; a method is not
	 * checked.
	 */
	@Test
	public void avoidSoqlDmlInConstructors() {
		assertTrue(violations.contains("CtorSoql.cls:3:Avoid SOQL/DML in Constructors"));
		assertTrue(violations.contains("CtorSoql.cls:6:Avoid SOQL/DML in Constructors"));
		assertFalse(violations.contains("CtorSoql.cls:13:Avoid SOQL/DML in Constructors"));
	}

	/**
	 * SOQL in the trigger body and DML in its loop are reported at their lines.
	 */
	@Test
	public void avoidSoqlDmlInTrigger() {
		assertTrue(violations.contains("DmlTrigger.trigger:2:Avoid SOQL/DML in Trigger"));
		assertTrue(violations.contains("DmlTrigger.trigger:4:Avoid SOQL/DML in Trigger"));
	}

	/**
	 * Three nested loops, also through a catch, report the outer loop; two levels do not.
	 */
	@Test
	public void avoidThreeOrMoreNestedLoops() {
		assertTrue(violations.contains("NestedLoops.cls:3:Avoid three or more nested loops"));
		assertTrue(violations.contains("NestedLoops.cls:10:Avoid three or more nested loops"));
		assertFalse(violations.contains("NestedLoops.cls:4:Avoid three or more nested loops"));
	}

	/**
	 * Two sibling inner loops each holding one loop make depth three: reported at the default
	 * depth, not when the depth is configured to 4.
	 */
	@Test
	public void siblingNestedLoopsCountTheDeepestOnly() {
		assertTrue(violations.contains("SiblingLoops.cls:3:Avoid three or more nested loops"));
		assertFalse(depthFourViolations.contains("SiblingLoops.cls:3:Avoid three or more nested loops"));
	}
}
