/*
 * Represents a class declaration read from XML, holding its header attributes as raw strings and
 * its body as a nested ClassBody. Fact extraction starts at accept, which asks the visitor for an
 * ApexClass and then recurses into the body, so the class fact exists before any member fact is
 * built. ClassBody extends this type, so a body carries these fields too and its accept override
 * replaces this one.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexClass;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class ClassStatement extends CLSUnit implements Facts {

	private String name;
	private String sharing;
	private String implementsElement;
	private String isEnum;
	private String modifiers;
	private String extendsClass;
	private String lineNo;
	private ClassBody classBody;
	/**
	 * Set by enclosing nodes during a fact visit, for example ClassBody passing itself to its
	 * variable declarations, so a node can refer to the class statement directly around it.
	 */
	private ClassStatement immediateParentObjet;

	public String getLineNo() {
		return lineNo;
	}

	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getModifiers() {
		return modifiers;
	}

	@XmlAttribute(name = "modifiers")
	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}

	public ClassStatement getImmediateParentObjet() {
		return immediateParentObjet;
	}

	public void setImmediateParentObjet(ClassStatement immediateParentObjet) {
		this.immediateParentObjet = immediateParentObjet;
	}

	public ClassBody getClassBody() {
		return classBody;
	}

	@XmlElement(name = "classbody")
	public void setClassBody(ClassBody classBody) {
		this.classBody = classBody;
	}

	public String getExtendsClass() {
		return extendsClass;
	}

	@XmlAttribute
	public void setExtendsClass(String extendsClass) {
		this.extendsClass = extendsClass;
	}

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public String getSharing() {
		return sharing;
	}

	@XmlAttribute
	public void setSharing(String sharing) {
		this.sharing = sharing;
	}

	public String getImplementsElement() {
		return implementsElement;
	}

	@XmlAttribute(name = "implements")
	public void setImplementsElement(String implementsElement) {
		this.implementsElement = implementsElement;
	}

	public String getIsEnum() {
		return isEnum;
	}

	@XmlAttribute(name = "isenum")
	public void setIsEnum(String isEnum) {
		this.isEnum = isEnum;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexClass apexClass = factVisitor.visitClass(this);
		// A class without a body yields an ApexClass with no block attached. The body inherits
		// this class's parent object rather than this class, and its block is linked to the
		// ApexClass as both immediate parent and parent code object.
		if (classBody != null) {
			classBody.setParentObject(this.getParentObject());
			ApexCodeObject apexBlock = classBody.accept(factVisitor);
			apexBlock.setImmediateParent(apexClass);
			apexBlock.setParentCodeObject(apexClass);
		}
		return apexClass;
	}

}
