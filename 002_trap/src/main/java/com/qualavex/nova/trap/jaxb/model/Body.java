/*
 * Models a block of statements read from XML and converts it into one ApexBlock fact. accept walks
 * each kind of child in a fixed order: variable declarations, assignments, calls, expressions,
 * ifs, loops, returns, try blocks, the method-end line, the closing brace and run-as blocks.
 * Before a child is visited it receives this block's own parent and immediate parent, not the
 * block itself, so facts deep in nested blocks still point at the same enclosing objects. If,
 * loop, try and run-as facts are linked to the ApexBlock as their parent code object instead of
 * being added with addChild.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexLoop;
import com.qualavex.nova.trap.ruleengine.facts.ApexSystemRunAsBlock;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Each setter carries the XML element name its value is read from, and the names mix case: if,
 * loop and curlybrace are lowercase while ReturnBlock and TryStatement are capitalised.
 */
public class Body extends Method implements Facts{
	/**
	 * These five lists start empty, while the try, return, variable-property and run-as lists
	 * start null; a setter may still replace any list with null, which is why accept checks each
	 * one.
	 */
	private List<AssignmentStatement> assignmentStatement = new ArrayList<AssignmentStatement>();
	private List<MethodInvoke> methodInvoke = new ArrayList<MethodInvoke>();
	private List<ExpressionStatement> expressionStatement = new ArrayList<ExpressionStatement>();
	private List<TryStatement> tryStatement;
	private List<IfStatement> ifStatement = new ArrayList<IfStatement>();
	private List<LoopStatement> loop = new ArrayList<LoopStatement>();
	private List<ReturnBlock> returnBlock;
	private MethodEndLineElement methodEndLineElement;
	private CurlyBraceElement curlyBraceElement;
	private List<VariableProperties> variableProperties;
	private List<SystemRunAsBlock> systemRunAsBlockList;
	private List lineComments;
	private List blockComments;

	/**
	 * @return the systemRunAsBlockList
	 */
	public List<SystemRunAsBlock> getSystemRunAsBlockList() {
		return systemRunAsBlockList;
	}

	/**
	 * @param systemRunAsBlockList
	 *            the systemRunAsBlockList to set
	 */
	@XmlElement(name = "systemrunasblock")
	public void setSystemRunAsBlockList(List<SystemRunAsBlock> systemRunAsBlockList) {
		this.systemRunAsBlockList = systemRunAsBlockList;
	}

	public CurlyBraceElement getCurlyBraceElement() {
		return curlyBraceElement;
	}

	@XmlElement(name = "curlybrace")
	public void setCurlyBraceElement(CurlyBraceElement curlyBraceElement) {
		this.curlyBraceElement = curlyBraceElement;
	}

	/**
	 * @return the methodEndLineElement
	 */

	public MethodEndLineElement getMethodEndLineElement() {
		return methodEndLineElement;
	}

	/**
	 * @param methodEndLineElement
	 *            the methodEndLineElement to set
	 */
	@XmlElement(name = "methodendline")
	public void setMethodEndLineElement(MethodEndLineElement methodEndLineElement) {
		this.methodEndLineElement = methodEndLineElement;
	}

	/**
	 * Overrides the inherited accessor pair, so properties bound under the VariableProperties
	 * element are held in this class's field.
	 */
	@Override
	public List<VariableProperties> getVariableProperties() {
		return variableProperties;
	}

	@Override
	@XmlElement(name = "VariableProperties")
	public void setVariableProperties(List<VariableProperties> variableProperties) {
		this.variableProperties = variableProperties;
	}

	/**
	 * @return the returnBlock
	 */
	public List<ReturnBlock> getReturnBlock() {
		return returnBlock;
	}

	/**
	 * @param returnBlock
	 *            the returnBlock to set
	 */
	@XmlElement(name = "ReturnBlock")
	public void setReturnBlock(List<ReturnBlock> returnBlock) {
		this.returnBlock = returnBlock;
	}

	/**
	 * @return the tryStatement
	 */
	public List<TryStatement> getTryStatement() {
		return tryStatement;
	}

	@XmlElement(name = "TryStatement")
	public void setTryStatement(List<TryStatement> tryStatement) {
		this.tryStatement = tryStatement;
	}

	/**
	 * @return the ifStatement
	 */
	public List<IfStatement> getIfStatement() {
		return ifStatement;
	}

	@XmlElement(name = "if")
	public void setIfStatement(List<IfStatement> ifStatement) {
		this.ifStatement = ifStatement;
	}

	/**
	 * @return the loop
	 */
	public List<LoopStatement> getLoop() {
		return loop;
	}

	@XmlElement(name = "loop")
	public void setLoop(List<LoopStatement> loop) {
		this.loop = loop;
	}

	/**
	 * @return the methodInvoke
	 */
	public List<MethodInvoke> getMethodInvoke() {
		return methodInvoke;
	}

	/**
	 * @param methodInvoke
	 *            the methodInvoke to set
	 */
	@XmlElement(name = "methodInvoke")
	public void setMethodInvoke(List<MethodInvoke> methodInvoke) {
		this.methodInvoke = methodInvoke;
	}

	public List<ExpressionStatement> getExpressionStatement() {
		return expressionStatement;
	}

	@XmlElement(name = "ExpressionStatement")
	public void setExpressionStatement(List<ExpressionStatement> expressionStatement) {
		this.expressionStatement = expressionStatement;
	}

	public List<AssignmentStatement> getAssignmentStatement() {
		return assignmentStatement;
	}

	@XmlElement(name = "AssignmentStatement")
	public void setAssignmentStatement(List<AssignmentStatement> assignmentStatement) {
		this.assignmentStatement = assignmentStatement;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {

		// Built directly rather than by a visitor method, so the visitor is reached only through
		// the children.
		ApexBlock apexBlock = new ApexBlock();

		// Declarations come from the inherited list; like every child below, each gets this
		// block's parent and immediate parent copied onto it before it is visited.
		if (this.getVariableDeclaration() != null) {
			for (VariableDeclaration varDecl : this.getVariableDeclaration()) {
				varDecl.setParentObject(this.getParentObject());
				varDecl.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(varDecl.accept(factVisitor));
			}
		}

		if (assignmentStatement != null) {
			for (AssignmentStatement assignStmt : assignmentStatement) {
				assignStmt.setParentObject(this.getParentObject());
				assignStmt.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(assignStmt.accept(factVisitor));
			}
		}
		if (methodInvoke != null) {
			for (MethodInvoke metInvokeObj : methodInvoke) {
				metInvokeObj.setParentObject(this.getParentObject());
				metInvokeObj.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(metInvokeObj.accept(factVisitor));
			}
		}
		if (expressionStatement != null) {
			for (ExpressionStatement expreStatement : expressionStatement) {
				expreStatement.setParentObject(this.getParentObject());
				expreStatement.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(expreStatement.accept(factVisitor));
			}
		}
		if (ifStatement != null) {
			for (IfStatement ifStmtObject : ifStatement) {
				ifStmtObject.setParentObject(this.getParentObject());
				ifStmtObject.setImmediateParentObjet(this.getImmediateParentObjet());
				// The if fact is not passed to addChild; instead this block becomes its parent
				// code object, and the same pattern is used for loops, try blocks and run-as
				// blocks.
				ApexIfStatement apexIfStmt = ifStmtObject.accept(factVisitor);
				apexIfStmt.setParentCodeObject(apexBlock);
			}
		}
		if (loop != null) {
			for (LoopStatement loopObj : loop) {
				loopObj.setParentObject(this.getParentObject());
				loopObj.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexLoop apexLoopObj = loopObj.accept(factVisitor);
				apexLoopObj.setParentCodeObject(apexBlock);
			}
		}
		if (returnBlock != null) {
			for (ReturnBlock returnBlockObj : returnBlock) {
				returnBlockObj.setParentObject(this.getParentObject());
				returnBlockObj.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(returnBlockObj.accept(factVisitor));
			}
		}
		if (tryStatement != null) {
			for (TryStatement tryStmtObject : tryStatement) {
				tryStmtObject.setParentObject(this.getParentObject());
				tryStmtObject.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexCodeObject apexTryStmt = tryStmtObject.accept(factVisitor);
				apexTryStmt.setParentCodeObject(apexBlock);
			}
		}
		// The method-end line and closing brace are single optional elements, visited without
		// copying parent links onto them.
		if (methodEndLineElement != null) {
			apexBlock.addChild(methodEndLineElement.accept(factVisitor));
		}
		if (curlyBraceElement != null) {
			apexBlock.addChild(curlyBraceElement.accept(factVisitor));
		}
		if (systemRunAsBlockList != null) {
			for (SystemRunAsBlock SysRunAsBlockObj : systemRunAsBlockList) {
				SysRunAsBlockObj.setParentObject(this.getParentObject());
				SysRunAsBlockObj.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexSystemRunAsBlock apexSysRunAsObj = SysRunAsBlockObj.accept(factVisitor);
				apexSysRunAsObj.setParentCodeObject(apexBlock);
			}
		}

		// Example: a body with two assignments and one loop yields a block with two children in
		// assignment order, while the loop fact points to this block as its parent.
		return apexBlock;
	}
}
