/*
 * Represents one method call in the parsed Apex tree and answers three hard-coding checks against
 * its raw parameter text. Argument statements build up in a lazily created list, while the checks
 * read the parameter string given through setParameters. isArgumentsContainsStringLiteral looks
 * for a single quote outside test code and page-reference contexts. isURLHardCoded looks for one
 * only inside page-reference contexts. isIdHardCoded splits the text on commas and equals signs
 * and tests 15- or 18-character pieces with ApexUtility.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApexMethodInvocationStatement extends ApexStatement {

	private String sMethodName;
	private String sInvokingObjectName;
	/**
	 * Stays null until the first addArgument call or an explicit set, so callers of
	 * getArgumentsList must handle null.
	 */
	private List<ApexStatement> argumentsList = null;
	private boolean isNewObjectCreation = false;
	private String parameters;
	/**
	 * Defaults to true and changes only through its setter; the checks below compute their answers
	 * without reading it.
	 */
	private boolean isHardCodeIdNotExist = true;

	public boolean isHardCodeIdNotExist() {
		return isHardCodeIdNotExist;
	}

	public void setHardCodeIdNotExist(boolean isHardCodeIdNotExist) {
		this.isHardCodeIdNotExist = isHardCodeIdNotExist;
	}

	public boolean isNewObjectCreation() {
		return isNewObjectCreation;
	}

	public void setNewObjectCreation(boolean isNewObjectCreation) {
		this.isNewObjectCreation = isNewObjectCreation;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public String getMethodName() {
		return sMethodName;
	}

	public void setMethodName(String p_sMethodName) {
		sMethodName = p_sMethodName;
	}

	public String getInvokingObjectName() {
		return sInvokingObjectName;
	}

	public void setInvokingObjectName(String p_sInvokingObjectName) {
		sInvokingObjectName = p_sInvokingObjectName;
	}

	public List<ApexStatement> getArgumentsList() {
		return argumentsList;
	}

	public void setArgumentsList(List<ApexStatement> argumentsList) {
		this.argumentsList = argumentsList;
	}

	/**
	 * Creates the list on first use, so a call with no arguments keeps a null list; nulls and
	 * repeats are appended as given.
	 */
	public void addArgument(ApexStatement p_apexStatement) {
		if(argumentsList == null) {
			argumentsList = new ArrayList<ApexStatement>();
		}
		
		argumentsList.add(p_apexStatement);
	}
	
	public boolean isArgumentsContainsStringLiteral() {
		LOGGER.info("File name - > " + getParentName());
		LOGGER.info("Statement Line no" + getStartPosition());
		LOGGER.info("The harding rule is checked for apex variablestatement" + getParameters());
		boolean matches = false;
		try {
			// All four guards must pass, so test code, calls whose name ApexUtility treats as a
			// page reference, statements flagged as part of a page reference, and statements whose
			// partOf value ApexUtility accepts all report false.
			if (!isTest() && !ApexUtility.isPageReference(this.sMethodName) && !this.isPartOfPagereference() && !ApexUtility.isPartOf(this.getPartOf())) {
				matches = ApexUtility.isSingleQuotePresent(getParameters());
			}
		} catch (Exception e) {
			LOGGER.info("Error while finding hardcoding field in method invoke statement statement");
			LOGGER.info("File name - > " + getParentName());
			LOGGER.info("Statement Line no" + getStartPosition());
			e.printStackTrace();
		}
		return matches;	
	}
	
	public boolean isURLHardCoded() {
		boolean isURLHardCoded = false;
		LOGGER.info("Rule : Avoid hardcoded URL");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());

		// Only calls that ApexUtility names as page references, or statements flagged as inside
		// one, are checked; any other call yields false.
		if (ApexUtility.isMethodNameIsPageReference(sMethodName) || isPartOfPagereference()) {
			isURLHardCoded = isURLContainsStringLiteral(getParameters());
		}
		return isURLHardCoded;
	}
	
	/**
	 * Test code always yields false; otherwise the result is whether ApexUtility finds a single
	 * quote in the given text, which need not be this statement's own parameters.
	 */
	public boolean isURLContainsStringLiteral(String parameters) {
		boolean matches = false;
		if(!isTest()) {
			matches = ApexUtility.isSingleQuotePresent(parameters);
		}
		return matches;
	}

	private boolean isPageReference() {
		boolean isPagereference = false;
		if ("pagereference".equalsIgnoreCase(sMethodName)) {
			isPagereference = true;
		}
		return isPagereference;
	}

	public boolean isIdHardCoded() {
		boolean isIdHardCoded = false;
		String parametersValue = null;
		String[] namedParamLst = null;
		String[] paramList = null;
		// With no parameters set the result is false.
		if (getParameters() != null) {
			parametersValue = getParameters();
			// Only one quote form is removed: if a plain single quote is present, any &apos;
			// entities stay in the text.
			if (StringUtils.contains(getParameters(), "'")) {
				parametersValue = StringUtils.remove(getParameters(), "'");
			} else if (StringUtils.contains(getParameters(), "&apos;")) {
				parametersValue = StringUtils.remove(getParameters(), "&apos;");
			}
			// Without a comma the whole text is one parameter. Example: "a=001000000000001AAA, b"
			// splits into "a=001000000000001AAA" and " b"; the first holds '=', so "a" and the
			// 18-character half are tested. Pieces are not trimmed, so a space after a comma adds
			// to a piece's length and can keep it off 15 or 18.
			if (StringUtils.contains(parametersValue, ",")) {
				paramList = parametersValue.split(",");
			} else {
				paramList = new String[1];
				paramList[0] = parametersValue;
			}

			for (String param : paramList) {
				if (StringUtils.contains(param, "=")) {
					namedParamLst = param.split("=");
					if (namedParamLst != null && namedParamLst.length > 0) {
						for (String namedParam : namedParamLst) {
							// Named pieces of either length go through isHardCodedId, and the
							// first match ends both loops.
							if ((namedParam.length() == 18 || namedParam.length() == 15)
									&& ApexUtility.isHardCodedId(namedParam)) {
								isIdHardCoded = true;
								break;
							}
						}
						if (isIdHardCoded) {
							break;
						}
					}
				} else {
					// Unnamed pieces use isHardCodedId at 18 characters but isIdPatternValid at
					// 15; a 15-character match sets the flag without leaving the loop, which
					// leaves the result true.
					if (param.length() == 18) {
						if (ApexUtility.isHardCodedId(param)) {
							isIdHardCoded = true;
							break;
						}
					} else if (param.length() == 15) {
						if (ApexUtility.isIdPatternValid(param)) {
							isIdHardCoded = true;
						}
					}
				}
			}
		}
		return isIdHardCoded;
	}

}
