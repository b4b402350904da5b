/*
 * Represents one Apex expression statement, tagged with an ExpressionKeys value and carrying its
 * text, infix operator and precedence, and answers rule checks on it. The hard-coding check looks
 * for a single quote in the text only for return or assert keys outside test code. The debug check
 * compares the key name with "debug". addMethodInvokeNames fills a caller-supplied list with the
 * calls this statement makes. A null key makes both public checks return false and adds nothing to
 * the list.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class ApexExpressionStatement extends ApexStatement {
	
	private String expression;
	private ExpressionKeys key;
	private InfixOperator infixOperator;
	private int precedence;
	private String expressionType;
			
	public String getExpressionType() {
		return expressionType;
	}
	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public ExpressionKeys getKey() {
		return key;
	}
	public void setKey(ExpressionKeys key) {
		this.key = key;
	}
	public InfixOperator getInfixOperator() {
		return infixOperator;
	}
	public void setInfixOperator(InfixOperator infixOperator) {
		this.infixOperator = infixOperator;
	}
	public int getPrecedence() {
		return precedence;
	}
	public void setPrecedence(int precedence) {
		this.precedence = precedence;
	}
	
	/*
	 * Hard-coding rule: returns true when a return or assert expression outside
	 * test code (and not a page reference) contains a string literal.
	 */
	public boolean isReturnContainsStringLiteral() {
		LOGGER.info("File name - > " + getParentName());
		LOGGER.info("Statement Line no" + getStartPosition());
		LOGGER.info("The harding rule is checked for apex Expression statement" + expression);
		boolean matches = false;
		/*
		 * isSingleQuotePresent

		 * It will check whether single quote character (i.e. ') exists within the
		 * given string or not
		 */
		try {
			// Only a return key, or a key whose name starts with "assert", is checked, ignoring case.
			if (getKey() != null && StringUtils.isNotBlank(getKey().name()) && (StringUtils.equalsIgnoreCase(getKey().name(), "return") || StringUtils.startsWithIgnoreCase(getKey().name(), "assert"))) {
				// Test code is not checked, nor a statement for which ApexUtility.isPageReference
				// reports true on the inherited page-reference invoke name.
				if (!isTest() && !ApexUtility.isPageReference(getPageReferenceMetInvokeName())) {
					matches = ApexUtility.isSingleQuotePresent(expression);
				}
			}
		} catch (Exception e) {
			// Any exception is logged with its location and stack trace, and the method then
			// returns false, since matches is assigned only after isSingleQuotePresent returns.
			LOGGER.info("Error while finding hardcoding field in expression statement statement");
			LOGGER.info("File name - > " + getParentName());
			LOGGER.info("Statement Line no" + getStartPosition());
			e.printStackTrace();
		}
		return matches;
	}


	private boolean isPageReference() {
		boolean isPagereference = false;
		List<String> tokens = new ArrayList<String>();
		tokens.add("pagereference");
		tokens.add("newpagereference");// Can be Expanded by adding new Keywords to find in the code

		String patternString = "\\b(" + StringUtils.join(tokens, "|") + ")\\b";
		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(getPageReferenceMetInvokeName());
		while (matcher.find()) {
			isPagereference = true;
		}
		return isPagereference;
	}

	
	/**
	 * Adds nothing when the key is null. The key name is compared with RETURN ignoring case. The
	 * list is only appended to, so a second call adds the same entries again.
	 */
	public void addMethodInvokeNames(List <ApexMethodInvokeInfo> methodInvokNameList){
		ApexMethodInvokeInfo apexMethodInvkInfoObj = null;
		if(getKey() != null) { 
			if(getKey().name().equalsIgnoreCase(ExpressionKeys.RETURN.name())){
		// Only direct children that are ApexMethodInvocationStatement become entries; other
		// children and calls nested deeper are not visited.
		if (getChildrenList() != null && getChildrenList().size() > 0) {
			for (ApexCodeObject apexVarChildObj : getChildrenList()) {
				if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
					apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
					
					// A null method name leaves the entry's name unset instead of failing on
					// toLowerCase; the parameters are still set.
					if(((ApexMethodInvocationStatement) apexVarChildObj).getMethodName()!=null){
						apexMethodInvkInfoObj.setMethodInvokeName(((ApexMethodInvocationStatement) apexVarChildObj).getMethodName().toLowerCase());
					
					}
					apexMethodInvkInfoObj.setParameters(((ApexMethodInvocationStatement) apexVarChildObj).getParameters());
					methodInvokNameList.add(apexMethodInvkInfoObj);
				}
			}
		}	
			}else {
				// For any other key, the whole expression text becomes the invoke name as is, not
				// lowercased, and getParameter cuts the parameters from it, so "doWork(a, b)"
				// gives "a, b".
				apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
				apexMethodInvkInfoObj.setMethodInvokeName(getExpression());
				apexMethodInvkInfoObj.setParameters(getParameter(getExpression()));
				methodInvokNameList.add(apexMethodInvkInfoObj);
			}
	}
	}
		
	/**
	 * Returns the text between the first "(" and the first ")", or null when the expression is
	 * null or nothing lies between them. "save(rec)" gives indexes 4 and 8, a gap of 4, so "rec".
	 * "save()" gives 4 and 5, a gap of 1, so null. With nesting the first ")" ends the cut, so
	 * "a(b(c))" gives "b(c".
	 */
	private String getParameter(String expression) {
		String params = null;
		int startIndex = 0;
		int endIndex = 0;
		if(expression!=null){
			
			startIndex= expression.indexOf("(");
			endIndex = expression.indexOf(")");
			if(endIndex-startIndex>1){
				params = expression.substring(startIndex +1,endIndex);	
			}
		}
		return params;
	}
	
	/**
	 * Logs the rule and location, then takes its result from isDebugPresentIn called with this
	 * statement.
	 */
	public boolean isDebugPresent() {
		LOGGER.info("Rule :  Debug Statement in Expression Statement cls ");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		
		boolean isSysDebugPresent = false;
		
		isSysDebugPresent = isDebugPresentIn(this);
		LOGGER.info("End Rule :  Debug Statement in Expression Statement cls ");
		return isSysDebugPresent;
	}
	
	/**
	 * The result comes from this object's own key: true only when its name equals "debug" ignoring
	 * case, and false for a null key.
	 */
	public boolean isDebugPresentIn(ApexExpressionStatement apexExpressionStatement) {
		LOGGER.info("Rule :  Debug Statement in Expression Statement cls>> isDebugPresentIn ");
		boolean matches = false;
		if(getKey()!=null && StringUtils.equalsIgnoreCase(getKey().name(), "debug")  ) {
			matches = true;
		}
		
		LOGGER.info("End Rule :  Debug Statement in Expression Statement cls>> isDebugPresentIn ");
		return matches;
	}
}
