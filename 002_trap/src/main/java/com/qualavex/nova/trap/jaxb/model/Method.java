package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * The method class is used to represent the details of the methods declared in the apex code.
 * The tag has the following structure.
 * 
 *<pre>
<!CDATA[
<method parameters="" name="methodVisit" isTestMethod="true" returntype="null" modifiers="public" throws="exception" >
			<body>
				<methodinvokeexpressions>
					<methodinvokeexpression expressiontype="Type" parameters="*#" expression="ExpressionTypeVisit">
						<methodinvokes>
							<methodinvoke methodtype="Type" name="ExpressionTypeMethodDeclaration" parameters="$.Expression()">
								<Comment target="String" expression="ExpressionTypeMethodDeclaration*#" expressiontype="com.code.Expr" />
							</methodinvoke>
						</methodinvokes>
					</methodinvokeexpression>
				</methodinvokeexpressions>
				<methodinvoke methodtype="Type" name="Class" parameters="$.Expression()">
					<Comment target="String" expression="ExpressionTypeMethodDeclaration*#" expressiontype="com.code.Expr" />
				</methodinvoke>
			</body>
		</method>
]]>;		
</pre>
 * 
 * 
 */
public class Method extends ClassBody implements Facts {
    /**
     * All attributes are kept as raw XML strings; lineNo and isTestMethod are not parsed here.
     */
    private String returnType;
	private String name;
	private String parameters;
	private String isTestMethod;
	private String lineNo;
	private String throwsStatement;
	private String modifiers;
	private Body body;
	/**
	 * Not bound to any XML attribute, so it stays false unless set in code.
	 */
	private boolean isConstructorMethod=false;
		
	/**
	 * 
	 * returns the modifiers for the method
	 * @return
	 */
	@Override
	public String getModifiers() {
		return modifiers;
	}
	/**
	 * sets the modifiers to the method, can be private, public etc.
	 * @param modifiers
	 */
	@Override
	@XmlAttribute(name="modifiers")
	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}
	/**
	 * returns the method name
	 */
	@Override
	public String getName() {
		return name;
	}
	/**
	 * sets the method name
	 */
	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * returns the parameters associated with the method declaration
	 * @return
	 */
	public String getParameters() {
		return parameters;
	}
	/**
	 * sets the parameters associated with the method declaration
	 */
	@XmlAttribute
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
	/**
	 * returns whether the method is marked as a test method
	 * @return
	 */
	public String getIsTestMethod() {
		return isTestMethod;
	}
	/**
	 * sets whether the method is marked as a test method
	 * 	 
	 */
	@XmlAttribute
	public void setIsTestMethod(String isTestMethod) {
		this.isTestMethod = isTestMethod;
	}
	/**
	 * returns the return type of the method
	 */
	public String getReturnType() {
		return returnType;
	}
	/**
	 * sets the return type of the method
	 */
	@XmlAttribute(name="returntype")
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	

	@Override
	public String getLineNo() {
		return lineNo;
	}
	@Override
	@XmlAttribute(name="lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public Body getBody() {
		return body;
	}

	public String getThrowsStatement() {
		return throwsStatement;
	}
	@XmlAttribute(name="throws")
	public void setThrowsStatement(String throwsStatement) {
		this.throwsStatement = throwsStatement;
	}
	@XmlElement
	public void setBody(Body body) {
		this.body = body;
	}
	
	public boolean isConstructorMethod() {
		return isConstructorMethod;
	}
	public void setConstructorMethod(boolean isConstructorMethod) {
		this.isConstructorMethod = isConstructorMethod;
	}
	/**{@inheritDoc}
	 * 
	 */

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		ApexMethod apexMethod = factVisitor.visitMethod(this);
		if(body != null){
			body.setParentObject(this.getParentObject());
			// Unlike the other elements, which pass on their own immediate parent, the body's
			// immediate parent is this method element itself, so statements in the body can find
			// their enclosing method.
			body.setImmediateParentObjet(this);
			ApexCodeObject apexBlock =  body.accept(factVisitor);
			// The body fact is linked to the method only through its parent reference; it is not
			// added as a child.
			apexBlock.setParentCodeObject(apexMethod);
		}
		return apexMethod;
	}	
}
