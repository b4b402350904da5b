package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * An expression statement of the apex code, such as System.debug(..) or System.assert(..).
 * This tag has the following structure.
 *
 *<pre>
 <!CDATA[
   <ExpressionStatement key="debug" expression="System.debug('x')" lineno="14"/>
 ]]> </pre>
 */
public class ExpressionStatement extends Body implements Facts {

	private String expression;
	private String key;

	public String getExpression() {
		return expression;
	}

	/**
	 * JAXB binds the attribute through this annotated setter, so the XML attribute name comes from
	 * the property name, "expression".
	 */
	@XmlAttribute
	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * returns the expression key, one of the ExpressionKeys values
	 */
	public String getKey() {
		return key;
	}

	@XmlAttribute
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ApexExpressionStatement accept(FactVisitor factVisitor) {
		// The visitor decides how the fact is built; this element only passes itself so the
		// visitor's ExpressionStatement overload is chosen.
		return factVisitor.visitExpressionStatement(this);
	}
}
