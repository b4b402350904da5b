/*
 * Groups violations by file. Every add funnels into the single-violation overload, which keys a
 * per-file list by path plus separator plus file name; the other overloads unpack page models,
 * violation lists or flagged code objects into that call. The violationList field is reassigned to
 * the list of the most recent key, so getViolationList, createIterator, remove and getSize act on
 * that one file's list.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.jaxb.model.VFPageProcesserModel;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexUnusedMethodsInfo;
import com.qualavex.nova.trap.violation.jaxb.model.Violation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ApexViolationCollection {

	private List<Violation> violationList = new ArrayList<Violation>();
	private final Map<String, List<Violation>> violationMap = new HashMap<String, List<Violation>>();

	public List<Violation> getViolationList() {
		return violationList;
	}

	public Map<String, List<Violation>> getViolationMap() {
		return violationMap;
	}

	public void addToCollection(String path, String fileName, Violation violation) {
		// For example, path "src" and file "A.cls" give the key "src/A.cls" where the separator is
		// "/".
		fileName = StringUtils.join(new Object[] { path, File.separator, fileName });
		if (violationMap.containsKey(fileName)) {
			violationList = violationMap.get(fileName);
			// Duplicates, judged by Violation.equals, are dropped only for a key already present;
			// the first violation of a new key is always stored.
			if (!violationList.contains(violation)) {
				violationList.add(violation);
			}
		} else {
			violationList = new ArrayList<Violation>();
			violationList.add(violation);
		}
		violationMap.put(fileName, violationList);
	}

	public void addToCollection(List<VFPageProcesserModel> vFPageProcesserModelList) {
		if (vFPageProcesserModelList != null) {
			for (VFPageProcesserModel vFPageProcesserViolation : vFPageProcesserModelList) {
				addToCollection(vFPageProcesserViolation.getDirName(), vFPageProcesserViolation.getFileName(),
						vFPageProcesserViolation.getViolationsList());
			}
		}
	}

	public void addToCollection(String path, String fileName, List<Violation> violationList) {
		if (violationList != null) {
			for (Violation violation : violationList) {
				addToCollection(path, fileName, violation);
			}
		}
	}

	public void addToCollection(List<ApexCodeObject> violationApexCodeObjectsList, String ruleName, String ruleSet,
			String ruleDesc, String priority) {
		Violation violation = null;
		if (violationApexCodeObjectsList != null) {
			for (ApexCodeObject apexCodeObj : violationApexCodeObjectsList) {
				violation = new Violation(apexCodeObj.getStartPosition(), ruleName, ruleSet,
						apexCodeObj.getParentName(), priority, "", ruleDesc);
				// Every element must be an ApexUnusedMethodsInfo or the cast throws; its directory
				// path and the parent name form the file key.
				addToCollection(((ApexUnusedMethodsInfo) apexCodeObj).getsDirectoryPath(),
						apexCodeObj.getParentName(), violation);
			}
		}
	}

	public Iterator<Violation> createIterator() {
		return violationList.iterator();
	}

	public void remove(Violation p_violation) {
		Iterator<Violation> violationIterator = violationList.iterator();
		while (violationIterator.hasNext()) {
			Violation currViolation = violationIterator.next();
			if (currViolation.equals(p_violation)) {
				// Returning right after the removal keeps the loop from calling next on the
				// changed list; only the first equal violation is removed.
				violationList.remove(p_violation);
				return;
			}

		}
	}

	public int getSize() {
		return violationList.size();
	}
}
