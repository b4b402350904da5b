/*
 * Property node of the parsed Apex tree that records access modifiers, read and write flags, read
 * and write blocks, and links to its getter and setter nodes. Its static methods form a recursive
 * walk that counts return expression statements into one static counter. The dispatcher sends
 * loops, try statements and if statements to their helpers, each helper hands blocks to
 * checkReturnStatementInMethodBody, and that method counts returns and sends other statements back
 * to the dispatcher. The counter must be reset before a walk and read after it, as the getter and
 * setter subclasses do. addMethodInvokeNames passes accessor children to ApexUtility together with
 * a list the caller owns.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.List;

public class ApexProperty extends ApexStatement {
	private String propertyName;
	private Modifiers accessModifier;
	private boolean isReadOnly;
	private boolean isWriteOnly;
	private boolean isReadWrite;
	private Modifiers readAccessModifier;
	private Modifiers writeAccessModifier;
	/**
	 * Null until addReadStatement or setReadBlock is called; the write block follows the same
	 * rule.
	 */
	private ApexBlock readBlock;
	private ApexBlock writeBlock;
	/**
	 * The variable returnExpreCount defines the return statement count
	 */
	private static int returnExpreCount = 0;

	/**
	 * These links are set from outside; addMethodInvokeNames instead finds accessors among the
	 * children list.
	 */
	private ApexProperyGetter apexProperyGetter;
	private ApexProperySetter apexProperySetter;	

	public ApexProperyGetter getApexProperyGetter() {
		return apexProperyGetter;
	}

	public void setApexProperyGetter(ApexProperyGetter apexProperyGetter) {
		this.apexProperyGetter = apexProperyGetter;
	}

	public ApexProperySetter getApexProperySetter() {
		return apexProperySetter;
	}

	public void setApexProperySetter(ApexProperySetter apexProperySetter) {
		this.apexProperySetter = apexProperySetter;
	}

	/**
	 * The count lives in a static field, so every instance of this class and its subclasses, in
	 * every thread, shares one total; only one walk can be in progress at a time.
	 */
	public static int getReturnExpreCount() {
		return returnExpreCount;
	}

	/**
	 * the setReturnExpreCount defines the variable returnExpreCount value
	 */
	public static void setReturnExpreCount(int returnExpreCount) {
		ApexProperty.returnExpreCount = returnExpreCount;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Modifiers getAccessModifier() {
		return accessModifier;
	}

	public void setAccessModifier(Modifiers accessModifier) {
		this.accessModifier = accessModifier;
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public boolean isWriteOnly() {
		return isWriteOnly;
	}

	public void setWriteOnly(boolean isWriteOnly) {
		this.isWriteOnly = isWriteOnly;
	}

	public boolean isReadWrite() {
		return isReadWrite;
	}

	public void setReadWrite(boolean isReadWrite) {
		this.isReadWrite = isReadWrite;
	}

	public Modifiers getReadAccessModifier() {
		return readAccessModifier;
	}

	public void setReadAccessModifier(Modifiers readAccessModifier) {
		this.readAccessModifier = readAccessModifier;
	}

	public Modifiers getWriteAccessModifier() {
		return writeAccessModifier;
	}

	public void setWriteAccessModifier(Modifiers writeAccessModifier) {
		this.writeAccessModifier = writeAccessModifier;
	}

	public ApexBlock getReadBlock() {
		return readBlock;
	}

	public void setReadBlock(ApexBlock readBlock) {
		this.readBlock = readBlock;
	}

	public ApexBlock getWriteBlock() {
		return writeBlock;
	}

	public void setWriteBlock(ApexBlock writeBlock) {
		this.writeBlock = writeBlock;
	}

	/**
	 * Creates the read block on first use so statements can be appended without a prior
	 * setReadBlock; addWriteStatement does the same for the write block.
	 */
	public void addReadStatement(ApexStatement p_apexStatement) {
		if (readBlock == null) {
			readBlock = new ApexBlock();
		}

		readBlock.addStatement(p_apexStatement);
	}

	public void addWriteStatement(ApexStatement p_apexStatement) {
		if (writeBlock == null) {
			writeBlock = new ApexBlock();
		}

		writeBlock.addStatement(p_apexStatement);
	}

	/**
	 * The method isReturnExpreExistInMethodChildrenBody defines about the
	 * return expression exists in method body children list
	 */
	public static void isReturnExpreExistInMethodChildrenBody(ApexCodeObject apexStatementObj) {
		/**
		 * if the code object has loop statement
		 */
		if (apexStatementObj instanceof ApexLoop) {
			// Dispatch point of the recursive walk, where loops, try statements and if statements
			// are searched for nested returns and any other node adds nothing. Each branch leads
			// to checkReturnStatementInMethodBody, which calls back here for nested non-expression
			// statements, so nesting of any depth is covered.
			isReturnExprExistInLoopBody((ApexLoop) apexStatementObj);
		}
		/**
		 * if the code object has try statement
		 */
		else if (apexStatementObj instanceof ApexTryStatement) {
			isReturnExprExistInTryBody((ApexTryStatement) apexStatementObj);
		}
		/**
		 * if the code object has if else statement
		 */
		else if (apexStatementObj instanceof ApexIfStatement) {
			// The if node is passed with its general type; its helper picks the true and else
			// branches out of its children.
			isReturnExprExistInIfElseBody(apexStatementObj);
		}

	}

	/**
	 * The method isReturnExprExistInLoopBody defines that if the return
	 * expression statement exist in the loop statement
	 */
	public static void isReturnExprExistInLoopBody(ApexLoop apexLoopObject) {
		// A null loop, or one without children, adds nothing to the count.
		if (apexLoopObject != null) {
			if (apexLoopObject.getChildrenList() != null) {
				checkReturnStatementInMethodBody(apexLoopObject);
			}
		}
	}

	/**
	 * The method isReturnExprExistInTryBody defines that if the return
	 * expression statement exist in the try block
	 */
	public static void isReturnExprExistInTryBody(ApexTryStatement apexStatementObj) {
		if (apexStatementObj != null) {
			if (apexStatementObj.getChildrenList() != null) {
				checkReturnStatementInMethodBody(apexStatementObj);
			}
		}
		// Catch clauses and the finally statement are each walked like the try body, so returns in
		// all three parts add to the same count. Example: one return in the try body and one in a
		// catch clause raise the count by 2.
		if (apexStatementObj.getCatchStatementList() != null && apexStatementObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexStatementObj.getCatchStatementList()) {
				checkReturnStatementInMethodBody(catchStatments);
			}
		}
		if (apexStatementObj.getFinallyStatement() != null) {
			checkReturnStatementInMethodBody(apexStatementObj.getFinallyStatement());
		}
	}

	/**
	 * The method isReturnExprExistInIfElseBody defines that if the return
	 * expression statement exist in the if else statement
	 */
	public static void isReturnExprExistInIfElseBody(ApexCodeObject apexStatementObj) {
		if (apexStatementObj != null) {
			if (apexStatementObj.getChildrenList() != null) {
				// Only children that are ApexIfTrueStatement or ApexElseStatement and have at
				// least one child are walked; other children of the if node are skipped.
				for (ApexCodeObject apexStatement : apexStatementObj.getChildrenList()) {
					if (apexStatement instanceof ApexIfTrueStatement) {
						if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
							checkReturnStatementInMethodBody(apexStatement);
						}

					}
					if (apexStatement instanceof ApexElseStatement) {
						if (apexStatement.getChildrenList() != null && apexStatement.getChildrenList().size() > 0) {
							checkReturnStatementInMethodBody(apexStatement);
						}

					}
				}
			}
		}
	}

	/**
	 * The method checkReturnStatementInMethodBody counts the return
	 * expression statements in the blocks of the given code object
	 */
	public static void checkReturnStatementInMethodBody(ApexCodeObject apexStatement) {
		// Walks two levels, treating each child as a block and that block's children as
		// statements. A return expression statement adds 1 to the shared count. Example: a loop
		// whose block holds "return a;" inside an if branch holding "return b;" adds 2.
		for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
			if (apexBlock != null) {
				if (apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
						// Count the expression statement if it is a return
						if (apexStmtObj instanceof ApexExpressionStatement) {
							if (ApexUtility.isReturnExpression((ApexStatement) apexStmtObj)) {
								setReturnExpreCount(getReturnExpreCount() + 1);
							}
						} else {
							// Non-expression statements, including nested loops, try and if nodes,
							// are searched by recursion; expression statements that are not
							// returns are ignored.
							isReturnExpreExistInMethodChildrenBody(apexStmtObj);
						}

					}
				}
			}
		}
	}

	/**
	 * Only direct children that are getter or setter nodes are handed to ApexUtility, so
	 * invocations elsewhere under the property are not gathered here; a null children list leaves
	 * the caller's list untouched.
	 */
	public void addMethodInvokeNames(List<ApexMethodInvokeInfo> methodInvokNameList) {
		if(getChildrenList() != null) {
			for(ApexCodeObject apexStmt: getChildrenList()) {
				if(apexStmt instanceof ApexProperyGetter) {
					ApexUtility.updateMethodInvkNamesList(apexStmt, methodInvokNameList);
				} else if(apexStmt instanceof ApexProperySetter) {
					ApexUtility.updateMethodInvkNamesList(apexStmt, methodInvokNameList);	
				}
			}
		}
	}

}
