/*
 * Models one parsed Apex method as a node in a tree of ApexCodeObject and runs style and
 * test-quality rule checks over its body. Most walks share one shape: the method's children are
 * blocks, each block's children are statements, and nested loops, try statements (body, catch
 * list, finally), if statements (ApexIfTrueStatement and ApexElseStatement children) and
 * System.runAs blocks are entered by calling the walk again on them. Most checks return a boolean
 * and leave details in instance fields, such as violation lists and line positions, so a check
 * must run before its getter is read. The counters returnExpreCount, ccnValue and
 * multVariableExpreCount are static and shared by every instance, and two checks reset and then
 * read lists that ApexUtility holds through static accessors.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexConstants;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Inherits the tree plumbing it relies on (children, parent, start position, modifiers and the
 * comment, brace and empty line number sources) and adds method facts plus the rule checks that
 * read them.
 */
public class ApexMethod extends ApexCompilationUnit {


    /**
     * Backing field for getName and setName, which override the inherited accessors so the method
     * name is kept here.
     */
    private String sName ;

    /**
     * Stays null until the first addException call, so getExceptionsList returns null for a method
     * that declared none.
     */
    private List<String> exceptionsList = null;

    /**
     * Return type as a DataTypes constant; isTryCatchNotExist hands it, together with
     * otherReturnTypeValue, to ApexUtility.isConstructorMethod.
     */
    private DataTypes sReturnType;

    private String otherReturnTypeValue ;

    /**
     * Raw parameter text kept as one string rather than a list. Checks split it on
     * ApexConstants.COMMA to count parameters, look for single quotes in it, or hand it to
     * ApexUtility.isParameterReassigned. It is null until setParametersList is called.
     */
    private String parametersList = null;

    /**
     * Gates the test-only rules: isAssertNotUsedInTestClass, isTestMethodHasSysRunAs,
     * isAssertMethodAfterTestStop, isTestDataUtilityClassUsed, isTestDataCreationBeforeTestStart,
     * isMethodHavingUserInSysRunAs and isTestMethodHasSameDMLStmts all return false while it is
     * false.
     */
    private boolean isTestMethod = false;

    /**
     * Annotations attached to the method; isDocumentPresentForMethod uses their start positions to
     * look above an annotation on the line just before the method.
     */
    private List<ApexAnnotaion> apexAnnotationList ;

    private ApexBlock body;

    private Long parameterReassignStartPos;

    /**
     * Position of the last pagereference invocation examined by isURLHardCoded; it is written
     * whether or not that call's argument held a literal.
     */
    private Long hardCodedUrlStartPos;

    /**
     * Written by isNullExists with the start of the first if condition that
     * ApexUtility.isNullCheckExists rejects; left as it was when every condition passes.
     */
    private Long ifConditionStartPos ;



    /**
     * Filled by the private isTestDataUtilityClassUsed: each qualifying statement maps to its
     * start position, and the map is recreated on every call.
     */
    Map<ApexCodeObject, Long> testDataUtilityClassMap = null;

    /**
     * Same positions as testDataUtilityClassMap in statement order;
     * getTestDataUtilityClassLineNumbers returns it, and it is null until that rule has run once
     * on a test method.
     */
    List<Long> testDataUtilityClassLineNumbers = null;


    /**
     * Static, so one counter is shared by every ApexMethod; isMultipleExitPointExists zeroes it
     * before counting and reads it afterwards, so the reset has to precede the walk.
     */
    private static int returnExpreCount = 0 ;

    /**
     * Start position of the most recent invocation whose name matches ApexConstants.TEST_STOPTEST,
     * recorded by the assert-ordering walk.
     */
    private Long stopTestLineNumber;

    /**
     * Start position of the most recent assert expression seen by the assert-ordering walk;
     * compared with stopTestLineNumber after each statement.
     */
    private  Long assrtLineNumber;

    /**
     * Static and shared across all instances; in this class it is only read and written through
     * its two accessors.
     */
    private static  int multVariableExpreCount = 0 ;

    /**
     * Static complexity accumulator shared across all instances; calculateCCN sets it to 1 and
     * compueteCCNVlaue adds to it, so the value returned is the one read right after that walk.
     */
    private static  int ccnValue = 0 ;

    /**
     * Positions of user inserts flagged by isMethodHavingUserInSysRunAs; that rule clears and
     * refills the list each time it runs.
     */
    public List<Long> getSysRunAsDBvoilationLineNumber() {
        return sysRunAsDBvoilationLineNumber;
    }

    /**
     * @return the ccnValue
     */
    public static int getCcnValue() {
        return ccnValue;
    }

    /**
     * @param ccnValue the ccnValue to set
     */
    public static void setCcnValue(int ccnValue) {
        ApexMethod.ccnValue = ccnValue;
    }

    /**
     * Assignments that reassign a parameter; isReassignParameter replaces it with a new list
     * before each walk so earlier findings do not carry over.
     */
    private List<ApexCodeObject> apexViolationsList  = new ArrayList<>();

    /**
     * Receives ApexUtility's list after isVariableNotInitialzed finds something; when nothing is
     * found it keeps whatever it held before.
     */
    private List<ApexCodeObject> varUnInitlisedViolationsList = new ArrayList<>();

    /**
     * Receives ApexUtility's list after isMethodVarUnused finds something; when nothing is found
     * it keeps whatever it held before.
     */
    private List<ApexCodeObject> varUnUsedViolationsList = new ArrayList<>();

    /**
     * Top-level variable statements whose name is declared again elsewhere in the method;
     * isVariableOverriddenWithinMethod appends to it without clearing it first.
     */
    private List<ApexCodeObject> varOverridenViolationsList = new ArrayList<>();

    /**
     * Assert positions that come before Test.stopTest; isAssertMethodAfterTestStop replaces it
     * with a new list on every run.
     */
    private List<Long> assertAfterTestStartViolationsList = new ArrayList<>() ;

    /**
     * Variable-declaration positions that come after Test.startTest;
     * isTestDataCreationBeforeTestStart replaces it with a new list on every run.
     */
    private  List<Long> testCreationBeforeTestStartViolationsList = new ArrayList<>();

    private boolean isConstructorMethod = false;

    /**
     * @return the conditionOperViolationList
     */
    public List<ApexCodeObject> getConditionOperViolationList() {
        return conditionOperViolationList;
    }

    /**
     * @param conditionOperViolationList the conditionOperViolationList to set
     */
    public void setConditionOperViolationList(
            List<ApexCodeObject> conditionOperViolationList) {
        this.conditionOperViolationList = conditionOperViolationList;
    }



    /**
     * Null until isConditionConstainsEqualsOperator runs; that method replaces it with a new list
     * and the walk appends flagged conditions to it.
     */
    private List<ApexCodeObject> conditionOperViolationList = null ;


    /**
     * @return the apexMethodVarStmtList
     */
    public List<ApexVariableStatement> getApexMethodVarStmtList() {
        return apexMethodVarStmtList;
    }

    /**
     * @param apexMethodVarStmtList the apexMethodVarStmtList to set
     */
    public void setApexMethodVarStmtList(
            List<ApexVariableStatement> apexMethodVarStmtList) {
        this.apexMethodVarStmtList = apexMethodVarStmtList;
    }


    /**
     * Rebuilt by getVariableStatementList on every call, so a list supplied through the setter is
     * replaced the next time that method runs.
     */
    private List<ApexVariableStatement> apexMethodVarStmtList = null;


    public List<ApexCodeObject> getVarUnInitlisedViolationsList() {
        return varUnInitlisedViolationsList;
    }

    public void setVarUnInitlisedViolationsList(List<ApexCodeObject> varUnInitlisedViolationsList) {
        this.varUnInitlisedViolationsList = varUnInitlisedViolationsList;
    }



    public String getOtherReturnTypeValue() {
        return otherReturnTypeValue;
    }

    /**
     * @param otherReturnTypeValue the otherReturnTypeValue to set
     */
    public void setOtherReturnTypeValue(String otherReturnTypeValue) {
        this.otherReturnTypeValue = otherReturnTypeValue;
    }


    public List<ApexCodeObject> getVarOverridenViolationsList() {
        return varOverridenViolationsList;
    }

    public void setVarOverridenViolationsList(
            List<ApexCodeObject> varOverridenViolationsList) {
        this.varOverridenViolationsList = varOverridenViolationsList;
    }

    /**
     * @return the varUnUsedViolationsList
     */
    public List<ApexCodeObject> getVarUnUsedViolationsList() {
        return varUnUsedViolationsList;
    }

    /**
     * @param varUnUsedViolationsList the varUnUsedViolationsList to set
     */
    public void setVarUnUsedViolationsList(
            List<ApexCodeObject> varUnUsedViolationsList) {
        this.varUnUsedViolationsList = varUnUsedViolationsList;
    }


    /**
     * @return the isConstructorMethod
     */
    public boolean isConstructorMethod() {
        return isConstructorMethod;
    }

    /**
     * @param isConstructorMethod the isConstructorMethod to set
     */
    public void setConstructorMethod(boolean isConstructorMethod) {
        this.isConstructorMethod = isConstructorMethod;
    }

    /**
     * @return the returnExpreCount
     */
    public static int getReturnExpreCount() {
        return returnExpreCount;
    }

    /**
     * @param ReturnExprtCount the returnExpreCount to set
     */
    public static void setReturnExpreCount(int ReturnExprtCount) {
        ApexMethod.returnExpreCount = ReturnExprtCount;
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
    public void setApexViolationsList(List<ApexCodeObject> apexViolationsList) {
        this.apexViolationsList = apexViolationsList;
    }


    /**
     * @return the ifConditionStartPos
     */
    public Long getIfConditionStartPos() {
        return ifConditionStartPos;
    }

    /**
     * @param ifConditionStartPos the ifConditionStartPos to set
     */
    public void setIfConditionStartPos(Long ifConditionStartPos) {
        this.ifConditionStartPos = ifConditionStartPos;
    }


    /**
     * @return the parameterReassignStartPos
     */
    public Long getParameterReassignStartPos() {
        return parameterReassignStartPos;
    }

    /**
     * @param parameterReassignStartPos the parameterReassignStartPos to set
     */
    public void setParameterReassignStartPos(Long parameterReassignStartPos) {
        this.parameterReassignStartPos = parameterReassignStartPos;
    }


    /**
     * @return the hardCodedUrlStartPos
     */
    public Long getHardCodedUrlStartPos() {
        return hardCodedUrlStartPos;
    }

    /**
     * @param hardCodedUrlStartPos the hardCodedUrlStartPos to set
     */
    public void setHardCodedUrlStartPos(Long hardCodedUrlStartPos) {
        this.hardCodedUrlStartPos = hardCodedUrlStartPos;
    }

    /**
     * @return the assertAfterTestStartViolationsList
     */
    public List<Long> getAssertAfterTestStartViolationsList() {
        return assertAfterTestStartViolationsList;
    }

    /**
     * @param assertAfterTestStartViolationsList the assertAfterTestStartViolationsList to set
     */
    public void setAssertAfterTestStartViolationsList(
            List<Long> assertAfterTestStartViolationsList) {
        this.assertAfterTestStartViolationsList = assertAfterTestStartViolationsList;
    }


    /**
     * @return the testCreationBeforeTestStartViolationsList
     */
    public List<Long> getTestCreationBeforeTestStartViolationsList() {
        return testCreationBeforeTestStartViolationsList;
    }

    /**
     * @param testCreationBeforeTestStartViolationsList the testCreationBeforeTestStartViolationsList to set
     */
    public void setTestCreationBeforeTestStartViolationsList(
            List<Long> testCreationBeforeTestStartViolationsList) {
        this.testCreationBeforeTestStartViolationsList = testCreationBeforeTestStartViolationsList;
    }

    @Override
    public String getName() {
        return sName ;
    }

    @Override
    public void setName(String p_sName) {
        sName = p_sName;
    }


    public List<String> getExceptionsList() {
        return exceptionsList;
    }

    /**
     * Creates the list on first use; duplicates are kept and the order of calls is preserved.
     */
    public void addException(String p_sException) {
        if (exceptionsList == null)
            exceptionsList = new ArrayList<> ();

        exceptionsList.add(p_sException);
    }

    public DataTypes getReturnType() {
        return sReturnType;
    }

    public void setReturnType(DataTypes p_sReturnType) {
        sReturnType = p_sReturnType;
    }

    public ApexBlock getBody() {
        return body;
    }

    public String getParametersList() {
        return parametersList;
    }

    public void setParametersList(String parametersList) {
        this.parametersList = parametersList;
    }


    public void setBody(ApexBlock body) {
        this.body = body;
    }

    public boolean isTestMethod() {
        return isTestMethod;
    }

    public void setTestMethod(boolean isTestMethod) {
        this.isTestMethod = isTestMethod;
    }

    public List<ApexAnnotaion> getApexAnnotationList() {
        return apexAnnotationList;
    }

    public void setApexAnnotationList(List<ApexAnnotaion> apexAnnotationList) {
        this.apexAnnotationList = apexAnnotationList;
    }


    /**
     * Walks up the parent chain starting from the direct parent and returns the nearest ApexClass;
     * returns null when the chain ends without one.
     */
    public ApexClass getEnclClass() {

        ApexCodeObject m_parentObject = getParentCodeObject() ;

        while (m_parentObject != null) {
            if (m_parentObject instanceof ApexClass)
                return (ApexClass)m_parentObject ;

            m_parentObject = m_parentObject.getParentCodeObject() ;
        }
        return null ;
    }

    /**
     * Delegates to ApexUtility.isSingleQuotePresent on the raw parameter text, so the answer
     * depends only on that utility's reading of the string.
     */
    public boolean isArgumentsContainsStringLiteral() {
        return ApexUtility.isSingleQuotePresent(parametersList);
    }

    /**
     * Returns true when at least one assignment anywhere the walk reaches (top level, loops,
     * try/catch/finally, if branches, System.runAs blocks) is reported by
     * ApexUtility.isParameterReassigned; the matching statements are left in apexViolationsList
     * for the caller.
     */
    public boolean isReassignParameter() {

        boolean isReassignParameter = false;

        LOGGER.info("Rule : Avoid reasign parameter");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        // A new list per run so the result and getApexViolationsList reflect only this walk.
        apexViolationsList = new ArrayList<>();

        // The recursive walk iterates getChildrenList without its own null check, so this guard
        // keeps a method without children from throwing.
        if (null != getChildrenList() && getChildrenList().size() > 0) {
            checkIsParameterResignedInBody(this, parametersList);
        }

        if (apexViolationsList.size() > 0) {
            isReassignParameter = true;
        }

        return isReassignParameter;

    }


    /**
     * Two-level walk used for the method and every nested body: the object's children are blocks
     * and each block's children are statements. Callers guard getChildrenList against null because
     * the outer loop here does not.
     */
    public void checkIsParameterResignedInBody(ApexCodeObject apexStatementObjct,String parameters) {

        for (ApexCodeObject apexBlock : apexStatementObjct.getChildrenList()) {

            // Null or empty blocks are skipped rather than treated as errors.
            if (null != apexBlock && null != apexBlock.getChildrenList()
                    && apexBlock.getChildrenList().size() > 0) {

                for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                    // Assignments are tested directly and then skipped with continue, so they
                    // never reach the nested-structure dispatcher.
                    if (apexStatementObj instanceof ApexAssignmentStatement) {

                        if (ApexUtility.isParameterReassigned(apexStatementObj,parametersList)) {
                            apexViolationsList.add(apexStatementObj);

                        }
                        continue;
                    }
                    else
                        isReassignParameterInMethodChildrenBody(apexStatementObj, parametersList);

                }
            }
        }
    }


    /**
     * Routes a statement to the handler for its kind; statements that are none of loop, try, if or
     * System.runAs are ignored, which ends the recursion at leaf statements.
     */
    public void isReassignParameterInMethodChildrenBody(
            ApexCodeObject apexStatementObj, String parameters) {

        if (apexStatementObj instanceof ApexLoop) {

            isParameterResignedInLoop(
                    (ApexLoop) apexStatementObj, parameters);
        } else if (apexStatementObj instanceof ApexTryStatement) {
            isParameterResignedInTryStatement(
                    (ApexTryStatement) apexStatementObj, parameters);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isParameterResignedInIfStatement(
                    (ApexIfStatement) apexStatementObj, parameters);
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {
            isParamResignedInSysRunAsBlock(
                    (ApexSystemRunAsBlock)apexStatementObj, parameters);
        }

    }

    public void isParameterResignedInLoop(ApexLoop apexLoopObject, String parameter) {

        // A loop body has the same block shape as the method, so the same walk is reused on it.
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            checkIsParameterResignedInBody(apexLoopObject, parameter);

        }

    }

    public void isParamResignedInSysRunAsBlock(ApexSystemRunAsBlock apexSysRunAsBlockObject, String parameter) {

        // A System.runAs block is walked like any other body.
        if (apexSysRunAsBlockObject != null && apexSysRunAsBlockObject.getChildrenList() != null) {

            checkIsParameterResignedInBody(apexSysRunAsBlockObject, parameter);

        }

    }

    /**
     * All three parts of a try are searched: its own body, each catch, then the finally block. The
     * catch and finally checks run even when the try body has no children.
     */
    public void isParameterResignedInTryStatement(ApexTryStatement apexTryObject, String parameter) {

        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            checkIsParameterResignedInBody(apexTryObject, parameter);

        }
        if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                checkIsParameterResignedInBody(catchStatments, parameter);
            }
        }
        if (apexTryObject.getFinallyStatement() != null) {

            checkIsParameterResignedInBody(apexTryObject.getFinallyStatement(), parameter);
        }


    }

    /**
     * Only ApexIfTrueStatement and ApexElseStatement children are searched; the if statement's
     * conditions are not part of this walk, and empty branches are skipped.
     */
    public void isParameterResignedInIfStatement(ApexIfStatement apexIfStatement, String parameter) {


        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (null != apexStatement.getChildrenList()
                            && apexStatement.getChildrenList().size() > 0) {

                        checkIsParameterResignedInBody(apexStatement, parameter);
                    }
                }
                if (apexStatement instanceof ApexElseStatement) {

                    if (null != apexStatement.getChildrenList()
                            && apexStatement.getChildrenList().size() > 0) {

                        checkIsParameterResignedInBody(apexStatement, parameter);
                    }
                }
            }
        }


    }


    /**
     * Reports true when more than one return expression is counted. Top-level expression
     * statements are tested with ApexUtility.isReturnExpression and other statements go to
     * ApexUtility.isReturnExpreExistInMethodChildrenBody. Example: a body with two top-level
     * return expressions ends with a count of 2, which exceeds 1, so the result is true.
     */
    public boolean isMultipleExitPointExists() {
        LOGGER.info("Rule : Multiple exit point");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        boolean multipleExitPointExit = false;

        // The count is static, so without this reset totals from previously checked methods would
        // be added in.
        setReturnExpreCount(0);


        try {

            if (getChildrenList() != null && getChildrenList().size() > 0) {

                for (ApexCodeObject apexBlock : getChildrenList()) {

                    if (null != apexBlock && null != apexBlock.getChildrenList()
                            && apexBlock.getChildrenList().size() > 0) {

                    	for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                            // Expression statements are counted here and skipped with continue, so
                            // they are not also handed to the nested-body helper.
                            if (apexStatementObj instanceof ApexExpressionStatement) {

                                if (ApexUtility.isReturnExpression((ApexStatement) apexStatementObj)) {
                                    returnExpreCount++;
                                }
                                continue;
                            }
                            ApexUtility.isReturnExpreExistInMethodChildrenBody(apexStatementObj);

                        }
                    }

                }
            }

            // Read through the getter because the count lives in the static field.
            if (getReturnExpreCount() > 1) {

                multipleExitPointExit = true;

            }


        } catch (Exception e) {
            // Any exception is logged and the method returns false, since the flag is only set
            // after the walk completes.
            e.printStackTrace();
            LOGGER.info(e.getMessage());
            LOGGER.info("Filename "+getParentName());
            LOGGER.info("Line no "+getParentName());
        }
        return multipleExitPointExit;
    }


    /**
     * @return result-returns true of false depends on URL is hardcoded or not
     */
    public boolean testIsUrlIsHardcoded() {

        // Returns true when some pagereference invocation in the body, at any depth the walkers
        // reach, has an argument containing a single quote; hardCodedUrlStartPos is updated as a
        // side effect of the search.
        boolean isURLHardCoded = false;

        if (getChildrenList() != null && getChildrenList().size() > 0) {

            if (isPageReferenceMethodExistInBody(this)) {
                isURLHardCoded = true;
            }
        }

        return isURLHardCoded;

    }

    /**
     * Searches one body level: invocations are tested directly and other statements go to
     * isURLHardCodedInMethodChildrenBody. A hit ends the scan of the current block only; the flag
     * is never set back to false, so it stays true through the remaining blocks.
     */
    private boolean isPageReferenceMethodExistInBody(
            ApexCodeObject apexStatementObjct) {

        boolean isURLHardCoded = false;

        for (ApexCodeObject apexBlock : apexStatementObjct.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList()
                    && apexBlock.getChildrenList().size() > 0) {

                for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {


                    if (apexStmtObj instanceof ApexMethodInvocationStatement) {

                        if (isURLHardCoded((ApexMethodInvocationStatement) apexStmtObj,apexStmtObj.getStartPosition())) {
                            isURLHardCoded = true;

                            break;
                        }

                    } else if (isURLHardCodedInMethodChildrenBody(apexStmtObj)) {
                        isURLHardCoded = true;

                        break;
                    }
                }
            }

        }

        return isURLHardCoded;
    }

    /**
     * Matches the invoked method name against pagereference ignoring case, so PageReference and
     * PAGEREFERENCE both qualify; the literal test runs on the raw parameter text.
     */
    private boolean isURLHardCoded( ApexMethodInvocationStatement methodInvokeObj, Long startPos) {

        boolean isURLHardCoded = false;

        if ("pagereference".equalsIgnoreCase(methodInvokeObj.getMethodName())) {
            isURLHardCoded = isURLContainsStringLiteral(methodInvokeObj
                    .getParameters());

            // The position is stored for every pagereference call inspected, including ones whose
            // argument has no literal.
            hardCodedUrlStartPos = startPos;
        }

        return isURLHardCoded;
    }

    /**
     * Dispatch by statement kind; anything other than loop, try, if or System.runAs returns false.
     */
    private boolean isURLHardCodedInMethodChildrenBody(
            ApexCodeObject apexStatementObj) {

        boolean isURLHardCoded = false;

        if (apexStatementObj instanceof ApexLoop) {

            isURLHardCoded = isPageReferenceMethodExistInLoopBody(apexStatementObj);

        } else if (apexStatementObj instanceof ApexTryStatement) {

            isURLHardCoded = isPageReferenceMethodExistInTryBody((ApexTryStatement) apexStatementObj);

        } else if (apexStatementObj instanceof ApexIfStatement) {

            isURLHardCoded = isPageReferenceMethodExistInIfBody((ApexIfStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

            isURLHardCoded = isPageReferenceMethodExistInSysRunAsBody(apexStatementObj);
        }

        return isURLHardCoded;

    }



    /**
     * A null loop or one without children gives false; otherwise the body search decides.
     */
    public boolean isPageReferenceMethodExistInLoopBody(
            ApexCodeObject apexLoopObject) {

        boolean isURLHardCoded = false;

        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            isURLHardCoded = isPageReferenceMethodExistInBody(apexLoopObject);

        }

        return isURLHardCoded;

    }

    public boolean isPageReferenceMethodExistInSysRunAsBody(
            ApexCodeObject apexSysRunAsObject) {

        boolean isURLHardCoded = false;

        if (apexSysRunAsObject != null && apexSysRunAsObject.getChildrenList() != null) {

            isURLHardCoded = isPageReferenceMethodExistInBody(apexSysRunAsObject);

        }

        return isURLHardCoded;

    }

    public boolean isPageReferenceMethodExistInTryBody(
            ApexTryStatement apexTryObject) {

        boolean isURLHardCoded = false;

        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            isURLHardCoded = isPageReferenceMethodExistInBody(apexTryObject);

        } else if (apexTryObject.getCatchStatementList() != null
                && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                isURLHardCoded = isPageReferenceMethodExistInBody(catchStatments);
            }

        } else if (apexTryObject.getFinallyStatement() != null) {

            isURLHardCoded = isPageReferenceMethodExistInBody(apexTryObject
                    .getFinallyStatement());

        }

        return isURLHardCoded;

    }

    public boolean isPageReferenceMethodExistInIfBody(
            ApexIfStatement apexIfStatement) {

        boolean isURLHardCoded = false;

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {

                    if (apexStatement.getChildrenList() != null
                            && apexStatement.getChildrenList().size() > 0) {

                        isURLHardCoded = isPageReferenceMethodExistInBody(apexStatement);

                    }
                }

                if (apexStatement instanceof ApexElseStatement) {

                    if (null != apexStatement.getChildrenList()
                            && apexStatement.getChildrenList().size() > 0) {
                        isURLHardCoded = isPageReferenceMethodExistInBody(apexStatement);
                    }

                }
            }
        }

        return isURLHardCoded;

    }


    /**
     * Blank text (null, empty or whitespace only, per StringUtils.isNotBlank) gives false without
     * consulting ApexUtility.
     */
    public boolean isURLContainsStringLiteral(String parameters) {

        boolean matches = false;

        if(StringUtils.isNotBlank(parameters)) {
            matches = ApexUtility.isSingleQuotePresent(parameters);
        }
        return matches;
    }

    /**
     * @return the result - returns true or false depends upon assert use in test method's
     */
    public boolean isAssertNotUsedInTestClass() {
        // Applies only to test methods with a non-empty body; returns true when no expression
        // keyed ASSERT, ASSERTEQUALS or ASSERTNOTEQUALS is found at any level the walk reaches.
        boolean assertNotUsed = false;

        LOGGER.info("Rule : Use Assert");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        if (isTestMethod) {
            if (getChildrenList() != null && getChildrenList().size() > 0) {
                if (checkIsAssestNotUsedInMethodBody(this)) {
                    assertNotUsed = true;
                }
            }

        }

        return assertNotUsed;
    }

    /**
     * Starts from true and turns false once an assert expression is found at this level or a
     * nested structure reports one. A body with no blocks, or only empty blocks, stays true.
     */
    public boolean checkIsAssestNotUsedInMethodBody(
            ApexCodeObject apexStatementObjct) {
        boolean assertNotUsed = true;

        for (ApexCodeObject apexBlock : apexStatementObjct.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList()
                    && apexBlock.getChildrenList().size() > 0) {

                for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                    // Expression statements are judged only by isAssertExpression and then
                    // skipped, so they never reach the nested dispatcher.
                    if (apexStatementObj instanceof ApexExpressionStatement) {

                        if (isAssertExpression(apexStatementObj)) {
                            assertNotUsed = false;
                            // break leaves the current block only; later blocks are still visited
                            // but nothing in this method sets the flag back to true.
                            break;

                        }
                        continue;
                    }

                    else if(!isAssetNotUsedInMethodChildrenBody(apexStatementObj)) {

                        // Nested handlers return true when they contain no assert, so a false from
                        // them means an assert was found inside that structure.
                        assertNotUsed = false;

                    }
                }

            }

        }

        return assertNotUsed;
    }


    /**
     * Statement kinds other than loop, try, if and System.runAs return true, meaning they
     * contribute no assert.
     */
    public boolean isAssetNotUsedInMethodChildrenBody (
            ApexCodeObject apexStatementObj) {

        boolean assertNotUsed = true;


        if (apexStatementObj instanceof ApexLoop) {

            assertNotUsed = isAssetNotUsedInLoop((ApexLoop) apexStatementObj) ;
        } else if (apexStatementObj instanceof ApexTryStatement) {

            assertNotUsed = isAssetNotUsedTryStatement((ApexTryStatement) apexStatementObj) ;
        } else if (apexStatementObj instanceof ApexIfStatement) {

            assertNotUsed = isAssetNotUsedIfStatement((ApexIfStatement) apexStatementObj) ;
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

            assertNotUsed = isAssetNotUsedInSysRunAs((ApexSystemRunAsBlock) apexStatementObj) ;
        }

        return assertNotUsed;

    }


    /**
     * A null loop or one without children contributes no assert, so the result stays true.
     */
    public boolean isAssetNotUsedInLoop(ApexLoop apexLoopObject) {

        boolean assertNotUsed = true;

        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            assertNotUsed = checkIsAssestNotUsedInMethodBody(apexLoopObject) ;

        }

        return assertNotUsed;

    }
    /**
     * @return the assertNotUsed
     */
    public boolean isAssetNotUsedInSysRunAs(ApexSystemRunAsBlock apexSysRunAsObject) {

        // A null runAs block or one without children contributes no assert, so the result stays
        // true.
        boolean assertNotUsed = true;

        if (apexSysRunAsObject != null && apexSysRunAsObject.getChildrenList() != null) {

            assertNotUsed = checkIsAssestNotUsedInMethodBody(apexSysRunAsObject) ;

        }

        return assertNotUsed;

    }



    /**
     * Returns false as soon as the try body or any catch contains an assert; otherwise the finally
     * block, when present, decides. Example: a try body without an assert and one catch holding an
     * assert returns false from the catch loop.
     */
    public boolean isAssetNotUsedTryStatement (ApexTryStatement apexTryObject ) {

        boolean assertNotUsed = true;

        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            if (!checkIsAssestNotUsedInMethodBody(apexTryObject)) {
                assertNotUsed = false;
                return assertNotUsed;

            }

        }
        if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                if (!checkIsAssestNotUsedInMethodBody(catchStatments)) {

                    assertNotUsed = false;
                    return assertNotUsed;


                }
            }
        }
        if (apexTryObject.getFinallyStatement() != null) {

            assertNotUsed = checkIsAssestNotUsedInMethodBody(apexTryObject.getFinallyStatement());
        }

        return assertNotUsed;
    }



    /**
     * A true branch containing an assert returns false immediately; for an else branch the result
     * of its own search is stored and returned.
     */
    public boolean isAssetNotUsedIfStatement (ApexIfStatement apexIfStatement ) {

        boolean assertNotUsed = true;

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        if (!checkIsAssestNotUsedInMethodBody(apexStatement)) {
                            assertNotUsed = false;
                            return assertNotUsed;
                        }

                    }
                }
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        assertNotUsed = checkIsAssestNotUsedInMethodBody(apexStatement);
                    }
                }

            }

        }

        return assertNotUsed;
    }


    /**
     * Casts without checking, so the argument must be an ApexExpressionStatement. The key's name
     * is compared, ignoring case, with ASSERT, ASSERTEQUALS and ASSERTNOTEQUALS; a null key gives
     * false.
     */
    public boolean isAssertExpression(ApexCodeObject apexStatementObj) {

        boolean isAsserExpression = false;

        ExpressionKeys key = ((ApexExpressionStatement) apexStatementObj).getKey();
        if (key != null && StringUtils.isNotBlank(key.name())) {
            if (StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERT.name(), key.name()) ||
                    StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERTEQUALS.name(), key.name()) ||
                    StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERTNOTEQUALS.name(), key.name())) {

                isAsserExpression = true;
            }
        }

        return isAsserExpression;
    }

    /**
     * Same test as isAssertExpression; the Test.stopTest ordering walk calls this copy.
     */
    public boolean isAssertExpressionCheck(ApexCodeObject apexStatementObj) {

        boolean isAsserExpression = false;

        ExpressionKeys key = ((ApexExpressionStatement) apexStatementObj).getKey();
        if (key != null && StringUtils.isNotBlank(key.name())) {
            if (StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERT.name(), key.name()) ||
                    StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERTEQUALS.name(), key.name()) ||
                    StringUtils.equalsIgnoreCase(ExpressionKeys.ASSERTNOTEQUALS.name(), key.name())) {

                isAsserExpression = true;
            }
        }

        return isAsserExpression;
    }


    public boolean isAssertExpressionExistInApexStatement(ApexStatement apexStatementObj) {

        boolean isAsserExpression = false;

        if ( null != apexStatementObj && null != apexStatementObj.getBody() && apexStatementObj.getBody().getStatementsList() != null) {
            for (ApexStatement apexStmtObj : apexStatementObj.getBody().getStatementsList()) {
                if (apexStmtObj instanceof ApexExpressionStatement) {
                    isAsserExpression = isAssertExpression(apexStmtObj);
                }
            }
        }
        return isAsserExpression;
    }

    /**
     * Returns true when the walk finds an if statement with a condition that
     * ApexUtility.isNullCheckExists rejects; the start of that condition is left in
     * ifConditionStartPos. A method without children returns false without walking.
     */
    public boolean isPrecedeNullCheck() {

        boolean isPrecedeNullCheckExists = false;
        if (getChildrenList() != null && getChildrenList().size() > 0) {
            isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(this);
        }
        return isPrecedeNullCheckExists;
    }


    /**
     * Looks only at if statements at each body level. For each one its own conditions are checked
     * first; when they all pass, its branches are searched through
     * isNullCheckExistsInMethodChildrenBody. The first hit ends the current block.
     */
    public boolean checkIsNullCheckExistsIfStatement(
            ApexCodeObject apexStatement) {


        boolean isPrecedeNullCheckExists = false ;
        // Null children mean nothing to search, so false is returned at once.
        if (null == apexStatement.getChildrenList()) {
            return isPrecedeNullCheckExists;
        }
        for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList()
                    && apexBlock.getChildrenList().size() > 0) {

                for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                    if (apexStatementObj instanceof ApexIfStatement) {

                        if (isNullExists((ApexIfStatement) apexStatementObj)) {

                            isPrecedeNullCheckExists = true ;

                            break;
                        } else if (isNullCheckExistsInMethodChildrenBody(apexStatementObj)) {

                            // For an if statement the dispatcher goes on to its true and else
                            // branches, so the branches of an if whose own conditions all passed
                            // are searched next.
                            isPrecedeNullCheckExists = true ;

                            break;
                        }
                    }

                }

            }


        }




        return isPrecedeNullCheckExists;

    }



    /**
     * Dispatch by kind; statements other than loop, try, if and System.runAs give false.
     */
    public boolean isNullCheckExistsInMethodChildrenBody (
            ApexCodeObject apexStatementObj) {

        boolean isPrecedeNullCheckExists = false;
        if (apexStatementObj instanceof ApexLoop) {

            isPrecedeNullCheckExists = isNullCheckExistInLoop(apexStatementObj) ;
        } else if (apexStatementObj instanceof ApexTryStatement) {

            isPrecedeNullCheckExists = isNullCheckExistInTryStatement((ApexTryStatement) apexStatementObj) ;
        } else if (apexStatementObj instanceof ApexIfStatement) {

            isPrecedeNullCheckExists = isNullCheckExistInIfStatement((ApexIfStatement) apexStatementObj) ;
        }
        else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

            isPrecedeNullCheckExists = isNullCheckExistInSysRunAs(apexStatementObj) ;
        }

        return isPrecedeNullCheckExists;



    }


    public boolean isNullCheckExistInLoop (ApexCodeObject apexLoopObject) {

        boolean isPrecedeNullCheckExists = false;
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexLoopObject) ;

        }

        return isPrecedeNullCheckExists;
    }


    public boolean isNullCheckExistInSysRunAs (ApexCodeObject apexSysRunAsObject) {

        boolean isPrecedeNullCheckExists = false;
        if (apexSysRunAsObject != null && apexSysRunAsObject.getChildrenList() != null) {

            isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexSysRunAsObject) ;

        }

        return isPrecedeNullCheckExists;
    }


    public boolean isNullCheckExistInTryStatement (ApexTryStatement apexTryObject ) {

        boolean isPrecedeNullCheckExists = false;

        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexTryObject);



        } else if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(catchStatments);
            }
        } else if (apexTryObject.getFinallyStatement() != null) {

            isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexTryObject.getFinallyStatement());
        }

        return isPrecedeNullCheckExists;
    }



    public boolean isNullCheckExistInIfStatement (ApexIfStatement apexIfStatement ) {

        boolean isPrecedeNullCheckExists = false;

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {

                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {


                        isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexStatement);

                    }
                }
                if (apexStatement instanceof ApexElseStatement) {

                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        isPrecedeNullCheckExists = checkIsNullCheckExistsIfStatement(apexStatement);

                    }
                }

            }

        }

        return isPrecedeNullCheckExists;


    }

    /**
     * Flags the first condition of the if statement that has no null check.
     */
    private boolean isNullExists(ApexIfStatement apexIfStatement) {
        boolean isPrecedeNullCheckExists = false;

        // The conditional list is dereferenced without a null check, so an if statement reaching
        // here must carry a non-null list.
        if (null != apexIfStatement && apexIfStatement.getConditionalList().size() > 0) {
            for (ApexStatement apexConditionalStmt : apexIfStatement.getConditionalList()) {
                // Each entry is cast to ApexConditionalStatement; only the first failing condition
                // is recorded because the loop breaks there.
                if (!ApexUtility.isNullCheckExists(((ApexConditionalStatement) apexConditionalStmt).getCondition())) {


                    isPrecedeNullCheckExists = true;
                    setIfConditionStartPos(apexConditionalStmt.getStartPosition());
                    break;
                }
            }
        }

        return isPrecedeNullCheckExists;
    }

    private boolean isPageReferenceMethodExist(
            ApexStatement apexStatementObj) {

        boolean isURLHardCoded = false;

        if (null != apexStatementObj && null != apexStatementObj.getBody() && apexStatementObj.getBody().getStatementsList() != null) {
            for (ApexStatement apexStmtObj : apexStatementObj.getBody().getStatementsList()) {
                if (apexStmtObj instanceof ApexMethodInvocationStatement) {
                    isURLHardCoded= isURLHardCoded((ApexMethodInvocationStatement) apexStmtObj, apexStmtObj.getStartPosition());
                }


            }
        }

        return isURLHardCoded;
    }



    /**
     * Gives the same answer as isOnlyStatic.
     */
    public boolean isStaticMethod() {

        boolean isStatic = false;

        if (isOnlyStatic()) {
            isStatic = true;
        }
        return isStatic;
    }


    /**
     * Collects modifier values, skipping null modifiers, and looks for the exact text static with
     * List.contains, which uses equals. Example: values [public, static] contain static, so true;
     * a value Static would not match. A null modifier list gives false.
     */
    public boolean isOnlyStatic() {
        boolean status = false;

        List<String> inputList = new ArrayList<>();
        if (null != getModifiersList()) {
            for (Modifiers modifier : getModifiersList()) {
                if (modifier != null) {
                    inputList.add(modifier.getValue());
                }
            }
            if (inputList.contains("static")) {
                status = true;
            }
        }
        return status;

    }

    /**
     * The name must be non-null and non-empty: charAt(0) throws on an empty string. Only the first
     * character is tested, and anything ApexUtility.isLowerCase rejects gives true.
     */
    public boolean isMethodNameNotStrtWithLowerCase(String name) {

        char firstCharacter;
        boolean isMethodNameNotStartWithLowerCase = false;

        firstCharacter = name.charAt(0);

        if (!ApexUtility.isLowerCase(String.valueOf(firstCharacter))) {
            isMethodNameNotStartWithLowerCase = true;
        }

        return isMethodNameNotStartWithLowerCase;
    }

    /**
     * Runs the uninitialised-variable search held in ApexUtility. The order matters: the list
     * there is reset, the walk fills it, and only then is it read; when it is non-empty it is
     * handed to this method's list and true is returned.
     */
    public boolean isVariableNotInitialzed() {
        LOGGER.info("Rule : Initialize local variables of method");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());
        boolean isVariableNotInitialzed = false;

        // The list is reached through static ApexUtility accessors, so without this reset findings
        // from a previously checked method would be reported here.
        ApexUtility.setVarUnInitlisedViolationsList(new ArrayList<ApexCodeObject>());

        if (getChildrenList() != null && getChildrenList().size() > 0) {
            ApexUtility.isVariableNotInitialised(this);
        }


        if (ApexUtility.getVarUnInitlisedViolationsList().size() > 0) {
            isVariableNotInitialzed = true;
            setVarUnInitlisedViolationsList(ApexUtility.getVarUnInitlisedViolationsList());
        }

        return isVariableNotInitialzed;


    }



    /**
     *
     * @return result-returns private or not
     */
    public boolean isMethodPrivate() {

        boolean isMethodPrivate = false;

        if (null != getModifiersList() && getModifiersList().size() > 0) {
            if (ApexUtility.isPrivate(getModifiersList())) {
                isMethodPrivate = true;
            }
        }
        return isMethodPrivate;
    }

    /**
     * @return result-returns use of variable is used
     */
    public boolean isMethodVarUnused() {

        LOGGER.info("Rule : Avoid unused method variables");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());



        // Same reset, walk and read sequence as isVariableNotInitialzed, using ApexUtility's
        // unused-variable list; the guard below only checks for null, so an empty children list
        // still reaches ApexUtility.isVarUnused.
        boolean isVarUnused = false;

        ApexUtility.setVarUnUsedViolationsList(new ArrayList<ApexCodeObject>());

        if (getChildrenList() != null) {
            ApexUtility.isVarUnused(this);
        }



        if (ApexUtility.getVarUnUsedViolationsList().size() > 0) {
            isVarUnused = true;
            setVarUnUsedViolationsList(ApexUtility.getVarUnUsedViolationsList());
        }


        return isVarUnused;

    }

    /**
     * @return is webservice anottation there for the apex method
     */
    boolean isWebserviceMethod() {
        // True when ApexUtility.hasWebserviceModifier accepts the method's own modifiers;
        // otherwise the top-level variable statements are searched and the first one carrying such
        // a modifier makes it true. Nested bodies are not searched by this method.
        boolean isWebserviceMethod = false;
        isWebserviceMethod = ApexUtility.hasWebserviceModifier(getModifiersList());

        if( !isWebserviceMethod) {
            if(null != getChildrenList())
                for (ApexCodeObject apexBlock : getChildrenList()) {
                    if (null != apexBlock && null != apexBlock.getChildrenList()) {

                        for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
                            if (apexStmtObj instanceof ApexVariableStatement) {
                                if(ApexUtility.hasWebserviceModifier(((ApexVariableStatement)apexStmtObj).getModifiersList()) ){
                                    isWebserviceMethod = true;
                                    // break ends only the current block's loop; the outer loop
                                    // continues but the flag is not reset.
                                    break;
                                }
                            }
                        }
                    }
                }
        }
        return isWebserviceMethod;
    }



    /**
     * For each top-level variable statement, scans every declaration the method holds, nested ones
     * included, for another with the same name. Example: Integer i in a top-level block and
     * Integer i inside a loop flag the top-level statement; the loop's declaration is only a match
     * target, since only top-level statements are tested.
     */
    void isVariableOverriddenWithinMethod() {

        if(null != getChildrenList())
            for (ApexCodeObject apexBlock : getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList()) {

                    for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
                        // getVariableStatementList runs again for every top-level variable
                        // statement and rebuilds apexMethodVarStmtList each time.
                        if (apexStmt instanceof ApexVariableStatement) {
                            // Another declaration of the name at any depth; the statement itself does not count.
                            for (ApexVariableStatement apexVarStmt : getVariableStatementList()) {
                                // Names compare with equals, so the match is case-sensitive and a
                                // null name on the outer statement throws.
                                if (apexVarStmt != apexStmt && ((ApexVariableStatement) apexStmt).getName().equals(apexVarStmt.getName())) {
                                    varOverridenViolationsList.add(apexStmt);
                                    break;
                                }
                            }
                        }
                    }

                }
            }
    }




    /**
     * Rebuilds apexMethodVarStmtList and returns it: every variable statement in the method in
     * walk order, including those inside loops, try/catch/finally, if branches and System.runAs
     * blocks. Returns an empty list when the method has no children.
     */
    public List<ApexVariableStatement> getVariableStatementList() {
        apexMethodVarStmtList = new ArrayList<>();
        if (null != getChildrenList()) {
            getApexVarStmtInMethodBody(this);
        }
        return apexMethodVarStmtList;
    }

    private void getApexVarStmtInMethodBody(ApexCodeObject apexStatement) {
        for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList()) {

                for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

                    // A variable statement is recorded and not descended; any other statement goes
                    // to the nested dispatcher, which ignores kinds it does not handle.
                    if (apexStmt instanceof ApexVariableStatement) {

                        apexMethodVarStmtList.add((ApexVariableStatement) apexStmt);

                        continue;
                    }

                    getApexVarStmtInsideMetChildBody(apexStmt);


                }
            }
        }
    }



    /**
     * Only loops, try statements, ifs and System.runAs blocks are entered; other statement kinds
     * hold nothing for this walk.
     */
    private void getApexVarStmtInsideMetChildBody(ApexCodeObject apexStatement) {

        if (apexStatement instanceof ApexLoop) {
            getVarStmtInsideLoop((ApexLoop) apexStatement);

        } else if (apexStatement instanceof ApexTryStatement) {
            getVarStmtInsideTryStatement((ApexTryStatement) apexStatement);

        } else if (apexStatement instanceof ApexIfStatement) {
            getVarStmtInsideIfStatement((ApexIfStatement) apexStatement);
        }
        else if (apexStatement instanceof ApexSystemRunAsBlock) {
            getVarStmtInsideSysRunAsBlock((ApexSystemRunAsBlock) apexStatement);
        }

    }


    void getVarStmtInsideLoop(ApexLoop apexLoopObj) {

        if (apexLoopObj != null && apexLoopObj.getChildrenList() != null) {
            getApexVarStmtInMethodBody(apexLoopObj);
        }


    }
    void getVarStmtInsideSysRunAsBlock(ApexSystemRunAsBlock apexSysRunAsObj) {

        if (apexSysRunAsObj != null && apexSysRunAsObj.getChildrenList() != null) {
            getApexVarStmtInMethodBody(apexSysRunAsObj);
        }


    }
    /**
     * Collects from the try body, each catch and the finally block independently of one another.
     */
    void getVarStmtInsideTryStatement(ApexTryStatement apexTryStmtObj) {



        if (null != apexTryStmtObj && apexTryStmtObj.getChildrenList() != null) {
            getApexVarStmtInMethodBody(apexTryStmtObj);



        }

        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
                getApexVarStmtInMethodBody(catchStatments);

            }
        }

        if (apexTryStmtObj.getFinallyStatement() != null) {

            getApexVarStmtInMethodBody(apexTryStmtObj.getFinallyStatement());

        }

    }
    /**
     * Only non-empty true and else branches are collected.
     */
    void getVarStmtInsideIfStatement(ApexIfStatement apexIfStatement) {

        if (null != apexIfStatement && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {


                        getApexVarStmtInMethodBody(apexStatement);
                    }
                }
                if (apexStatement instanceof ApexElseStatement) {
                    if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {

                        getApexVarStmtInMethodBody(apexStatement);

                    }

                }

            }

        }


    }



    /**
     * True when any variable statement at any depth the walk reaches has exactly this name.
     * varName must be non-null because it is the receiver of equals.
     */
    public  boolean isVariableOverriddenInsideMethod(String varName) {

        boolean isVarOverriden = false;
        if (null != getChildrenList()) {
            isVarOverriden = isVarOverriddenInMethodBody( this, varName);

        }

        return isVarOverriden;

    }

    /**
     * A match ends only the current block through break; the flag is never reset to false once
     * set, so later blocks cannot undo a hit.
     */
    private  boolean isVarOverriddenInMethodBody(ApexCodeObject apexStatement, String varName) {

        boolean isVarOverridden = false;

        for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList()) {

                for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

                    if (apexStmt instanceof ApexVariableStatement) {
                        if (varName.equals(((ApexVariableStatement) apexStmt).getName())) {
                            isVarOverridden = true;
                            break;
                        }
                        continue;
                    }
                    if(checkIsVarOverridenInsideMetChildBody(apexStmt, varName)){
                        isVarOverridden = true;
                        break;
                    }
                }
            }
        }

        return isVarOverridden;
    }


    /**
     * Statement kinds other than loop, try, if and System.runAs give false.
     */
    private  boolean checkIsVarOverridenInsideMetChildBody( ApexCodeObject apexStatement, String varName) {

        boolean isVarOverridden = false;

        if (apexStatement instanceof ApexLoop) {

            isVarOverridden = isVarOverridenInsideMetLoop(
                    (ApexLoop) apexStatement,
                    varName);
        } else if (apexStatement instanceof ApexTryStatement) {
            isVarOverridden = isVarOverridenInsideMetTryStatement(
                    (ApexTryStatement) apexStatement, varName);

        } else if (apexStatement instanceof ApexIfStatement) {

            isVarOverridden = isVarOverridenInsideMetIfStatement(
                    (ApexIfStatement) apexStatement, varName);

        }else if (apexStatement instanceof ApexSystemRunAsBlock) {

            isVarOverridden = isVarOverridenInsideSysRunAs(
                    (ApexSystemRunAsBlock) apexStatement, varName);

        }

        return isVarOverridden;

    }

    boolean isVarOverridenInsideMetLoop(
            ApexLoop apexLoopObj, String varName) {

        boolean isVarOverridden = false;
        if (apexLoopObj != null && apexLoopObj.getChildrenList() != null) {
            isVarOverridden = isVarOverriddenInMethodBody(
                    apexLoopObj, varName);

        }

        return isVarOverridden;

    }

    boolean isVarOverridenInsideSysRunAs(
            ApexSystemRunAsBlock apexSysRunAsObj, String varName) {


        boolean isVarOverridden = false;
        if (null != apexSysRunAsObj && apexSysRunAsObj.getChildrenList() != null) {

            isVarOverridden = isVarOverriddenInMethodBody(apexSysRunAsObj, varName);

        }

        return isVarOverridden;

    }

    /**
     * Returns true from the try body or the first matching catch straight away; only when neither
     * matches does the finally block decide.
     */
    boolean isVarOverridenInsideMetTryStatement(
            ApexTryStatement apexTryStmtObj, String varName) {

        boolean isVarOverridden = false;

        if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
            if (isVarOverriddenInMethodBody(
                    apexTryStmtObj, varName)) {
                isVarOverridden = true;
                return isVarOverridden;

            }

        }

        if (apexTryStmtObj.getCatchStatementList() != null
                && apexTryStmtObj.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {

                if (isVarOverriddenInMethodBody(catchStatments, varName)) {
                    isVarOverridden = true;
                    return isVarOverridden;


                }
            }
        }
        if (apexTryStmtObj.getFinallyStatement() != null) {

            isVarOverridden = isVarOverriddenInMethodBody(
                    apexTryStmtObj.getFinallyStatement(), varName);
        }
        return isVarOverridden;

    }

    boolean isVarOverridenInsideMetIfStatement(
            ApexIfStatement apexIfStatement, String varName) {

        boolean isVarOverridden = false;

        if(apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for(ApexCodeObject apexStatement:apexIfStatement
                    .getChildrenList()){
                if(apexStatement instanceof ApexIfTrueStatement){
                    // The && chain short-circuits, so an empty true branch is never searched.
                    if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0
                            && isVarOverriddenInMethodBody(apexStatement, varName)) {
                        isVarOverridden = true;
                        return isVarOverridden;

                    }
                }
                if(apexStatement instanceof ApexElseStatement){
                    // Empty else branches are skipped with continue.
                    if (null == apexStatement.getChildrenList() || apexStatement.getChildrenList().size() <= 0) {
                        continue;
                    }

                    isVarOverridden = isVarOverriddenInMethodBody(
                            apexStatement, varName);

                }
            }
        }
        return isVarOverridden;
    }


    boolean isDocumentPresentForMethod( String multiLineCommentsLineNos ) {

        boolean isDocumentPresentForMethod = false ;

        long methodStatLineNo = getStartPosition() ;

        // Kept as a String because the parsed comment list holds line numbers as strings and is
        // searched with indexOf.
        String methodDocEndLineNo =    String.valueOf(methodStatLineNo-1) ;


        outer: if (null != getApexAnnotationList() && getApexAnnotationList().size() > 0) {

            for (ApexAnnotaion annotaion:getApexAnnotationList() ) {

                if (null == annotaion)
                    continue ;

                // Only an annotation on the line immediately above the method shifts the target
                // line.
                if (annotaion.getStartPosition() == methodStatLineNo-1 ) {

                    methodDocEndLineNo =  String.valueOf((annotaion.getStartPosition()-1));
                    // The labeled break leaves the whole if block once the adjacent annotation is
                    // found.
                    break outer ;

                }
            }

        }

        // ApexUtility.getMultiLineCommentsList turns the supplied line-number text into a list;
        // whether the target line appears in it is the whole test.
        List<String> multiLineCommentsList = ApexUtility.getMultiLineCommentsList( multiLineCommentsLineNos) ;

        if (multiLineCommentsList.indexOf(methodDocEndLineNo) > -1) {

            isDocumentPresentForMethod = true ;

        }


        return isDocumentPresentForMethod ;
    }

    public void addMethodInvokeNames(List<ApexMethodInvokeInfo> methodInvokNameList ) {

        // Delegates to ApexUtility.updateMethodInvkNamesList, passing this method and the caller's
        // list.
        ApexUtility.updateMethodInvkNamesList(this, methodInvokNameList);

    }

    /**
     * Compares the method's line count with maxMethodSizeAllowed. The end line comes from an
     * ApexMethodEndLineStatement among the top-level statements, and the count from
     * ApexUtility.removeCommentsCount over the start and end lines with comment, brace-only and
     * empty lines supplied. maxMethodSizeAllowed must be numeric text or Long.valueOf throws
     * NumberFormatException.
     */
    public boolean isMethodSizeNotCorrect(String maxMethodSizeAllowed) {
        LOGGER.info("Rule : Avoid exceeding 30 lines per Method");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        boolean isMethodSizeNotCorrect = false ;

        Long methodLinesCount = 0L;

        Long methodStartLineNo = getStartPosition();

        // Stays 0 when no end-line statement is found among the top-level statements.
        Long methodEndLineNo = 0L;


        if (getChildrenList() != null ) {

            for (ApexCodeObject apexBlock : getChildrenList()) {

                if (null != apexBlock && null != apexBlock.getChildrenList()) {
                    for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

                        if (apexStmt instanceof ApexMethodEndLineStatement
                                && ((ApexMethodEndLineStatement) apexStmt).getMethodEndLineNo() != null) {
                            // When several end-line statements are present, the last one visited
                            // wins.
                            methodEndLineNo = Long.valueOf(((ApexMethodEndLineStatement) apexStmt).getMethodEndLineNo());
                        }

                    }
                }
            }
        }

        methodLinesCount = methodEndLineNo-methodStartLineNo ;

        methodLinesCount = ApexUtility.removeCommentsCount( methodStartLineNo, methodEndLineNo, getSingleLineCommentsLineNos(), getMultiLineCommentsLineNos(), getSingleLineBracesLineNos(), getEmptyLineNos());

        // The test is strictly greater: a count of 31 against maxMethodSizeAllowed 30 gives true,
        // a count of 30 gives false.
        if (methodLinesCount > Long.valueOf(maxMethodSizeAllowed)) {

            isMethodSizeNotCorrect = true ;
        }
        return isMethodSizeNotCorrect;

    }

    /**
     * Fills the caller's varMap in place with names and types collected through
     * ApexVariableStatement.updateVarMap across the whole body, including loop initialisers and
     * iterators, if branches, try/catch/finally and System.runAs blocks. Nothing is returned; the
     * map is the output.
     */
    public void  updateVarMap(Map<String, String> varMap) {

        if (null != getChildrenList()) {
            updateVarMap(this, varMap);
        }

    }



    /**
     * Descends blocks and statements; nested bodies come back here through checkVariableInBody, so
     * every declaration the walk reaches writes into the one map.
     */
    private void updateVarMap(ApexCodeObject apexStatement, Map<String, String> varMap) {

        if (null != apexStatement.getChildrenList()) {
            for (ApexCodeObject apexCodeObj : apexStatement.getChildrenList()) {
                if (null != apexCodeObj && null != apexCodeObj.getChildrenList()) {
                    for (ApexCodeObject apexStmt : apexCodeObj.getChildrenList()) {
                        // Declarations add themselves to the map; any other statement is checked
                        // for a nested body.
                        if (apexStmt instanceof ApexVariableStatement) {
                            ((ApexVariableStatement) apexStmt).updateVarMap(varMap);
                            continue;
                        }
                        checkVariableInBody(apexStmt, varMap);
                    }
                }
            }
        }

    }


    /**
     * Only loops, ifs, try statements and System.runAs blocks are entered; other statements add
     * nothing.
     */
    private void checkVariableInBody(ApexCodeObject apexStmt, Map<String, String> varMap) {

        if (apexStmt instanceof ApexLoop) {
            checkVariableInLoop((ApexLoop) apexStmt, varMap);

        } else if (apexStmt instanceof ApexIfStatement) {
            checkVariableInIf((ApexIfStatement) apexStmt, varMap);

        } else if (apexStmt instanceof ApexTryStatement) {
            checkVariableInTry((ApexTryStatement) apexStmt, varMap);

        }
        else if (apexStmt instanceof ApexSystemRunAsBlock) {
            checkVariableInSysRunAs((ApexSystemRunAsBlock) apexStmt, varMap);

        }

    }

    /**
     * Handles a loop in three steps: declarations in its initial list, then the iterator variable,
     * then the loop body.
     */
    private void checkVariableInLoop(ApexLoop apexLoopObj, Map<String, String> varMap) {

        //Initial
        if (null != apexLoopObj.getInitialList()) {
            for (ApexCodeObject apexBlock : apexLoopObj.getInitialList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList()) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
                        if (apexStatement instanceof ApexVariableStatement) {
                            ((ApexVariableStatement) apexStatement).updateVarMap(varMap);
                        }
                    }
                }

            }

        }
        if (apexLoopObj.getApexIterator() != null) {
            ApexIteratorStatement apexIteratorStatement = apexLoopObj.getApexIterator();
            // Only an iterator whose type is String, compared ignoring case, is put in the map,
            // under its declared name with its declared type text.
            if ("String".equalsIgnoreCase(apexIteratorStatement.getType())) {
                varMap.put(apexIteratorStatement.getName(), apexIteratorStatement.getType());

            }
        }
        if (null != apexLoopObj.getChildrenList() ) {

            updateVarMap(apexLoopObj, varMap);
        }

    }

    private void checkVariableInSysRunAs(ApexSystemRunAsBlock apexSysRunAsObj, Map<String, String> varMap) {

        if (apexSysRunAsObj.getChildrenList() != null ) {

            updateVarMap(apexSysRunAsObj, varMap);
        }

    }

    /**
     * Only non-empty true and else branches are walked.
     */
    private void checkVariableInIf(ApexIfStatement apexIfStatement, Map<String, String> varMap) {

        if (null != apexIfStatement && apexIfStatement.getChildrenList() != null ) {

            for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                        updateVarMap(apexStatement, varMap);

                    }
                }
                if (apexStatement instanceof ApexElseStatement) {
                    if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                        updateVarMap(apexStatement, varMap);
                    }

                }

            }
        }

    }

    /**
     * Try body, each catch, then the finally block all feed the same map.
     */
    private void checkVariableInTry(ApexTryStatement apexTryStmtObj, Map<String, String> varMap) {



        if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null ) {

            updateVarMap(apexTryStmtObj, varMap);

        }
        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {

                updateVarMap(catchStatments, varMap);
            }
        }
        if (apexTryStmtObj.getFinallyStatement() != null) {

            updateVarMap(apexTryStmtObj.getFinallyStatement(), varMap);
        }


    }



    /**
     * Resets conditionOperViolationList, walks the body and returns that same list. Each condition
     * found in if statements and loops is asked, with varNamesMap, whether it uses an equals
     * operator; those answering yes are appended. Top-level statements other than loops, ifs, try
     * statements and System.runAs blocks are not examined.
     */
    public  List<ApexCodeObject> isConditionConstainsEqualsOperator(Map<String, String> varNamesMap) {
        conditionOperViolationList = new ArrayList<>();
        if (getChildrenList() != null ) {
            isConditionConstainsEqualsOperator(this, varNamesMap);

        }
        return conditionOperViolationList;
    }


    /**
     * Shared recursive step: every nested body funnels back here, so all findings land in the one
     * field list.
     */
    private void isConditionConstainsEqualsOperator(ApexCodeObject apexStatement, Map<String, String> varNamesMap) {


        if (apexStatement.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList()) {
                    for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
                        if (apexStmt instanceof ApexLoop) {
                            checkIfCondtionStmtInLoop((ApexLoop) apexStmt, varNamesMap);

                        } else if (apexStmt instanceof ApexIfStatement) {
                            checkIfCondtionStmtInIfStatement((ApexIfStatement) apexStmt, varNamesMap);

                        } else if (apexStmt instanceof ApexTryStatement) {
                            checkIfCondtionStmtInTryStatement((ApexTryStatement) apexStmt, varNamesMap);
                        }
                        else if (apexStmt instanceof ApexSystemRunAsBlock) {
                            checkIfCondtionStmtInSysRunAs((ApexSystemRunAsBlock)apexStmt, varNamesMap);
                        }

                    }
                }
            }
        }

    }

    private void checkIfCondtionStmtInSysRunAs(ApexSystemRunAsBlock apexSysRunAsObj, Map<String, String> varNamesMap) {

        if (apexSysRunAsObj.getChildrenList() != null) {
            isConditionConstainsEqualsOperator(apexSysRunAsObj, varNamesMap);
        }

    }

    /**
     * Conditions inside the try body, every catch and the finally block are all examined.
     */
    private void checkIfCondtionStmtInTryStatement(ApexTryStatement apexTryStmt, Map<String, String> varNamesMap) {

        if (apexTryStmt != null && apexTryStmt.getChildrenList() != null ) {
            isConditionConstainsEqualsOperator(apexTryStmt, varNamesMap);

        }
        if (apexTryStmt.getCatchStatementList() != null && apexTryStmt.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryStmt.getCatchStatementList()) {
                isConditionConstainsEqualsOperator(catchStatments, varNamesMap);


            }

        }
        if (apexTryStmt.getFinallyStatement() != null) {
            isConditionConstainsEqualsOperator(apexTryStmt.getFinallyStatement(), varNamesMap);

        }
    }

    /**
     * Tests the if statement's own conditions first, then recurses into its non-empty true and
     * else branches. Each conditional entry is cast to ApexConditionalStatement, so the list must
     * hold only that type.
     */
    private void checkIfCondtionStmtInIfStatement(ApexIfStatement apexIfStatementObj, Map<String, String> varNamesMap) {

        if (apexIfStatementObj.getConditionalList() != null) {

            for (ApexStatement apexConditionStmt : apexIfStatementObj.getConditionalList()) {
                if (((ApexConditionalStatement) apexConditionStmt).isConditionConstainsEqualsOperator(varNamesMap)) {
                    conditionOperViolationList.add(apexConditionStmt);
                }


            }

        }
        if (apexIfStatementObj.getChildrenList() != null) {

            if (null != apexIfStatementObj && apexIfStatementObj.getChildrenList() != null) {

                for (ApexCodeObject apexStatement : apexIfStatementObj.getChildrenList()) {


                    if (apexStatement instanceof ApexIfTrueStatement) {
                        if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                            isConditionConstainsEqualsOperator(apexStatement, varNamesMap);
                        }
                    }
                    if (apexStatement instanceof ApexElseStatement) {
                        if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                            isConditionConstainsEqualsOperator(apexStatement, varNamesMap);
                        }

                    }
                }

            }
        }
    }


    /**
     * A loop's condition list may hold ApexBlock wrappers whose children are conditionals, or
     * conditionals directly; both shapes are checked. The for-each iterator has its own
     * equals-operator test, which takes no map, and the loop body is walked last.
     */
    private void checkIfCondtionStmtInLoop(ApexLoop apexLoopObj, Map<String, String> varNamesMap) {




        if (apexLoopObj.getConditionList() != null) {

            for (ApexCodeObject apexConditionStmt : apexLoopObj.getConditionList()) {

                if (apexConditionStmt != null && apexConditionStmt instanceof ApexBlock && apexConditionStmt.getChildrenList() != null) {


                    for (ApexCodeObject apexStatement : apexConditionStmt.getChildrenList()) {
                        if (apexStatement instanceof ApexConditionalStatement) {
                            if (((ApexConditionalStatement) apexStatement).isConditionConstainsEqualsOperator(varNamesMap)) {
                                conditionOperViolationList.add(apexStatement);
                            }

                        }
                    }
                } else if (apexConditionStmt != null && apexConditionStmt instanceof ApexConditionalStatement) {
                    if (((ApexConditionalStatement) apexConditionStmt).isConditionConstainsEqualsOperator(varNamesMap)) {
                        conditionOperViolationList.add(apexConditionStmt);
                    }
                }

            }

        }
        if (apexLoopObj.getApexIterator() != null) {

            ApexIteratorStatement apexIteratorStatement = apexLoopObj.getApexIterator();
            if (apexIteratorStatement.isConditionConstainsEqualsOperator()) {
                conditionOperViolationList.add(apexIteratorStatement);
            }
        }

        if (apexLoopObj.getChildrenList() != null) {
            isConditionConstainsEqualsOperator(apexLoopObj, varNamesMap);
        }


    }

    /**
     * Adds to the caller's set whatever ApexUtility.updatePageReferenceSet extracts from variable
     * right-hand sides, if conditions and loop conditions across the body; the set is the output.
     */
    public void updatePageReferenceSet(Set<String> pageReferenceSet) {

        getPageParameter(this, pageReferenceSet);


    }

    /**
     * Two-level walk of one body; each statement goes to checkPageReferenceParameinsideMethodBody.
     * A null object or null children add nothing.
     */
    private void getPageParameter(ApexCodeObject apexCodeObject, Set<String> pageReferenceSet) {

        if (null != apexCodeObject && apexCodeObject.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
                if (null != apexBlock && apexBlock.getChildrenList() != null) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {


                        checkPageReferenceParameinsideMethodBody(apexStatement, pageReferenceSet);

                    }

                }

            }
        }

    }

    private void checkPageReferenceParameinsideMethodBody(ApexCodeObject apexStatement, Set<String> pageReferenceSet) {


        if (apexStatement instanceof ApexVariableStatement) {
            ApexUtility.updatePageReferenceSet(((ApexVariableStatement) apexStatement).getRhsExpr(), pageReferenceSet);

        } else if (apexStatement instanceof ApexIfStatement) {
            getPageParameterVlaueInsideIf((ApexIfStatement) apexStatement, pageReferenceSet);
        } else if (apexStatement instanceof ApexLoop) {
            // For a loop, its conditions are passed to the utility before its body is walked.
            if (((ApexLoop) apexStatement).getConditionList() != null && ((ApexLoop) apexStatement).getConditionList().size() > 0) {
                for (ApexStatement apexContStmt : ((ApexLoop) apexStatement).getConditionList()) {
                    if (apexContStmt instanceof ApexConditionalStatement) {
                        ApexUtility.updatePageReferenceSet(((ApexConditionalStatement) apexContStmt).getCondition(), pageReferenceSet);
                    }
                }
            }
            if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                getPageParameter(apexStatement, pageReferenceSet);
            }
        } else if (apexStatement instanceof ApexTryStatement) {
            getPageParameterVlaueInsideTry((ApexTryStatement) apexStatement, pageReferenceSet);
        }
    }


    private void getPageParameterVlaueInsideIf(ApexIfStatement apexIfStatementObj, Set<String> pageReferenceSet) {


        // The if statement's conditions are passed to the utility before its branches are walked.
        if (apexIfStatementObj.getConditionalList() != null) {

            for (ApexStatement apexConditionStmt : apexIfStatementObj.getConditionalList()) {

                ApexUtility.updatePageReferenceSet(((ApexConditionalStatement) apexConditionStmt).getCondition(), pageReferenceSet);

            }

        }
        if (apexIfStatementObj.getChildrenList() != null) {

            if (null != apexIfStatementObj && apexIfStatementObj.getChildrenList() != null) {

                for (ApexCodeObject apexStatement : apexIfStatementObj.getChildrenList()) {

                    if (apexStatement instanceof ApexIfTrueStatement) {
                        if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                            getPageParameter(apexStatement, pageReferenceSet);
                        }
                    }
                    if (apexStatement instanceof ApexElseStatement) {
                        if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
                            getPageParameter(apexStatement, pageReferenceSet);
                        }

                    }
                }

            }
        }
    }

    /**
     * Try body, catches and finally are all scanned into the same set.
     */
    private void getPageParameterVlaueInsideTry(ApexTryStatement apexTryStmtObj, Set<String> pageReferenceSet) {


        if (null != apexTryStmtObj && apexTryStmtObj.getChildrenList() != null) {
            getPageParameter(apexTryStmtObj, pageReferenceSet);


        }

        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments: apexTryStmtObj.getCatchStatementList()) {

                getPageParameter(catchStatments, pageReferenceSet);
            }

        }
        if (apexTryStmtObj.getFinallyStatement() != null) {

            getPageParameter(apexTryStmtObj.getFinallyStatement(), pageReferenceSet);
        }

    }

    /**
     * Computes a complexity score in the static ccnValue: start at 1, add for each if the sum of
     * its conditions' getCCNValue plus 1 per true branch, for each loop 1 plus its conditions'
     * score, and 1 per catch. Example: one if whose condition reports 1 with a true branch, and
     * one loop whose conditions report 0, gives 1 + (1 + 1) + (1 + 0) = 4.
     */
    public int calculateCCN () {
        // The reset is required because the field is static and still holds the previous method's
        // total.
        setCcnValue(1);
        compueteCCNVlaue(this);
        return getCcnValue();

    }

    private  void compueteCCNVlaue(ApexCodeObject apexCodeObject) {

        int conditionScore = 0;

        // A body without children adds nothing, which ends the recursion.
        if (apexCodeObject.getChildrenList() != null && apexCodeObject.getChildrenList().size() >0) {


            for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
                if (null != apexBlock && apexBlock.getChildrenList() != null) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {

                        if(apexStatement instanceof ApexIfStatement){

                            // The condition score of the if is added before its branches are
                            // visited.
                            conditionScore = getCCNValueForConditionOperator((ApexIfStatement) apexStatement);
                            setCcnValue(getCcnValue() + conditionScore);

                            if (apexStatement.getChildrenList() != null) {

                                if (null != apexStatement && apexStatement.getChildrenList() != null) {

                                    for (ApexCodeObject apexStmt : apexStatement.getChildrenList()) {


                                        // Each true branch adds 1 and is walked for nested
                                        // decisions; else branches add nothing but are still
                                        // walked when non-empty.
                                        if (apexStmt instanceof ApexIfTrueStatement) {

                                            setCcnValue(getCcnValue() + 1);
                                            compueteCCNVlaue(apexStmt);
                                        }
                                        if (apexStmt instanceof ApexElseStatement) {
                                            if (null != apexStmt.getChildrenList() && apexStmt.getChildrenList().size() > 0) {
                                                compueteCCNVlaue(apexStmt);
                                            }

                                        }

                                    }

                                }
                            }

                        } else if (apexStatement instanceof ApexElseStatement) {

                            // An else statement met directly in a block adds nothing and is walked
                            // for nested decisions.
                            compueteCCNVlaue(apexStatement);

                        } else if(apexStatement instanceof ApexLoop){
                            // A loop counts 1 for itself, then its condition score is added and
                            // its body walked.
                            setCcnValue(getCcnValue() + 1);
                            conditionScore = getCCNValueForConditionOperator((ApexLoop) apexStatement);
                            setCcnValue(getCcnValue() + conditionScore);
                            compueteCCNVlaue(apexStatement);
                        } else if(apexStatement instanceof ApexTryStatement){
                            // The try body is walked without adding anything for the try itself;
                            // each catch then adds 1 and is walked.
                            compueteCCNVlaue(apexStatement);

                            if(((ApexTryStatement) apexStatement).getCatchStatementList() != null && ((ApexTryStatement) apexStatement).getCatchStatementList().size()>0){

                                if(((ApexTryStatement) apexStatement).getCatchStatementList() != null && ((ApexTryStatement) apexStatement).getCatchStatementList().size()>0) {
                                    for (ApexCodeObject catchStatments : ((ApexTryStatement) apexStatement).getCatchStatementList()) {
                                        setCcnValue(getCcnValue() + 1);
                                        compueteCCNVlaue(catchStatments);
                                    }
                                }

                            }
                        }

                    }

                }
            }
        }

    }

    /**
     * Sums getCCNValue over the if statement's conditional list, casting each entry to
     * ApexConditionalStatement; a null list gives 0.
     */
    private int getCCNValueForConditionOperator(ApexIfStatement apexIfStatementObj) {
        int ccnValue = 0;
        if (apexIfStatementObj.getConditionalList() != null) {

            for (ApexStatement apexConditionStmt : apexIfStatementObj.getConditionalList()) {
                ccnValue = ccnValue  + ((ApexConditionalStatement) apexConditionStmt).getCCNValue();
            }

        }

        return ccnValue;
    }

    /**
     * Sums getCCNValue over the conditionals wrapped in ApexBlock entries of the loop's condition
     * list; a null list gives 0.
     */
    private int getCCNValueForConditionOperator(ApexLoop apexLoopObj) {

        int ccnValue = 0;


        if (apexLoopObj.getConditionList() != null) {
            for (ApexCodeObject apexConditionStmt : apexLoopObj.getConditionList()) {

                if (apexConditionStmt != null && apexConditionStmt instanceof ApexBlock && apexConditionStmt.getChildrenList() != null) {


                    for (ApexCodeObject apexStatement : apexConditionStmt.getChildrenList()) {
                        if (apexStatement instanceof ApexConditionalStatement) {
                            ccnValue = ccnValue  + ((ApexConditionalStatement) apexStatement).getCCNValue();
                        }

                    }
                } else if (apexConditionStmt != null && apexConditionStmt instanceof ApexConditionalStatement) {
                    ccnValue = ((ApexConditionalStatement) apexConditionStmt).getCCNValue();
                }


            }
        }

        return ccnValue;
    }

    /**
     * True when the method has no children, when a block has no statements, or when a block's
     * statements are only debug-keyed expressions and method end-line markers. Example: a block
     * holding one expression whose key name is debug, ignoring case, and one
     * ApexMethodEndLineStatement reaches a count of 2 equal to its size 2, so true.
     */
    public boolean isConstructorEmpty() {
        LOGGER.info("Rule : Avoid empty constructor  ");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        boolean status = false;
        int count = 0;
        if (null != getChildrenList() && getChildrenList().size() > 0) {
            for (ApexCodeObject apexBlock : getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {

                        if (apexStmtObj instanceof ApexExpressionStatement) {
                            ApexExpressionStatement apexExpressionStatement = ((ApexExpressionStatement) apexStmtObj);
                            if (apexExpressionStatement.getKey() != null && (StringUtils.equalsIgnoreCase(apexExpressionStatement.getKey().name(), "debug") || StringUtils.equalsIgnoreCase(apexExpressionStatement.getKey().name(), "ebug"))) {
                                count++;
                            }
                        } else if (apexStmtObj instanceof ApexMethodEndLineStatement) {

                            count++;
                        }
                    }

                    if (count == apexBlock.getChildrenList().size()) {
                        status = true;
                    }

                } else {
                    // A block with no statements makes the constructor count as empty.
                    status = true;
                }
            }
        } else {
            // No children at all also counts as empty.
            status = true;
        }

        return status;
    }

    /**
     * Applies only to methods with children that ApexUtility does not treat as a constructor of
     * the enclosing class, that are public by their modifiers, and that are not get/set methods;
     * returns true when checkTryCatchExist finds no try statement.
     */
    public boolean isTryCatchNotExist() {
        LOGGER.info("Rule : Method should use Try/catch block ");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        boolean isTryCatchNotExist = false;

        if (null != getChildrenList() && !ApexUtility.isConstructorMethod(ApexUtility.getApexClassObj(this).getName(),
                getName(), getReturnType(),
                getOtherReturnTypeValue()) && ApexUtility.isPublicMethod(getModifiersList()) && !ApexUtility.isGetSetMethod(this)) {
            if (!checkTryCatchExist(this)) {
                isTryCatchNotExist = true;

            }
        }
        return isTryCatchNotExist;

    }


    /**
     * Stops at the first try statement found, whatever it catches; loops are searched by calling
     * this method on them, and if statements through checkTryCatchExistInsideIf.
     */
    private boolean checkTryCatchExist(ApexCodeObject apexCodeOject) {

        boolean isTryCatchExist = false;

        if (apexCodeOject.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexCodeOject.getChildrenList()) {

                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
                        if (ApexTryStatement.class.isInstance(apexStatement)) {

                            isTryCatchExist = true;
                            break;
                        } else if (ApexLoop.class.isInstance(apexStatement)) {
                            if (checkTryCatchExist( apexStatement)) {

                                isTryCatchExist = true;
                                break;
                            }
                        } else if (ApexIfStatement.class.isInstance(apexStatement)) {
                            if (checkTryCatchExistInsideIf((ApexIfStatement) apexStatement)) {

                                isTryCatchExist = true;
                                break;

                            }

                        }

                    }

                }
            }
        }
        return isTryCatchExist;
    }

    /**
     * Applies to test methods outside classes ApexUtility reports as batchable or schedulable;
     * true when isMethodBodyHasSysRunAs finds no System.runAs block at any depth it reaches.
     */
    public boolean isTestMethodHasSysRunAs() {
        LOGGER.info("Rule : Test methods should include System.runAs block ");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());
        boolean isTestMethodHasSysRunAs = false;

        if( isTestMethod){
            if(!ApexUtility.isBatchableOrScheduableClass(this)) {
                if (null != getChildrenList()) {
                    if(!isMethodBodyHasSysRunAs(this)){
                        isTestMethodHasSysRunAs = true;
                    }
                }
            }
        }
        return isTestMethodHasSysRunAs;
    }

    /**
     * Searches true and else branches with checkTryCatchExist; an else branch is only searched
     * when it has statements, and the first hit ends the loop.
     */
    private boolean checkTryCatchExistInsideIf(ApexIfStatement apexIfStatement) {
        boolean isTryCatchExist = false;

        if (null != apexIfStatement.getChildrenList() && apexIfStatement != null && apexIfStatement.getChildrenList() != null) {
            for (ApexCodeObject apexStmt : apexIfStatement.getChildrenList()) {
                if (apexStmt instanceof ApexIfTrueStatement) {
                    if (checkTryCatchExist( apexStmt)) {
                        isTryCatchExist = true;
                        break;

                    }

                }
                if (apexStmt instanceof ApexElseStatement) {
                    if (null != apexStmt.getChildrenList() && apexStmt.getChildrenList().size() > 0 && checkTryCatchExist( apexStmt)) {
                        isTryCatchExist = true;
                        break;

                    }

                }
            }
        }
        return isTryCatchExist;
    }

    /**
     * Same branch search as checkTryCatchExistInsideIf, except a branch qualifies only when it
     * holds a try that catches the generic exception type.
     */
    private boolean checkGenericTryCatchExistInsideIf(ApexIfStatement apexIfStatement) {
        LOGGER.info("----------Entered into checkGenericTryCatchExistInsideIf---------");

        boolean isTryCatchExist = false;

        if ( null != apexIfStatement.getChildrenList() && apexIfStatement != null && apexIfStatement.getChildrenList() != null) {
            for (ApexCodeObject apexStmt : apexIfStatement.getChildrenList()) {
                if (apexStmt instanceof ApexIfTrueStatement) {
                    LOGGER.info("----------checkGenericTryCatchExistInsideIf-----IF---");

                    if (checkGenericTryCatchExist( apexStmt)) {
                        isTryCatchExist = true;
                        break;

                    }

                }
                if (apexStmt instanceof ApexElseStatement) {
                    LOGGER.info("----------checkGenericTryCatchExistInsideIf-----ELSE---");


                    if (null != apexStmt.getChildrenList() && apexStmt.getChildrenList().size() > 0 && checkGenericTryCatchExist( apexStmt)) {
                        isTryCatchExist = true;
                        break;

                    }

                }
            }
        }
        LOGGER.info("----------End of checkGenericTryCatchExistInsideIf---------");

        return isTryCatchExist;
    }



    /**
     * A runAs block directly among a body's statements ends the search; other statements are
     * checked for nested bodies through isMethodBodyStmtsHasSysRunAs. A null object or null
     * children give false.
     */
    private boolean isMethodBodyHasSysRunAs(ApexCodeObject apexCodeObject) {
        LOGGER.info("Rule : system.runas present in method >> isMethodBodyHasSysRunAs");
        boolean isTestMethodHasSysRunAs = false;
        if (null != apexCodeObject && null != apexCodeObject.getChildrenList()) {
            for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
                        if (ApexSystemRunAsBlock.class.isInstance(apexStatement)) {

                            isTestMethodHasSysRunAs = true;
                            break;
                        } else if(isMethodBodyStmtsHasSysRunAs(apexStatement)){
                            isTestMethodHasSysRunAs = true;
                            break;
                        }
                    }

                }
            }
        }
        LOGGER.info("end Rule :system.runas present in method >> isMethodBodyHasSysRunAs");
        return isTestMethodHasSysRunAs;
    }

    /**
     * Loops recurse into isMethodBodyHasSysRunAs; ifs and try statements go to their own helpers;
     * every other statement kind gives false.
     */
    private boolean isMethodBodyStmtsHasSysRunAs(ApexCodeObject apexStatement) {
        LOGGER.info("Rule :system.runas present in method >> isMethodBodyStmtsHasSysRunAs");
        boolean isStmtBodyHasSysRunAs = false;
        if (ApexLoop.class.isInstance(apexStatement)) {
            isStmtBodyHasSysRunAs = isMethodBodyHasSysRunAs(apexStatement);
        } else if( ApexIfStatement.class.isInstance(apexStatement)){
            isStmtBodyHasSysRunAs = isIfStmtHasSysRunAs((ApexIfStatement) apexStatement);
        } else if( ApexTryStatement.class.isInstance(apexStatement)){
            isStmtBodyHasSysRunAs = isTryStmtHasSysRunAs((ApexTryStatement) apexStatement);
        }
        LOGGER.info("end Rule :system.runas present in method >> isMethodBodyStmtsHasSysRunAs");
        return isStmtBodyHasSysRunAs;
    }


    /**
     * The first true or else branch containing a runAs block ends the loop with true.
     */
    private boolean isIfStmtHasSysRunAs(ApexIfStatement apexIfStatement) {
        LOGGER.info("Rule :system.runas present in method >> isIfStmtHasSysRunAs");
        boolean isIfBodyHasSysRunAs = false;
        if (null != apexIfStatement && null != apexIfStatement.getChildrenList()) {
            for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {
                if ( ApexIfTrueStatement.class.isInstance(apexStatement)) {
                    if ( isMethodBodyHasSysRunAs( apexStatement)) {
                        isIfBodyHasSysRunAs = true;
                        break;

                    }

                }
                if ( ApexElseStatement.class.isInstance(apexStatement)) {
                    if ( isMethodBodyHasSysRunAs( apexStatement)) {
                        isIfBodyHasSysRunAs = true;
                        break;

                    }

                }
            }
        }
        LOGGER.info("end Rule :system.runas present in method >> isIfStmtHasSysRunAs");
        return isIfBodyHasSysRunAs;
    }


    private boolean isTryStmtHasSysRunAs(ApexTryStatement apexTryStmtObj) {
        LOGGER.info("Rule :system.runas present in method >> isTryStmtHasSysRunAs");
        boolean isTryBodyHasSysRunAs = false;
        if (isMethodBodyHasSysRunAs( apexTryStmtObj)) {
            isTryBodyHasSysRunAs = true;
        }else if (null != apexTryStmtObj.getCatchStatementList() && apexTryStmtObj.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {

                if (isMethodBodyHasSysRunAs(catchStatments)) {
                    isTryBodyHasSysRunAs = true;
                    break;
                }
            }
        }else if (null != apexTryStmtObj.getFinallyStatement()) {

            isTryBodyHasSysRunAs = isMethodBodyHasSysRunAs(apexTryStmtObj.getFinallyStatement());
        }
        LOGGER.info("End Rule :system.runas present in method >> isTryStmtHasSysRunAs");

        return isTryBodyHasSysRunAs;
    }


    /**
     * Counts parameters by splitting the raw parameter text on ApexConstants.COMMA and compares
     * the piece count with maxParameterLen parsed as an int. Example: text holding three separated
     * parameters gives 3 pieces, which exceeds 2, so true. A null parameter string gives false;
     * non-numeric maxParameterLen throws NumberFormatException.
     */
    public boolean isMetHasExcessiveParameters(String maxParameterLen) {
        LOGGER.info(" Rule : Excessive Parameter List  ");
        LOGGER.info(" File name ---------"+getParentName());
        LOGGER.info(" Line no ---------"+getStartPosition());

        boolean isParametersExcessive = false;

        if (getParametersList() != null) {
            String[] parameterList = getParametersList().split(ApexConstants.COMMA);
            if (parameterList.length > Integer.parseInt(maxParameterLen)) {
                isParametersExcessive = true;
            }
        }
        return isParametersExcessive;
    }

    /**
     * @return the multVariableExpreCount
     */
    public static int getMultVariableExpreCount() {
        return multVariableExpreCount;
    }

    /**
     * @param multVariableExpreCount the multVariableExpreCount to set
     */
    public static void setMultVariableExpreCount(int multVariableExpreCount) {
        ApexMethod.multVariableExpreCount = multVariableExpreCount;
    }

    public boolean isMethdDeclrnWithExcessParamPresent(String maxParamCount) {

        boolean isMethodDeclrnWithExcessParamPresent = false;

        // Same count as isMetHasExcessiveParameters but without the null guard, so parametersList
        // must be set before this is called.
        String[] parameterLis = getParametersList().split(ApexConstants.COMMA);
        if (parameterLis.length > Integer.parseInt(maxParamCount)) {
            isMethodDeclrnWithExcessParamPresent = true;
        }
        return isMethodDeclrnWithExcessParamPresent;
    }


    /**
     * Loops recorded by the for-each query rule: for-each loops over a query variable that has no
     * other use in the method.
     */
    private List<ApexCodeObject> iterQueryNotUsedInLoopVioLst = null;

    /**
     * Scratch list per candidate variable; isVarUsedInLoopBody adds each for-each loop iterating
     * directly over the variable, and its contents are kept only when the variable has no other
     * use.
     */
    private List<ApexCodeObject> iterQueryNotUsedInLoopVioLstTmp = null;

    public List<ApexCodeObject> getIterQueryNotUsedInLoopVioLst() {
        return iterQueryNotUsedInLoopVioLst;
    }

    public void setIterQueryNotUsedInLoopVioLst(List<ApexCodeObject> iterQueryNotUsedInLoopVioLst) {
        this.iterQueryNotUsedInLoopVioLst = iterQueryNotUsedInLoopVioLst;
    }

    public List<ApexCodeObject> getIterQueryNotUsedInLoopVioLstTmp() {
        return iterQueryNotUsedInLoopVioLstTmp;
    }

    public void setIterQueryNotUsedInLoopVioLstTmp(List<ApexCodeObject> iterQueryNotUsedInLoopVioLstTmp) {
        this.iterQueryNotUsedInLoopVioLstTmp = iterQueryNotUsedInLoopVioLstTmp;
    }

    /**
     * Resets the violation list, walks the body, and returns true when any for-each loop was
     * recorded as the only use of a query variable. Example: a query variable that is also
     * returned by a return expression whose text equals its name counts as used, so its loops are
     * not recorded.
     */
    public boolean isIterQueryNotUsedInLoop() {
        LOGGER.info("Rule : Iterate query in 'for-each' loop  ");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());

        boolean isIterQueryNotUsedInLoop = false;

        iterQueryNotUsedInLoopVioLst = new ArrayList<>();
        isIterQueryNotUsedInLoop(this);

        if (iterQueryNotUsedInLoopVioLst.size() > 0) {
            isIterQueryNotUsedInLoop = true;
        }
        return isIterQueryNotUsedInLoop;
    }

    /**
     * For each declaration or assignment that ApexUtility.isApexDBQueryStatment accepts, the whole
     * method is searched for other uses of the declared name or left-hand side; nested bodies
     * reach this method again through checkIterQueryInsideMethodChildreBody.
     */
    private void isIterQueryNotUsedInLoop(ApexCodeObject apeCodeObject) {

        if (apeCodeObject.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apeCodeObject.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {

                        if (ApexVariableStatement.class.isInstance(apexStatement)) {
                            // A fresh scratch list per candidate keeps loops recorded for one
                            // variable from being credited to another.
                            iterQueryNotUsedInLoopVioLstTmp = new ArrayList<>();
                            // Order matters: the use search fills the scratch list as a side
                            // effect, so the size test has to come after it. The search starts
                            // from this method rather than the current block, so uses anywhere in
                            // the method count, including ones before the declaration.
                            if (ApexUtility.isApexDBQueryStatment(apexStatement)
                                    && !checkIfDBVarIsUsedNotOnlyInItrLoop(this, ((ApexVariableStatement) apexStatement).getName())
                                    && iterQueryNotUsedInLoopVioLstTmp.size() > 0) {
                                iterQueryNotUsedInLoopVioLst.addAll(iterQueryNotUsedInLoopVioLstTmp);
                            }
                        } else if (ApexAssignmentStatement.class.isInstance(apexStatement)) {
                            iterQueryNotUsedInLoopVioLstTmp = new ArrayList<>();
                            if (ApexUtility.isApexDBQueryStatment(apexStatement)
                                    && !checkIfDBVarIsUsedNotOnlyInItrLoop(this, ((ApexAssignmentStatement) apexStatement).getLhsExpr())
                                    && iterQueryNotUsedInLoopVioLstTmp.size() > 0) {
                                iterQueryNotUsedInLoopVioLst.addAll(iterQueryNotUsedInLoopVioLstTmp);
                            }
                        } else {
                            checkIterQueryInsideMethodChildreBody(apexStatement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only loops, try statements, ifs and System.runAs blocks are entered; other statements hold
     * no candidates.
     */
    private void checkIterQueryInsideMethodChildreBody(ApexCodeObject apexCodeObject) {

        if (apexCodeObject instanceof ApexLoop) {
            checkIterQueryInsideLoop((ApexLoop) apexCodeObject);
        } else if (apexCodeObject instanceof ApexTryStatement) {
            checkItrQueryInTryBody((ApexTryStatement) apexCodeObject);
        } else if (apexCodeObject instanceof ApexIfStatement) {
            checkItrQueryInIfBody((ApexIfStatement) apexCodeObject);
        } else if (apexCodeObject instanceof ApexSystemRunAsBlock) {
            checkItrQueryInSystemRunAsBody((ApexSystemRunAsBlock) apexCodeObject);
        }
    }

    private void checkIterQueryInsideLoop(ApexLoop apexLoop) {

        if (apexLoop != null && apexLoop.getChildrenList() != null) {
            isIterQueryNotUsedInLoop(apexLoop);
        }
    }

    /**
     * All three parts of the try are scanned for query declarations and assignments.
     */
    private void checkItrQueryInTryBody(ApexTryStatement apexTryStmtObj) {

        if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
            isIterQueryNotUsedInLoop(apexTryStmtObj);
        }
        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
                isIterQueryNotUsedInLoop(catchStatments);
            }
        }
        if (apexTryStmtObj.getFinallyStatement() != null) {
            isIterQueryNotUsedInLoop(apexTryStmtObj.getFinallyStatement());
        }
    }

    private void checkItrQueryInIfBody(ApexIfStatement apexIfStatement) {

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        isIterQueryNotUsedInLoop(apexStatement);
                    }
                }
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        isIterQueryNotUsedInLoop(apexStatement);
                    }
                }
            }
        }
    }

    private void checkItrQueryInSystemRunAsBody(ApexSystemRunAsBlock apexSystemRunAsBlock) {

        if (apexSystemRunAsBlock.getChildrenList() != null) {
            isIterQueryNotUsedInLoop(apexSystemRunAsBlock);
        }
    }

    /**
     * Returns true at the first statement counted as a use of varName: a variable statement or
     * assignment accepted by ApexUtility, a return whose expression equals the name ignoring case,
     * an invocation whose parameters ApexUtility matches, a database statement on that object
     * name, or a nested structure reporting a use. break ends one block; the flag then stays true.
     */
    private boolean checkIfDBVarIsUsedNotOnlyInItrLoop(ApexCodeObject apexStatement, String varName) {

        boolean varUsedNotOnlyInIter = false;

        if (apexStatement.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

                        if (ApexVariableStatement.class.isInstance(apexStmt)) {
                            if (ApexUtility.isVarUsedInVariableStmt(apexStmt, varName)) {
                                varUsedNotOnlyInIter = true;
                                break;
                            }
                        } else if (ApexAssignmentStatement.class.isInstance(apexStmt)) {
                            if (ApexUtility.isVarUsedInAssignStmt(apexStmt, varName)) {
                                varUsedNotOnlyInIter = true;
                                break;
                            }
                        } else if (ApexExpressionStatement.class.isInstance(apexStmt)) {
                            // Only a bare return of the variable counts: the expression must equal
                            // the name ignoring case, so return accs.size() does not match the
                            // name accs.
                            if (((ApexExpressionStatement) apexStmt).getKey() != null
                                    && ExpressionKeys.RETURN.name().equalsIgnoreCase(((ApexExpressionStatement) apexStmt).getKey().name())
                                    && StringUtils.isNotBlank(((ApexExpressionStatement) apexStmt).getExpression())
                                    && StringUtils.equalsIgnoreCase(((ApexExpressionStatement) apexStmt).getExpression(), varName)) {
                                varUsedNotOnlyInIter = true;
                                break;
                            }
                        } else if (ApexMethodInvocationStatement.class.isInstance(apexStmt)) {
                            if (ApexUtility.isVarUsedInParam(((ApexMethodInvocationStatement) apexStmt).getParameters(), varName)) {
                                varUsedNotOnlyInIter = true;
                                break;
                            }
                        } else if (ApexDatabaseExecuteStatement.class.isInstance(apexStmt)) {
                            // A DML statement whose object name equals the variable, ignoring
                            // case, counts as a use.
                            if (StringUtils.equalsIgnoreCase(((ApexDatabaseExecuteStatement) apexStmt).getObjectName(), varName)) {
                                varUsedNotOnlyInIter = true;
                                break;
                            }
                        } else if (isVarUsedInMethodChildrenBody(apexStmt, varName)) {
                            varUsedNotOnlyInIter = true;
                            break;
                        }
                    }
                }
            }
        }
        return varUsedNotOnlyInIter;
    }

    /**
     * Statement kinds other than loop, try, if and System.runAs give false.
     */
    private boolean isVarUsedInMethodChildrenBody(ApexCodeObject apexStatementObj, String varName) {

        boolean isVarUsed = false;

        if (apexStatementObj instanceof ApexLoop) {
            isVarUsed = isVarUsedInLoopBody((ApexLoop) apexStatementObj, varName);
        } else if (apexStatementObj instanceof ApexTryStatement) {
            isVarUsed = isVarUsedInTryBody((ApexTryStatement) apexStatementObj, varName);
        } else if (apexStatementObj instanceof ApexIfStatement) {
            isVarUsed = isVarUsedInIfBody((ApexIfStatement) apexStatementObj, varName);
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {
            isVarUsed = isVarUsedInSystemRunAsBody((ApexSystemRunAsBlock) apexStatementObj, varName);
        }
        return isVarUsed;
    }

    /**
     * The runAs expression counts as a use when it contains the name as a substring ignoring case;
     * otherwise the block's body is searched with the same use test.
     */
    private boolean isVarUsedInSystemRunAsBody(ApexSystemRunAsBlock apexSystemRunAsBlock, String varName) {

        boolean isVarUsed = false;

        if (apexSystemRunAsBlock.getExpression() != null
                && StringUtils.containsIgnoreCase(apexSystemRunAsBlock.getExpression(), varName)) {
            isVarUsed = true;
            return isVarUsed;
        }
        if (apexSystemRunAsBlock.getChildrenList() != null
                && checkIfDBVarIsUsedNotOnlyInItrLoop(apexSystemRunAsBlock, varName)) {
            isVarUsed = true;
            return isVarUsed;
        }
        return isVarUsed;
    }

    /**
     * A for-each loop iterating directly over the variable is recorded as a
     * candidate violation and does not count as a use.
     */
    private boolean isVarUsedInLoopBody(ApexLoop apexLoopObj, String varName) {

        boolean isVarUsed = false;

        if (apexLoopObj.getConditionList() != null && apexLoopObj.getConditionList().size() > 0) {
            for (ApexCodeObject apexConditionalStmt : apexLoopObj.getConditionList()) {

                // A plain condition counts as a use when its text contains the name as a substring
                // ignoring case, so the name acc also matches a condition mentioning accounts.
                if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexConditionalStatement
                        && StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexConditionalStmt).getCondition(), varName)) {
                    isVarUsed = true;
                    return isVarUsed;
                }
                // Block-wrapped conditions are tested on their right-hand side, and invocations on
                // their method name, with the same case-insensitive substring match.
                if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexBlock
                        && apexConditionalStmt.getChildrenList() != null) {
                    for (ApexCodeObject apexStmt : apexConditionalStmt.getChildrenList()) {
                        if (apexStmt != null && apexStmt instanceof ApexConditionalStatement) {
                            if (StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexStmt).getRhs(), varName)) {
                                isVarUsed = true;
                                return isVarUsed;
                            }
                        } else if (apexStmt != null && apexStmt instanceof ApexMethodInvocationStatement
                                && StringUtils.containsIgnoreCase(((ApexMethodInvocationStatement) apexStmt).getMethodName(), varName)) {
                            isVarUsed = true;
                            return isVarUsed;
                        }
                    }
                }
            }
        }
        if (apexLoopObj.getApexIterator() != null) {
            ApexIteratorStatement apexIteratorStatement = apexLoopObj.getApexIterator();
            // When the loop iterates over exactly this name, ignoring case, the loop is recorded
            // and false is returned at once, so that loop's body is not searched for further uses.
            if (StringUtils.equalsIgnoreCase(apexIteratorStatement.getOn(), varName)) {
                iterQueryNotUsedInLoopVioLstTmp.add(apexLoopObj);
                isVarUsed = false;
                return isVarUsed;
            }
        }
        // Any other loop counts as a use when its body does.
        if (apexLoopObj.getChildrenList() != null && checkIfDBVarIsUsedNotOnlyInItrLoop(apexLoopObj, varName)) {
            isVarUsed = true;
            return isVarUsed;
        }
        return isVarUsed;
    }

    /**
     * Try body, then each catch, then finally; the first part that uses the variable returns true.
     */
    private boolean isVarUsedInTryBody(ApexTryStatement apexTryStmtObj, String varName) {

        boolean isVarUsed = false;

        if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null
                && checkIfDBVarIsUsedNotOnlyInItrLoop(apexTryStmtObj, varName)) {
            isVarUsed = true;
            return isVarUsed;
        }
        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
                if (checkIfDBVarIsUsedNotOnlyInItrLoop(catchStatments, varName)) {
                    isVarUsed = true;
                    return isVarUsed;
                }
            }
        }
        if (apexTryStmtObj.getFinallyStatement() != null
                && checkIfDBVarIsUsedNotOnlyInItrLoop(apexTryStmtObj.getFinallyStatement(), varName)) {
            isVarUsed = true;
            return isVarUsed;
        }
        return isVarUsed;
    }

    /**
     * The if statement's conditions are checked with a case-insensitive substring match before its
     * branches are searched.
     */
    private boolean isVarUsedInIfBody(ApexIfStatement apexIfStatement, String varName) {

        boolean isVarUsed = false;

        if (apexIfStatement != null && apexIfStatement.getConditionalList() != null) {
            for (ApexCodeObject apexConditionalStmt : apexIfStatement.getConditionalList()) {
                if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexConditionalStatement
                        && StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexConditionalStmt).getCondition(), varName)) {
                    isVarUsed = true;
                    return isVarUsed;
                }
            }
        }
        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {
            for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {
                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0
                            && checkIfDBVarIsUsedNotOnlyInItrLoop(apexStatement, varName)) {
                        isVarUsed = true;
                        return isVarUsed;
                    }
                }
                if (apexStatement instanceof ApexElseStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
                        isVarUsed = checkIfDBVarIsUsedNotOnlyInItrLoop(apexStatement, varName);
                    }
                }
            }
        }
        return isVarUsed;
    }

    /**
     * Returns true for a name whose prefix follows a getter/setter pattern without an uppercase
     * letter after it, per ApexUtility.isUpperCase: the first three characters equal
     * ApexConstants.GET or SET and the fourth is tested, or the first two equal ApexConstants.IS
     * and the third is tested. Prefix comparison uses equals, so it is case-sensitive; a null name
     * gives false.
     */
    public boolean isProperGetterSetterName() {
        LOGGER.info("Start Rule : Use proper naming convention for getter and setter methods");
        LOGGER.info("---------Entered into isProperGetterSetterName--------");

        boolean isProperGetterSetterName = false;

        if (getName() != null) {
            // The length checks guarantee the character read after the prefix exists; a name
            // exactly as long as a prefix is not tested against that prefix.
            if (getName().length() > 3 && (ApexConstants.GET.equals(getName().substring(0, 3)) || ApexConstants.SET.equals(getName().substring(0, 3)))) {
                LOGGER.info("---------inside isProperGetterSetterName--GET/SET------" + getName().substring(0, 3));

                char forthCharacterOfGetSetMethodName = getName().charAt(3);
                if (!ApexUtility.isUpperCase(String.valueOf(forthCharacterOfGetSetMethodName))) {
                    isProperGetterSetterName = true;
                }
            } else if (getName().length() > 2 && ApexConstants.IS.equals(getName().substring(0, 2))) {
                LOGGER.info("---------inside isProperGetterSetterName--IS------");

                char thirdCharacterOfIsMethodName = getName().charAt(2);
                if (!ApexUtility.isUpperCase(String.valueOf(thirdCharacterOfIsMethodName))) {
                    isProperGetterSetterName = true;
                }
            }
        }
        LOGGER.info("End Rule : Use proper naming convention for getter and setter methods");
        return isProperGetterSetterName;
    }


    /**
     * Returns true when a try statement catching ApexConstants.EXECEPTION, compared ignoring case,
     * is found at the top level, in loops or in if branches. A try without such a catch does not
     * end the search.
     */
    private boolean checkGenericTryCatchExist(ApexCodeObject apexCodeOject) {
        LOGGER.info("----------Entered into checkGenericTryCatchExist---------");

        boolean isTryCatchExist = false;

        if (apexCodeOject.getChildrenList() != null) {
            for (ApexCodeObject apexBlock : apexCodeOject.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
                        if (ApexTryStatement.class.isInstance(apexStatement)) {
                            if (isMethodBodyHasGenericException((ApexTryStatement)apexStatement)) {
                                isTryCatchExist = true;
                                break;
                            }
                        } else if (ApexLoop.class.isInstance(apexStatement)) {
                            if (checkGenericTryCatchExist(apexStatement)) {
                                isTryCatchExist = true;
                                break;
                            }
                        } else if (ApexIfStatement.class.isInstance(apexStatement)) {
                            if (checkGenericTryCatchExistInsideIf((ApexIfStatement) apexStatement)) {
                                isTryCatchExist = true;
                                break;
                            }

                        }

                    }

                }
            }
        }
        LOGGER.info("----------End of checkGenericTryCatchExist---------");

        return isTryCatchExist;

    }

    /**
     * Checks every ApexCatchStatement in the try's catch list and is true if any of them catches
     * the generic type; each caught type is dereferenced, so it must be non-null.
     */
    private boolean isMethodBodyHasGenericException(ApexTryStatement apexTryStmtObj) {
        LOGGER.info("----------Entered into isMethodBodyHasGenericException---------");

        boolean isCatchBodyHasGenericException = false;
        if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {
            for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
                if ( catchStatments instanceof ApexCatchStatement) {
                    LOGGER.info("----------isMethodBodyHasGenericException-----INSIDE---");

                    if (((ApexCatchStatement) catchStatments).getExceptionTypeCaught().equalsIgnoreCase(ApexConstants.EXECEPTION)) {
                        isCatchBodyHasGenericException = true;

                    }
                }
            }
        }
        LOGGER.info("----------End of isMethodBodyHasGenericException---------");

        return isCatchBodyHasGenericException;
    }

    /**
     *
     * @return true if an assert statement comes before Test.stopTest()
     */
    public boolean isAssertMethodAfterTestStop() {
        LOGGER.info("Start rule:Assert statements should be after Test.stopTest()");
        boolean assertMethodAfterTestStop = false;

        // A new list per run; the walk appends to it and the result is true when it is non-empty.
        // Non-test methods and methods without children return false.
        assertAfterTestStartViolationsList = new ArrayList<>();
        if( isTestMethod){
            if (null != getChildrenList() && getChildrenList().size() > 0){
                checkIsAssestMethodAfterTestStopNotUsedInMethodBody(this);
                if (assertAfterTestStartViolationsList.size() > 0) {
                    assertMethodAfterTestStop = true;
                }

            }

        }
        LOGGER.info("Start rule:Assert statements should be after Test.stopTest()");
        return assertMethodAfterTestStop;


    }

    public boolean checkIsAssestMethodAfterTestStopNotUsedInMethodBody(
            ApexCodeObject apexStatementObjct) {
        LOGGER.info("-----Entered into checkIsAssestMethodAfterTestStopNotUsedInMethodBody-------");

        boolean assertMethodAfterTestStopNotUsed = false;
        for (ApexCodeObject apexBlock : apexStatementObjct.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {

                for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                    if (apexStatementObj instanceof ApexMethodInvocationStatement) {
                        if(((ApexMethodInvocationStatement) apexStatementObj).getMethodName() != null ){
                            // Method names are compared with ApexConstants.TEST_STOPTEST ignoring
                            // case.
                            if (((ApexMethodInvocationStatement) apexStatementObj).getMethodName().equalsIgnoreCase(ApexConstants.TEST_STOPTEST)) {
                                setStopTestLineNumber(((ApexMethodInvocationStatement) apexStatementObj).getStartPosition());
                            }
                        }
                    } else if (apexStatementObj instanceof ApexExpressionStatement) {


                        // Each assert expression overwrites the stored assert position, so only
                        // the latest one takes part in comparisons.
                        if (isAssertExpressionCheck(apexStatementObj)) {
                            setAssrtLineNumber(apexStatementObj.getStartPosition());
                        }


                    }
                    else if (apexStatementObj instanceof ApexDatabaseExecuteStatement) {
                        // A database statement whose operation equals
                        // ApexConstants.DML_EXECUTE_STATEMENT, ignoring case, ends the scan of
                        // this block; the remaining statements and the position comparison for
                        // this statement are skipped.
                        if (((ApexDatabaseExecuteStatement) apexStatementObj).getDatabaseOperation() != null && ((ApexDatabaseExecuteStatement) apexStatementObj).getDatabaseOperation().equalsIgnoreCase(ApexConstants.DML_EXECUTE_STATEMENT)) {
                            assertMethodAfterTestStopNotUsed = false;
                            break;
                        }
                    }
                    else {

                        // Nested bodies are walked by this same method and update the same two
                        // position fields, so a stop or assert inside a loop or branch affects
                        // comparisons made later at the outer level.
                        isAsserBeforeTestStartMethodChildrenBody(apexStatementObj);
                    }

                    // Both positions must be non-null before comparing, since neither has a value
                    // until its matching statement has been seen.
                    if (getStopTestLineNumber() != null && getAssrtLineNumber() != null && getStopTestLineNumber() > getAssrtLineNumber()) {
                        LOGGER.info("-----checkIsAssestMethodAfterTestStopNotUsedInMethodBody---INSIDE---");

                        assertAfterTestStartViolationsList.add(getAssrtLineNumber());

                    }


                }

            }


        }
        LOGGER.info("----End of checkIsAssestMethodAfterTestStopNotUsedInMethodBody----");
        return assertMethodAfterTestStopNotUsed;
    }


    /**
     * Routes nested structures back into the ordering walk; other statement kinds are ignored.
     */
    public void isAsserBeforeTestStartMethodChildrenBody(
            ApexCodeObject apexStatementObj) {
        LOGGER.info("-----Entered into isAsserBeforeTestStartMethodChildrenBody-------");
        if (apexStatementObj instanceof ApexLoop) {

            isAssetBeforeTestStartInLoop((ApexLoop) apexStatementObj);
        } else if (apexStatementObj instanceof ApexTryStatement) {

            isAssetBeforeTestStartInTryStatement((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {

            isAssetBeforeTestStartInIfStatement((ApexIfStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

            isAssetBeforeTestStartSysRunAsBlock((ApexSystemRunAsBlock) apexStatementObj);
        }
        LOGGER.info("-----End of isAsserBeforeTestStartMethodChildrenBody-------");

    }


    public void isAssetBeforeTestStartInLoop(ApexLoop apexLoopObject) {
        LOGGER.info("-----Entered into isAssetBeforeTestStartInLoop-------");
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexLoopObject);

        }
        LOGGER.info("-----End of isAssetBeforeTestStartInLoop-------");

    }

    public void isAssetBeforeTestStartSysRunAsBlock(ApexSystemRunAsBlock apexSysRunAsBlockObject) {
        LOGGER.info("-----Entered into isAssetBeforeTestStartSysRunAsBlock-------");

        if (apexSysRunAsBlockObject != null && apexSysRunAsBlockObject.getChildrenList() != null) {

            checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexSysRunAsBlockObject);

        }
        LOGGER.info("-----End of isAssetBeforeTestStartSysRunAsBlock-------");

    }


    /**
     * Walks the try body, each catch and the finally block with the same position tracker.
     */
    public void isAssetBeforeTestStartInTryStatement (ApexTryStatement apexTryObject ) {
        LOGGER.info("-----Entered into isAssetBeforeTestStartInTryStatement-------");

        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexTryObject);

        }
        if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {
                checkIsAssestMethodAfterTestStopNotUsedInMethodBody(catchStatments);
            }
        }
        if (apexTryObject.getFinallyStatement() != null) {

            checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexTryObject.getFinallyStatement());
        }
        LOGGER.info("-----End of isAssetBeforeTestStartInTryStatement-------");
    }



    /**
     * Non-empty true and else branches are walked with the same position tracker.
     */
    public void isAssetBeforeTestStartInIfStatement (ApexIfStatement apexIfStatement ) {
        LOGGER.info("-----Entered into isAssetBeforeTestStartInIfStatement-------");

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {
                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {


                        checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexStatement);

                    }
                }
                if (apexStatement instanceof ApexElseStatement) {

                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        checkIsAssestMethodAfterTestStopNotUsedInMethodBody(apexStatement);

                    }
                }

            }

        }
        LOGGER.info("-----End into isAssetBeforeTestStartInIfStatement-------");

    }
    /**
     *
     * @return true or false insided test class TestDataFactoryClass is used or not
     */
    public boolean isTestDataUtilityClassUsed() {
        boolean isTestDataUtilityCLassUsed = false;
        // Runs only for test methods; for others the line list is left as it was, which is null if
        // the rule never ran.
        if( isTestMethod){
            isTestDataUtilityCLassUsed = isTestDataUtilityClassUsed(this);
        }
        return isTestDataUtilityCLassUsed;
    }

    /**
     * Examines top-level statements only. A variable or assignment statement is recorded when its
     * right-hand side contains the text new and isTestDataInStmt or isTestDataInStmtInAssignment
     * accepts its data type. Recorded statements go into both the map and the line list, and the
     * result is true when the list is non-empty.
     */
    private boolean isTestDataUtilityClassUsed(ApexMethod apexMethod) {

        // Both collections are recreated on each call so the results describe only this run.
        testDataUtilityClassLineNumbers = new ArrayList<>();
        testDataUtilityClassMap = new HashMap<>();
        testDataUtilityClassMap.clear();
        Long startPosition = 0L;
        if(null != apexMethod.getChildrenList()){
            for(ApexCodeObject apexBlock : getChildrenList() ){
                if(null != apexBlock && null != apexBlock.getChildrenList()) {
                    for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
                        try {
                            startPosition = apexStmt.getStartPosition();

                            if (apexStmt instanceof ApexVariableStatement) {

                                // StringUtils.contains is a plain substring test, so new anywhere
                                // in the right-hand side qualifies, including inside a longer
                                // word.
                                if (null != ((ApexVariableStatement) apexStmt).getRhsExpr() && StringUtils.contains(((ApexVariableStatement) apexStmt).getRhsExpr() + "", "new")) {

                                    if (isTestDataInStmt((ApexVariableStatement) apexStmt)) {
                                        testDataUtilityClassMap.put(apexStmt, startPosition);
                                        testDataUtilityClassLineNumbers.add(startPosition);
                                    }
                                }

                            } else if (apexStmt instanceof ApexAssignmentStatement) {
                                if (null != ((ApexAssignmentStatement) apexStmt).getRhsExpr() && StringUtils.contains(((ApexAssignmentStatement) apexStmt).getRhsExpr() + "", "new")) {
                                    if (isTestDataInStmtInAssignment((ApexAssignmentStatement) apexStmt)) {
                                        testDataUtilityClassMap.put(apexStmt, startPosition);
                                        testDataUtilityClassLineNumbers.add(startPosition);
                                    }
                                }

                            }

                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        }

        if(testDataUtilityClassLineNumbers.size() > 0){
            return true;
        }

        return false;
    }

    public List<Long> getTestDataUtilityClassLineNumbers() {
        return testDataUtilityClassLineNumbers;
    }

    /**
     * Starts from true and turns false when the statement's data type text, from toString,
     * contains the name of any DataTypes constant ignoring case; a null data type leaves it true.
     */
    private boolean isTestDataInStmtInAssignment(ApexAssignmentStatement apexStmt) {
        boolean isTestDataInStmt = true;

        if (null != apexStmt.getDataType()) {
            String collectionsDataType = apexStmt.getDataType().toString();
            LOGGER.info(" isTestDataInStmt () >> data type is : " + collectionsDataType);
            for (DataTypes dataType : DataTypes.values()) {
                if (null != dataType.name() && StringUtils.containsIgnoreCase(collectionsDataType, dataType.name())) {

                    isTestDataInStmt = false;
                }
            }
        }
        return isTestDataInStmt;
    }

    /**
     * Same data-type test as isTestDataInStmtInAssignment, applied to declarations.
     */
    private boolean isTestDataInStmt(ApexVariableStatement apexStmt) {
        boolean isTestDataInStmt = true;

        if (null != apexStmt.getDataType()) {
            String collectionsDataType = apexStmt.getDataType().toString();
            LOGGER.info(" isTestDataInStmt () >> data type is : " + collectionsDataType);
            for (DataTypes dataType : DataTypes.values()) {
                if (null != dataType.name() && StringUtils.containsIgnoreCase(collectionsDataType, dataType.name())) {

                    isTestDataInStmt = false;
                }
            }
        }
        return isTestDataInStmt;
    }


    /**
     * @return the stopTestLineNumber
     */
    public Long getStopTestLineNumber() {
        return stopTestLineNumber;
    }

    /**
     * @param stopTestLineNumber
     *            the stopTestLineNumber to set
     */
    public void setStopTestLineNumber(Long stopTestLineNumber) {
        this.stopTestLineNumber = stopTestLineNumber;
    }

    public Long getAssrtLineNumber() {
        return assrtLineNumber;
    }

    public void setAssrtLineNumber(Long assrtLineNumber) {
        this.assrtLineNumber = assrtLineNumber;
    }

    /**
     *
     * @return result - returns true or false depends on test data'a are created after test.start or before
     */
    public boolean isTestDataCreationBeforeTestStart() {
        LOGGER.info("-Start Rule:Test data creation should be before Test.startTest()");
        boolean testCreationBeforeTestStart = false;
        // A new violation list per run; the result is true when any variable declaration was found
        // after Test.startTest. Non-test methods and methods without children return false.
        testCreationBeforeTestStartViolationsList = new ArrayList<>() ;
        if( isTestMethod){
            if( getChildrenList() != null && getChildrenList().size() > 0){
                checkIsTestCreationBeforeTestStartInMethodBody(this);
                if(testCreationBeforeTestStartViolationsList.size() > 0){
                    testCreationBeforeTestStart = true;
                }
            }
        }
        LOGGER.info("-End Rule:Test data creation should be before Test.startTest()");
        return testCreationBeforeTestStart;


    }


    public boolean checkIsTestCreationBeforeTestStartInMethodBody(
            ApexCodeObject apexStatementObjct) {
        LOGGER.info("--------Entered into checkIsTestCreationBeforeTestStartInMethodBody------");
        boolean testCreationBeforeTestStartNotUsed = false;

        List<Long> testDataLineNumberList = new ArrayList<>();
        for (ApexCodeObject apexBlock : apexStatementObjct.getChildrenList()) {

            if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {

                    if (apexStatementObj instanceof ApexMethodInvocationStatement) {
                        if(((ApexMethodInvocationStatement) apexStatementObj).getMethodName() != null ){
                            // Compared with ApexConstants.TEST_STARTTEST ignoring case.
                            if (((ApexMethodInvocationStatement) apexStatementObj).getMethodName().equalsIgnoreCase(ApexConstants.TEST_STARTTEST)) {
                                setStartTestLineNumber(((ApexMethodInvocationStatement) apexStatementObj).getStartPosition());
                            }
                        }
                    } else if (apexStatementObj instanceof ApexVariableStatement) {
                        // Every variable declaration counts as test data here, whatever its type
                        // or right-hand side.
                        setTestDataLineNumber(apexStatementObj.getStartPosition());
                        testDataLineNumberList.add(getTestDataLineNumber());
                    }
                    else {

                        isTestCreationDataInMethodChildrenBody(apexStatementObj);
                    }

                }
                // Nothing is compared until a Test.startTest position is known.
                if(getStartTestLineNumber() != null && testDataLineNumberList.size() > 0){
                    LOGGER.info("--------checkIsTestCreationBeforeTestStartInMethodBody--INSIDE---");

                    for (Long testDataLineNumber : testDataLineNumberList) {
                        if(testDataLineNumber > getStartTestLineNumber() ){
                            testCreationBeforeTestStartViolationsList.add(testDataLineNumber);
                        }
                    }
                }



            }



        }
        LOGGER.info("--------End of checkIsTestCreationBeforeTestStartInMethodBody------");
        return testCreationBeforeTestStartNotUsed;
    }


    /**
     * Routes nested structures back into the start-test walk; other statement kinds are ignored.
     */
    public void isTestCreationDataInMethodChildrenBody(
            ApexCodeObject apexStatementObj) {
        LOGGER.info("--------Entered into isTestCreationDataInMethodChildrenBody------");
        if (apexStatementObj instanceof ApexLoop) {

            isTestDataCreationInLoop((ApexLoop) apexStatementObj);
        } else if (apexStatementObj instanceof ApexTryStatement) {

            isTestDataCreationInTryStatement((ApexTryStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexIfStatement) {

            isTestDataCreationInIfStatement((ApexIfStatement) apexStatementObj);
        } else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

            isTestDataCreationInSysRunAsBlock((ApexSystemRunAsBlock) apexStatementObj);
        }
        LOGGER.info("--------End of isTestCreationDataInMethodChildrenBody------");


    }

    public void isTestDataCreationInLoop(ApexLoop apexLoopObject) {
        LOGGER.info("--------Entered into isTestDataCreationInLoop------");
        if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

            checkIsTestCreationBeforeTestStartInMethodBody(apexLoopObject);

        }
        LOGGER.info("--------End of isTestDataCreationInLoop------");
    }
    public void isTestDataCreationInSysRunAsBlock(
            ApexSystemRunAsBlock apexSysRunAsBlockObject) {
        LOGGER.info("--------Entered into isTestDataCreationInSysRunAsBlock------");
        if (apexSysRunAsBlockObject != null && apexSysRunAsBlockObject.getChildrenList() != null) {

            checkIsTestCreationBeforeTestStartInMethodBody(apexSysRunAsBlockObject);

        }
        LOGGER.info("--------End of isTestDataCreationInSysRunAsBlock------");
    }

    /**
     * Try body, each catch and the finally block are walked with the same shared start position.
     */
    public void isTestDataCreationInTryStatement(
            ApexTryStatement apexTryObject) {
        LOGGER.info("--------Entered into isTestDataCreationInTryStatement------");
        if (apexTryObject != null && apexTryObject.getChildrenList() != null) {

            checkIsTestCreationBeforeTestStartInMethodBody(apexTryObject);

        }
        if (apexTryObject.getCatchStatementList() != null && apexTryObject.getCatchStatementList().size() > 0) {

            for (ApexCodeObject catchStatments : apexTryObject.getCatchStatementList()) {

                checkIsTestCreationBeforeTestStartInMethodBody(catchStatments);
            }
        }
        if (apexTryObject.getFinallyStatement() != null) {

            checkIsTestCreationBeforeTestStartInMethodBody(apexTryObject.getFinallyStatement());
        }
        LOGGER.info("--------End of isTestDataCreationInTryStatement------");
    }


    public void isTestDataCreationInIfStatement (ApexIfStatement apexIfStatement ) {
        LOGGER.info("--------Entered into isTestDataCreationInIfStatement------");

        if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

            for (ApexCodeObject apexStatement : apexIfStatement
                    .getChildrenList()) {

                if (apexStatement instanceof ApexIfTrueStatement) {

                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        checkIsTestCreationBeforeTestStartInMethodBody(apexStatement);
                    }

                }
                if (apexStatement instanceof ApexElseStatement) {


                    if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {

                        checkIsTestCreationBeforeTestStartInMethodBody(apexStatement);
                    }

                }

            }

        }
        LOGGER.info("--------End of isTestDataCreationInIfStatement------");

    }


    /**
     * @return the startTestLineNumber
     */
    public Long getStartTestLineNumber() {
        return startTestLineNumber;
    }

    /**
     * @param startTestLineNumber the startTestLineNumber to set
     */
    public void setStartTestLineNumber(Long startTestLineNumber) {
        this.startTestLineNumber = startTestLineNumber;
    }

    /**
     * @return the testDataLineNumber
     */
    public Long getTestDataLineNumber() {
        return testDataLineNumber;
    }

    /**
     * @param testDataLineNumber the testDataLineNumber to set
     */
    public void setTestDataLineNumber(Long testDataLineNumber) {
        this.testDataLineNumber = testDataLineNumber;
    }


    /**
     * Position of the latest Test.startTest seen by the start-test walk.
     */
    private  Long startTestLineNumber;

    /**
     * Holds the declaration position being added to the walk's list.
     */
    private Long testDataLineNumber;


    /**
     * Cleared at the start of the user rule and handed to isSysRunAsHavingUserParam, which appends
     * to it and returns it.
     */
    private List<Long> sysRunAsDBvoilationLineNumber = new ArrayList<>();

    /**
     * Applies to test methods with children; true when an insert of a User-typed variable precedes
     * a System.runAs block taking that variable, and the variable is neither used inside the block
     * nor exempted, as decided by isMethodHavingUserInSysRunAs.
     */
    public boolean isMethodHavingUserInSysRunAs() {
        LOGGER.info("Rule : Method having User in System.RunAs() ");
        LOGGER.info("File name ---------"+getParentName());
        LOGGER.info("Line no ---------"+getStartPosition());
        boolean isTestMethodHavingUserInSysRunAs = false;

        if(isTestMethod && null != getChildrenList()){
            if(isMethodHavingUserInSysRunAs(this)){
                isTestMethodHavingUserInSysRunAs = true;
            }

        }
        LOGGER.info("End Rule : Method having User in System.RunAs() ");
        return isTestMethodHavingUserInSysRunAs;
    }

    /**
     * Walks top-level statements in order, tracking names declared with other data type User,
     * inserts of those names, and names exempted by any other DML operation or a reassignment.
     * Each runAs block is checked against the inserts seen so far. Example: User testUser
     * declared, insert testUser, then a runAs whose expression is testUser and whose body never
     * contains that name records the insert's position.
     */
    private boolean isMethodHavingUserInSysRunAs(ApexMethod apexCodeOject) {
        LOGGER.info("Rule : Method having User in System.RunAs() >> isMethodHavingUserInSysRunAs");
        // Maps each qualifying insert statement to the user variable it inserts.
        Map<ApexCodeObject, String> userInsertStmts = new HashMap<>();
        List<String> userVarNames = new ArrayList<>();
        // Names exempted by other DML or reassignment; once a name is here, later inserts of it
        // are not recorded and earlier ones are not flagged.
        List<String> noVoilationFortheseUserList = new ArrayList<>();
        boolean isTestMethodHavingUserInSysRunAs = false;
        // Cleared rather than replaced, so the field keeps the same list object.
        sysRunAsDBvoilationLineNumber.clear();
        if(null != apexCodeOject.getChildrenList()) {
            for (ApexCodeObject apexBlock : apexCodeOject.getChildrenList()) {
                if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {

                        if (ApexSystemRunAsBlock.class.isInstance(apexStatement)) {
                            // The helper appends to and returns the same list it was given, so
                            // this assignment leaves the field pointing at the list it already
                            // held.
                            sysRunAsDBvoilationLineNumber = isSysRunAsHavingUserParam(apexStatement, userVarNames, userInsertStmts, sysRunAsDBvoilationLineNumber, noVoilationFortheseUserList);
                            isTestMethodHavingUserInSysRunAs = true;

                        } else {
                            if (ApexDatabaseExecuteStatement.class.isInstance(apexStatement)) {
                                // Operation text is matched with contains, so any operation string
                                // including insert qualifies; inserts of already exempted names
                                // are ignored.
                                if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("insert")) {
                                    for (String userObj : userVarNames) {
                                        if (null != ((ApexDatabaseExecuteStatement) apexStatement).getObjectName() && null != userObj && StringUtils.equals(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), userObj) && !noVoilationFortheseUserList.contains(userObj)) {
                                            userInsertStmts.put(apexStatement, ((ApexDatabaseExecuteStatement) apexStatement).getObjectName());
                                        }
                                    }
                                } else {
                                    for (String userObj : userVarNames) {
                                        if (null != userObj && null != ((ApexDatabaseExecuteStatement) apexStatement).getObjectName() && StringUtils.equals(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), userObj)) {
                                            noVoilationFortheseUserList.add(((ApexDatabaseExecuteStatement) apexStatement).getObjectName());
                                        }
                                    }
                                }
                            } else if (ApexVariableStatement.class.isInstance(apexStatement)) {
                                // The type match is exact and case-sensitive against User.
                                if (null != ((ApexVariableStatement) apexStatement).getOtherDataType() && ((ApexVariableStatement) apexStatement).getOtherDataType().equals("User")) {
                                    userVarNames.add(((ApexVariableStatement) apexStatement).getName());
                                }
                            } else if (ApexAssignmentStatement.class.isInstance(apexStatement)) {
                                // Reassigning a tracked user exempts it from violations.
                                if (null != ((ApexAssignmentStatement) apexStatement).getLhsExpr() && userVarNames.contains(((ApexAssignmentStatement) apexStatement).getLhsExpr())) {
                                    noVoilationFortheseUserList.add(((ApexAssignmentStatement) apexStatement).getLhsExpr());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The final result ignores the provisional true above and depends only on whether any
        // position was recorded; a runAs block with no flagged insert gives false.
        if(sysRunAsDBvoilationLineNumber.size() > 0){
            isTestMethodHavingUserInSysRunAs = true;
        } else {
            isTestMethodHavingUserInSysRunAs = false;
        }
        LOGGER.info("End Rule : Method having User in System.RunAs() >> isMethodHavingUserInSysRunAs: " + sysRunAsDBvoilationLineNumber.size());
        return isTestMethodHavingUserInSysRunAs;
    }

    /**
     * Flags each recorded insert whose object name equals the runAs expression exactly, unless the
     * block body uses that name or it has been exempted; flagged statement positions are appended
     * to voilationLineNumber, which is returned.
     */
    private List<Long> isSysRunAsHavingUserParam(ApexCodeObject apexStatement, List<String> userVarNames, Map<ApexCodeObject, String> userInsertStmts, List<Long> voilationLineNumber, List<String> noVoilationFortheseUserList) {
        LOGGER.info("Rule : Method having User in System.RunAs() >> isSysRunAsHavingUserParam: ");
        // The names used inside the block are computed once, before the inserts are compared
        // against them.
        List<String> objUsedWithinSysRunAs = checkIfObjUsedWithinSysRunAsBlk(apexStatement, userInsertStmts);

        for (Entry<ApexCodeObject, String> insertObj : userInsertStmts.entrySet()) {
            if (null != insertObj && null != insertObj.getValue() && null != ((ApexSystemRunAsBlock) apexStatement).getExpression() && StringUtils.equals(((ApexSystemRunAsBlock) apexStatement).getExpression(), insertObj.getValue()) && !objUsedWithinSysRunAs.contains(insertObj.getValue()) && !noVoilationFortheseUserList.contains(insertObj.getValue())) {
                voilationLineNumber.add(insertObj.getKey().getStartPosition());
            }
        }
        LOGGER.info("End Rule : Method having User in System.RunAs() >> isSysRunAsHavingUserParam: ");
        return voilationLineNumber;
    }

    /**
     * Scans the direct statements of the runAs block's child blocks, collecting the recorded
     * insert names any of them uses; loops or branches nested inside the block are not entered.
     */
    private List<String> checkIfObjUsedWithinSysRunAsBlk(ApexCodeObject apexSysRunaAs, Map<ApexCodeObject, String> userInsertStmts) {
        LOGGER.info(" Rule : Method having User in System.RunAs() >> checkIfObjUsedWithinSysRunAsBlk: ");
        List<String> objUsedWithinSysRunAs = new ArrayList<String>();
        if (null != apexSysRunaAs && null != apexSysRunaAs.getChildrenList() && apexSysRunaAs.getChildrenList().size() > 0) {
            for (ApexCodeObject apexBlk : apexSysRunaAs.getChildrenList()) {
                if (null != apexBlk && null != apexBlk.getChildrenList() && apexBlk.getChildrenList().size() > 0) {
                    for (ApexCodeObject apexStmt : apexBlk.getChildrenList()) {
                        objUsedWithinSysRunAs = checkIfObjUsedInsideSysRunAs(apexStmt, userInsertStmts, objUsedWithinSysRunAs);
                    }
                }
            }
        }
        LOGGER.info("End Rule : Method having User in System.RunAs() >> checkIfObjUsedWithinSysRunAsBlk: ");
        return objUsedWithinSysRunAs;
    }

    /**
     * Each recorded name is added at most once. A declaration uses it when its right-hand side
     * contains it or its name equals it; an assignment likewise with its left-hand side; a
     * database statement or expression when the text equals it; an invocation when the method name
     * contains it. Containment is a substring test, so a short name such as u is found in any
     * right-hand side containing that letter.
     */
    private List<String> checkIfObjUsedInsideSysRunAs(ApexCodeObject apexStatement, Map<ApexCodeObject, String> userInsertStmts, List<String> objUsedWithinSysRunAs) {
        LOGGER.info(" Rule : Method having User in System.RunAs() >> checkIfObjUsedInsideSysRunAs: ");
        if (apexStatement instanceof ApexVariableStatement) {
            for (Entry<ApexCodeObject, String> insertObjName : userInsertStmts.entrySet()) {
                if (null != ((ApexVariableStatement) apexStatement).getRhsExpr() && null != insertObjName && null != insertObjName.getValue() && (((ApexVariableStatement) apexStatement).getRhsExpr().contains(insertObjName.getValue()) || ((ApexVariableStatement) apexStatement).getName().equals(insertObjName.getValue())) && !objUsedWithinSysRunAs.contains(insertObjName.getValue())) {
                    objUsedWithinSysRunAs.add(insertObjName.getValue());
                }
            }
        }
        if (apexStatement instanceof ApexAssignmentStatement) {
            for (Entry<ApexCodeObject, String> insertObjName : userInsertStmts.entrySet()) {
                if (null != ((ApexAssignmentStatement) apexStatement).getRhsExpr() && null != insertObjName && null != insertObjName.getValue() && (((ApexAssignmentStatement) apexStatement).getRhsExpr().contains(insertObjName.getValue()) || ((ApexAssignmentStatement) apexStatement).getLhsExpr().equals(insertObjName.getValue())) && !objUsedWithinSysRunAs.contains(insertObjName.getValue())) {
                    objUsedWithinSysRunAs.add(insertObjName.getValue());
                }
            }
        }
        if (apexStatement instanceof ApexDatabaseExecuteStatement) {
            for (Entry<ApexCodeObject, String> insertObjName : userInsertStmts.entrySet()) {
                if (null != ((ApexDatabaseExecuteStatement) apexStatement).getObjectName() && null != insertObjName && null != insertObjName.getValue() && ((ApexDatabaseExecuteStatement) apexStatement).getObjectName().equals(insertObjName.getValue()) && !objUsedWithinSysRunAs.contains(insertObjName.getValue())) {
                    objUsedWithinSysRunAs.add(insertObjName.getValue());
                }
            }
        }
        if (apexStatement instanceof ApexExpressionStatement) {
            for (Entry<ApexCodeObject, String> insertObjName : userInsertStmts.entrySet()) {
                if (null != ((ApexExpressionStatement) apexStatement).getExpression() && null != insertObjName && null != insertObjName.getValue() && ((ApexExpressionStatement) apexStatement).getExpression().equals(insertObjName.getValue()) && !objUsedWithinSysRunAs.contains(insertObjName.getValue())) {
                    objUsedWithinSysRunAs.add(insertObjName.getValue());
                }
            }
        }
        if (apexStatement instanceof ApexMethodInvocationStatement) {
            for (Entry<ApexCodeObject, String> insertObjName : userInsertStmts.entrySet()) {
                if (null != ((ApexMethodInvocationStatement) apexStatement).getMethodName() && null != insertObjName && null != insertObjName.getValue() && ((ApexMethodInvocationStatement) apexStatement).getMethodName().contains(insertObjName.getValue()) && !objUsedWithinSysRunAs.contains(insertObjName.getValue())) {
                    objUsedWithinSysRunAs.add(insertObjName.getValue());
                }
            }
        }
        LOGGER.info("End Rule : Method having User in System.RunAs() >> checkIfObjUsedInsideSysRunAs: ");
        return objUsedWithinSysRunAs;
    }

    /**
     * Applies to test methods with children; returns true when one top-level block performs the
     * same insert, update, delete, upsert or undelete twice on objects of the same class without a
     * dependency between them. All tracking maps and lists are reset before the walk.
     */
    public boolean isTestMethodHasSameDMLStmts() {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> isTestMethodHasSameDMLStmts");
        boolean isTestMethodHasSameDMLStmts = false;
        if( isTestMethod){
            multipleSameDMLMap = new HashMap<>();
            databaseOpn = new HashMap<String, String>();
            objDependencyMap = new HashMap<String, String>();
            insertedClassNames.clear();
            updatedClassNames.clear();
            deletedClassNames.clear();
            upsertedClassNames.clear();
            undeletedClassNames.clear();
            multipleSameDMLMap.clear();
            objDependencyMap.clear();
            databaseOpn.clear();
            if(null != getChildrenList()){
                if(isTestMethodHasSameDMLStmts(this)){
                    isTestMethodHasSameDMLStmts = true;
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> isTestMethodHasSameDMLStmts");
        return isTestMethodHasSameDMLStmts;

    }

    /**
     * Records a variable statement's name and type in varTypeMap. A declaration with other data
     * type first registers dependencies on known variables named in its right-hand side, then maps
     * its name to that type. With child statements, a method invocation child supplies the type
     * when the name is not yet mapped; without them, list declarations contribute names mapped
     * through getClassObjectName.
     */
    private Map<String, String>  populateMap(ApexCodeObject apexStatement, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> populateMap");
        if (apexStatement instanceof ApexVariableStatement && null != ((ApexVariableStatement) apexStatement).getOtherDataType()) {
            populateObjDependencyMap(varTypeMap, ((ApexVariableStatement) apexStatement).getRhsExpr(), ((ApexVariableStatement) apexStatement).getRhsType(), ((ApexVariableStatement) apexStatement).getName(), ((ApexVariableStatement) apexStatement).getOtherDataType());
            if (null != ((ApexVariableStatement) apexStatement).getName() && null != ((ApexVariableStatement) apexStatement).getOtherDataType()) {
                varTypeMap.put(((ApexVariableStatement) apexStatement).getName(), ((ApexVariableStatement) apexStatement).getOtherDataType());
            }
        }
        if (null != apexStatement.getChildrenList() && apexStatement.getChildrenList().size() > 0) {
            for (ApexCodeObject apexVarStatement : apexStatement.getChildrenList()) {
                if (apexVarStatement instanceof ApexMethodInvocationStatement) {
                    // The cast to ApexVariableStatement relies on callers passing only variable
                    // statements, which testMethodHasDMLStmt does.
                    if (null != ((ApexVariableStatement) apexStatement).getName() && null != ((ApexMethodInvocationStatement) apexVarStatement).getMethodName() && varTypeNotContainedInMap(varTypeMap, ((ApexVariableStatement) apexStatement).getName())) {

                        varTypeMap.put(((ApexVariableStatement) apexStatement).getName(), ((ApexMethodInvocationStatement) apexVarStatement).getMethodName());

                    }
                }
            }
        } else {
            // Only statements without children reach getClassObjectName.
            Map<String, String> classObjName = getClassObjectName(apexStatement);
            if (null != classObjName && classObjName.size() > 0) {
                for (Entry<String, String> classObjNameEntry : classObjName.entrySet()) {
                    if (null != classObjNameEntry.getKey() && null != classObjNameEntry.getValue()) {
                        varTypeMap.put(classObjNameEntry.getKey(), classObjNameEntry.getValue());
                    }
                }
            }
        }
        for (Entry<String, String> s : varTypeMap.entrySet()) {
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> populateMap");
        return varTypeMap;
    }

    /**
     * Linear scan using StringUtils.equals, so a null name matches a null key.
     */
    private boolean varTypeNotContainedInMap(Map<String, String> varTypeMap, String varStmtName) {
        for (Entry<String, String> varType : varTypeMap.entrySet()) {
            if (StringUtils.equals(varStmtName, varType.getKey())) {
                return false;
            }
        }
        return true;
    }

    /**
     * When both rhsExpr and rhsType are non-null, every known variable whose name occurs as a
     * substring of the right-hand side is mapped to the new object name in objDependencyMap,
     * replacing any earlier dependent. Example: Contact c = new Contact(AccountId = acc.Id) with
     * acc already known maps acc to c.
     */
    private void populateObjDependencyMap(Map<String, String> varTypeMap, String rhsExpr, String rhsType, String objName, String objType) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> populateObjDependencyMap");
        if (null != rhsExpr && null != rhsType) {
            for (Entry<String, String> varTypeEntry : varTypeMap.entrySet()) {
                if (null != varTypeEntry.getKey() && StringUtils.contains(rhsExpr, varTypeEntry.getKey())) {
                    objDependencyMap.put(varTypeEntry.getKey(), objName);
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> populateObjDependencyMap");
    }

    /**
     * Used for System.runAs and static blocks: each child block is analysed with
     * testMethodHasDMLStmt against the shared map and recorded class names.
     */
    private boolean testSysRunAsMethodHasDMLStmt(ApexCodeObject nestedBlock, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> testSysRunAsMethodHasDMLStmt");
        boolean testSysRunAsMethodHasDMLStmt = false;
        if (null != nestedBlock && null != nestedBlock.getChildrenList() && nestedBlock.getChildrenList().size() > 0) {
            for (ApexCodeObject apexBlk : nestedBlock.getChildrenList()) {
                testSysRunAsMethodHasDMLStmt = testMethodHasDMLStmt(apexBlk, varTypeMap);
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> testSysRunAsMethodHasDMLStmt");
        return testSysRunAsMethodHasDMLStmt;
    }

    /**
     * Processes one block's statements in order: declarations update multipleSameDMLMap, DML
     * statements are classified by operation and checked against the class names already recorded
     * for that operation, and runAs or static blocks go through testSysRunAsMethodHasDMLStmt.
     * Example: insert a1 then insert a2, both mapped to the same class with no dependency, returns
     * true on the second.
     */
    private boolean testMethodHasDMLStmt(ApexCodeObject apexBlock, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> testMethodHasDMLStmt");
        boolean nestedHasSameDml = false;
        if (null != apexBlock && null != apexBlock.getChildrenList() && apexBlock.getChildrenList().size() > 0) {
            for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {

                if (apexStatement instanceof ApexVariableStatement) {
                    // populateMap returns the same map it was given, so this reassignment keeps
                    // the field on that map.
                    multipleSameDMLMap = populateMap(apexStatement, multipleSameDMLMap);

                } else if (!(apexStatement instanceof ApexSystemRunAsBlock) && !(apexStatement instanceof ApexStaticBlock)) {

                    if (apexStatement instanceof ApexDatabaseExecuteStatement) {
                        // The class is looked up by exact variable name first; the fallback
                        // searches the text inside braces, which covers list literals naming
                        // several objects. getObjectName is converted with toString there, so it
                        // must be non-null.
                        String className = getClassName(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), multipleSameDMLMap);
                        if (null == className) {
                            className = getClassNameFromBraces(((ApexDatabaseExecuteStatement) apexStatement).getObjectName().toString(), multipleSameDMLMap);
                        }
                        // Only inserts need a resolved class before being recorded, and only
                        // inserts are remembered in databaseOpn for the dependency test.
                        if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("insert")) {
                            if (null != className) {
                                // A first insert of a class records the class and the object name;
                                // a repeat ends the analysis with true.
                                if (!checkStmtViolationExists(apexStatement, multipleSameDMLMap, insertedClassNames, className, "insert")) {
                                    insertedClassNames.add(className);
                                    databaseOpn.put(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), "insert");
                                } else {
                                    return true;
                                }
                            }
                        } else if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("update")) {
                            if (!checkStmtViolationExists(apexStatement, multipleSameDMLMap, updatedClassNames, className, "update")) {
                                updatedClassNames.add(className);
                            } else {
                                return true;
                            }
                        } else if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("delete") && !((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("undelete")) {
                            // This branch only takes operations containing delete but not
                            // undelete, since undelete text also contains delete; undelete has its
                            // own branch below.
                            if (!checkStmtViolationExists(apexStatement, multipleSameDMLMap, deletedClassNames, className, "delete")) {
                                deletedClassNames.add(className);
                            } else {
                                return true;
                            }
                        } else if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("upsert")) {
                            if (!checkStmtViolationExists(apexStatement, multipleSameDMLMap, upsertedClassNames, className, "upsert")) {
                                upsertedClassNames.add(className);
                            } else {
                                return true;
                            }
                        } else if (null != ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation() && ((ApexDatabaseExecuteStatement) apexStatement).getDatabaseOperation().contains("undelete")) {
                            if (!checkStmtViolationExists(apexStatement, multipleSameDMLMap, undeletedClassNames, className, "undelete")) {
                                undeletedClassNames.add(className);
                            } else {
                                return true;
                            }
                        }
                    }
                } else {
                    // System.runAs and static blocks have their own child blocks, analysed against
                    // the same map and recorded class names.
                    nestedHasSameDml = testSysRunAsMethodHasDMLStmt(apexStatement, multipleSameDMLMap);
                    if (nestedHasSameDml) {
                        return nestedHasSameDml;
                    }
                }
            }
        }
        LOGGER.info("EndRule :Test methods should avoid multiple same DML statements  >> testMethodHasDMLStmt");
        return false;
    }

    /**
     * Each top-level block is analysed with freshly cleared state, so repeats are detected only
     * within one block; the first block with a repeat returns true.
     */
    private boolean isTestMethodHasSameDMLStmts(ApexCodeObject apexCodeObject) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> isTestMethodHasSameDMLStmts");
        boolean isTestMethodHasSameDMLStmts = false;
        if (null != apexCodeObject && null != apexCodeObject.getChildrenList()) {
            for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
                multipleSameDMLMap.clear();
                insertedClassNames.clear();
                updatedClassNames.clear();
                deletedClassNames.clear();
                upsertedClassNames.clear();
                undeletedClassNames.clear();
                objDependencyMap.clear();
                isTestMethodHasSameDMLStmts = testMethodHasDMLStmt(apexBlock, multipleSameDMLMap);
                if (isTestMethodHasSameDMLStmts) {
                    return isTestMethodHasSameDMLStmts;
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> isTestMethodHasSameDMLStmts");
        return isTestMethodHasSameDMLStmts;
    }

    /**
     * Takes the text inside the last {...} pair of the object text and returns the mapped class of
     * the first map key found in it as a substring. With no key found it returns the extracted
     * text itself, or the original text when there were no braces. HashMap iteration order decides
     * which of several matching keys wins.
     */
    private String getClassNameFromBraces(String objectText, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> getClassNameFromBraces");
        // Non-greedy, so each {...} pair matches separately; the loop keeps the last match.
        Pattern p = Pattern.compile("\\{(.*?)\\}");
        Matcher m = p.matcher(objectText);
        while (m.find()) {
            objectText = m.group(1);
        }

        for (Entry<String, String> varDeclaration : varTypeMap.entrySet()) {
            if (null != objectText && null != varDeclaration.getKey() && StringUtils.contains(objectText, varDeclaration.getKey())) {
                return varDeclaration.getValue();
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> getClassNameFromBraces");
        return objectText;
    }

    /**
     * Only for declarations whose data type text is list, ignoring case: the class name comes from
     * the last <...> in the right-hand side and the object names from the last {...}. Each
     * comma-separated object name and the declaration's own name map to that class, which may be
     * null. The argument must be an ApexVariableStatement.
     */
    private Map<String, String> getClassObjectName(ApexCodeObject apexStatement) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> getClassObjectName");
        Map<String, String> classObjMap = new HashMap<String, String>();
        String className = null;
        String objName = null;
        if (null != ((ApexVariableStatement) apexStatement).getDataType() && StringUtils.equalsIgnoreCase(((ApexVariableStatement) apexStatement).getDataType().toString(), "list")) {

            String rhsExcpress = ((ApexVariableStatement) apexStatement).getRhsExpr();
            if (null != rhsExcpress) {
                // Captures between angle brackets, excluding double quotes; the last match is
                // kept.
                Pattern p = Pattern.compile("<([^\"]*)>");
                Matcher m = p.matcher(rhsExcpress);
                while (m.find()) {
                    className = m.group(1);
                }
                p = Pattern.compile("\\{(.*?)\\}");
                m = p.matcher(rhsExcpress);
                while (m.find()) {
                    objName = m.group(1);
                }
            }
        }

        if (null != objName && objName.split(ApexConstants.COMMA).length > 0) {
            String[] objNameArr = objName.split(ApexConstants.COMMA);
            for (String objNaame : objNameArr) {
                classObjMap.put(objNaame, className);
            }
        }
        // Because of the or, the declaration's name is added whenever it is non-null, even when no
        // class was found.
        if (null != className || null != ((ApexVariableStatement) apexStatement).getName()) {
            classObjMap.put(((ApexVariableStatement) apexStatement).getName(), className);
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> getClassObjectName");
        return classObjMap;
    }

    /**
     * A repeat needs all of: some map key occurring in the object name, a non-null class already
     * present in the operation's recorded list, and no dependency according to noDepedencyExists.
     */
    private boolean checkStmtViolationExists(ApexCodeObject apexStatement, Map<String, String> varTypeMap, List<String> recordedClassNames, String className, String dbOpertaion) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> checkStmtViolationExists");
        if (isObjectNamePresentInMap(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), varTypeMap) && null != className && null != recordedClassNames && recordedClassNames.size() > 0 && recordedClassNames.contains(className) && noDepedencyExists(((ApexDatabaseExecuteStatement) apexStatement).getObjectName(), dbOpertaion)) {
            return true;
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> checkStmtViolationExists");
        return false;
    }

    /**
     * Returns false when the object appears on either side of a recorded dependency and
     * databaseOpn holds the same operation for either side of that dependency. Example: a
     * dependency from acc1 to acc2 and a recorded insert of acc1 make a later insert of acc2 find
     * acc1 with insert, so no violation is reported.
     */
    private boolean noDepedencyExists(String objName, String dbOpertaion) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> noDepedencyExists");
        for (Entry<String, String> dependency : objDependencyMap.entrySet()) {
            if (StringUtils.equalsIgnoreCase(objName, dependency.getKey()) || StringUtils.equalsIgnoreCase(objName, dependency.getValue())) {
                for (Entry<String, String> databaseOperation : databaseOpn.entrySet()) {
                    if (databaseOperation.getValue().equals(dbOpertaion) && (databaseOperation.getKey().equals(dependency.getKey()) || databaseOperation.getKey().equals(dependency.getValue()))) {
                        return false;
                    }
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> noDepedencyExists");
        return true;
    }

    /**
     * Exact name lookup returning the mapped class, or null when the name is absent or the map is
     * null or empty.
     */
    private String getClassName(String objectName, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> getClassName");
        if (null != varTypeMap && varTypeMap.size() > 0) {
            for (Entry<String, String> varTypeEntry : varTypeMap.entrySet()) {
                if (null != varTypeEntry.getKey() && null != objectName && StringUtils.equals(objectName, varTypeEntry.getKey())) {
                    return varTypeEntry.getValue();
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> getClassName");
        return null;
    }

    /**
     * Substring test: true when any key occurs inside the object name; a null object name matches
     * nothing.
     */
    private boolean isObjectNamePresentInMap(String objectName, Map<String, String> varTypeMap) {
        LOGGER.info("Rule :Test methods should avoid multiple same DML statements  >> isObjectNamePresentInMap");
        if (null != varTypeMap && varTypeMap.size() > 0) {
            for (Entry<String, String> varTypeEntry : varTypeMap.entrySet()) {
                if (null != varTypeEntry.getKey() && StringUtils.contains(objectName, varTypeEntry.getKey())) {
                    return true;
                }
            }
        }
        LOGGER.info("End Rule :Test methods should avoid multiple same DML statements  >> isObjectNamePresentInMap");
        return false;
    }

    /**
     * Variable name to class or type for the block being analysed; recreated per run and cleared
     * per top-level block.
     */
    private Map<String, String> multipleSameDMLMap = null;

    /**
     * Class names already hit by inserts in the current block; the next four lists do the same for
     * update, delete, upsert and undelete.
     */
    private List<String> insertedClassNames = new ArrayList<>();

    private List<String> updatedClassNames = new ArrayList<>();

    private List<String> deletedClassNames = new ArrayList<>();

    private List<String> upsertedClassNames = new ArrayList<>();

    private List<String> undeletedClassNames = new ArrayList<>();


    /**
     * Maps a variable referenced in another variable's initialiser to that dependent variable;
     * read by noDepedencyExists.
     */
    Map<String, String> objDependencyMap = null;

    /**
     * Object names mapped to the operation recorded for them; only inserts are written here.
     */
    private Map<String, String> databaseOpn = null;

    public boolean isPrivateMethodCatchGenericExp() {
        LOGGER.info("Start Rule:Private methods should not catch generic exceptions");
        LOGGER.info("----------Entered into isPrivateMethodCatchGenericExp---------");

        boolean isPrivateMethodCatchGenericExp = false;
        // For methods with children and private modifiers per ApexUtility.isPrivateMethod, returns
        // true when checkGenericTryCatchExist finds a try catching the generic exception type.
        if (null != getChildrenList() && ApexUtility.isPrivateMethod(getModifiersList())) {
            if (checkGenericTryCatchExist(this)) {
                isPrivateMethodCatchGenericExp = true;
            }
        }
        LOGGER.info("End Rule:Private methods should not catch generic exceptions");

        return isPrivateMethodCatchGenericExp;
    }
}
