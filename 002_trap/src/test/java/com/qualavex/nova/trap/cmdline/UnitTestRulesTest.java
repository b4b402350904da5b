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
 * Runs the command line once over small Apex classes that break or follow the rules about test
 * classes and test methods, and checks the line each rule reports.
 */
public class UnitTestRulesTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		// Line map: 4 and 12 are @isTest methods that insert a user at 6 and 14; only the block at
		// 15 reads u (16). noRunAs at 20 is marked by testMethod alone.
		NovaCopRun.write(project, "RunAsTest.cls",
				"@isTest",
				"private class RunAsTest {",
				"    @isTest",
				"    static void insertsUserOnlyForRunAs() {",
				"        User u = new User(LastName = 'x');",
				"        insert u;",
				"        System.runAs(u) {",
				"            System.assertEquals(1, 1);",
				"        }",
				"    }",
				"    @isTest",
				"    static void usesUserInRunAs() {",
				"        User u = new User(LastName = 'x');",
				"        insert u;",
				"        System.runAs(u) {",
				"            String name = u.LastName;",
				"            System.assertEquals('x', name);",
				"        }",
				"    }",
				"    static testMethod void noRunAs() {",
				"        System.assertEquals(1, 1);",
				"    }",
				"}");
		// Line map: assert at 6 before stopTest and at 8 after it; noAssert at 11; variable at 17
		// before startTest and at 19 after it; noAssertTwoAnnotations at 25, under @isTest and
		// @TestVisible, with a literal at 26.
		NovaCopRun.write(project, "AssertTest.cls",
				"@isTest",
				"private class AssertTest {",
				"    @isTest",
				"    static void assertBeforeStop() {",
				"        Test.startTest();",
				"        System.assert(true);",
				"        Test.stopTest();",
				"        System.assertEquals(1, 1);",
				"    }",
				"    @isTest",
				"    static void noAssert() {",
				"        Test.startTest();",
				"        Test.stopTest();",
				"    }",
				"    @isTest",
				"    static void dataAfterStart() {",
				"        Integer before = 1;",
				"        Test.startTest();",
				"        Integer after = 2;",
				"        Test.stopTest();",
				"        System.assertEquals(before, after);",
				"    }",
				"    @isTest",
				"    @TestVisible",
				"    static void noAssertTwoAnnotations() {",
				"        String name = 'x';",
				"        Test.startTest();",
				"        Test.stopTest();",
				"    }",
				"}");
		// count (3) is public and not static; total (4) is private static. Account at 7 is made
		// with new, at 8 by a factory. insertsTwice (12) inserts at 14 and 16; deletesAndUndeletes
		// (19) uses two different DML kinds.
		NovaCopRun.write(project, "DataTest.cls",
				"@isTest",
				"private class DataTest {",
				"    public Integer count;",
				"    private static Integer total;",
				"    @isTest",
				"    static void createsOwnData() {",
				"        Account acc = new Account(Name = 'a');",
				"        Account other = TestDataFactory.createAccount();",
				"        System.assertEquals(acc.Name, other.Name);",
				"    }",
				"    @isTest",
				"    static void insertsTwice() {",
				"        Account a1 = new Account(Name = 'a');",
				"        insert a1;",
				"        Account a2 = new Account(Name = 'b');",
				"        insert a2;",
				"    }",
				"    @isTest",
				"    static void deletesAndUndeletes() {",
				"        Account acc = TestDataFactory.createAccount();",
				"        delete acc;",
				"        undelete acc;",
				"    }",
				"}");
		// Not a test class, yet it holds an @isTest method. Its public field at 2 is left to
		// "Declare Private".
		NovaCopRun.write(project, "AccountUtil.cls",
				"public class AccountUtil {",
				"    public Integer open;",
				"    @isTest",
				"    static void testWork() {",
				"    }",
				"}");
		// The only public test class.
		NovaCopRun.write(project, "SignatureTest.cls",
				"@isTest",
				"public class SignatureTest {",
				"    @isTest",
				"    static void works() {",
				"    }",
				"}");
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}


	/**
	 * An assert before Test.stopTest() is reported at its line, one after it is not.
	 */
	@Test
	public void assertBeforeStopTest() {
		// The rule name holds two spaces; the entry must match it exactly.
		assertTrue(violations.contains("AssertTest.cls:6:Assert statements  should be after Test.stopTest()"));
		assertFalse(violations.contains("AssertTest.cls:8:Assert statements  should be after Test.stopTest()"));
	}

	/**
	 * The insert of a user that only runs a System.runAs block is reported, not one the block uses.
	 */
	@Test
	public void userInsertedOnlyForRunAs() {
		assertTrue(violations.contains("RunAsTest.cls:6:Avoid inserting the user if it is used only for System.runAs()"));
		// The runAs block reads u at 16, so this insert is needed.
		assertFalse(violations.contains("RunAsTest.cls:14:Avoid inserting the user if it is used only for System.runAs()"));
	}

	/**
	 * A test class variable that is not private static is reported by this rule and no longer by
	 * "Declare Private", which still reports other classes.
	 */
	@Test
	public void testClassVariableNotPrivateStatic() {
		assertTrue(violations.contains("DataTest.cls:3:Test Class instance variables should be private and static"));
		assertFalse(violations.contains("DataTest.cls:4:Test Class instance variables should be private and static"));
		// For a test class, this rule replaces "Declare Private".
		assertFalse(violations.contains("DataTest.cls:3:Declare Private"));
		assertTrue(violations.contains("AccountUtil.cls:2:Declare Private"));
	}

	/**
	 * A variable declared after Test.startTest() is reported, one declared before it is not.
	 */
	@Test
	public void testDataAfterStartTest() {
		assertTrue(violations.contains("AssertTest.cls:19:Test data creation should be before Test.startTest()"));
		assertFalse(violations.contains("AssertTest.cls:17:Test data creation should be before Test.startTest()"));
	}

	/**
	 * A test method, marked by the testMethod keyword here, without System.runAs is reported.
	 */
	@Test
	public void testMethodWithoutRunAs() {
		assertTrue(violations.contains("RunAsTest.cls:20:Test Methods should Use System.RunAs()"));
		assertFalse(violations.contains("RunAsTest.cls:4:Test Methods should Use System.RunAs()"));
	}

	/**
	 * A test method without any assert is reported at its line.
	 */
	@Test
	public void testMethodWithoutAssert() {
		assertTrue(violations.contains("AssertTest.cls:11:Use Assert"));
		assertFalse(violations.contains("AssertTest.cls:4:Use Assert"));
	}

	/**
	 * A method marked @isTest stays a test method when another annotation follows.
	 */
	@Test
	public void testMethodWithAnnotationAfterIsTest() {
		assertTrue(violations.contains("AssertTest.cls:25:Use Assert"));
	}

	/**
	 * A literal in a test method marked @isTest and another annotation is test code, not reported.
	 */
	@Test
	public void literalInTestMethodWithAnnotationAfterIsTest() {
		assertFalse(violations.contains("AssertTest.cls:26:Hard Coding Fields"));
	}

	/**
	 * Test data made with new is reported, data from a factory call is not.
	 */
	@Test
	public void testDataWithoutUtilityClass() {
		assertTrue(violations.contains("DataTest.cls:7:Test Classes should use Test Data Creation Utility Class"));
		assertFalse(violations.contains("DataTest.cls:8:Test Classes should use Test Data Creation Utility Class"));
	}

	/**
	 * A utility class holding a test method is reported; a test class is not a utility class.
	 */
	@Test
	public void testMethodInUtilityClass() {
		assertTrue(violations.contains("AccountUtil.cls:1:No Test method for utility Class"));
		// AssertTest is annotated @isTest, so it is not taken for a utility class.
		assertFalse(violations.contains("AssertTest.cls:2:No Test method for utility Class"));
	}

	/**
	 * A public test class is reported, a private one is not.
	 */
	@Test
	public void testClassSignature() {
		assertTrue(violations.contains("SignatureTest.cls:2:Use proper Test Class signature"));
		assertFalse(violations.contains("AssertTest.cls:2:Use proper Test Class signature"));
	}

	/**
	 * Two inserts of Accounts are reported at the method; a delete and an undelete are not.
	 */
	@Test
	public void sameDmlTwiceInTestMethod() {
		// Reported at the method (12), not at the inserts (14, 16).
		assertTrue(violations.contains("DataTest.cls:12:Test methods should avoid multiple same DML statements"));
		// delete and undelete are different statements, so they are not the same DML.
		assertFalse(violations.contains("DataTest.cls:19:Test methods should avoid multiple same DML statements"));
	}
}
