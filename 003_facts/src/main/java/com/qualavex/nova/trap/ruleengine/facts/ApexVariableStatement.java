/*
 * Holds the facts of one Apex variable declaration: its modifiers, data type and right-hand side.
 * It answers the style and coding rules asked of that declaration. Most rule methods log the rule,
 * file and line, then combine inherited data such as getModifiersList, getDataType,
 * getOtherDataType and getName with this class's right-hand-side text. Modifier checks compare the
 * exact lower-case words static and final. Other methods copy facts out into lists and maps that
 * callers pass in, such as recorded method calls and String-typed variable names.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ApexVariableStatement extends ApexStatement {
	private Scope sScope;
	private boolean bIsRHSExists = false;
	private boolean isRHSContainsConst = false;
	private ApexRHS rhs;
	private String rhsExpr;
	private String rhsType;
	private boolean isLoopVariable = false;
	/**
	 * Starts true, so a statement counts as free of hard-coded IDs until something sets it false.
	 */
	private boolean isHardCodeIdNotExist = true;

	private String collElementsDataType = null;

	public String getCollElementsDataType() {
		return collElementsDataType;
	}

	public void setCollElementsDataType(String collElementsDataType) {
		this.collElementsDataType = collElementsDataType;
	}

	public boolean isHardCodeIdNotExist() {
		return isHardCodeIdNotExist;
	}

	public void setHardCodeIdNotExist(boolean isHardCodeIdNotExist) {
		this.isHardCodeIdNotExist = isHardCodeIdNotExist;
	}

	private static int multVariableExpreCount = 0;
	public static Map<ApexCodeObject, Long> multiVariableDeclnVariable = new HashMap<ApexCodeObject, Long>();

	public boolean isLoopVariable() {
		return isLoopVariable;
	}

	public void setLoopVariable(boolean isLoopVariable) {
		this.isLoopVariable = isLoopVariable;
	}

	public String getRhsType() {
		return rhsType;
	}

	public void setRhsType(String rhsType) {
		this.rhsType = rhsType;
	}

	public String getRhsExpr() {
		return rhsExpr;
	}

	public void setRhsExpr(String rhsExpr) {
		this.rhsExpr = rhsExpr;
	}

	public boolean isRHSContainsConst() {
		return isRHSContainsConst;
	}

	public void setRHSContainsConst(boolean isRHSContainsConst) {
		this.isRHSContainsConst = isRHSContainsConst;
	}

	public Scope getScope() {
		return sScope;
	}

	public void setScope(Scope p_sScope) {
		sScope = p_sScope;
	}

	public boolean isRHSExists() {
		return bIsRHSExists;
	}

	public void setRHSExists(boolean p_bIsRHSExists) {
		bIsRHSExists = p_bIsRHSExists;
	}

	public ApexRHS getRhs() {
		return rhs;
	}

	public void setRhs(ApexRHS rhs) {
		this.rhs = rhs;
	}

	/**
	 * Flags a right-hand side containing a single quote, except for static final variables, test
	 * code and anything tied to a page reference. Any exception is logged and leaves the result
	 * false, since matches is assigned only after isSingleQuotePresent returns.
	 */
	public boolean isRHSContainsStringLiteral() {
		LOGGER.info("The harding rule is checked for apex variablestatement" + getRhsExpr());
		LOGGER.info("File name - > " + getParentName());
		LOGGER.info("Statement Line no" + getStartPosition());
		
		boolean matches = false;

		try {
			if (!isStaticFinal() && !isTest() && !ApexUtility.isPageReference(getPageReferenceMetInvokeName())
					&& !isPartOfPagereference()) {
				matches = ApexUtility.isSingleQuotePresent(getRhsExpr());
			}
			LOGGER.info("Result us " + matches);
		} catch (Exception e) {
			LOGGER.info("Error while finding hardcoding field in variable statement. File name ");
			LOGGER.info("File name - > " + getParentName());
			LOGGER.info("Statement Line no" + getStartPosition());
			LOGGER.info(e.getMessage());
			e.printStackTrace();
		}
		return matches;
	}

	/**
	 * Requires both words among the modifier values; null modifiers are skipped, and a null
	 * modifier list gives false.
	 */
	public boolean isStaticFinal() {
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (getModifiersList() != null) {
			for (Modifiers apexModifiers : getModifiersList()) {
				if (apexModifiers != null) {
					inputList.add(apexModifiers.getValue());
				}
			}
			if (inputList.contains("static") && inputList.contains("final")) {
				status = true;
			}
		}
		return status;
	}

	/**
	 * True for a type whose enum name contains set, map or list in any case and whose
	 * right-hand-side text is empty; a type known only through getOtherDataType is never flagged
	 * here.
	 */
	public boolean isCollectionNotInitialzed() {
		boolean status = false;
		LOGGER.info("Rule : Initialise collection");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		String dataTypeName;
		if (getDataType() != null) {
			dataTypeName = getDataType().name();
			if ((StringUtils.containsIgnoreCase(dataTypeName, "set")
					|| StringUtils.containsIgnoreCase(dataTypeName, "map")
					|| StringUtils.containsIgnoreCase(dataTypeName, "list")) && StringUtils.isEmpty(rhsExpr)) {
				status = true;
			}
		}
		return status;
	}

	public boolean isStaticVariable() {
		LOGGER.info("Rule : Minimize static variables");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		boolean isStatic = false;
		if (!(isTest()) && isOnlyStatic()) {
			isStatic = true;
		}
		return isStatic;
	}

	
	/**
	 * Counterpart of isStaticFinal: static without final gives true, static final gives false.
	 */
	public boolean isOnlyStatic() {
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (getModifiersList() != null) {
			for (Modifiers apexModifiers : getModifiersList()) {
				if (apexModifiers != null) {
					inputList.add(apexModifiers.getValue());
				}
			}
			if (inputList.contains("static") && (!inputList.contains("final"))) {
				status = true;
			}
		}
		return status;
	}

	/* Static final variable must be in caps */
	public boolean isStaticFinalVarNotInCaps() {
		LOGGER.info("Rule : Variables that are final and static should be in all caps");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isStaticFinalVarNotInCaps = false;
		if ((isStaticFinal()) && (!isAllUpper(getName()))) {
			isStaticFinalVarNotInCaps = true;
		}
		return isStaticFinalVarNotInCaps;
	}

	/**
	 * Only letters are checked, so digits, underscores and other symbols pass; for example
	 * MAX_SIZE2 gives true and Max gives false, and an empty string gives true.
	 */
	public static boolean isAllUpper(String s) {
		for (char c : s.toCharArray()) {
			// if digit continue
			if (Character.isDigit(c)) {
				continue;
			}
			// if alphabet, check if Upper case
			if (Character.isLetter(c) && !Character.isUpperCase(c)) {
				return false;
			}
		}
		return true;
	}

	/* Variable must start with lower case */
	public boolean isVariableNotStartWithlowerCase() {
		LOGGER.info("Rule : Variable names begin with lower case");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isVarNameNotStartWithLowerCase = false;
		// Static final variables are left to isStaticFinalVarNotInCaps, which asks for capitals
		// instead.
		char firstCharacter = (getName().charAt(0));
		if ((!isStaticFinal()) && (!ApexUtility.isLowerCase(String.valueOf(firstCharacter)))) {
			isVarNameNotStartWithLowerCase = true;
		}

		return isVarNameNotStartWithLowerCase;
	}

	
	/**
	 * Counterpart of isCollectionNotInitialzed: flags non-collection enum types, and types known
	 * only through getOtherDataType, when the right-hand side is empty. Each uninitialised
	 * declaration with a type therefore falls under exactly one of the two rules.
	 */
	public boolean isVariableNotInitialzed() {
		boolean status = false;
		String dataTypeName;
		if (getDataType() != null) {
			dataTypeName = getDataType().name();
			if ((StringUtils.isNotBlank(dataTypeName) && !StringUtils.containsIgnoreCase(dataTypeName, "set")
					&& !StringUtils.containsIgnoreCase(dataTypeName, "map")
					&& !StringUtils.containsIgnoreCase(dataTypeName, "list")) && StringUtils.isEmpty(rhsExpr)) {
				status = true;
			}
		} else if ((getOtherDataType() != null) && StringUtils.isEmpty(rhsExpr)) {
			status = true;
		}
		return status;
	}

	public boolean isVariablePrivate() {
		boolean isVariablePrivate = false;
		// Delegates to ApexUtility.isPrivate only when there is at least one modifier.
		if (getModifiersList() != null && (getModifiersList().size() > 0) && ApexUtility.isPrivate(getModifiersList())) {
			isVariablePrivate = true;
		}
		return isVariablePrivate;
	}

	/**
	 * Appends one entry per direct child that is a method invocation, keeping duplicates; the name
	 * is stored lower-cased and stays unset when the invocation has no name.
	 */
	public void addMethodInvokeNames(List<ApexMethodInvokeInfo> methodInvokNameList) {
		ApexMethodInvokeInfo apexMethodInvkInfoObj = null;
		if (getChildrenList() != null && getChildrenList().size() > 0) {
			for (ApexCodeObject apexVarChildObj : getChildrenList()) {
				if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
					apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
					if(((ApexMethodInvocationStatement) apexVarChildObj).getMethodName() != null){
						apexMethodInvkInfoObj
								.setMethodInvokeName(((ApexMethodInvocationStatement) apexVarChildObj)
										.getMethodName().toLowerCase());
					}
					apexMethodInvkInfoObj.setParameters(((ApexMethodInvocationStatement) apexVarChildObj).getParameters());
					methodInvokNameList.add(apexMethodInvkInfoObj);
				}
			}
		}
	}
	
	/**
	 * Records the variable name only when its type, whether the enum name or the other type text,
	 * equals String ignoring case; a later variable of the same name overwrites the earlier entry.
	 */
	public void updateVarMap(Map<String, String> varMap) {
		String dataType = null;
		if (getDataType() != null) {
			dataType = getDataType().name();
		} else{
			dataType = getOtherDataType();
		}
		
		if(dataType.equalsIgnoreCase("String")){
			varMap.put(getName(), dataType);
		}
	}
	
	/**
	 * Same String filter as updateVarMap, but maps the name to the inherited modifier list instead
	 * of the type.
	 */
	public void constUpdateVarMap(Map<String, List> varMap) {
		String dataType = null;
		if (getDataType() != null) {
			dataType = getDataType().name();
		} else{
			dataType = getOtherDataType();
		}
		
		if(dataType.equalsIgnoreCase("String")){
			varMap.put(getName(), getModifiersList());
		}
	}
	
	/**
	 * Returns true when the name is shorter than the limit, not when it meets it; for example
	 * limit 3 flags ab and passes abc. Loop variables and blank names are never flagged, and a
	 * non-numeric limit makes Integer.parseInt throw NumberFormatException.
	 */
	public boolean isVariableHasMinLength(String minLength) {
		LOGGER.info("Rule : Minimum variable length other than loop control variables  ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isVarNotHasMinLen = false;
		if (!(isLoopVariable()) && (StringUtils.isNotBlank(getName()))
				&& (getName() != null && (getName().length()) < (Integer.parseInt(minLength)))) {
			isVarNotHasMinLen = true;
		}
		return isVarNotHasMinLen;
	}
	
	/**
	 * Takes one of two paths. A right-hand side of exactly 15 or 18 characters is tested whole
	 * after quote removal; otherwise it is split on single quotes and each piece of 15 or 18
	 * characters is tested. For example, a 15-character value wrapped in two quotes has 17
	 * characters, so it takes the split path, which yields an empty piece and then the value
	 * itself.
	 */
	public boolean isIdHardCoded() {
		LOGGER.info("Rule : Hard Coded ID Rules in Variable Statement ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isIdHardCoded = false;
		String rhsValue = null;
		String[] values = null;
		if (StringUtils.isNotBlank(getRhsExpr())) {
			rhsValue = getRhsExpr();
			// Length is measured on the raw text, before any &apos; entity is decoded.
			if ((getRhsExpr().length() == 18 || getRhsExpr().length() == 15)) {
				if (StringUtils.contains(getRhsExpr(), "&apos;")) {
					rhsValue = getRhsExpr().replace("&apos;", "\'");
				}
				if (StringUtils.contains(rhsValue, "\'")) {
					// Strips quotes from the raw expression, not from the &apos;-decoded value.
					rhsValue = StringUtils.remove(getRhsExpr(), "\'");
				}
				if (isHardCodedId(rhsValue)) {
					isIdHardCoded = true;
				}
			} else {
				// Entities are decoded first so that quotes written as &apos; also act as split
				// points.
				if (StringUtils.contains(getRhsExpr(), "&apos;")) {
					rhsValue = getRhsExpr().replace("&apos;", "\'");
				} else {
					rhsValue = getRhsExpr();
				}
				values = rhsValue.split("'");
				if (values != null && values.length > 0) {
					for (String valueInsideStrLtr : values) {
						if (valueInsideStrLtr.length() == 18 || valueInsideStrLtr.length() == 15) {
							if (isHardCodedId(valueInsideStrLtr)) {
								isIdHardCoded = true;
								break;
							}
						}
					}
				}
			}
		}

		return isIdHardCoded;
	}

	/**
	 * Any length other than 15 or 18 gives false. A 15-character value only has to pass
	 * isIdPatternValid. For 18 characters, the first 15 must pass, then ApexUtility.convertID is
	 * applied to them, and the result's characters from index 15 on must equal the input's last
	 * three.
	 */
	public static boolean isHardCodedId(String rhsValue) {
		boolean isIdHardCoded = false;
		String originalId = null;
		String originalIdLast3Digits = null;
		String convertedId = null;
		String convertedIdLast3Digit = null;

		if (rhsValue.length() == 18) {
			originalId = StringUtils.substring(rhsValue, 0, 15);
			if ((ApexUtility.isIdPatternValid(originalId))) {
				convertedId = ApexUtility.convertID(originalId);
				convertedIdLast3Digit = StringUtils.substring(convertedId, 15);
				originalIdLast3Digits = StringUtils.substring(rhsValue, 15);
				if (originalIdLast3Digits.equals(convertedIdLast3Digit)) {
					isIdHardCoded = true;
				}
			}
		} else if (rhsValue.length() == 15) {
			if (ApexUtility.isIdPatternValid(rhsValue)) {
				isIdHardCoded = true;
			}

		}
		return isIdHardCoded;
	}

	/**
	 * True only for test code with a non-empty modifier list that
	 * ApexUtility.isTestVariablePrivateStatic accepts.
	 */
	public boolean isTestVariablePrivateStatic() {
		LOGGER.info("---------Entered into isTestVariablePrivateStatic--in AVS------");
		boolean isTestVarPrivateStatic = false;
		if (getModifiersList() != null && (getModifiersList().size() > 0) && isTest()
				&& ApexUtility.isTestVariablePrivateStatic(getModifiersList())) {
			isTestVarPrivateStatic = true;
		}
		LOGGER.info("---------End of isTestVariablePrivateStatic----in AVS----");
		return isTestVarPrivateStatic;
	}
}
