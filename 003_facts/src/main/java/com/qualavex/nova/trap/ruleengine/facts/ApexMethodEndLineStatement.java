/*
 * Carries a method's end line number, kept as a string, on a statement node that is set and read
 * directly.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexMethodEndLineStatement extends ApexStatement{

private String methodEndLineNo;

public String getMethodEndLineNo() {
return methodEndLineNo;
}

public void setMethodEndLineNo(String methodEndLineNo) {
this.methodEndLineNo = methodEndLineNo;
}
	
}
