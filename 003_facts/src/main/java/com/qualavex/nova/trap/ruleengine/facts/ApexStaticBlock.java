/*
 * Static initializer node whose only behaviour hands itself and the caller's list to ApexUtility
 * to update the list of invoked methods.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.List;

public class ApexStaticBlock extends ApexCodeObject{

	public void addMethodInvokeNames(List<ApexMethodInvokeInfo> methodInvokNameList) {
		ApexUtility.updateMethodInvkNamesList(this, methodInvokNameList);

	}

}
