/*
 * Represents the else branch of an if statement, with a type, line number and optional nested body
 * read from XML. Its accept asks the visitor for an ApexElseStatement first, then visits the body
 * with this branch's parent and immediate parent objects and links the resulting block to the else
 * fact through setParentCodeObject, not addChild.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexElseStatement;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class FalseStatement extends Body implements Facts {

	private String type;
	private String lineNo;
	/**
	 * These fields back the overridden Body accessors, so line number and body are stored here
	 * rather than in the superclass.
	 */
	private Body body;

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String getLineNo() {
		return lineNo;
	}

	@Override
	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}
	

	@Override
	public ApexElseStatement accept(FactVisitor factVisitor) {
		ApexElseStatement apexElseStatement = factVisitor.visitFalseStatement(this);
		if (body != null) {
			body.setParentObject(this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			ApexCodeObject apexBlock = body.accept(factVisitor);
			apexBlock.setParentCodeObject(apexElseStatement);
		}
		return apexElseStatement;
	}

}
