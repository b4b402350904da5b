/*
 * Loads a Drools rule file into a rule base and runs it over a caller-supplied fact list, adding
 * its own violation collection, rules detail and VF page-process objects as extra facts. The
 * constructor builds the rule base and a stateless session. runRuleEngine executes that session
 * once and then discards it, so setWorkingMemory must be called before each later run.
 * generateReport writes the violation collection to an XML file; it is the same object that was
 * inserted as a fact. setVfData points both VF page objects at the directory of the first listed
 * file and gives them one shared file list and parsed-page list.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.common.exception.ApexExceptionConstants;
import com.qualavex.nova.trap.common.exception.EnvironmentException;
import com.qualavex.nova.trap.ruleengine.report.XMLReportGenerator;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.drools.RuleBase;
import org.drools.RuleBaseConfiguration;
import org.drools.RuleBaseFactory;
import org.drools.StatelessSession;
import org.drools.compiler.DroolsParserException;
import org.drools.compiler.PackageBuilder;
import org.drools.compiler.PackageBuilderErrors;

public class RuleRunner {
	
	private RuleBase ruleBase;
	private StatelessSession workingMemory;
	private Logger logger;
	private VFPageProcesser vfPageProcesser;
	private VFPageProcess vfPageProcess;	
	/**
	 * Inserted into every run as a fact and later passed to the XML report, so the report reflects
	 * whatever state this one instance holds after execution.
	 */
	private ApexViolationCollection vioColl;
	private RulesDetail rulesDetail;
	private List<String> vfFileNames;
	
	/**
	 * Starts empty; setVfData hands this same list reference to both VF page objects, and
	 * runRuleEngine replaces it with the processer's own list.
	 */
	private List<VFParsedPages> vfparsedPagesLists = new ArrayList<VFParsedPages>();
	
	public List<VFParsedPages> getVfparsedPagesLists() {
		return vfparsedPagesLists;
	}

	public void setVfparsedPagesLists(List<VFParsedPages> vfparsedPagesLists) {
		this.vfparsedPagesLists = vfparsedPagesLists;
	}

	public List<String> getVfFileNames() {
		return vfFileNames;
	}

	public void setVfFileNames(List<String> vfFileNames) {
		this.vfFileNames = vfFileNames;
	}

	/**
	 * Any EnvironmentException from loading the rule file propagates unchanged, so a runner is
	 * never built without a rule base and session.
	 */
	public RuleRunner(String drlFilePath) {
		logger = Logger.getLogger(RuleRunner.class);
		logger.info("Inside the RuleRunner");
		try {
			init(drlFilePath);
		}catch( EnvironmentException environmentException ){
			throw environmentException;
		}
	}
	
	private void init(String drlFilePath) {
		vioColl = new ApexViolationCollection();
		rulesDetail = new RulesDetail();
		vfPageProcesser = new VFPageProcesser();
		vfPageProcess = new VFPageProcess();
		createRuleBase(drlFilePath);
		workingMemory = ruleBase.newStatelessSession();
		logger.debug("RULE ENGINE : Rule engine initialized");
	}
	
	/**
	 * Every failure, including a refused package, is wrapped in an EnvironmentException carrying
	 * the DRL-load code; the finally block also runs when FileReader itself failed and source is
	 * still null.
	 */
	private void createRuleBase(String drlFilePath) {
		Reader source = null;
		try {
			source = new FileReader(drlFilePath);
			PackageBuilder builder = new PackageBuilder();
			builder.addPackageFromDrl(source);
			// Build errors are only logged at debug level here; a package with errors is refused by
			// addPackage (InvalidRulePackage, or a null package), which ends in the exception below.
			PackageBuilderErrors builderErrors = builder.getErrors();
			if(builderErrors != null)
				logger.debug("Rule Engine : Package builder error" + builderErrors.toString());
			org.drools.rule.Package pkg = builder.getPackage();
			RuleBaseConfiguration ruleBaseConfig = new RuleBaseConfiguration();
			ruleBase = RuleBaseFactory.newRuleBase(ruleBaseConfig);
			ruleBase.addPackage(pkg);
		} catch (IOException ioExp){
			logger.error("Error while loading the drl file",ioExp);
			throw new EnvironmentException(ioExp,ApexExceptionConstants.ERROR_TECHNICAL_ENVIRONMENT_DRL_LOAD);
		} catch (DroolsParserException parserExc){
			logger.error("Error while loading the drl file",parserExc);
			throw new EnvironmentException(parserExc,ApexExceptionConstants.ERROR_TECHNICAL_ENVIRONMENT_DRL_LOAD);
		} catch (Exception genericException){
			logger.error("Error while loading the drl file",genericException);
			throw new EnvironmentException(genericException,ApexExceptionConstants.ERROR_TECHNICAL_ENVIRONMENT_DRL_LOAD);
		} finally {
			IOUtils.closeQuietly(source);
		}
	}
	
	/**
	 * Needed before every run after the first, because runRuleEngine nulls the session once it has
	 * executed.
	 */
	public void setWorkingMemory() {
		workingMemory = ruleBase.newStatelessSession();
	}
	
	public void runRuleEngine(List factList) {
		if(factList != null && factList.size() > 0 )
			logger.info("The size of the fact list is " + factList.size());
		else
			logger.info("Fact object is empty");
		// factList must be non-null and accept additions, since the runner appends its own facts
		// directly to the caller's list.
		factList.add(vioColl);
		factList.add(rulesDetail);
		
		// VF data is wired only when the processer already holds file names; the page-process fact
		// is added either way, possibly with no directory set.
		if( null != vfPageProcesser.getVfFileNameList() && vfPageProcesser.getVfFileNameList().size() > 0){
				setVfData(vfPageProcesser.getVfFileNameList(), null );
				setVfparsedPagesLists(vfPageProcesser.getVfParsedPagesLists());
			}
			factList.add(vfPageProcess);
		
		workingMemory.execute(factList);
		// The runner can't run again until setWorkingMemory creates a fresh session.
		workingMemory = null; //unload the memory
	}
	
	public void generateReport(String outputPath) {
		logger.info("Started the generating the violation.xml");
		XMLReportGenerator reportGenerator = new XMLReportGenerator();
		logger.info("vioColl"+vioColl);
		logger.info("outputPath"+outputPath);
		boolean status = reportGenerator.generateXMLReport(vioColl, outputPath);
		logger.info("Compltedted the generating the violation.xml with status" + status);
	}	
	
	public void setVfData(List<String> vfFileNameList, String rulePath){
		if( null !=  vfFileNameList && vfFileNameList.size() > 0){
			// Only the first name sets the directory: for pages/a.page and pages/b.page, both
			// objects get pages as their directory path.
			File file = new File(vfFileNameList.get(0));
			vfPageProcesser.setDirectoryPath(file.getParent());
			vfPageProcess.setDirectoryPath(file.getParent());
			vfPageProcess.setVfParsedPagesLists(getVfparsedPagesLists());
			vfPageProcess.setVfFileNameList(vfFileNameList);
			vfPageProcesser.setVfFileNameList(vfFileNameList);
			vfPageProcesser.setVfParsedPagesLists(getVfparsedPagesLists());
			// A null rulePath, as runRuleEngine passes, leaves any earlier property path in place.
			if(null != rulePath){
				vfPageProcess.setVfPropertPath(rulePath);
				logger.info("vf property path : " + rulePath);
			}
		}		
	}
}
