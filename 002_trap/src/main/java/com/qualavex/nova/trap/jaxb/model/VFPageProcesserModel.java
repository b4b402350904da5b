/*
 * Holds the violations found in one Visualforce page together with the folder and file name they
 * belong to; every field stays null until set, and the list is stored as passed rather than
 * copied.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.violation.jaxb.model.Violation;

import java.util.List;

/**
 * The violations of one Visualforce page, with the page's folder and file name.
 */
public class VFPageProcesserModel {

	private String dirName;
	private String fileName;
	private List<Violation> violationsList;

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public List<Violation> getViolationsList() {
		return violationsList;
	}

	public void setViolationsList(List<Violation> violationsList) {
		this.violationsList = violationsList;
	}
}
