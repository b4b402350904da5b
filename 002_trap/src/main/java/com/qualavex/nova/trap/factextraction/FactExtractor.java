/*
 * Turns the files found under an input path into rule-engine facts. Each eligible file is
 * unmarshalled by JAXB into a CLSUnit, and its accept method is given one shared
 * FactExtractionVisitor to build that file's fact tree. extractFacts reads every file except
 * violation.xml (matched in any case) and names ending in _PAGES.xml. It also creates an
 * unused-method fact per compilation unit, and after the loop adds the shared unused-method object
 * to FactHolder. extractNovaTestFacts keeps the same filter but parses only names ending in
 * _Nova_Test.xml, with no unused-method step. Both return facts in the order the file collection
 * yields them.
 */
package com.qualavex.nova.trap.factextraction;

import com.qualavex.nova.trap.common.exception.ApexExceptionConstants;
import com.qualavex.nova.trap.common.exception.EnvironmentException;
import com.qualavex.nova.trap.common.util.ApexFileUtility;
import com.qualavex.nova.trap.common.xmlparser.jaxb.JaxbXMLUnMarsherImpl;
import com.qualavex.nova.trap.jaxb.model.CLSUnit;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;
import com.qualavex.nova.trap.ruleengine.facts.ApexUnUsedMethodObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This is main class to extract the facts from XML
 */
public class FactExtractor {
    private static final Logger LOGGER = Logger.getLogger(FactExtractor.class);

    /**
     * Gets all the file and create the fact object
     *
     * @return List<ApexCodeObject>  List of fact Objects
     */
    public List<ApexCodeObject> extractFacts(String inputPath) {
        LOGGER.info("The fact extraction started");
        Collection<File> files = ApexFileUtility.getFilesList(inputPath, new String[0]);
        DataInputStream inputStream = null;
        FactVisitor factVisitor = null;
        CLSUnit clsUnit = null;
        // One unmarshaller and one visitor serve every file in the loop, so any state the visitor
        // keeps carries over from one file to the next.
        JaxbXMLUnMarsherImpl unmarshaller = new JaxbXMLUnMarsherImpl();
        factVisitor = new FactExtractionVisitor();
        List<ApexCodeObject> clsUnitsList = new ArrayList<>();
        ApexCodeObject apexCodeObject = null;
        // The unused-method lists are static and emptied only when that rule runs, so an earlier
        // extraction in this JVM (a complexity run, say) must not leave its methods in them.
        ApexUnUsedMethodObject.setMethodNamesList(null);
        ApexUnUsedMethodObject.setMethodInvokeNameList(null);
        if (files != null) {
            // Logs the collection itself, so the message lists the files rather than giving a
            // count.
            LOGGER.info("The total number of files scaned" + files);
            for (final File file : files) {
                LOGGER.info("Started creating a fact from " + file.getName());
                //Skip for violation.xml
                if (!file.getName().equalsIgnoreCase("violation.xml")
                        && !StringUtils.endsWith(file.getName(), "_PAGES.xml")) {
                    try {
                        inputStream = new DataInputStream(new FileInputStream(file));
                    } catch (FileNotFoundException e) {
                        LOGGER.info("The " + file.getName() + " is not found");
                        // A missing file ends the whole extraction, and facts already built for
                        // earlier files are not returned.
                        throw new EnvironmentException(e, ApexExceptionConstants.ERROR_FILE_NOT_FOUND);
                    }

                    try {
                        clsUnit = (CLSUnit) unmarshaller.unmarsher(inputStream, CLSUnit.class);
                    } finally {
                        // Closing in finally releases the file even when unmarshalling throws;
                        // that exception still propagates and stops the loop.
                        IOUtils.closeQuietly(inputStream);
                    }
                    apexCodeObject = clsUnit.accept(factVisitor);
                    // The next step casts this result to ApexCompilationUnit, so the visitor must
                    // return that type for a CLSUnit or the run ends with a ClassCastException.
                    clsUnitsList.add(apexCodeObject);

                    //Here we are create a Fact object for unused method
                    ((ApexCompilationUnit) apexCodeObject).createUnusedMethodObject();
                    clsUnit = null;
                }
            }
            // Runs once per call, after all files, and only when a file collection came back. The
            // holder is not cleared here, so each call appends the object again.
            FactHolder.addFactList(ApexUnUsedMethodObject.getApexUnUsedMethodObj());
        }
        // Empty when no file collection came back or every file was skipped.
        return clsUnitsList;
    }
    
    /**
     * Unlike extractFacts, this leaves the static unused-method lists as they are and creates no
     * unused-method facts.
     */
    public List<ApexCodeObject> extractNovaTestFacts(String inputPath) {
        LOGGER.info("The fact extraction started");
        Collection<File> files = ApexFileUtility.getFilesList(inputPath, new String[0]);
        DataInputStream inputStream = null;
        FactVisitor factVisitor = null;
        CLSUnit clsUnit = null;
        JaxbXMLUnMarsherImpl unmarshaller = new JaxbXMLUnMarsherImpl();
        factVisitor = new FactExtractionVisitor();
        List<ApexCodeObject> clsUnitsList = new ArrayList<>();
        ApexCodeObject apexCodeObject = null;
        if (files != null) {
            LOGGER.info("The total number of files scaned" + files);
            for (final File file : files) {
                LOGGER.info("Started creating a fact from " + file.getName());
                //Skip for violation.xml
                if (!file.getName().equalsIgnoreCase("violation.xml")
                        && !StringUtils.endsWith(file.getName(), "_PAGES.xml")) {
                	// This suffix test is case-sensitive, whereas the violation.xml check ignores
                	// case.
                	if (file.getName().endsWith("_Nova_Test.xml")) {
		                // Parse only the Nova test files
                		try {
	                        inputStream = new DataInputStream(new FileInputStream(file));
	                    } catch (FileNotFoundException e) {
	                        LOGGER.info("The " + file.getName() + " is not found");
	                        throw new EnvironmentException(e, ApexExceptionConstants.ERROR_FILE_NOT_FOUND);
	                    }
	                    
	                    try {
	                        clsUnit = (CLSUnit) unmarshaller.unmarsher(inputStream, CLSUnit.class);
	                    } finally {
	                        IOUtils.closeQuietly(inputStream);
	                    }
	                    apexCodeObject = clsUnit.accept(factVisitor);
	                    clsUnitsList.add(apexCodeObject);
	
	                    clsUnit = null;
                	}
                }
            }

        }
        return clsUnitsList;
    }
}
