/*
 * Holds four comment-related attributes of an XML element as raw strings, read from the attributes
 * single, multi, empty and singlebrace. It has no accept method and does not implement Facts, so
 * it takes no part in the visitor walk.
 */
package com.qualavex.nova.trap.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

public class Comments {
	String singleLineComments;
	String multiLineComments;
	String empty;
	String singleBrace;

	public String getSingleLineComments() {
		return singleLineComments;
	}

	@XmlAttribute(name = "single")
	public void setSingleLineComments(String singleLineComments) {
		this.singleLineComments = singleLineComments;
	}

	public String getMultiLineComments() {
		return multiLineComments;
	}

	@XmlAttribute(name = "multi")
	public void setMultiLineComments(String multiLineComments) {
		this.multiLineComments = multiLineComments;
	}

	public String getEmpty() {
		return empty;
	}

	@XmlAttribute
	public void setEmpty(String empty) {
		this.empty = empty;
	}

	public String getSingleBrace() {
		return singleBrace;
	}

	@XmlAttribute(name = "singlebrace")
	public void setSingleBrace(String singleBrace) {
		this.singleBrace = singleBrace;
	}

}
