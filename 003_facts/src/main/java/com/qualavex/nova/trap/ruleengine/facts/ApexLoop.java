/*
 * Models one loop statement from a parsed Apex code tree and runs several code-quality rules over
 * the loop's body. Its children are blocks whose children are statements, and each rule walks
 * those two levels, descending into nested loops, try/catch/finally parts and if/else branches.
 * The object-creation rule collects its findings in the instance list apexViolationsList. The
 * nested-loop rule keeps its progress in the static fields loopCount and loopDepth, which every
 * ApexLoop shares, so only one nested-loop run may be in progress at a time. The other rules
 * return a flag and keep no state between calls.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApexLoop extends ApexStatement {

    /**
     * The three header texts below, like loopType, are only stored and returned here; no rule in
     * this class reads them.
     */
    private String     sInitialExpr;
    private String     sIncrementExpr;
    private String     sConditionExpr;
    private String     loopType;
    /**
     * Read only by isLoopUsedToAddElementsToLst, whose getOn() value decides whether a loop over
     * trigger records is checked at all.
     */
    private ApexIteratorStatement  apexIterator;
    /**
     * Static, so one value is shared by every ApexLoop; isNestedLoopExits sets it to 2 and the
     * recursive walk raises it to the deepest nesting found.
     */
    private static int  loopCount     = 0;
    /**
     * Depth of the loop being searched during an isNestedLoopExits run, so that sibling loops are
     * counted at the same depth and loopCount keeps the deepest one.
     */
    private static int  loopDepth     = 0;

    /**
     * @return the loopCount
     */
    public static int getLoopCount() {
        return loopCount;
    }

    /**
     * @param loopCount
     *            the loopCount to set
     */
    public static void setLoopCount(final int loopCount) {
        ApexLoop.loopCount = loopCount;
    }

    /**
     * These three lists stay null until the matching add method first runs, so a getter may return
     * null.
     */
    private List<ApexStatement> initialList        = null;
    private List<ApexStatement> conditionList      = null;
    private List<ApexStatement> incrementList      = null;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private Long              constructorMetInvokeStartPos;
    /**
     * Filled by the object-creation walk; statements found inside nested loops, try parts and if
     * branches are also appended to this loop's list, not to the nested loop's own list.
     */
    private List<ApexCodeObject> apexViolationsList = new ArrayList<ApexCodeObject>();

    /**
     * @return the apexIterator
     */
    public ApexIteratorStatement getApexIterator() {
        return apexIterator;
    }

    /**
     * @param apexIterator the apexIterator to set
     */
    public void setApexIterator(final ApexIteratorStatement apexIterator) {
        this.apexIterator = apexIterator;
    }

    /**
     * @return the apexViolationsList
     */
    public List<ApexCodeObject> getApexViolationsList() {
        return apexViolationsList;
    }

    /**
     * @param apexViolationsList the apexViolationsList to set
     */
    public void setApexViolationsList(final List<ApexCodeObject> apexViolationsList) {
        this.apexViolationsList = apexViolationsList;
    }


    /**
     * @return the constructorMetInvokeStartPos
     */
    public Long getConstructorMetInvokeStartPos() {
        return constructorMetInvokeStartPos;
    }

    /**
     * @param constructorMetInvokeStartPos the constructorMetInvokeStartPos to
     *                                     set
     */
    public void setConstructorMetInvokeStartPos(final Long constructorMetInvokeStartPos) {
        this.constructorMetInvokeStartPos = constructorMetInvokeStartPos;
    }

    /**
     * @return the loopType
     */
    public String getLoopType() {
        return loopType;
    }

    /**
     * @param loopType the loopType to set
     */
    public void setLoopType(final String loopType) {
        this.loopType = loopType;
    }

    /**
     * @return the sInitialExpr
     */
    public String getsInitialExpr() {
        return sInitialExpr;
    }

    /**
     * @param sInitialExpr the sInitialExpr to set
     */
    public void setsInitialExpr(final String sInitialExpr) {
        this.sInitialExpr = sInitialExpr;
    }

    /**
     * @return the sIncrementExpr
     */
    public String getsIncrementExpr() {
        return sIncrementExpr;
    }

    /**
     * @param sIncrementExpr the sIncrementExpr to set
     */
    public void setsIncrementExpr(final String sIncrementExpr) {
        this.sIncrementExpr = sIncrementExpr;
    }

    /**
     * @return the sConditionExpr
     */
    public String getsConditionExpr() {
        return sConditionExpr;
    }

    /**
     * @param sConditionExpr the sConditionExpr to set
     */
    public void setsConditionExpr(final String sConditionExpr) {
        this.sConditionExpr = sConditionExpr;
    }

    /**
     * @return the initialList
     */
    public List<ApexStatement> getInitialList() {
        return initialList;
    }

    /**
     * @param initialList the initialList to set
     */
    public void setInitialList(final List<ApexStatement> initialList) {
        this.initialList = initialList;
    }

    /**
     * @return the conditionList
     */
    public List<ApexStatement> getConditionList() {
        return conditionList;
    }

    /**
     * @param conditionList the conditionList to set
     */
    public void setConditionList(final List<ApexStatement> conditionList) {
        this.conditionList = conditionList;
    }

    /**
     * @return the incrementList
     */
    public List<ApexStatement> getIncrementList() {
        return incrementList;
    }

    /**
     * @param incrementList the incrementList to set
     */
    public void setIncrementList(final List<ApexStatement> incrementList) {
        this.incrementList = incrementList;
    }

    /**
     * Creates the list on first use and appends in call order, keeping duplicates; the condition
     * and increment adders below follow the same rule.
     */
    public void addInitialStatement(final ApexStatement p_apexStatement) {
        if (initialList == null) {
            initialList = new ArrayList<ApexStatement>();
        }
        initialList.add(p_apexStatement);
    }

    public void addConditionStatement(final ApexStatement p_apexStatement) {
        if (conditionList == null) {
            conditionList = new ArrayList<ApexStatement>();
        }
        conditionList.add(p_apexStatement);
    }

    public void addIncrementStatement(final ApexStatement p_apexStatement) {
        if (incrementList == null) {
            incrementList = new ArrayList<ApexStatement>();
        }
        incrementList.add(p_apexStatement);
    }

   /**
     * Check for object creation in loop;
     * loops in batchable classes and triggers are not checked
     */
    public boolean isObjectIsCreatedInLoop() {
        // Result is true only when the walk put at least one statement into apexViolationsList.
        boolean isNewObjectPresent = false;
        LOGGER.info("Rule : Object creation in loop ");
        LOGGER.info("File name ---------" + getParentName());
        LOGGER.info("Line no ---------" + getStartPosition());
        ApexClass apexClass;
        ApexTrigger apexTrigger;
        boolean isEligibleToCheckViolation = true;

        // The enclosing class is checked first; only when there is no class is a parent trigger
        // looked for, and finding either a batchable class or a trigger turns the check off.
        apexClass = ApexUtility.getApexClassObj(this);
        if (apexClass != null) {
            if (apexClass.isBatchableClass()) {
                isEligibleToCheckViolation = false;
            }

        } else {
            apexTrigger = ApexUtility.getParentTriggerObj(this);
            if (apexTrigger != null) {
                isEligibleToCheckViolation = false;
            }
        }

        if (isEligibleToCheckViolation) {
            // A fresh list per run keeps findings from an earlier call from counting again.
            apexViolationsList = new ArrayList<ApexCodeObject>();
            // The guard is needed because checkObjectCreationInLoop iterates the children list
            // without a null check of its own.
            if (getChildrenList() != null && getChildrenList().size() > 0) {
                checkObjectCreationInLoop(this);
            }
            if (apexViolationsList.size() > 0) {
                isNewObjectPresent = true;
            }
        }
        return isNewObjectPresent;
    }

   /**
     * Check for object creation in loop
     * @param ApexCodeObject apexStatementObj 
     */
    public void checkObjectCreationInLoop(final ApexCodeObject apexStatementObj) {

    	// Walks exactly two levels, block then statement, skipping null or empty blocks; the
    	// caller must make sure the given object's children list is not null.
    	for (ApexCodeObject apexBlock : apexStatementObj.getChildrenList()) {
        	if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {
                for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
                    isObjectCreatedInLoop(apexStmtObj);
                }
            }
        	
        }
    }

   /**
     * Check for object creation in loop
     * @param ApexCodeObject apexStatementObj 
     */
    public void isObjectCreatedInLoop(final ApexCodeObject apexStatementObj) {

        // A method call is flagged when the call itself creates an object, or otherwise when its
        // non-blank parameter text contains an object creation; either way it is added at most
        // once here.
        if (apexStatementObj instanceof ApexMethodInvocationStatement) {
            if (ApexUtility.isNewObjectCreated(apexStatementObj)) {
                apexViolationsList.add(apexStatementObj);
            } else if (StringUtils.isNotBlank(((ApexMethodInvocationStatement) apexStatementObj).getParameters())) {
                if (ApexUtility.isNewObjectCreatedInParam(
                                        ((ApexMethodInvocationStatement) apexStatementObj).getParameters())) {
                    apexViolationsList.add(apexStatementObj);
                }
            }
        } else if (apexStatementObj instanceof ApexVariableStatement) {
            // The right-hand type text is matched as a substring ignoring case, so text such as
            // "NEW Account()" matches.
            if (StringUtils.isNotBlank(((ApexVariableStatement) apexStatementObj).getRhsType())
                    && StringUtils.containsIgnoreCase(((ApexVariableStatement) apexStatementObj).getRhsType(),
                            "new")) {

                apexViolationsList.add(apexStatementObj);
            } else {
                // When the right side does not match, direct child method calls are checked, and
                // the variable statement itself is added once for each child call that creates an
                // object, so it can appear more than once.
                if (apexStatementObj.getChildrenList() != null && apexStatementObj.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexVarChildObj : apexStatementObj.getChildrenList()) {
                        if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
                            if (ApexUtility.isNewObjectCreated(apexVarChildObj)) {
                                apexViolationsList.add(apexStatementObj);
                            }
                        }
                    }

                }
            }
        } else {
            // Any other statement kind is passed on, and only loops, try statements and if
            // statements are searched further.
            isObjectCreationLoopOfMethodChildrenBody(apexStatementObj);
        }
    }

   /**
     * Check object creation for() , while(), and dowhile() in children body of method
     * @param ApexCodeObject apexStatementObj 
     */

    public void isObjectCreationLoopOfMethodChildrenBody(final ApexCodeObject apexStatementObj) {
        // Statements of other kinds end the search here without a finding.
        if (apexStatementObj instanceof ApexLoop) {
            isObjectCreatedInLoopBody((ApexLoop) apexStatementObj);
        } else if (apexStatementObj instanceof ApexTryStatement) {
            isObjectCreatedInLoopOfTryStatement((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isObjectCreatedInLoopOfIfStatement((ApexIfStatement) apexStatementObj);
        } 
    }
    
    /**
     * Check object creation of for() , while(), and dowhile() error in Loop body 
     * @param ApexLoop apexLoopObject 
     */
    public void isObjectCreatedInLoopBody(final ApexLoop apexLoopObject) {
        // A nested loop is searched with the same two-level walk, so object creation at any
        // nesting depth of loops is reported for the outer loop.
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {
        	checkObjectCreationInLoop(apexLoopObject);
        }
    }


   /**
     * Check object creation of for() , while(), and dowhile() error in TryStatement
     * @param ApexTryStatement apexTryObject 
     */
    public void isObjectCreatedInLoopOfTryStatement(final ApexTryStatement apexTryObject) {
        // The try body, each catch and the finally part are all searched in turn and all add to
        // the same list.
        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {
            checkObjectCreationInLoop(apexTryObject);
        }
        if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                checkObjectCreationInLoop(catchStatments);
            }
        } 
        if (apexTryObject.getFinallyStatement() != null) {
            checkObjectCreationInLoop(apexTryObject.getFinallyStatement());
        }
    }


   /**
     * Check object creation of for() , while(), and dowhile() error in If statements
     * @param ApexIfStatement apexIfStatement 
     */
    public boolean isObjectCreatedInLoopOfIfStatement(final ApexIfStatement apexIfStatement) {
        // Only the true branch and the else branch children are searched; the caller in this class
        // uses apexViolationsList, not the returned flag.
        boolean isNewObjectPresent = false;
        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {
            for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {
                if (apexStatement instanceof ApexIfTrueStatement) {
                    checkObjectCreationInLoop(apexStatement);
                } 
                if (apexStatement instanceof ApexElseStatement) {
                    checkObjectCreationInLoop(apexStatement);
                }
            }
        }
        return isNewObjectPresent;
    }


   /**
     * Check sql query used in loop
     * and check call database calls used in loop
     */
    public boolean isSOQLInLoop() {
        // Looks only at statements directly inside the loop's blocks; nested loops, if branches
        // and try parts are not searched by this rule.
        boolean isSQLInLoop = false;
        LOGGER.info("Rule : NoSOQL in loop");
        LOGGER.info("File name ---------" + getParentName());
        LOGGER.info("Line no ---------" + getStartPosition());

        if (getChildrenList() != null) {
            for (ApexCodeObject apexBlock : getChildrenList()) {
            	if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {
                        // Query and execute statements count directly; the scan goes on after a
                        // match, but the flag never goes back to false.
                        if (apexStatementObj instanceof ApexDatabaseQueryStatement) {
                            isSQLInLoop = true;
                        } else if (apexStatementObj instanceof ApexDatabaseExecuteStatement) {
                            isSQLInLoop = true;
                        } else if (ApexVariableStatement.class.isInstance(apexStatementObj)) {
                            // A declaration counts when one of its direct children is a query
                            // statement; break only leaves this inner child scan.
                            if (apexStatementObj.getChildrenList() != null
                                    && apexStatementObj.getChildrenList().size() > 0) {
                                for (ApexCodeObject apexVarChildObj : apexStatementObj.getChildrenList()) {
                                    if (ApexDatabaseQueryStatement.class.isInstance(apexVarChildObj)) {
                                        isSQLInLoop = true;
                                        break;
                                    }
                                }

                            }
                        } else if (ApexAssignmentStatement.class.isInstance(apexStatementObj)) {
                            // Assignments are treated like declarations: a query as a direct child
                            // marks the loop.
                            if (apexStatementObj.getChildrenList() != null
                                    && apexStatementObj.getChildrenList().size() > 0) {
                                for (ApexCodeObject apexAssignChildObj : apexStatementObj.getChildrenList()) {
                                    if (ApexDatabaseQueryStatement.class.isInstance(apexAssignChildObj)) {
                                        isSQLInLoop = true;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                } 
            }  
        }
        return isSQLInLoop;
    }
    
    

   /**
     * Check nested for() , while(), and dowhile() loops
     * @param maxLoopCount the nesting depth from which a violation is reported
     */
    public boolean isNestedLoopExits(final String maxLoopCount) {
        LOGGER.info("Rule : Avoid three or more nested loops ");
        LOGGER.info("File name ---------" + getParentName());
        LOGGER.info("Line no ---------" + getStartPosition());
        // The count starts at 2 for this loop plus one inner loop; it is raised only when an inner
        // loop itself holds a loop. Trace: this { L1 { L2 { } } } gives loopCount 3, so
        // maxLoopCount "3" is met, while this { L1 { } } leaves it at 2.
        boolean isNestedLoopExist = false;
        // Both static fields are reset here, before each run, because the recursive walk only ever
        // raises loopCount and would otherwise keep a result from another loop.
        loopCount = 2;
        loopDepth = 2;
        if (getChildrenList() != null) {
            isNestedLoopExistInLoop(this);
            // maxLoopCount must be a decimal integer text, or Integer.valueOf throws; a value of 2
            // or less is met by any loop with children, since the count never falls below 2.
            if (getLoopCount() >= Integer.valueOf(maxLoopCount)) {
                isNestedLoopExist = true;
            } 
        }
        return isNestedLoopExist;
    }

   /**
     * Check if nested for() , while(), and dowhile() loops exist for for() , while(), and dowhile() loop
     * @param apexLoopObj the loop
     */
    public boolean isNestedLoopExistInLoop(final ApexCodeObject apexLoopObj) {
        // Walks the blocks of the given object at the current loopDepth; try statements and if
        // statements pass back into this method for their parts, so loops inside them count at the
        // same depth as loops directly in the body.
        boolean isNestedLoopExist = false;
        if (apexLoopObj.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexLoopObj.getChildrenList()) {
            	if (apexBlock != null && apexBlock.getChildrenList() != null) {
                    for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {
                        if (apexStatementObj instanceof ApexLoop) {
                            // The depth goes up only when the inner loop has a loop of its own
                            // inside it. The recursion then goes one level down, so each further
                            // level of nesting adds 1, and loopCount keeps the deepest level.
                            if (isLoopExistInLoopBody((ApexLoop) apexStatementObj)) {
                                loopDepth++;
                                setLoopCount(Math.max(getLoopCount(), loopDepth));
                                isNestedLoopExistInLoop((ApexLoop) apexStatementObj);
                                loopDepth--;
                            }
                        } else {
                            // Non-loop statements are handed on so that loops inside try or if
                            // parts are still found and measured.
                            isNestedLoopExistInLoopChildrenBody(apexStatementObj);
                        }
                    }
                }
                
            }
        }
       
        return isNestedLoopExist;
    }


   /**
     * Check nested for() , while(), and dowhile() loops in children body for for() , while(), 
     * and dowhile() loops
     * @param ApexCodeObject apexStatementObj 
     */
    public boolean isNestedLoopExistInLoopChildrenBody(final ApexCodeObject apexStatementObj) {
        boolean isNestedLoopExist = false;
        // Only try and if statements are searched further; other statements yield false.
        if (apexStatementObj instanceof ApexTryStatement) {
            isNestedLoopExist = isLoopExistInTryBody((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isNestedLoopExist = isLoopExistInIfElseBody(apexStatementObj);
        } 
        return isNestedLoopExist;
    }
    
    /**
     * Check if nested for() , while(), and dowhile() loops exist in loops
     * @param ApexCodeObject apexLoopObject 
     */
    public boolean isLoopExistInLoopBody(final ApexCodeObject apexLoopObject) {
        // Answers whether the given loop holds any loop at all, directly in a block or inside try
        // or if parts at any depth; it does not change loopCount or loopDepth.
        boolean isNestedLoopExist = false;
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexLoopObject.getChildrenList()) {
            	if (apexBlock != null && apexBlock.getChildrenList() != null) {
            	    for (ApexCodeObject apexCodeObject : apexBlock.getChildrenList()) {
                        // break only leaves the statement scan of this block; later blocks are
                        // still visited, but the result stays true.
                        if (apexCodeObject instanceof ApexLoop) {
                            isNestedLoopExist = true;
                            break;
                        } else if (isNestedLoopExistInNestedLoopChildrenBody(apexCodeObject)) {
                            isNestedLoopExist = true;
                            break;
                        }
                    }
                }
            }
        }
        return isNestedLoopExist;
    }


   /**
     * Check if nested for() , while(), and dowhile() loops exist in Try Statement
     * @param ApexTryStatement apexStatementObj 
     */
    public boolean isLoopExistInTryBody(final ApexTryStatement apexStatementObj) {
        // The try body, each catch and the finally part are walked with the depth-tracking walk,
        // so loops inside any of them count at the caller's depth.
        boolean isNestedLoopExist = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            if (isNestedLoopExistInLoop(apexStatementObj)) {
                isNestedLoopExist = true;
                return isNestedLoopExist;
            }
        }
        // Each catch is walked in order, and a true result from one of them ends the method early.
        if (apexStatementObj.getCatchStatementList() != null
                && apexStatementObj.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexStatementObj.getCatchStatementList()) {
                if (isNestedLoopExistInLoop(catchStatments)) {
                    isNestedLoopExist = true;
                    return isNestedLoopExist;
                }
            }
        }
        // The finally part's result replaces the flag, which is still false at this point if no
        // earlier part returned.
        if (apexStatementObj.getFinallyStatement() != null) {
            isNestedLoopExist = isNestedLoopExistInLoop(apexStatementObj.getFinallyStatement());
        }
        return isNestedLoopExist;
    }


   /**
     * Check if nested for() , while(), and dowhile() loops exist 
     * in If else statement
     * @param ApexCodeObject apexStatementObj 
     */
    public boolean isLoopExistInIfElseBody(final ApexCodeObject apexStatementObj) {
        // Only the true and else branches are searched, each through the depth-tracking walk;
        // branches with no children are skipped.
        boolean isNestedLoopExist = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            for (ApexCodeObject apexStatement : apexStatementObj.getChildrenList()) {
                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (isNestedLoopExistInLoop(apexStatement)) {
                            isNestedLoopExist = true;
                            break;
                        }
                    }

                } 
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (isNestedLoopExistInLoop(apexStatement)) {
                            isNestedLoopExist = true;
                            break;
                        }
                    }

                }
            }
        }
        return isNestedLoopExist;
    }


   /**
     * Check if nested for() , while(), and dowhile() loops 
     * exist children body of loop exists in for() , while(), and dowhile() loops
     * @param ApexCodeObject apexStatementObj 
     */
    public boolean isNestedLoopExistInNestedLoopChildrenBody(final ApexCodeObject apexStatementObj) {
        // Same dispatch as isNestedLoopExistInLoopChildrenBody, but it only detects loops and
        // leaves the depth counters alone.
        boolean isNestedLoopExist = false;
        if (apexStatementObj instanceof ApexTryStatement) {
            isNestedLoopExist = isLoopExistInNestedTryBody((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isNestedLoopExist = isLoopExistInNestedIfElseBody(apexStatementObj);
        }
        return isNestedLoopExist;
    }


   /**
     * Check if nested for() , while(), and dowhile() loops exist in Try Statement
     * @param ApexTryStatement apexStatementObj 
     */
    public boolean isLoopExistInNestedTryBody(final ApexTryStatement apexStatementObj) {
        // Every part is searched without stopping early, and the results are combined with OR, so
        // a loop in any one of them gives true.
        boolean isNestedLoopExist = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            if (isLoopExistInLoopBody(apexStatementObj)) {
                isNestedLoopExist = true;
            }
        }
        if (apexStatementObj.getCatchStatementList() != null
                && apexStatementObj.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexStatementObj.getCatchStatementList()) {
                if (isLoopExistInLoopBody(catchStatments)) {
                    isNestedLoopExist = true;
                }
            }
        }
        if (apexStatementObj.getFinallyStatement() != null) {
            // |= keeps a true found in the body or a catch, so a finally part with no loop cannot
            // clear it.
            isNestedLoopExist |= isLoopExistInLoopBody(apexStatementObj.getFinallyStatement());
        }
        return isNestedLoopExist;

    }


   /**
     * Check if nested for() , while(), and dowhile() loops 
     * exist in If else statement
     * @param ApexCodeObject apexStatementObj 
     */
    public boolean isLoopExistInNestedIfElseBody(final ApexCodeObject apexStatementObj) {
        // Stops at the first branch that holds a loop; a branch with an empty children list is
        // skipped.
        boolean isNestedLoopExist = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            for (ApexCodeObject apexStatement : apexStatementObj.getChildrenList()) {
                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (isLoopExistInLoopBody(apexStatement)) {
                            isNestedLoopExist = true;
                            break;
                        }
                    }

                } 
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (isLoopExistInLoopBody(apexStatement)) {
                            isNestedLoopExist = true;
                            break;
                        }
                    }

                }
            }
        }
        return isNestedLoopExist;

    }


   /**
     * Check if { } curly braces are used in for(), while(), and do while() loop body
     */
    public boolean isCurlyBraceNotExist() {
        // A loop with a null children list yields false; a loop whose blocks are all empty yields
        // true, because no brace element is found.
        boolean isCurlyBraceNotExist = false;
        if (getChildrenList() != null) {
            if (!isCurlyBraceExist(this)) {
                isCurlyBraceNotExist = true;
            }
        }
        return isCurlyBraceNotExist;
    }

    public boolean isCurlyBraceExist(final ApexCodeObject apexStmtObj) {
    	boolean isCurlyBraceExist = false;
        if (apexStmtObj.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexStmtObj.getChildrenList()) {
            	 // Only statements directly in a block are checked, so a brace element inside a
            	 // nested statement does not count.
            	 if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {
            		 for (ApexCodeObject apexCodeObj : apexBlock.getChildrenList()) {
            			 if (apexCodeObj instanceof ApexCurlyBraceElement) {
                             isCurlyBraceExist = true;
                             break;
                         }
            		 }
                 }
            }
        }
        return isCurlyBraceExist;
    }


   /**
     * Check for() , while(), and dowhile() loop which is used to add elements to a list
     */
    public boolean isLoopUsedToAddElementsToLst() {
        LOGGER.info("Rule : Avoid for loop to just add elements  to collection ");
        LOGGER.info("File name ---------" + getParentName());
        LOGGER.info("Line no ---------" + getStartPosition());
        // The loop is reported when every statement in its body, apart from braces and non-return
        // expressions, is counted as part of an add call.
        boolean isLoopUsedToAddElementsToLst = false;
        boolean isValidLoopToCheckVio = true;
        int stmtCount = 0;
        int childrenListSize = 0;
        boolean addMethodFound = false;
        List<Long> metInvokeStmtLineNo = new ArrayList<Long>();
        // A loop with no iterator is always checked; the iterator text is compared ignoring case
        // against the four trigger collections.
        if (this.getApexIterator() != null) {
            String itrObject = this.getApexIterator().getOn();
            if ("Trigger.New".equalsIgnoreCase(itrObject) || "Trigger.Old".equalsIgnoreCase(itrObject)
                    || "Trigger.newMap".equalsIgnoreCase(itrObject) || "Trigger.oldMap".equalsIgnoreCase(itrObject)) {
                isValidLoopToCheckVio = false;
            }
        }
        if (isValidLoopToCheckVio) {
            if (this.getChildrenList() != null && this.getChildrenList().size() > 0) {
                for (ApexCodeObject apexBlock : this.getChildrenList()) {
                	if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {
                		// childrenListSize is overwritten for each non-empty block while stmtCount
                		// keeps adding up, so with several blocks the final test compares the last
                		// block's size with the count from all blocks.
                		childrenListSize = apexBlock.getChildrenList().size();
                		for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
                            if (ApexMethodInvocationStatement.class.isInstance(apexStatement)) {
                                // Each add call counts once; it counts one more time when an
                                // earlier method call was recorded at the same start position, as
                                // for calls chained on one line.
                                if (ApexUtility.isAddMetInvokeStmt(((ApexMethodInvocationStatement) apexStatement).getMethodName())) {
                                    stmtCount++;
                                    if (metInvokeStmtLineNo.indexOf(apexStatement.getStartPosition()) > -1) {
                                        stmtCount++;
                                    }
                                    metInvokeStmtLineNo.add(Long.valueOf(apexStatement.getStartPosition()));
                                } else if (metInvokeStmtLineNo.indexOf(apexStatement.getStartPosition()) > -1) {
                                    stmtCount++;
                                } else {
                                    metInvokeStmtLineNo.add(Long.valueOf(apexStatement.getStartPosition()));
                                } 
                            } else if (ApexExpressionStatement.class.isInstance(apexStatement)) {
                                // Expression statements other than return are removed from the
                                // total; a return stays in the total but is never counted, so it
                                // prevents a match.
                                if (((ApexExpressionStatement) apexStatement).getKey() != null) {
                                    if (!ExpressionKeys.RETURN.name().equalsIgnoreCase(
                                            ((ApexExpressionStatement) apexStatement).getKey().name())) {
                                        childrenListSize --;
                                    }
                                }
                            } else if (ApexCurlyBraceElement.class.isInstance(apexStatement)) {
                                // Brace elements are removed from the total; any other statement
                                // kind stays in it uncounted and so prevents a match. Trace:
                                // brace, add call, brace gives a size of 3, minus 2 braces, which
                                // equals the count of 1, so the result is true.
                                childrenListSize --;
                            }
                        }
                	}
                    
                }
            } 
            // The childrenListSize > 0 test keeps a body made only of braces or non-return
            // expressions from matching with both values at 0.
            if (childrenListSize > 0 && childrenListSize == stmtCount) {
                isLoopUsedToAddElementsToLst = true;
            }
        }
        
        return isLoopUsedToAddElementsToLst;

    }



   /**
     * Check describe calls in loop
     */
    public boolean isDescribeCallUsedInLoop() {
        LOGGER.info("Rule : Avoid Describe calls inside for loop ");
        LOGGER.info("File name ---------" + getParentName());
        LOGGER.info("Line no ---------" + getStartPosition());
        boolean isDescribeCallUsedInLoop = false;

        // The search covers this loop's blocks and any try or if parts inside them.
        if (chekDescribeCallUsedInLoop(this)) {
            isDescribeCallUsedInLoop = true;
        }
        return isDescribeCallUsedInLoop;
    }

   /**
     * Check describe calls in loop
     */
    private boolean chekDescribeCallUsedInLoop(final ApexCodeObject apexCodeObj) {
        // Nested ApexLoop statements take the last branch and are not searched, since that branch
        // only follows try and if statements.
        boolean isDescribeCallUsedInLoop = false;
        if (apexCodeObj.getChildrenList() != null && apexCodeObj.getChildrenList().size() > 0) {
            for (ApexCodeObject apexBlock : apexCodeObj.getChildrenList()) {
            	if (apexBlock != null && apexBlock.getChildrenList() != null) {
            		for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
                        // Declarations are tested with their right-hand expression plus the
                        // element and other data types of the declared variable.
                        if (ApexVariableStatement.class.isInstance(apexStmt)) {
                            if (ApexUtility.isGovernLimitCall(((ApexVariableStatement) apexStmt).getRhsExpr(),
                                    ((ApexVariableStatement) apexStmt).getCollElementsDataType(),
                                    ((ApexVariableStatement) apexStmt).getOtherDataType())) {
                                isDescribeCallUsedInLoop = true;
                                break;
                            }
                        } else if (ApexAssignmentStatement.class.isInstance(apexStmt)) {
                            // Assignments use the one-argument form of isGovernLimitCall, with the
                            // right-hand expression only.
                            if (ApexUtility.isGovernLimitCall(((ApexAssignmentStatement) apexStmt).getRhsExpr())) {
                                isDescribeCallUsedInLoop = true;
                                break;
                            }
                        } else {
                            // break here and above only leaves the statement scan of one block;
                            // later blocks are still visited, but the flag stays true.
                            if (checkDescribeCallInLoopChildrenBody(apexStmt)) {
                                isDescribeCallUsedInLoop = true;
                                break;
                            }
                        }
                    }
            	}
                
            }
        }
        return isDescribeCallUsedInLoop;
    }


    
   /**
     * Check for Describe calls in children body of loop statements
     * @param ApexCodeObject apexStatementObj 
     */
    private boolean checkDescribeCallInLoopChildrenBody(final ApexCodeObject apexStatementObj) {
        boolean isDescribeCallUsed = false;
        // Only try and if statements are searched further; any other statement gives false.
        if (apexStatementObj instanceof ApexTryStatement) {
            isDescribeCallUsed = isDescribeCallUsedInTryBody((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isDescribeCallUsed = isDescribeCallUsedInIfElseBody(apexStatementObj);
        }
        return isDescribeCallUsed;
    }
    
   /**
     * Check for Describe calls  if else
     * @param ApexCodeObject apexStatementObj 
     */
    public boolean isDescribeCallUsedInIfElseBody(final ApexCodeObject apexStatementObj) {
        // Only true and else branches with at least one child are searched, each with the same
        // block walk used for the loop itself.
        boolean isDescribeCallUsed = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            for (ApexCodeObject apexStatement : apexStatementObj.getChildrenList()) {
                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (chekDescribeCallUsedInLoop(apexStatement)) {
                            isDescribeCallUsed = true;
                            break;
                        }
                    }

                } 
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        if (chekDescribeCallUsedInLoop(apexStatement)) {
                            isDescribeCallUsed = true;
                            break;
                        }
                    }

                }
            }
        }
        return isDescribeCallUsed;
    }
    
    public boolean isDescribeCallUsedInTryBody(final ApexTryStatement apexStatementObj) {
        // The try body's result is kept, the catches return at the first one that matches, and the
        // finally part is combined with OR so it cannot clear an earlier match.
        boolean isDescribeCallUsed = false;
        if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {
            if (chekDescribeCallUsedInLoop(apexStatementObj)) {
                isDescribeCallUsed = true;
            }
        }
        if (apexStatementObj.getCatchStatementList() != null
                && apexStatementObj.getCatchStatementList().size() > 0) {
            // Each catch part is searched with the same block walk as the loop body.
            for (ApexCodeObject catchStatments : apexStatementObj.getCatchStatementList()) {
                if (chekDescribeCallUsedInLoop(catchStatments)) {
                    isDescribeCallUsed = true;
                    return isDescribeCallUsed;
                }
            }
        }
        if (apexStatementObj.getFinallyStatement() != null) {
            // |= keeps a match from the try body when the finally part has none.
            isDescribeCallUsed |= chekDescribeCallUsedInLoop(apexStatementObj.getFinallyStatement());
        }

        return isDescribeCallUsed;
    }
}
