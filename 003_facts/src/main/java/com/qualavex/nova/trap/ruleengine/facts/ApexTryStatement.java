/*
 * Models a try statement with its catch list and optional finally block, and checks the rule that
 * a finally must not stand without a catch. The catch list is created lazily by addCatchStatement,
 * so it stays null until the first catch is added. isFinallyExistsWithoutCatch also records the
 * finally block's start position when the rule fires.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexTryStatement extends ApexStatement {
	private ApexFinallyStatement finallyStatement;
	private List<ApexCatchStatement> catchStatementList;
	/**
	 * Filled only by isFinallyExistsWithoutCatch when it returns true; otherwise null unless set
	 * directly.
	 */
	private Long finallyStmtStatrtPos;
	
	

	public Long getFinallyStmtStatrtPos() {
	
		return finallyStmtStatrtPos;
	}

	public void setFinallyStmtStatrtPos(Long finallyStmtStatrtPos) {
	
		this.finallyStmtStatrtPos = finallyStmtStatrtPos;
	}

	public List<ApexCatchStatement> getCatchStatementList() {
		return catchStatementList;
	}

	public void setCatchStatementList(List<ApexCatchStatement> catchStatementList) {
		this.catchStatementList = catchStatementList;
	}

	public ApexFinallyStatement getFinallyStatement() {
		return finallyStatement;
	}

	public void setFinallyStatement(ApexFinallyStatement finallyStatement) {
		this.finallyStatement = finallyStatement;
	}

	public void addCatchStatement(ApexCatchStatement p_apexStatement) {

		if (catchStatementList == null) {
			catchStatementList = new ArrayList<ApexCatchStatement>();
		}
		catchStatementList.add(p_apexStatement);

	}
	public boolean isFinallyExistsWithoutCatch(){
		LOGGER.info("Rule : Avoid Finally block without Catch block");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		boolean isFinallyExistsWithoutCatch=false;
		// A null list and an empty list are treated alike, so a try with a finally and no catches
		// gives true either way.
		if(getFinallyStatement() != null && ((getCatchStatementList() == null) || ((getCatchStatementList() != null) && (getCatchStatementList().size()==0)))){
			isFinallyExistsWithoutCatch=true;
			setFinallyStmtStatrtPos(getFinallyStatement().getStartPosition());
			
		}
		return isFinallyExistsWithoutCatch;
	}
	
}
