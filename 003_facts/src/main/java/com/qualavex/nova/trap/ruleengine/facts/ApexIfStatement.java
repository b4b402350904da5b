/*
 * Models an Apex if statement and runs two rules over the child tree it inherits. The else-if rule
 * walks each else branch to its blocks and statements and reports any if typed "elseif" that has
 * no else child. The curly-brace rule checks the true branch and each plain else for an
 * ApexCurlyBraceElement inside one of their blocks, recording offenders in
 * curlyBraceMissingStmtList. Both rules read the children list, not the conditional, else-if or
 * else fields.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexIfStatement extends ApexStatement {

	private String	conditionalExpr;
	/**
	 * Compared with "elseif", ignoring case, to tell an else-if node from a plain if; any other
	 * value or null counts as not else-if.
	 */
	private String type;
	private List<ApexStatement>	conditionalList;
	private List<ApexElseIfStatement>	elseIfList;
	private ApexElseStatement	elseStatement;
	
	/**
	 * Null until isCurlyBraceNotExist runs; each run replaces it with a new list, so it holds only
	 * the last run's findings.
	 */
	private List<ApexCodeObject> curlyBraceMissingStmtList = null;
	
	
	public List<ApexCodeObject> getCurlyBraceMissingStmtList() {
		return curlyBraceMissingStmtList;
	}
	public void setCurlyBraceMissingStmtList(List<ApexCodeObject> curlyBraceMissingStmtList) {
		this.curlyBraceMissingStmtList = curlyBraceMissingStmtList;
	}
	public String getType() {
		return type;
	}
	public void setType(String p_sType) {
		type = p_sType;
	}
	public String getConditionalExpr() {
		return conditionalExpr;
	}
	public void setConditionalExpr(String p_sConditionalExpr) {
		conditionalExpr = p_sConditionalExpr;
	}
	public List<ApexStatement> getConditionalList() {
		return conditionalList;
	}
	public void setConditionalList(List<ApexStatement> p_oConditionalList) {
		conditionalList = p_oConditionalList;
	}
	public void addConditionalStatement(ApexStatement p_apexStatement )
	{
		if ( conditionalList == null )
		{
			conditionalList = new ArrayList<ApexStatement>();
		}
		conditionalList.add(p_apexStatement);
	}
	public List<ApexElseIfStatement> getElseIfList() {
		return elseIfList;
	}
	public void setElseIfList(List<ApexElseIfStatement> p_oElseIfList) {
		elseIfList = p_oElseIfList;
	}
	public ApexElseStatement getElseStatement() {
		return elseStatement;
	}
	public void setElseStatement(ApexElseStatement p_elseStatement) {
		elseStatement = p_elseStatement;
	}
	public void addElseIfStatement(ApexElseIfStatement p_apexStatement )
	{
		if ( elseIfList == null )
		{
			elseIfList = new ArrayList<ApexElseIfStatement>();
		}
		elseIfList.add(p_apexStatement);
	}


	/**
	 * Despite the method name, true means some else-if in the chain has no closing else. A null
	 * children list gives false.
	 */
	public boolean isElseIfEndsWithElse() {
		LOGGER.info("Rule : Finish if-else if block with else condition");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());

		boolean isElseIfNotEndsWithElse = false;
		// The guard is needed because checkElseIfEndsWithElse iterates the children list without a
		// null check.
		if (getChildrenList() != null)
		{
			isElseIfNotEndsWithElse = checkElseIfEndsWithElse();
		}

		return isElseIfNotEndsWithElse;
	}

	/**
	 * Requires a non-null children list. Each direct child that is an else branch goes to the
	 * overload, and the scan stops at the first one that reports a missing else.
	 */
	public boolean checkElseIfEndsWithElse() {

		boolean isElseIfNotEndsWithElse = false;

		for (ApexCodeObject apexStatementObj : getChildrenList()) {
			if (apexStatementObj instanceof ApexElseStatement) {
				if (checkElseIfEndsWithElse((ApexElseStatement) apexStatementObj)) {
					isElseIfNotEndsWithElse = true;
					break;
				}
			}
		}
		return isElseIfNotEndsWithElse;
	}

	/**
	 * An else-if appears as an else branch, then a block, then an if typed "elseif". That if
	 * counts as complete only when one of its direct children is an ApexElseStatement.
	 */
	boolean checkElseIfEndsWithElse(ApexElseStatement apexStatementObj) {
		boolean isElseIfNotEndsWithElse = false;
		if (apexStatementObj.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexStatementObj.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObject : apexBlock.getChildrenList()) {
						if (apexStmtObject instanceof ApexIfStatement) {
							if ("elseif".equalsIgnoreCase(((ApexIfStatement) apexStmtObject).getType())) {

								if (!chechIfElseExist((ApexIfStatement) apexStmtObject)) {
									isElseIfNotEndsWithElse = true;
									// Ends only the inner loop; the remaining blocks are still
									// visited, but the result stays true.
									break;
								}

							}
						}
					}
				}
			}
		}
		return isElseIfNotEndsWithElse;
	}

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

	/**
	 * The true branch records this if statement, while a plain else records itself; else branches
	 * carrying an else-if are skipped. A null children list gives false and an empty list.
	 */
	public boolean isCurlyBraceNotExist() {
		LOGGER.info("Rule : Avoid using if and loop statements without curly braces  " );
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());

		boolean isCurlyBraceNotExist = false;
		curlyBraceMissingStmtList = new ArrayList<ApexCodeObject>();

		if (getChildrenList() != null) {
			for (ApexCodeObject apexCodeObj : getChildrenList()) {

				if (apexCodeObj != null && (apexCodeObj instanceof ApexIfTrueStatement)) {
					if (!isCurlyBraceExist(apexCodeObj)) {
						curlyBraceMissingStmtList.add(this);
						isCurlyBraceNotExist = true;
					}
				} else if (apexCodeObj != null && (apexCodeObj instanceof ApexElseStatement)) {
					// An else that wraps an else-if is not judged here, so only plain else bodies
					// are checked for braces.
					if(!isTypeElseIf(apexCodeObj)) {
						if(!isCurlyBraceExist(apexCodeObj)){
							curlyBraceMissingStmtList.add(apexCodeObj);
							isCurlyBraceNotExist = true;
						}
					}	
				} 
			}

		}
		return isCurlyBraceNotExist;
	}

	/**
	 * True when any block under the branch directly holds an if typed "elseif", ignoring case;
	 * null children lists at either level give false.
	 */
	boolean isTypeElseIf(ApexCodeObject apexElseStmt) {
		boolean isTypeElseIf = false;
		if (apexElseStmt.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexElseStmt.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObject : apexBlock.getChildrenList()) {
						if (apexStmtObject instanceof ApexIfStatement) {
							if ("elseif".equalsIgnoreCase(((ApexIfStatement) apexStmtObject).getType())) {
								isTypeElseIf = true;
								break;

							}
						}
					}
				}
			}
		}
		return isTypeElseIf;
	}

	/**
	 * Looks one level into each block of the branch. A branch with no blocks, null children or
	 * only empty blocks gives false, which the caller treats as a missing brace.
	 */
	public boolean isCurlyBraceExist(ApexCodeObject apexBranchStmt) {
		boolean isCurlyBraceExist = false;
		if (apexBranchStmt.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexBranchStmt.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					if (apexBlock.getChildrenList().size() > 0) {
						for (ApexCodeObject apexCodeObj : apexBlock.getChildrenList()) {
							if ((apexCodeObj instanceof ApexCurlyBraceElement)) {
								isCurlyBraceExist = true;
								break;
							}
						}
					}

				}
			}
		}
		return isCurlyBraceExist;
	}
}
