/*
 * Names the four levels at which a variable can be declared, each tagged with a short keyword;
 * getScope maps a keyword back to its constant case-insensitively and returns null for null or
 * unknown text.
 */
package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Enum with all the variable scope
 */
public enum Scope {
    CLASSLEVEL ("classvar"),
    INSTANCELEVEL ("instancevar"),
    METHODLEVEL ("methodvar"),
    BLOCKLEVEL ("blockvar");

    private String value;

    Scope(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static Scope getScope(String text) {
        if (text != null) {
            for (Scope b : Scope.values()) {
                if (text.equalsIgnoreCase(b.value)) {
                    return b;
                }
            }
        }
        return null;
    }
}
