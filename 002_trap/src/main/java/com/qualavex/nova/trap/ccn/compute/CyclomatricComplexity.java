package com.qualavex.nova.trap.ccn.compute;

import com.qualavex.nova.trap.violation.jaxb.model.File;

/**
 * 
 *        This POJO class holds the CyclomaricComplexity of the file with List of methods
 */

public class CyclomatricComplexity {

	/**
	 * Holds the file entry for one class; it is null until the calculator sets it, and only when
	 * the class's total CCN is above zero.
	 */
	File fileObject;

	public File getFileObject() {
		return fileObject;
	}

	public void setFileObject(File fileObject) {
		this.fileObject = fileObject;
	}

	
	
}
