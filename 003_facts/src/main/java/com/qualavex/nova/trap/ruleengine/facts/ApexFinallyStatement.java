/*
 * Marks a finally block in the statement tree, adding no members.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexFinallyStatement extends ApexStatement {

}
