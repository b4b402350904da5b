/*
 * Represents one parsed Apex source file as the root of the code-object tree. It carries the
 * file's name, directory, size and modifiers, plus line-number strings for comments, single-line
 * braces and empty lines. isDocumentationNotExist walks the top-level classes and triggers, and
 * classes nested through their blocks. It asks each class, trigger and method whether the
 * multi-line comment line numbers cover it, collecting failures in documentViolationList.
 * createUnusedMethodObject feeds declared method names and invocations into the static lists kept
 * by ApexUnUsedMethodObject.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ApexCompilationUnit extends ApexCodeObject {
	
	public static final Logger LOGGER = Logger
			.getLogger(ApexCompilationUnit.class);
	
	private String				sName;
	private String              sDirectoryPath;
	private String size;

	private List<Modifiers> modifiersList = null;

	private String singleLineCommentsLineNos;

	/**
	 * Passed unchanged to every document-presence check; how the line numbers are encoded is up to
	 * those checks.
	 */
	private String multiLineCommentsLineNos;

	private String singleLineBracesLineNos;

	private String emptyLineNos;

	/**
	 * Starts empty and the documentation checks only append to it. A second call to
	 * isDocumentationNotExist therefore adds the same objects again and still reports true.
	 */
	private List<ApexCodeObject> documentViolationList = new ArrayList<>();

	public List<ApexCodeObject> getDocumentViolationList() {
		return documentViolationList;
	}

	public void setDocumentViolationList(
			List<ApexCodeObject> documentViolationList) {
		this.documentViolationList = documentViolationList;
	}

	public String getSingleLineCommentsLineNos() {
		return singleLineCommentsLineNos;
	}

	public void setSingleLineCommentsLineNos(String singleLineCommentsLineNos) {
		this.singleLineCommentsLineNos = singleLineCommentsLineNos;
	}

	public String getMultiLineCommentsLineNos() {
		return multiLineCommentsLineNos;
	}

	public void setMultiLineCommentsLineNos(String multiLineCommentsLineNos) {
		this.multiLineCommentsLineNos = multiLineCommentsLineNos;
	}

	public String getSingleLineBracesLineNos() {
		return singleLineBracesLineNos;
	}

	public void setSingleLineBracesLineNos(String singleLineBracesLineNos) {
		this.singleLineBracesLineNos = singleLineBracesLineNos;
	}

	public String getEmptyLineNos() {
		return emptyLineNos;
	}

	public void setEmptyLineNos(String emptyLineNos) {
		this.emptyLineNos = emptyLineNos;
	}

	public List<Modifiers> getModifiersList() {
		return modifiersList;
	}

	public void setModifiersList(List<Modifiers> modifiersList) {
		this.modifiersList = modifiersList;
	}

	public void addModifier(final Modifiers p_sModifier) {
		if (modifiersList == null) {
			modifiersList = new ArrayList<>();
		}
		modifiersList.add(p_sModifier);

	}
	
	public String getName()
	{
		return sName;
	}

	/**
	 * @param p_sName
	 *            the sName to set
	 */
	public void setName(String p_sName)
	{
		this.sName = p_sName;
	}
	
	public String getDirectoryPath()
	{
		return sDirectoryPath;
	}

	/**
	 * @param p_sDirectoryPath
	 *            the sDirectoryPath to set
	 */
	public void setDirectoryPath(String p_sDirectoryPath)
	{
		this.sDirectoryPath = p_sDirectoryPath;
	}
	


	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}
	
	public boolean isDocumentationNotExist() {
		LOGGER.info("Rule : Required Documentation");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isDocumentationNotExist = false;
		
		// Only classes and triggers among the direct children are examined; other kinds of
		// top-level objects are ignored.
		if (getChildrenList() != null) {
			for (ApexCodeObject apexStatement : getChildrenList()) {
				if (apexStatement instanceof ApexClass) {
					if (!((ApexClass) apexStatement)
							.isDocumentPresentForClass(getMultiLineCommentsLineNos())) {
						documentViolationList.add(apexStatement);
					}
					// Methods are checked even when the class itself is documented, so one class
					// can add several entries.
					checkIfDocumentExistForMethods((ApexClass) apexStatement);
				} else if (apexStatement instanceof ApexTrigger) {
					if (!((ApexTrigger) apexStatement)
							.isDocumentPresentForTrigger(getMultiLineCommentsLineNos())) {
						documentViolationList.add(apexStatement);
					}
				}
			}
		}
		// The result is true whenever the list holds anything, including entries from earlier
		// calls or from setDocumentViolationList.
		if (documentViolationList.size() > 0) {
			isDocumentationNotExist = true;
		}
		return isDocumentationNotExist;
	}
	
	/**
	 * Looks two levels down: the class's children are blocks, and each block's children may be
	 * methods or nested classes. Nested classes are checked and then recursed into, so a method in
	 * an inner class's block is also checked. Trigger methods are never passed through here.
	 */
	void checkIfDocumentExistForMethods(final ApexClass apexClass) {
		if (apexClass.getChildrenList() != null) {
			for (final ApexCodeObject apexBlock : apexClass.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (final ApexCodeObject apexStatement : apexBlock.getChildrenList()) {
						if (apexStatement instanceof ApexMethod) {
							if (!((ApexMethod) apexStatement)
									.isDocumentPresentForMethod(getMultiLineCommentsLineNos())) {
								documentViolationList.add(apexStatement);
							}
						} else if (apexStatement instanceof ApexClass) {
							if (!((ApexClass) apexStatement)
									.isDocumentPresentForClass(getMultiLineCommentsLineNos())) {
								documentViolationList.add(apexStatement);
							}
							checkIfDocumentExistForMethods((ApexClass) apexStatement);
						}
					}
				}
			}
		}
	}
	
	/**
	 * For each top-level class, the class adds its declared method names and its invocations to
	 * the shared lists; each trigger adds only its invocations.
	 */
	public void createUnusedMethodObject() {
		// The returned object is discarded; the call runs before the static list getters are read
		// below.
		ApexUnUsedMethodObject.getApexUnUsedMethodObj();
		if (getChildrenList() != null) {
			for (final ApexCodeObject apexStmt : getChildrenList()) {
				if (apexStmt != null && apexStmt instanceof ApexClass) {
					((ApexClass) apexStmt).updateMethodNamesList(apexStmt,
							ApexUnUsedMethodObject.getMethodNamesList());
					((ApexClass) apexStmt).updateMethodInvkNamesList(apexStmt,
							ApexUnUsedMethodObject.getMethodInvokeNameList());
				} else if (apexStmt != null && apexStmt instanceof ApexTrigger) {
					((ApexTrigger) apexStmt).addMethodInvokeNames(ApexUnUsedMethodObject
							.getMethodInvokeNameList());
				}
			}
		}
	}

}
