/*
 * Maps a parsed try statement onto a rule-engine fact. accept asks the visitor for an
 * ApexTryStatement, then visits the try block, each catch and the finally clause in that order,
 * and links their results to that fact. Each child gets this node's parent and immediate parent
 * rather than this node itself, so children report the enclosing context. All three parts are
 * optional and are skipped when null.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexTryStatement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TryStatement extends Body implements Facts {

	private Body body;
	/**
	 * Starts as an empty list, so a try with no catch elements iterates nothing; the setter may
	 * replace it with null, which the null check in accept covers.
	 */
	private List<CatchStatement> catchStatement = new ArrayList<CatchStatement>();
	private FinallyStatement finallyStatement;

	public FinallyStatement getFinallyStatement() {
		return finallyStatement;
	}

	@XmlElement(name = "FinallyStatement")
	public void setFinallyStatement(FinallyStatement finallyStatement) {
		this.finallyStatement = finallyStatement;
	}

	public List<CatchStatement> getCatchStatement() {
		return catchStatement;
	}

	@XmlElement(name = "CatchStatement")
	public void setCatchStatement(List<CatchStatement> catchStatement) {
		this.catchStatement = catchStatement;
	}

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexTryStatement apexTryStatement = factVisitor.visitTryStatement(this);
		if (body != null) {
			body.setParentObject(getParentObject());
			body.setImmediateParentObjet(getImmediateParentObjet());
			ApexCodeObject apexBlock = body.accept(factVisitor);
			// The block result is linked by setting its parent, whereas catch and finally results
			// are handed to the try fact through its own adder and setter.
			apexBlock.setParentCodeObject(apexTryStatement);
		}
		if (catchStatement != null) {
			for (CatchStatement catchStmtObj : catchStatement) {
				catchStmtObj.setParentObject(getParentObject());
				catchStmtObj.setImmediateParentObjet(getImmediateParentObjet());
				apexTryStatement.addCatchStatement(catchStmtObj.accept(factVisitor));
			}
		}
		if (finallyStatement != null) {
			finallyStatement.setParentObject(getParentObject());
			finallyStatement.setImmediateParentObjet(getImmediateParentObjet());
			apexTryStatement.setFinallyStatement(finallyStatement.accept(factVisitor));
		}
		return apexTryStatement;
	}

}
