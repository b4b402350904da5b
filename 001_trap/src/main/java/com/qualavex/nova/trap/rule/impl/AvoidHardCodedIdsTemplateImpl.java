/*
 * Produces Drools source for five rules that flag a hard-coded Id in variable statements,
 * assignments, method invocations, conditions and database queries. Each rule matches one
 * statement fact plus the ApexViolationCollection and RulesDetail facts, and guards it with an
 * eval on the fact's own check. Its consequence marks the fact with setHardCodeIdNotExist(false),
 * calls update, and records a P1 violation at the statement's start position. generate() emits all
 * five rules in one string; generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * Avoid HardCoded Ids
 * 
 * 
 *         This class will generate the drool code snippet for Avoid HardCoded
 *         Ids Rule.
 * 
 * 
 *
 */
public class AvoidHardCodedIdsTemplateImpl implements RuleTemplate {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// Rules are appended with rising salience (10, 20, 30, 40, 60), but Drools orders firing
		// by salience, not by text order: when several are activated together, the database query
		// rule runs first and the variable statement rule last.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Id Rule in variable statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append("salience 10");
		stringBuilder.append("\n");
		// no-loop true stops the update in this rule's own consequence from re-activating it on
		// the same fact, which could otherwise fire it again and add a duplicate violation.
		stringBuilder.append("no-loop true");
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append("apexVariableStatement: ApexVariableStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexVariableStatement.isIdHardCoded())");
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		// The setter runs before update so that, when Drools re-evaluates conditions on the
		// changed fact, it sees the new flag value.
		stringBuilder.append("apexVariableStatement.setHardCodeIdNotExist(false);");
		stringBuilder.append("\n");
		stringBuilder.append("update(apexVariableStatement);");
		stringBuilder.append("\n");
		// Violation arguments run: position, rule name, ruleset, parent name, priority, an empty
		// string, description. All five rules share the same Id rule name, ruleset and
		// description, differing only in the fact they read.
		stringBuilder.append("Violation violation = new Violation(apexVariableStatement.getStartPosition(),rulesDetail.HARD_CODING_ID_RULENAME,rulesDetail.DESING_RULESET,apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_ID_DESC);");
		stringBuilder.append("\n");
		// The violation is filed under the statement's directory path and parent name.
		stringBuilder.append("vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append("end");
		stringBuilder.append("\n");
		// Three newlines separate rules for readability; the rule text does not depend on them.
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		// The local name violation is reused in every consequence; that works because each then
		// block has its own scope.
		stringBuilder.append("rule \"Hard Coded ID Rule in Assignment Statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append("salience 20");
		stringBuilder.append("\n");
		stringBuilder.append("no-loop true");
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append("apexAssignmentStatement:ApexAssignmentStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexAssignmentStatement.isIdHardCoded())");
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append("apexAssignmentStatement.setHardCodeIdNotExist(false);");
		stringBuilder.append("\n");
		stringBuilder.append("update(apexAssignmentStatement);");
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexAssignmentStatement.getStartPosition(),rulesDetail.HARD_CODING_ID_RULENAME,rulesDetail.DESING_RULESET,apexAssignmentStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_ID_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexAssignmentStatement.getDirectoryPath(),apexAssignmentStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append("end");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Id Rules in Method invoke statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append("salience 30");
		stringBuilder.append("\n");
		stringBuilder.append("no-loop true");
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append("apexMethodInvocation: ApexMethodInvocationStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexMethodInvocation.isIdHardCoded())");
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append("apexMethodInvocation.setHardCodeIdNotExist(false);");
		stringBuilder.append("\n");
		stringBuilder.append("update(apexMethodInvocation);");
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexMethodInvocation.getStartPosition(),rulesDetail.HARD_CODING_ID_RULENAME,rulesDetail.DESING_RULESET,apexMethodInvocation.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_ID_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexMethodInvocation.getDirectoryPath(),apexMethodInvocation.getParentName(),violation);");
		stringBuilder.append("\n");
		// The extra newline before end leaves a blank line in the consequence, which Drools
		// ignores.
		stringBuilder.append("\n");
		stringBuilder.append("end");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Id Rules in Conditional  Statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append("salience 40");
		stringBuilder.append("\n");
		stringBuilder.append("no-loop true");
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append("apexConditionalStmt:ApexConditionalStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		// Conditional and query statements use their own checks, isIdHardCodedInCondition and
		// isIdHardCodedInQuery, in place of the isIdHardCoded used by the first three rules.
		stringBuilder.append("eval(apexConditionalStmt.isIdHardCodedInCondition())");
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append("apexConditionalStmt.setHardCodeIdNotExist(false);");
		stringBuilder.append("\n");
		stringBuilder.append("update(apexConditionalStmt);");
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexConditionalStmt.getStartPosition(),rulesDetail.HARD_CODING_ID_RULENAME,rulesDetail.DESING_RULESET,apexConditionalStmt.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_ID_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append(
				"vioColl.addToCollection(apexConditionalStmt.getDirectoryPath(),apexConditionalStmt.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("end");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Hard Coded Id Rules in Database Query Statement\" ");
		stringBuilder.append("\n");
		// Salience jumps from 40 to 60 here; only the relative order matters, so this rule still
		// ranks highest of the five.
		stringBuilder.append("salience 60");
		stringBuilder.append("\n");
		stringBuilder.append("no-loop true");
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append("apexDatabaseQueryStatement:ApexDatabaseQueryStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexDatabaseQueryStatement.isIdHardCodedInQuery())");
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append("apexDatabaseQueryStatement.setHardCodeIdNotExist(false);");
		stringBuilder.append("\n");
		stringBuilder.append("update(apexDatabaseQueryStatement);");
		stringBuilder.append("\n");
		// The leading space inside this consequence line does not change its meaning to Drools.
		stringBuilder.append(
				" Violation violation = new Violation(apexDatabaseQueryStatement.getStartPosition(),rulesDetail.HARD_CODING_ID_RULENAME,rulesDetail.DESING_RULESET,apexDatabaseQueryStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.HARD_CODING_ID_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append(
				"vioColl.addToCollection(apexDatabaseQueryStatement.getDirectoryPath(),apexDatabaseQueryStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("end");
		// The string ends at the last end with no trailing newline.
		return stringBuilder.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String
	 * )
	 */
	@Override
	public String generate(String confiString) {
		// Returns null; the configured value is ignored.
		return null;
	}
}
