/*
 * Flags a plain else branch whose nested else-if lacks a closing else. The tree is walked from the
 * else branch to its blocks, then to their statements. An if statement found there that is typed
 * "elseif", ignoring case, is then checked for an ApexElseStatement among its direct children. A
 * null children list at any level is skipped and gives false.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexElseStatement extends ApexStatement {

	/**
	 * Returns the value of checkElseIfEndsWithElse unchanged, so true means some nested else-if
	 * has no else.
	 */
	public boolean isElseIfEndsWithElse() {
		boolean isElseIfNotEndsWithElse = false;
		if (checkElseIfEndsWithElse()) {
			isElseIfNotEndsWithElse = true;
		}
		return isElseIfNotEndsWithElse;
	}

	boolean checkElseIfEndsWithElse() {
		boolean isElseIfNotEndsWithElse = false;
		if (getChildrenList() != null) {
			for (ApexCodeObject apexBlock : getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObject : apexBlock.getChildrenList()) {
						if (apexStmtObject instanceof ApexIfStatement
								&& "elseif".equalsIgnoreCase(((ApexIfStatement) apexStmtObject).getType())
								&& !chechIfElseExist((ApexIfStatement) apexStmtObject)) {
							isElseIfNotEndsWithElse = true;
							// The break leaves only the inner loop; the outer loop runs on, but
							// the result stays true.
							break;
						}
					}
				}
			}
		}
		return isElseIfNotEndsWithElse;
	}

	/**
	 * Only direct children are searched, so an else deeper inside the nested if does not count.
	 */
	boolean chechIfElseExist(ApexIfStatement apexIfStmt) {
		boolean isElseExist = false;
		if (apexIfStmt.getChildrenList() != null) {
			for (ApexCodeObject apecStatementObj : apexIfStmt.getChildrenList()) {
				if (apecStatementObj instanceof ApexElseStatement) {
					isElseExist = true;
					break;
				}
			}
		}
		return isElseExist;
	}
}
