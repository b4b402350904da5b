package com.qualavex.nova.trap.ruleengine.facts;

/**
 * Enum with the infix operators joining two operands
 */
public enum InfixOperator {
    PLUS("+"),
    MINUS("-"),
    MULTIPLY("*"),
    DIVIDE("/"),
    AND("&&"),
    OR("||");

    /**
     * The operator as written in source; AND and OR hold "&&" and "||".
     */
    private String value;

    InfixOperator(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
