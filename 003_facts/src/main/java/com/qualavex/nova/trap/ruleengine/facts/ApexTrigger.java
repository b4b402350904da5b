/*
 * Models one parsed Apex trigger (name, target object, condition text, condition statements and
 * body block) and runs rule checks over its tree of child code objects. Each check first resets
 * its own result list, then walks the children recursively through blocks, loops, if/else
 * branches, try/catch/finally and, in the bulk and equality checks, System.runAs blocks. It
 * collects offending nodes or line positions and returns true when anything was collected. Callers
 * read the collected items through the matching getter after the check runs; before that, most of
 * these getters return null or the previous run's list. The uninitialised-variable and
 * unused-variable checks hand the walk to ApexUtility and copy back the list it filled in its
 * class-level state.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Inherits from ApexType the children list, start position, parent name, directory path and LOGGER
 * that every check below relies on.
 */
public class ApexTrigger extends ApexType {
	private String triggerName;
	private String objectName;
	/**
	 * Raw condition text as supplied by the caller; the parsed form is kept separately in
	 * triggerConditions.
	 */
	private String triggerCondition;
	private ApexBlock body;
	/**
	 * Stays null until the first statement is added through addTriggerConditionStatement or a list
	 * is set.
	 */
	private List<ApexTriggerConditionStatement> triggerConditions;
	/**
	 * Replaced with a fresh list on each isSOQLDMLStatementsInTrigger call and filled by the
	 * recursive walk.
	 */
	private List<ApexCodeObject> noSQLDMLInTriggerViolationsList;

	/**
	 * Holds the start positions of System.debug expression statements, sorted ascending once
	 * isSystemDebugStmtPresentInTrigger finishes.
	 */
	private List<Long> systemDebugStmtTrigger = null;

	/**
	 * Returns null until the System.debug check has run at least once.
	 */
	public List<Long> getSystemDebugStmtTrigger() {
		return systemDebugStmtTrigger;
	}

	/**
	 * Both lists start empty, so callers that read them before the variable checks run get an
	 * empty list rather than null.
	 */
	private List<ApexCodeObject> varUnInitlisedViolationsList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> varUnUsedViolationsList = new ArrayList<ApexCodeObject>();

	public List<ApexCodeObject> getVarUnUsedViolationsList() {
		return varUnUsedViolationsList;
	}

	public void setVarUnUsedViolationsList(List<ApexCodeObject> varUnUsedViolationsList) {
		this.varUnUsedViolationsList = varUnUsedViolationsList;
	}

	public List<ApexCodeObject> getVarUnInitlisedViolationsList() {
		return varUnInitlisedViolationsList;
	}

	public void setVarUnInitlisedViolationsList(List<ApexCodeObject> varUnInitlisedViolationsList) {
		this.varUnInitlisedViolationsList = varUnInitlisedViolationsList;
	}

	public List<ApexCodeObject> getNoSQLDMLInTriggerViolationsList() {
		return noSQLDMLInTriggerViolationsList;
	}

	public void setNoSQLDMLInTriggerViolationsList(List<ApexCodeObject> noSQLDMLInTriggerViolationsList) {
		this.noSQLDMLInTriggerViolationsList = noSQLDMLInTriggerViolationsList;
	}

	public String getTriggerName() {
		return triggerName;
	}

	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getTriggerCondition() {
		return triggerCondition;
	}

	public void setTriggerCondition(String triggerCondition) {
		this.triggerCondition = triggerCondition;
	}

	public ApexBlock getBody() {
		return body;
	}

	public void setBody(ApexBlock body) {
		this.body = body;
	}

	public List<ApexTriggerConditionStatement> getTriggerConditions() {
		return triggerConditions;
	}

	public void setTriggerConditions(List<ApexTriggerConditionStatement> triggerConditions) {
		this.triggerConditions = triggerConditions;
	}

	/**
	 * Creates the list on first use so the caller need not set it up beforehand.
	 */
	public void addTriggerConditionStatement(ApexTriggerConditionStatement p_apexStatement) {
		if (triggerConditions == null) {
			triggerConditions = new ArrayList<ApexTriggerConditionStatement>();
		}
		triggerConditions.add(p_apexStatement);

	}

	/**
	 * Creates the body block lazily on the first added statement; later statements go into the
	 * same block.
	 */
	public void addToBody(ApexStatement p_apexStatement) {
		if (body == null) {
			body = new ApexBlock();

		}
		body.addStatement(p_apexStatement);
	}

	/**
	 * Resets the result list before walking, so a second call never reports hits from an earlier
	 * run; a trigger with no children yields false.
	 */
	public boolean isSOQLDMLStatementsInTrigger() {

		noSQLDMLInTriggerViolationsList = new ArrayList<ApexCodeObject>();
		boolean isSOQLDMLStmtInTrigger = false;
		if (this.getChildrenList() != null) {
			isSOQLDMLStmtsExists(this);
		}
		if (noSQLDMLInTriggerViolationsList.size() > 0) {
			isSOQLDMLStmtInTrigger = true;
		}
		return isSOQLDMLStmtInTrigger;

	}

	/**
	 * Direct children are matched only as query statements; inside child blocks, execute and query
	 * statements are recorded themselves, while a variable or assignment statement is recorded
	 * once for each query child it holds, so a declaration with two nested queries appears twice.
	 * Any other statement goes to the container dispatcher, which recurses back here.
	 */
	public void isSOQLDMLStmtsExists(ApexCodeObject apexStmtObj) {
		for (ApexCodeObject apexBlock : apexStmtObj.getChildrenList()) {

			if (apexBlock instanceof ApexDatabaseQueryStatement) {
				noSQLDMLInTriggerViolationsList.add(apexBlock);
			} else if (apexBlock instanceof ApexBlock && apexBlock != null) {

				if (apexBlock.getChildrenList() != null) {

					for (ApexCodeObject apexStatementObj : apexBlock.getChildrenList()) {
						if (apexStatementObj instanceof ApexDatabaseExecuteStatement
								|| apexStatementObj instanceof ApexDatabaseQueryStatement) {
							noSQLDMLInTriggerViolationsList.add(apexStatementObj);
						}

						else if (apexStatementObj instanceof ApexVariableStatement) {
							if (apexStatementObj.getChildrenList() != null
									&& apexStatementObj.getChildrenList().size() > 0) {
								for (ApexCodeObject apexVarChildObj : apexStatementObj.getChildrenList()) {
									if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
										noSQLDMLInTriggerViolationsList.add(apexStatementObj);
									}
								}
							}
						} else if (apexStatementObj instanceof ApexAssignmentStatement) {
							if (apexStatementObj.getChildrenList() != null
									&& apexStatementObj.getChildrenList().size() > 0) {
								for (ApexCodeObject apexVarChildObj : apexStatementObj.getChildrenList()) {
									if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
										noSQLDMLInTriggerViolationsList.add(apexStatementObj);
									}
								}
							}
						} else {
							// Statements that are neither database, variable nor assignment
							// statements may still contain code, so loops, try and if statements
							// are searched further.
							isSOQLDMLStmtsExistsInMethodChildrenBody(apexStatementObj);
						}
					}
				}

			}
		}
	}

	/**
	 * Statement kinds not listed here are not searched further for queries or DML.
	 */
	void isSOQLDMLStmtsExistsInMethodChildrenBody(ApexCodeObject apexStatement) {
		if (apexStatement instanceof ApexLoop) {
			isSOQLDMLStmtsExistsInLoopBody((ApexLoop) apexStatement);
		} else if (apexStatement instanceof ApexTryStatement) {
			isSOQLDMLStmtsExistsInTryBody((ApexTryStatement) apexStatement);
		} else if (apexStatement instanceof ApexIfStatement) {
			isSOQLDMLStmtsExistsInIfStmt((ApexIfStatement) apexStatement);
		}

	}

	/**
	 * A loop's children are treated like the trigger's own children, so the same block-by-block
	 * scan applies to the loop body.
	 */
	void isSOQLDMLStmtsExistsInLoopBody(ApexLoop apexLoopObj) {
		isSOQLDMLStmtsExists(apexLoopObj);
	}

	/**
	 * The try body, each catch and the finally block are scanned independently, and each one adds
	 * its own hits to the shared list.
	 */
	void isSOQLDMLStmtsExistsInTryBody(ApexTryStatement apexTryStmtObj) {
		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
			isSOQLDMLStmtsExists(apexTryStmtObj);
		}

		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
				isSOQLDMLStmtsExists(catchStatments);
			}
		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			isSOQLDMLStmtsExists(apexTryStmtObj.getFinallyStatement());
		}
	}

	/**
	 * Only true and else branches that have statements are scanned; the if statement's own
	 * condition is not checked here.
	 */
	void isSOQLDMLStmtsExistsInIfStmt(ApexIfStatement apexIfStatement) {

		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {
				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isSOQLDMLStmtsExists(apexStatement);
				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isSOQLDMLStmtsExists(apexStatement);
				}
			}
		}

	}

	/**
	 * Looks for a multi-line comment that ends on the line just before the trigger starts; for a
	 * trigger starting at position 12 it searches the comment list for the string "11". The line
	 * number is compared as a string because ApexUtility returns the comment line numbers as
	 * strings.
	 */
	boolean isDocumentPresentForTrigger(String multiLineCommentsLineNos) {

		boolean isDocumentPresentForTrigger = false;
		String triggerDocEndLineNo = String.valueOf(this.getStartPosition() - 1L);

		List<String> multiLineCommentsList = ApexUtility.getMultiLineCommentsList(multiLineCommentsLineNos);
		if (multiLineCommentsList.indexOf(triggerDocEndLineNo) > -1) {
			isDocumentPresentForTrigger = true;
		}
		return isDocumentPresentForTrigger;
	}

	/**
	 * ApexUtility does the collection, using this trigger as the root to search for method
	 * invocations.
	 */
	public void addMethodInvokeNames(List<ApexMethodInvokeInfo> methodInvokNameList) {
		ApexUtility.updateMethodInvkNamesList(this, methodInvokNameList);
	}

	/**
	 * Returns true when the trigger's source file is longer than the limit; with a limit of "200"
	 * and a 250-line file, 250 > 200 gives true. The limit is parsed with Long.valueOf, so text
	 * that is not a number raises NumberFormatException.
	 */
	public boolean isTriggerLineNoCorrect(String maxTriggerSizeAllowed) {
		LOGGER.info("Rule : Avoid exceeding 200 lines per Trigger");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		boolean isTriggerTooLong = false;
		// Rebuilds the file path as directory path, platform separator and parent name, then
		// counts the lines of that whole file rather than only the trigger body.
		String fileName = StringUtils.join(new Object[] { this.getDirectoryPath(), File.separator, this.getParentName() });
		if (ApexUtility.calculateLineNumbers(fileName) > Long.valueOf(maxTriggerSizeAllowed)) {
			isTriggerTooLong = true;
		}
		
		return isTriggerTooLong;
	}

	public boolean isVariableNotInitialzed() {
		LOGGER.info("Rule : Initialize local variables of Trigger");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		boolean isVariableNotInitialzed = false;
		// ApexUtility keeps the result list at class level, so it must be cleared before each run
		// or hits from another trigger would carry over.
		ApexUtility.setVarUnInitlisedViolationsList(new ArrayList<ApexCodeObject>());

		// A trigger with no children skips the walk and leaves the freshly cleared list empty, so
		// the check returns false.
		if (this.getChildrenList() != null && this.getChildrenList().size() > 0) {

			ApexUtility.isVariableNotInitialised(this);

		}
		// This object's list is replaced on every call, so a run without hits leaves it empty.
		this.setVarUnInitlisedViolationsList(ApexUtility.getVarUnInitlisedViolationsList());
		if (ApexUtility.getVarUnInitlisedViolationsList().size() > 0) {
			isVariableNotInitialzed = true;
		}

		
		return isVariableNotInitialzed;
	}

	/**
	 * Same reset, walk and copy-back sequence as the uninitialised-variable check, using
	 * ApexUtility's unused-variable list; here the walk also runs on an empty children list.
	 */
	public boolean isTriggerVarUnused() {
		boolean isVarUnused = false;
		ApexUtility.setVarUnUsedViolationsList(new ArrayList<ApexCodeObject>());

		if (this.getChildrenList() != null) {
			ApexUtility.isVarUnused(this);
		}
		this.setVarUnUsedViolationsList(ApexUtility.getVarUnUsedViolationsList());
		if (ApexUtility.getVarUnUsedViolationsList().size() > 0) {
			isVarUnused = true;
		}
        
		return isVarUnused;
	}

	/**
	 * A null or blank name produces false; otherwise only the first character is passed to
	 * ApexUtility's upper-case test, so "accountTrigger" gives true and "AccountTrigger" gives
	 * false.
	 */
	public boolean isTriggerNameNotStartWithUpperCase() {
		LOGGER.info("Rule : All Trigger names begin with Uppercase character");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		boolean isTriggerNameNotStartWithUpperCase = false;
		if (StringUtils.isNotBlank(this.getTriggerName())) {
			char firstCharacter = this.getTriggerName().charAt(0);
			if (!ApexUtility.isUpperCase(String.valueOf(firstCharacter))) {
				isTriggerNameNotStartWithUpperCase = true;
			}
		}

		return isTriggerNameNotStartWithUpperCase;
	}

	/**
	 * Null until isConditionConstainsEqualsOperator runs, which replaces it with a fresh list each
	 * time.
	 */
	List<ApexCodeObject> conditionOperViolationList = null;

	public List<ApexCodeObject> getConditionOperViolationList() {
		return conditionOperViolationList;
	}

	public void setConditionOperViolationList(List<ApexCodeObject> conditionOperViolationList) {
		this.conditionOperViolationList = conditionOperViolationList;
	}

	/**
	 * The variable map is built once from the trigger's declarations and passed to every
	 * conditional check so each condition can be judged against the declared variables.
	 */
	public boolean isConditionConstainsEqualsOperator() {
		boolean isConditionConstainsEqualsOper = false;
		conditionOperViolationList = new ArrayList<ApexCodeObject>();
		Map<String, String> varNamesMap = getVariableNamesMap();

		if (this.getChildrenList() != null) {
			isConditionConstainsEqualsOperator(this, varNamesMap);
		}
		if (conditionOperViolationList.size() > 0) {
			isConditionConstainsEqualsOper = true;
		}
		return isConditionConstainsEqualsOper;
	}

	/**
	 * Only declarations two levels down (trigger children, then their statements) are collected,
	 * so variables declared inside loops, if branches or try blocks are not in the map. Each
	 * variable statement writes its own entries into the shared map, so a later declaration with
	 * the same key overwrites an earlier one.
	 */
	Map<String, String> getVariableNamesMap() {

		Map<String, String> varNamesMap = new HashMap<String, String>();
		if (this.getChildrenList() != null) {

			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {

					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

						if (apexStmt instanceof ApexVariableStatement) {

							((ApexVariableStatement) apexStmt).updateVarMap(varNamesMap);
						}

					}
				}

			}

		}
		return varNamesMap;
	}

	/**
	 * Treats each child of the given node as a block and dispatches its statements by type; plain
	 * statements outside these four container types are not examined for conditions.
	 */
	private void isConditionConstainsEqualsOperator(ApexCodeObject apexStatement, Map<String, String> varNamesMap) {

		if (apexStatement.getChildrenList() != null) {

			for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {

					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

						if (apexStmt instanceof ApexLoop) {
							checkIfCondtionStmtInLoop((ApexLoop) apexStmt, varNamesMap);
						} else if (apexStmt instanceof ApexIfStatement) {
							checkIfCondtionStmtInIfStatement((ApexIfStatement) apexStmt, varNamesMap);

						} else if (apexStmt instanceof ApexTryStatement) {
							checkIfCondtionStmtInTryStatement((ApexTryStatement) apexStmt, varNamesMap);

						} else if (apexStmt instanceof ApexSystemRunAsBlock) {
							checkIfCondtionStmtInSysRunAs((ApexSystemRunAsBlock) apexStmt, varNamesMap);

						}
					}

				}

			}

		}

	}

	/**
	 * A runAs block is walked like any other container so conditions inside it are checked.
	 */
	private void checkIfCondtionStmtInSysRunAs(ApexSystemRunAsBlock apexSysRunAsObj, Map<String, String> varNamesMap) {
		if (apexSysRunAsObj.getChildrenList() != null) {
			isConditionConstainsEqualsOperator(apexSysRunAsObj, varNamesMap);
		}
	}

	/**
	 * Conditions in the try body, each catch and the finally block are all collected into the same
	 * violation list.
	 */
	private void checkIfCondtionStmtInTryStatement(ApexTryStatement apexTryStmt, Map<String, String> varNamesMap) {

		// Try Statements
		if (apexTryStmt != null && apexTryStmt.getChildrenList() != null) {
			isConditionConstainsEqualsOperator(apexTryStmt, varNamesMap);
		}

		// Catch Statments
		if (apexTryStmt.getCatchStatementList() != null && apexTryStmt.getCatchStatementList().size() > 0) {

			for (ApexCodeObject catchStatments : apexTryStmt.getCatchStatementList()) {
				isConditionConstainsEqualsOperator(catchStatments, varNamesMap);
			}
		}

		// Finally Statement
		if (apexTryStmt.getFinallyStatement() != null) {
			isConditionConstainsEqualsOperator(apexTryStmt.getFinallyStatement(), varNamesMap);
		}

	}

	/**
	 * The if statement's own conditions are checked first, then the true and else branches are
	 * walked so that nested ifs and loops inside them are also covered. Every entry of the
	 * conditional list is cast to ApexConditionalStatement, so each must be of that type.
	 */
	private void checkIfCondtionStmtInIfStatement(ApexIfStatement apexIfStatementObj,
			Map<String, String> varNamesMap) {
		if (apexIfStatementObj.getConditionalList() != null) {
			for (ApexStatement apexConditionStmt : apexIfStatementObj.getConditionalList()) {
				if (((ApexConditionalStatement) apexConditionStmt).isConditionConstainsEqualsOperator(varNamesMap)) {
					conditionOperViolationList.add(apexConditionStmt);
				}
			}
		}

		if (apexIfStatementObj.getChildrenList() != null && apexIfStatementObj != null
				&& apexIfStatementObj.getChildrenList() != null) {
			for (ApexCodeObject apexStatement : apexIfStatementObj.getChildrenList()) {

				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isConditionConstainsEqualsOperator(apexStatement, varNamesMap);
				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isConditionConstainsEqualsOperator(apexStatement, varNamesMap);

				}
			}
		}
	}

	private void checkIfCondtionStmtInLoop(ApexLoop apexLoopObj, Map<String, String> varNamesMap) {
		if (apexLoopObj.getConditionList() != null) {
			for (ApexCodeObject apexConditionStmt : apexLoopObj.getConditionList()) {
				// A loop condition may be a block holding several conditional statements
				if (apexConditionStmt != null && apexConditionStmt instanceof ApexBlock
						&& apexConditionStmt.getChildrenList() != null) {
					// Each conditional statement inside the block is tested on its own, so one
					// block can add several violations.
					for (ApexCodeObject apexStatement : apexConditionStmt.getChildrenList()) {
						if (apexStatement instanceof ApexConditionalStatement) {
							if (((ApexConditionalStatement) apexStatement)
									.isConditionConstainsEqualsOperator(varNamesMap)) {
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

		// The iterator of a for loop is tested without the variable map, using its own equality
		// check.
		if (apexLoopObj.getApexIterator() != null) {
			ApexIteratorStatement apexIteratorStatement = apexLoopObj.getApexIterator();
			if (apexIteratorStatement.isConditionConstainsEqualsOperator()) {
				conditionOperViolationList.add(apexIteratorStatement);
			}
		}

		// The loop body is walked last so conditions in nested statements are also collected after
		// the loop's own condition and iterator.
		if (apexLoopObj.getChildrenList() != null) {
			isConditionConstainsEqualsOperator(apexLoopObj, varNamesMap);
		}

	}

	/**
	 * A trigger with no children yields false, so a missing body is not reported as lacking
	 * try/catch.
	 */
	public boolean isTryCatchNotExist() {
		LOGGER.info("Rule : Trigger should use Try/catch block ");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		boolean isTryCatchNotExist = false;
		if (this.getChildrenList() != null) {
			if (!checkTryCatchExist(this)) {
				isTryCatchNotExist = true;
			}
		}
		
		return isTryCatchNotExist;
	}

	/**
	 * Returns true as soon as a try statement is found at block level, inside a loop (searched
	 * recursively) or inside an if statement's true or else branch. The if statement itself is
	 * passed to the recursive call, which then treats its true and else children as blocks and
	 * scans their statements. A try statement nested only inside a System.runAs block is not found
	 * by this search.
	 */
	private boolean checkTryCatchExist(ApexCodeObject apexCodeOject) {
		boolean isTryCatchExist = false;
		if (apexCodeOject.getChildrenList() != null) {

			for (ApexCodeObject apexBlock : apexCodeOject.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null
						&& apexBlock.getChildrenList().size() > 0) {

					for (ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
						if (ApexTryStatement.class.isInstance(apexStatement)) {
							isTryCatchExist = true;
							// The break leaves only the inner statement loop; the outer block loop
							// continues, but the flag stays true once set.
							break;
						} else if (ApexLoop.class.isInstance(apexStatement)) {
							if (checkTryCatchExist(apexStatement)) {
								isTryCatchExist = true;
								break;
							}

						} else if (ApexIfStatement.class.isInstance(apexStatement)
								&& apexStatement.getChildrenList() != null && apexStatement != null
								&& apexStatement.getChildrenList() != null) {

							for (ApexCodeObject apexStmt : apexStatement.getChildrenList()) {

								if (apexStmt instanceof ApexIfTrueStatement) {
									if (checkTryCatchExist(apexStatement)) {
										isTryCatchExist = true;
										break;
									}
								}

								if (apexStmt instanceof ApexElseStatement) {
									if (checkTryCatchExist(apexStatement)) {
										isTryCatchExist = true;
										break;
									}
								}
							}
						}

					}
				}

			}

		}
		return isTryCatchExist;
	}

	/**
	 * Null until isTriggerNotSupportingBulkOper runs, which replaces it with a fresh list each
	 * time.
	 */
	private List<ApexCodeObject> triggerNotSupportBulkOperVioLst = null;

	public List<ApexCodeObject> getTriggerNotSupportBulkOperVioLst() {
		return triggerNotSupportBulkOperVioLst;
	}

	public void setTriggerNotSupportBulkOperVioLst(List<ApexCodeObject> triggerNotSupportBulkOperVioLst) {
		this.triggerNotSupportBulkOperVioLst = triggerNotSupportBulkOperVioLst;
	}

	/**
	 * The walk fills the list as a side effect; its boolean return value is not used, and the
	 * result comes only from whether the list is non-empty.
	 */
	public boolean isTriggerNotSupportingBulkOper() {
		LOGGER.info("Rule : Triggers should support bulk operations ");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		boolean isTriggerNotSupportingBulkOper = false;
		triggerNotSupportBulkOperVioLst = new ArrayList<ApexCodeObject>();
		checkBulkOperNotSupported(this);
		if (triggerNotSupportBulkOperVioLst != null && triggerNotSupportBulkOperVioLst.size() > 0) {
			isTriggerNotSupportingBulkOper = true;
		}
		return isTriggerNotSupportingBulkOper;
	}

	/**
	 * Variable and assignment statements are tested on their right-hand expression and then on
	 * each nested query, so one statement can be added more than once when both match. Query
	 * statements are tested on their query text, and all other statements are handed to the
	 * container dispatcher, which recurses back here.
	 */
	private boolean checkBulkOperNotSupported(ApexCodeObject apexCodeObject) {
		boolean isTriggerNotSupportingBulkOper = false;

		if (apexCodeObject.getChildrenList() != null && apexCodeObject.getChildrenList().size() > 0) {

			for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null
						&& apexBlock.getChildrenList().size() > 0) {

					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

						if (ApexVariableStatement.class.isInstance(apexStmt)) {

							if (ApexUtility.isQuertNotSupportedBulkOper(((ApexVariableStatement) apexStmt).getRhsExpr())) {
								triggerNotSupportBulkOperVioLst.add(apexStmt);
							}
							// Queries nested inside the statement, e.g. a loop bound such as
							// i < [SELECT Id FROM Case].size()
							if (apexStmt.getChildrenList() != null && apexStmt.getChildrenList().size() > 0) {
								for (ApexCodeObject apexVarChildObj : apexStmt.getChildrenList()) {
									if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
										if (ApexUtility.isQuertNotSupportedBulkOper(
												((ApexDatabaseQueryStatement) apexVarChildObj).getDatabaseQuery())) {
											triggerNotSupportBulkOperVioLst.add(apexStmt);
										}
									}
								}

							}
						} else if (ApexAssignmentStatement.class.isInstance(apexStmt)) {

							if (ApexUtility.isQuertNotSupportedBulkOper(((ApexAssignmentStatement) apexStmt).getRhsExpr())) {
								triggerNotSupportBulkOperVioLst.add(apexStmt);
							}
							// Queries nested inside the statement, e.g. a loop bound such as
							// i < [SELECT Id FROM Case].size()
							if (apexStmt.getChildrenList() != null && apexStmt.getChildrenList().size() > 0) {
								for (ApexCodeObject apexAssignChildObj : apexStmt.getChildrenList()) {
									if (apexAssignChildObj instanceof ApexDatabaseQueryStatement) {
										if (ApexUtility.isQuertNotSupportedBulkOper(
												((ApexDatabaseQueryStatement) apexAssignChildObj).getDatabaseQuery())) {
											triggerNotSupportBulkOperVioLst.add(apexStmt);
										}
									}
								}

							}
						} else if (ApexDatabaseQueryStatement.class.isInstance(apexStmt)) {
							if (ApexUtility.isQuertNotSupportedBulkOper(((ApexDatabaseQueryStatement) apexStmt).getDatabaseQuery())) {
								triggerNotSupportBulkOperVioLst.add(apexStmt);
							}

						} else {
							// Loops, try, if and System.runAs blocks are searched further; other
							// statement kinds are skipped.
							triggerChildrenBodyNotSupporedBulkOper(apexStmt);
						}

					}
				}

			}

		}
		return isTriggerNotSupportingBulkOper;
	}

	private void triggerChildrenBodyNotSupporedBulkOper(ApexCodeObject apexStatementObj) {
		if (apexStatementObj instanceof ApexLoop) {
			isBulkOperNotSupportedInLoopBody((ApexLoop) apexStatementObj);
		} else if (apexStatementObj instanceof ApexTryStatement) {
			isBulkOperNotSupportedInTryBody((ApexTryStatement) apexStatementObj);
		} else if (apexStatementObj instanceof ApexIfStatement) {
			isBulkOperNotSupportedInIfBody((ApexIfStatement) apexStatementObj);
		} else if (apexStatementObj instanceof ApexSystemRunAsBlock) {
			isBulkOperNotSupportedInSystemRunAsBody((ApexSystemRunAsBlock) apexStatementObj);
		}

	}

	private void isBulkOperNotSupportedInLoopBody(ApexLoop apexLoopObj) {
		if (apexLoopObj.getChildrenList() != null) {
			checkBulkOperNotSupported(apexLoopObj);
		}
	}

	/**
	 * The try body, each catch and the finally block are all walked, and each one adds any hits to
	 * the same shared list.
	 */
	private void isBulkOperNotSupportedInTryBody(ApexTryStatement apexTryStmtObj) {
		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
			checkBulkOperNotSupported(apexTryStmtObj);
		}

		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
				checkBulkOperNotSupported(catchStatments);
			}
		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			checkBulkOperNotSupported(apexTryStmtObj.getFinallyStatement());
		}

	}

	/**
	 * Only true and else branches with at least one statement are walked; the if statement's own
	 * conditions are not tested for queries.
	 */
	private void isBulkOperNotSupportedInIfBody(ApexIfStatement apexIfStatement) {

		boolean isTriggerNotSupportingBulkOper = false;

		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {
				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					checkBulkOperNotSupported(apexStatement);
				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					checkBulkOperNotSupported(apexStatement);
				}
			}
		}

	}

	/**
	 * A runAs block is walked like any other container so queries inside it are checked.
	 */
	private void isBulkOperNotSupportedInSystemRunAsBody(ApexSystemRunAsBlock apexSystemRunAsBlock) {
		if (apexSystemRunAsBlock.getChildrenList() != null) {
			checkBulkOperNotSupported(apexSystemRunAsBlock);
		}
	}

	/**
	 * Positions are collected during the walk, then sorted so callers receive them in ascending
	 * order; positions 40 and 12 come back as [12, 40]. The check returns true whenever at least
	 * one position was recorded, even if the recursive result was false.
	 */
	public boolean isSystemDebugStmtPresentInTrigger() {
		boolean isSystemDebugStmtPresentInTrigger = false;
		systemDebugStmtTrigger = new ArrayList<Long>();
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt");
		LOGGER.info("File name ---------" + this.getParentName());
		LOGGER.info("Line no ---------" + this.getStartPosition());
		if (isSystemDebugStmtPresentInTrigger(this)) {
			isSystemDebugStmtPresentInTrigger = true;
		}

		if (null != systemDebugStmtTrigger) {
			if (systemDebugStmtTrigger.size() > 0) {
				Collections.sort(systemDebugStmtTrigger);
				isSystemDebugStmtPresentInTrigger = true;
			}

		}

		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt");
		return isSystemDebugStmtPresentInTrigger;
	}

	/**
	 * Each child of the given node is treated as a block and scanned; a non-empty children list is
	 * required before any block is looked at.
	 */
	private boolean isSystemDebugStmtPresentInTrigger(ApexCodeObject apexCodeObj) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtPresentInTrigger");
		if ((null != apexCodeObj.getChildrenList()) && (apexCodeObj.getChildrenList().size() > 0)) {

			for (ApexCodeObject apexBlock : apexCodeObj.getChildrenList()) {
				if (ifSystemDebugInsideBody(apexBlock)) {
					return true;
				}
			}
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtPresentInTrigger");
		return false;
	}

	/**
	 * Expression statements are tested directly and their start position recorded; every other
	 * statement goes to the container dispatcher, so debug calls inside loops, try and if
	 * statements are found too.
	 */
	boolean ifSystemDebugInsideBody(ApexCodeObject apexBlock) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> ifSystemDebugInsideBody");
		boolean ifSystemDebugInsideBody = false;
		if ((null != apexBlock.getChildrenList()) && (apexBlock.getChildrenList().size() > 0)) {
			for (ApexCodeObject apexstmt : apexBlock.getChildrenList()) {
				if (apexstmt instanceof ApexExpressionStatement) {
					if (isSystemDebugPresentInExprStmt((ApexExpressionStatement) apexstmt)) {
						systemDebugStmtTrigger.add(apexstmt.getStartPosition());
						ifSystemDebugInsideBody = true;
					}
				} else {
					if (isSystemDebugStmtsExistsInMethodChildrenBodyTrigger(apexstmt)) {
						ifSystemDebugInsideBody = true;
					}
				}

			}
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> ifSystemDebugInsideBody");
		return ifSystemDebugInsideBody;
	}

	/**
	 * Matches when the statement's key has the name "debug" ignoring case, so DEBUG and Debug also
	 * count; a statement without a key never matches.
	 */
	private boolean isSystemDebugPresentInExprStmt(ApexExpressionStatement apexstmt) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugPresentInExprStmt");
		boolean matches = false;
		if (apexstmt.getKey() != null) {
			if (StringUtils.equalsIgnoreCase(apexstmt.getKey().name(), "debug")) {
				matches = true;
			}
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugPresentInExprStmt");
		return matches;
	}

	/**
	 * Only loops, try statements and if statements are searched; other statement kinds return
	 * false.
	 */
	boolean isSystemDebugStmtsExistsInMethodChildrenBodyTrigger(ApexCodeObject apexStatement) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInMethodChildrenBodyTrigger");
		boolean isSystemDebugStmtsExists = false;
		if (apexStatement instanceof ApexLoop) {
			isSystemDebugStmtsExists = isSystemDebugStmtsExistsInLoopBodyTrigger((ApexLoop) apexStatement);
		} else if (apexStatement instanceof ApexTryStatement) {
			isSystemDebugStmtsExists = isSystemDebugStmtsExistsInTryBodyTrigger((ApexTryStatement) apexStatement);
		} else if (apexStatement instanceof ApexIfStatement) {
			isSystemDebugStmtsExists = isSystemDebugStmtsExistsInIfStmtTrigger((ApexIfStatement) apexStatement);
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInMethodChildrenBodyTrigger");
		return isSystemDebugStmtsExists;
	}

	/**
	 * The loop is passed as a node whose children are blocks, so its body is scanned the same way
	 * as the trigger's top level.
	 */
	boolean isSystemDebugStmtsExistsInLoopBodyTrigger(ApexLoop apexLoopObj) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInLoopBodyTrigger");
		return isSystemDebugStmtPresentInTrigger(apexLoopObj);
	}

	/**
	 * The try body and each catch are scanned in turn; any hit sets the flag.
	 */
	boolean isSystemDebugStmtsExistsInTryBodyTrigger(ApexTryStatement apexTryStmtObj) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInTryBodyTrigger");
		boolean isSystsemDebugStmtsExists = false;
		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
			if (isSystemDebugStmtPresentInTrigger(apexTryStmtObj)) {
				isSystsemDebugStmtsExists = true;
			}
		}

		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {

			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
				if (isSystemDebugStmtPresentInTrigger(catchStatments)) {
					isSystsemDebugStmtsExists = true;
				}
			}
		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			isSystsemDebugStmtsExists = isSystemDebugStmtPresentInTrigger(apexTryStmtObj.getFinallyStatement());
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInTryBodyTrigger");
		return isSystsemDebugStmtsExists;
	}

	/**
	 * Each child of the if statement (its true and else branches) is passed as a node whose own
	 * children are scanned as blocks.
	 */
	boolean isSystemDebugStmtsExistsInIfStmtTrigger(ApexIfStatement apexIfStmtObj) {
		LOGGER.info(
				"Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInIfStmtTrigger");
		boolean isSystemDebugStmtsExistsInIfStmtTrigger = false;
		if ((null != apexIfStmtObj.getChildrenList()) && (apexIfStmtObj.getChildrenList().size() > 0)) {
			for (ApexCodeObject apexstmt : apexIfStmtObj.getChildrenList()) {
				if (isSystemDebugStmtPresentInTrigger(apexstmt)) {
					isSystemDebugStmtsExistsInIfStmtTrigger = true;
				}
			}
		}
		LOGGER.info(
				"End Rule : Trigger should have no System.Debug() Stmt >> isSystemDebugStmtsExistsInIfStmtTrigger");
		return isSystemDebugStmtsExistsInIfStmtTrigger;
	}

	
}
