/*
 * Holds the parsed facts for one Apex class and checks coding rules against them. The class's
 * children are blocks, and each block's children are its statements: methods, variable statements,
 * properties, static blocks and nested classes. Each rule walks that two-level tree, collects
 * offending nodes in its own violation list and returns whether any were found. A rule resets its
 * list on every run, so a list getter should be read only after the matching rule method has run,
 * and several lists are null until then. The line-count and line-length rules read the source file
 * from disk instead of the tree, and several collectors recurse into nested classes.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexConstants;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The name, modifiers list, start position, parent file name, directory path and children list
 * used by the rules are inherited rather than declared here.
 */
public class ApexClass extends ApexType {

	private String sSuperClass;
	private boolean bIsEnum = false;
	/**
	 * Interface names from the implements clause, in the order added. It stays null until
	 * addImplementsClause is first called, so every reader in this class checks for null first.
	 */
	private List<String> implementsList = null;
	private String sSharing;
	/**
	 * Annotations on the class, used to find the line where the class's documentation must end and
	 * to detect a RestResource urlMapping literal.
	 */
	private List<ApexAnnotaion> apexAnnotationList;
	/**
	 * Start lines that hold more than one variable declaration, each listed once; null until
	 * isMultipleDeclarationPerLinePresent() first runs.
	 */
	private List<Long> multVariableExpreCount = null;
	/**
	 * Each declaration node seen in the current multiple-declaration scan, mapped to its start
	 * line; cleared at the start of every scan so earlier runs do not leak in.
	 */
	private Map<ApexCodeObject, Long> multiVariableDeclnVariable = new HashMap<ApexCodeObject, Long>();
	/**
	 * Static, so a single list is shared by every ApexClass instance, and setMultiVarExprnList
	 * replaces it for all of them.
	 */
	private static List<ApexCodeObject> multiVarExprnList = new ArrayList<ApexCodeObject>();

	/**
	 * Start line of the class, stored whenever a RestResource annotation with a urlMapping key is
	 * examined, whether or not a string literal was found.
	 */
	private Long hardCodedUrlStartPos;

	public Long getHardCodedUrlStartPos() {
		return hardCodedUrlStartPos;
	}

	public void setHardCodedUrlStartPos(Long hardCodedUrlStartPos) {
		this.hardCodedUrlStartPos = hardCodedUrlStartPos;
	}

	public static List<ApexCodeObject> getMultiVarExprnList() {
		return multiVarExprnList;
	}

	public static void setMultiVarExprnList(
			List<ApexCodeObject> multiVarExprnList) {
		ApexClass.multiVarExprnList = multiVarExprnList;
	}

	/**
	 * When true, the static-member and sharing rules are skipped, the test-variable and test-name
	 * rules apply, and updateMethodInvkNamesList ignores the class entirely.
	 */
	private boolean isTest = false;
	/**
	 * Defaults to true; only its own accessors read or change it here.
	 */
	private boolean isTestCalssVarNotExist = true;

	public boolean isTestCalssVarNotExist() {
		return isTestCalssVarNotExist;
	}

	public void setTestCalssVarNotExist(boolean isTestCalssVarNotExist) {
		this.isTestCalssVarNotExist = isTestCalssVarNotExist;
	}

	/**
	 * No rule here fills this list; it is read and replaced only through its accessors.
	 */
	private List<ApexCodeObject> apexViolationsList = new ArrayList<ApexCodeObject>();
	/**
	 * These six lists start empty, and the rule that fills each one assigns a fresh list on every
	 * run, so a reference obtained earlier stops seeing new entries.
	 */
	private List<ApexCodeObject> apexStaticsViolationsList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> apexVarPrivareViolationsList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> apexVarPrivateStaticViolationsList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> methodNameViolationList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> noSQLDMLInConstrViolationsList = new ArrayList<ApexCodeObject>();
	private List<ApexCodeObject> varOverridenViolationsList = new ArrayList<ApexCodeObject>();
	/**
	 * These five lists are null until their rule first runs; each run then assigns a fresh list.
	 */
	private List<ApexCodeObject> conditionOperViolationList = null;
	private List<ApexCodeObject> emptyConstrViolationList = null;
	private List<ApexCodeObject> apexPropertyNotExistVioList = null;
	private List<ApexCodeObject> apexGlobalModifierViolationList = null;
	private List<Long> charactersInALineViolationList = null;

	public List<Long> getCharactersInALineViolationList() {
		return charactersInALineViolationList;
	}

	public void setCharactersInALineViolationList(
			List<Long> charactersInALineViolationList) {
		this.charactersInALineViolationList = charactersInALineViolationList;
	}

	public List<ApexCodeObject> getApexPropertyNotExistVioList() {
		return apexPropertyNotExistVioList;
	}

	public void setApexPropertyNotExistVioList(
			List<ApexCodeObject> apexPropertyNotExistVioList) {
		this.apexPropertyNotExistVioList = apexPropertyNotExistVioList;
	}

	public List<ApexCodeObject> getConditionOperViolationList() {
		return conditionOperViolationList;
	}

	public List<ApexCodeObject> getEmptyConstrViolationList() {
		return emptyConstrViolationList;
	}

	public void setEmptyConstrViolationList(
			List<ApexCodeObject> emptyConstrViolationList) {
		this.emptyConstrViolationList = emptyConstrViolationList;
	}

	public List<ApexCodeObject> getApexGlobalModifierViolationList() {
		return apexGlobalModifierViolationList;
	}

	public void setApexGlobalModifierViolationList(
			List<ApexCodeObject> apexGlobalModifierViolationList) {
		this.apexGlobalModifierViolationList = apexGlobalModifierViolationList;
	}

	public void setConditionOperViolationList(
			List<ApexCodeObject> conditionOperViolationList) {
		this.conditionOperViolationList = conditionOperViolationList;
	}

	public boolean isTest() {
		return isTest;
	}

	public List<ApexCodeObject> getVarOverridenViolationsList() {
		return varOverridenViolationsList;
	}

	public void setVarOverridenViolationsList(
			List<ApexCodeObject> varOverridenViolationsList) {
		this.varOverridenViolationsList = varOverridenViolationsList;
	}

	public List<ApexCodeObject> getNoSQLDMLInConstrViolationsList() {
		return noSQLDMLInConstrViolationsList;
	}

	public void setNoSQLDMLInConstrViolationsList(
			List<ApexCodeObject> noSQLDMLInConstrViolationsList) {
		this.noSQLDMLInConstrViolationsList = noSQLDMLInConstrViolationsList;
	}

	public List<ApexCodeObject> getMethodNameViolationList() {
		return methodNameViolationList;
	}

	public void setMethodNameViolationList(
			List<ApexCodeObject> methodNameViolationList) {
		this.methodNameViolationList = methodNameViolationList;
	}

	public List<ApexCodeObject> getApexVarPrivareViolationsList() {
		return apexVarPrivareViolationsList;
	}

	public void setApexVarPrivareViolationsList(
			List<ApexCodeObject> apexVarPrivareViolationsList) {
		this.apexVarPrivareViolationsList = apexVarPrivareViolationsList;
	}

	public List<ApexCodeObject> getApexStaticsViolationsList() {
		return apexStaticsViolationsList;
	}

	public void setApexStaticsViolationsList(
			List<ApexCodeObject> apexStaticsViolationsList) {
		this.apexStaticsViolationsList = apexStaticsViolationsList;
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	public List<ApexCodeObject> getApexViolationsList() {

		return apexViolationsList;
	}

	public void setApexViolationsList(List<ApexCodeObject> apexViolationsList) {
		this.apexViolationsList = apexViolationsList;
	}

	public String getSuperClass() {
		return sSuperClass;
	}

	public void setSuperClass(String p_sSuperClass) {
		sSuperClass = p_sSuperClass;
	}

	public void setIsEnum(boolean p_bIsEnum) {
		bIsEnum = p_bIsEnum;
	}

	public boolean isEnum() {
		return bIsEnum;
	}

	public List<String> getImplementsList() {
		return implementsList;
	}

	/**
	 * The list is created lazily on the first clause, and duplicate clauses are kept.
	 */
	public void addImplementsClause(String p_sImplements) {
		if (implementsList == null) {
			implementsList = new ArrayList<String>();
		}
		implementsList.add(p_sImplements);
	}

	public String getSharing() {
		return sSharing;
	}

	public void setSharing(String p_sSharing) {
		sSharing = p_sSharing;
	}

	public List<ApexAnnotaion> getApexAnnotationList() {
		return apexAnnotationList;
	}

	public void setApexAnnotationList(List<ApexAnnotaion> apexAnnotationList) {
		this.apexAnnotationList = apexAnnotationList;
	}

	public List<ApexCodeObject> getApexVarPrivateStaticViolationsList() {
		return apexVarPrivateStaticViolationsList;
	}

	public void setApexVarPrivateStaticViolationsList(
			List<ApexCodeObject> apexVarPrivateStaticViolationsList) {
		this.apexVarPrivateStaticViolationsList = apexVarPrivateStaticViolationsList;
	}

	/**
	 * Rule: Minimize static methods and blocks
	 * 
	 * @return
	 */
	public boolean isStaticMethodsBlocksExists()

	{
		LOGGER.info("Rule : Minimize static method and blocks");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isStatics = false;
		int staticMethodsCount = 0;
		apexStaticsViolationsList = new ArrayList<ApexCodeObject>();
		// Only non-test classes are checked. Each static block is added as its own violation,
		// while static non-test methods are only counted.
		if (!isTest) {
			if (this.getChildrenList() != null) {
				for (ApexCodeObject apexBlock : this.getChildrenList()) {
					if (apexBlock != null && apexBlock.getChildrenList() != null) {
						for (ApexCodeObject apexCodeObjectObj : apexBlock
								.getChildrenList()) {
							if (apexCodeObjectObj instanceof ApexMethod) {
								if (!((ApexMethod) apexCodeObjectObj)
										.isTestMethod()
										&& ((ApexMethod) apexCodeObjectObj)
												.isStaticMethod()) {
									staticMethodsCount++;
								}
							} else if (apexCodeObjectObj instanceof ApexStaticBlock) {
								apexStaticsViolationsList
										.add(apexCodeObjectObj);
								isStatics = true;
							}
						}
					}
				}
			}
			// The class itself is added once when two or more static methods exist. Example: two
			// static methods and one static block give the list [block, class] and true; a single
			// static method alone gives false.
			if (staticMethodsCount > 1) {
				apexStaticsViolationsList.add(this);
				isStatics = true;
			}
		}
		return isStatics;
	}

	/**
	 * Rule: All class names begin with uppercase characters
	 * 
	 * @return
	 */
	public boolean isClassNameNotStartWithUpperCase() {
		LOGGER.info("Rule : All class names begin with Uppercase character");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isClassNameNotStartWithUpperCase = false;
		char firstCharacter;
		// A blank or null name is never flagged; otherwise only the first character is passed to
		// ApexUtility.isUpperCase, so a name starting with a digit or underscore is judged by that
		// helper.
		if (StringUtils.isNotBlank(this.getName())) {
			firstCharacter = this.getName().charAt(0);
			if (!ApexUtility.isUpperCase(String.valueOf(firstCharacter))) {
				isClassNameNotStartWithUpperCase = true;
			}
		}
		return isClassNameNotStartWithUpperCase;
	}

	/**
	 * Rule: Instance variables should not be public
	 * 
	 * @return
	 */
	public boolean isVariablesArePrivate() {
		LOGGER.info("Rule : Instace variable should declared private ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		apexVarPrivareViolationsList = new ArrayList<ApexCodeObject>();
		boolean isNonPrivateVarFound = false;
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexCodeObject : apexBlock
							.getChildrenList()) {
						// Only statements directly inside this class's blocks count, so method
						// locals and nested-class fields are not checked. A variable is flagged
						// when it is neither private nor static final, so a public static final
						// constant passes.
						if (apexCodeObject instanceof ApexVariableStatement) {
							if (!((ApexVariableStatement) apexCodeObject)
									.isVariablePrivate()) {
								if (!((ApexVariableStatement) apexCodeObject)
										.isStaticFinal()) {
									apexVarPrivareViolationsList
											.add(apexCodeObject);
									isNonPrivateVarFound = true;
								}
							}
						}
					}
				}
			}
		}
		return isNonPrivateVarFound;
	}

	/**
	 * Rule: Test class variables should be private and static
	 * 
	 * @return
	 */
	public boolean isTestVariablesArePrivateAndStatic() {
		LOGGER.info("Start Rule :Test class Instance Variables should be declared Private and static");
		LOGGER.info("---------"
				+ "Entered into isTestVariablesArePrivateAndStatic"
				+ "--------");

		apexVarPrivateStaticViolationsList = new ArrayList<ApexCodeObject>();
		boolean isNonPrivateStaticVarFound = false;
		// A non-test class returns false with an empty list; in a test class every class-level
		// variable statement that fails isTestVariablePrivateStatic is flagged.
		if (isTest) {
			if (this.getChildrenList() != null) {
				for (ApexCodeObject apexBlock : this.getChildrenList()) {
					if (apexBlock != null && apexBlock.getChildrenList() != null) {
						for (ApexCodeObject apexCodeObject : apexBlock
								.getChildrenList()) {
							if (apexCodeObject instanceof ApexVariableStatement) {
								LOGGER.info("---------"
										+ "isTestVariablesArePrivateAndStatic-"
										+ "before checking condition"
										+ "--------");
								if (!((ApexVariableStatement) apexCodeObject)
										.isTestVariablePrivateStatic()) {
									apexVarPrivateStaticViolationsList
											.add(apexCodeObject);
									isNonPrivateStaticVarFound = true;
								}
							}
						}
					}
				}
			}
		}
		LOGGER.info("End Rule :Test class Instance Variables should be declared Private and static");
		return isNonPrivateStaticVarFound;
	}

	/**
	 * Only test classes can fail, so a non-test class returns false whatever its name.
	 */
	public boolean isTestClassNameNotFollowStdRule() {
		boolean isTestNameIncorrect = false;
		// Returns true when the name is wrong; the suffix check ignores case, so "FooTEST" passes.
		if (isTest && !(StringUtils.endsWithIgnoreCase(getName(), "Test"))) {
			isTestNameIncorrect = true;
		}
		return isTestNameIncorrect;
	}

	/**
	 * Rule: Class signature should be correct for a test class
	 * 
	 * @return
	 */
	public boolean isTestClassSignCorrect() {
		LOGGER.info("Rule : Use proper test class signature ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isTestClassSignInCorrect = false;
		int methodCount = 0;
		int testMethodCount = 0;
		// Constructors are methods too, so they count towards both totals when marked as test
		// methods and otherwise make the class fail the all-test condition.
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStatementObj : apexBlock
							.getChildrenList()) {
						if (apexStatementObj instanceof ApexMethod) {
							methodCount++;
							if (((ApexMethod) apexStatementObj).isTestMethod()) {
								testMethodCount++;
							}
						}
					}
				}
			}
		}
		// Applies only when the class has at least one method and every method is a test method.
		// Such a class is flagged if it is not marked as a test, if its name lacks the Test
		// suffix, or if ApexUtility.isTestClassPrivate rejects its modifiers; true means a wrong
		// signature. Example: three test methods in a class not marked as a test give true; adding
		// one ordinary method gives false.
		if (methodCount > 0 && methodCount == testMethodCount) {
			if (!isTest) {
				isTestClassSignInCorrect = true;
			} else if (isTestClassNameNotFollowStdRule()) {
				isTestClassSignInCorrect = true;
			} else if (!ApexUtility.isTestClassPrivate(getModifiersList())) {
				isTestClassSignInCorrect = true;
			}
		}
		return isTestClassSignInCorrect;
	}

	public boolean isMethodNameNotStrtWithLowerCase() {
		LOGGER.info("Rule : method names begin with lower case");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isMethodNameNotStartWithLowerCase = false;
		methodNameViolationList = new ArrayList<ApexCodeObject>();

		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStatementObj : apexBlock
							.getChildrenList()) {
						if (apexStatementObj instanceof ApexMethod) {
							// Constructors, as judged by ApexUtility.isConstructorMethod from the
							// class name and the method's name and return types, are exempt
							// because they share the class name; the lower-case check itself
							// belongs to ApexMethod.
							if (!ApexUtility.isConstructorMethod(this.getName(),
									((ApexMethod) apexStatementObj).getName(),
									((ApexMethod) apexStatementObj)
											.getReturnType(),
									((ApexMethod) apexStatementObj)
											.getOtherReturnTypeValue())) {
								if (((ApexMethod) apexStatementObj)
										.isMethodNameNotStrtWithLowerCase(((ApexMethod) apexStatementObj)
												.getName())) {
									methodNameViolationList
											.add(apexStatementObj);
									isMethodNameNotStartWithLowerCase = true;
								}
							}
						}
					}
				}
			}
		}
		return isMethodNameNotStartWithLowerCase;
	}

	public boolean isNoSOQLDMLStatementsInConstructor() {
		LOGGER.info("Rule : Avoid SOQL/DML in Constructors ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		noSQLDMLInConstrViolationsList = new ArrayList<ApexCodeObject>();
		boolean isSOQLDMLInConstr = false;
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStatementObj : apexBlock
							.getChildrenList()) {
						// Only constructors are searched, using the same constructor test as the
						// method-name rule; each constructor with a query or DML statement
						// anywhere the body scan reaches is added once.
						if ((apexStatementObj instanceof ApexMethod)
								&& ApexUtility.isConstructorMethod(this
										.getName(),
										((ApexMethod) apexStatementObj)
												.getName(),
										((ApexMethod) apexStatementObj)
												.getReturnType(),
										((ApexMethod) apexStatementObj)
												.getOtherReturnTypeValue())) {
							if (isSOQLDMLStmtsExists((ApexMethod) apexStatementObj)) {
								noSQLDMLInConstrViolationsList
										.add(apexStatementObj);
								isSOQLDMLInConstr = true;
							}
						}
					}
				}
			}

		}
		return isSOQLDMLInConstr;
	}

	public boolean isSOQLDMLStmtsExists(ApexMethod apexMethodObj) {
		boolean isSOQLDMLStmtsExists = false;
		// A method without children has no body to scan and yields false.
		if (apexMethodObj.getChildrenList() != null) {
			isSOQLDMLStmtsExists = isSOQLDMLStmtsExistsInBody(apexMethodObj);
		}
		return isSOQLDMLStmtsExists;
	}

	/**
	 * Scans a node's children. A direct query statement ends the search at once; inside each
	 * ApexBlock child, a query or DML execute statement, a variable or assignment statement with a
	 * query as an immediate child, or a loop, try or if statement holding one gives true. A DML
	 * execute statement counts only inside a block child. The flag only ever turns from false to
	 * true, so the inner breaks just shorten the scan. Loop bodies, try parts and if branches come
	 * back here, which makes the search recursive through nested control flow.
	 */
	boolean isSOQLDMLStmtsExistsInBody(ApexCodeObject apexStatement) {
		boolean isSOQLDMLStmtsExists = false;
		if (apexStatement.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
				if (apexBlock instanceof ApexDatabaseQueryStatement) {
					isSOQLDMLStmtsExists = true;
					break;
				} else if (apexBlock instanceof ApexBlock && apexBlock != null
						&& apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock
							.getChildrenList()) {
						if (apexStmtObj instanceof ApexDatabaseExecuteStatement
								|| apexStmtObj instanceof ApexDatabaseQueryStatement) {
							isSOQLDMLStmtsExists = true;
							break;
						} else if (apexStmtObj instanceof ApexVariableStatement) {
							if (apexStmtObj.getChildrenList() != null
									&& apexStmtObj.getChildrenList().size() > 0) {
								for (ApexCodeObject apexVarChildObj : apexStmtObj
										.getChildrenList()) {
									if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
										isSOQLDMLStmtsExists = true;
										break;
									}
								}
							}
						} else if (apexStmtObj instanceof ApexAssignmentStatement) {
							if (apexStmtObj.getChildrenList() != null
									&& apexStmtObj.getChildrenList().size() > 0) {
								for (ApexCodeObject apexAssigmnetChildObj : apexStmtObj
										.getChildrenList()) {
									if (apexAssigmnetChildObj instanceof ApexDatabaseQueryStatement) {
										isSOQLDMLStmtsExists = true;
										break;
									}
								}
							}
						} else {
							// Any other statement kind is handed to the loop, try and if handlers,
							// which return false for kinds they do not cover.
							if (isSOQLDMLStmtsExistsInMethodChildrenBody(apexStmtObj)) {
								isSOQLDMLStmtsExists = true;
								break;
							}
						}
					}
				}
			}
		}
		return isSOQLDMLStmtsExists;
	}

	boolean isSOQLDMLStmtsExistsInMethodChildrenBody(
			ApexCodeObject apexStatement) {
		boolean isSOQLDMLStmtsExists = false;
		// Dispatches on the statement kind; kinds other than loop, try and if are not searched and
		// yield false.
		if (apexStatement instanceof ApexLoop) {
			isSOQLDMLStmtsExists = isSOQLDMLStmtsExistsInLoopBody((ApexLoop) apexStatement);
		} else if (apexStatement instanceof ApexTryStatement) {
			isSOQLDMLStmtsExists = isSOQLDMLStmtsExistsInTryBody((ApexTryStatement) apexStatement);
		} else if (apexStatement instanceof ApexIfStatement) {
			isSOQLDMLStmtsExists = isSOQLDMLStmtsExistsInIfStmt((ApexIfStatement) apexStatement);
		}
		return isSOQLDMLStmtsExists;
	}

	/**
	 * A loop node is scanned exactly like a method body, so its blocks and nested control flow are
	 * searched the same way.
	 */
	boolean isSOQLDMLStmtsExistsInLoopBody(ApexLoop apexLoopObj) {
		return isSOQLDMLStmtsExistsInBody(apexLoopObj);
	}

	/**
	 * Searches the try body, then each catch in order, then the finally part, returning true at
	 * the first hit; the result is false only when none of the three holds a query or DML
	 * statement.
	 */
	boolean isSOQLDMLStmtsExistsInTryBody(ApexTryStatement apexTryStmtObj) {
		boolean isSOQLDMLStmtsExists = false;
		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
			if (isSOQLDMLStmtsExistsInBody(apexTryStmtObj)) {
				isSOQLDMLStmtsExists = true;
				return isSOQLDMLStmtsExists;
			}
		}
		if (apexTryStmtObj.getCatchStatementList() != null
				&& apexTryStmtObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexTryStmtObj
					.getCatchStatementList()) {
				if (isSOQLDMLStmtsExistsInBody(catchStatments)) {
					isSOQLDMLStmtsExists = true;
					return isSOQLDMLStmtsExists;
				}
			}
		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			isSOQLDMLStmtsExists = isSOQLDMLStmtsExistsInBody(apexTryStmtObj
					.getFinallyStatement());
		}

		return isSOQLDMLStmtsExists;
	}

	boolean isSOQLDMLStmtsExistsInIfStmt(ApexIfStatement apexIfStatement) {
		boolean isSOQLDMLStmtsExists = false;
		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {
			for (ApexCodeObject apexStatement : apexIfStatement
					.getChildrenList()) {
				if (apexStatement instanceof ApexIfTrueStatement) {
					if (apexStatement.getChildrenList() != null) {
						if (apexStatement.getChildrenList().size() > 0) {
							// The results of both branches are ORed, so a hit in either the true
							// branch or the else branch makes the whole if statement count; empty
							// branches are skipped.
							isSOQLDMLStmtsExists |= isSOQLDMLStmtsExistsInBody(apexStatement);
						}
					}
				}
				if (apexStatement instanceof ApexElseStatement) {
					if (apexStatement.getChildrenList() != null) {
						if (apexStatement.getChildrenList().size() > 0) {
							isSOQLDMLStmtsExists |= isSOQLDMLStmtsExistsInBody(apexStatement);
						}
					}
				}
			}
		}
		return isSOQLDMLStmtsExists;
	}

	/**
	 * Rule :No test method for Utility class
	 * 
	 * @param classNameContains
	 * @return
	 */
	public boolean isUtilClassHasTestMethods(String classNameContains) {
		LOGGER.info("Rule : No test method required for Utility Classes");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isUtilClassHasTestMethods = false;
		if (getName() != null) {
			// Only utility classes, as decided by the name list, are checked, and the rule is true
			// as soon as one direct method is a test method.
			if (isUtilClass(getName(), classNameContains)) {
				if (this.getChildrenList() != null) {
					for (ApexCodeObject apexBlock : this.getChildrenList()) {
						if (apexBlock != null
								&& apexBlock.getChildrenList() != null) {
							for (ApexCodeObject apexStmt : apexBlock
									.getChildrenList()) {
								if (apexStmt instanceof ApexMethod) {
									if (((ApexMethod) apexStmt).isTestMethod()) {
										isUtilClassHasTestMethods = true;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		return isUtilClassHasTestMethods;
	}

	/**
	 * The comma-separated list is split without trimming and matched case-sensitively as a prefix
	 * or suffix of the class name. Example: with Util,Helper the class AccountUtil matches through
	 * its suffix, while Util, Helper makes the second entry start with a space. A blank list means
	 * no class counts as a utility class.
	 */
	boolean isUtilClass(String clsName, String classNameContains) {
		boolean isUtilClass = false;
		String searchParameters[] = null;
		if (StringUtils.isNotBlank(classNameContains)) {
			searchParameters = classNameContains.split(",");
		} else {
			return isUtilClass;
		}

		for (String parameter : searchParameters) {
			if ((StringUtils.isNotBlank(clsName) && clsName
					.startsWith(parameter)) || clsName.endsWith(parameter)) {
				isUtilClass = true;
				break;
			}
		}
		return isUtilClass;
	}

	/**
	 * Rule:Global Access specifier
	 * 
	 * @return
	 */
	public boolean isGlobalSpecifierRequiredForClass() {
		LOGGER.info("Rule : Assign Global access specifier ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isGlobalSpecifierRequired = false;
		apexGlobalModifierViolationList = new ArrayList<ApexCodeObject>();
		// A class implementing an interface whose name contains the Schedulable or one of the
		// Batchable constants must be global. A non-global class adds itself and the loop stops. A
		// global class instead has its constructors and start, execute and finish methods examined
		// by checkifMethodsGlobal, once per matching interface name, and the entries that adds do
		// not change the returned flag.
		if (getImplementsList() != null && getImplementsList().size() > 0) {
			if (getImplementsList().get(0) != "") {
				for (String interfaceName : getImplementsList()) {
					if (interfaceName != null) {
						// The name is lower-cased first; the Schedulable constant is then matched
						// ignoring case, but the two Batchable constants are matched
						// case-sensitively, so they match only as far as their own case agrees
						// with lower-case text.
						interfaceName = interfaceName.toLowerCase();
						if (StringUtils.containsIgnoreCase(interfaceName,
								ApexConstants.SCHEDULABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.BATCHABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.DATABASE_BATCHABLE)) {
							if (ApexUtility
									.isGlobalModifierNotPresent(getModifiersList())) {
								apexGlobalModifierViolationList.add(this);
								isGlobalSpecifierRequired = true;
								break;
							} else {
								checkifMethodsGlobal();
							}
						}
					}
				}
			}
		}

		// Reached only without an earlier violation: a class with any webservice variable or
		// method must also be global, so at most one entry for the class itself is ever added.
		if (!isGlobalSpecifierRequired) {
			if (isWebServiceClass()) {
				if (ApexUtility.isGlobalModifierNotPresent(getModifiersList())) {
					apexGlobalModifierViolationList.add(this);
					isGlobalSpecifierRequired = true;
				}
			}
		}

		return isGlobalSpecifierRequired;
	}

	/**
	 * Looks at constructors and at methods whose names equal the START, EXECUTE or FINISH
	 * constants exactly, case-sensitively, and adds those for which
	 * ApexUtility.isGlobalModifierNotPresent returns false. Only direct methods of this class are
	 * examined.
	 */
	private void checkifMethodsGlobal() {
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						if (apexStmt instanceof ApexMethod) {
							if (((ApexMethod) apexStmt).isConstructorMethod()
									|| ((ApexMethod) apexStmt).getName()
											.equals(ApexConstants.START)
									|| ((ApexMethod) apexStmt).getName()
											.equals(ApexConstants.EXECUTE)
									|| ((ApexMethod) apexStmt).getName()
											.equals(ApexConstants.FINISH)) {
								if (!ApexUtility
										.isGlobalModifierNotPresent(((ApexMethod) apexStmt)
												.getModifiersList())) {
									apexGlobalModifierViolationList
											.add(apexStmt);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * True when any class-level variable carries the webservice modifier or any direct method is a
	 * webservice method; nested classes are not searched.
	 */
	public boolean isWebServiceClass() {
		boolean isWebServiceClass = false;

		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock
							.getChildrenList()) {
						if (apexStmtObj instanceof ApexVariableStatement) {
							if (ApexUtility
									.hasWebserviceModifier(((ApexVariableStatement) apexStmtObj)
											.getModifiersList())) {
								isWebServiceClass = true;
								break;
							}
						} else if (apexStmtObj instanceof ApexMethod) {
							if (((ApexMethod) apexStmtObj).isWebserviceMethod()) {
								isWebServiceClass = true;
								break;
							}
						}
					}
				}
			}
		}
		return isWebServiceClass;
	}

	public boolean isVariableOverriddenWithinClass() {
		LOGGER.info("Rule : Avoid overriding Variable names ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isVarsOverriddenWithinCls = false;
		varOverridenViolationsList = new ArrayList<ApexCodeObject>();
		// Local variables of every direct method are gathered once up front and then compared with
		// each class-level variable by exact, case-sensitive name.
		List<ApexVariableStatement> apexMethodVarStmtList = getMethodVariablesList();
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock
							.getChildrenList()) {
						if (apexStmtObj instanceof ApexVariableStatement) {
							checkVariableOverriddenInsideMethod(
									apexMethodVarStmtList,
									(ApexVariableStatement) apexStmtObj);
						}
					}
				}
			}
		}
		// The flag is derived from the list, so the returned value and the list always agree.
		if (varOverridenViolationsList.size() > 0) {
			isVarsOverriddenWithinCls = true;
		}
		return isVarsOverriddenWithinCls;
	}

	/**
	 * Methods are collected first and their variable lists concatenated afterwards; nested
	 * classes' methods are not included, and a class with no children gives an empty list.
	 */
	List<ApexVariableStatement> getMethodVariablesList() {
		List<ApexVariableStatement> apexVariableStmtList = new ArrayList<ApexVariableStatement>();
		List<ApexMethod> apexMethodStmtList = new ArrayList<ApexMethod>();
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock
							.getChildrenList()) {
						if (apexStmtObj instanceof ApexMethod) {
							apexMethodStmtList.add((ApexMethod) apexStmtObj);
						}
					}
				}
			}
			for (ApexMethod apexMethod : apexMethodStmtList) {
				apexVariableStmtList.addAll(apexMethod
						.getVariableStatementList());
			}
		}
		return apexVariableStmtList;
	}

	/**
	 * Adds the method-local statement, not the class field, once for every method variable sharing
	 * the field's name. Example: a field count and two methods each declaring count add two
	 * entries.
	 */
	void checkVariableOverriddenInsideMethod(
			List<ApexVariableStatement> apexMethodVarStmtList,
			ApexVariableStatement apexVarStmtObj) {
		if (apexMethodVarStmtList != null) {
			for (ApexVariableStatement apexMethodVarStmt : apexMethodVarStmtList) {
				if (apexVarStmtObj.getName().equals(
						apexMethodVarStmt.getName())) {
					varOverridenViolationsList.add(apexMethodVarStmt);
				}
			}
		}
	}

	/**
	 * Check If Variable name is overriden or not within the method
	 * 
	 * @param apexVarStmtObj
	 */
	void isVariableOverriddenInsideMethod(ApexVariableStatement apexVarStmtObj) {
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock
							.getChildrenList()) {
						if (apexStmtObj instanceof ApexMethod) {
							// Unlike checkVariableOverriddenInsideMethod, this adds the
							// class-level variable itself, once for each method whose own check
							// reports the name.
							if (((ApexMethod) apexStmtObj)
									.isVariableOverriddenInsideMethod(apexVarStmtObj
											.getName())) {
								varOverridenViolationsList
										.add(apexVarStmtObj);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Rule : Document apex code
	 * 
	 * @param multiLineCommentsLineNos
	 * @return
	 */
	boolean isDocumentPresentForClass(String multiLineCommentsLineNos) {
		boolean isDocumentPresentForClass = false;
		Long classStatLineNo = this.getStartPosition();
		List<String> multiLineCommentsList = ApexUtility
				.getMultiLineCommentsList(multiLineCommentsLineNos);
		// Initialize Apex Class document ending to previous line of class
		// statement
		String clsDocEndLineNo = String.valueOf(classStatLineNo - 1);
		// If an annotation is on the line just before the class statement,
		// the class document ends on the line before that annotation
		if (getApexAnnotationList() != null
				&& getApexAnnotationList().size() > 0) {
			for (ApexAnnotaion annotaion : getApexAnnotationList()) {
				if (annotaion != null
						&& annotaion.getStartPosition() == (classStatLineNo - 1)) {
					clsDocEndLineNo = String.valueOf(annotaion
							.getStartPosition() - 1);
					break;
				}
			}
		}

		// indexOf compares whole strings, so only an entry equal to the decimal form of the
		// computed line counts.
		if (multiLineCommentsList.indexOf(clsDocEndLineNo) > -1) {
			isDocumentPresentForClass = true;
		}

		return isDocumentPresentForClass;
	}

	/**
	 * Appends a record for every non-test method that is neither a constructor nor a getter or
	 * setter per ApexUtility.isGetSetMethod, recursing into nested classes so their constructors
	 * are judged by the nested class's own name. apexClass is cast, so it must be an ApexClass.
	 * Names are stored lower-cased, and start, execute and finish of Schedulable or Batchable
	 * classes are left out.
	 */
	public void updateMethodNamesList(ApexCodeObject apexClass,
			List<ApexUnusedMethodsInfo> methodsNameList) {
		ApexUnusedMethodsInfo apexUnusedMethodInfoObj = null;
		if (apexClass.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexClass.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						if (apexStmt != null
								&& apexStmt instanceof ApexMethod) {
							if (!((ApexMethod) apexStmt).isTestMethod()) {
								if (!ApexUtility.isConstructorMethod(
										((ApexClass) apexClass).getName(),
										((ApexMethod) apexStmt).getName(),
										((ApexMethod) apexStmt).getReturnType(),
										((ApexMethod) apexStmt)
												.getOtherReturnTypeValue())) {
									if (!ApexUtility
											.isGetSetMethod((ApexMethod) apexStmt)) {
										apexUnusedMethodInfoObj = new ApexUnusedMethodsInfo();
										apexUnusedMethodInfoObj
												.setMethodName(((ApexMethod) apexStmt)
														.getName().toLowerCase());
										apexUnusedMethodInfoObj
												.setParameterList(((ApexMethod) apexStmt)
														.getParametersList());
										apexUnusedMethodInfoObj
												.setParentName(apexStmt
														.getParentName());
										apexUnusedMethodInfoObj
												.setsDirectoryPath(((ApexMethod) apexStmt)
														.getDirectoryPath());
										apexUnusedMethodInfoObj
												.setStartPosition(apexStmt
														.getStartPosition());
										// The return type is the enum constant's name unless an
										// other-return-type value exists, which overrides it.
										if (((ApexMethod) apexStmt)
												.getReturnType() != null) {
											apexUnusedMethodInfoObj
													.setReturnType(((ApexMethod) apexStmt)
															.getReturnType()
															.name());
										}
										if (((ApexMethod) apexStmt)
												.getOtherReturnTypeValue() != null) {
											apexUnusedMethodInfoObj
													.setReturnType(((ApexMethod) apexStmt)
															.getOtherReturnTypeValue());
										}
										// Only the implements list of the class being scanned
										// decides this, so a nested class gets nothing from its
										// outer class's list.
										if (!isSchedulableBatchableMethod(
												((ApexClass) apexClass)
														.getImplementsList(),
												((ApexMethod) apexStmt)
														.getName()))
											methodsNameList
													.add(apexUnusedMethodInfoObj);
									}
								}
							}
						} else if (apexStmt != null
								&& apexStmt instanceof ApexClass) {
							updateMethodNamesList(apexStmt, methodsNameList);
						}
					}
				}
			}
		}
	}

	/**
	 * Verify if start, execute and finish methods implemented by interfaces
	 * schedulable, batchable or Database.Batchable<> present or not
	 * 
	 * @param implementsList
	 * @param methodName
	 */
	private boolean isSchedulableBatchableMethod(List<String> implementsList,
			String methodName) {
		boolean isSchedulableBatchableMethod = false;
		if (implementsList != null && implementsList.size() > 0) {
			if (implementsList.get(0) != "") {
				for (String interfaceName : implementsList) {
					if (interfaceName != null) {
						interfaceName = interfaceName.toLowerCase();
						if (StringUtils.contains(interfaceName, ApexConstants.SCHEDULABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.BATCHABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.DATABASE_BATCHABLE)) {
							// Method names are compared ignoring case here, unlike
							// checkifMethodsGlobal, which uses exact equals; so Execute and
							// execute both match the EXECUTE constant.
							if ((methodName.equalsIgnoreCase(ApexConstants.START))
									|| (methodName.equalsIgnoreCase(ApexConstants.EXECUTE))
									|| (methodName.equalsIgnoreCase(ApexConstants.FINISH))) {
								isSchedulableBatchableMethod = true;
								break;
							}
						}
					}
				}
			}
		}
		return isSchedulableBatchableMethod;
	}

	public void updateMethodInvkNamesList(ApexCodeObject apexClass,
			List<ApexMethodInvokeInfo> methodInvokNameList) {
		// A test class contributes nothing, not even its nested classes. In other classes each
		// variable statement, property, static block and non-test method adds the invocations it
		// holds, and nested classes are handled recursively with the same test-class check.
		if (apexClass.getChildrenList() != null && !((ApexClass) apexClass).isTest()) {
			for (ApexCodeObject apexBlock : apexClass.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						if (apexStmt instanceof ApexVariableStatement) {
							((ApexVariableStatement) apexStmt)
									.addMethodInvokeNames(methodInvokNameList);
						} else if (apexStmt instanceof ApexProperty) {
							((ApexProperty) apexStmt)
									.addMethodInvokeNames(methodInvokNameList);
						} else if (apexStmt instanceof ApexStaticBlock) {
							((ApexStaticBlock) apexStmt)
									.addMethodInvokeNames(methodInvokNameList);
						} else if (apexStmt instanceof ApexMethod) {
							if (!((ApexMethod) apexStmt).isTestMethod()) {
								((ApexMethod) apexStmt)
										.addMethodInvokeNames(methodInvokNameList);
							}
						} else if (apexStmt instanceof ApexClass) {
							((ApexClass) apexStmt).updateMethodInvkNamesList(
									apexStmt, methodInvokNameList);
						}
					}
				}
			}
		}
	}

	public boolean isClassLineNoCorrect(String maxClassSizeAllowed) {
		LOGGER.info("Rule : Avoid exceeding 2000 lines per Class");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isClassTooLong = false;
		String fileName = StringUtils.join(new Object[] { getDirectoryPath(),
				File.separator, getParentName() });

		// The limit comes from the argument, whatever the log text says, and is parsed with
		// Long.valueOf, so a null or non-numeric value throws NumberFormatException to the caller.
		// The count is ApexUtility.calculateLineNumbers for the path built from directory,
		// separator and parent name. Example: limit 2000 and a reported 2001 lines give true;
		// exactly 2000 gives false.
		if (ApexUtility.calculateLineNumbers(fileName) > Long
				.valueOf(maxClassSizeAllowed)) {
			isClassTooLong = true;
		}
		return isClassTooLong;
	}

	/**
	 * Rule : Avoid Condition Operator == FALSE/TRUE
	 * 
	 * @return
	 */
	public boolean isConditionConstainsEqualsOperator() {
		boolean isConditionConstainsEqualsOper = false;
		conditionOperViolationList = new ArrayList<ApexCodeObject>();
		List<ApexCodeObject> conditionOperViolationListTemp = null;
		// One map of variable names, from class-level variables and from every direct method, is
		// built first, so each method's check receives names gathered from the whole class rather
		// than only its own.
		Map<String, String> varNamesMap = getVariableNamesMap();
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						if (apexStmt instanceof ApexMethod) {
							conditionOperViolationListTemp = ((ApexMethod) apexStmt)
									.isConditionConstainsEqualsOperator(varNamesMap);
							// Each method's check must return a non-null list, since its size is
							// read directly.
							if (conditionOperViolationListTemp.size() > 0) {
								conditionOperViolationList
										.addAll(conditionOperViolationListTemp);
							}
						}
					}
				}
			}
		}

		if (conditionOperViolationList.size() > 0) {
			isConditionConstainsEqualsOper = true;
		}
		return isConditionConstainsEqualsOper;
	}

	/**
	 * Entries are added in tree order by each class-level variable statement and each method
	 * through their own updateVarMap; nested classes are not visited.
	 */
	Map<String, String> getVariableNamesMap() {
		Map<String, String> varNamesMap = new HashMap<String, String>();
		if (this.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : this.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						if (apexStmt instanceof ApexVariableStatement) {
							((ApexVariableStatement) apexStmt)
									.updateVarMap(varNamesMap);
						} else if (apexStmt instanceof ApexMethod) {
							((ApexMethod) apexStmt).updateVarMap(varNamesMap);
						}
					}
				}
			}
		}
		return varNamesMap;
	}

	/**
	 * Null until getPageParameterList runs; that call replaces it with a new set.
	 */
	private Set<String> pageReferenceSet = null;

	public Set<String> getPageReferenceSet() {
		return pageReferenceSet;
	}

	public void setPageReferenceSet(Set<String> pageReferenceSet) {
		this.pageReferenceSet = pageReferenceSet;
	}

	/**
	 * Each call rebuilds the set from scratch, so repeated calls do not accumulate; duplicates
	 * collapse, and the list's order follows the HashSet, not the source.
	 */
	public List<String> getPageParameterList() {
		List<String> pageParameterLst = new ArrayList<String>();
		pageReferenceSet = new HashSet<String>();
		collectPageParameters(this);
		pageParameterLst.addAll(pageReferenceSet);
		return pageParameterLst;
	}

	/**
	 * This Method recursively checks for PageReference statements present in
	 * methods
	 * 
	 * 
	 * 
	 * @return void
	 */
	private void collectPageParameters(ApexCodeObject apexCodeObject) {
		if (apexCodeObject.getChildrenList() != null
				&& apexCodeObject.getChildrenList().size() > 0) {
			for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStatement : apexBlock
							.getChildrenList()) {
						if (apexStatement instanceof ApexVariableStatement) {
							// Variable statements contribute through their right-hand expression,
							// methods through their own scan, and nested classes recurse; all
							// write into the one shared set that getPageParameterList creates
							// beforehand.
							ApexUtility.updatePageReferenceSet(
									((ApexVariableStatement) apexStatement)
											.getRhsExpr(), pageReferenceSet);
						} else if (apexStatement instanceof ApexMethod) {
							((ApexMethod) apexStatement)
									.updatePageReferenceSet(pageReferenceSet);
						} else if (apexStatement instanceof ApexClass) {
							collectPageParameters(apexStatement);
						}
					}
				}
			}
		}
	}

	/**
	 * This Method checks for an Empty Constructor in a class
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isConstructorEmpty() {
		boolean status = false;
		emptyConstrViolationList = new ArrayList<ApexCodeObject>();
		if (getChildrenList() != null && getChildrenList().size() > 0) {
			for (ApexCodeObject apexBlock : getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null
						&& apexBlock.getChildrenList().size() > 0) {
					for (ApexCodeObject apexCodeObject : apexBlock
							.getChildrenList()) {
						// Only constructors are examined, with the same constructor test as the
						// other rules, and each one that ApexMethod.isConstructorEmpty reports is
						// added.
						if (ApexMethod.class.isInstance(apexCodeObject)
								&& ApexUtility.isConstructorMethod(getName(),
										((ApexMethod) apexCodeObject).getName(),
										((ApexMethod) apexCodeObject)
												.getReturnType(),
										((ApexMethod) apexCodeObject)
												.getOtherReturnTypeValue())) {
							if (((ApexMethod) apexCodeObject)
									.isConstructorEmpty()) {
								emptyConstrViolationList.add(apexCodeObject);
							}
						}
					}
				}
			}
		}
		if (emptyConstrViolationList.size() > 0) {
			status = true;
		}

		return status;
	}

	public boolean isApexPropertyNotUsed() {
		LOGGER.info("Rule : Use Apex Properties ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isApexPropertyNotUsed = false;
		apexPropertyNotExistVioList = new ArrayList<ApexCodeObject>();
		List<ApexCodeObject> apexVarList = new ArrayList<ApexCodeObject>();
		List<ApexCodeObject> apexMethodList = new ArrayList<ApexCodeObject>();
		// A class with no children skips collection and returns false with an empty list.
		// Variables and accessor methods are gathered across nested classes before matching, so an
		// accessor in one class can match a field in another.
		if (getChildrenList() != null && getChildrenList().size() > 0) {
			collectVarsAndAccessorMethods(this, apexVarList, apexMethodList);
			checkIsApexProperyNotUsedForVar(apexVarList, apexMethodList);
		}
		if (apexPropertyNotExistVioList.size() > 0) {
			isApexPropertyNotUsed = true;
		}
		return isApexPropertyNotUsed;
	}

	/**
	 * This method recursively returns ApexVariableStatement list and
	 * ApexMethod list present in the class
	 * 
	 * @param apexCodeObject
	 */
	private void collectVarsAndAccessorMethods(ApexCodeObject apexCodeObject,
			List<ApexCodeObject> apexVarList,
			List<ApexCodeObject> apexMethodList) {
		if (apexCodeObject.getChildrenList() != null
				&& apexCodeObject.getChildrenList().size() > 0) {
			for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null
						&& apexBlock.getChildrenList().size() > 0) {
					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
						// Collection-typed variables, per ApexUtility.isCollectionVariable, are
						// left out, and only methods that ApexUtility.isGetSetMethod accepts are
						// kept.
						if (ApexVariableStatement.class.isInstance(apexStmt)) {
							if (!ApexUtility
									.isCollectionVariable((ApexVariableStatement) apexStmt)) {
								apexVarList.add(apexStmt);
							}
						} else if (ApexMethod.class.isInstance(apexStmt)) {
							if (ApexUtility
									.isGetSetMethod((ApexMethod) apexStmt)) {
								apexMethodList.add(apexStmt);
							}
						} else if (ApexClass.class.isInstance(apexStmt)) {
							collectVarsAndAccessorMethods(apexStmt, apexVarList,
									apexMethodList);
						}
					}
				}
			}
		}
	}

	/***
	 * This method verifies whether properties are used or not
	 * 
	 */
	public void checkIsApexProperyNotUsedForVar(
			List<ApexCodeObject> apexVarList,
			List<ApexCodeObject> apexMethodList) {
		String varName = null;
		String methodName = null;
		String methodNameTemp = null;
		// Every accessor is compared with every variable, so a method is added once per variable
		// it matches, and a field of the same name in a nested class adds it again. varName is
		// re-read on each pass, so the capitalisation below never builds up.
		for (ApexCodeObject apexMethod : apexMethodList) {
			methodName = ((ApexMethod) apexMethod).getName();
			for (ApexCodeObject apexVariableStmt : apexVarList) {
				varName = ((ApexVariableStatement) apexVariableStmt).getName();
				// Names starting with the IS constant lose two characters. Example: for isActive
				// the cut leaves Active, and the variable active capitalised is also Active, so
				// the method is flagged.
				if (StringUtils.startsWith(methodName, ApexConstants.IS)) {
					varName = varName.substring(0, 1).toUpperCase()
							+ varName.substring(1);
					methodNameTemp = StringUtils.substring(methodName, 2);
					methodNameTemp = methodNameTemp.substring(0, 1)
							.toUpperCase() + methodNameTemp.substring(1);
					if (varName.equals(methodNameTemp)) {
						apexPropertyNotExistVioList.add(apexMethod);
					}
				} else {
					varName = varName.substring(0, 1).toUpperCase()
							+ varName.substring(1);
					// Other names lose three characters, which fits a three-letter get or set
					// prefix. A getter is flagged only when its parameter list is blank, a setter
					// whatever its parameters. Example: variable name with getName() gives Name on
					// both sides and is flagged; getName(Integer i) is not.
					methodNameTemp = StringUtils.substring(methodName, 3);
					methodNameTemp = methodNameTemp.substring(0, 1)
							.toUpperCase() + methodNameTemp.substring(1);
					if (StringUtils.startsWith(methodName, ApexConstants.GET)
							&& StringUtils.equals(methodNameTemp, varName)
							&& StringUtils.isBlank(((ApexMethod) apexMethod)
									.getParametersList())) {
						apexPropertyNotExistVioList.add(apexMethod);
					} else if (StringUtils.startsWith(methodName, ApexConstants.SET)
							&& StringUtils.equals(methodNameTemp, varName)) {
						apexPropertyNotExistVioList.add(apexMethod);
					}
				}
			}
		}
	}

	/**
	 * Rule: no line may be longer than the given character count once leading and trailing spaces
	 * and trailing comments are removed. The 1-based numbers of offending lines are collected in
	 * charactersInALineViolationList.
	 */
	public boolean isLineNoCorrect(String maxCharsPerLine) {
		LOGGER.info("Rule : Max character in a line >> isLineNoCorrect() ");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		boolean isLineTooLong = false;
		String sentnce = "";
		boolean commentLineExists = false;
		// Starts at 1 and advances for every line read, comment lines included, so recorded
		// numbers are the file's own line numbers.
		Long lineNo = 1L;
		String fileName = StringUtils.join(new Object[] { getDirectoryPath(),
				File.separator, getParentName() });
		BufferedReader br = null;
		try {
			charactersInALineViolationList = new ArrayList<Long>();
			// The whole file at directory path plus parent name is read, not only this class's
			// lines; any failure, including a non-numeric limit, is logged and ends the scan with
			// the violations found so far.
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File(fileName))));
			while ((sentnce = br.readLine()) != null) {
				int charInSentence = sentnce.trim().length();
				// Lines whose trimmed text starts with // are skipped whole.
				if (sentnce.trim().startsWith("//")) {
				} else {
					if (sentnce.trim().startsWith("/*")) {
						commentLineExists = true;
					}
					if (commentLineExists) {
						if (sentnce.trim().endsWith("*/")) {
							commentLineExists = false;
						}
					} else {
						if (null != maxCharsPerLine) {
							// The full trimmed length is tested first; only longer lines are
							// stripped of comments and measured again, so stripping can only clear
							// a line, never add one.
							if (charInSentence > Integer
									.parseInt(maxCharsPerLine)) {
								// The inline stripper cuts at the last comment it finds, which may
								// be a // inside a URL; the URL-aware search below then decides
								// which cut is used.
								String lineWithoutComments = checkIfInlineCommentExists(sentnce
										.trim());
								Map<Boolean, Integer> commentOutsideUrl = checkIfCommentMistakenForURL(sentnce
										.trim());
								// A // outside every URL span at index p cuts the line to its
								// first p characters, replacing the inline result. Example: limit
								// 10 and foo(); // long note here, 24 characters: the // is at
								// index 7, leaving foo(); with its trailing space, 7 characters,
								// so no violation.
								if (null != commentOutsideUrl && commentOutsideUrl.size() > 0) {
									for (Map.Entry<Boolean, Integer> commentEntry : commentOutsideUrl
											.entrySet()) {
										if (null != commentEntry.getKey()) {
											if (commentEntry.getKey()) {
												if (commentEntry.getValue() > 0) {
													lineWithoutComments = StringUtils
															.substring(sentnce
																	.trim(),
																	0,
																	commentEntry
																			.getValue());
												}
											}
										}
									}
								} else if (StringUtils.contains(sentnce, "//")) {
									// Every "//" lies inside a URL, so none starts a comment.
									lineWithoutComments = sentnce.trim();
								}
								if (null != lineWithoutComments) {
									if (lineWithoutComments.length() > Integer
											.parseInt(maxCharsPerLine)) {
										isLineTooLong = true;
										charactersInALineViolationList
												.add(lineNo);
									}
								}
							}
						}
					}
				}
				lineNo++;
			}

		} catch (Exception e) {
			LOGGER.error("Error in Rule : Avoid max characters per line, file " + fileName, e);
		} finally {
			// closeQuietly also accepts the null reader left when opening the file failed.
			IOUtils.closeQuietly(br);
		}
		LOGGER.info("end : Max character in a line >> isLineNoCorrect() ");
		return isLineTooLong;
	}

	/**
	 * Finds the position of a "//" comment in the line that is not part of a
	 * URL.
	 */
	private Map<Boolean, Integer> checkIfCommentMistakenForURL(String sentence) {
		LOGGER.info("Rule : Max character in a line >> checkIfCommentMistakenForURL() ");
		String urlStr = null;
		String url = "\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		Pattern p = null;
		Matcher m = null;
		String subStr = null;
		Map<Integer, Integer> urlSpans = new HashMap<Integer, Integer>();
		Map<Boolean, Integer> retVal = new HashMap<Boolean, Integer>();
		int startPosition = 0;
		int endpostion = 0;
		int startPos = 0;
		int endPos = 0;
		p = Pattern.compile(url);
		m = p.matcher(sentence);

		// Each http, https, ftp or file URL found is recorded as a span keyed by its start. After
		// a match the search restarts on the rest of the line, so later offsets are rebuilt by
		// adding the running end position to positions within that substring.
		while (m.find()) {
			urlStr = m.group();
			startPos = m.start();
			endPos = m.end();

			if (startPosition == 0) {
				startPosition = m.start();
			} else {
				startPosition = endpostion + startPos;
			}

			if (endpostion == 0) {
				endpostion = m.end();
			} else {
				endpostion = (endpostion + endPos) + 1;
			}

			urlSpans.put(startPosition, endpostion++);
			startPos = endPos;
			subStr = StringUtils.substring(sentence, endpostion);
			m = p.matcher(subStr);
		}

		for (Map.Entry<Integer, Integer> i : urlSpans.entrySet()) {
		}

		// Searches for // from startPos; an occurrence inside a recorded span moves the search to
		// that span's end, and the first one outside every span is returned as the single entry
		// true mapped to its index. When none is found the map stays empty, because indexOf
		// returning -1 ends the loop.
		boolean commentExists = true;
		startPos = 0;
		while (startPos < sentence.length() && startPosition != -1) {
			commentExists = true;
			startPosition = StringUtils.indexOf(sentence, "//", startPos);
			for (Map.Entry<Integer, Integer> urlSpan : urlSpans.entrySet()) {
				if (urlSpan.getKey() <= startPosition
						&& startPosition < urlSpan.getValue()) {
					startPos = urlSpan.getValue();
					commentExists = false;
					break;
				}
			}
			if (commentExists && startPosition >= 0) {
				retVal.put(true, startPosition);
				break;
			}
		}
		LOGGER.info("end : Max character in a line >> checkIfCommentMistakenForURL() ");
		return retVal;
	}

	private String checkIfInlineCommentExists(String sentnce) {
		LOGGER.info("Rule : Max character in a line >> checkIfInlineCommentExists() ");
		String strWithComment = null;
		String strWithoutComment = null;
		Pattern pattern = Pattern
				.compile("//.*|/\\*((.|\\n)(?!=*/))+\\*/");
		Matcher matcher = pattern.matcher(sentnce);
		while (matcher.find()) {
			strWithComment = matcher.group();
		}
		if (null != strWithComment) {
			if (sentnce.indexOf(strWithComment) > -1) {
				strWithoutComment = StringUtils.substring(sentnce, 0,
						sentnce.indexOf(strWithComment));
			}
		}
		if (null != strWithoutComment) {
			sentnce = strWithoutComment;
		}
		LOGGER.info("end : Max character in a line >> checkIfInlineCommentExists() ");
		return sentnce;
	}

	public boolean isMultipleDeclarationPerLinePresent() {
		LOGGER.info("Rule :Multiple declaration in a line  >> isMultipleDeclarationPerLinePresent() ");
		// The list is created fresh and the shared map cleared before the scan, so only this run's
		// declarations are compared.
		multVariableExpreCount = new ArrayList<Long>();
		multiVariableDeclnVariable.clear();
		multVariableExpreCount.clear();
		boolean isMultipleDeclarationPresent = isMultipleDeclarationPerLinePresent(this);
		LOGGER.info("end : Multiple declaration in a line  >> isMultipleDeclarationPerLinePresent() ");
		return isMultipleDeclarationPresent;
	}

	/**
	 * Scans the given object's blocks: class-level variable statements and the variable statements
	 * directly inside each method's blocks are recorded. Declarations nested in loops, if
	 * statements or nested classes are not visited. The result is true when any start line was
	 * seen for a second declaration.
	 */
	public boolean isMultipleDeclarationPerLinePresent(
			ApexCodeObject apexCodeObject) {
		LOGGER.info("Rule : Multiple declaration in a line >> isMultipleDeclarationPerLinePresent() ");
		boolean isMultipleDeclarationPerLinePresent = false;
			if (null != getChildrenList()
					&& getChildrenList().size() > 0) {
				for (ApexCodeObject apexBlock : apexCodeObject.getChildrenList()) {
					if (null != apexBlock
							&& null != apexBlock.getChildrenList()
							&& apexBlock.getChildrenList().size() > 0) {
						for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
							if (ApexVariableStatement.class.isInstance(apexStmt)) {
								recordDeclarationLine(multiVariableDeclnVariable,
										apexStmt);
							} else if (ApexMethod.class.isInstance(apexStmt)) {
								for (ApexCodeObject apexMethods : apexStmt
										.getChildrenList()) {
									if ((null != apexMethods)
											&& (null != apexMethods.getChildrenList())
											&& apexMethods.getChildrenList().size() > 0) {
										for (ApexCodeObject apexStmts : apexMethods
												.getChildrenList()) {
											if (ApexVariableStatement.class
													.isInstance(apexStmts)) {
												recordDeclarationLine(
														multiVariableDeclnVariable,
														apexStmts);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			for (Long i : multVariableExpreCount) {
				
			}
			// The flag comes only from the list, which recordDeclarationLine fills.
			if(multVariableExpreCount.size()>0){
				isMultipleDeclarationPerLinePresent = true;
			}
		LOGGER.info("end : Max character in a line >> isMultipleDeclarationPerLinePresent() ");
		return isMultipleDeclarationPerLinePresent;
	}

	public void recordDeclarationLine(
			Map<ApexCodeObject, Long> declrnVariableNumber,
			ApexCodeObject currentCodeObject) {
		LOGGER.info("Rule : Max character in a line >> isMultipleDeclarationPerLinePresent() ");
		Long currentLineNumber = currentCodeObject.getStartPosition();
		if (null != declrnVariableNumber) {
			if (declrnVariableNumber.size() > 0) {
				for (Map.Entry<ApexCodeObject, Long> declrnVariableNumberEntry : declrnVariableNumber
						.entrySet()) {
					Long lineNumber = declrnVariableNumberEntry.getValue();
					if ((int) currentLineNumber.longValue() == (int) lineNumber.longValue()) {

						if (!multVariableExpreCount.contains(currentLineNumber)) {
							multVariableExpreCount.add(currentLineNumber);
						}
					}
				}
			}
		}
		multiVariableDeclnVariable.put(currentCodeObject,
				currentCodeObject.getStartPosition());
		LOGGER.info("end : Max character in a line >> isMultipleDeclarationPerLinePresent() ");
	}

	public List<Long> getMultVariableExpreCount() {
		return multVariableExpreCount;
	}

	/**
	 * True at the first class annotation judged to hard-code a URL; the class's own start line is
	 * passed along so it can be stored in hardCodedUrlStartPos.
	 */
	public boolean testIsUrlIsHardcodedInAnnotaion() {
		boolean isURLHardCoded = false;
		if (getApexAnnotationList() != null
				&& getApexAnnotationList().size() > 0) {
			for (ApexAnnotaion apexAnnotaionObj : getApexAnnotationList()) {
				if (apexAnnotaionObj != null) {
					if (isURLIsHardCodedInAnnotaion(apexAnnotaionObj,
							getStartPosition())) {
						isURLHardCoded = true;
						break;
					}
				}
			}
		}

		return isURLHardCoded;
	}

	private boolean isURLIsHardCodedInAnnotaion(ApexAnnotaion apexAnnotaion,
			Long startPos) {
		boolean isURLHardCoded = false;
		if (apexAnnotaion != null && apexAnnotaion.getName() != null
				&& apexAnnotaion.getKey() != null) {
			// Only a RestResource annotation, compared ignoring case, whose key trimmed equals
			// urlmapping ignoring case, is checked; its value counts as hard-coded when
			// ApexUtility.isSingleQuotePresent reports a single quote in it.
			if (Annotation.RESTRESOURCE.getValue().equalsIgnoreCase(
					apexAnnotaion.getName().getValue())) {
				if (StringUtils.equalsIgnoreCase(apexAnnotaion.getKey().trim(),
						"urlmapping")) {
					isURLHardCoded = isURLContainsStringLiteral(apexAnnotaion
							.getValue());
					this.hardCodedUrlStartPos = startPos;
				}

			}
		}
		return isURLHardCoded;
	}

	public boolean isURLContainsStringLiteral(String parameters) {
		boolean matches = false;
		// A blank value is never treated as a literal.
		if (StringUtils.isNotBlank(parameters)) {
			matches = ApexUtility.isSingleQuotePresent(parameters);
		}
		return matches;
	}

	public boolean checkSharingIsUsed() {
		boolean isSharingNotUsed = false;
		// Test classes and Schedulable or Batchable classes are exempt. Otherwise the result is
		// true, meaning a violation despite the method name, only when the recorded sharing equals
		// the ApexSharing.DEFAULT value ignoring case.
		if (!isTest && !isBatchableSchedulable()) {

			if (StringUtils.equalsIgnoreCase(getSharing(),
					ApexSharing.DEFAULT.getValue())
					&& !StringUtils.equalsIgnoreCase(getSharing(),
							ApexSharing.WITH.getValue())
					&& !StringUtils.equalsIgnoreCase(getSharing(),
							ApexSharing.WITHOUT.getValue())) {
				isSharingNotUsed = true;
			}
		}
		return isSharingNotUsed;
	}

	public boolean isBatchableClass() {
		boolean isBatchableClass = false;
		// implementsList stays null until an implements clause is added; such a class is not
		// batchable.
		if (implementsList != null) {
			for (String interfaceName : implementsList) {
				if (interfaceName != null) {
					interfaceName = interfaceName.toLowerCase();
					// The name is lower-cased and then matched ignoring case, so any spelling of
					// the BATCHABLE constant counts, and a class implementing only a Schedulable
					// interface is not batchable.
					if (StringUtils.containsIgnoreCase(interfaceName, ApexConstants.BATCHABLE)) {
						isBatchableClass = true;
						break;
					}
				}
			}
		}
		return isBatchableClass;
	}

	/**
	 * Uses the same interface test as the global-specifier rule, so the sharing rule exempts
	 * exactly the classes that rule treats as Schedulable or Batchable.
	 */
	private boolean isBatchableSchedulable() {
		boolean isSchedulableBatchable = false;
		if (getImplementsList() != null && getImplementsList().size() > 0) {
			if (getImplementsList().get(0) != "") {
				for (String interfaceName : getImplementsList()) {
					if (interfaceName != null) {
						interfaceName = interfaceName.toLowerCase();
						if (StringUtils.containsIgnoreCase(interfaceName,
								ApexConstants.SCHEDULABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.BATCHABLE)
								|| StringUtils.contains(interfaceName,
										ApexConstants.DATABASE_BATCHABLE)) {
							isSchedulableBatchable = true;
							break;
						}
					}
				}
			}
		}
		return isSchedulableBatchable;
	}

}
