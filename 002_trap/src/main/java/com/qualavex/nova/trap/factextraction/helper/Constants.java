/*
 * Lowercase method-type tags held in the public value field; the helper compares
 * CONSTRUCTOREMETHOD's value with an invocation's method type.
 */
package com.qualavex.nova.trap.factextraction.helper;

/**
 * Constants enum to hold the value.
 */
public enum Constants {

    VALUE("value"), CONSTRUCTOREMETHOD("constructormethod"), NEWOBJECT("newobject"), SOQLMETHOD("soqlmethod"),
    NORMALMETHOD("normalmethod"), PAGEREFERENCE("pagereference");
    public String value;

    Constants(String text) {
        this.value = text;
    }


}
