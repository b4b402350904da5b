/*
 * Models an Apex interface type, adding an annotation flag and the names it extends. The extends
 * list stays null until the first addExtendsClause creates it; entries then keep call order,
 * duplicates included.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexInterface extends ApexType {

	/**
	 * Defaults to false and changes only through setIsAnnotation.
	 */
	private boolean bIsAnnotation = false;
	private List<String> extendsList = null;
	
	public boolean isAnnotation() {
		return bIsAnnotation;
	}

	public void setIsAnnotation(boolean p_bIsAnnotation) {
		bIsAnnotation = p_bIsAnnotation;
	}	
	
	public List<String> getExtendsList() {
		return extendsList;
	}

	public void addExtendsClause(String p_sExtendingClause ) {
		if ( extendsList == null ) {
			extendsList = new ArrayList<String>();
		}		
		extendsList.add(p_sExtendingClause);
	}
	
}
