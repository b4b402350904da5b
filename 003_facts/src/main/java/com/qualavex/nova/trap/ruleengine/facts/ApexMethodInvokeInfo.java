/*
 * Records a called method's name, its raw parameter text and whether the call sits inside a
 * condition; lists of these are handed to ApexUtility.updateMethodInvkNamesList by ApexProperty
 * and ApexStaticBlock.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexMethodInvokeInfo extends ApexCodeObject  {
	private String methodInvokeName;
	private String parameters;
	private boolean isPartOfCondition;

	public String getMethodInvokeName() {
		return methodInvokeName;
	}
	public void setMethodInvokeName(String methodInvokeName) {
		this.methodInvokeName = methodInvokeName;
	}
	public String getParameters() {
		return parameters;
	}
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
	public boolean isPartOfCondition() {
		return isPartOfCondition;
	}
	public void setPartOfCondition(boolean isPartOfCondition) {
		this.isPartOfCondition = isPartOfCondition;
	}

}
