/*
 * Scans VF page files for four kinds of rule violations and records, per file path, the line
 * numbers where each was found. Two checks, unique ids and hard-coded values, walk the parsed
 * elements supplied for each page, while the static-resource and character checks reread each file
 * from disk line by line, skipping lines inside <!-- --> comment blocks. Rules come from
 * VFProperty.properties in the directory given to setVfPropertPath, which must be set before any
 * check runs and is reloaded on every lookup. Each check stores its findings in its own map field,
 * and the matching getter returns null until that check has created the map.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.ruleengine.facts.VFPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The VF file paths and parsed pages come from the inherited getVfFileNameList and
 * getVfParsedPagesLists.
 */
public class VFPageProcess extends VFPageProcesser{

	/**
	 * Each of these four maps goes from a file path to the violation lines of one check; a file
	 * appears only when at least one line was found.
	 */
	private Map<String, List<Long>> vfASCIIViolationList = null;
	private Map<String, List<Long>> vfPageUsesStaticResrceList = null;
	private Map<String, List<Long>> vfPageHasHardCodedValsList = null;
	private Map<String, List<Long>> vfPageHasUniqIDList = null;
	
	private static final Logger LOGGER = Logger.getLogger(VFPageProcess.class);
	private List<VFPage> DOMElement = new ArrayList<VFPage>();

    private String[] htmlBRSpace = {"<br>", "&nbsp;", "</br>", "<br/>","<b>","<p>","<ul>","<li>","<div>","<div","div/>"};
	private String unParsedFileNames = null;
	/**
	 * Openings of script and style blocks; a line is tested against these with whitespace removed
	 * and case ignored, matching when either string contains the other.
	 */
	private String[] javascriptStartTagStr = {"<script","<javascript","<style","<css","<stylesheet","<script type=\"text/javascript\" charset=\"UTF-8\">",
			"<script>","<script type=\"text/javascript\">","<style>","<script language=\"JavaScript\" type=\"text/javascript\">"};
	/**
	 * Closing tags for those blocks; unlike the openings, a trimmed line must equal one of these
	 * exactly, including case, to end a block.
	 */
	private String[] javascriptEndtagStr = {"</script","</javascript","</style","</css","script/>","</script>","</javascript>","</style>","<style/>"};
	
	/**
	 * Directory holding VFProperty.properties; getProperty joins it with a slash and the file name
	 * on every lookup.
	 */
	private String vfPropertPath;
	
	 
	/**
	 * @return the vfPropertPath
	 */
	public String getVfPropertPath() {
		return vfPropertPath;
	}

	/**
	 * @param vfPropertPath the vfPropertPath to set
	 */
	public void setVfPropertPath(String vfPropertPath) {
		this.vfPropertPath = vfPropertPath;
	}

	/**
	 * Loads VFProperty.properties from the configured property path,
	 * if there are VF files to check.
	 * @return properties, or null when there are no VF files
	 */
	private Properties getProperty() {
		Properties vfProperties = null;
		List<String> vfFileLists = this.getVfFileNameList();
		
		// With no VF files this returns null without touching the disk, so every caller must
		// handle a null result.
		if(null != vfFileLists && vfFileLists.size() > 0){
		vfProperties = new Properties();
		
		String fileNameVF = this.getVfPropertPath()+"/"+"VFProperty.properties";
		LOGGER.info("File Path Properties: "+fileNameVF);
		// A missing or unreadable file is only logged, leaving an empty Properties object, which
		// callers treat the same as having no rules because they check size() > 0.
		try (FileInputStream propertyStream = new FileInputStream(fileNameVF)) {
		 vfProperties.load(propertyStream);
		}catch(Exception e){
			LOGGER.info("File Path Properties Exception: "+e.getMessage());
			LOGGER.error("File Path properties error "+e);
		}
		}
		return vfProperties;
	}

	/**
	 * Method is used for getting the value from Property object for the key 
	 * mapped with it.
	 * @param propertyName
	 *            -- the key to fetch the value for
	 *            
	 * @return
	 *            -- retValue value of returning property
	 */
	private  String  getPropertyValue(String propertyName) {
		String retValue = null;
		
		// The properties file is read afresh on each call, so a check that calls this once per
		// line rereads the file for every line.
		Properties vfProperties = this.getProperty();
		
		if (null != vfProperties && vfProperties.size() > 0
				&& null != propertyName) {
			retValue = vfProperties.getProperty(propertyName);
			LOGGER.info("File Path Prp retValue : " +retValue);
			
		}
		return retValue;
	}

	/**
	 * Looks up the rule for an element name: a prefixed name such as "apex:outputText" is reduced
	 * to "outputText", then matched case-insensitively against the property keys, and the matching
	 * value is returned, or null when nothing matches or no properties were loaded.
	 */
	private  String nodeNameContainedInPropertyFile(String nodeName) {

		Properties vfProperties = this.getProperty();
		if (null != nodeName && nodeName.length() > 0) {
			String[] nodeNme = nodeName.split(":");
			if (null != nodeNme && nodeNme.length > 0) {
				// Only an exact two-part split takes the part after the colon; a name with more
				// colons, such as "a:b:c", keeps its first part "a".
				if (nodeNme.length == 2) {
					nodeName = nodeNme[1];
				} else {
					nodeName = nodeNme[0];
				}
			}
			if (null != vfProperties && vfProperties.size() > 0
					&& null != nodeName) {
				for (String key : vfProperties.stringPropertyNames()) {
					String value = vfProperties.getProperty(key);
					if (StringUtils.equalsIgnoreCase(nodeName,key)) {
						return value;
					} 
				}
			}
		}
		return null;

	}

	/**
	 * Turns each "&apos;" entity back into a plain single quote; any other text is returned
	 * unchanged.
	 */
	private  String replaceToQuotes(String fileLine) {
		if (fileLine.contains("&apos;")) {
			fileLine = StringUtils.replace(fileLine,"&apos;","'");
			LOGGER.info(fileLine);
		}
		return fileLine;
	}
		
	/**
	 * Returns true only when at least one parsed page had an id violation; the map is replaced on
	 * every call, so results from an earlier run are dropped.
	 */
	public boolean isVFPageHavingUniqID() {
		
		LOGGER.info("Entered isVFPageHavingUniqID() ");
		List<String> vfFileLists = this.getVfFileNameList();

		List<Long> uniqIdViolationLines = new ArrayList<Long>();
		
		vfPageHasUniqIDList = new HashMap<String, List<Long>>();
		vfPageHasUniqIDList.clear();
		
		if(null != vfFileLists && vfFileLists.size() > 0){
		  			List<VFParsedPages> vfparsedPagesLists =	this.getVfParsedPagesLists();
		  			if(null != vfparsedPagesLists && vfparsedPagesLists.size() > 0){
		  				for(VFParsedPages vfparsedPage:vfparsedPagesLists){
		  					DOMElement.clear();
		  					LOGGER.info("Parsing isVFPageHavingUniqID() for file: "+vfparsedPage.getFileName());
		  					// The result replaces the list created above; only non-empty lists are
		  					// stored, keyed by the parsed page's file name.
		  					uniqIdViolationLines = uniqIDPopulationInVFPage(vfparsedPage.getFileName(),vfparsedPage.getAttributes());
		  					if (null != uniqIdViolationLines && uniqIdViolationLines.size() > 0) {
								  vfPageHasUniqIDList.put(vfparsedPage.getFileName(), uniqIdViolationLines);
								 }
		  					
		  				}
		  			}
		}
		LOGGER.info("exit from isVFPageHavingUniqID()");
		if(vfPageHasUniqIDList.size() > 0){
			return true;
		}
		return false;
	}
	
/**
 * Collects lines of elements whose root element name contains "apex", ignoring case, that have no
 * attributes, no "id" attribute, or an id value already seen earlier in the same file. Seen values
 * stay in attrValueList for the whole file, so with two elements both declaring id="name", only
 * the second one's line is recorded.
 */
private List<Long> uniqIDPopulationInVFPage(String fileName,List<VFPage> vfAttributes){
		
		LOGGER.info("Entered uniqIDPopulationInVFPage()" +fileName);
		List<Long> uniqViolationLineNoList = new ArrayList<Long>();
		List<String> attrValueList = new ArrayList<String>();
		boolean idAttributeExists;
		Map<String,String> attrMap = new HashMap<String,String>();
		if(null != vfAttributes && vfAttributes.size() > 0 && null != fileName && fileName.length() > 0){
				//iterate over VF Attributes
				for(VFPage vfLine : vfAttributes){
					
					attrMap = vfLine.getAttributes();
					if(null != vfLine && StringUtils.containsIgnoreCase(vfLine.getRootElement(), "apex")){
					idAttributeExists = false;
							if(null != attrMap && attrMap.size() > 0){
								for (Map.Entry<String, String> attrMapEntry : attrMap.entrySet()){
									if(null != attrMapEntry && null != attrMapEntry.getKey() && StringUtils.equalsIgnoreCase(attrMapEntry.getKey(),"id")){
										idAttributeExists = true;
										// The first id in the file is stored without a duplicate
										// test; after that, a value already in the list, or a null
										// value, marks the line.
										if(null != attrValueList && attrValueList.size() != 0){
											if(null != attrMapEntry.getValue() && !attrValueList.contains(attrMapEntry.getValue())){
												attrValueList.add(attrMapEntry.getValue());
											}else{
												uniqViolationLineNoList.add(vfLine.getLineNo());
											}
										}else{
											attrValueList.add(attrMapEntry.getValue());
										}
									}
								}
								// An element whose attributes include none named "id" counts as a
								// violation, just like one with no attributes at all.
								if(!idAttributeExists){
									uniqViolationLineNoList.add(vfLine.getLineNo());
								}
							}else{
								uniqViolationLineNoList.add(vfLine.getLineNo());
								}
							}
					}
				}
		LOGGER.info("exit from uniqIDPopulationInVFPage()");
		return uniqViolationLineNoList;
	}
	
	public Map<String, List<Long>> getVFPageHasUniqIDList() {

		return vfPageHasUniqIDList;
	}
	
	/**
	 * Finds the first non-comment line of the file that contains the given text once all
	 * whitespace is removed from both, with "&apos;" turned back into quotes in the searched text,
	 * and adds that line's number unless already present. For example "apex:image value=\"logo\""
	 * becomes "apex:imagevalue=\"logo\"", which matches the line "<apex:image value=\"logo\" />".
	 * Read errors are logged and the list is returned as it stood.
	 */
	private List<Long> populateLineNumber(StringBuffer fileLine,String fileName,	List<Long> vfPageStaticViolationList) {
		LOGGER.info("entered populateLineNumber() "+fileName);
		// Line numbers start at 1 and count every physical line, comment and blank lines included.
		Long lineNo = Long.valueOf(1);
		String sentnce;
		boolean commentLineExists = false;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File(fileName))))) {

			while ((sentnce = br.readLine()) != null) {

				// A line starting with "<!--" opens a comment block; the block ends on a line
				// ending with "-->", and that closing line is skipped too, so a one-line comment
				// is skipped entirely.
				if (sentnce.trim().startsWith("<!--")) {
					commentLineExists = true;
				}

				if (commentLineExists == true && sentnce.trim().endsWith("-->")) {
					commentLineExists = false;
				} else if (commentLineExists == false&& StringUtils.isNotEmpty(sentnce.trim()) && StringUtils.isNotBlank(sentnce.trim())) {
					
					//taking this technique for matching the strings 
					sentnce = sentnce.replaceAll("\\s+", "");
					String fileLin = fileLine.toString().replaceAll("\\s+","");
					fileLin = replaceToQuotes(fileLin);
					if (sentnce.trim().contains(fileLin) && !vfPageStaticViolationList.contains(lineNo)) {
						vfPageStaticViolationList.add(lineNo);
						// Only the first matching line is recorded per call.
						break;
					}
				}
				lineNo++;
			}
		} catch (Exception e) {
			LOGGER.info("exception in populateLineNumber()"+e);
		}
		LOGGER.info("exit from populateLineNumber()");
		return vfPageStaticViolationList;
	}
	
	/**
	 * Rebuilds an element as text, its name followed by key="value" pairs in the order the map
	 * yields them, and passes it to populateLineNumber; a match therefore needs the attributes to
	 * sit on one source line in that same order.
	 */
	private List<Long> populateViolationList(String nodeName,Map<String, String> mapAttributes,String fileName,List<Long> vfPageStaticViolationList){
		LOGGER.info("entered populateViolationList()");
		StringBuffer attribList = new StringBuffer();
		for (Map.Entry<String, String> attrList : mapAttributes.entrySet()) {
			attribList.append(attrList.getKey() + "=\""+ attrList.getValue() + "\" ");
		}
		StringBuffer fileline = new StringBuffer(nodeName + " "+ attribList);
		vfPageStaticViolationList = populateLineNumber(fileline,fileName,vfPageStaticViolationList);
		LOGGER.info("exit from populateViolationList()");
		return vfPageStaticViolationList;
	}
	
	/**
	 * Flags each element whose name has a rule in the properties file and which carries one of
	 * that rule's comma-separated attributes with a value not starting with "{" after trimming.
	 * With a rule outputLabel=value,title, <apex:outputLabel value="Name"> is flagged while
	 * value="{!label}" is not; an element with two such attributes adds its line twice.
	 */
	private List<Long> vfHardCodingExistsInVFPage(String fileName,List<VFPage> listAttributes){

		LOGGER.info("entered vfHardCodingExistsInVFPage()");
		List<Long> hardCodingViolationLines = new ArrayList<Long>();

		if (null != listAttributes && listAttributes.size() > 0) {

				for (VFPage vfLine : listAttributes) {
					LOGGER.info("entered vfHardCodingExistsInVFPage() >> vfline check for nulll");
					if (null != vfLine && null != vfLine.getRootElement()) {
					LOGGER.info("entered vfHardCodingExistsInVFPage() >> vfline not nulll" +vfLine.getRootElement());
						String rootElement = vfLine.getRootElement();
						LOGGER.info("entered vfHardCodingExistsInVFPage() >> rootElement" +rootElement);
						// Each call to nodeNameContainedInPropertyFile reloads the properties
						// file, so this condition and the next line read it twice per element.
						if (null != rootElement && null != nodeNameContainedInPropertyFile(rootElement)) {
							String nodeAttr = nodeNameContainedInPropertyFile(rootElement);
							LOGGER.info("entered vfHardCodingExistsInVFPage() >> nodeAttr"+nodeAttr);
							LOGGER.info("Attribute to search for in the VF Property File: -- "+nodeAttr);
							if (null != nodeAttr && nodeAttr.length() > 0) {
								String[] nodeAttrArr = nodeAttr.split(",");
								if (null != vfLine.getAttributes()
										&& vfLine.getAttributes().size() > 0) {

									for (Map.Entry<String, String> attrMapEntry : vfLine.getAttributes().entrySet()) {
										// a configured attribute whose value is not an expression is hard coded
										if (null != attrMapEntry
												&& null != attrMapEntry.getKey()
												&& null != nodeAttrArr
												&& isNodeAttributeKeyPresntInPropertyFile(nodeAttrArr,attrMapEntry.getKey().trim())
												&& !attrMapEntry.getValue().trim().startsWith("{")) {
											hardCodingViolationLines.add(vfLine.getLineNo());
										}
									}
								}
							}
						}
					}
				}
		}
		LOGGER.info("exit from vfHardCodingExistsInVFPage()");
		return hardCodingViolationLines;
	}
	

	


	/**
	 * Case-insensitive test of whether the key equals any trimmed entry of the configured
	 * attribute list; a null or empty list gives false.
	 */
	private  boolean isNodeAttributeKeyPresntInPropertyFile(
			String[] nodeAttrArr, String key) {

		LOGGER.info("isNodeAttributeKeyPresntInPropertyFile () "+nodeAttrArr);
		if (null != nodeAttrArr && nodeAttrArr.length > 0) {
			for (String nodeKey : nodeAttrArr) {
				LOGGER.info("isNodeAttributeKeyPresntInPropertyFile () "+nodeKey);
				if (null != nodeKey && null != key
						&& StringUtils.equalsIgnoreCase(nodeKey.trim(), key)) {
						return true;
				}
			}
		}

		return false;
	}


	/**
	 * Fills vfPageHasHardCodedValsList with, per file, the lines vfHardCodingExistsInVFPage found,
	 * skipping pages without a file name; it returns true whether or not anything was found, so
	 * callers must inspect the map.
	 */
	public boolean isHardCodingUsedInVFPage() {

		LOGGER.info("entered isHardCodingUsedInVFPage()");
		List<String> vfFileLists = getVfFileNameList();
		
		List<Long> hardCodingViolationLines = new ArrayList<Long>();
		hardCodingViolationLines.clear();
		vfPageHasHardCodedValsList = new Hashtable<String, List<Long>>();
		vfPageHasHardCodedValsList.clear();
		
		if(null != vfFileLists && vfFileLists.size() > 0){
  			List<VFParsedPages> vfparsedPagesLists =	this.getVfParsedPagesLists();
  			if(null != vfparsedPagesLists ){
  				for(VFParsedPages vfparsedPage:vfparsedPagesLists){
  					if(null != vfparsedPage && null != vfparsedPage.getFileName()){
	  					hardCodingViolationLines = vfHardCodingExistsInVFPage(vfparsedPage.getFileName(),vfparsedPage.getAttributes());
	  					LOGGER.info("Parsing isHardCodingUsedInVFPage() for file: "+vfparsedPage.getFileName());
	  					if (null != hardCodingViolationLines && hardCodingViolationLines.size() > 0) {
	  					vfPageHasHardCodedValsList.put(vfparsedPage.getFileName(), hardCodingViolationLines);
							}
  					}
  				}
  				
  			}
		}
		
		
		LOGGER.info("exit from isHardCodingUsedInVFPage()");

		return true;
	}

	public Map<String, List<Long>> getVFPageHasHardCodedValsList() {

		return vfPageHasHardCodedValsList;
	}

	/**
	 * Scans each VF file for two things: the line opening each script or style block, and, when
	 * any line mentions a configured static resource name, the first element line using such a
	 * resource with a "value" that is not a "{" expression. Without a VF_Static_Resource property
	 * the map field keeps whatever it held before; the method returns true in every case.
	 */
	public boolean isVFPageUseStaticResource() {

		LOGGER.info("entered isVFPageUseStaticResource()");
		List<String> vfFileLists = this.getVfFileNameList();
		String sentnce = null;
		Long lineNo;
		// These two flags are reset for each file, so a comment left open or an image tag found in
		// one file does not carry over to the files that follow.
		boolean commentLineExists = false;
		boolean apexImageTagPresent = false;
		String vfStaticRes = this.getPropertyValue("VF_Static_Resource");
		
		if (null != vfStaticRes && vfStaticRes.length() > 0) {
			// VF_Static_Resource is a comma-separated list of names, each matched
			// case-insensitively as a substring of a line or element name.
			String[] vfStaticResources = vfStaticRes.split(",");
			List<Long> vfPageStarticViolationList;
			

			vfPageUsesStaticResrceList = new HashMap<String, List<Long>>();
			if (null != vfFileLists && vfFileLists.size() > 0) {
				for (String fileName : vfFileLists) {
					LOGGER.info("Parsing isVFPageUseStaticResource() for file: " + fileName);
					vfPageStarticViolationList = new ArrayList<Long>();			
					
					// Line numbers restart at 1 for each file and count every physical line.
					lineNo = Long.valueOf(1);
					commentLineExists = false;
					apexImageTagPresent = false;
					// Tracks whether the scan is inside a script or style block; while it is,
					// lines are only tested for a closing tag, so lines inside the block are never
					// recorded.
					boolean javaScriptStyleTagPresent = false;
					try (BufferedReader br = new BufferedReader(
								new InputStreamReader(new FileInputStream(
										new File(fileName))))) {
						while ((sentnce = br.readLine()) != null) {

							// Same comment-block rule as in populateLineNumber: lines from an
							// opening "<!--" through a line ending in "-->" are skipped.
							if (sentnce.trim().startsWith("<!--")) {
								commentLineExists = true;
							}

							if (commentLineExists == true
									&& sentnce.trim().endsWith("-->")) {
								commentLineExists = false;
							} else if (commentLineExists == false
									&& StringUtils.isNotEmpty(sentnce.trim())
									&& StringUtils.isNotBlank(sentnce.trim())) {
								// A block closes only when the trimmed line is exactly one of
								// javascriptEndtagStr, so a block opened and closed on one line,
								// such as <script src="a.js"></script>, keeps the flag set until a
								// later line is a bare closing tag.
								if (javaScriptStyleTagPresent == true) {
									javaScriptStyleTagPresent = javascriptEndTagPrsent(
											sentnce.trim(),
											javaScriptStyleTagPresent);
								} else {
									javaScriptStyleTagPresent = javaScriptStartTagsPresent(
											sentnce.trim(),
											javaScriptStyleTagPresent);
									// Only the line that opens a block is recorded.
									if (javaScriptStyleTagPresent == true) {
										vfPageStarticViolationList.add(lineNo);
									}
								}

								// Once any non-comment line mentions a resource name, the flag
								// stays set for the rest of the file and this test is skipped.
								if (apexImageTagPresent == false) {
									if (isApexImageStaticTagPresent(sentnce,
											vfStaticResources) == true) {
										apexImageTagPresent = true;
									}
								}
							}
							lineNo++;
						}
					
					if (apexImageTagPresent == true) {
						List<VFPage> pageAttributes = null;
						 if (null != vfFileLists && vfFileLists.size() > 0) {
						 		List<VFParsedPages> vfparsedPagesLists =	this.getVfParsedPagesLists();
						  				// The element list is taken from the parsed page whose
						  				// file name equals this path exactly; if several match,
						  				// the last one wins.
						  				for(VFParsedPages vfparsedPage:vfparsedPagesLists){
						  					// The parsed page is matched by its exact path.
						  					if(null != vfparsedPage && null != vfparsedPage.getFileName() && null != fileName && StringUtils.equals(vfparsedPage.getFileName(), fileName)){
						  						pageAttributes = vfparsedPage.getAttributes();
						  					}
						  				}
						 }
						List<Long> staticResLineNoList = new ArrayList<Long>();
						staticResLineNoList = checkStaticResourceVoilationExists(vfStaticResources, staticResLineNoList, pageAttributes);
						if(null != staticResLineNoList && staticResLineNoList.size() > 0){
						
							Iterator<Long> staticResLineNoListIt = staticResLineNoList.iterator();
							// Only the first line reported by checkStaticResourceVoilationExists
							// is added, however many elements it found.
							if(staticResLineNoListIt.hasNext()){
								Long staticResLineNo = staticResLineNoListIt.next();
								vfPageStarticViolationList.add(staticResLineNo);
							}
						}
					}
						
						
						LOGGER.info("VF Page that uses non static resource are : ");
						
						// A file is stored only if its scan completed and found something; an
						// exception while reading it is logged and the file is left out.
						if(vfPageStarticViolationList.size() > 0){
							vfPageUsesStaticResrceList.put(fileName,
									vfPageStarticViolationList);
						}
					} catch (Exception e) {
						LOGGER.error("exception at isVFPageUseStaticResource:"+e);
					}

				}
			}
		}
		LOGGER.info("exit from isVFPageUseStaticResource()");
		return true;
	}

	/**
	 * Appends to the given list the line of each element whose name contains a configured resource
	 * name, ignoring case, and that has a "value" attribute whose non-null value does not start
	 * with "{" after trimming. Resource names are looped inside the element loop, so an element
	 * matching two names is added twice.
	 */
	private List<Long> checkStaticResourceVoilationExists(String[] vfStaticResources,
			List<Long> staticResLineNoList, List<VFPage> pageAttributes) {
		LOGGER.info("entered checkStaticResourceVoilationExists ()");
		if(null != pageAttributes ){
				for(VFPage vfpageElement:pageAttributes){
						if( null != vfStaticResources && vfStaticResources.length > 0){	
							for(String vfResourceElem:vfStaticResources){
						
							if(null != vfpageElement && null != vfpageElement.getRootElement() && null != vfResourceElem && StringUtils.containsIgnoreCase(vfpageElement.getRootElement().trim(), vfResourceElem.trim())){
								Map<String,String> attrb = vfpageElement.getAttributes();
								if(null != attrb && attrb.size() > 0){
									for (Map.Entry<String, String> attrEntry : attrb.entrySet()){
									
									if(null != attrEntry && null != attrEntry.getKey() && null != attrEntry.getValue() && StringUtils.equalsIgnoreCase(attrEntry.getKey().trim(),"value") && !StringUtils.startsWith(attrEntry.getValue().trim(),"{")){
										staticResLineNoList.add(vfpageElement.getLineNo());
									}
									}	
								
								}
							}
							}
						}
				}
			
			}

		LOGGER.info("exit from checkStaticResourceVoilationExists() ");
		return staticResLineNoList;
	}
	

	/**
	 * True as soon as the raw line contains any configured resource name, ignoring case; a null
	 * line or empty list gives false.
	 */
	private boolean isApexImageStaticTagPresent(String sentnce,
			String[] vfStaticResources) {

		LOGGER.info("entered isApexImageStaticTagPresent()");
		if (null != sentnce) {

			if (null != vfStaticResources && vfStaticResources.length > 0) {

				for (String imgApx : vfStaticResources) {

					if (null != imgApx
							&& StringUtils
									.containsIgnoreCase(sentnce, imgApx)) {
						return true;
					}
				}
			}
		}
		LOGGER.info("exit from isApexImageStaticTagPresent()");
		return false;
	}

	/**
	 * Compares with all whitespace removed and case ignored, succeeding when the line contains a
	 * listed tag or a listed tag contains the line; "<script type='x'>" contains "<script", and a
	 * fragment line such as "<sc" is contained in "<script". Without a match it returns the flag
	 * passed in, which is false at its only call site.
	 */
	private boolean javaScriptStartTagsPresent(String sentnce,
			boolean javaScriptStyleTagPresent) {

		LOGGER.info("entered into javaScriptStartTagsPresent() ");
		if (null != sentnce) {
			for (String jsStartTag : javascriptStartTagStr) {

				if ((null != jsStartTag && StringUtils.containsIgnoreCase(
						jsStartTag.replaceAll("\\s", ""),
						sentnce.replaceAll("\\s", "")))
						|| (StringUtils.containsIgnoreCase(
								sentnce.replaceAll("\\s", ""),
								jsStartTag.replaceAll("\\s", "")))) {

					return true;

				}
			}
		}

		LOGGER.info("exit from javaScriptStartTagsPresent()");
		return javaScriptStyleTagPresent;
	}

	/**
	 * Exact, case-sensitive comparison of the whole line with the closing tags; on no match the
	 * incoming flag is returned unchanged.
	 */
	private boolean javascriptEndTagPrsent(String sentnce,
			boolean javascriptTagBolean) {

		if (Arrays.asList(javascriptEndtagStr).contains(sentnce)) {
			javascriptTagBolean = false;
		}
		return javascriptTagBolean;
	}

	public Map<String, List<Long>> getVfPageUsesStaticResrceList() {

		return vfPageUsesStaticResrceList;
	}

	/**
	 * Records, per file, each non-comment line containing any entry of the comma-separated
	 * ASCII_Characters property, compared case-insensitively after trimming; a line holding two
	 * entries is listed twice. The map is replaced on every call and the method returns true
	 * regardless of findings.
	 */
	public boolean isVFPageUsingASCIIChar() {

		String sentnce = null;
		boolean commentLineExists = false;
		List<String> vfFileLists = getVfFileNameList();
		Long lineNo;
		// scan for ascii only from lines which is not coment.

		vfASCIIViolationList = new HashMap<String, List<Long>>();
		if (null != vfFileLists && vfFileLists.size() > 0) {
			for (String fileName : vfFileLists) {
				LOGGER.info("Parsing isVFPageUsingASCIIChar() for file: " + fileName);
				List<Long> vfPageASCIICharViolationList = new ArrayList<Long>();
				lineNo = Long.valueOf(1);
				commentLineExists = false;

				try (BufferedReader br = new BufferedReader(
							new InputStreamReader(new FileInputStream(
									new File(fileName))))) {
					while ((sentnce = br.readLine()) != null) {

						LOGGER.info("ASCII sentnce : "+sentnce);
						if (sentnce.trim().startsWith("<!--")) {
							commentLineExists = true;
						}

						if (commentLineExists == true
								&& sentnce.trim().endsWith("-->")) {
							commentLineExists = false;
						} else if (commentLineExists == false
								&& StringUtils.isNotEmpty(sentnce.trim())
								&& StringUtils.isNotBlank(sentnce.trim())) {

							// The property is fetched, and so the properties file reread, once for
							// every non-comment line.
							String asciiChars = this
									.getPropertyValue("ASCII_Characters");
							String[] asciiCharArr = asciiChars.split(",");
							for (String asciiCharr : asciiCharArr) {
								if (StringUtils.containsIgnoreCase(
										sentnce.trim(), asciiCharr.trim())) {
									vfPageASCIICharViolationList.add(lineNo);
									LOGGER.info("ASCII line : "+lineNo);
								}
							}
						}

						lineNo++;
					}// while end

					if (vfPageASCIICharViolationList.size() > 0) {
						vfASCIIViolationList.put(fileName,
								vfPageASCIICharViolationList);
						LOGGER.info("VF File Names: Ascii " +fileName);
					}
				} catch (Exception e) {
					LOGGER.error("ecetion caught at: isVFPageUsingASCIIChar"+e);
				}

			}// for loop exit.
		}
		return true;
	}

	public Map<String, List<Long>> getVFASCIIViolationList() {

		return vfASCIIViolationList;
	}

}
