/*
 * Static builders that turn JAXB model nodes into rule-engine facts for method calls, database
 * queries and operations, annotations, modifiers and conditions, plus helpers for base data types
 * and test flags. A statement's test flag comes from its immediate parent. A Method whose body has
 * annotations is checked for an ISTEST annotation, matched case-insensitively, and otherwise its
 * own test-method string is used; any other parent uses the class annotations. Line numbers arrive
 * as text and go through Long.valueOf, which throws NumberFormatException on null or non-numeric
 * input. Only createApexConditionaStatement stores its result in FactHolder; the other builders
 * return theirs.
 */
package com.qualavex.nova.trap.factextraction.helper;

import com.qualavex.nova.trap.factextraction.FactHolder;
import com.qualavex.nova.trap.jaxb.model.Annotation;
import com.qualavex.nova.trap.jaxb.model.ClassBody;
import com.qualavex.nova.trap.jaxb.model.ClassStatement;
import com.qualavex.nova.trap.jaxb.model.IfCondition;
import com.qualavex.nova.trap.jaxb.model.Method;
import com.qualavex.nova.trap.jaxb.model.MethodInvoke;
import com.qualavex.nova.trap.ruleengine.facts.ApexAnnotaion;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseExecuteStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseQueryStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethodInvocationStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexRHS;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.Modifiers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *Facts Extraction Helper class
 * @param <T>
 */
public class FactsExtractionHelper<T extends ApexCodeObject> {

    /**
     * Get the ApexRHS object
     *
     * @param lineNo
     * @param rhsValue
     * @param parameters
     * @return ApexRHS  the ApexRHS object
     */
    public static ApexRHS getApexRHS(final String lineNo, final String rhsValue, final String parameters) {
        final ApexRHS rhs = new ApexRHS();
        rhs.setStartPosition(Long.valueOf(lineNo));
        rhs.setText(rhsValue);
        return rhs;
    }

    /**
     * ApexMethodInvokeStmtObj
     *
     * @param metInvokeObj
     * @return ApexMethodInvokeStmtObj
     */
    public static ApexMethodInvocationStatement getApexMethodInvokeStmtObject(final MethodInvoke metInvokeObj) {
        ApexMethodInvocationStatement apexMethodInvokeObj = new ApexMethodInvocationStatement();
        apexMethodInvokeObj.setMethodName(metInvokeObj.getName());
        apexMethodInvokeObj.setStartPosition(Long.valueOf(metInvokeObj.getLineNo()));
        apexMethodInvokeObj.setParameters(metInvokeObj.getParameters());
        // The constant is the receiver, so a null method type simply gives false. The match is
        // exact and case-sensitive, so only "constructormethod" marks the call as creating a new
        // object.
        if (Constants.CONSTRUCTOREMETHOD.value.equals(metInvokeObj.getMethodType())) {
            apexMethodInvokeObj.setNewObjectCreation(true);
        }
        // Test status follows the invocation's immediate parent; with no parent the flag is not
        // set.
        setIsTest(apexMethodInvokeObj, metInvokeObj.getImmediateParentObjet());
        return apexMethodInvokeObj;
    }

    /**
     * Get ApexDBQueryStmtObj
     *
     * @param metInvokeObj
     * @return ApexDBQueryStmtObj
     */
    public static ApexDatabaseQueryStatement getApexDBQueryStmtObject(final MethodInvoke metInvokeObj) {
        final ApexDatabaseQueryStatement apexDBQueryStmt = new ApexDatabaseQueryStatement();
        // The query text comes from the invocation's parameters, not its name.
        apexDBQueryStmt.setDatabaseQuery(metInvokeObj.getParameters());
        apexDBQueryStmt.setStartPosition(Long.valueOf(metInvokeObj.getLineNo()));
        setIsTest(apexDBQueryStmt, metInvokeObj.getImmediateParentObjet());
        return apexDBQueryStmt;
    }

    /**
     * Get ApexDBExecuteStmtObj
     *
     * @param metInvokeObj
     * @return ApexDBExecuteStmtObj
     */
    public static ApexDatabaseExecuteStatement getApexDBExecuteStmtObject(final MethodInvoke metInvokeObj) {
        final ApexDatabaseExecuteStatement apexDBExecuteStmt = new ApexDatabaseExecuteStatement();
        // Here the invocation's name becomes the operation and its parameters become the object
        // name.
        apexDBExecuteStmt.setDatabaseOperation(metInvokeObj.getName());
        apexDBExecuteStmt.setObjectName(metInvokeObj.getParameters());
        apexDBExecuteStmt.setStartPosition(Long.valueOf(metInvokeObj.getLineNo()));
        setIsTest(apexDBExecuteStmt, metInvokeObj.getImmediateParentObjet());
        return apexDBExecuteStmt;
    }

    /**
     * Get the boolean if the class is test or not
     *
     * @param classAnnotaions
     * @return boolean the class if test class
     */
    public static boolean isTestClass(final List<Annotation> classAnnotaions) {
        // A null list gives false. The loop keeps going after a match, but the flag only changes
        // from false to true, so one ISTEST annotation anywhere is enough.
        boolean testClass = false;
        if (classAnnotaions != null) {
            for (Annotation annotaionObj : classAnnotaions) {
                // equalsIgnoreCase returns false for a null annotation name, so unnamed
                // annotations never count.
                if (com.qualavex.nova.trap.ruleengine.facts.Annotation.ISTEST.getValue().equalsIgnoreCase(annotaionObj.getName())) {
                    testClass = true;
                }
            }
        }
        return testClass;
    }

    /**
     * Strip the generic part from a data type, escaped or not
     *
     * @param dataType
     * @return String the base data type
     */
    public static String getDataType(final String dataType) {
        // A null input comes back as null, because StringUtils.contains is null-safe and the
        // branch is skipped.
        String type = dataType;
        // Handles both escaped and raw generics, for example List&lt;Account&gt; or List<Account>
        // both become List.
        if (StringUtils.contains(dataType, "&lt;") || StringUtils.contains(dataType, "<")) {
            String[] dataTypesList = type.split("&lt;");
            // A type starting with &lt; splits into fewer than two parts, so it falls through to
            // the raw < split.
            if (dataTypesList != null && dataTypesList.length > 1) {
                type = dataTypesList[0];
            } else {
                // Reached when the &lt; split yields fewer than two parts, as when the text has no
                // &lt; at all; for example "Map<String,List<Id>>" splits here to "Map".
                dataTypesList = type.split("<");
                if (dataTypesList != null && dataTypesList.length > 0) {
                    type = dataTypesList[0];
                }
            }
        }
        return type;
    }


    public static void setIsTest(final ApexStatement apexStatement, final ClassStatement immediateParentObj) {
        if (immediateParentObj != null) {
            // Every Method reaching here is also a ClassStatement, so it is tested first; any
            // other parent is cast to ClassBody and must be one.
            if (immediateParentObj instanceof Method) {
                if(((Method) immediateParentObj).getBody().getAnnotation() != null) {
                    // With annotations on the body, the cast selects the Method overload that
                    // scans them for ISTEST; getBody() must not return null.
                    setIsTest(apexStatement, (Method) immediateParentObj);
                }
                else {
                    // Without body annotations, the method's own flag string decides:
                    // Boolean.valueOf gives true only for "true" in any case, and false for null
                    // or anything else.
                    apexStatement.setTest(Boolean.valueOf(((Method) immediateParentObj).getIsTestMethod()));
                }
            } else if (immediateParentObj instanceof ClassStatement) {
                // Class parents take their flag from the class annotations, and get false when
                // there are none.
                apexStatement.setTest(isTestClass(((ClassBody) immediateParentObj).getAnnotation()));
            }
        }
    }


    public static void setIsTest(final ApexStatement apexStatement, final Method statementObj) {
        // A null or empty annotation list leaves the flag unchanged.
        if (statementObj.getBody().getAnnotation() != null) {
            // An ISTEST annotation anywhere in the list makes the result true; without one it is
            // false.
            for (Annotation annotaionObj : statementObj.getBody().getAnnotation()) {
                if (com.qualavex.nova.trap.ruleengine.facts.Annotation.ISTEST.getValue().equalsIgnoreCase(annotaionObj.getName())) {
                    apexStatement.setTest(true);
                    break;
                } else {
                    // For [A, ISTEST] the flag is set to false and then true; for [ISTEST, A] the
                    // break stops at true.
                    apexStatement.setTest(false);
                }
            }
        }
    }

    /**
     * Same ISTEST-anywhere rule as above, but it sets the method's test flag.
     */
    public static void setIsTest(final ApexMethod apexMethod, final Method method) {
        if (method.getBody().getAnnotation() != null) {
            for (Annotation annotaionObj : method.getBody().getAnnotation()) {
                if (com.qualavex.nova.trap.ruleengine.facts.Annotation.ISTEST.getValue().equalsIgnoreCase(annotaionObj.getName())) {
                    apexMethod.setTestMethod(true);
                    break;
                } else {
                    apexMethod.setTestMethod(false);
                }
            }
        }
    }

    /**
     * Add the modifiers
     *
     * @param modifierString
     * @param apexObject
     */
    public static void setModifiers(final String modifierString, final ApexCompilationUnit apexObject) {
        if (modifierString != null) {
            // Splits on commas with no trimming. "public,static" gives two entries in that order,
            // while "public, static" passes " static" with its space to Modifiers.getModifiers. A
            // null string leaves the unit's modifiers untouched.
            String[] modifierStringList = modifierString.split(",");
            List<Modifiers> modifierList = new ArrayList<>();
            for (String modifier : modifierStringList) {
                modifierList.add(Modifiers.getModifiers(modifier));
            }
            apexObject.setModifiersList(modifierList);
        }
    }


    /**
     * Get the annotation object
     *
     * @param annotationList
     * @return List<ApexAnnotaion> List of ApexAnnotation objects
     */
    public static List<ApexAnnotaion> getAnnotationList(final List<Annotation> annotationList) {
        // Never returns null: a null input gives an empty list and null entries are skipped, so
        // the result can be shorter than the input.
        List<ApexAnnotaion> apexAnnotaionList = new ArrayList<>();
        if (annotationList != null) {
            //Iterate through the loop and add the annotation object
            for (Annotation annotationObj : annotationList) {
                if (annotationObj != null) {
                    apexAnnotaionList.add(getApexAnnotation(annotationObj));
                }
            }
        }
        return apexAnnotaionList;
    }


    /**
     * Get the ApexAnnotation Object
     *
     * @param annotationObj
     * @return ApexAnnotaion
     */
    private static ApexAnnotaion getApexAnnotation(final Annotation annotationObj) {
        ApexAnnotaion apexAnnotation = new ApexAnnotaion();
        // The raw name is mapped through the rule-engine Annotation enum's lookup; keys and values
        // are passed through as given.
        apexAnnotation.setName(com.qualavex.nova.trap.ruleengine.facts.Annotation.getAnnotation(annotationObj.getName()));
        apexAnnotation.setKey(annotationObj.getKeys());
        apexAnnotation.setValue(annotationObj.getValues());
        // Unlike the statement builders, a missing line number is allowed here and simply leaves
        // the start position unset.
        if (annotationObj.getLineNo() != null) {
            apexAnnotation.setStartPosition(Long.valueOf(annotationObj.getLineNo()));
        }
        return apexAnnotation;
    }

    /**
     * Create the conditional statement object
     *
     * @param conditionalStmtObject
     */
    public static void createApexConditionaStatement(IfCondition conditionalStmtObject) {
        // Nothing is returned: the fact goes straight into the shared FactHolder list, tagged with
        // the file name and path of the parent object.
        final ApexConditionalStatement apexConditionalStmt = new ApexConditionalStatement();
        apexConditionalStmt.setCondition(conditionalStmtObject.getExpression());
        apexConditionalStmt.setStartPosition(Long.valueOf(conditionalStmtObject.getLineNo()));
        setIsTest(apexConditionalStmt, conditionalStmtObject.getImmediateParentObjet());
        // getParentObject() must be non-null here, while a null immediate parent only skips the
        // test flag.
        apexConditionalStmt.setParentName(conditionalStmtObject.getParentObject().getFileName());
        apexConditionalStmt.setDirectoryPath(conditionalStmtObject.getParentObject().getFilePath());
        FactHolder.addFactList(apexConditionalStmt);
    }
}
