/*
 * Builds, as one string, the text of seven hard-coded-literal rules in a when/then/end rule
 * language. There is one rule per kind of parsed Apex fact: variable statement, expression
 * statement, assignment, method, method invocation, conditional and database query. Every rule has
 * the same shape. It binds its fact together with an ApexViolationCollection and a RulesDetail
 * fact, and tests the fact in an eval. On a match it builds a Violation at priority P1 and adds it
 * to the collection under the fact's directory path and parent name. Nothing is kept between
 * calls, so each call returns a fresh, identical string.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class HardCodingFieldsTemplateImpl implements RuleTemplate {

	/**
	 * Keyword text shared by every rule block, so each block's when, then and end lines are
	 * spelled the same.
	 */
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";

	/**
	 * Appends the seven rule blocks in a fixed order. Each block opens with a newline and each but
	 * the last closes with one, so consecutive blocks are parted by one blank line. Five of the
	 * seven rules carry a salience line, with values 0 to 4; the expression and method rules carry
	 * none.
	 */
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		// The leading newline keeps the first rule header off whatever line precedes this text
		// when outputs are joined.
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in variable statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append("salience 0");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		// These three patterns bind the statement fact, the violation collection and the rule
		// details. The eval and consequence lines below refer to these bound names, so renaming
		// one means renaming every use in this block.
		stringBuilder.append("apexVariableStatement: ApexVariableStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		// A variable statement matches only when its right-hand side holds a string literal and
		// isHardCodeIdNotExist() is also true. The assignment, invocation, conditional and query
		// rules use the same second check, while the expression and method rules test the literal
		// alone.
		stringBuilder.append("eval(apexVariableStatement.isRHSContainsStringLiteral() && apexVariableStatement.isHardCodeIdNotExist() )");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		// The Violation takes the start position, rule name, ruleset, parent name, priority P1, an
		// empty string and the description. Every rule in this method passes the same rule name,
		// ruleset, priority and description; only the fact supplying the position and parent name
		// varies.
		stringBuilder.append("Violation violation = new Violation(apexVariableStatement.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		// The violation is filed under the fact's directory path and parent name.
		stringBuilder.append("vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		// The expression-statement rule has no salience line and no isHardCodeIdNotExist() check,
		// so any expression statement for which isReturnContainsStringLiteral() is true fires it.
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Expression Statement\"");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexExpressionStatement:ApexExpressionStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexExpressionStatement.isReturnContainsStringLiteral())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexExpressionStatement.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexExpressionStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexExpressionStatement.getDirectoryPath(),apexExpressionStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Assignment Statement\"");
		stringBuilder.append("\n");
		// Salience 1 places this rule between the variable rule (0) and the invocation rule (2) in
		// the priority order these values set.
		stringBuilder.append("salience 1");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexAssignmentStatement:ApexAssignmentStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexAssignmentStatement.isRHSContainsStringLiteral()&& apexAssignmentStatement.isHardCodeIdNotExist())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexAssignmentStatement.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexAssignmentStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexAssignmentStatement.getDirectoryPath(),apexAssignmentStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Method Statement\"");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		// The method rule, like the expression rule, has no salience and fires on
		// isArgumentsContainsStringLiteral() alone.
		stringBuilder.append("apexMethod:ApexMethod();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexMethod.isArgumentsContainsStringLiteral())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Method Invocation Statement\"");
		stringBuilder.append("\n");
		// Salience rises by one for each later rule that has one: invocation 2, conditional 3,
		// query 4.
		stringBuilder.append("salience 2");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexMethodInvocation:ApexMethodInvocationStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexMethodInvocation.isArgumentsContainsStringLiteral() && apexMethodInvocation.isHardCodeIdNotExist())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexMethodInvocation.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexMethodInvocation.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexMethodInvocation.getDirectoryPath(),apexMethodInvocation.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Conditional  Statement\"");
		stringBuilder.append("\n");
		stringBuilder.append("salience 3");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexConditionalStmt:ApexConditionalStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexConditionalStmt.isConditionContainsStringLiteral() && apexConditionalStmt.isHardCodeIdNotExist())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexConditionalStmt.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexConditionalStmt.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append(" vioColl.addToCollection(apexConditionalStmt.getDirectoryPath(),apexConditionalStmt.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Rules in Database Query Statement\"");
		stringBuilder.append("\n");
		stringBuilder.append("salience 4");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexDatabaseQueryStatement:ApexDatabaseQueryStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexDatabaseQueryStatement.isQueryContainsStringLiteral() && apexDatabaseQueryStatement.isHardCodeIdNotExist() )");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexDatabaseQueryStatement.getStartPosition(),rulesDetail.HARDCODINGRULENAME,rulesDetail.HARD_CODING_RULESET,apexDatabaseQueryStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexDatabaseQueryStatement.getDirectoryPath(),apexDatabaseQueryStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		// Unlike the earlier blocks, no newline follows this final end, so the returned text ends
		// on the end keyword.
		stringBuilder.append(END);
		return stringBuilder.toString();
	}

	/**
	 * The configuration-taking variant ignores its argument and returns null; only the no-argument
	 * generate() yields rule text.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
