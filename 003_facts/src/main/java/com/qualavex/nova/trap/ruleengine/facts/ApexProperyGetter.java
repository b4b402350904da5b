/*
 * Getter node of an Apex property that records its name and return type and answers two rule
 * checks: whether its body has more than one return, and whether its return type is a collection.
 * The return check resets the static count inherited from ApexProperty. It counts top-level
 * returns itself and leaves nested statements to the inherited recursive walk, then compares the
 * shared total with 1.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

public class ApexProperyGetter extends ApexProperty{
	private String getterName;
	private String returnType;

	public String getGetterName() {
		return getterName;
	}

	public void setGetterName(String getterName) {
		this.getterName = getterName;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	
	/**
	 * The method isMultipleExitPointExists defines about the multiple return expressions exist or not
	 */
	public boolean isMultipleExitPointExists() {
		boolean multipleExitPointExit = false;
		
		// The reset is required because the count is static and still holds totals from earlier
		// walks on any property.
		setReturnExpreCount(0);
		//get children of method as childrenlist of methodbody
		if (this.getChildrenList() != null && this.getChildrenList().size() > 0) {
			// get the childrenlist of body
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null) {
					if (apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {
						for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {
							if(apexStatementObj instanceof ApexExpressionStatement) {
								if(ApexUtility.isReturnExpression((ApexStatement)apexStatementObj)) {
									setReturnExpreCount(getReturnExpreCount()+1);
								} 
							} else {
								isReturnExpreExistInMethodChildrenBody(apexStatementObj);								
							}
						}
					} 
				}
			}

		}
		// Example: one return in the body and one inside an if branch give 2, so the result is
		// true; a single return gives false.
		if(getReturnExpreCount() > 1) {
			multipleExitPointExit = true;
		}
		return multipleExitPointExit;
	}
	
	/**
	 * the method checkApexPropertyIsCollection defines the if property is collection or not
	 */
	public boolean checkApexPropertyIsCollection() {
		boolean isApexPropertyIsCollection = false;
		
		// A null return type reports false without asking ApexUtility.
		if(this.getReturnType() !=null ) {
			if(ApexUtility.isCollectionVariable(this.getReturnType())) {
				isApexPropertyIsCollection = true;
			}
		}
		
		return isApexPropertyIsCollection;
	}



}
