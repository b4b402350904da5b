/*
 * Writes two Visualforce pages into a temporary project, builds a rule directory from a copied
 * properties file and a DRL joined from the four rule templates, then runs the best-practice
 * handler on the project. The violation.xml it writes is queried per file and rule name, and each
 * answer is compared as a set of line numbers.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualavex.nova.trap.handler.NovaCopBestPracticeHandler;
import com.qualavex.nova.trap.rule.impl.AvoidHardcodingInVFPageTemplateImpl;
import com.qualavex.nova.trap.rule.impl.NoASCIICharactersAndBrTagsInVFPageTemplateImpl;
import com.qualavex.nova.trap.rule.impl.VFPageShouldUseStaticResourceTemplateImpl;
import com.qualavex.nova.trap.rule.impl.VFPageTagsShouldHaveUniqueIDTemplateImpl;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Runs the four Visualforce rules through the best-practice handler over two pages whose names
 * contain one another, and checks the lines each rule reports in violation.xml.
 */
public class VFPageRulesTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so output from one run
	 * never leaks into the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Home.page must get only its own static-resource line, not the elements of HomePage.page.
	 */
	@Test
	public void reportsEachVFRuleAtItsLinesPerPage() throws Exception {
		File project = tmp.newFolder("project");
		FileUtils.writeStringToFile(new File(project, "Home.page"), "<apex:page id=\"home\">\n"
				+ "\t<apex:form id=\"homeForm\">\n"
				+ "\t\t<apex:image value=\"/img/home.png\" id=\"homeLogo\"/>\n"
				+ "\t</apex:form>\n"
				+ "</apex:page>\n", "UTF-8");
		FileUtils.writeStringToFile(new File(project, "HomePage.page"), "<apex:page controller=\"HomeController\">\n"
				+ "\t<apex:includeScript value=\"/js/jquery.js\" id=\"jq\"/>\n"
				+ "\t<script type=\"text/javascript\">\n"
				+ "\t\tvar total = 0;\n"
				+ "\t</script>\n"
				+ "\t<apex:form id=\"form\">\n"
				+ "\t\t<apex:outputLabel value=\"Name\" id=\"nameLabel\"/>\n"
				+ "\t\t<apex:outputText value=\"{!greeting}\" id=\"greeting\"/>\n"
				+ "\t\t<apex:outputPanel id=\"panel\">Total&nbsp;due</apex:outputPanel>\n"
				+ "\t\t<br/>\n"
				+ "\t\t<apex:commandButton value=\"Save\" action=\"{!save}\" id=\"nameLabel\"/>\n"
				+ "\t\t<apex:image value=\"/img/logo.png\" id=\"logo\"/>\n"
				+ "\t</apex:form>\n"
				+ "</apex:page>\n", "UTF-8");

		File home = tmp.newFolder("home");
		File ruleDir = new File(home, "data/rulefile");
		// The source path is relative to the working directory, so the test must run from a module
		// that sits beside novacop-home.
		FileUtils.copyFileToDirectory(new File("../novacop-home/data/rulefile/VFProperty.properties"), ruleDir);
		// Four generated rule texts follow a shared package, import and dialect header, each on
		// its own line.
		FileUtils.writeStringToFile(new File(ruleDir, "apexruleengine.drl"),
				"package com.qualavex.nova.trap.ruleengine.drools;\n"
						+ "import com.qualavex.nova.trap.ruleengine.facts.*;\n"
						+ "import com.qualavex.nova.trap.violation.jaxb.model.Violation;\n"
						+ "dialect \"mvel\"\n"
						+ new AvoidHardcodingInVFPageTemplateImpl().generate() + "\n"
						+ new NoASCIICharactersAndBrTagsInVFPageTemplateImpl().generate() + "\n"
						+ new VFPageShouldUseStaticResourceTemplateImpl().generate() + "\n"
						+ new VFPageTagsShouldHaveUniqueIDTemplateImpl().generate() + "\n", "UTF-8");

		String sep = File.separator;
		String out = home.getPath() + sep + "data/output/";
		// The handler must return true; otherwise no violation.xml is read.
		assertTrue(NovaCopBestPracticeHandler.bestPracticeHandler(project.getPath(), out,
				ruleDir.getPath() + sep, home.getPath() + sep + "data/error/"));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(out, "violation.xml"));
		// Report entries are matched exactly against these absolute paths, so Home.page never
		// picks up violations recorded for HomePage.page.
		String homePage = new File(project, "Home.page").getAbsolutePath();
		String homePagePage = new File(project, "HomePage.page").getAbsolutePath();

		assertEquals(lines(), lines(doc, homePage, RulesDetail.VF_PAGE_AVOID_HARDCODING_RULENAME));
		assertEquals(lines(), lines(doc, homePage, RulesDetail.VF_PAGE_WITH_NO_ASCII_CHAR_RULENAME));
		assertEquals(lines(3), lines(doc, homePage, RulesDetail.VF_PAGE_USES_STATIC_RESOURCE_RULENAME));
		assertEquals(lines(), lines(doc, homePage, RulesDetail.VF_PAGE_UNIQ_ID_RULENAME));

		assertEquals(lines(7, 11), lines(doc, homePagePage, RulesDetail.VF_PAGE_AVOID_HARDCODING_RULENAME));
		assertEquals(lines(9, 10), lines(doc, homePagePage, RulesDetail.VF_PAGE_WITH_NO_ASCII_CHAR_RULENAME));
		assertEquals(lines(2, 3), lines(doc, homePagePage, RulesDetail.VF_PAGE_USES_STATIC_RESOURCE_RULENAME));
		assertEquals(lines(1, 11), lines(doc, homePagePage, RulesDetail.VF_PAGE_UNIQ_ID_RULENAME));
	}

	/**
	 * An empty call gives the empty set that a rule with no violations should produce. Line
	 * numbers become strings because the XPath query returns attribute text.
	 */
	private static Set<String> lines(int... lineNos) {
		Set<String> lines = new HashSet<String>();
		for (int lineNo : lineNos) {
			lines.add(String.valueOf(lineNo));
		}
		return lines;
	}

	/**
	 * Builds a set of lineno values, so order does not matter and two violations on one line count
	 * once.
	 */
	private static Set<String> lines(Document doc, String fileName, String ruleName) throws Exception {
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate("/novacop/file[@name='"
				+ fileName + "']/violation[@rulename='" + ruleName + "']/@lineno", doc, XPathConstants.NODESET);
		Set<String> lines = new HashSet<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			lines.add(nodes.item(i).getNodeValue());
		}
		return lines;
	}
}
