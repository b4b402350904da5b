package com.qualavex.nova.trap.ruleengine.facts;

/**
 * These are the methods which are used to check the govern limits
 */
public enum GovernLimitCalls {
    /**
     * Values are lowercase and include the call parentheses, so comparisons against them need
     * lowercased text written with "()".
     */
    GETDESCRIBE ("getdescribe()"),
    GETPICKLISTVALUES ("getpicklistvalues()"),
    GETCHILDRELASHIONSHIP ("getchildrelationships()"),
    GETRECORDINFO ("getrecordtypeinfos()"),
    GETRECORDTYPEINFOSBYNAME ("getrecordtypeinfosbyname()"),
    /**
     * Unlike the calls above, these entries carry no parentheses and name bare tokens.
     */
    FIELDS ("fields"),
    SCHEMA ("schema");

    private String value;

    GovernLimitCalls (String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }
}
