/*
 * Declares an increment expression node in the Body hierarchy; its accept builds no fact and
 * returns null without consulting the visitor.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;

public class IncreamentExpression extends Body implements Facts {

	@Override
	public ApexExpressionStatement accept(FactVisitor factVisitor) {
		return null;
	}

}
