package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

/**
 * This fact is the basic building block of Apex Engine . ApexCodeObject forms
 *  a tree and we keep traversing the tree to evaluate different rules . Through 
 *  this fact object Engine understands which objects are child of the this object
 *   and which is the parent object . It also keeps track of the line no .
 */
public class ApexCodeObject
{
    private String            parentName        = null;
    private ApexCodeObject       parentCodeObject  = null;
    private List<ApexCodeObject> childrenList      = null;
    private long                 iStartPosition    = 0;
    private ApexCodeObject        immediateParent = null;

    /**
     * @return the immediateParent
     */
    public ApexCodeObject getImmediateParent()
    {
        return immediateParent;
    }

    /**
     * @param immediateParent
     *            the immediateParent to set
     */
    public void setImmediateParent(ApexCodeObject immediateParent)
    {
        this.immediateParent = immediateParent;
    }

    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    /**
     * @return the parent
     */
    public ApexCodeObject getParentCodeObject()
    {
        return parentCodeObject;
    }

    /**
     * @param p_parentCodeObject
     *            the parent to set; this object is also added to its children
     */
    public void setParentCodeObject(ApexCodeObject p_parentCodeObject)
    {
        // Also adds this object to the parent's children, so calling it twice with the same parent
        // lists it twice. A null parent throws NullPointerException after the field is set.
        this.parentCodeObject = p_parentCodeObject;
        p_parentCodeObject.addChild(this);
    }

    /**
     * @return the children list
     */
    public List<ApexCodeObject> getChildrenList()
    {
        return childrenList;
    }

    /**
     * @param child
     *            Adds the child to children list where as p_parentCodeObject
     *            adds a parent to the childeren
     */
    public void addChild(ApexCodeObject child)
    {
        // Created on first use, so getChildrenList returns null for a leaf and callers must check
        // for null.
        if (childrenList == null)
        {
            childrenList = new ArrayList<>();
        }
        childrenList.add(child);
    }

    /**
     * @return the iStartPosition
     */
    public long getStartPosition()
    {
        return iStartPosition;
    }

    /**
     * @param p_startPosition
     *            the iStartPosition to set
     */
    public void setStartPosition(long p_startPosition)
    {
        this.iStartPosition = p_startPosition;
    }
    
}
