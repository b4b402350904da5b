/*
 * Classifies an element as a value, variable, expression or void; getTypes finds the constant
 * whose text equals its argument ignoring case, for example "VOID" gives VOID, and returns null
 * otherwise.
 */
package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Enum with types
 */
public enum Types {
    VALUE ("value"),
    VARIABLE("variable"),
    EXPRESSION("expression"),
    VOID("void");

    private String value;

    Types(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static Types getTypes(String text) {
        if (text != null) {
            for (Types b : Types.values()) {
                if (text.equalsIgnoreCase(b.value)) {
                    return b;
                }
            }
        }
        return null;
    }
}
