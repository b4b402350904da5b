package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * 
 * The method invoke element is used to represent the details of the method invocations in the apex code.
 * This tag has the following structure.
 * 
 *<pre>
<!CDATA[
<methodinvoke methodtype="Type" name="ExpressionTypeMethodDeclaration" parameters="$.Expression()">
</methodinvoke>
]]>;
	
</pre>
 * 
 * 
 */
public class MethodInvoke extends Body implements Facts {
	/**
	 * Not bound to an element, so only invocations with attributes are described; isTest is not
	 * bound to XML and defaults to false.
	 */
	private String name;
	private String methodType;
	private String returnType;
	private String parameters;
	private String returnLoc;
	private String lineNo;
	/**
	 * Set only in code, never from XML.
	 */
	private boolean isTest=false;
	
	public boolean isTest() {
		return isTest;
	}
	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	/**
	 * 
	 * Returns the name of the method
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the method
	 */
	@Override
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	/**  Return the method type of the method
	 * @return
	 */
	public String getMethodType() {
		return methodType;
	}

	/**
	 * Sets the method type of the method
	 */
	@XmlAttribute(name="methodtype")
	public void setMethodType(String methodType) {
		this.methodType = methodType;
	}

	/**
	 *Returns the return type of the method 
	 */
	@Override
	public String getReturnType() {
		return returnType;
	}
	/**
	 * Sets the return type of the method
	 */
	@Override
	@XmlAttribute(name="returntype")
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	/**
	 * Returns the parameters associated with the method declaration
	 */
	@Override
	public String getParameters() {
		return parameters;
	}

	/**
	 * Sets the parameters of the method
	 */
	@Override
	@XmlAttribute
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	
	/**
	 * Returns the return location of the method
	 * @return
	 */
	public String getReturnLoc() {
		return returnLoc;
	}
	/**
	 * Sets the return location of the method
	 */
	@XmlAttribute(name="returnloc")
	public void setReturnLoc(String returnLoc) {
		this.returnLoc = returnLoc;
	}
	/**
	 * returns the line no of the method invocation
	 * @return
	 */
	@Override
	public String getLineNo() {
		return lineNo;
	}

	@Override
	@XmlAttribute(name="lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ApexStatement accept(FactVisitor factVisitor) {
		// Building the fact is left entirely to the visitor; the invocation has no children of its
		// own to visit.
		return factVisitor.visitMethodInvoke(this);
	}
}
