/*
 * Abstract base that keeps a type's name in its own field, overriding the inherited accessors.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public abstract class ApexType extends ApexCompilationUnit {

	private String sName;

	@Override
	public String getName() {
		return sName;
	}

	@Override
	public void setName(String p_sName) {
		sName = p_sName;
	}

}
