/*
 * Holds one declared method's name, parameter list, return type and directory path as plain
 * properties, next to whatever ApexCodeObject supplies.
 */
package com.qualavex.nova.trap.ruleengine.facts;

/**
 * One declared method that the unused-method rule checks against the invoked names.
 */
public class ApexUnusedMethodsInfo extends ApexCodeObject {
	private String methodName;
	private String parameterList;
	private String sDirectoryPath;
	private String returnType;

	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public String getParameterList() {
		return parameterList;
	}
	public void setParameterList(String parameterList) {
		this.parameterList = parameterList;
	}
	/**
	 * Because the s after "get" is lowercase, bean introspection names this property
	 * sDirectoryPath, matching the field.
	 */
	public String getsDirectoryPath() {
		return sDirectoryPath;
	}
	public void setsDirectoryPath(String sDirectoryPath) {
		this.sDirectoryPath = sDirectoryPath;
	}
	public String getReturnType() {
		return returnType;
	}
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
}
