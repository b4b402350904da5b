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
 * The Naming rules, run once from the command line over two classes and a trigger.
 */
public class NamingRulesTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File project = tmp.newFolder("project");
		// Line map: 2 lower-case static final, 3 upper-case static final, 4 field Total, 6
		// constructor, 8 DoWork, 10 getcount, 13 isReady.
		NovaCopRun.write(project, "Names.cls",
				"public class Names {",
				"    public static final Integer maxSize = 10;",
				"    public static final Integer MAX_COUNT = 5;",
				"    private Integer Total;",
				"    private Integer count;",
				"    public Names() {",
				"    }",
				"    public void DoWork() {",
				"    }",
				"    public Integer getcount() {",
				"        return count;",
				"    }",
				"    public Boolean isReady() {",
				"        return true;",
				"    }",
				"}");
		NovaCopRun.write(project, "lowerNames.cls", "public class lowerNames {\n}\n");
		NovaCopRun.write(project, "lowerTrigger.trigger",
				"trigger lowerTrigger on Account (before insert) {",
				"    System.debug(Trigger.new);",
				"}");
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), project);
	}

	/**
	 * Class and trigger names that begin in lower case.
	 */
	@Test
	public void useUppercase() {
		assertTrue(violations.contains("lowerNames.cls:1:Use Uppercase"));
		assertTrue(violations.contains("lowerTrigger.trigger:1:Use Uppercase"));
		assertFalse(violations.contains("Names.cls:1:Use Uppercase"));
	}

	/**
	 * A static final variable with lower-case letters.
	 */
	@Test
	public void useUppercaseStaticFinal() {
		assertTrue(violations.contains("Names.cls:2:Use UppercaseStaticFinal"));
		assertFalse(violations.contains("Names.cls:3:Use UppercaseStaticFinal"));
	}

	/**
	 * A getter whose name goes on in lower case after "get".
	 */
	@Test
	public void useProperGetterSetterNames() {
		// After "get" the name goes on in lower case.
		assertTrue(violations.contains("Names.cls:10:Use proper naming convention for getter and setter methods"));
		// "is" accessors are not checked by this rule.
		assertFalse(violations.contains("Names.cls:13:Use proper naming convention for getter and setter methods"));
	}

	/**
	 * Method and variable names that begin in upper case; constructors and static final
	 * variables are left to the other rules.
	 */
	@Test
	public void useLowercase() {
		assertTrue(violations.contains("Names.cls:4:Use Lowercase"));
		assertTrue(violations.contains("Names.cls:8:Use Lowercase"));
		// MAX_COUNT begins in upper case, but static finals are left to UppercaseStaticFinal.
		assertFalse(violations.contains("Names.cls:3:Use Lowercase"));
		// The constructor must begin in upper case like its class, so it is exempt.
		assertFalse(violations.contains("Names.cls:6:Use Lowercase"));
	}
}
