package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Marks the true branch of an if statement.
 */
public class ApexIfTrueStatement extends ApexStatement {
	/* Marks the true branch of an if statement so that rules can
	 * tell it apart from the else branch.
	 * */
}
