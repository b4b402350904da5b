/*
 * Converts a System.runAs element into a fact carrying its name and expression, built here
 * directly rather than by the visitor, and attaches the fact of its optional body as a child.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexSystemRunAsBlock;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * Represents a System.runAs block
 * 
 * 
 */
public class SystemRunAsBlock extends Body implements Facts {

	private String expression;
	private String name;
	private Body body;

	public String getExpression() {
		return expression;
	}
	@XmlAttribute
	public void setExpression(String expression) {
		this.expression = expression;
	}
	@Override
	public String getName() {
		return name;
	}
	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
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
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public ApexSystemRunAsBlock accept(FactVisitor factVisitor) {
		ApexSystemRunAsBlock apexSystemRunAsBlock = new ApexSystemRunAsBlock();
		apexSystemRunAsBlock.setName(this.getName());
		apexSystemRunAsBlock.setExpression(getExpression());
		// The body inherits this block's parent and immediate parent, so its statements are
		// attributed to the same enclosing code; the visitor is used only for the body.
		if(body != null){
			body.setParentObject( this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			apexSystemRunAsBlock.addChild(body.accept(factVisitor));
		}
		return apexSystemRunAsBlock;
	}
}
