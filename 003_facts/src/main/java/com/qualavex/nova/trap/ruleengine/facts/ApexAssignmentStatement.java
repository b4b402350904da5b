/*
 * Holds one parsed Apex assignment: the left-hand expression and its statements, the right-hand
 * side as raw text and as an ApexRHS, and the operator. Two rule checks work only on the raw
 * right-hand text. isRHSContainsStringLiteral looks for quoted literals outside test and
 * page-reference contexts. isIdHardCoded pulls out 15- or 18-character pieces and passes them to
 * the static isHardCodedId. addMethodInvokeNames copies method calls found among the children into
 * a list the caller supplies.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApexAssignmentStatement extends ApexStatement
{
    private String                 sLhsExpr;
    private List<ApexStatement>    lHSList;
    private ApexRHS                rhs;
    private boolean                bRhsConstant = false;
    private AssignmentOperator     operator;

    private String rhsExpr;
    
    /**
     * Starts true and is touched only through its accessor pair here, so it stays true unless a
     * caller sets it.
     */
    private boolean isHardCodeIdNotExist = true;
    
    
	public boolean isHardCodeIdNotExist() {
		return isHardCodeIdNotExist;
	}

	public void setHardCodeIdNotExist(boolean isHardCodeIdNotExist) {
		this.isHardCodeIdNotExist = isHardCodeIdNotExist;
	}

	public String getRhsExpr() {
        return rhsExpr;
    }

    public void setRhsExpr(String rhsExpr) {
        this.rhsExpr = rhsExpr;
    }

    /**
     * @return the sLhsExpr
     */
    public String getLhsExpr()
    {
        return sLhsExpr;
    }

    /**
     * @param p_sLhsExpr
     *            the sLhsExpr to set
     */
    public void setLhsExpr(String p_sLhsExpr)
    {
        this.sLhsExpr = p_sLhsExpr;
    }

    /**
     * @return the bRhsConstant
     */
    public boolean isRhsConstant()
    {
        return bRhsConstant;
    }

    /**
     * @param p_bRhsConstant
     *            the bRhsConstant to set
     */
    public void setIsRhsConstant(boolean p_bRhsConstant)
    {
        this.bRhsConstant = p_bRhsConstant;
    }

    /**
     * @return the rhs
     */
    public ApexRHS getRhs()
    {
        return rhs;
    }

    /**
     * @param rhs
     *            the rhs to set
     */
    public void setRhs(ApexRHS rhs)
    {
        this.rhs = rhs;
    }

    /**
     * @return the operator
     */
    public AssignmentOperator getOperator()
    {
        return operator;
    }

    /**
     * @param operator
     *            the operator to set
     */
    public void setOperator(AssignmentOperator operator)
    {
        this.operator = operator;
    }

    /**
     * @return the lHSList
     */
    public List<ApexStatement> getlHSList()
    {
        return lHSList;
    }

    /**
     * @param lHSList
     *            the lHSList to set
     */
    public void setlHSList(List<ApexStatement> lHSList)
    {
        this.lHSList = lHSList;
    }

    public void addLHSStatement(ApexStatement p_apexStatement)
    {
        if (lHSList == null)
        {
            // The list stays null until the first add, so getlHSList can return null for a
            // statement with no left-hand statements.
            lHSList = new ArrayList<>();
        }
        lHSList.add(p_apexStatement);
    }

    public boolean isRHSContainsStringLiteral() {
    	LOGGER.info("File name - > "+getParentName());
		LOGGER.info("Statement Line no"+getStartPosition());
    	LOGGER.info("The harding rule is checked for apex variablestatement"+getRhsExpr());
    	boolean matches = false;
    	// Any exception in the checks is logged and swallowed, so the method then returns false.
    	try {
    	// Only non-test statements are checked, and only when ApexUtility does not classify the
    	// invoked method name as a page reference and the statement is not part of one; the quote
    	// test then runs on the raw right-hand text.
    	if(!isTest() && !ApexUtility.isPageReference(getPageReferenceMetInvokeName()) && !isPartOfPagereference()) {
    					matches = ApexUtility.isSingleQuotePresent(getRhsExpr());
    	}	
    	}catch(Exception e) {
			 LOGGER.info("Error while finding hardcoding field in assignment statement statement");
			 LOGGER.info("File name - > "+getParentName());
			 LOGGER.info("Statement Line no"+getStartPosition());
		}
    	return matches;
	}
	
	
	/**
	 * Appends one ApexMethodInvokeInfo for each direct child that is a method invocation; deeper
	 * descendants are not visited. The name is lowercased, or left unset when the child has none,
	 * while the parameters are passed on in every case.
	 */
	public void addMethodInvokeNames(final List<ApexMethodInvokeInfo> methodInvokNameList) {
		ApexMethodInvokeInfo apexMethodInvkInfoObj = null;
		if (getChildrenList() != null && getChildrenList().size() > 0) {
			for (final ApexCodeObject apexVarChildObj : getChildrenList()) {
				if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
					apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
					if (((ApexMethodInvocationStatement) apexVarChildObj).getMethodName() != null) {
						apexMethodInvkInfoObj.setMethodInvokeName(
								((ApexMethodInvocationStatement) apexVarChildObj).getMethodName().toLowerCase());
					}
					apexMethodInvkInfoObj.setParameters(
							((ApexMethodInvocationStatement) apexVarChildObj).getParameters());
					methodInvokNameList.add(apexMethodInvkInfoObj);
				} 
			}
		}
	}
	
	public boolean isIdHardCoded() {
		LOGGER.info("Rule : Hard Coded ID Rules in Assignment Statement ");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		boolean isIdHardCoded = false;
		String rhsValue = null;
		// A null or blank right-hand side skips every check and returns false.
		if (StringUtils.isNotBlank(getRhsExpr())) {
			rhsValue = getRhsExpr();
			
			// When the whole expression is neither 15 nor 18 characters long, an Id can only sit
			// inside it. The text is split on single quotes and each 15- or 18-character piece is
			// tested. For foo('…15 chars…'), the split gives "foo(", the 15-character text and
			// ")".
			if (getRhsExpr().length() != 18 && getRhsExpr().length() != 15) {
				// XML-escaped quotes are turned back into real quotes first, so the split sees
				// them as boundaries.
				if(StringUtils.contains(getRhsExpr(), "&apos;")) {
					 rhsValue = getRhsExpr().replace("&apos;", "'");
					}else {
						 rhsValue = getRhsExpr();
					}
				String []values = rhsValue.split("'"); 
				if (values != null && values.length > 0) {
					for(String valueInsideStrLtr : values) {
						if (valueInsideStrLtr.length() == 18 || valueInsideStrLtr.length() == 15) {
							if(isHardCodedId(valueInsideStrLtr)) {
								isIdHardCoded = true;
								// Returns on the first matching piece; later pieces are not
								// examined.
								return isIdHardCoded;
							}	
						}
					}
				}
			}else {
				// A 15- or 18-character expression is treated as a bare Id: entities are decoded
				// and quotes stripped before the test. After stripping, the text must still be 15
				// or 18 characters long for isHardCodedId to accept it.
				if(StringUtils.contains(getRhsExpr(), "&apos;")) {
				rhsValue = getRhsExpr().replace("&apos;", "'");
				}
				if(StringUtils.contains(rhsValue, "'")) {
					rhsValue = StringUtils.remove(rhsValue, "'");
					}
				if(isHardCodedId(rhsValue)) {
					isIdHardCoded = true;
				}
			}	
		}
		return isIdHardCoded;
	}
	
	/**
	 * Accepts only 15- or 18-character text; any other length, and blank or null input, returns
	 * false.
	 */
	public static boolean isHardCodedId(String rhsValue) {
		boolean isIdHardCoded = false;
		String originalId = null;
		String originalIdLast3Digits = null;
		String convertedId = null;
		String convertedIdLast3Digit = null;
		
		// For 18 characters, the first 15 must pass ApexUtility.isIdPatternValid.
		// ApexUtility.convertID is then applied to them, and the Id is accepted only if the
		// converted text from index 15 on equals the input's last three characters.
		if (StringUtils.isNotBlank(rhsValue) && rhsValue.length() == 18) {
			originalId = StringUtils.substring(rhsValue, 0, 15);
			if (ApexUtility.isIdPatternValid(originalId)) {
				convertedId = ApexUtility.convertID(originalId);
				convertedIdLast3Digit = StringUtils.substring(convertedId, 15);
				originalIdLast3Digits = StringUtils.substring(rhsValue, 15);
				if (originalIdLast3Digits.equals(convertedIdLast3Digit)) {
					isIdHardCoded = true;
				}
			}
		} else if (rhsValue != null && rhsValue.length() == 15)  {
			if (ApexUtility.isIdPatternValid(rhsValue)) {
				isIdHardCoded = true;	
			}
		}
		return isIdHardCoded;
	}
}
