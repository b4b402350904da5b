package com.qualavex.nova.trap.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualavex.nova.trap.handler.NovaCopCyclomatricComplexityHandler;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Design ruleset, part 2: unused methods, sharing, parameters, statics, object creation in loops,
 * try/catch in methods and triggers and bulk triggers, run from the command line over small sources.
 */
public class DesignStructureRulesTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Filled once by run(); each entry reads "file:line:rule name", so tests only check
	 * membership.
	 */
	private static List<String> violations;

	/**
	 * A complexity run over another folder first leaves its methods in the static unused-method
	 * state; then one command-line run over all the sources.
	 */
	@BeforeClass
	public static void run() throws Exception {
		// This folder stays outside src, so Stale.cls never reaches the command-line run. The
		// complexity run must come first, or the Stale.cls check in avoidUnusedMethods proves
		// nothing.
		File stale = tmp.newFolder("stale");
		NovaCopRun.write(stale, "Stale.cls",
				"public with sharing class Stale {",
				"    public void calledNowhere() {",
				"    }",
				"}");
		// The output folder is passed with a trailing separator. The error folder is not created
		// beforehand.
		NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(stale.getPath(),
				tmp.newFolder("ccn").getPath() + File.separator,
				new File(tmp.getRoot(), "ccnerror").getPath());
		File src = tmp.newFolder("src");
		// Each string is one source line. helper (5) is called in the class, neverCalled (7)
		// nowhere, and calledElsewhere (9) only from Statics.one.
		NovaCopRun.write(src, "Unused.cls",
				"public with sharing class Unused {",
				"    public void run() {",
				"        helper(1);",
				"    }",
				"    private void helper(Integer a) {",
				"    }",
				"    private void neverCalled() {",
				"    }",
				"    public void calledElsewhere(String s) {",
				"    }",
				"}");
		// Declared without a sharing keyword (1), with a static variable (2), a static final (3),
		// a static block (4) and two static methods. one() is the only caller of
		// Unused.calledElsewhere.
		NovaCopRun.write(src, "Statics.cls",
				"public class Statics {",
				"    static Integer counter = 0;",
				"    static final Integer LIMIT_SIZE = 5;",
				"    static {",
				"        counter = 1;",
				"    }",
				"    public static void one() {",
				"        new Unused().calledElsewhere('a');",
				"    }",
				"    public static void two() {",
				"    }",
				"}");
		// many (2) has eleven parameters and no try; ten (4) has ten inside a try, with a new
		// Account in its loop at 7. generic is declared at 12 and specific at 18; their catches
		// sit at 15 and 21.
		NovaCopRun.write(src, "Methods.cls",
				"public with sharing class Methods {",
				"    public void many(Integer a, Integer b, Integer c, Integer d, Integer e, Integer f,"
						+ " Integer g, Integer h, Integer i, Integer j, Integer k) {",
				"    }",
				"    public static void ten(Integer a, Integer b, Integer c, Integer d, Integer e, Integer f,"
						+ " Integer g, Integer h, Integer i, Integer j) {",
				"        try {",
				"            for (Integer n = 0; n < a; n++) {",
				"                Account acc = new Account();",
				"            }",
				"        } catch (DmlException ex) {",
				"        }",
				"    }",
				"    private void generic() {",
				"        try {",
				"            insert new Account();",
				"        } catch (Exception ex) {",
				"        }",
				"    }",
				"    private void specific() {",
				"        try {",
				"            insert new Account();",
				"        } catch (DmlException ex) {",
				"        }",
				"    }",
				"}");
		NovaCopRun.write(src, "BulkTrigger.trigger",
				"trigger BulkTrigger on Account (before insert) {",
				"    Contact c = [SELECT Id FROM Contact WHERE AccountId = :Trigger.new[0].Id];",
				"    List<Contact> cs = [SELECT Id FROM Contact WHERE AccountId IN :Trigger.new];",
				"}");
		// Wraps everything in a try and creates a Contact at 4 inside a loop.
		NovaCopRun.write(src, "SafeTrigger.trigger",
				"trigger SafeTrigger on Account (before insert) {",
				"    try {",
				"        for (Account a : Trigger.new) {",
				"            Contact c = new Contact();",
				"        }",
				"    } catch (DmlException e) {",
				"    }",
				"}");
		// Only src is scanned, against a freshly generated home.
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), src);
	}


	/**
	 * A method nobody calls is reported; one called in its class or from another class is not, nor
	 * is a method of an earlier run in the same JVM.
	 */
	@Test
	public void avoidUnusedMethods() {
		assertTrue(violations.contains("Unused.cls:7:Avoid unused methods"));
		assertFalse(violations.contains("Unused.cls:5:Avoid unused methods"));
		// Called only from Statics.cls, so calls across files must count.
		assertFalse(violations.contains("Unused.cls:9:Avoid unused methods"));
		// Stale.cls was never in src; a report here would come from the earlier complexity run.
		assertFalse(violations.contains("Stale.cls:2:Avoid unused methods"));
	}

	/**
	 * A class without a sharing keyword is reported at its declaration.
	 */
	@Test
	public void apexClassSharingContext() {
		assertTrue(violations.contains("Statics.cls:1:Apex Class Sharing Context"));
		assertFalse(violations.contains("Unused.cls:1:Apex Class Sharing Context"));
	}

	/**
	 * A method with eleven parameters is reported, one with ten is not.
	 */
	@Test
	public void maxParameters() {
		// Eleven is reported and ten is not, which puts the limit at ten.
		assertTrue(violations.contains("Methods.cls:2:Max Parameters"));
		assertFalse(violations.contains("Methods.cls:4:Max Parameters"));
	}

	/**
	 * A second static method is reported at the class, a static block and a static variable at their
	 * lines; a static final constant and a class with one static method are not.
	 */
	@Test
	public void minimizeStatics() {
		// Reported because Statics has two static methods; Methods, with only ten(), is not (154).
		assertTrue(violations.contains("Statics.cls:1:Minimize Statics"));
		assertTrue(violations.contains("Statics.cls:2:Minimize Statics"));
		assertFalse(violations.contains("Statics.cls:3:Minimize Statics"));
		assertTrue(violations.contains("Statics.cls:4:Minimize Statics"));
		assertFalse(violations.contains("Methods.cls:1:Minimize Statics"));
	}

	/**
	 * A new object in a class's loop is reported at its line; loops in triggers are not checked.
	 */
	@Test
	public void objectCreationInLoop() {
		assertTrue(violations.contains("Methods.cls:7:Object creation in loop"));
		assertFalse(violations.contains("SafeTrigger.trigger:4:Object creation in loop"));
	}

	/**
	 * A private method catching Exception is reported, one catching DmlException is not.
	 */
	@Test
	public void privateMethodsShouldNotCatchGenericExceptions() {
		// Reported at the method's declaration (12), not at its catch (15).
		assertTrue(violations.contains("Methods.cls:12:Private methods should not catch generic exceptions"));
		assertFalse(violations.contains("Methods.cls:18:Private methods should not catch generic exceptions"));
	}

	/**
	 * A public method without try/catch is reported; one with it and a private one are not.
	 */
	@Test
	public void publicMethodsShouldIncludeTryCatch() {
		assertTrue(violations.contains("Methods.cls:2:Public methods should include Try/Catch blocks"));
		assertFalse(violations.contains("Methods.cls:4:Public methods should include Try/Catch blocks"));
		assertFalse(violations.contains("Unused.cls:5:Public methods should include Try/Catch blocks"));
	}

	/**
	 * A trigger without try/catch is reported at its declaration, one with it is not.
	 */
	@Test
	public void triggersShouldIncludeTryCatch() {
		assertTrue(violations.contains("BulkTrigger.trigger:1:Triggers Should Include Try/Catch blocks"));
		assertFalse(violations.contains("SafeTrigger.trigger:1:Triggers Should Include Try/Catch blocks"));
	}

	/**
	 * A query bound to one record of Trigger.new is reported at its line; one on all of Trigger.new
	 * is not.
	 */
	@Test
	public void triggersShouldSupportBulkOperations() {
		assertTrue(violations.contains("BulkTrigger.trigger:2:Triggers should support bulk operations"));
		assertFalse(violations.contains("BulkTrigger.trigger:3:Triggers should support bulk operations"));
	}
}
