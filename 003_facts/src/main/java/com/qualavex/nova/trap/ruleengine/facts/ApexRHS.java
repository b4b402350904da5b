/*
 * Right-hand side of a statement, holding its text, a parameter string and the sub-statements
 * found in it, in the order they were added.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexRHS extends ApexStatement {
	private String text;
	private String parameter;
	/**
	 * Null until addStatement or setStatements is called, so getStatements can return null.
	 */
	private List<ApexStatement> statementsList;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<ApexStatement> getStatements() {
		return statementsList;
	}

	public void setStatements(List<ApexStatement> statements) {
		this.statementsList = statements;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public void addStatement(ApexStatement p_sStatement) {
		if (statementsList == null) {
			statementsList = new ArrayList<ApexStatement>();
		}

		statementsList.add(p_sStatement);
	}

}
