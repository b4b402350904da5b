/*
 * Represents a property getter read from XML, with its name, return type, modifiers and line
 * number as attributes and its body as a nested element. Its accept asks the visitor for an
 * ApexProperyGetter from these values, then visits the body under the same parent and immediate
 * parent objects and adds the body's fact as a child of the getter fact.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexProperyGetter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class GetterMethod extends Body implements Facts {

	private String name;
	private String returnType;
	private String modifiers;
	private String lineNo;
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
	public String getName() {
		return name;
	}

	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getReturnType() {
		return returnType;
	}

	@Override
	@XmlAttribute(name = "returntype")
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	@Override
	public String getModifiers() {
		return modifiers;
	}

	@Override
	@XmlAttribute
	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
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

	/**
	 * The getter fact is built before the body is visited so it can receive the body as a child; a
	 * getter without a body adds no child.
	 */
	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexProperyGetter apexPropertyGetter = factVisitor.visitGetterStatement(this);
		if (body != null) {
			body.setParentObject(this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			apexPropertyGetter.addChild(body.accept(factVisitor));
		}
		return apexPropertyGetter;
	}

}
