package com.qualavex.nova.trap.handler;

import com.qualavex.nova.trap.apex.parser.bestpractices.ApexBestPracticesParser;
import com.qualavex.nova.trap.common.exception.ApplicationException;
import com.qualavex.nova.trap.common.util.ApexFileUtility;
import com.qualavex.nova.trap.factextraction.FactHolder;
import com.qualavex.nova.trap.ruleengine.drools.RuleEngineController;
import com.qualavex.nova.trap.ruleengine.drools.VFPageProcesser;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 *This Handler class is the intermediate between the nova cop tool and the best practice application code
 */
public class NovaCopBestPracticeHandler {

	/**
	 * Parser, controller and logger are static and shared by every call, so state left by one run
	 * carries into the next unless reset at the start of a run.
	 */
	private static ApexBestPracticesParser parser = new ApexBestPracticesParser();
	private static VFPageProcesser vfparser = null;
	private static RuleEngineController ruleEngineController = new RuleEngineController();
	private final static Logger LOGGER = Logger.getLogger(NovaCopBestPracticeHandler.class);

	/**
	 * @param inputPath-  source folder where the apex source code (class)
	 *                        exists
	 * @param outputPath- out put path
	 * @param rulePath-      path where the rule file exists
	 * @param errorPath-     path for error output
	 * @return true/false where true is returned for successfull execution and false for failed execution
	 */
	public static boolean bestPracticeHandler(String inputPath, String outputPath, String rulePath, String errorPath) {
		LOGGER.info("Started the Best practice handler");

		boolean runStatus = true;
		// The output folder, the fact list and the controller's VF lists are all reset before
		// parsing so facts and files from an earlier run are not mixed into this one.
		cleanUpFolder(outputPath);
		FactHolder.clearFactList();
		cleanVFFileLists();
		try {
			parser.parseApexClasses(inputPath, outputPath, errorPath);

			LOGGER.info("Completed the antlr parser with status " + runStatus);
			// run the VF Pages through the VF page processor
			LOGGER.info("VF Page processing started");
			// A new VF processor is made on every run, so its parsed page lists start empty each
			// time.
			vfparser = new VFPageProcesser();
			if (vfparser.ifVFPageExistInPath(inputPath)) {
				LOGGER.info("Started parsing VFPages in : " + inputPath);
				List<String> vfFileNames = vfparser.processVFPages(inputPath, outputPath, errorPath);
				// When the processor returns null, the controller keeps the lists cleared by
				// cleanVFFileLists and the rules run with no VF pages.
				if (null != vfFileNames) {
					LOGGER.info("Parsed VFPages and the total pages are: " + vfFileNames.size());
					ruleEngineController.setVfFileName(vfFileNames);
					ruleEngineController.setVfparsedPagesLists(vfparser.getVfParsedPagesLists());
				}
			} else {
				LOGGER.info("No vf file exists in the path: " + inputPath);
			}
			LOGGER.info("VF Page processing completed");

		} catch (Exception e) {
			// A parse failure is logged and reported as false rather than thrown, and the rule
			// engine is then skipped.
			runStatus = false;
			e.printStackTrace();
			LOGGER.error(e.getMessage(), e);
		}

		// invoking the driver class method for Rule Engine;
		if (runStatus) {
			try {
				runStatus = ruleEngineController.runRules(inputPath, outputPath, rulePath, errorPath);
			} catch (Exception e) {
				runStatus = false;
				LOGGER.error(e.getMessage(), e);
				// Unlike a parse failure, a rule engine failure is rethrown wrapped, so the caller
				// never sees the false return on that path.
				throw new ApplicationException(e);
			}
		}
		LOGGER.info("Completed the best practice handler with status " + runStatus);
		return runStatus;
	}

	/**
	 * Clears the VF file lists held by the rule engine controller from a previous run.
	 */
	private static void cleanVFFileLists() {
		// Lists are reset to null only when a non-empty file name list exists; an empty list is
		// left as it is.
		if (null != ruleEngineController.getVfFileName() && ruleEngineController.getVfFileName().size() > 0) {
			ruleEngineController.setVfFileName(null);
			ruleEngineController.setVfparsedPagesLists(null);
		}
	}

	/**
	 * Deletes the files in the output folder.
	 *
	 * @param outputPath
	 */
	private static void cleanUpFolder(String outputPath) {
		File folder = new File(outputPath);

		if (folder.isDirectory()) {

			// An empty extension array is passed to list the folder's files; only the listed files
			// are deleted, not the folder itself.
			Collection<File> files = ApexFileUtility.getFilesList(outputPath, new String[] {});

			if (files != null) {
				for (File file : files) {
					FileUtils.deleteQuietly(file);
				}
			}
		}
	}
}
