/*
 * Keeps one process-wide list of facts, created on the first add. getFactList returns that live
 * list, or null before any add; after clearFactList it returns an empty list instead.
 */
package com.qualavex.nova.trap.factextraction;

import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;

import java.util.ArrayList;
import java.util.List;

/**
 *This class is to hold factList
 */
public class FactHolder {
    private static List factList = null;

    public static List getFactList() {
        return factList;
    }

    public static void addFactList(ApexCodeObject apexCodeObject) {
        if (factList == null) {
            factList = new ArrayList();
        }
        factList.add(apexCodeObject);
    }

    public static void clearFactList() {
        if(factList != null) {
            factList.clear();
        }
    }
}
