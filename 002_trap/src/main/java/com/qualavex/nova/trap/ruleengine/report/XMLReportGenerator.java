/*
 * Writes XML reports to a directory. Each public method builds a NovaCop root object from its
 * input and marshals it through JaxbXmlMarsherImpl to a file directly under outputLocation. It
 * then copies that file byte by byte into a subfolder of the same name. Violations arrive as a map
 * from file name to violation list, while each complexity result already carries its own File
 * element. Outcome is returned only as a boolean: I/O errors are printed, never thrown.
 */
package com.qualavex.nova.trap.ruleengine.report;

import com.qualavex.nova.trap.ccn.compute.CyclomatricComplexity;
import com.qualavex.nova.trap.common.util.DateUtils;
import com.qualavex.nova.trap.common.xmlparser.jaxb.JaxbXmlMarsherImpl;
import com.qualavex.nova.trap.ruleengine.drools.ApexViolationCollection;
import com.qualavex.nova.trap.violation.jaxb.model.NovaCop;
import com.qualavex.nova.trap.violation.jaxb.model.Violation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * This is the class responsible for XML report generation. 
 *
 * 
 */
public class XMLReportGenerator  {

	/**
	 * Its a method which will create an xml object with violation list
	 * passed to it
	 * 
	 * @param violationCollection
	 * @param outputLocation
	 * @return boolean
	 */

	public boolean generateXMLReport(ApexViolationCollection violationCollection,
			String outputLocation) {

		// Paths are built by joining strings with "/", so outputLocation "out" gives
		// out/violation.xml as the source and out/violation/violation.xml as the copy.
		File sourceFile = new File(outputLocation + "/" + "violation.xml");

		// mkdirs also creates any missing parent directories, including outputLocation itself. Its
		// return value is ignored, so a failure only shows up later when a stream cannot be
		// opened.
		new File(outputLocation + "/" + "violation").mkdirs();

		File destinationFile = new File(outputLocation + "/" + "violation" + "/" + "violation.xml");

		OutputStream copyStreamLocal = null;

		// Copy buffer: each read moves at most 1024 bytes.
		byte[] buf = new byte[1024];
		InputStream copyStream = null;

		// Stays false unless every step up to the end of the copy completes without an exception.
		boolean result = false;
		OutputStream writerFile = null;
		try {

			writerFile = new FileOutputStream(new File(outputLocation + "/"
					+ "violation.xml"));

			System.out.println("Inside xmlgenerator--- output path of violation file is" + outputLocation);

			// The whole object graph is built before anything is marshaled into writerFile.
			NovaCop novaCop = createReportData(violationCollection);
			JaxbXmlMarsherImpl xmlmarsher = new JaxbXmlMarsherImpl();

			// The XML written here is the content that the following block reads back from
			// sourceFile.
			xmlmarsher.marshler(writerFile, NovaCop.class, novaCop);

			// keep a copy of the report in the "violation" subfolder
			copyStreamLocal = new FileOutputStream(destinationFile);

			copyStream = new FileInputStream(sourceFile);
			int len;
			if (sourceFile.exists()) {
				// read returns -1 at end of stream, which stops the loop. A 2500-byte report is
				// copied in chunks of 1024, 1024 and 452 bytes.
				while ((len = copyStream.read(buf)) > 0) {
					copyStreamLocal.write(buf, 0, len);
				}

				copyStream.close();
				copyStreamLocal.close();

			} else {
				System.out
						.println(sourceFile.getName() + "doesnt exists");

			}

			// Reached whenever no exception was thrown, including the branch that only prints that
			// the source is missing.
			result = true;

		} catch (FileNotFoundException e) {
			// Raised when any of the three file streams cannot be opened.
			result = false;
			e.printStackTrace();
		} catch (IOException e1) {
			result = false;
			e1.printStackTrace();
		} finally {
			// The copy streams are closed above on success and here on failure.
			IOUtils.closeQuietly(copyStream);
			IOUtils.closeQuietly(copyStreamLocal);
			// writerFile is closed separately, and any error from closing it is swallowed, so the
			// result already decided above is kept.
			if (writerFile != null) {
				try {
					writerFile.close();
				} catch (IOException e) { // NOPMD // $codepro.audit.disable
					// emptyCatchClause
				}
			}
		}
		return result;
	}

	/**
	 * Builds the Nova Cop report object from the violations grouped by file.
	 * 
	 * @param violationCollection
	 * @return
	 */
	private NovaCop createReportData(ApexViolationCollection violationCollection) {

		// Builds one File element per map key, named by the key and holding that key's violation
		// list. Element order follows the key set's iteration order.
		Map<String, List<Violation>> violationMap = violationCollection.getViolationMap();
		Set<String> keyList = violationMap.keySet();
		NovaCop novaCop = new NovaCop();

		com.qualavex.nova.trap.violation.jaxb.model.File file = null;
		List<com.qualavex.nova.trap.violation.jaxb.model.File> fileList = new ArrayList<com.qualavex.nova.trap.violation.jaxb.model.File>();

		for (String fileName : keyList) {
			file = new com.qualavex.nova.trap.violation.jaxb.model.File();
			file.setName(fileName);
			file.setViolation(violationMap.get(fileName));
			fileList.add(file);
			file = null;
		}

		novaCop.setFile(fileList);
		// Both report builders stamp the same fixed version string.
		novaCop.setVersion("1.0");
		// The timestamp is taken while the data is built, so it records when this call ran, in the
		// format DateUtils produces.
		novaCop.setTimeStamp(DateUtils.convertToDDMMMYYFormat(new Timestamp(System.currentTimeMillis())));

		return novaCop;

	}
	
	
/**
 * Runs the same write-then-copy sequence as generateXMLReport for complexity results, using
 * cyclomatricComplexity.xml and a cyclomatricComplexity subfolder. Returns true only if no I/O
 * exception occurs.
 */
public boolean generateCCNXMLReport(List<CyclomatricComplexity> cyclomatricComplexity, String outputLocation) {
		
		boolean result = false;
		OutputStream writerFile = null;
		InputStream copyStream = null;
		OutputStream copyStreamLocal = null;
		
		try {

			File sourceFile = new File(outputLocation + "/" + "cyclomatricComplexity.xml");
			new File(outputLocation + "/" + "cyclomatricComplexity").mkdirs();
			File destinationFile = new File(outputLocation + "/" + "cyclomatricComplexity" + "/" + "cyclomatricComplexity.xml");
			byte[] buf = new byte[1024];

			writerFile = new FileOutputStream(new File(outputLocation + "/" + "cyclomatricComplexity.xml"));
			
			NovaCop novaCop = createCCNReportData(cyclomatricComplexity);
			JaxbXmlMarsherImpl xmlmarsher = new JaxbXmlMarsherImpl();

			xmlmarsher.marshler(writerFile, NovaCop.class, novaCop);

			// keep a copy of the report in the "cyclomatricComplexity" subfolder
			copyStreamLocal = new FileOutputStream(destinationFile);

			copyStream = new FileInputStream(sourceFile);
			int len;
			if (sourceFile.exists()) {
				while ((len = copyStream.read(buf)) > 0) {
					copyStreamLocal.write(buf, 0, len);
				}

				copyStream.close();
				copyStreamLocal.close();

			} else {
				System.out
						.println(sourceFile.getName() + "doesnt exists");

			}

			result = true;

		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		} catch (IOException e1) {
			result = false;
			e1.printStackTrace();
		} finally {
			IOUtils.closeQuietly(copyStream);
			IOUtils.closeQuietly(copyStreamLocal);
			if (writerFile != null) {
				try {
					writerFile.close();
				} catch (IOException e) { // NOPMD // $codepro.audit.disable
					// emptyCatchClause
				}
			}
		}
		return result;

			
		
	}

/**
 * Builds the Nova Cop report object from the CCN objects.
 * 
 * @param cyclomatricComplexityList
 * @return
 */
private NovaCop createCCNReportData(List<CyclomatricComplexity> cyclomatricComplexityList) {

	NovaCop novaCop = new NovaCop();

	List<com.qualavex.nova.trap.violation.jaxb.model.File> fileList = new ArrayList<com.qualavex.nova.trap.violation.jaxb.model.File>();
	// A null or empty list still yields a valid report whose file list is empty.
	if(cyclomatricComplexityList != null && cyclomatricComplexityList.size() > 0)
	{
		for (CyclomatricComplexity ccnObject : cyclomatricComplexityList) 
		{
			// Each entry contributes the File element returned by getFileObject, kept in list
			// order.
			fileList.add(ccnObject.getFileObject());
		}
	}
	

	novaCop.setFile(fileList);
	novaCop.setVersion("1.0");
	novaCop.setTimeStamp(DateUtils.convertToDDMMMYYFormat(new Timestamp(System.currentTimeMillis())));

	return novaCop;

}
	

}
