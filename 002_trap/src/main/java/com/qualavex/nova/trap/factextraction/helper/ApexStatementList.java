package com.qualavex.nova.trap.factextraction.helper;

import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the helper class to create the statement list object
 */
public class ApexStatementList {
	
	/**
	 * Static shared state: create must be called before add, or add throws NullPointerException.
	 */
	private static List<ApexStatement> apexStatementList = null;
	private static List<ApexStatement> apexBodyStatementList = null;

	/**
	 * getApexStatementList() method which gets the list of statement list. 
	 * @return List<ApexStatement> statement list
	 */

	public static List<ApexStatement> getApexStatementList() {
		return apexStatementList;
	}

	/**
	 * createApexStatementList() method which creates a list of statements.
	 * @return List<ApexStatement> statement list
	 */
	public static List<ApexStatement> createApexStatementList() {
		// Replaces the previous list, so statements gathered so far stay only in the list returned
		// earlier.
		apexStatementList = new ArrayList<>();
		return apexStatementList;
	}

	/**
	 * addApexStatement() method which adds the statement into the list.
	 * @param apexStatement
	 */
	public static void addApexStatement(ApexStatement apexStatement) {
		apexStatementList.add(apexStatement);
	}

	/**
	 * getApexBodyStatementList() method which gets the apex body statement which is used by getter setter methods.
	 * @return List<ApexStatement> statement list
	 */
	public static List<ApexStatement> getApexBodyStatementList() {
		return apexBodyStatementList;
	}

	/**
	 * createApexBodyStatementList() method which creates the apex body statement list.
	 */
	public static void createApexBodyStatementList() {
		// Same rule for body statements: this must be called before addApexBodyStatement, and each
		// call starts a fresh list.
		apexBodyStatementList = new ArrayList<>();
	}

	/**
	 * addApexBodyStatement() method which adds the apex body statement into the list.
	 * @param apexStatement
	 */
	public static void addApexBodyStatement(ApexStatement apexStatement) {
		apexBodyStatementList.add(apexStatement);
	}
}
