/*
 * Represents a block of statements with static and synchronised flags, keeping its statements in
 * insertion order.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexBlock extends ApexStatement
{
    /**
     * Stays null until addStatement or setStatementsList runs, so getStatementsList may return
     * null.
     */
    private List<ApexStatement> statementsList = null;
    private boolean             isStatic;
    private boolean             isSynchronised;

    
	public void setSynchronised(boolean isSynchronised) {
		this.isSynchronised = isSynchronised;
	}

	public List<ApexStatement> getStatementsList()
    {
        return statementsList;
    }

    /**
     * @param p_statementsList
     *            the statementsList to set
     */
    public void setStatementsList(List<ApexStatement> p_statementsList)
    {
        this.statementsList = p_statementsList;
    }

    public void addStatement(ApexStatement p_sStatement)
    {
        if (statementsList == null)
        {
            statementsList = new ArrayList<>();
        }
        statementsList.add(p_sStatement);
    }

    /**
     * Reports 0 for a block whose list was never created, so callers need no null check for the
     * count.
     */
    public int getLength()
    {
        if (statementsList != null)
        {
            return statementsList.size();
        }
        return 0;
    }

    /**
     * @return the static
     */
    public boolean isStatic()
    {
        return isStatic;
    }

    /**
     * @param isStatic
     *            the isStatic to set
     */
    public void setStatic(boolean isStatic)
    {
        this.isStatic = isStatic;
    }

    public boolean isSynchronised() {
		return isSynchronised;
	}
}
