/*
 * Builds a static-block fact from its line number and the enclosing file name, then converts the
 * optional body and adds that body's fact as a child.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexStaticBlock;

import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * Static block 
 * 
 * 
 */
public class StaticBlock extends ClassBody implements Facts {

	private Body body;

	/**
	 * {@inheritDoc}
	 * @return
	 */
	public Body getBody() {
		return body;
	}

	/**{@inheritDoc}
	 * 
	 */
	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}

	/** {@inheritDoc}
	 * 
	 */
	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexStaticBlock apexStaticBlock = new ApexStaticBlock();
		// lineno must be a decimal string, so "12" becomes 12L; null or non-numeric text throws
		// NumberFormatException.
		apexStaticBlock.setStartPosition(Long.valueOf(getLineNo()));
		// The caller must set the parent object before calling accept, or this call fails.
		apexStaticBlock.setParentName(getParentObject().getFileName());
		
		if(body != null){
			body.setParentObject( this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			apexStaticBlock.addChild(body.accept(factVisitor));
		}
		return apexStaticBlock;
	}
}
