/*
 * Writes a small Apex class, a trigger and a class that cannot parse into a temporary source tree.
 * It runs ApexBestPracticesParser to turn them into XML and FactExtractor to read that XML into
 * FactHolder's shared list, then checks the facts by type and line. Setup runs before each test,
 * so every test starts from a fresh parse. The third test parses its own folder again after
 * clearing the list.
 */
package com.qualavex.nova.trap.apex.parser.bestpractices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualavex.nova.trap.factextraction.FactExtractor;
import com.qualavex.nova.trap.factextraction.FactHolder;
import com.qualavex.nova.trap.ruleengine.facts.ApexCatchStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseExecuteStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseQueryStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexLoop;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;
import com.qualavex.nova.trap.ruleengine.facts.ApexTrigger;
import com.qualavex.nova.trap.ruleengine.facts.ExpressionKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Parses a small class and trigger into stac XML and reads the facts back with FactExtractor.
 */
public class ApexBestPracticesParserTest {

	/**
	 * JUnit creates and deletes this folder around each test, so sources and outputs never carry
	 * over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File out;
	private File err;

	@Before
	public void parse() throws Exception {
		File src = tmp.newFolder("src");
		FileUtils.writeStringToFile(new File(src, "classes/AccountService.cls"), String.join("\n",
				"public with sharing class AccountService {",
				"    public List<Contact> process(List<Account> accs, String name) {",
				"        List<Contact> result = new List<Contact>();",
				"        if (name == null) {",
				"            System.debug('no name');",
				"        }",
				"        for (Account a : accs) {",
				"            Contact c = [SELECT Id FROM Contact WHERE AccountId = :a.Id];",
				"            result.add(c);",
				"        }",
				"        try {",
				"            insert result;",
				"        } catch (DmlException e) {",
				"        }",
				"        return result;",
				"    }",
				"}"), "UTF-8");
		FileUtils.writeStringToFile(new File(src, "triggers/AccountTrigger.trigger"), String.join("\n",
				"trigger AccountTrigger on Account (before insert) {",
				"    update Trigger.new;",
				"}"), "UTF-8");
		FileUtils.writeStringToFile(new File(src, "classes/Broken.cls"), "public class Broken {\n  void m( {\n}\n",
				"UTF-8");
		out = tmp.newFolder("output");
		// Only a path is built here, not a folder; error.xml is read from inside it afterwards.
		err = new File(tmp.getRoot(), "error");
		// FactHolder is reached through static calls, so its list outlives a single parse and must
		// be emptied before facts are extracted again.
		FactHolder.clearFactList();
		new ApexBestPracticesParser().parseApexClasses(src.getPath(), out.getPath(), err.getPath());
		new FactExtractor().extractFacts(out.getPath());
	}

	/**
	 * The class and the trigger give the facts the rules read, each at its line.
	 */
	@Test
	public void givesTheFactsOfClassesAndTriggers() {
		ApexMethod method = only(ApexMethod.class);
		assertEquals("process", method.getName());
		// Positions are 1-based source lines, so the method header on the second written line
		// gives 2.
		assertEquals(2, method.getStartPosition());
		ApexConditionalStatement condition = only(ApexConditionalStatement.class);
		assertEquals("name==null", condition.getCondition());
		assertEquals(4, condition.getStartPosition());
		// The first expression fact is taken rather than requiring exactly one, because only the
		// debug call's key and line are checked.
		ApexExpressionStatement debug = facts(ApexExpressionStatement.class).get(0);
		assertEquals(ExpressionKeys.DEBUG, debug.getKey());
		assertEquals(5, debug.getStartPosition());
		ApexLoop loop = only(ApexLoop.class);
		assertEquals(7, loop.getStartPosition());
		assertTrue(loop.isSOQLInLoop());
		assertEquals("[SELECT Id FROM Contact WHERE AccountId = :a.Id]",
				only(ApexDatabaseQueryStatement.class).getDatabaseQuery());
		List<ApexDatabaseExecuteStatement> dml = facts(ApexDatabaseExecuteStatement.class);
		assertEquals("lib.dml.insert", dml.get(0).getDatabaseOperation());
		assertEquals(12, dml.get(0).getStartPosition());
		assertEquals("lib.dml.update", dml.get(1).getDatabaseOperation());
		ApexCatchStatement catchStatement = only(ApexCatchStatement.class);
		assertEquals(13, catchStatement.getStartPosition());
		assertTrue(catchStatement.isEmptyCatchBlock());
		ApexTrigger trigger = only(ApexTrigger.class);
		assertEquals("AccountTrigger", trigger.getTriggerName());
		assertEquals(1, trigger.getStartPosition());
	}

	/**
	 * A source that does not parse is listed in error.xml at its line, and the others are still
	 * written.
	 */
	@Test
	public void listsUnparsableSourcesInErrorXml() throws Exception {
		String errors = FileUtils.readFileToString(new File(err, "error.xml"), "UTF-8");
		assertTrue(errors.contains("filename=\"Broken.cls\""));
		assertTrue(errors.contains("lineno=\"2\""));
		assertTrue(new File(out, "AccountService.xml").exists());
		assertTrue(new File(out, "AccountTrigger.xml").exists());
		// A failing source gets no XML, while its neighbours are still written.
		assertFalse(new File(out, "Broken.xml").exists());
	}

	/**
	 * A call in a return statement is one child of the return fact, not two.
	 */
	@Test
	public void returnHoldsEachCallOnce() throws Exception {
		File src = tmp.newFolder("returns");
		FileUtils.writeStringToFile(new File(src, "Names.cls"), String.join("\n",
				"public class Names {",
				"    public String name(Account a) {",
				"        return String.valueOf(a.Name);",
				"    }",
				"}"), "UTF-8");
		File xml = tmp.newFolder("returnsOutput");
		// The list still holds the facts of the setup parse, so it is cleared before this folder
		// is read.
		FactHolder.clearFactList();
		new ApexBestPracticesParser().parseApexClasses(src.getPath(), xml.getPath(), err.getPath());
		new FactExtractor().extractFacts(xml.getPath());
		assertEquals(1, only(ApexExpressionStatement.class).getChildrenList().size());
	}

	/**
	 * Fails with the type's simple name as message unless exactly one fact matches; for example,
	 * two loops give "ApexLoop expected:<1> but was:<2>".
	 */
	private <T> T only(Class<T> type) {
		List<T> facts = facts(type);
		assertEquals(type.getSimpleName(), 1, facts.size());
		return facts.get(0);
	}

	/**
	 * Keeps the shared list's order and counts subclasses too, since isInstance is used rather
	 * than an exact class match.
	 */
	private <T> List<T> facts(Class<T> type) {
		List<T> facts = new ArrayList<T>();
		for (Object fact : FactHolder.getFactList()) {
			if (type.isInstance(fact)) {
				facts.add(type.cast(fact));
			}
		}
		return facts;
	}
}
