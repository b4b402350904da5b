package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.common.exception.ApexExceptionConstants;
import com.qualavex.nova.trap.common.exception.EnvironmentException;
import com.qualavex.nova.trap.common.util.ApexConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Holds run settings and starts a RuleEngine, either in process or as a child JVM.
 */
public class RuleEngineController {
	private static final Logger LOGGER = Logger.getLogger(RuleEngineController.class);

	private String inputPath;
	private String outputPath;
	private String rulePath;
	private String errorPath;
	private List<String> vfFileName = new ArrayList<String>();
	private List<VFParsedPages> vfparsedPagesLists = new ArrayList<VFParsedPages>();

	public List<VFParsedPages> getVfparsedPagesLists() {
		return vfparsedPagesLists;
	}

	public void setVfparsedPagesLists(List<VFParsedPages> vfparsedPagesLists) {
		this.vfparsedPagesLists = vfparsedPagesLists;
	}

	public List<String> getVfFileName() {
		return vfFileName;
	}

	public void setVfFileName(List<String> vfFileName) {
		this.vfFileName = vfFileName;
	}

	/**
	 * @return the inputPath
	 */
	public String getInputPath() {
		return inputPath;
	}

	/**
	 * @param inputPath
	 *            the inputPath to set
	 */
	public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	/**
	 * @return the outputPath
	 */
	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * @param outputPath
	 *            the outputPath to set
	 */
	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * @return the rulePath
	 */
	public String getRulePath() {
		return rulePath;
	}

	/**
	 * @param rulePath
	 *            the rulePath to set
	 */
	public void setRulePath(String rulePath) {
		this.rulePath = rulePath;
	}

	/**
	 * @return the errorPath
	 */
	public String getErrorPath() {
		return errorPath;
	}

	/**
	 * @param errorPath
	 *            the errorPath to set
	 */
	public void setErrorPath(String errorPath) {
		this.errorPath = errorPath;
	}

	/**
	 * Returns true on success; failures arrive as ApplicationException from startRuleEngine rather
	 * than as false.
	 */
	public boolean runRules(String inputPath, String outputPath, String rulePath, String errorPath) {
		LOGGER.info("Started the rule engine process");
		setInputPath(inputPath);
		setOutputPath(outputPath);
		setRulePath(rulePath);
		setErrorPath(errorPath);
		// These two calls store each list back into itself and change nothing.
		setVfFileName(getVfFileName());
		setVfparsedPagesLists(getVfparsedPagesLists());
		RuleEngine ruleEngine = new RuleEngine();
		ruleEngine.setInputPath(inputPath);
		ruleEngine.setOutputPath(outputPath);
		ruleEngine.setRulePath(rulePath);
		ruleEngine.setErrorPath(errorPath);
		// The engine gets the same list instances, so later changes to them are seen by both
		// objects.
		ruleEngine.setVfFileNameList(getVfFileName());
		ruleEngine.setVfparsedPagesLists(getVfparsedPagesLists());
		return ruleEngine.startRuleEngine();
	}

	/**
	 * Starts a new JVM with this JVM's classpath running clazz's main with input, output and rule
	 * path; the error path is not passed.
	 */
	private void runRulesAsProcess(Class<RuleEngine> clazz, boolean redirectStream) {
		LOGGER.info("Started the drools rule engine in seperate process");
		String separator = System.getProperty(ApexConstants.FILESEPERATOR);
		String classpath = System.getProperty(ApexConstants.JAVACLASSPATH);
		LOGGER.info("The class path is :" + classpath);
		// Example: JAVA_HOME "/opt/jdk" with separator "/" gives "/opt/jdk/bin/" followed by
		// ApexConstants.JAVA.
		String path = System.getProperty(ApexConstants.JAVAHOME) + separator + ApexConstants.BIN + separator
				+ ApexConstants.JAVA;
		LOGGER.info("The Path information is is :" + path);
		ProcessBuilder processBuilder = new ProcessBuilder(path, ApexConstants.CP, classpath, clazz.getCanonicalName(),
				inputPath, outputPath, rulePath);
		processBuilder = processBuilder.redirectErrorStream(redirectStream);
		// Without redirectStream, stderr is discarded by the system, so the child never blocks on
		// it while stdout is read; with it, this has no effect.
		processBuilder.redirectError(ProcessBuilder.Redirect.DISCARD);
		Process process = null;
		try {
			process = processBuilder.start();
		} catch (IOException e) {
			e.printStackTrace();
			throw new EnvironmentException(e, ApexExceptionConstants.ERROR_TECHNICAL_START_PROCESS);
		}
		try {
			// Stdout is drained fully before stderr, which is empty when discarded above.
			drainProcessOutput(process);
			drainProcessError(process);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Waits only after both streams are drained; the exit code is not checked.
			process.waitFor();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
			throw new EnvironmentException(e);
		}
	}

	/**
	 * Reads and discards child stdout until end of stream so the child does not block on a full
	 * pipe.
	 */
	static void drainProcessOutput(Process process) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getInputStream())));
		String line;
		try {
			do {
				line = reader.readLine();
			} while (line != null);
		} finally {
			IOUtils.closeQuietly(reader);
		}

	}

	/**
	 * Reads and discards child stderr until end of stream.
	 */
	static void drainProcessError(Process process) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getErrorStream())));
		String line;
		try {
			do {
				line = reader.readLine();
			} while (line != null);
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}

}
