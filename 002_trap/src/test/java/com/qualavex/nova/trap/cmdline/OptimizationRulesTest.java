/*
 * Builds one class and one trigger in a temporary project, runs the full generated rule set once
 * through NovaCopRun, and checks the optimization violations by file, line and rule name. Every
 * test reads the same static list filled by the class setup, so no test runs the analysis again.
 */
package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Optimization rules, run once from the command line over a class and a trigger.
 */
public class OptimizationRulesTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "Optimize.cls",
				"public class Optimize {",
				"    private Integer size;",
				"    private Boolean active;",
				"    public Integer getSize() {",
				"        return size;",
				"    }",
				"    public Boolean isActive() {",
				"        return active;",
				"    }",
				"    public void copy(List<Account> accs) {",
				"        List<Account> copies = new List<Account>();",
				"        for (Account a : accs) {",
				"            copies.add(a);",
				"        }",
				"        for (Account a : accs) {",
				"            copies.add(a);",
				"            a.Name = a.Id;",
				"        }",
				"        List<Account> rows = [SELECT Id FROM Account LIMIT 5];",
				"        for (Account r : rows) {",
				"            System.debug(r);",
				"        }",
				"        List<Account> kept = [SELECT Id FROM Account LIMIT 5];",
				"        for (Account k : kept) {",
				"            System.debug(k);",
				"        }",
				"        update kept;",
				"    }",
				"}");
		NovaCopRun.write(project, "CopyTrigger.trigger",
				"trigger CopyTrigger on Account (before insert) {",
				"    List<Account> copies = new List<Account>();",
				"    for (Account a : Trigger.new) {",
				"        copies.add(a);",
				"    }",
				"}");
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}

	/**
	 * A loop that only adds to a list; loops over Trigger.new are left out.
	 */
	@Test
	public void avoidLoopToJustAddElements() {
		assertTrue(violations.contains("Optimize.cls:12:Avoid for loop to just add elements to collection"));
		// The second loop also sets a.Name, so it does more than add.
		assertFalse(violations.contains("Optimize.cls:15:Avoid for loop to just add elements to collection"));
		assertFalse(violations.contains("CopyTrigger.trigger:3:Avoid for loop to just add elements to collection"));
	}

	/**
	 * A query variable used only by a for-each loop, at the loop's line.
	 */
	@Test
	public void iterateQueryInForEachLoop() {
		assertTrue(violations.contains("Optimize.cls:20:Iterate query in for-each loop"));
		// kept is also used by the update after its loop, so the query variable is not used only
		// by the for-each loop.
		assertFalse(violations.contains("Optimize.cls:24:Iterate query in for-each loop"));
	}

	/**
	 * get and is accessors of fields.
	 */
	@Test
	public void useApexProperties() {
		assertTrue(violations.contains("Optimize.cls:4:Use Apex Properties"));
		assertTrue(violations.contains("Optimize.cls:7:Use Apex Properties"));
	}
}
