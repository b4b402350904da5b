/*
 * Maps each modifier keyword to a constant holding its lowercase text; getModifiers converts a
 * string back to a constant by scanning values() in declaration order with a case-insensitive
 * match, returning null for null or unmatched text.
 */
package com.qualavex.nova.trap.ruleengine.facts;

/**
 * This is Enum with all the Modifiers
 */
public enum Modifiers {
    GLOBAL ("global"),
    PUBLIC ("public"),
    PROTECTED ("protected"),
    PRIVATE ("private"),
    VIRTUAL ("virtual"),
    ABSTRACT ("abstract"),
    WITHSHARING ("withsharing"),
    WITHOUTSHARING ("withoutsharing"),
    STATIC ("static"),
    FINAL ("final"),
    NATIVE ("native"),
    SYNCHRONISED ("synchronized"),
    TRANSIENT ("transient"),
    VOLATILE ("volatile"),
    OVERRIDE ("override"),
    STRICTFP ("strictfp"),
    WEBSERVICE ("webservice");

    private String value;

    Modifiers(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Example: "Public" matches PUBLIC, but "with sharing" with its space matches nothing, because
     * the stored text is "withsharing".
     */
    public static Modifiers getModifiers(String text) {
        if (text != null) {
            for (Modifiers b : Modifiers.values()) {
                if (text.equalsIgnoreCase(b.value)) {
                    return b;
                }
            }
        }
        return null;
    }
}
