package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfTrueStatement;

import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * 
 * The TrueStatement class is used to represent the details of the inner block that is associated with an if conditional expression.
 * This tag has the following structure:
 * 
 *<pre>
 <!CDATA[ 
<iftrueexpression>
			<body>
			</body>
</iftrueexpression>
 ]]>
 * </pre>
 * This tag is associated with the conditionalexpression tag and generates the body that follows an if condition. The body tag generates the apexBlock whose
 * parent is set to the ApexIfTrueStatement Fact instance that is returned.
 * 
 * 
 */
public class TrueStatement extends Body implements Facts {

	private Body body;

	@Override
	public Body getBody() {
		return body;
	}

	@Override
	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * {@inheritDoc}
	 * Creates the "if-true" statement within a nested if conditional expression block.The inner if-then block is represented by the apexBlock object,
	 * whose parent is set to the ApexIfTrueStatement instance.
	 */
	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		// The visitor builds the if-true fact first so the body block can point back to it.
		ApexIfTrueStatement apexIfTrueStatement = factVisitor.visitTrueStatement(this);
		
		if(body != null){
			body.setParentObject( this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			ApexCodeObject apexBlock =  body.accept(factVisitor);
			// The body block is linked to the if-true fact only through its parent reference; it
			// is not added as a child.
			apexBlock.setParentCodeObject(apexIfTrueStatement);
		}
		return apexIfTrueStatement;
	}
}
