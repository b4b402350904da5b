/*
 * Declares one visit method per node kind of the JAXB model, each building the matching
 * rule-engine fact. A model node can then call back its own method from accept, and one
 * implementation can convert a whole parsed file. Several node kinds share a result type: general,
 * if and while conditions all yield ApexConditionalStatement, and expression statements and return
 * blocks both yield ApexExpressionStatement.
 */
package com.qualavex.nova.trap.factextraction;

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
import com.qualavex.nova.trap.jaxb.model.SetterMethod;
import com.qualavex.nova.trap.jaxb.model.Trigger;
import com.qualavex.nova.trap.jaxb.model.TrueStatement;
import com.qualavex.nova.trap.jaxb.model.TryStatement;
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

public interface FactVisitor {

    /**
     * Takes the root unit unmarshalled from one XML file; its ApexCompilationUnit result is the
     * type FactExtractor casts each CLSUnit.accept result to.
     */
    ApexCompilationUnit visitStac(CLSUnit stac);

    ApexClass visitClass(final ClassStatement stmtObject);

    ApexTrigger visitTrigger(final Trigger stmtObject);

    ApexMethod visitMethod(final Method stmtObject);

    ApexVariableStatement visitVariableDeclaration(final VariableDeclaration stmtObject);

    ApexAssignmentStatement visitAssignmentStatement(final AssignmentStatement stmtObject);

    /**
     * Returns the broad ApexStatement type, so an implementation may answer with different
     * subtypes. FactsExtractionHelper builds a method-invocation, a database-query or a
     * database-execute fact from the same MethodInvoke.
     */
    ApexStatement visitMethodInvoke(final MethodInvoke stmtObject);

    ApexExpressionStatement visitExpressionStatement(final ExpressionStatement stmtObject);

    ApexExpressionStatement visitReturnBlock(final ReturnBlock stmtObject);

    ApexLoop visitLoop(final LoopStatement stmtObject);

    ApexConditionalStatement visitConditionalStatement(final ConditionalStatement stmtObject);

    ApexConditionalStatement visitIfConditionalStatement(final IfCondition stmtObject);

    ApexConditionalStatement visitWhileConditionStatement(final WhileCondition stmtObject);

    /**
     * Try, catch and finally blocks are visited separately, each producing its own fact type.
     */
    ApexTryStatement visitTryStatement(final TryStatement stmtObject);

    ApexCatchStatement visitCatchStatement(final CatchStatement stmtObject);

    ApexFinallyStatement visitFinallyStatement(final FinallyStatement stmtObject);

    ApexIfStatement visitIfStatement(final IfStatement stmtObject);

    /**
     * The true branch of an if maps to ApexIfTrueStatement, and the false branch, given as a
     * FalseStatement, maps to ApexElseStatement.
     */
    ApexIfTrueStatement visitTrueStatement(final TrueStatement stmtObject);

    ApexElseStatement visitFalseStatement(final FalseStatement stmtObject);

    /**
     * Property getter and setter bodies get their own fact types rather than ApexMethod.
     */
    ApexProperyGetter visitGetterStatement(final GetterMethod stmtObject);

    ApexProperySetter visitSetterStatement(final SetterMethod stmtObject);

    ApexIteratorStatement visitIteratorStatement(final Iterator stmtObject);
}
