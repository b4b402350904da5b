/*
 * Holds the text of an if condition from the expression attribute. Its accept only delegates to
 * the visitor's visitIfConditionalStatement; IfStatement sets its parents and line number before
 * calling it.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;

import javax.xml.bind.annotation.XmlAttribute;

public class IfCondition extends Body implements Facts {

	private String expression;

	public String getExpression() {
		return expression;
	}

	@XmlAttribute
	public void setExpression(String expression) {
		this.expression = expression;
	}


	@Override
	public ApexConditionalStatement accept(FactVisitor factVisitor) {
		
		return factVisitor.visitIfConditionalStatement(this);
	
		
	}
	
	
}
