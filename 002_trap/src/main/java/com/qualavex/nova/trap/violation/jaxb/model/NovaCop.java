/*
 * JAXB root of both reports, marshaled as the novacop element. It carries version, timeStamp and
 * infoURL attributes and one file child per list entry. The report generator sets version and
 * timeStamp but never infoURL, so that attribute is absent from its output.
 */
package com.qualavex.nova.trap.violation.jaxb.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of the XML report, holding the report attributes and the list of files.
 *         
 * 
 */
@XmlRootElement(name = "novacop")
public class NovaCop {
	
	private String version;
	private String timeStamp;
	private String infoURL;
	/**
	 * Each File becomes a file child element, written in list order.
	 */
	private List<File> file;
	
	public NovaCop() {
		
	}
	
	public String getVersion() {
		return version;
	}
	
	@XmlAttribute
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	
	@XmlAttribute
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getInfoURL() {
		return infoURL;
	}
	
	@XmlAttribute
	public void setInfoURL(String infoURL) {
		this.infoURL = infoURL;
	}
	public List<File> getFile() {
		return file;
	}
	
	@XmlElement
	public void setFile(List<File> file) {
		this.file = file;
	}

	
	
}
