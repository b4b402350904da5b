/*
 * Finds declared Apex methods that no recorded call reaches. Callers fill two shared static lists,
 * one of declared methods and one of calls seen, and set the static input path. isMethodUnUsed
 * then matches each declaration against the calls with checkIsMethodUsed, drops methods returning
 * PageReference, and clears both lists. Because the lists and the lazily made instance are static,
 * all users share one state, and the lists must be refilled before every run.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ApexUnUsedMethodObject extends ApexCodeObject {
	static Logger LOGGER = Logger.getLogger(ApexUnUsedMethodObject.class);
	/**
	 * Created on the first call to getApexUnUsedMethodObj and replaceable through the setter; one
	 * instance is shared by all callers.
	 */
	private static ApexUnUsedMethodObject apexUnUsedMethodObj = null;
	private static List<ApexUnusedMethodsInfo> methodNamesList = null;
	private static List<ApexMethodInvokeInfo> methodInvokeNameList = null;
	private List<ApexCodeObject> unUsedMethodsVoilationList = null;
	public static String analysisInputPath;

	public static String getAnalysisInputPath() {
		return analysisInputPath;
	}

	public static void setAnalysisInputPath(String analysisInputPath) {
		ApexUnUsedMethodObject.analysisInputPath = analysisInputPath;
	}

	public List<ApexCodeObject> getUnUsedMethodsVoilationList() {
		return unUsedMethodsVoilationList;
	}

	public void setUnUsedMethodsVoilationList(List<ApexCodeObject> unUsedMethodsVoilationList) {
		this.unUsedMethodsVoilationList = unUsedMethodsVoilationList;
	}

	public static ApexUnUsedMethodObject getApexUnUsedMethodObj() {

		if (apexUnUsedMethodObj == null) {
			apexUnUsedMethodObj = new ApexUnUsedMethodObject();
		}
		return apexUnUsedMethodObj;
	}

	public static void setApexUnUsedMethodObj(ApexUnUsedMethodObject apexUnUsedMethodObj) {

		ApexUnUsedMethodObject.apexUnUsedMethodObj = apexUnUsedMethodObj;
	}

	/**
	 * Recreates an empty list after clearList has nulled it, so callers can append without a null
	 * check.
	 */
	public static List<ApexMethodInvokeInfo> getMethodInvokeNameList() {
		if (methodInvokeNameList == null) {
			methodInvokeNameList = new ArrayList<ApexMethodInvokeInfo>();
		}
		return methodInvokeNameList;
	}

	public static void setMethodInvokeNameList(List<ApexMethodInvokeInfo> methodInvokeNameList) {
		ApexUnUsedMethodObject.methodInvokeNameList = methodInvokeNameList;
	}

	public static List<ApexUnusedMethodsInfo> getMethodNamesList() {
		if (methodNamesList == null) {
			methodNamesList = new ArrayList<ApexUnusedMethodsInfo>();
		}
		return methodNamesList;
	}

	public static void setMethodNamesList(List<ApexUnusedMethodsInfo> methodNamesList) {
		ApexUnUsedMethodObject.methodNamesList = methodNamesList;
	}

	/**
	 * Fills the violation list and returns true when any declared method not returning
	 * PageReference has no matching call; only runs when the input path is an existing directory.
	 */
	public boolean isMethodUnUsed() {
		LOGGER.info("Rule : Avoid un used methods ");
		boolean isMethodsUnUsed = false;
		// A new list on each call, so results from an earlier run never carry over.
		unUsedMethodsVoilationList = new ArrayList<>();
		// When the path is null or not an existing directory, no matching runs and the result is
		// false, but the lists are still cleared below.
		if(getAnalysisInputPath() !=null && (new File(getAnalysisInputPath()).isDirectory())){
			if (methodNamesList != null) {
				for (ApexUnusedMethodsInfo methodObj : methodNamesList) {
					if (!checkIsMethodUsed(methodObj.getMethodName(), methodObj.getParameterList())) {
						unUsedMethodsVoilationList.add(methodObj);
					}
				}
			}
			if (unUsedMethodsVoilationList.size() > 0) {
				isMethodsUnUsed = true;
			}
		}
		// Runs on every path, so the next run starts from lazily recreated empty lists.
		clearList();
		// The return value follows the filtered list, so it is false when every violation is
		// dropped here.
		if (unUsedMethodsVoilationList.size() > 0) {
			unUsedMethodsVoilationList = removeMethodsReferedFromVPages(unUsedMethodsVoilationList);
			isMethodsUnUsed = unUsedMethodsVoilationList.size() > 0;
		}
		
		return isMethodsUnUsed;
	}
	List<ApexCodeObject> removeMethodsReferedFromVPages(List<ApexCodeObject> unUsedMethodsVoilationList){
		List<ApexCodeObject> unUsedMethodsVoilationListTemp = new ArrayList<>();
		for (ApexCodeObject apexMethodObj : unUsedMethodsVoilationList) {
			// The cast holds because isMethodUnUsed fills the list only from methodNamesList
			// entries; the comparison ignores case, and a null return type is kept.
			if (!("pagereference".equalsIgnoreCase(((ApexUnusedMethodsInfo)apexMethodObj).getReturnType()))){
				unUsedMethodsVoilationListTemp.add(apexMethodObj);
			}
		}
		return unUsedMethodsVoilationListTemp;
	}

	/**
	 * A declaration counts as used when some call has the same parameter count and a name equal to
	 * it or containing it, ignoring case; for example a declared save with one parameter is
	 * matched by a one-argument call named autosave. Null entries in the call list are skipped.
	 */
	boolean checkIsMethodUsed(String methodName, String parameters) {
		boolean isMethodsIsUsed = false;
		int methodParameterCount = ApexUtility.getMethodParameterCount(parameters);
		int methodInvkParameterCnt = 0;
		for (ApexMethodInvokeInfo apexMethodInvokeInfoObj : methodInvokeNameList) {
			if(apexMethodInvokeInfoObj == null){
				continue;
			}
			methodInvkParameterCnt = ApexUtility.getMethodInvokeParameterCount(apexMethodInvokeInfoObj.getParameters());
			if ((apexMethodInvokeInfoObj.getMethodInvokeName().equalsIgnoreCase(methodName)
					|| StringUtils.containsIgnoreCase(apexMethodInvokeInfoObj.getMethodInvokeName(), methodName))
					&& (methodParameterCount == methodInvkParameterCnt)) {
				isMethodsIsUsed = true;
				break;
			}
		}
		return isMethodsIsUsed;
	}

	/**
	 * Nulls the static lists instead of emptying them, so list references already held by callers
	 * keep their contents while the getters hand out fresh lists.
	 */
	void clearList() {
		setMethodNamesList(null);
		setMethodInvokeNameList(null);
	}
}
