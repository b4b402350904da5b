package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Enum with the comparison operators of a condition
 */
public enum ConditionalOperator {
    EQUALS("=="),
    EXACT_EQUALS("==="),
    NOT_EQUALS("!="),
    EXACT_NOT_EQUALS("!=="),
    LESS_THAN("<"),
    GREATER_THAN(">"),
    LESS_THAN_OR_EQUALS("<="),
    GREATER_THAN_OR_EQUALS(">=");

    private String value;

    ConditionalOperator(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the constant whose symbol equals the input. Null input and unknown text both give
     * null.
     */
    public static ConditionalOperator getConditionalOperator(String text) {
        if (text != null) {
            // Matching is exact, not by prefix, so the order of the constants does not matter.
            for (ConditionalOperator b : ConditionalOperator.values()) {
                // Surrounding spaces are ignored: " == " gives EQUALS, while "===" gives
                // EXACT_EQUALS.
                if (text.trim().equals(b.value)) {
                    return b;
                }
            }
        }
        return null;
    }
}
