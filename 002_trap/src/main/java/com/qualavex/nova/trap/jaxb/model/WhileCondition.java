/*
 * Carries a while loop's condition text, read from an XML attribute, and hands the whole node to
 * the visitor, which returns the matching conditional-statement fact.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;

import javax.xml.bind.annotation.XmlAttribute;

public class WhileCondition extends Body implements Facts {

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
		return factVisitor.visitWhileConditionStatement(this);
	}

}
