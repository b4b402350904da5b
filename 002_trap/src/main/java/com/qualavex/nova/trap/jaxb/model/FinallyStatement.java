/*
 * Represents a finally clause holding one nested body. Its accept asks the visitor for an
 * ApexFinallyStatement, then visits the body with the same parent and immediate parent objects and
 * adds the body's fact as a child of the finally fact; without a body the fact gets no child here.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexFinallyStatement;

import javax.xml.bind.annotation.XmlElement;

public class FinallyStatement extends Body implements Facts {

	private Body body;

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
	public ApexFinallyStatement accept(FactVisitor factVisitor) {
		ApexFinallyStatement apexFinallyStatement = factVisitor.visitFinallyStatement(this);
		if (body != null) {
			body.setParentObject(this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			apexFinallyStatement.addChild(body.accept(factVisitor));
		}
		return apexFinallyStatement;
	}
}
