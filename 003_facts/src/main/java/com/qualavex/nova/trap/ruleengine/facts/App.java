/*
 * Prints a fixed greeting to standard output and does nothing else.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class App {
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
