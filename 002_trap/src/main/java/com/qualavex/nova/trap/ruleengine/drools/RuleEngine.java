/*
 * Runs the analysis in two steps: fact extraction, then rule evaluation against the facts held in
 * FactHolder. main or a caller sets the paths, plus the VF lists when used, before calling
 * startRuleEngine. Rules come from apexruleengine.drl under the rule path, and the report goes to
 * the output path.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.common.exception.ApplicationException;
import com.qualavex.nova.trap.factextraction.FactExtractor;
import com.qualavex.nova.trap.factextraction.FactHolder;
import com.qualavex.nova.trap.ruleengine.facts.ApexUnUsedMethodObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RuleEngine {

	private static final Logger LOGGER = Logger.getLogger(RuleEngine.class);

	private String inputPath;
	private String outputPath;
	private String rulePath;
	private String errorPath;
	private List<String> vfFileNameList;
	private List<VFParsedPages> vfparsedPagesLists = new ArrayList<VFParsedPages>();

	public List<VFParsedPages> getVfparsedPagesLists() {
		return vfparsedPagesLists;
	}

	public void setVfparsedPagesLists(List<VFParsedPages> vfparsedPagesLists) {
		this.vfparsedPagesLists = vfparsedPagesLists;
	}

	public List<String> getVfFileNameList() {
		return vfFileNameList;
	}

	public void setVfFileNameList(List<String> vfFileNameList) {
		this.vfFileNameList = vfFileNameList;
	}

	public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public void setRulePath(String rulePath) {
		this.rulePath = rulePath;
	}

	public void setErrorPath(String errorPath) {
		this.errorPath = errorPath;
	}

	public RuleEngine() {
	}

	/**
	 * Needs exactly three arguments: input path, output path and the rule path holding
	 * apexruleengine.drl.
	 */
	public static void main(String args[]) {
		// Any other argument count only logs a message and returns, so the process ends without
		// running anything.
		if (args.length == 3) {
			LOGGER.info("The input parameter---> " + args[0]);
			LOGGER.info("The output parameter---> " + args[1]);
			RuleEngine ruleEngine = new RuleEngine();
			ruleEngine.setInputPath(args[0]);
			ruleEngine.setOutputPath(args[1]);
			ruleEngine.setRulePath(args[2]);
			// Runs in this thread; main sets neither VF list, so the file list stays null and the
			// page list stays empty.
			ruleEngine.startRuleEngine();
		} else {
			LOGGER.info("No suffient parameter passed");
		}
	}

	public boolean startRuleEngine() {
		try {
			// The order matters to runRules, which acts only when FactHolder holds a non-empty
			// fact list. Any exception from either step is rethrown wrapped in
			// ApplicationException, so the method never returns false.
			runFactExtractor();
			runRules();
			return true;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	private void runRules() {
		LOGGER.info("Started the rule engine flow");
		// For example, a rule path of "rules" gives "rules/apexruleengine.drl"; the slash is
		// literal, not the platform separator.
		RuleRunner ruleRunner = new RuleRunner(rulePath + "/apexruleengine.drl");
		if (FactHolder.getFactList() != null && FactHolder.getFactList().size() > 0) {
			LOGGER.info("Size of the getFactList( )" + FactHolder.getFactList().size());
			// VF data must reach the runner before runRuleEngine, and the report is generated only
			// after the rules have fired.
			ruleRunner.setVfData(getVfFileNameList(), rulePath);
			ruleRunner.setVfparsedPagesLists(getVfparsedPagesLists());
			ruleRunner.runRuleEngine(FactHolder.getFactList());
			ruleRunner.generateReport(outputPath);
		} else {
			LOGGER.info("Number of fact object is 0");
		}
		LOGGER.info("Completed the rule engine flow");
	}

	private void runFactExtractor() {
		LOGGER.info("Started the fact extraction");
		FactExtractor factExtractor = new FactExtractor();
		// The extractor is given the output path, not the input path; the input path is only
		// handed statically to ApexUnUsedMethodObject afterwards.
		factExtractor.extractFacts(outputPath);
		ApexUnUsedMethodObject.setAnalysisInputPath(inputPath);
		LOGGER.info("Completed the fact extraction");
	}

}
