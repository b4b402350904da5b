/*
 * Writes one class of queries, loops and DML into a temporary project and runs the command line
 * over it once before all tests. Each test then checks which lines a Database rule reports,
 * matching strings of the form file:line:rule name.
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
 * The Database rules, run once from the command line over one class.
 */
public class DatabaseRulesTest {

	/**
	 * A class rule, so the folder outlives every test and the single run serves them all.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Filled once by run() and only read by the tests.
	 */
	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		NovaCopRun.write(project, "Queries.cls",
				"public class Queries {",
				"    public void run(List<Account> accs) {",
				"        for (Account a : accs) {",
				"            Contact c = [SELECT Id FROM Contact LIMIT 1];",
				"        }",
				"        while (accs.isEmpty()) {",
				"            update accs;",
				"        }",
				"        for (Account a : accs) {",
				"            System.debug(a);",
				"        }",
				"        insert accs;",
				"        Database.insert(accs);",
				"        List<Account> rows = [SELECT Id FROM Account];",
				"        rows = [SELECT Id, (SELECT Id FROM Contacts) FROM Account LIMIT 5];",
				"        if ([SELECT Id FROM Account].size() > 0) {",
				"            System.debug(rows);",
				"        }",
				"        if ([SELECT Id FROM Account LIMIT 1].size() > 0) {",
				"            System.debug(rows);",
				"        }",
				"    }",
				"}");
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}

	/**
	 * Loops whose body queries or writes the database, at the loop's line.
	 */
	@Test
	public void noSoqlInLoop() {
		assertTrue(violations.contains("Queries.cls:3:No SOQL in loop"));
		assertTrue(violations.contains("Queries.cls:6:No SOQL in loop"));
		// The third loop only calls System.debug, so it neither queries nor writes.
		assertFalse(violations.contains("Queries.cls:9:No SOQL in loop"));
	}

	/**
	 * A DML statement rather than a Database method.
	 */
	@Test
	public void useDatabaseMethod() {
		assertTrue(violations.contains("Queries.cls:12:Use Database Method"));
		// Database.insert is the method form, not a DML statement.
		assertFalse(violations.contains("Queries.cls:13:Use Database Method"));
	}

	/**
	 * Queries in statements and in if conditions without a LIMIT, and a subquery without its own.
	 */
	@Test
	public void useLimitKeyword() {
		assertTrue(violations.contains("Queries.cls:14:Use Limit keyword"));
		// The outer query has LIMIT 5, but its subquery has none.
		assertTrue(violations.contains("Queries.cls:15:Use Limit keyword"));
		assertTrue(violations.contains("Queries.cls:16:Use Limit keyword"));
		// The query in the loop ends in LIMIT 1, so this rule passes it.
		assertFalse(violations.contains("Queries.cls:4:Use Limit keyword"));
		assertFalse(violations.contains("Queries.cls:19:Use Limit keyword"));
	}
}
