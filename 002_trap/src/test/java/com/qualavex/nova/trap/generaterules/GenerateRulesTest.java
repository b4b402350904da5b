/*
 * Writes small RulesFile.xml files or takes the shipped one, generates a drl with GenerateRules
 * against the shipped RuleMapping.xml, and compiles it with a Drools PackageBuilder to count its
 * rules. generate checks that the drl lands at data/rulefile/apexruleengine.drl under a fresh
 * home; buildRuleCount fails the test with the builder's errors if the drl does not compile. Each
 * test gets its own TemporaryFolder, so the fixed names RulesFile.xml and home are created once
 * per test.
 */
package com.qualavex.nova.trap.generaterules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualavex.nova.trap.rulefile.parser.RuleFileParser;
import com.qualavex.nova.trap.rules.mapping.parser.RuleMappingParser;

import java.io.File;
import java.io.StringReader;

import org.apache.commons.io.FileUtils;
import org.drools.compiler.PackageBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates drl files with GenerateRules and builds them with Drools. Surefire runs in 002_trap,
 * so the shipped files are read from the repository root one folder up.
 */
public class GenerateRulesTest {

	/**
	 * Relative to the working folder 002_trap.
	 */
	private static final String MAPPING_XML = "../Resources/RuleMapping.xml";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void configuredValueReachesABuildingDrl() throws Exception {
		// Four rules: one with a configured value, one with a blank configuration, one whose name
		// is padded with spaces, and a plain one.
		String drl = generate(rulesFile(
				"<rule><ruleset>Design</ruleset><name>Max Parameters</name><priority>P2</priority>"
						+ "<configuration>8</configuration></rule>"
				+ "<rule><ruleset>Design</ruleset><name>Avoid exceeding 30 lines per method</name>"
						+ "<priority>P3</priority><configuration> </configuration></rule>"
				+ "<rule><ruleset>Basic</ruleset><name> Avoid Hardcoded URLs </name><priority>P1</priority></rule>"
				+ "<rule><ruleset>Empty Code</ruleset><name>Empty Catch Block</name><priority>P2</priority></rule>"),
				MAPPING_XML);
		assertTrue(drl.contains("isMetHasExcessiveParameters(\"8\")"));
		// Even with a blank configuration the generated call carries "30".
		assertTrue(drl.contains("isMethodSizeNotCorrect(\"30\")"));
		// Four listed rules compile into five, so the drl holds more rules than the file lists.
		assertEquals(5, buildRuleCount(drl));
	}

	@Test
	public void shippedRulesFileBuildsEveryMappedRule() throws Exception {
		// Comparing key sets means each name in the shipped rules file has a mapping and each
		// mapping has a shipped rule.
		String rulesFile = "../novacop-home/RulesFile.xml";
		// The parsers cannot read a relative path that starts with "..".
		assertEquals(new RuleMappingParser().getParsedXml(new File(MAPPING_XML).getAbsolutePath()).keySet(),
				new RuleFileParser().getParsedXml(new File(rulesFile).getAbsolutePath()).keySet());
		// 69 templates emit 92 rules; the 2 unmapped templates emit one each.
		assertEquals(90, buildRuleCount(generate(rulesFile, MAPPING_XML)));
	}

	@Test
	public void unmappedNameIsSkipped() throws Exception {
		String drl = generate(rulesFile(
				"<rule><ruleset>Basic</ruleset><name>No Such Rule</name><priority>P1</priority></rule>"
				+ "<rule><ruleset>Empty Code</ruleset><name>Empty Catch Block</name><priority>P2</priority></rule>"),
				MAPPING_XML);
		// An unmapped name leaves no trace in the drl, and only the one mapped rule is built.
		assertFalse(drl.contains("No Such Rule"));
		assertEquals(1, buildRuleCount(drl));
	}

	/**
	 * Called at most once per test, since TemporaryFolder.newFile throws if the file already
	 * exists.
	 */
	private String rulesFile(String rules) throws Exception {
		File file = temp.newFile("RulesFile.xml");
		FileUtils.writeStringToFile(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rules>" + rules + "</rules>",
				"UTF-8");
		return file.getPath();
	}

	/**
	 * Likewise newFolder("home") allows one call per test.
	 */
	private String generate(String rulesFile, String mappingFile) throws Exception {
		File home = temp.newFolder("home");
		File drlFile = new GenerateRules().generateRules(rulesFile, mappingFile, home.getPath());
		assertEquals(new File(home, "data/rulefile/apexruleengine.drl"), drlFile);
		return FileUtils.readFileToString(drlFile, "UTF-8");
	}

	private int buildRuleCount(String drl) throws Exception {
		PackageBuilder builder = new PackageBuilder();
		builder.addPackageFromDrl(new StringReader(drl));
		// The error list is the failure message, so a broken drl shows what Drools rejected.
		assertFalse(builder.getErrors().toString(), builder.hasErrors());
		return builder.getPackage().getRules().length;
	}
}
