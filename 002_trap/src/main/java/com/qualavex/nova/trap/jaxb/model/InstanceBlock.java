package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;

import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * Instance initializer block of a class
 * 
 */
public class InstanceBlock extends ClassBody implements Facts {

	private Body body;

	public Body getBody() {
		return body;
	}

	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * The block's statements become facts under a plain block; an empty block gives an empty one.
	 */
	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		if (body == null) {
			return new ApexBlock();
		}
		// The body takes this block's parents, not the block itself, so its facts hang where the
		// block sits; they must be set before accept, which reads them.
		body.setParentObject(this.getParentObject());
		body.setImmediateParentObjet(this.getImmediateParentObjet());
		return body.accept(factVisitor);
	}
}
