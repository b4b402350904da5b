/*
 * Root of the XML tree for one parsed source file, bound to the element stac, and entry point for
 * turning it into rule-engine facts. accept asks the visitor for the compilation-unit fact, then
 * sets itself as parent on each class and trigger element before visiting it and adding the result
 * as a child; interface and comment elements are not walked here.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "stac")
public class CLSUnit implements Facts{
	private String version;
	/**
	 * Package-private unlike the other fields; its value is bound through the public setter to the
	 * attribute filename.
	 */
	String fileName;
	private String filePath;
	private String fileSize;
	private List<ClassStatement> classElement;
	private List<Trigger> trigger;
	private List<Interface> interfaceStatement;
	private Comments comments;
	/**
	 * Not set by accept; it holds whatever unit a caller passes to the setter.
	 */
	private CLSUnit parentObject;

	public CLSUnit getParentObject() {
		return parentObject;
	}

	public void setParentObject(CLSUnit parentObject) {
		this.parentObject = parentObject;
	}

	public String getVersion() {
		return version;
	}

	@XmlAttribute
	public void setVersion(String version) {
		this.version = version;
	}

	public String getFileName() {
		return fileName;
	}

	@XmlAttribute(name = "filename")
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	@XmlAttribute(name = "filepath")
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileSize() {
		return fileSize;
	}

	@XmlAttribute(name = "filesize")
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public List<ClassStatement> getClassElement() {
		return classElement;
	}

	@XmlElement(name = "class")
	public void setClassElement(List<ClassStatement> classElement) {
		this.classElement = classElement;
	}

	public List<Trigger> getTrigger() {
		return trigger;
	}

	/**
	 * Has no annotation, so JAXB binds it under the default element name taken from the property,
	 * trigger.
	 */
	public void setTrigger(List<Trigger> trigger) {
		this.trigger = trigger;
	}

	public List<Interface> getInterfaceStatement() {
		return interfaceStatement;
	}

	@XmlElement(name = "interface")
	public void setInterfaceStatement(List<Interface> interfaceStatement) {
		this.interfaceStatement = interfaceStatement;
	}

	public Comments getComments() {
		return comments;
	}

	@XmlElement
	public void setComments(Comments comments) {
		this.comments = comments;
	}

	public ApexCodeObject accept(FactVisitor factVisitor) {

		ApexCompilationUnit apexComplUnit = factVisitor.visitStac(this);
		if (this.classElement != null) {
			for (ClassStatement clsStatement : classElement) {
				clsStatement.setParentObject(this);
				apexComplUnit.addChild(clsStatement.accept(factVisitor));
			}
		}
		if (this.trigger != null) {
			for (Trigger triggerObj : trigger) {
				triggerObj.setParentObject(this);
				apexComplUnit.addChild(triggerObj.accept(factVisitor));
			}
		}
		// Holds one child per class element, then one per trigger element, in that order.
		return apexComplUnit;
	}
}
