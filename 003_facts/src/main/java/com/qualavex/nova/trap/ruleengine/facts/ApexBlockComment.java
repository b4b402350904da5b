/*
 * Holds the text of a block comment and its end line, next to the start position inherited from
 * the statement hierarchy.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexBlockComment extends ApexStatement
{
	private String sComment;
	private int endlineNumber;
	
	
	/**
	 * @return the sComment
	 */
	public String getComment()
	{
		return sComment;
	}

	/**
	 * @param p_sComment the sComment to set
	 */
	public void setComment(String p_sComment)
	{
		this.sComment = p_sComment;
	}


	public int getEndlineNumber() {
		return endlineNumber;
	}


	public void setEndlineNumber(int endlineNumber) {
		this.endlineNumber = endlineNumber;
	}
}
