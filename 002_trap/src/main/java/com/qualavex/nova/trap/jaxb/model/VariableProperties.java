/*
 * Builds a property fact from a parsed property's getter and setter. Each accessor that is present
 * is visited with the property's parent context, and its result is parented to a fresh
 * ApexProperty, which is returned. A property with neither accessor yields an empty ApexProperty.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexProperty;

import javax.xml.bind.annotation.XmlElement;

public class VariableProperties extends Body implements Facts {

	private GetterMethod getterMethod;
	private SetterMethod setterMethod;

	public GetterMethod getGetterMethod() {
		return getterMethod;
	}

	@XmlElement
	public void setGetterMethod(GetterMethod getterMethod) {
		this.getterMethod = getterMethod;
	}

	public SetterMethod getSetterMethod() {
		return setterMethod;
	}

	@XmlElement
	public void setSetterMethod(SetterMethod setterMethod) {
		this.setterMethod = setterMethod;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {
		// Created directly rather than through the visitor, so the visitor sees only the
		// accessors, never the property itself.
		ApexProperty apexProperty = new ApexProperty();
		if (getterMethod != null) {
			getterMethod.setParentObject(getParentObject());
			getterMethod.setImmediateParentObjet(getImmediateParentObjet());
			ApexCodeObject apexGetterObj = getterMethod.accept(factVisitor);
			apexGetterObj.setParentCodeObject(apexProperty);
		}

		if (setterMethod != null) {
			setterMethod.setParentObject(getParentObject());
			setterMethod.setImmediateParentObjet(getImmediateParentObjet());
			ApexCodeObject apexSetterObj = setterMethod.accept(factVisitor);
			apexSetterObj.setParentCodeObject(apexProperty);
		}

		return apexProperty;

	}

}
