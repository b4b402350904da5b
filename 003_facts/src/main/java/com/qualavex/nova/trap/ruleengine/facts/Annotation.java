/*
 * Maps lowercase annotation words to enum constants; getAnnotation checks every constant's stored
 * value, ignoring case, so "IsTest" yields ISTEST, while null or unmatched text yields null.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public enum Annotation {
	
	FUTURE("future"),

	ISTEST("istest"),

	ISTEST_ONINSTALL("istest_oninstall"),
	ISTEST_SEEALLDATA("istest_seealldata"),
	DEPRECATED("deprecated"),
	READONLY("readonly"),
	REMOTEACTION("remoteaction"),
	RESTRESOURCE("restresource"),
	HTTPGET("httpget"),
	HTTPPOST("httppost"),
	HTTPPATCH("httppatch"),
	HTTPPUT("httpput"),
	HTTPDELETE("httpdelete"),
	NOANNOTATIONS("noannotations"),
	TESTVISIBLE("testvisible");
	
	private String value;
	
	private Annotation(String value){
		this.value = value;
	}
	
	public String getValue(){
		return value;
	}
	
	public static Annotation getAnnotation(String text){
		if(text != null){
			for(Annotation b : Annotation.values()){
				if(text.equalsIgnoreCase(b.value)){
					return b;
				}
			}
		}
		return null;
	}
}
