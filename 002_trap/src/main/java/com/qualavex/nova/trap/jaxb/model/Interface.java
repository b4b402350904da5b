/*
 * An empty class with no fields, methods or XML bindings.
 */
package com.qualavex.nova.trap.jaxb.model;

public class Interface {
}
