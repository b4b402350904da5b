package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexIteratorStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexLoop;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * The loop statement element is used to represent the details of the loop blocks in the apex code.
 * This tag has the following structure.
 * 
 *<pre>
<!CDATA[
 <loopstatement type="IteratorLoop">
		<body>
			<methodinvokes>
				<methodinvoke methodtype="Type" name="ExpressionTypeMethodDeclaration" parameters="$.Expression()">
					<Comment target="String" expression="ExpressionTypeMethodDeclaration*#" expressiontype="com.code.Expr" />
				</methodinvoke>
			</methodinvokes>
		</body>
	<Iterator name="Iterator" types="Type">
				<expressions>
					<expression classname="ClassName" expressiontype="Type" name="Expression"/>
				</expressions>
			</Iterator>
</loopstatement>
]]>;
</pre>
 * Conceptually, this class contains set of initial, condition and increment expressions. Each 
 * of these are allowed to be empty so nested loops without counters are allowed. The class also contains the details related to the body of the loop
 * 
 */
public class LoopStatement extends Body implements Facts{ 
	/**
	 * The type of the loop; "while" and "dowhile" loops use the while condition
	 * 
	 */
	private String type; 
	/**
	 * An object instance with detailed information of the initial expression of the loop.This could contain declaration expression, assignment expression, method invocation expression
	 */
	private InitialExpression initialExpr;
	/**
     * An object instance with detailed information of the Conditional expression of the loop.This could contain unary expression, binary expression, method invocation expression.
     */
	private ConditionalExpression conditionalExpr; 
	/**
     * An object instance with detailed information of the increment(on each iteration) expression of the loop.This could contain unary expression, method invocation expression, statement expression
     */
	private IncreamentExpression incrementExpr;
	/**
	 * The iterator element of an iterator loop.
	 * 
	 */
	private Iterator iteratorExpre;
	
	private WhileCondition whileCondition;

	private Body body;
	
	public WhileCondition getWhileCondition() {
		return whileCondition;
	}
	@XmlElement(name="whilecondition")
	public void setWhileCondition(WhileCondition whileCondition) {
		this.whileCondition = whileCondition;
	}
	public Iterator getIteratorExpre() {
		return iteratorExpre;
	}
	@XmlElement(name="Iterator")
	public void setIteratorExpre(Iterator iteratorExpre) {
		this.iteratorExpre = iteratorExpre;
	}
	/**
	 * returns the type of loop
	 * @return
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * sets the type of loop
	 * @param type
	 */
	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * 
	 * Returns the body element related to the loop
	 */
	@Override
	public Body getBody() {		
		return body;
	}
	
	/**{@inheritDoc}
	 * 
	 */
	@Override
	@XmlElement	
	public void setBody(Body body) {
		this.body = body;
	}
	
	/**
	 * 
	 * @return returns the initial expression element
	 */
	public InitialExpression getInitialExpr() {
		return initialExpr;
	}
	/**
	 * Sets the initial expression element
	 * @param expr
	 */
	@XmlElement
	public void setInitialExpr(InitialExpression expr) {
		this.initialExpr = expr;
	}
	
	/**
	 * 
	 * @return returns the conditional expression element
	 */
	public ConditionalExpression getConditionalExpr() {
		return conditionalExpr;
	}
	/**
	 * Sets the conditional expression element
	 * @param compareExpr
	 */
	@XmlElement
	public void setConditionalExpr(ConditionalExpression compareExpr) {
		this.conditionalExpr = compareExpr;
	}

	/**
	 * 
	 * @return returns the increment expression element
	 */
	public IncreamentExpression getIncrementExpr() {
		return incrementExpr;
	}
	/**
	 * Sets the increment expression element
	 * @param incrementExpr
	 */
	@XmlElement
	public void setIncrementExpr(IncreamentExpression incrementExpr) {
		this.incrementExpr = incrementExpr;
	}
	/**{@inheritDoc}
	 * Iterates through the initial expression, condition expression, increment expression and body elements inside the for/while loop,
	 * and generates the different facts from them.The facts are added as a child to the loop fact 
	 */
	@Override
	public ApexLoop accept(FactVisitor factVisitor) {
		// The loop fact is created first so that the condition, iterator and body facts below can
		// point back to it as their parent.
		ApexLoop apexLoop = factVisitor.visitLoop(this);

		// Each part is optional; a null part is skipped, so a loop without counters still yields a
		// loop fact.
		if(initialExpr != null){
			initialExpr.setParentObject(this.getParentObject());
			initialExpr.setImmediateParentObjet(this.getImmediateParentObjet());
			// The initial block is stored only as an initial statement; its parent is not set to
			// the loop here.
			apexLoop.addInitialStatement(initialExpr.accept(factVisitor));
		}

		// The type decides which condition element is read: "while" and "dowhile" read
		// whilecondition and ignore conditionalExpr, and every other type, including a null type,
		// reads conditionalExpr and ignores whilecondition.
		if("while".equals(type) || "dowhile".equals(type)){			
			if(whileCondition != null){
				whileCondition.setParentObject(this.getParentObject());
				whileCondition.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexStatement apexConditionalStmt = whileCondition.accept(factVisitor);
				apexConditionalStmt.setParentCodeObject(apexLoop);
				apexLoop.addConditionStatement(apexConditionalStmt);
			}
		}else{
			if(conditionalExpr != null){
				conditionalExpr.setParentObject(this.getParentObject());
				conditionalExpr.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexStatement apexConditionalStmt = conditionalExpr.accept(factVisitor);
				apexConditionalStmt.setParentCodeObject(apexLoop);
				apexLoop.addConditionStatement(apexConditionalStmt);
			}
		}
		
		// The increment fact gets no parent link here, unlike the condition and iterator facts.
		if(incrementExpr != null){
			incrementExpr.setParentObject(this.getParentObject());
			incrementExpr.setImmediateParentObjet(this.getImmediateParentObjet());
			apexLoop.addIncrementStatement(incrementExpr.accept(factVisitor));
		}
		
		if(iteratorExpre != null){
			iteratorExpre.setParentObject(this.getParentObject());
			iteratorExpre.setImmediateParentObjet(this.getImmediateParentObjet());
			// The iterator is stored on the loop before its parent is set; both links are needed
			// for the loop and the iterator to find each other.
			ApexIteratorStatement apexIterObj = iteratorExpre.accept(factVisitor);
			apexLoop.setApexIterator(apexIterObj);
			apexIterObj.setParentCodeObject(apexLoop);
		}

		// Method invocations placed directly on the loop element, outside the body, become direct
		// children of the loop fact.
		if (getMethodInvoke() != null) {
			for (MethodInvoke metInvokeObj: getMethodInvoke()) {
				metInvokeObj.setParentObject(this.getParentObject());
				metInvokeObj.setImmediateParentObjet(this.getImmediateParentObjet());
				apexLoop.addChild(metInvokeObj.accept(factVisitor));			
			}
		}	
		// The body fact is not added as a child of the loop; it is only linked upward through its
		// parent reference.
		if(body != null){
			body.setParentObject( this.getParentObject());
			body.setImmediateParentObjet(this.getImmediateParentObjet());
			ApexCodeObject apexBlock =  body.accept(factVisitor);
			apexBlock.setParentCodeObject(apexLoop);
		}
		return apexLoop; 
	}
}
