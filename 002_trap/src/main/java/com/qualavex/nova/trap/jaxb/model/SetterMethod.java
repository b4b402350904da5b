package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexProperySetter;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * The setter method element is used to represent the details of the property setters defined in the apex code.
 * This tag has the following structure: 
 * 
 *<pre>
 <!CDATA[
 		<propertysetterstatement name="getName" modifiers="type">
			<bodyelement>
				<assignment expression="typeHeader">
					<Comment target="string" expression="ClsHdrOpt*#" expressiontype="com.code.Expr" />
				</assignment>
			</bodyelement>			
		</propertysetterstatement>
]]>
	 </pre>
 * 
 * 
 */
public class SetterMethod extends Body implements Facts {
	
	private String name;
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

	/**
	 * sets the name of the property setter being declared
	 */
	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getModifiers() {
		return modifiers;
	}

	/**
	 * sets the modifiers of the property setter being declared
	 */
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

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		// The property setter fact comes from the visitor; the body fact, when present, is added
		// as its child.
		ApexProperySetter apexProperty = factVisitor.visitSetterStatement(this);
		if (body != null) {
			body.setParentObject(this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			// The body is added as a child, unlike the loop and method elements, which link the
			// body only through its parent reference.
			apexProperty.addChild(body.accept(factVisitor));
		}
		return apexProperty;
	}
}
