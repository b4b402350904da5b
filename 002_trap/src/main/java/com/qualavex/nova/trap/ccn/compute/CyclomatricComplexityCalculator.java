/*
 * Extracts Apex code facts, walks each compilation unit down to its class and the methods in the
 * class body, sums each method's CCN into a total and an average, and hands the per-class results
 * to the XML report generator. computeCyclomaricComplexity is the entry point. It stores the three
 * paths first, because getFactsList and generateCCNReport read outputPath from the field. The
 * result list is kept in a field shared with computeCCNForAllClasses.
 */
package com.qualavex.nova.trap.ccn.compute;

import com.qualavex.nova.trap.ccn.jaxb.model.Method;
import com.qualavex.nova.trap.common.exception.ApplicationException;
import com.qualavex.nova.trap.factextraction.FactExtractor;
import com.qualavex.nova.trap.ruleengine.facts.ApexClass;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexCompilationUnit;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;
import com.qualavex.nova.trap.ruleengine.report.XMLReportGenerator;
import com.qualavex.nova.trap.violation.jaxb.model.File;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class computes Cyclomatric complexity for each class file by calculating
 * total CCN and average CCN per method
 */
public class CyclomatricComplexityCalculator {

	private static final Logger LOGGER = Logger.getLogger(CyclomatricComplexityCalculator.class);
	private String inputPath;
	private String outputPath;
	private String errorPath;
	private List<CyclomatricComplexity> cyclomatricComplexityList = null;

	public String getInputPath() {
		return inputPath;
	}

	public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public String getErrorPath() {
		return errorPath;
	}

	public void setErrorPath(String errorPath) {
		this.errorPath = errorPath;
	}

	/**
	 * Returns true on success; any failure is rethrown as ApplicationException.
	 */
	public boolean computeCyclomaricComplexity(String inputPath, String outputPath, String errorPath) {

		LOGGER.info(" ############# Stared computing CCN for each class  #######################");
		boolean status = false;

		// These must be set before getFactsList and generateCCNReport run, since both read the
		// outputPath field instead of taking it as an argument.
		setInputPath(inputPath);
		setOutputPath(outputPath);
		setErrorPath(errorPath);

		try {
			List<ApexCodeObject> clsUnitsList = getFactsList();

			// compute CCN for all the classes under consideration
			List<CyclomatricComplexity> cyclomatricComplexityList = computeCCNForAllClasses(clsUnitsList);
			// generate Xml report
			generateCCNReport(cyclomatricComplexityList);
			status = true;

		} catch (Exception e) {
			status = false;
			// Any exception ends here, including a ClassCastException from a fact that is not a
			// compilation unit, so the method never returns false.
			throw new ApplicationException(e);
		}

		return status;
	}

	/**
	 * Computes the CCN for all the classes
	 * 
	 * @param clsUnitList
	 * @return
	 */
	private List<CyclomatricComplexity> computeCCNForAllClasses(List<ApexCodeObject> clsUnitList) {

		// A new list replaces the field on each run; the loop below adds to this same object and
		// returns it.
		this.cyclomatricComplexityList = new ArrayList<CyclomatricComplexity>();
		CyclomatricComplexity cyclomatricComplexityObj = null;

		if (clsUnitList != null && clsUnitList.size() > 0) {
			for (ApexCodeObject apexCodeObject : clsUnitList) {
				// Every fact is cast to a compilation unit; a unit with no class of positive total
				// CCN yields null and is left out of the list.
				cyclomatricComplexityObj = calculateCCN((ApexCompilationUnit) apexCodeObject);
				if (cyclomatricComplexityObj != null) {
					cyclomatricComplexityList.add(cyclomatricComplexityObj);
				}
			}
		}

		return cyclomatricComplexityList;
	}

	/**
	 * Calculates the CCN for a particular class
	 * 
	 * @param apexComplilationUnit
	 * @return
	 */
	private CyclomatricComplexity calculateCCN(ApexCompilationUnit apexComplilationUnit) {

		CyclomatricComplexity cyclomatricComplexityObj = null;

		if (apexComplilationUnit.getChildrenList() != null) {
			for (ApexCodeObject apexStmt : apexComplilationUnit.getChildrenList()) {
				if (apexStmt != null && apexStmt instanceof ApexClass) {
					// Each ApexClass child overwrites the result, so only the last class in the
					// unit is returned, and that is null if its total CCN is zero.
					cyclomatricComplexityObj = calculateClassCCN((ApexClass) apexStmt);
				}
			}
		}
		return cyclomatricComplexityObj;
	}

	/**
	 * Sums the CCN of the methods of a class and builds the file entry with
	 * total and average CCN; returns null when the total is zero.
	 * 
	 * @param apexClassObj
	 * @return
	 */
	private CyclomatricComplexity calculateClassCCN(ApexClass apexClassObj) {

		LOGGER.info("Compute CCN for class : " + apexClassObj.getName());
		int methodCCNValue = 0;
		double totalCCN = 0;
		Method methodObj = null;
		List<Method> methodsList = new ArrayList<Method>();
		CyclomatricComplexity cyclomatricComplexityObj = null;
		File fileObject = new File();
		double avgCCNValue = 0.0;

		// Methods are searched two levels down: the class's children are blocks, and only
		// ApexMethod instances among their children count.
		if (apexClassObj.getChildrenList() != null) {
			/* checking for Class Body */
			for (ApexCodeObject apexBlock : apexClassObj.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {
					for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
						if (apexStmtObj instanceof ApexMethod) {
							LOGGER.info("Compute CCN for method : " + ((ApexMethod) apexStmtObj).getName());
							methodCCNValue = ((ApexMethod) apexStmtObj).calculateCCN();
							LOGGER.info("Method -> " + ((ApexMethod) apexStmtObj).getName() + "  CCN value"
									+ methodCCNValue);
							totalCCN = totalCCN + methodCCNValue;

							methodObj = new Method();
							methodObj.setName(((ApexMethod) apexStmtObj).getName());
							methodObj.setCcn(String.valueOf(methodCCNValue));
							methodObj.setLineNo(String.valueOf(((ApexMethod) apexStmtObj).getStartPosition()));
							methodsList.add(methodObj);
						}
					}
				}
			}
		}

		// A class whose methods sum to zero, or that has no methods, yields null and does not
		// appear in the report.
		if (totalCCN > 0) {
			cyclomatricComplexityObj = new CyclomatricComplexity();
			if (methodsList.size() > 0) {
				// Example: methods with CCN 3 and 4 give a total of 7 and an average of 3.5.
				avgCCNValue = totalCCN / methodsList.size();
			}
			LOGGER.info("Total no of methods "+methodsList.size());
			LOGGER.info("Total CCN "+totalCCN);
			LOGGER.info("Average CCN "+avgCCNValue);

			// Setting values to File object
			fileObject.setName(apexClassObj.getDirectoryPath() + java.io.File.separator + apexClassObj.getParentName());
			fileObject.setMethod(methodsList);
			fileObject.setTotalMethods(String.valueOf(methodsList.size()));
			// The total is a sum of ints, so this prints a whole number such as 7.
			fileObject.setTotalCCN(new DecimalFormat("#.##").format(totalCCN));

			// The pattern depends on the text of the average. 4.0 contains ".0", so "#.##" prints
			// 4. 3.5 does not, so "#.00" prints 3.50. An average of 0.5 prints .50, because "#"
			// needs no integer digit.
			if (StringUtils.contains(String.valueOf(avgCCNValue), ".0")) {
				fileObject.setAvgCCN(new DecimalFormat("#.##").format(avgCCNValue));
			} else {
				fileObject.setAvgCCN(new DecimalFormat("#.00").format(avgCCNValue));
			}

			cyclomatricComplexityObj.setFileObject(fileObject);
		}
		return cyclomatricComplexityObj;
	}

	/**
	 * Get list of Facts from the input file folder
	 */
	private List<ApexCodeObject> getFactsList() {

		LOGGER.info("Started the fact extraction");
		FactExtractor factExtractor = new FactExtractor();
		// Facts are read from outputPath, not from inputPath.
		List<ApexCodeObject> clsUnitsList = factExtractor.extractFacts(outputPath);
		LOGGER.info("Completed the fact extraction");

		return clsUnitsList;
	}

	/**
	 * method to generate the CyclomaticComplexity.xml.
	 */
	private void generateCCNReport(List<CyclomatricComplexity> cylcomatricComplexityList) {

		LOGGER.info("Started the generating the CyclomatricComplexity.xml");
		XMLReportGenerator reportGenerator = new XMLReportGenerator();
		LOGGER.info("outputPath" + outputPath);
		// The generator's boolean is only logged, so a failed report does not make the run fail.
		boolean status = reportGenerator.generateCCNXMLReport(cylcomatricComplexityList,	outputPath);
		LOGGER.info("Compltedted the generating the violation.xml with status" + status);

	}

}
