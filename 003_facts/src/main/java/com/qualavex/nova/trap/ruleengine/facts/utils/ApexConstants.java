/*
 * Holds shared string constants for matching Apex source text: a separator, batch and schedule
 * entry points and interface names, test markers, element kinds and accessor prefixes.
 */
package com.qualavex.nova.trap.ruleengine.facts.utils;

/**
 * this is general apex constant
 *
 */
public class ApexConstants {
    public static final String COMMA = ",";
    public static final String MULTI_LINE_COMMENTS_SAPERATOR = "-";

    public static final String GLOBAL = "global";
    public static final String START = "start";
    public static final String EXECUTE = "execute";
    public static final String FINISH = "finish";

    public static final String BATCHABLE = "batchable";
    public static final String SCHEDULABLE = "schedulable";
    /**
     * The dotted name is stored in lowercase, so it equals "Database.Batchable" only under a
     * case-insensitive comparison.
     */
    public static final String DATABASE_BATCHABLE = "database.batchable";
    /**
     * Unlike most entries here, TEST, EXECEPTION, TEST_STOPTEST and TEST_STARTTEST keep capital
     * letters, so a case-sensitive comparison against lowercased text never matches them.
     */
    public static final String TEST = "Test";
    public static final String DATABASE = "database";

    public static final String VARIABLE = "variable";
    public static final String ASSIGNMENT = "assignment";
    public static final String EXPRESSION = "expression";

    public static final String GET = "get";
    public static final String SET = "set";
    public static final String IS = "is";

    public static final String TEST_STOPTEST = "Test.stopTest";
    public static final String DML_EXECUTE_STATEMENT = "lib.dml.Database.executebatch";

    public static final String EXECEPTION = "Exception";
    public static final String TEST_STARTTEST = "Test.startTest";

}
