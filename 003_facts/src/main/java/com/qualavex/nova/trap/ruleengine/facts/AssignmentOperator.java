/*
 * Pairs each plain or compound assignment operator with its source symbol, returned by getValue.
 * There is no lookup from symbol text.
 */
package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Enum with the assignment operators
 */
public enum AssignmentOperator {
    ASSIGN("="),
    PLUS_ASSIGN("+="),
    MINUS_ASSIGN("-="),
    MULTIPLY_ASSIGN("*="),
    DIVIDE_ASSIGN("/=");

    private String value;

    AssignmentOperator(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
