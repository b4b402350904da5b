package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexIteratorStatement;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The iterator of a for-each loop, "for (types name : on)"; name and lineno are inherited.
 *
 *<pre>
 <!CDATA[
   <Iterator name="a" types="Account" on="accs" lineno="18"/>
 ]]> </pre>
 */
public class Iterator extends Body implements Facts {

	private String type;
	private String on;

	public String getType() {
		return type;
	}

	/**
	 * The XML attribute is "types" though the property is "type"; changing this name stops
	 * existing stac XML from filling the field.
	 */
	@XmlAttribute(name = "types")
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * returns the iterated collection or query
	 */
	public String getOn() {
		return on;
	}

	@XmlAttribute
	public void setOn(String on) {
		this.on = on;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ApexIteratorStatement accept(FactVisitor factVisitor) {
		// The visitor builds the iterator fact; this element only passes itself so the Iterator
		// overload is chosen.
		return factVisitor.visitIteratorStatement(this);
	}
}
