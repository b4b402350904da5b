/*
 * Turns a JAXB-bound lineno attribute into a method end-line fact; the visitor is never consulted,
 * and no parent objects are set on the result.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethodEndLineStatement;

import javax.xml.bind.annotation.XmlAttribute;

public class MethodEndLineElement implements Facts {
	private String lineNo;

	public String getLineNo() {
		return lineNo;
	}

	@XmlAttribute(name="lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	
	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexMethodEndLineStatement apexMethodEndLineStmt = new ApexMethodEndLineStatement();
		// The raw attribute string is handed over without parsing here, so a missing lineno
		// attribute gives null.
		apexMethodEndLineStmt.setMethodEndLineNo(getLineNo());
		return apexMethodEndLineStmt;
	}	
}
