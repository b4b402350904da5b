/*
 * Records whether a curly brace is present, from the exists attribute. Its accept does not call
 * the visitor; it builds an ApexCurlyBraceElement and copies the raw exists string into it
 * unchanged, so a missing attribute passes null.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCurlyBraceElement;

import javax.xml.bind.annotation.XmlAttribute;

public class CurlyBraceElement implements Facts {

	private String exists;

	public String getExists() {
		return exists;
	}

	@XmlAttribute
	public void setExists(String exists) {
		this.exists = exists;
	}

	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexCurlyBraceElement apexCurlyBraceElement = new ApexCurlyBraceElement();
		apexCurlyBraceElement.setBraceExists(this.getExists());
		return apexCurlyBraceElement;
	}

}
