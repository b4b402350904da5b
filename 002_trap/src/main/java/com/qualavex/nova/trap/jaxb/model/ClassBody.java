/*
 * Turns the XML body of a class into an ApexBlock of facts by visiting its members in a fixed
 * order: variable properties, variable declarations, methods, nested class statements, static
 * blocks and then instance blocks. Each child first receives this body's parent object, so facts
 * from nested members point at the same outer owner that the enclosing ClassStatement passed down.
 * Only variable declarations are added to the block as children; the other members are tied to it
 * through setParentCodeObject alone. Methods are flagged as tests from this body's annotations
 * before they are visited.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexVariableStatement;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ClassBody extends ClassStatement implements Facts {

	/**
	 * Each list stays null when its XML element is absent, and accept skips null lists, so an
	 * empty class body yields an empty ApexBlock.
	 */
	private List<Method> method;
	private List<VariableDeclaration> variableDeclaration;
	private List<Annotation> annotation;
	private List<StaticBlock> staticBlock;
	private List<InstanceBlock> instanceBlock;
	private List<Interface> interfaceStatement;
	private List<VariableProperties> variableProperties;

	
	
	public List<VariableProperties> getVariableProperties() {
		return variableProperties;
	}

	@XmlElement(name = "VariableProperties")
	public void setVariableProperties(List<VariableProperties> variableProperties) {
		this.variableProperties = variableProperties;
	}

	public List<VariableDeclaration> getVariableDeclaration() {
		return variableDeclaration;
	}

	@XmlElement(name = "VariableDeclaration")
	public void setVariableDeclaration(List<VariableDeclaration> variableDeclaration) {
		this.variableDeclaration = variableDeclaration;
	}

	@Override
	public List<Interface> getInterfaceStatement() {
		return interfaceStatement;
	}

	@Override
	@XmlElement(name = "interface")
	public void setInterfaceStatement(List<Interface> interfaceStatement) {
		this.interfaceStatement = interfaceStatement;
	}

	public List<InstanceBlock> getInstanceBlock() {
		return instanceBlock;
	}

	@XmlElement(name = "instanceblock")
	public void setInstanceBlock(List<InstanceBlock> instanceBlock) {
		this.instanceBlock = instanceBlock;
	}

	public List<Annotation> getAnnotation() {
		return annotation;
	}

	@XmlElement(name = "Annotation")
	public void setAnnotation(List<Annotation> annotation) {
		this.annotation = annotation;
	}

	public List<Method> getMethod() {
		return method;
	}

	@XmlElement(name = "method")
	public void setMethod(List<Method> method) {
		this.method = method;
	}

	public List<StaticBlock> getStaticBlock() {
		return staticBlock;
	}

	@XmlElement(name = "staticblock")
	public void setStaticBlock(List<StaticBlock> staticBlock) {
		this.staticBlock = staticBlock;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {

		ApexBlock apexBlock = new ApexBlock();

		if (variableProperties != null) {
			for (VariableProperties varProperties : variableProperties) {
				// Properties take this body's own immediate parent, whereas the variable
				// declarations below take this body itself as their immediate parent.
				varProperties.setParentObject(this.getParentObject());
				varProperties.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexCodeObject apexVarProperty = varProperties.accept(factVisitor);
				apexVarProperty.setParentCodeObject(apexBlock);
			}
		}

		if (variableDeclaration != null) {
			for (VariableDeclaration varDecl : variableDeclaration) {
				varDecl.setParentObject(this.getParentObject());
				varDecl.setImmediateParentObjet(this);
				// The cast requires the visitor to return an ApexVariableStatement for a
				// declaration, otherwise a ClassCastException is thrown here; the statement is
				// then linked both ways, as having the block for immediate parent and as a child
				// of the block.
				ApexVariableStatement apexVariableStmt = (ApexVariableStatement) varDecl.accept(factVisitor);
				apexVariableStmt.setImmediateParent(apexBlock);
				apexBlock.addChild(apexVariableStmt);
			}
		}

		if (method != null) {
			for (Method methodObj : method) {
				methodObj.setParentObject(this.getParentObject());
				// Marking runs before accept so the test flag is already on the method when the
				// visitor builds its fact.
				this.markTestMethod(methodObj);
				ApexCodeObject apexMethod = methodObj.accept(factVisitor);
				apexMethod.setParentCodeObject(apexBlock);
			}
		}

		// Nested classes come from the class element list this body inherits; each runs its own
		// accept, which recurses into its own body.
		if (this.getClassElement() != null) {

			for (ClassStatement clsStatement : this.getClassElement()) {
				clsStatement.setParentObject(this.getParentObject());
				ApexCodeObject apexClass = clsStatement.accept(factVisitor);
				apexClass.setParentCodeObject(apexBlock);
			}

		}

		if (staticBlock != null) {
			for (StaticBlock staticBlockObj : staticBlock) {
				staticBlockObj.setParentObject(this.getParentObject());
				ApexCodeObject apexStaticBlock = staticBlockObj.accept(factVisitor);
				apexStaticBlock.setParentCodeObject(apexBlock);
			}
		}
		if (instanceBlock != null) {
			for (InstanceBlock instanceBlockObj : instanceBlock) {
				instanceBlockObj.setParentObject(this.getParentObject());
				ApexCodeObject apexInstanceBlock = instanceBlockObj.accept(factVisitor);
				apexInstanceBlock.setParentCodeObject(apexBlock);
			}
		}
		return apexBlock;
	}
	
	/**
	 * Sets the method's test flag to the string "true" when any annotation on this body has a name
	 * equal, ignoring case, to the ISTEST constant's value, so such an annotation flags every
	 * method under this body; the flag is never cleared here, and a null annotation list leaves it
	 * untouched.
	 */
	private void markTestMethod(Method methodObj) {
		if(annotation != null) {
			for (Annotation annotaionObj : annotation) {
				if(com.qualavex.nova.trap.ruleengine.facts.Annotation.ISTEST.getValue().equalsIgnoreCase(annotaionObj.getName())) {
					methodObj.setIsTestMethod("true");
				}
			}
		}
	
	}
	

}
