/*
 * Holds, as public static String fields, the display text for a set of code-review rules: each
 * rule has a name and a description, many have a ruleset label, and four priority labels, P1 to
 * P4, sit among them. The class has no methods or instance state, so callers read the fields
 * directly through the class name. None of the fields is final, so an assignment to one from
 * anywhere changes the text that every later reader sees. Several rule names are shared by more
 * than one rule, so a name alone does not single out a rule; only the name paired with its
 * description does.
 */
package com.qualavex.nova.trap.ruleengine.drools;

/**
 * Each initializer is a string literal, and Java interns string literals, so fields with equal
 * text start out as the same String instance. For example, HARD_CODING_RULESET and BASIC_RULESET
 * both hold "Basic", so == between them is true until one of them is reassigned. Comparing with
 * equals does not depend on that.
 */
public class RulesDetail {

    public static String HARDCODINGRULENAME = "Hard Coding Fields";
    /**
     * The four priority labels, "P1" to "P4", are declared among the rule groups rather than
     * together. They differ only in their final digit, so ordinary String ordering sorts "P1"
     * before "P4".
     */
    public static String PRIORITY_P1 = "P1";
    public static String HARD_CODING_DESC = "Hard Coding of field names and values should be avoided";
    /**
     * "Basic" is also held by the multiple-exit-points, collections, hardcoded-URL and null-check
     * ruleset fields and by BASIC_RULESET. Grouping rules by ruleset text with equals puts all of
     * them together, and changing one field alone moves that rule into a group of its own.
     */
    public static String HARD_CODING_RULESET = "Basic";
    public static String EMPTYCATCH_RULENAME = "Empty Catch Block";
    public static String EMPTY_CATCH_DESC = "Avoid having empty catch blocks.";
    public static String EMPTY_CATCH_RULESET = "Empty Code";
    public static String USEDATABASEMETHOD = "Use Database Method";
    public static String PRIORITY_P2 = "P2";
    public static String USE_DATABASE_METHOD_DESC = "Use Database prefix before all database statements like insert/update/delete/undelete/upsert";
    public static String USE_DATABASE_METHOD_RULESET = "Database";
    /**
     * The name ends in a space, as do the multiple-exit-points, reassigning-parameters and
     * no-SOQL-in-loop names below. An equals check against the trimmed "Object creation in loop"
     * fails, so a lookup by this text must keep the space on both sides or strip it on both.
     */
    public static String OBJECTCREATIONINLOOP = "Object creation in loop ";
    public static String OBJECT_CREATION_IN_LOOP_DESC = "Avoid creating objects in a loop.";
    public static String OBJECT_CREATION_IN_LOOP_RULESET = "Design";
    public static String MULTIPLEEXITPOINTS = "Multiple Exit Points ";
    public static String MULTIPLE_EXIT_POINTS_DESC = "Multiple Exit points from a Single Method (eg: Multiple return statements in a single method) should be avoided.";
    public static String MULTIPLE_EXIT_POINTS_RULESET = "Basic";
    public static String PRIORITY_P3 = "P3";
    public static String INITIALIZECOLLECTIONS_RULENAME = "Initialize Collections";
    public static String INITIALIZECOLLECTIONS_RULESET = "Basic";
    public static String INITIALIZECOLLECTIONS_DESC = "All collections should be initialized";
    public static String REASSIGNINGPARAMETER_RULENAME = "Avoid Reassigning Parameters ";
    public static String REASSIGNINGPARAMETER_RULESET = "Design";
    public static String REASSIGNINGPARAMETER_DESC = "Reassigning values to parameters passed to Methods should be avoided";
    public static String PRIORITY_P4 = "P4";
    /**
     * The name and the description are identical text, and both have a leading and a trailing
     * space.
     */
    public static String AVOIDHARDCODEDURLS_RULENAME = " Avoid Hardcoded URLs ";
    public static String AVOIDHARDCODEDURLS_RULESET = "Basic";
    public static String AVOIDHARDCODEDURLS_DESC = " Avoid Hardcoded URLs ";
    public static String USEASSERT_RULENAME = "Use Assert";
    public static String USEASSERT_RULESET = "UnitTest";
    public static String USEASSERT_DESC = "Test methods should have Assert statements ";
    /**
     * The limit-keyword rule and the no-SOQL-in-loop rule below have no ruleset field in this
     * class.
     */
    public static String USE_LIMIT_API_RULENAME = "Use Limit keyword";
    public static String USE_LIMIT_API_DESC = "SOQL Queries are supposed to use limit keyword";
    public static String NOLOOP_IN_SQL_RULENAME = "No SOQL in loop ";
    public static String NOLOOP_IN_SQL_DESC = "Avoid SOQL or DML statements in loops ";
    public static String PRECEDE_NULL_CHECK_RULENAME = "Precede Null Check";
    public static String PRECEDE_NULL_CHECK_RULESET = "Basic";
    public static String PRECEDE_NULL_CHECK_DESC = "All Null checks should precede the IsEmpty check.";
    public static String STATIC_FINAL_VAR_IN_CAPS_RULENAME = "Use UppercaseStaticFinal";
    /**
     * "Naming" is declared once here. The naming-convention rules that follow, for class, trigger,
     * method and variable names, have no ruleset field of their own.
     */
    public static String NAMING_RULESET = "Naming";
    public static String STATIC_FINAL_VAR_IN_CAPS_DESC = "Static Final variable names should be in UpperCase";
    /**
     * This name shares the text "Use Uppercase" with TRIGGER_NAME_SRARTWITH_UPPERCASE_RULENAME, so
     * the class-name and trigger-name rules differ only in their descriptions. The two "Use
     * Lowercase" fields below, for method and variable names, work the same way.
     */
    public static String CLASS_NAME_SRARTWITH_UPPERCASE_RULENAME = "Use Uppercase";
    public static String CLASS_NAME_SRARTWITH_UPPERCASE_DESC = "Class names should begin with UpperCase";
    public static String TRIGGER_NAME_SRARTWITH_UPPERCASE_RULENAME = "Use Uppercase";
    public static String TRIGGER_NAME_SRARTWITH_UPPERCASE_DESC = "Trigger names should begin with Upper case.";
    public static String METHOD_NAME_SRARTWITH_LOWERCASE_RULENAME = "Use Lowercase";
    public static String METHOD_NAME_SRARTWITH_LOWERCASE_DESC = "Method names should begin with LowerCase";
    public static String VARIABLE_NAME_SRARTWITH_LOWERCASE_RULENAME = "Use Lowercase";
    public static String VARIABLE_NAME_SRARTWITH_LOWERCASE_DESC = "Variables names should begin with LowerCase";
    public static String METHOD_INSTANCE_VAR_SHUD_BE_PRIVATE_RULENAME = "Declare Private";
    public static String METHOD_INSTANCE_VAR_SHUD_BE_PRIVATE_DESC = "Instance Variables should be declared Private";
    /**
     * This is a general "Basic" label with the same text as the per-rule Basic ruleset fields
     * above.
     */
    public static String BASIC_RULESET = "Basic";
    /**
     * The name and the description put typographic quote characters, not ASCII quotes, around the
     * equals sign. The source must be compiled with an encoding that keeps them, and any output of
     * this text must carry non-ASCII characters; the static-resource description further down has
     * the same kind of quotes.
     */
    public static String ASSIGNMENT_USED_CONDITION_RULENAME = "Avoid assignments (“=”) inside if and while conditions";
    public static String ASSIGNMENT_USED_CONDITION_DESC = "Avoid assignments (“=”) inside if and while conditions.";
    public static String INITIALISE_LOCAL_VAR_RULENAME = "Initialise Local Variables";
    public static String INITIALISE_LOCAL_VAR_DESC = "Initialise all local variables of a Method ";
    public static String INITIALISE_TRIGGER_LOCAL_VAR_DESC = "Initialise all local variables of a Trigger";
    /**
     * Three rules, for static methods, static variables and static blocks, share the name
     * "Minimize Statics". For this one the description only repeats the name, while the other two
     * say which kind of static they mean.
     */
    public static String MINIMIZE_STATICS_METHODS_RULENAME = "Minimize Statics";
    public static String MINIMIZE_STATICS_METHODS_DESC = "Minimize Statics";
    /**
     * DESING_RULESET holds "Design", the same text as OBJECT_CREATION_IN_LOOP_RULESET and
     * REASSIGNINGPARAMETER_RULESET.
     */
    public static String DESING_RULESET = "Design";
    public static String MINIMIZE_STATICS_VARIABLES_RULENAME = "Minimize Statics";
    public static String MINIMIZE_STATICS_VARIABLES_DESC = "Minimize static variables";
    public static String MINIMIZE_STATIC_BLOCKS_RULENAME = "Minimize Statics";
    public static String MINIMIZE_STATIC_BLOCKS_DESC = "Minimize static Blocks";
    /**
     * Both test-class rules use the name "Use proper Test Class signature". Only the descriptions
     * separate the name-suffix rule from the full-signature rule, which also requires the
     * annotation and the private modifier.
     */
    public static String TEST_CLS_NAMEENDSWITH_TEST_RULENAME = "Use proper Test Class signature";
    public static String TEST_CLS_NAMEENDSWITH_TEST_DESC = "All test class names should end with Test";
    public static String TEST_CLS_SIGN_RULENAME = "Use proper Test Class signature";
    public static String TEST_CLS_SIGN_DESC = "Test class should have @isTest annotation,private access modifier and name ends with Test";
    public static String AVOID_NESTED_LOOPS_RULENAME = "Avoid three or more nested loops";
    public static String AVOID_NESTED_LOOPS_DESC = "Avoid three or more nested loops";
    public static String AVOID_FINALLY_WITHOUT_CATCH_RULENAME = "Avoid Finally block without Catch block";
    public static String AVOID_FINALLY_WITHOUT_CATCH_DESC = "Avoid Finally block without Catch block";
    public static String FINISH_ELSEIF_WITH_ELSE_RULENAME = "Finish if-else if block with else condition";
    public static String FINISH_ELSEIF_WITH_ELSE_DESC = "Finish if-else if block with else condition ";
    public static String AVOID_SOQL_DML_INSIDE_CONSTRUCTOR_RULENAME = "Avoid SOQL/DML in Constructors";
    public static String AVOID_SOQL_DML_INSIDE_CONSTRUCTOR_DESC = "Avoid using SOQL/DML statements inside Constructors ";
    public static String AVOID_USING_EQUALS_OPER_RULENAME = "Avoid using == for comparison";
    public static String AVOID_USING_EQUALS_OPER_DESC = "Avoid using '==' for comparison. Instead use 'equals' or 'equalsIgnoreCase'";
    /**
     * The unused method variables rule and the unused trigger variables rule below share this
     * name, and the descriptions are what tell them apart.
     */
    public static String AVOID_UN_USED_METHOD_VAR_RULENAME = "Avoid unused method/trigger variables";
    public static String AVOID_UN_USED_METHOD_VAR_DESC = "Avoid Unused Method Variables";
    public static String AVOID_UN_USED_TRIGGER_VAR_RULENAME = "Avoid unused method/trigger variables";
    public static String AVOID_UN_USED_TRIGGER_VAR_DESC = "Avoid Unused trigger Variables";
    public static String NO_TEST_METHOD_IN_UTILCLASS_RULENAME = "No Test method for utility Class";
    public static String NO_TEST_METHOD_IN_UTILCLASS_DESC = "No test method required for Utility Classes";
    public static String ASSIGN_GLOBAL_ACCESS_MODIFIER_RULENAME = "Assign Global access specifier";
    public static String ASSIGN_GLOBAL_ACCESS_MODIFIER_DESC = "Assign Global access specifier for all WebServices, Batchable and Schedulable Classes";
    public static String VARIABLE_OVERRIDDEN_WITHIN_CLASS_RULENAME = "Avoid overriding Variable names";
    public static String VARIABLE_OVERRIDDEN_WITHIN_CLASS_DESC = "Avoid overriding variable names within the same Class";
    public static String DOCUMENTATION_REQUIRED_RULENAME = "Required Documentation";
    public static String DOCUMENTATION_REQUIRED_DESC = "Documentation comments need to be provided for Classes, Triggers and Methods";
    public static String AVOID_UN_USED_METHODS_RULENAME = "Avoid unused methods";
    public static String AVOID_UN_USED_METHODS_DESC = "Avoid Unused Methods";
    /**
     * The limits 2000, 200 and 30 in this and the following line-count texts exist only as words
     * inside the strings. No numeric field here holds them, so changing a limit means editing the
     * name and the description together.
     */
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_CLASS_RULENAME = "Avoid exceeding 2000 lines per Class";
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_CLASS_DESC = "Avoid exceeding 2000 lines per Class ";
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_TRIGGER_RULENAME = "Avoid exceeding 200 lines per Trigger";
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_TRIGGER_DESC = "Avoid exceeding 200 lines per Trigger ";
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_METHOD_RULENAME = "Avoid exceeding 30 lines per method";
    public static String AVOID_EXCEEDING_EXPECTED_LINES_PER_METHOD_DESC = "Avoid exceeding 30 lines per method ";
    public static String AVOID_SOQL_DML_INSIDE_TRIGGER_RULENAME = "Avoid SOQL/DML in Trigger";
    public static String AVOID_SOQL_DML_INSIDE_TRIGGER_DESC = "Avoid using SOQL/DML statements inside Trigger ";
    public static String AVOID_IFLOOP_WITHOUT_CURLY_BRACE_RULENAME = "Use Curly Braces";
    public static String AVOID_IFLOOP_WITHOUT_CURLY_BRACE_DESC = "Avoid using if and loop statements without curly braces";
    public static String AVOID_EMPTY_CONSTRUCTOR_RULENAME = "Avoid empty constructors";
    public static String AVOID_EMPTY_CONSTRUCTOR_DESC = "Constructors should contain some statements and should not be empty. Ignore System.debug() statements";
    public static String TRIGGER_SHOULD_INCLUDE_TRYCATCH_RULENAME = "Triggers Should Include Try/Catch blocks";
    public static String TRIGGER_SHOULD_INCLUDE_TRYCATCH_DESC = "Triggers Should Include Try/Catch blocks";
    public static String PUBLIC_METHOD_SHOULD_INCLUDE_TRYCATCH_RULENAME = "Public methods should include Try/Catch blocks";
    public static String PUBLIC_METHOD_SHOULD_INCLUDE_TRYCATCH_DESC = "Public methods should include Try/Catch blocks";
    public static String TEST_METHOD_SHOULD_INCLUDE_SYSTEMRUNAS_RULENAME = "Test Methods should Use System.RunAs()";
    public static String TEST_METHOD_SHOULD_INCLUDE_SYSTEMRUNAS_DESC = "Test Methods should Use System.RunAs()";
    /**
     * Neither the name nor the description gives a number for the minimum length. The
     * parameter-count texts below also say "max" without a number.
     */
    public static String MINIMUM_VARIABLE_LENGTH_RULENAME = "Minimum variable length";
    public static String MINIMUM_VARIABLE_LENGTH_DESC = "Variable name should have min.length";
    /**
     * This name and description are the same as the EXCESSIVE_PARAMETER_FOR_METHOD pair further
     * down, so the two pairs cannot be told apart by their text at all.
     */
    public static String EXCESSIVE_PARAMETER_LIST_RULENAME = "Max Parameters";
    public static String EXCESSIVE_PARAMETER_LIST_DESC = "Method declarations should not have max parameters";
    public static String HARD_CODING_ID_RULENAME = "Avoid hardcoded Ids";
    public static String HARD_CODING_ID_DESC = "Handle type IDs, record type IDs, etc. via lookup instead of hard coding IDs";
    public static String APEX_PROPERTY_NOT_USED_RULENAME = "Use Apex Properties";
    public static String APEX_PROPERTY_NOT_USED_DESC = "Apex Class Properties may be used instead of getter/setter methods";
    /**
     * This is the only field holding "Optimization".
     */
    public static String OPTIMIZATION_RULESET = "Optimization";
    public static String DEBUG_STATEMENT_RULENAME = "No System.debug statements";
    public static String DEBUG_STATEMENT_DESC = "Remove System.debug() statements";
    public static String MULTIPLE_DECLARATION_STATEMENT_RULENAME = "One Declaration per line";
    public static String MULTIPLE_DECLARATION_STATEMENT_DESC = "Multiple variable declarations on a single line should be avoided";
    public static String EXCESSIVE_PARAMETER_FOR_METHOD_RULENAME = "Max Parameters";
    public static String EXCESSIVE_PARAMETER_FOR_METHOD_DESC = "Method declarations should not have max parameters";
    public static String AVOID_MAX_CHARACTERS_PER_LINE_RULENAME = "Avoid max characters per line";
    public static String AVOID_MAX_CHARACTERS_PER_LINE_DESC = "Limit line length to max characters.";
    public static String ITERATE_QUERY_IN_FOR_LOOP_RULENAME = "Iterate query in for-each loop";
    public static String ITERATE_QUERY_IN_FOR_LOOP_DESC = "Instead of storing a query in a list and iterating through that list in for each loop, Iterate directly over query in for each loop.";
    /**
     * From here on several rule-name fields drop the _RULENAME suffix. Each still pairs with the
     * field declared right after it, whose name ends in _DESC but need not repeat the rest of the
     * rule-name field's name; AVOID_COMPARING_BOOLEAN_VARIABLES, for example, pairs with
     * AVOID_CHECKING_FOR_BOOLEAN_CONDITION_ON_BOOLEAN_VARIABLES_DESC.
     */
    public static String USE_PROPER_NAMING_CONVENTION_FOR_GETTER_AND_SETTER_METHODS = "Use proper naming convention for getter and setter methods";
    public static String USE_PROPER_NAMING_CONVENTION_FOR_GETTER_AND_SETTER_DESC = "Getter and setter methods of class variables should use the naming convention of get/set followed by the variable name, with the first letter of the name capitalized";
    public static String TEST_CLASS_INSTANCE_VARIABLES_SHOULD_BE_PRIVATE_AND_STATIC = "Test Class instance variables should be private and static";
    public static String TEST_CLASS_INSTANCE_VARIABLES_SHOULD_BE_PRIVATE_AND_STATIC_DESC = "Test Class instance variables should be private and static";
    public static String AVOID_COMPARING_BOOLEAN_VARIABLES = "Avoid comparing boolean variables";
    public static String AVOID_CHECKING_FOR_BOOLEAN_CONDITION_ON_BOOLEAN_VARIABLES_DESC = "Avoid checking for boolean condition on boolean variables";
    public static String USE_ISBLANK_RULENAME = "Use isBlank()";
    public static String USE_ISBLANK_DESC = "Use isBlank() method on the string instead of comparing with null and/or  empty string. isBlank() method checks for both the options.";
    public static String AVOID_MULTIPLE_DML_STMT_IN_TEST_METHODS_RULENAME = "Test methods should avoid multiple same DML statements";
    public static String AVOID_MULTIPLE_DML_STMT_IN_TEST_METHODS_DESC = "Avoid using same DML statements multiple times in test methods";

    public static String AVOID_LOOP_ONLY_ADD_COLL_RULENAME = "Avoid for loop to just add elements to collection";
    public static String AVOID_LOOP_ONLY_ADD_COLL_DESC = "Do not use the for loop for just adding elements in to collection.Instead use addAll() method of list or set";

    public static String AVOID_DESCRIBE_CALL_IN_LOOP_RULENAME = "Avoid Describe calls inside for loop";
    public static String AVOID_DESCRIBE_CALL_IN_LOOP_DESC = "Schema describe method calls should not be inside for loop";

    public static String TRIGGER_SHUD_SUPPORT_BULK_OPER_RULENAME = "Triggers should support bulk operations";
    public static String TRIGGER_SHUD_SUPPORT_BULK_OPER_DESC = "Triggers must be written to support bulk operations";

    public static String PRIVATE_METHODS_SHOULD_NOT_CATCH_GENERIC_EXCEPTIONS = "Private methods should not catch generic exceptions";
    public static String PRIVATE_METHODS_SHOULD_NOT_CATCH_GENERIC_EXCEPTIONS_DESC = "Private methods should not catch generic exceptions";
    
    /**
     * The name has two spaces before "should", and the paired description starts with a space.
     * Exact matching against either text must keep that spacing and not trim or collapse it.
     */
    public static String ASSERT_STATEMENTS_SHOULD_BE_AFTER_TEST_STOPTEST = "Assert statements  should be after Test.stopTest()";
    public static String ASSERT_STATEMENTS_FOR_ASYNC_CALLS_LIKE_BATCH_CLASSES_SCHEDULER_SHOULD_BE_AFTER_THE_TEST_STOPTEST_DESC = " Assert statements for async calls like batch classes, scheduler should be after the Test.stopTest()";
    
    public static String TEST_CLASS_USES_UTIL_CLASS_RULENAME = "Test Classes should use Test Data Creation Utility Class";
    public static String TEST_CLASS_USES_UTIL_CLASS_DESC = "All test data creation should happen in one Utility class and test classes should access the data from this utility class";

    public static String VF_PAGE_USES_STATIC_RESOURCE_RULENAME = "VF Page should use static resource";
    public static String VF_PAGE_USES_STATIC_RESOURCE_DESC = "Place images, and other “static” resources into a static resource and access it from the page";
    
    public static String ALL_TEST_DATA_SHOULD_BE_CREATED_BEFORE_TEST_STARTTEST = "Test data creation should be before Test.startTest()";
    public static String ALL_TEST_DATA_SHOULD_BE_CREATED_BEFORE_TEST_STARTTEST_DESC = "All test data should be created before Test.startTest()";

    public static String VF_PAGE_WITH_NO_ASCII_CHAR_RULENAME = "No ASCII Characters and br tags in VF Page";
    /**
     * The text holds literal "&nbsp;" and "<br>" markup. Any HTML or XML output of this
     * description needs escaping so these are not rendered as markup.
     */
    public static String VF_PAGE_WITH_NO_ASCII_CHAR_DESC = "ASCII characters like &nbsp; , <br> tags should not be present in VF Pages.";

    public static String VF_PAGE_AVOID_HARDCODING_RULENAME = "Avoid Hardcoding in VF Page";
    public static String VF_PAGE_AVOID_HARDCODING_DESC = "Use System/Custom label collection  for UI labels,prompts,button labels, error messages etc instead of hardcoding";

    public static String VF_PAGE_UNIQ_ID_RULENAME = "VF Page tags should have unique ID";
    public static String VF_PAGE_UNIQ_ID_DESC = "VisualForce tags should have ID attribute and it should be unique";
    
    /**
     * The name and the description are both descriptive text, and neither one names a ruleset; no
     * ruleset field is declared for this rule.
     */
    public static String USE_CONSTANT_FIRST_WHILE_COMPARING = "Use constant first while comparing";
    public static String USE_CONSTANT_FIRST_WHILE_COMPARING_DESC = "In If statements, when comparing against a constant, put it first to avoid null pointer exception";
    
    public static String AVOID_INSERTING_USER_IN_SYSRUNAS_RULENAME = "Avoid inserting the user if it is used only for System.runAs()";
    public static String AVOID_INSERTING_USER_IN_SYSRUNAS_DESC = "Do not insert the user if it is used only for System.runAs()";
    
    /**
     * The name ends in a space, so an exact match needs "Apex Class Sharing Context " with the
     * space included.
     */
    public static String CLASS_SHARING_RULENAME = "Apex Class Sharing Context ";
    public static String CLASS_SHARING_DESC = "Apex class should be defined to run on a particular context which can be either with sharing (User Context) or without sharing (System Context)";
    
}
