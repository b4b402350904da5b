/*
 * Known Apex data types, each paired with its lower-case spelling.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public enum DataTypes {

    ARRAY("array"),
    INTEGER("integer"), 
	LONG("long"),
	DOUBLE("double"),
	DECIMAL("decimal"),
	STRING("string"),
	DATE("date"),
	DATETIME("datetime"),
	TIME("time"),
	ID("id"),	
	BOOLEAN("boolean"),
	OBJECT("object"),
	LIST("list"),
	SET("set"),
	MAP("map"),
	BLOB("blob"),
	ANYTYPE("anytype"),
	CURRENCY("currency"),
	NULL("null"),
	VOID("void"),
	PAGEREFERENCE("pagereference");

    private String value;    

    private DataTypes(String value) {
	this.value = value;
    }

    /**
     * Matches the text against those spellings ignoring case, so String gives STRING; null or
     * unmatched text returns null rather than throwing.
     */
    public static DataTypes getDataTypes(String text) {
	if (text != null) {
	    for (DataTypes b : DataTypes.values()) {
		if (text.equalsIgnoreCase(b.value)) {
		    return b;
		}
	    }
	}
	return null;
    }
    
}
