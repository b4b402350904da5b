/*
 * Writes one Apex class with three try/catch blocks into a temporary project, runs the whole
 * command-line analysis over it once, and checks which catches are reported by their
 * "file:line:rule name" entries. The three catch bodies differ: one is empty, one only calls
 * System.debug and one rethrows.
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
 * The Empty Code rules, run once from the command line over one class.
 */
public class EmptyCodeRulesTest {

	/**
	 * A class rule, so the one folder outlives every test and can be used from the static setup.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Filled once by run before any test; the tests only read it.
	 */
	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "Catches.cls",
				"public class Catches {",
				"    public void run() {",
				"        try {",
				"            insert new Account();",
				"        } catch (DmlException e) {",
				"        }",
				"        try {",
				"            insert new Account();",
				"        } catch (Exception e) {",
				"            System.debug(e);",
				"        }",
				"        try {",
				"            insert new Account();",
				"        } catch (Exception e) {",
				"            throw e;",
				"        }",
				"    }",
				"}");
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}

	/**
	 * Catch blocks that are empty or only debug, at the catch's line.
	 */
	@Test
	public void emptyCatchBlock() {
		assertTrue(violations.contains("Catches.cls:5:Empty Catch Block"));
		assertTrue(violations.contains("Catches.cls:9:Empty Catch Block"));
		// This catch rethrows, so it does more than debug and is not reported.
		assertFalse(violations.contains("Catches.cls:14:Empty Catch Block"));
	}
}
