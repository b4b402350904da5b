/*
 * Models one catch clause from XML and turns it into a catch fact that holds the fact of its body.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCatchStatement;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class CatchStatement extends Body implements Facts{

	/**
	 * These fields back overridden accessors, so the clause's own name, line number and nested
	 * body element are kept here.
	 */
	private String name;
	private String type;
	private String lineNo;
	private Body body;

	
	@Override
	public String getName() {
		return name;
	}

	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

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
	public ApexCatchStatement accept(FactVisitor factVisitor) {
		ApexCatchStatement apexCatchStatement = factVisitor.visitCatchStatement(this);
		// Only the nested body element is visited; the statement lists inherited from Body are not
		// walked, and the body receives this clause's parent links, not the clause itself.
		if (body != null) {
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			body.setParentObject(this.getParentObject());
			apexCatchStatement.addChild(body.accept(factVisitor));
		}

		return apexCatchStatement;
	}
}
