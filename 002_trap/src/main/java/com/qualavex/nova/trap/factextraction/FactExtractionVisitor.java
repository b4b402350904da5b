/*
 * Turns the parsed model nodes of an Apex source file (compilation unit, class, method, variables,
 * assignments, invocations, control-flow statements, properties) into rule-engine fact objects.
 * Each visit method builds one fact, copies the node's fields onto it, maps some strings to enums,
 * and sets parent name and directory from the node's parent compilation unit. Most visit methods
 * then hand the fact to FactHolder.addFactList, the shared sink the rule engine reads from, and
 * return it to the caller. Nodes are expected to reach these methods with their parent objects
 * already set, because most methods read getParentObject() without a null check.
 */
package com.qualavex.nova.trap.factextraction;

import com.qualavex.nova.trap.factextraction.helper.Constants;
import com.qualavex.nova.trap.factextraction.helper.FactsExtractionHelper;
import com.qualavex.nova.trap.jaxb.model.AssignHeap;
import com.qualavex.nova.trap.jaxb.model.AssignmentStatement;
import com.qualavex.nova.trap.jaxb.model.CLSUnit;
import com.qualavex.nova.trap.jaxb.model.CatchStatement;
import com.qualavex.nova.trap.jaxb.model.ClassStatement;
import com.qualavex.nova.trap.jaxb.model.ConditionalStatement;
import com.qualavex.nova.trap.jaxb.model.ExpressionStatement;
import com.qualavex.nova.trap.jaxb.model.FalseStatement;
import com.qualavex.nova.trap.jaxb.model.FinallyStatement;
import com.qualavex.nova.trap.jaxb.model.GetterMethod;
import com.qualavex.nova.trap.jaxb.model.IfCondition;
import com.qualavex.nova.trap.jaxb.model.IfStatement;
import com.qualavex.nova.trap.jaxb.model.Iterator;
import com.qualavex.nova.trap.jaxb.model.LoopStatement;
import com.qualavex.nova.trap.jaxb.model.Method;
import com.qualavex.nova.trap.jaxb.model.MethodInvoke;
import com.qualavex.nova.trap.jaxb.model.ReturnBlock;
import com.qualavex.nova.trap.jaxb.model.ReturnStatement;
import com.qualavex.nova.trap.jaxb.model.SetterMethod;
import com.qualavex.nova.trap.jaxb.model.Trigger;
import com.qualavex.nova.trap.jaxb.model.TrueStatement;
import com.qualavex.nova.trap.jaxb.model.TryStatement;
import com.qualavex.nova.trap.jaxb.model.Variable;
import com.qualavex.nova.trap.jaxb.model.VariableDeclaration;
import com.qualavex.nova.trap.jaxb.model.WhileCondition;
import com.qualavex.nova.trap.ruleengine.facts.ApexAssignmentStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexCatchStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexClass;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexElseStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexFinallyStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfTrueStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIteratorStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexLoop;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;
import com.qualavex.nova.trap.ruleengine.facts.ApexProperyGetter;
import com.qualavex.nova.trap.ruleengine.facts.ApexProperySetter;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexTrigger;
import com.qualavex.nova.trap.ruleengine.facts.ApexTryStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexVariableStatement;
import com.qualavex.nova.trap.ruleengine.facts.ConditionalOperator;
import com.qualavex.nova.trap.ruleengine.facts.DataTypes;
import com.qualavex.nova.trap.ruleengine.facts.ExpressionKeys;
import com.qualavex.nova.trap.ruleengine.facts.Scope;
import com.qualavex.nova.trap.ruleengine.facts.Types;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The visitor keeps no fields of its own, so one instance can be reused for every node. All
 * collected output goes to FactHolder, and each visit also returns the fact it built.
 */
public class FactExtractionVisitor implements FactVisitor {

	/**
	 * Add facts for apex compilation unit and additionally add facts for various
	 * types of comments.
	 * 
	 * @param stac
	 * @return apexCompilationUnit
	 */

	@Override
	public ApexCompilationUnit visitStac(CLSUnit stac) {
		// create Apex compilation unit type fact
		ApexCompilationUnit apexComplilationUnit = new ApexCompilationUnit();
		// Name and parent name both take the file name, so the unit fact's parent name matches the
		// parent name that every other fact from the same file gets from
		// getParentObject().getFileName().
		apexComplilationUnit.setName(stac.getFileName());
		apexComplilationUnit.setSize(stac.getFileSize());
		apexComplilationUnit.setDirectoryPath(stac.getFilePath());
		apexComplilationUnit.setParentName(stac.getFileName());
		// update comment related information if exists

		if (stac.getComments() != null) {
			// Only line numbers are copied here; without a comments block the fact keeps whatever
			// defaults the fact class has.
			apexComplilationUnit.setSingleLineCommentsLineNos(stac.getComments().getSingleLineComments());
			apexComplilationUnit.setMultiLineCommentsLineNos(stac.getComments().getMultiLineComments());

		}
		FactHolder.addFactList(apexComplilationUnit);
		return apexComplilationUnit;
	}

	@Override
	public ApexClass visitClass(ClassStatement clazz) {
		ApexClass apexClass = new ApexClass();

		apexClass.setIsEnum(Boolean.valueOf(clazz.getIsEnum()));
		apexClass.setName(clazz.getName());
		apexClass.setSuperClass(clazz.getExtendsClass());
		apexClass.setSharing(clazz.getSharing());
		apexClass.addImplementsClause(clazz.getImplementsElement());
		// The helper turns the raw modifier data into the fact's modifier settings; the same
		// helper is used for methods, variables and properties.
		FactsExtractionHelper.setModifiers(clazz.getModifiers(), apexClass);
		// The annotation list is set only when a class body with annotations exists. Without one,
		// the fact keeps its default list, and a class without a body is not a test class.
		if (clazz.getClassBody() != null && clazz.getClassBody().getAnnotation() != null) {
			apexClass
					.setApexAnnotationList(FactsExtractionHelper.getAnnotationList(clazz.getClassBody().getAnnotation()));
		}
		apexClass.setTest(
				clazz.getClassBody() != null && FactsExtractionHelper.isTestClass(clazz.getClassBody().getAnnotation()));
		// The class's parent object is the compilation unit, so parent name is the file name
		// rather than an enclosing class name.
		apexClass.setParentName(clazz.getParentObject().getFileName());
		apexClass.setDirectoryPath(clazz.getParentObject().getFilePath());
		// The start position is set only when a line number exists; the fact otherwise keeps its
		// default position.
		if (clazz.getLineNo() != null)
			apexClass.setStartPosition(Long.valueOf(clazz.getLineNo()));
		FactHolder.addFactList(apexClass);
		return apexClass;
	}

	@Override
	public ApexMethod visitMethod(Method method) {
		ApexMethod apexMethod = new ApexMethod();
		apexMethod.setName(method.getName());

		// getDataTypes returns null for a return type it does not recognise. For example, a
		// user-defined class name skips the enum and is stored as raw text in
		// otherReturnTypeValue, so exactly one of the two fields is set.
		DataTypes dataType = DataTypes.getDataTypes(method.getReturnType());
		if (dataType != null) {
			apexMethod.setReturnType(dataType);
		} else {
			apexMethod.setOtherReturnTypeValue(method.getReturnType());
		}
		// Unlike the class path, there is no null guard here, so a method node must carry a line
		// number.
		apexMethod.setStartPosition(Long.valueOf(method.getLineNo()));
		if (method.getBody() != null && method.getBody().getAnnotation() != null) {
			apexMethod
					.setApexAnnotationList(FactsExtractionHelper.getAnnotationList(method.getBody().getAnnotation()));
		}
		// When annotations are present, the test flag comes from the helper. Otherwise, also for a
		// method without a body, the parser's isTestMethod value is used directly.
		if (method.getBody() != null && method.getBody().getAnnotation() != null) {
			FactsExtractionHelper.setIsTest(apexMethod, method);
		} else {
			apexMethod.setTestMethod(Boolean.valueOf(method.getIsTestMethod()));
		}
		// Throws clause and parameter list are passed as they come from the parser.
		apexMethod.addException(method.getThrowsStatement());

		apexMethod.setParametersList(method.getParameters());
		apexMethod.setParentName(method.getParentObject().getFileName());
		apexMethod.setDirectoryPath(method.getParentObject().getFilePath());
		FactsExtractionHelper.setModifiers(method.getModifiers(), apexMethod);
		apexMethod.setConstructorMethod(method.isConstructorMethod());

		// The comment, single-brace and empty line numbers come from the whole file (the parent
		// object), so every method fact from one file carries the same file-wide line lists, not
		// just its own.
		if (method.getParentObject().getComments() != null) {
			apexMethod.setSingleLineCommentsLineNos(method.getParentObject().getComments().getSingleLineComments());
			apexMethod.setMultiLineCommentsLineNos(method.getParentObject().getComments().getMultiLineComments());
			apexMethod.setSingleLineBracesLineNos(method.getParentObject().getComments().getSingleBrace());
			apexMethod.setEmptyLineNos(method.getParentObject().getComments().getEmpty());
		}
		FactHolder.addFactList(apexMethod);
		return apexMethod;
	}

	/**
	 * Create an object of type ApexVariableStatement provide all details which is
	 * available for the fact of type apex variable statement
	 * 
	 * @param var
	 * @return apexVariableStatement
	 */
	@Override
	public ApexVariableStatement visitVariableDeclaration(VariableDeclaration var) {
		ApexVariableStatement apexVarStatement = new ApexVariableStatement();
		// A null declaration yields an empty fact that is returned but not registered with
		// FactHolder.
		if (var != null) {
			if (var.getVarDeclaration() != null) {
				Variable variable = var.getVarDeclaration();
				apexVarStatement.setName(variable.getName());
				if (variable.getType() != null) {
					// Get the type of data for the variable if extractedType is null then data
					// type is other
					String dataType = FactsExtractionHelper.getDataType(variable.getType());
					if (DataTypes.getDataTypes(dataType) != null) {
						apexVarStatement.setDataType(DataTypes.getDataTypes(dataType));
					} else {
						apexVarStatement.setOtherDataType(variable.getType());
					}
				}
				// for generic collection types the full type string is kept as the
				// collection element data type
				if (StringUtils.contains(variable.getType(), "&lt;") || StringUtils.contains(variable.getType(), "<")) {
					apexVarStatement.setCollElementsDataType(variable.getType());
				}
				
				apexVarStatement.setStartPosition(Long.valueOf(variable.getLineNo()));
				apexVarStatement.setScope(Scope.getScope(variable.getScope()));
				// The test flag is derived from the immediate parent node, so a variable inside a
				// test class or method is marked as test code.
				FactsExtractionHelper.setIsTest(apexVarStatement, var.getImmediateParentObjet());
				FactsExtractionHelper.setModifiers(variable.getModifiers(), apexVarStatement);
			}
			// Right-hand-side data is applied even when the declaration part is null, so such a
			// fact can carry only assignment information and a parent.
			setAssignHeapValueToApexVarStmt(apexVarStatement, var.getAssignHeap());
			apexVarStatement.setParentName(var.getParentObject().getFileName());
			apexVarStatement.setDirectoryPath(var.getParentObject().getFilePath());
			FactHolder.addFactList(apexVarStatement);
		}
		return apexVarStatement;
	}

	private void setAssignHeapValueToApexVarStmt(ApexVariableStatement apexVarStatement, AssignHeap assignHeapObj) {
		if (assignHeapObj != null) {
			// A literal right-hand side has the type Constants.VALUE, as in the assignment path.
			if (Constants.VALUE.value.equals(assignHeapObj.getRhsType())) {
				apexVarStatement.setRHSContainsConst(true);
			}
			// RHSExists is set whenever an assign-heap node is present, including when it is not a
			// literal.
			apexVarStatement.setRHSExists(true);
			apexVarStatement.setRhsType(assignHeapObj.getRhsType());
			apexVarStatement.setRhsExpr(assignHeapObj.getRhs());
		}
	}

	@Override
	public ApexAssignmentStatement visitAssignmentStatement(AssignmentStatement assignmentStatement) {
		ApexAssignmentStatement apexAssignStmt = new ApexAssignmentStatement();
		if (assignmentStatement != null) {
			// The assign-heap node supplies left side, right side and line number; without one the
			// fact is still registered but has none of them.
			setAssignHeapValueToApexAssignStmt(apexAssignStmt, assignmentStatement.getAssignHeap());
			FactsExtractionHelper.setIsTest(apexAssignStmt, assignmentStatement.getImmediateParentObjet());
			apexAssignStmt.setParentName(assignmentStatement.getParentObject().getFileName());
			apexAssignStmt.setDirectoryPath(assignmentStatement.getParentObject().getFilePath());
			FactHolder.addFactList(apexAssignStmt);
		}
		return apexAssignStmt;
	}

	private void setAssignHeapValueToApexAssignStmt(ApexAssignmentStatement apexAssignStmt, AssignHeap assignHeap) {
		if (assignHeap != null) {
			// The left-hand side comes from the assign-heap name, i.e. the target being assigned.
			apexAssignStmt.setLhsExpr(assignHeap.getName());
			apexAssignStmt.setRhsExpr(assignHeap.getRhs());
			apexAssignStmt.setStartPosition(Long.valueOf(assignHeap.getLineNo()));
			// Only the constant flag is recorded here; unlike the variable path, the
			// right-hand-side type string itself is not copied.
			if (Constants.VALUE.value.equals(assignHeap.getRhsType())) {
				apexAssignStmt.setIsRhsConstant(true);
			}
		}
	}

	@Override
	public ApexStatement visitMethodInvoke(MethodInvoke methodInvoke) {
		// Returns null when the invocation's method type and name match none of the recognised
		// kinds; nothing is registered in that case.
		return crateApexMethodInvokeStmt(methodInvoke);
	}

	private void crateApexMethodInvokeStmt(ApexStatement apexStmt, List<MethodInvoke> methodInvokeList,
			CLSUnit parentObject, ClassStatement immediateParentObject) {
		if (methodInvokeList != null && methodInvokeList.size() > 0) {
			for (MethodInvoke metInvokeObj : methodInvokeList) {
				metInvokeObj.setParentObject(parentObject);
				metInvokeObj.setImmediateParentObjet(immediateParentObject);
				crateApexMethodInvokeStmt(metInvokeObj);
				if (Constants.PAGEREFERENCE.value.equalsIgnoreCase(metInvokeObj.getName())) {
					apexStmt.setPageReferenceMetInvokeName(metInvokeObj.getName());
				}
			}
		}
	}

	private void crateApexMethodInvokeStmt(List<MethodInvoke> methodInvokeList, CLSUnit parentObject,
			ClassStatement immediateParentObject) {
		if (methodInvokeList != null && methodInvokeList.size() > 0) {
			for (MethodInvoke metInvokeObj : methodInvokeList) {
				metInvokeObj.setParentObject(parentObject);
				metInvokeObj.setImmediateParentObjet(immediateParentObject);
				crateApexMethodInvokeStmt(metInvokeObj);
			}
		}
	}

	/**
	 * Dispatch order matters: normal and constructor calls become invocation facts, SOQL calls
	 * become database query facts, and only if the type matched neither is the name checked for
	 * the lib.dml prefix to build a database execute fact.
	 */
	private ApexStatement crateApexMethodInvokeStmt(MethodInvoke metInvokeObj) {
		ApexStatement apexMethodInvokeObj = null;
		if (Constants.NORMALMETHOD.value.equals(metInvokeObj.getMethodType())
				|| Constants.CONSTRUCTOREMETHOD.value.equals(metInvokeObj.getMethodType())) {
			apexMethodInvokeObj = FactsExtractionHelper.getApexMethodInvokeStmtObject(metInvokeObj);
		} else if (Constants.SOQLMETHOD.value.equals(metInvokeObj.getMethodType())) {
			apexMethodInvokeObj = FactsExtractionHelper.getApexDBQueryStmtObject(metInvokeObj);
		} else if (metInvokeObj.getName().startsWith("lib.dml")) {
			apexMethodInvokeObj = FactsExtractionHelper.getApexDBExecuteStmtObject(metInvokeObj);
		}
		// Parent details are set after the helper builds the fact, and only a built fact is
		// registered.
		if (apexMethodInvokeObj != null) {
			apexMethodInvokeObj.setParentName(metInvokeObj.getParentObject().getFileName());
			apexMethodInvokeObj.setDirectoryPath(metInvokeObj.getParentObject().getFilePath());
			FactHolder.addFactList(apexMethodInvokeObj);
		}
		return apexMethodInvokeObj;
	}

	@Override
	public ApexExpressionStatement visitExpressionStatement(ExpressionStatement expressionStatement) {
		ApexExpressionStatement apexExpreStmt = new ApexExpressionStatement();

		if (expressionStatement != null) {
			apexExpreStmt.setExpression(expressionStatement.getExpression());
			// The key is mapped to the enum only when present; otherwise the fact keeps its
			// default key.
			if (expressionStatement.getKey() != null)
				apexExpreStmt.setKey(ExpressionKeys.getExpressionKey(expressionStatement.getKey()));
			// The blank check keeps Long.valueOf from throwing NumberFormatException on an empty
			// or missing line number.
			if (StringUtils.isNotBlank(expressionStatement.getLineNo()))
				apexExpreStmt.setStartPosition(Long.valueOf(expressionStatement.getLineNo()));
			apexExpreStmt.setParentName(expressionStatement.getParentObject().getFileName());
			apexExpreStmt.setDirectoryPath(expressionStatement.getParentObject().getFilePath());
			FactsExtractionHelper.setIsTest(apexExpreStmt, expressionStatement.getImmediateParentObjet());
			FactHolder.addFactList(apexExpreStmt);
		}
		return apexExpreStmt;
	}

	@Override
	public ApexExpressionStatement visitReturnBlock(ReturnBlock returnBlockObj) {
		// A null return block yields null rather than an empty fact, unlike the expression and
		// variable paths.
		ApexExpressionStatement apexExprStmt = null;
		if (returnBlockObj != null) {
			apexExprStmt = createReturnApexExpressionStatement(returnBlockObj);
		}
		return apexExprStmt;
	}

	private ApexExpressionStatement createReturnApexExpressionStatement(ReturnBlock returnBlockObj) {
		ApexExpressionStatement expressionStatement = new ApexExpressionStatement();
		if (returnBlockObj.getReturnStatement() != null) {
			ReturnStatement returnStmt = returnBlockObj.getReturnStatement();
			expressionStatement.setExpression(returnStmt.getExpression());
			expressionStatement.setStartPosition(Long.valueOf(returnStmt.getLineNo()));
			expressionStatement.setExpressionType(returnStmt.getExpressionType());
			// Return statements are recorded as expression facts told apart by the RETURN key, so
			// rules can match them with the other expression facts.
			expressionStatement.setKey(ExpressionKeys.RETURN);
		} else {
			// A return block without a statement still produces a RETURN fact, with a null
			// expression and no start position.
			expressionStatement.setExpression(null);
			expressionStatement.setKey(ExpressionKeys.RETURN);
		}
		expressionStatement.setParentName(returnBlockObj.getParentObject().getFileName());
		expressionStatement.setDirectoryPath(returnBlockObj.getParentObject().getFilePath());
		FactHolder.addFactList(expressionStatement);
		return expressionStatement;
	}

	@Override
	public ApexLoop visitLoop(LoopStatement loopObject) {
		ApexLoop apexLoop = new ApexLoop();
		apexLoop.setStartPosition(Long.valueOf(loopObject.getLineNo()));
		// The loop type is stored as the parser's raw string, not mapped to an enum.
		apexLoop.setLoopType(loopObject.getType());
		apexLoop.setParentName(loopObject.getParentObject().getFileName());
		apexLoop.setDirectoryPath(loopObject.getParentObject().getFilePath());
		FactHolder.addFactList(apexLoop);
		return apexLoop;
	}

	@Override
	public ApexConditionalStatement visitConditionalStatement(ConditionalStatement conditionalStatement) {
		ApexConditionalStatement apexConditionalStmt = new ApexConditionalStatement();
		apexConditionalStmt.setRhs(conditionalStatement.getrHS());
		// Types and operator are mapped only for non-empty strings; an empty or null value leaves
		// the enum field unset while lhs and rhs are still copied verbatim.
		if (conditionalStatement.getrHStype() != null && !"".equals(conditionalStatement.getrHStype()))
			apexConditionalStmt.setRhsType(Types.getTypes(conditionalStatement.getrHStype()));
		apexConditionalStmt.setLhs(conditionalStatement.getlHS());
		if (conditionalStatement.getlHStype() != null && !"".equals(conditionalStatement.getlHStype()))
			apexConditionalStmt.setLhsType(Types.getTypes(conditionalStatement.getlHStype()));
		if (conditionalStatement.getOperator() != null && !"".equals(conditionalStatement.getOperator()))
			apexConditionalStmt.setOperator(ConditionalOperator.getConditionalOperator(conditionalStatement.getOperator()));
		apexConditionalStmt.setParentName(conditionalStatement.getParentObject().getFileName());
		apexConditionalStmt.setDirectoryPath(conditionalStatement.getParentObject().getFilePath());
		FactHolder.addFactList(apexConditionalStmt);
		return apexConditionalStmt;
	}

	@Override
	public ApexIteratorStatement visitIteratorStatement(Iterator iterator) {
		ApexIteratorStatement apexIterator = new ApexIteratorStatement();
		// Name, type and the iterated source are copied as raw strings from the node.
		apexIterator.setName(iterator.getName());
		apexIterator.setType(iterator.getType());
		apexIterator.setOn(iterator.getOn());
		apexIterator.setParentName(iterator.getParentObject().getFileName());
		apexIterator.setDirectoryPath(iterator.getParentObject().getFilePath());
		return apexIterator;
	}

	@Override
	public ApexCatchStatement visitCatchStatement(CatchStatement catchStatement) {
		ApexCatchStatement apexCatchStatementObj = new ApexCatchStatement();
		apexCatchStatementObj.setExceptionNameCaught(catchStatement.getName());
		apexCatchStatementObj.setExceptionTypeCaught(catchStatement.getType());
		apexCatchStatementObj.setStartPosition(Long.valueOf(catchStatement.getLineNo()));
		apexCatchStatementObj.setParentName(catchStatement.getParentObject().getFileName());
		apexCatchStatementObj.setDirectoryPath(catchStatement.getParentObject().getFilePath());
		FactHolder.addFactList(apexCatchStatementObj);
		return apexCatchStatementObj;
	}

	@Override
	public ApexTryStatement visitTryStatement(TryStatement tryStatement) {
		ApexTryStatement apexTryStmt = new ApexTryStatement();
		apexTryStmt.setStartPosition(Long.valueOf(tryStatement.getLineNo()));
		apexTryStmt.setParentName(tryStatement.getParentObject().getFileName());
		apexTryStmt.setDirectoryPath(tryStatement.getParentObject().getFilePath());
		FactHolder.addFactList(apexTryStmt);
		return apexTryStmt;
	}

	@Override
	public ApexTrigger visitTrigger(Trigger trigger) {
		ApexTrigger apexTrigger = new ApexTrigger();
		apexTrigger.setParentName(trigger.getParentObject().getFileName());
		apexTrigger.setDirectoryPath(trigger.getParentObject().getFilePath());
		// The trigger node exposes its line number through getLineno, and getOn supplies the
		// trigger condition.
		apexTrigger.setStartPosition(Long.valueOf(trigger.getLineno()));
		apexTrigger.setTriggerName(trigger.getName());
		apexTrigger.setTriggerCondition(trigger.getOn());
		FactHolder.addFactList(apexTrigger);
		return apexTrigger;
	}

	@Override
	public ApexIfStatement visitIfStatement(IfStatement ifStatement) {
		ApexIfStatement apexIfStmt = new ApexIfStatement();
		// The if type is copied as the parser's raw string.
		apexIfStmt.setType(ifStatement.getType());
		apexIfStmt.setParentName(ifStatement.getParentObject().getFileName());
		apexIfStmt.setDirectoryPath(ifStatement.getParentObject().getFilePath());
		apexIfStmt.setStartPosition(Long.valueOf(ifStatement.getLineNo()));
		FactHolder.addFactList(apexIfStmt);
		return apexIfStmt;
	}

	@Override
	public ApexIfTrueStatement visitTrueStatement(TrueStatement trueStatement) {
		ApexIfTrueStatement apexIfTrueStmt = new ApexIfTrueStatement();
		apexIfTrueStmt.setParentName(trueStatement.getParentObject().getFileName());
		apexIfTrueStmt.setDirectoryPath(trueStatement.getParentObject().getFilePath());
		FactHolder.addFactList(apexIfTrueStmt);
		return apexIfTrueStmt;
	}

	@Override
	public ApexElseStatement visitFalseStatement(FalseStatement falseStatement) {
		ApexElseStatement apexElseStmt = new ApexElseStatement();
		apexElseStmt.setParentName(falseStatement.getParentObject().getFileName());
		apexElseStmt.setDirectoryPath(falseStatement.getParentObject().getFilePath());
		apexElseStmt.setStartPosition(Long.valueOf(falseStatement.getLineNo()));
		FactHolder.addFactList(apexElseStmt);
		return apexElseStmt;
	}

	@Override
	public ApexFinallyStatement visitFinallyStatement(FinallyStatement finallyStatement) {
		ApexFinallyStatement apexFinallyStatement = new ApexFinallyStatement();
		// Only the start position is taken from a finally node.
		apexFinallyStatement.setStartPosition(Long.valueOf(finallyStatement.getLineNo()));
		FactHolder.addFactList(apexFinallyStatement);
		return apexFinallyStatement;
	}

	@Override
	public ApexProperyGetter visitGetterStatement(GetterMethod getterMethod) {
		ApexProperyGetter apexProperty = new ApexProperyGetter();
		apexProperty.setStartPosition(Long.valueOf(getterMethod.getLineNo()));
		FactsExtractionHelper.setModifiers(getterMethod.getModifiers(), apexProperty);
		apexProperty.setName(getterMethod.getName());
		// The getter's return type is stored as a raw string, unlike visitMethod, which maps it
		// through DataTypes.
		apexProperty.setReturnType(getterMethod.getReturnType());
		apexProperty.setParentName(getterMethod.getParentObject().getFileName());
		apexProperty.setDirectoryPath(getterMethod.getParentObject().getFilePath());
		FactHolder.addFactList(apexProperty);
		return apexProperty;
	}

	@Override
	public ApexProperySetter visitSetterStatement(SetterMethod setterMethod) {
		ApexProperySetter apexProperty = new ApexProperySetter();
		// A setter fact carries position, modifiers, name and parent, but no type information.
		apexProperty.setStartPosition(Long.valueOf(setterMethod.getLineNo()));
		FactsExtractionHelper.setModifiers(setterMethod.getModifiers(), apexProperty);
		apexProperty.setName(setterMethod.getName());
		apexProperty.setParentName(setterMethod.getParentObject().getFileName());
		apexProperty.setDirectoryPath(setterMethod.getParentObject().getFilePath());
		FactHolder.addFactList(apexProperty);
		return apexProperty;
	}

	@Override
	public ApexConditionalStatement visitIfConditionalStatement(IfCondition conditionalStmtObject) {
		ApexConditionalStatement apexConditionalStmt = new ApexConditionalStatement();
		// The whole if expression becomes the condition text; the lhs, rhs and operator fields
		// filled by visitConditionalStatement stay unset here.
		apexConditionalStmt.setCondition(conditionalStmtObject.getExpression());
		apexConditionalStmt.setStartPosition(Long.valueOf(conditionalStmtObject.getLineNo()));
		FactsExtractionHelper.setIsTest(apexConditionalStmt, conditionalStmtObject.getImmediateParentObjet());
		apexConditionalStmt.setParentName(conditionalStmtObject.getParentObject().getFileName());
		apexConditionalStmt.setDirectoryPath(conditionalStmtObject.getParentObject().getFilePath());
		FactHolder.addFactList(apexConditionalStmt);
		return apexConditionalStmt;
	}

	@Override
	public ApexConditionalStatement visitWhileConditionStatement(WhileCondition whileCondition) {
		ApexConditionalStatement apexConditionalStmt = new ApexConditionalStatement();
		// While conditions produce the same fact type as if conditions, built the same way from
		// the expression, line number and test flag.
		apexConditionalStmt.setCondition(whileCondition.getExpression());
		apexConditionalStmt.setStartPosition(Long.valueOf(whileCondition.getLineNo()));
		FactsExtractionHelper.setIsTest(apexConditionalStmt, whileCondition.getImmediateParentObjet());
		apexConditionalStmt.setParentName(whileCondition.getParentObject().getFileName());
		apexConditionalStmt.setDirectoryPath(whileCondition.getParentObject().getFilePath());
		FactHolder.addFactList(apexConditionalStmt);
		return apexConditionalStmt;
	}
}
