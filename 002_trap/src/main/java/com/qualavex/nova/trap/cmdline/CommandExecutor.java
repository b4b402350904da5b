package com.qualavex.nova.trap.cmdline;

import com.qualavex.nova.trap.handler.NovaCopBestPracticeHandler;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Command line executor class for TRAP
 * 
 */
public class CommandExecutor {

	/**
	 * Used to write list of errors
	 */
	private static String errorFolder = "data/error/";

	/**
	 * Output folder for facts
	 */
	private static String outputFolder = "data/output/";

	/**
	 * Folder for the rule file
	 */
	private static String ruleFileFolder = "data/rulefile/";

	private static String reportsFolder = "reports/";

	/**
	 * Rule file name
	 */
	private static String drlFileName = "apexruleengine.drl";

	/**
	 * Used to pass the user input - SFDC Project path
	 */
	private String inputPath;

	/**
	 * Used to hold the Value of NovaCop HOME
	 */
	private String novaCopHome;

	/**
	 * Used to hold absolute path of drl file.
	 */
	private String rulePath;

	/**
	 * Absolute output path for facts, error and violation
	 */
	private String outputPath;

	private String errorPath;

	private String reportPath;

	public static void main(String[] args) {
		CommandExecutor commandExecutor = new CommandExecutor();

		commandExecutor.executeCommand();
	}

	public void executeCommand() {

		init();
		NovaCopBestPracticeHandler bestPracticeHandler = new NovaCopBestPracticeHandler();
		bestPracticeHandler.bestPracticeHandler(inputPath, outputPath,rulePath, errorPath);

		ReportGenerator reportGenerator = new ReportGenerator();
		reportGenerator.generateReport(this.outputPath, this.errorPath,	this.reportPath);

	}

	/**
	 * Used to initialize the variables
	 * 
	 */
	private void init() {

		novaCopHome = System.getProperty("novacop.home");
		// When the property is unset, novaCopHome stays null and the built paths start with "null"
		// from join.
		if (!StringUtils.isEmpty(novaCopHome))
			novaCopHome = StringUtils.defaultString(FilenameUtils.normalize(novaCopHome, true), novaCopHome);

		inputPath = System.getProperty("project.location");

		if (!StringUtils.isEmpty(inputPath))
			inputPath = StringUtils.defaultString(FilenameUtils.normalize(inputPath, true), inputPath);

		// StringUtils.join with no separator simply joins the parts, so a home of "/opt/nc" gives
		// "/opt/nc/data/error/". On Windows the separator is "\", which gives mixed slashes.
		this.errorPath = StringUtils.join(
				new Object[] { novaCopHome, File.separator, errorFolder });
		this.outputPath = StringUtils.join(
				new Object[] { novaCopHome, File.separator, outputFolder });
		this.rulePath = StringUtils.join(
				new Object[] { novaCopHome, File.separator, ruleFileFolder });
		this.reportPath = StringUtils.join(
				new Object[] { novaCopHome, File.separator, reportsFolder });

	}

}
