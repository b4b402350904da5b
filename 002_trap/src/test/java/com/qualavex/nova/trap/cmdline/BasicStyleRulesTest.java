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
 * Runs the command line once over small sources that break the style rules of the Basic
 * ruleset, and checks each rule reports at the line of the offending code.
 */
public class BasicStyleRulesTest {

	/**
	 * One folder for the whole class, because run() writes the sources and runs the command line
	 * only once, and every test reads that single result.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Entries read "file:line:rule name". The line counts from the first string passed to write,
	 * so adding or removing a source line shifts the numbers the tests expect.
	 */
	private static List<String> violations;

	@BeforeClass
	public static void run() throws Exception {
		File src = tmp.newFolder("src");
		NovaCopRun.write(src, "classes/Fields.cls",
				"/**",
				" * Fields.",
				" */",
				"public with sharing class Fields {",
				"    private List<Account> accounts;",
				"    private Set<Id> ids = new Set<Id>();",
				"    public List<Contact> contacts { get; set; }",
				"    public Integer counter;",
				"    public static final Integer MAX = 1;",
				"    private Integer first, second;",
				"    /**",
				"     * Run.",
				"     */",
				"    public void run() {",
				"        Integer ab = 1, abc = 2;",
				"        for (Integer i = 0; i < MAX; i++) {",
				"            ab++;",
				"        }",
				"    }",
				"}");
		NovaCopRun.write(src, "classes/Exits.cls",
				"public with sharing class Exits {",
				"    public Integer count {",
				"        get {",
				"            if (count == null) {",
				"                return 0;",
				"            }",
				"            return count;",
				"        }",
				"        set {",
				"            if (value == null) {",
				"                return;",
				"            }",
				"            count = value;",
				"            return;",
				"        }",
				"    }",
				"    public Integer sign(Integer x) {",
				"        if (x < 0) {",
				"            return -1;",
				"        }",
				"        return 1;",
				"    }",
				"    public Integer single(Integer x) {",
				"        return x;",
				"    }",
				"}");
		NovaCopRun.write(src, "classes/Conditions.cls",
				"public with sharing class Conditions {",
				"    private static final String PREFIX = 'a';",
				"    public void check(String name, String other) {",
				"        if (name.isEmpty()) {",
				"            System.debug(name);",
				"        }",
				"        if (name == null || name.isEmpty()) {",
				"            name = other;",
				"        }",
				"        if (name.equals('b')) {",
				"            name = other;",
				"        }",
				"        if (name.equals(PREFIX)) {",
				"            name = other;",
				"        }",
				"        if ('b'.equals(name)) {",
				"            name = other;",
				"        }",
				"        if (other != null) name = other;",
				"        if (other == null) {",
				"            name = other;",
				"        } else if (other == name) {",
				"            name = other;",
				"        } else name = PREFIX;",
				"        while (name != other) name = other;",
				"    }",
				"}");
		NovaCopRun.write(src, "classes/Docs.cls",
				"/**",
				" * Documented class.",
				" */",
				"public with sharing class Docs {",
				"    /**",
				"     * Documented method.",
				"     */",
				"    @TestVisible",
				"    private void documented() {",
				"    }",
				"    private void undocumented() {",
				"    }",
				"}");
		NovaCopRun.write(src, "triggers/DebugTrigger.trigger",
				"trigger DebugTrigger on Account (before insert) {",
				"    for (Account acc : Trigger.new) {",
				"        System.debug(acc.Name);",
				"    }",
				"}");
		// Home and sources are separate folders, and the run's reports go under home.
		violations = NovaCopRun.run(NovaCopRun.home(tmp.newFolder("home")), src);
	}


	/**
	 * Uninitialised collection variables and collection properties are reported.
	 */
	@Test
	public void initializeCollections() {
		assertTrue(violations.contains("Fields.cls:5:Initialize Collections"));
		assertTrue(violations.contains("Fields.cls:7:Initialize Collections"));
		assertFalse(violations.contains("Fields.cls:6:Initialize Collections"));
	}

	/**
	 * A public field is reported; private fields and static final constants are not.
	 */
	@Test
	public void declarePrivate() {
		assertTrue(violations.contains("Fields.cls:8:Declare Private"));
		assertFalse(violations.contains("Fields.cls:5:Declare Private"));
		assertFalse(violations.contains("Fields.cls:9:Declare Private"));
	}

	/**
	 * A short variable name is reported, a loop control variable is not.
	 */
	@Test
	public void minimumVariableLength() {
		assertTrue(violations.contains("Fields.cls:15:Minimum variable length"));
		assertFalse(violations.contains("Fields.cls:16:Minimum variable length"));
	}

	/**
	 * A method, getter or setter with two returns is reported, one with a single return is not.
	 */
	@Test
	public void multipleExitPoints() {
		assertTrue(violations.contains("Exits.cls:3:Multiple Exit Points"));
		assertTrue(violations.contains("Exits.cls:9:Multiple Exit Points"));
		assertTrue(violations.contains("Exits.cls:17:Multiple Exit Points"));
		assertFalse(violations.contains("Exits.cls:23:Multiple Exit Points"));
	}

	/**
	 * System.debug is reported in classes and in triggers.
	 */
	@Test
	public void noSystemDebugStatements() {
		assertTrue(violations.contains("Conditions.cls:5:No System.debug statements"));
		assertTrue(violations.contains("DebugTrigger.trigger:3:No System.debug statements"));
	}

	/**
	 * Two variables declared on one line of a class or of a method are reported.
	 */
	@Test
	public void oneDeclarationPerLine() {
		assertTrue(violations.contains("Fields.cls:10:One Declaration per line"));
		assertTrue(violations.contains("Fields.cls:15:One Declaration per line"));
	}

	/**
	 * A condition without a null check before isEmpty() is reported.
	 */
	@Test
	public void precedeNullCheck() {
		assertTrue(violations.contains("Conditions.cls:4:Precede Null Check"));
		assertFalse(violations.contains("Conditions.cls:7:Precede Null Check"));
	}

	/**
	 * Undocumented classes, methods and triggers are reported; a comment ending before the
	 * declaration or its annotation documents it.
	 */
	@Test
	public void requiredDocumentation() {
		assertTrue(violations.contains("Conditions.cls:1:Required Documentation"));
		assertTrue(violations.contains("Docs.cls:11:Required Documentation"));
		assertTrue(violations.contains("DebugTrigger.trigger:1:Required Documentation"));
		assertFalse(violations.contains("Docs.cls:4:Required Documentation"));
		assertFalse(violations.contains("Docs.cls:9:Required Documentation"));
	}

	/**
	 * equals() with a literal or a private static final constant as argument is reported, with
	 * the literal first it is not.
	 */
	@Test
	public void useConstantFirstWhileComparing() {
		assertTrue(violations.contains("Conditions.cls:10:Use constant first while comparing"));
		assertTrue(violations.contains("Conditions.cls:13:Use constant first while comparing"));
		assertFalse(violations.contains("Conditions.cls:16:Use constant first while comparing"));
	}

	/**
	 * An if, else or loop without braces is reported at its keyword; an else if is checked as
	 * its own if.
	 */
	@Test
	public void useCurlyBraces() {
		assertTrue(violations.contains("Conditions.cls:19:Use Curly Braces"));
		assertTrue(violations.contains("Conditions.cls:24:Use Curly Braces"));
		assertTrue(violations.contains("Conditions.cls:25:Use Curly Braces"));
		assertFalse(violations.contains("Conditions.cls:22:Use Curly Braces"));
	}

	/**
	 * Comparing with null and checking isEmpty() is reported.
	 */
	@Test
	public void useIsBlank() {
		assertTrue(violations.contains("Conditions.cls:7:Use isBlank()"));
		assertFalse(violations.contains("Conditions.cls:4:Use isBlank()"));
	}
}
