package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.ruleengine.facts.VFPage;

import java.util.List;

/**
 * One parsed Visualforce page: its path and the tags that were matched to its lines.
 */
public class VFParsedPages {

	private String fileName;
	/**
	 * Null until set; the getter and setter pass this same list, with no copy.
	 */
	private List<VFPage> attributes;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public List<VFPage> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<VFPage> attributes) {
		this.attributes = attributes;
	}
}
