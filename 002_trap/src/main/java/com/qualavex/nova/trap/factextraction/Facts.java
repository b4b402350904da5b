/*
 * Model nodes accept a FactVisitor and return their fact of type T.
 */
package com.qualavex.nova.trap.factextraction;

import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;

public interface Facts<T extends ApexCodeObject> {
	
	public T accept(FactVisitor factsVisitorObject);
}
