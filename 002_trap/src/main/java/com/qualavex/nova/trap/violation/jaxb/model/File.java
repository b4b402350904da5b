/*
 * JAXB-mapped element describing one source file in a report. The violation report fills only name
 * and the violation list. The remaining fields hold complexity totals, CCN figures and Method
 * entries. Annotations sit on the setters, so JAXB binds each property through its getter and
 * setter pair. Fields left null produce no attribute or element in the output.
 */
package com.qualavex.nova.trap.violation.jaxb.model;

import com.qualavex.nova.trap.ccn.jaxb.model.Method;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * This class is an external representation class for file containing violations. 
 *
 * 
 */
public class File {

	private String name;
	private List<Violation> violation;
	/**
	 * Counts and CCN values are held as strings and written verbatim as the totalmethods, avgccn
	 * and totalccn attributes.
	 */
	private String totalMethods;
	private String avgCCN;
	private String totalCCN;
	/**
	 * Each entry becomes a repeated method child element, in list order.
	 */
	private List<Method> method;

	
	public File() {
		
	}
	
	public String getName() {
		return name;
	}

	
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public List<Violation> getViolation() {
		return violation;
	}

	
	@XmlElement
	public void setViolation(List<Violation> violation) {
		this.violation = violation;
	}
	
	public String getTotalMethods() {
		return totalMethods;
	}

	@XmlAttribute(name="totalmethods")
	public void setTotalMethods(String totalMethods) {
		this.totalMethods = totalMethods;
	}

	public String getAvgCCN() {
		return avgCCN;
	}

	@XmlAttribute(name="avgccn")
	public void setAvgCCN(String avgCCN) {
		this.avgCCN = avgCCN;
	}

	public String getTotalCCN() {
		return totalCCN;
	}

	@XmlAttribute(name="totalccn")
	public void setTotalCCN(String totalCCN) {
		this.totalCCN = totalCCN;
	}

	public List<Method> getMethod() {
		return method;
	}

	@XmlElement
	public void setMethod(List<Method> method) {
		this.method = method;
	}


	
	
}
