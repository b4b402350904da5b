/*
 * Holds the text of a line comment as a statement node, through a plain getter and setter pair.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexLineComment extends ApexStatement {

    private String sComment;

    public String getComment() {
        return sComment;
    }

    public void setComment(String p_sComment) {
        sComment = p_sComment;
    }

}
