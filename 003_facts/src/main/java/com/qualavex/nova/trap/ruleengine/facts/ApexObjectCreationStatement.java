/*
 * Describes an object-creation statement by the created object's name and a binding string, and
 * collects its argument statements in order.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexObjectCreationStatement extends ApexStatement{
	
	private String sObjectName;
	private String sObjectBindning;
	/**
	 * Created on the first addArgument call, so it stays null for a creation with no arguments.
	 */
	private List<ApexStatement> argumentsList;
	
	public String getObjectName() {
		return sObjectName;
	}
	public void setObjectName(String p_sObjectName) {
		sObjectName = p_sObjectName;
	}
	public String getObjectBindning() {
		return sObjectBindning;
	}
	public void setObjectBindning(String p_sObjectBindning) {
		sObjectBindning = p_sObjectBindning;
	}
	
	/**
	 * Appends in call order; nulls and repeats are kept as given.
	 */
	public void addArgument(ApexStatement p_apexStatement) {
		if(argumentsList == null) {
			argumentsList = new ArrayList<ApexStatement>();
		}
		
		argumentsList.add(p_apexStatement);
	}
			
}
