/*
 * Setter node of an Apex property that holds its name and a check for more than one return in its
 * body. The check repeats the getter's counting on the static count shared through ApexProperty.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

public class ApexProperySetter extends ApexProperty {
	private String setterName;

	public String getSetterName() {
		return setterName;
	}

	public void setSetterName(String setterName) {
		this.setterName = setterName;
	}

	/**
	 * The method isMultipleExitPointExists defines about the multiple return expressions exist or not
	 */

	public boolean isMultipleExitPointExists() {

		boolean multipleExitPointExit = false;
		
		// Reset first, since the count is static and shared with getters and any other walk; a
		// setter with no children therefore reports false.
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
		// The total also includes returns found by the recursive walk inside loops, try statements
		// and if branches.
		if(getReturnExpreCount() > 1) {
			multipleExitPointExit = true;
		}
		return multipleExitPointExit;
	}

}
