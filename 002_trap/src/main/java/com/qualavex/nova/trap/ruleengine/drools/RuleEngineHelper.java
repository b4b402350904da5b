/*
 * Static builders that turn rule-engine findings into Violation objects. Each method walks its
 * input in order and creates one Violation per code object, line number or page line, taking the
 * rule name, ruleset, priority and description either from RulesDetail constants or from the
 * caller. A null input yields an empty list rather than null. The page variant also splits each
 * page path into directory and file name and wraps each page's violations in a
 * VFPageProcesserModel, which ApexViolationCollection accepts.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.jaxb.model.VFPageProcesserModel;
import com.qualavex.nova.trap.ruleengine.facts.ApexClass;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;
import com.qualavex.nova.trap.violation.jaxb.model.Violation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuleEngineHelper {

	public static void addVoilation() {
	}

	/**
	 * Fixed to the reassigning-parameter rule at priority P4; the position and parent name come
	 * from each code object.
	 */
	public static List<Violation> getViolationList(List<ApexCodeObject> apexStatementList) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		new RulesDetail();
		if (apexStatementList != null) {
			for (ApexCodeObject apexAssignStmt : apexStatementList) {
				violationObj = new Violation(apexAssignStmt.getStartPosition(),
						RulesDetail.REASSIGNINGPARAMETER_RULENAME, RulesDetail.REASSIGNINGPARAMETER_RULESET,
						apexAssignStmt.getParentName(), RulesDetail.PRIORITY_P4, "",
						RulesDetail.REASSIGNINGPARAMETER_DESC);
				violationList.add(violationObj);
			}
		}
		return violationList;
	}

	public static List<Violation> getStaticBlockViolationList(List<ApexCodeObject> apexStatementList) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		new RulesDetail();
		if (apexStatementList != null) {
			for (ApexCodeObject apexStmtOnj : apexStatementList) {
				// An ApexClass element is reported under the minimize-statics-methods rule and any
				// other element under the minimize-static-blocks rule; both use the same ruleset
				// and P4.
				if (apexStmtOnj instanceof ApexClass) {
					violationObj = new Violation(apexStmtOnj.getStartPosition(),
							RulesDetail.MINIMIZE_STATICS_METHODS_RULENAME, RulesDetail.DESING_RULESET,
							apexStmtOnj.getParentName(), RulesDetail.PRIORITY_P4, "",
							RulesDetail.MINIMIZE_STATICS_METHODS_DESC);
					violationList.add(violationObj);
				} else {
					violationObj = new Violation(apexStmtOnj.getStartPosition(),
							RulesDetail.MINIMIZE_STATIC_BLOCKS_RULENAME, RulesDetail.DESING_RULESET,
							apexStmtOnj.getParentName(), RulesDetail.PRIORITY_P4, "",
							RulesDetail.MINIMIZE_STATIC_BLOCKS_DESC);
					violationList.add(violationObj);
				}
			}
		}
		return violationList;
	}

	public static List<Violation> getViolationList(List<ApexCodeObject> apexStatementList, String ruleName,
			String ruleSet, String ruleDesc, String priority) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		if (apexStatementList != null) {
			for (ApexCodeObject apexStmtOnj : apexStatementList) {
				// The sixth Violation argument is an empty string here; the next overload passes
				// govenLimit in its place.
				violationObj = new Violation(apexStmtOnj.getStartPosition(), ruleName, ruleSet,
						apexStmtOnj.getParentName(), priority, "", ruleDesc);
				violationList.add(violationObj);
			}
		}
		return violationList;
	}

	public static List<Violation> getViolationList(List<ApexCodeObject> apexStatementList, String ruleName,
			String ruleSet, String ruleDesc, String priority, String govenLimit) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		if (apexStatementList != null) {
			for (ApexCodeObject apexStmtOnj : apexStatementList) {
				violationObj = new Violation(apexStmtOnj.getStartPosition(), ruleName, ruleSet,
						apexStmtOnj.getParentName(), priority, govenLimit, ruleDesc);
				violationList.add(violationObj);
			}
		}
		return violationList;
	}

	/**
	 * Used when only line numbers are known: every violation takes its name from the one
	 * compilation unit, which must be non-null whenever the list has entries.
	 */
	public static List<Violation> getViolationList(List<Long> lineNUmberList, String ruleName, String ruleSet,
			String ruleDesc, String priority, ApexCompilationUnit apexCompilationUnit) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		if (lineNUmberList != null) {
			for (Long lineNo : lineNUmberList) {
				violationObj = new Violation(lineNo.longValue(), ruleName, ruleSet, apexCompilationUnit.getParentName(),
						priority, "", ruleDesc);
				violationList.add(violationObj);
			}
		}
		return violationList;
	}

	public static List<VFPageProcesserModel> getVFViolationList(Map<String, List<Long>> vfPageList, String ruleName,
			String ruleSet, String priority, String desc) {
		List<Violation> violationList = new ArrayList<Violation>();
		Violation violationObj = null;
		new RulesDetail();
		VFPageProcesserModel vFPageProcesserModel = null;
		List<VFPageProcesserModel> vfPageProcesserModelList = new ArrayList<VFPageProcesserModel>();
		if (vfPageList != null) {
			// Each map key is a page path and each value is that page's violating line numbers,
			// which must be non-null.
			for (Map.Entry<String, List<Long>> vfPageEntry : vfPageList.entrySet()) {
				violationList = new ArrayList<Violation>();
				String vfPageKey = vfPageEntry.getKey();
				File pageFile = new File(vfPageKey);
				String fileName = pageFile.getName();
				// For example, key "pages/Home.page" gives the file name "Home.page" and, because
				// the path is made absolute first, the pages directory resolved against the
				// working directory.
				String parentDirName = pageFile.getAbsoluteFile().getParent();
				List<Long> lineNos = vfPageEntry.getValue();
				for (Long line : lineNos) {
					violationObj = new Violation(line.longValue(), ruleName, ruleSet, fileName, priority, "", desc);
					violationList.add(violationObj);
				}
				// One model is added per map entry, even when its line list is empty.
				vFPageProcesserModel = new VFPageProcesserModel();
				vFPageProcesserModel.setDirName(parentDirName);
				vFPageProcesserModel.setFileName(fileName);
				vFPageProcesserModel.setViolationsList(violationList);
				vfPageProcesserModelList.add(vFPageProcesserModel);
			}
		}
		return vfPageProcesserModelList;
	}
}
