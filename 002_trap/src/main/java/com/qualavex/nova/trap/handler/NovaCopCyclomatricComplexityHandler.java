package com.qualavex.nova.trap.handler;

import com.qualavex.nova.trap.apex.parser.bestpractices.ApexBestPracticesParser;
import com.qualavex.nova.trap.ccn.compute.CyclomatricComplexityCalculator;
import com.qualavex.nova.trap.common.exception.ApplicationException;
import com.qualavex.nova.trap.common.util.ApexFileUtility;
import com.qualavex.nova.trap.factextraction.FactHolder;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Runs the Apex parser and then the cyclomatic complexity calculation over the same input folder.
 */
public class NovaCopCyclomatricComplexityHandler {

	private static ApexBestPracticesParser parser = new ApexBestPracticesParser();
	private static CyclomatricComplexityCalculator ccnCalculator = new CyclomatricComplexityCalculator();
	private final static Logger LOGGER = Logger.getLogger(NovaCopCyclomatricComplexityHandler.class);

	/**
	 * @param inputPath
	 *            - source folder where the apex source code (class) exists
	 * @param outputPath
	 *            - out put path
	 * @param errorPath
	 *            - path for error output
	 * @return true/false where true is returned for successfull execution and
	 *         false for failed execution
	 */
	public static boolean calculateCyclomatricComplexity(String inputPath, String outputPath, String errorPath) {
		LOGGER.info("Started the Best practice handler");

		boolean runStatus = true;
		
		// The output folder and facts from any earlier run are cleared before parsing.
		cleanUpFolder(outputPath);
		FactHolder.clearFactList();
		
		
		try {
			parser.parseApexClasses(inputPath, outputPath, errorPath);

			LOGGER.info("Completed the antlr parser with status " + runStatus);

		} catch (Exception e) {
			// A parse failure is logged and returned as false, and the complexity step is skipped.
			runStatus = false;
			e.printStackTrace();
			LOGGER.error(e.getMessage(),e);
		}

		if (runStatus) {
			try {
				LOGGER.info("Stared cyclomatric complexity compute processing");
				runStatus = ccnCalculator.computeCyclomaricComplexity(inputPath, outputPath, errorPath);
				
			} catch (Exception e) {
				runStatus = false;
				LOGGER.error(e.getMessage(),e);
				// A failure in the complexity step is rethrown wrapped, so false is not returned
				// on that path.
				throw new ApplicationException(e);
			}
		}
		LOGGER.info("Completed the CCN calulation  " + runStatus);
		return runStatus;
	}

	private static void cleanUpFolder(String outputPath) {
		File folder = new File(outputPath);

		if (folder.isDirectory()) {

			Collection<File> files = ApexFileUtility.getFilesList(outputPath, new String[] {});

			if (files != null) {
				for (File file : files) {
					FileUtils.deleteQuietly(file);
				}
			}
		}
	}
}
