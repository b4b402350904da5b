/*
 * Binds a trigger element's name, on, condition and lineno attributes and produces a trigger fact
 * through the visitor; the optional body is converted afterwards and linked back to that fact by
 * parent references instead of being added as a child.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexTrigger;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * trigger class
 * 
 * 
 */
public class Trigger extends CLSUnit{
	private String name;
	private String on;
	private String condition;
	private String lineno;
	
	private Body body;

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public String getOn() {
		return on;
	}

	@XmlAttribute
	public void setOn(String on) {
		this.on = on;
	}
	
	public String getCondition() {
		return condition;
	}

	@XmlAttribute
	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getLineno() {
		return lineno;
	}
	@XmlAttribute(name = "lineno")
	public void setLineno(String lineno) {
		this.lineno = lineno;
	}

	
	public Body getBody() {
		return body;
	}
	@XmlElement	
	public void setBody(Body body) {
		this.body = body;
	}


	@Override
	public ApexTrigger accept(FactVisitor factVisitor) {
		ApexTrigger apexTrigger = factVisitor.visitTrigger(this);
		if(body != null){
			body.setParentObject(this.getParentObject());				
			ApexCodeObject apexBlock = body.accept(factVisitor);
			// Both the immediate parent and the parent code object of the body's fact point at the
			// trigger, so code following either link reaches it.
			apexBlock.setImmediateParent(apexTrigger);
			apexBlock.setParentCodeObject(apexTrigger);
		}		
		return apexTrigger;
	}
}
