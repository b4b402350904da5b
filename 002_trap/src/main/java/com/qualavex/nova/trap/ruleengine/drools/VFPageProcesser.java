/*
 * Finds .page files under a path, parses each with jsoup, writes the serialized markup to an
 * output XML file, and records every element as a VFPage holding its tag name, its attribute map
 * and a whitespace-free rebuilt start tag. A second pass reads the raw file line by line to give
 * each recorded element a line number. processVFPages drives the work: it calls parseVFFileJSoup
 * per file and appends the results to vfParsedPagesLists. The element list elemAttributePairJSoup
 * is instance state, filled by the traversal visitor and read by the line-number pass, so it holds
 * only the most recently parsed page.
 */
package com.qualavex.nova.trap.ruleengine.drools;

import com.qualavex.nova.trap.ruleengine.facts.VFPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public class VFPageProcesser {
	/**
	 * Replaced by a new copy whenever processVFPages finds at least one file; if none are found,
	 * the previous value stays.
	 */
	private List<String> vfFileNameList = null;//stores List of vfPages

	/**
	 * In directory mode, overwritten with the parent of each .page found, so it ends up holding
	 * the last one; single-file mode leaves it unchanged.
	 */
	private String sDirectoryPath;//stores parentDir of a vfPages

	/**
	 * Grows across calls, because processVFPages appends and nothing here clears it.
	 */
	private List<VFParsedPages> vfParsedPagesLists = new ArrayList<VFParsedPages>();//List of parsedVFDetails

	public List<VFParsedPages> getVfParsedPagesLists() {
		return vfParsedPagesLists;
	}

	public void setVfParsedPagesLists(List<VFParsedPages> vfParsedPagesLists) {
		this.vfParsedPagesLists = vfParsedPagesLists;
	}

	private static final Logger LOGGER = Logger.getLogger(VFPageProcess.class);

	/**
	 * Scratch list in document order, cleared at the start of each parseVFFileJSoup call.
	 */
	List<VFPage> elemAttributePairJSoup = new ArrayList<VFPage>();

	/**
	 * Matched by htmlBrTagPresent only when an entry contains the whole rebuilt tag, so in
	 * practice only attribute-less tags such as "<br>" or "<div>" are filtered.
	 */
	private String[] htmlBRSpace = {"<br>","&nbsp;","</br>","<br/>","<b>","<p>","<ul>","<li>","<div>","<div","div/>"};

	/**
	 * Matched in both directions, so a rebuilt tag like "<script src=...>" is filtered too,
	 * because it contains "<script".
	 */
	private String[] javascriptStartTagStr = {"<script","<javascript","<style","<css","<stylesheet",
			"<script type=\"text/javascript\" charset=\"UTF-8\">","<script>","<script type=\"text/javascript\">","<style>",
			"<script language=\"JavaScript\" type=\"text/javascript\">"};

	public List<String> getVfFileNameList() {
		return vfFileNameList;
	}

	public void setVfFileNameList(List<String> vfFileNameList) {
		this.vfFileNameList = vfFileNameList;
	}

	public String getDirectoryPath(){
		return sDirectoryPath;
	}

	public void setDirectoryPath(String sDirectoryPath){
		this.sDirectoryPath = sDirectoryPath;
	}

	/**
	 * Tests, without parsing, whether a path is a .page file or a directory holding one at any
	 * depth; for a non-directory only the name suffix is checked, not whether the file exists.
	 */
	public boolean ifVFPageExistInPath(String inputFilesPath){
		if( inputFilesPath != null ){
			String fpath = null;
			if(new File(inputFilesPath).isDirectory()) {
				Collection<File> fileList = FileUtils.listFiles(
						new File(inputFilesPath), 
						TrueFileFilter.INSTANCE, 
						DirectoryFileFilter.DIRECTORY);
				// listFiles recurses through subdirectories, and the loop stops at the first
				// match.
				for( Iterator iterator = fileList.iterator(); iterator.hasNext(); ) {
					File filePath = (File) iterator.next();
					fpath = filePath.toString();
					if( fpath.endsWith(".page") ){
						return true;
					}
				}
			}		
			else if( inputFilesPath.endsWith(".page") ){
				return true;
			}
		}
		return false;
	}


	/**
	 * Reads the content of a directory to extract the pages(.page) files, parses each .page file and 
	 * collects the parsed details in vfParsedPagesLists
	 * @param inputFilesPath a origin directory of a package extracted package.
	 * @param outputFilePath a output directory where the parsed VF page details will be stored.
	 * @return the .page files found, or null if none were found
	 */
	public List<String> processVFPages(String inputFilesPath,String outputFilePath,String errorPath){
		//stores vfPages found in the codeBase
		List<String> fileNames = new ArrayList<String>();	
		String fpath = null;
		List<VFParsedPages> vfParsedPagesList = new ArrayList<VFParsedPages>();
		if( inputFilesPath != null ){
			if(new File(inputFilesPath).isDirectory()) {
				LOGGER.info("Parsing VFPages in a directory: "+ inputFilesPath);
				Collection<File> fileList = FileUtils.listFiles(
						new File(inputFilesPath), 
						TrueFileFilter.INSTANCE, 
						DirectoryFileFilter.DIRECTORY);
				if(fileList!=null && fileList.size()>0){
					for( Iterator iterator = fileList.iterator(); iterator.hasNext(); ) {
						File filePath = (File) iterator.next();
						fpath = filePath.toString();
						// The suffix test is case-sensitive, so ".PAGE" is not picked up.
						if(fpath != null && fpath.endsWith(".page")){
							sDirectoryPath = filePath.getParent();
							fileNames.add(fpath);
							LOGGER.info("VFPages in a directory to be parsed: "+ fpath);
							elemAttributePairJSoup.clear();
							vfParsedPagesList.add(parseVFFileJSoup(fpath,outputFilePath));
						}
					}//end of for
				}

			}				
			else if(inputFilesPath.endsWith(".page")){
				fileNames.add(inputFilesPath);
				LOGGER.info("Started parsing Single VF Pages in:"+inputFilesPath);
				vfParsedPagesList.add(parseVFFileJSoup(inputFilesPath,outputFilePath));
			}
		}
		// Only pages parsed by this call are appended to the shared result list.
		if(vfParsedPagesList!=null && vfParsedPagesList.size()>0){
			vfParsedPagesLists.addAll(vfParsedPagesList);
		}
		// With no .page found, the method returns null rather than an empty list, and
		// vfFileNameList is left as it was.
		if(fileNames!=null && fileNames.size()>0){
			vfFileNameList = new ArrayList<String>();
			vfFileNameList.addAll(fileNames);
			return fileNames;
		}

		return null; 
	}//end of processVFPages method

	/**
	 * Parses one page and returns its VFParsedPages; if either path is null or no element gets a
	 * line number, the returned object has no file name or attributes set.
	 */
	public VFParsedPages parseVFFileJSoup(String pagePath,String outputFilePath){

		elemAttributePairJSoup.clear();

		VFParsedPages vfParsedPages = new VFParsedPages();

		File fileXML = null;

		if(pagePath != null && outputFilePath != null){

			File pageFile = new File(pagePath);
			LOGGER.info("Parsing VF using JSoup :" + pageFile.getName());
			try {
				final Document doc = Jsoup.parse(pageFile,"UTF-8");
				if(doc!=null){
					// For "Home.page" the output is outputFilePath + "/Home_PAGES.xml".
					fileXML = new File(outputFilePath+"/"+FilenameUtils.removeExtension(pageFile.getName())+"_PAGES.xml");
					LOGGER.info("Successfully created Parsed XML file : " + fileXML);
					if(fileXML!=null){
						String documt = addFilePathToHTMLTag(doc.toString(),pageFile.getParent(),pageFile.getName());
						if(documt!=null){
							FileUtils.writeStringToFile(fileXML, documt);
						}
					}
					// jsoup calls head in pre-order, so elements are added in document order,
					// which the single forward scan in getLineNumbersForWholePage depends on.
					doc.traverse(new NodeVisitor() {
						@Override
						public void head(Node node, int depth) {
							Map<String, String> attributes = new HashMap<String, String>();
							VFPage elemAttribPair = new VFPage();
							final String nodeName = node.nodeName();
							List<String> htmlParam = new ArrayList<String>(); 
							htmlParam.add("html");
							htmlParam.add("head");
							htmlParam.add("body");
							String attr = "";
							// Skips jsoup's "#"-named nodes (text, comments, data, document) and
							// the html, head and body wrappers the parser adds.
							if (nodeName != null && !nodeName.startsWith("#") && !htmlParam.contains(nodeName)){
								elemAttribPair.setRootElement(node.nodeName());
								Attributes nodeAttr = node.attributes();
								if (nodeAttr != null && nodeAttr.size()>0) {
									List<Attribute> attributeVal = nodeAttr.asList();
									for(Attribute attrValues : attributeVal){
										attributes.put(attrValues.getKey(), attrValues.getValue());
									}

								}
								elemAttribPair.setAttributes(attributes);
								String tag = "";
								if (nodeAttr != null && nodeAttr.size()>0){
									attr = nodeAttr.asList().toString();
									// Attributes.asList().toString() gives "[k1="v1", k2="v2"]";
									// the brackets are cut off, and commas outside double quotes
									// become spaces, so a comma inside style="a,b" is kept.
									attr = attr.substring(1,attr.length()-1).replaceAll(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", " ");
									// Undoes the entity escaping jsoup applies when attributes are
									// printed, so the tag text resembles the source markup.
									attr = attr.replaceAll("&amp;", "&").replaceAll("&quot;","\"").replaceAll("&apos;", "'").replaceAll("&gt;", ">").replaceAll("&lt;", "<");
									tag = "<"+node.nodeName() +" "+attr+">";
								}else{
									tag = "<"+node.nodeName()+">";
								}
								//if the line is not javascript style then only replace extra spaces and store to the attributePairList
								if(!javaScriptStartTagsPresent(tag,false) && !htmlBrTagPresent(tag, false)){
									// With all whitespace removed, jsoup's `<apex:param name="p">`
									// becomes `<apex:paramname="p">`, the same form to which each
									// source line is reduced before comparison.
									tag = tag.replaceAll("\\s","");
									elemAttribPair.setWholeLine(tag);

									elemAttributePairJSoup.add(elemAttribPair);//list of rootElemNames & attribs
								}	
								nodeAttr = null;	
							}

						}

						@Override
						public void tail(Node node, int depth) {
							//nothing doing here
						}
					});
				}else{
					LOGGER.info("JSoup parsing done but creating org.jsoup.nodes.Document has some issues in parseVFFileJSoup() ");
				}
				LOGGER.info("Finished traversing throught the VF File: "+fileXML);

			} catch (IOException e) {
				// After an I/O failure the line-number pass still runs over whatever elements were
				// collected, possibly none.
				e.printStackTrace();
				LOGGER.info(e.getMessage(),e);
				LOGGER.info(e.getCause());
				LOGGER.error(e.getCause());
			} 

			//method to get line numbers
			List<VFPage> vfPageLists = getLineNumbersForWholePage(pageFile,elemAttributePairJSoup);

			// fileName is set only when at least one element was located.
			if(vfPageLists!=null && vfPageLists.size()>0){
				vfParsedPages.setFileName(pageFile.toString());
				vfParsedPages.setAttributes(vfPageLists);
			}
		}else{
			LOGGER.info(" filename or outputFilePath is empty inside parseVFFileJSoup()");
		}
		return vfParsedPages;
	}

	/**
	 * Injects the page name and directory into every "<html" in the serialized text; for "A.page"
	 * in "/src", the result starts with `<html filename="A.page" filepath="/src"`.
	 */
	private String addFilePathToHTMLTag(String document,String directoryPath, String fileName){
		String fileInc = "<html filename=\""+fileName+"\" filepath=\""+directoryPath+"\"";
		LOGGER.info("File path for NQI calc in VFPage PRocessor iss : " + fileInc);
		return StringUtils.replace(document, "<html", fileInc);
	}

	/**
	 * The boolean argument is returned unchanged when no entry contains the whitespace-stripped
	 * tag.
	 */
	private boolean htmlBrTagPresent(String sentnce, boolean htmlBrTagPresent) {
		for(String htmlTag : htmlBRSpace){
			if(sentnce !=null && StringUtils.containsIgnoreCase(htmlTag.replaceAll("\\s",""),sentnce.replaceAll("\\s",""))){
				htmlBrTagPresent = true;
				break;
			}
		}
		return htmlBrTagPresent;
	}

	/**
	 * True when an entry and the tag contain each other in either direction, ignoring case and
	 * whitespace.
	 */
	private boolean javaScriptStartTagsPresent(String sentnce, boolean javaScriptStyleTagPresent){
		for(String jsStartTag : javascriptStartTagStr){
			if(sentnce !=null && 
					(StringUtils.containsIgnoreCase(jsStartTag.replaceAll("\\s",""),sentnce.replaceAll("\\s",""))
							//also matches when the start tag is part of a longer line
							||(StringUtils.containsIgnoreCase(sentnce.replaceAll("\\s",""),jsStartTag.replaceAll("\\s","")))
							)
					){
				javaScriptStyleTagPresent = true;
				break;
			}
		}
		return javaScriptStyleTagPresent;
	}

	/**
	 * This method ensures that from an entire VF file(non java, html,css,js content)
	 * find out the exact lines where the element exists and set the line number to each element
	 */
	private List<VFPage> getLineNumbersForWholePage(File fileName,List<VFPage> elemAttributePair) {
		List<VFPage> vfPageList = new ArrayList<VFPage>();
		boolean commentLineExists = false;
		LOGGER.info("getting line numbers for the VF file : " + fileName);
		String sentnce = ""; 
		String prevLine = "";
		Long lineNo = 1L;
		VFPage parsedVfPage = null;
		try{
			if(fileName!=null && elemAttributePair!=null){
				try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)))) {
					// One reader is shared across all elements: each search resumes on the line
					// after the previous match. An element that is never matched consumes the rest
					// of the file, and every later element then gets no line number and is left
					// out.
					for (Iterator iterator = elemAttributePair.iterator(); iterator.hasNext();) {
						parsedVfPage = (VFPage) iterator.next();					
						while((sentnce = br.readLine()) != null){
							// Seeds prevLine with the first non-blank line read; after that it
							// changes only on a match, so it holds the last matched line rather
							// than the line just before.
							if(StringUtils.isBlank(prevLine) || StringUtils.isEmpty(prevLine)){
								prevLine = sentnce.trim().replaceAll("\\s","");
							}
							// Blank lines are not searched but still advance lineNo.
							if(StringUtils.isNotEmpty(sentnce.trim()) && StringUtils.isNotBlank(sentnce.trim())){
								// Lines inside a multi-line <!-- --> block are skipped. A comment
								// that opens and closes on one line clears the flag at once, so
								// that line and a block's closing line are still searched.
								commentLineExists = checkForComments(sentnce,commentLineExists);
								if(!commentLineExists){
									sentnce = sentnce.replaceAll("\\s","");

									//exact search
									VFPage apexLine = apexLineSearch(sentnce.trim(),parsedVfPage, lineNo);
									if(apexLine!=null){
										vfPageList.add(parsedVfPage);
										prevLine = sentnce;
										// The break bypasses the increment at the bottom of the
										// loop, so the matched line is counted here.
										lineNo++;
										break;//break loop
									}
									//in vf they follow <apex:attribute name = "test" dafs dsfas 
									//that means wholeline and currentLine may change.Especially for expression line.Try to trace previous line if mismatch found
									VFPage apexLineSrchPrevLine = apexLineSearchInPrevLine(sentnce.trim(),parsedVfPage, lineNo,prevLine);
									// The match is credited to lineNo-1, covering a tag whose
									// attributes continue on the next line.
									if(apexLineSrchPrevLine!=null){
										vfPageList.add(parsedVfPage);//line number is set in apexLineSearchInPrevLine
										prevLine = sentnce;
										lineNo++;
										break;//break loop
									}
								}
							}
							lineNo++;
						}
					}
				}
				// lineNo starts at 1 and advances once per line read, so lineNo-1 is the count of
				// lines read.
				LOGGER.info("Total line numbers parsed for VF file : " + fileName + " is :" + (lineNo-1));//-1 due to incremented already
				return vfPageList;
			}
		}catch(Exception e){
			LOGGER.info(e.getMessage());
			LOGGER.info(e.getCause());
		}
		return vfPageList;
	}

	/**
	 * Carries the in-comment state from one line to the next; it is cleared when a line ending
	 * with "-->" is seen.
	 */
	private boolean checkForComments(String sentnce,boolean commentLineExists){
		if(sentnce!=null && sentnce.trim().startsWith("<!--")){
			commentLineExists = true;
		}
		if(commentLineExists && sentnce!= null && sentnce.trim().endsWith("-->")){
			commentLineExists = false;
		}
		return commentLineExists;
	}

	private VFPage apexLineSearchInPrevLine(String sentnce,VFPage parsedVfPage, Long lineNo,String prevLine){
		//matches the element against the previous line joined with the current line
		if(sentnce!=null && prevLine!=null && parsedVfPage!=null){
			// Joins prevLine and the current line, with whitespace removed, so a tag split over
			// two lines can match as one string.
			prevLine = (prevLine+" "+sentnce).replaceAll("\\s", "");
			if((
					(StringUtils.containsIgnoreCase(prevLine, parsedVfPage.getWholeLine())
							|| StringUtils.containsIgnoreCase(parsedVfPage.getWholeLine(), prevLine)
							)
					//for some line,the currentLine contains only start value and whole line will contain nothing but start value
					//start="{!$context.start}"
					//start="{!pagemgr.pageNumberModified}
					|| (StringUtils.containsIgnoreCase(prevLine.substring(0, prevLine.length()-2), parsedVfPage.getWholeLine().substring(0, parsedVfPage.getWholeLine().length()-1)))
					)
					){
				parsedVfPage.setLineNo(lineNo-1);
				return parsedVfPage;
			}
		}
		return null;
	}

	/**
	 * Only lines with "<" or ">" qualify. Besides containment in either direction, a prefix test
	 * lets source `<apex:paramname="p"/>` match `<apex:paramname="p">`: dropping two characters
	 * and one character leaves `<apex:paramname="p"` on both sides.
	 */
	private VFPage apexLineSearch(String sentnce,VFPage parsedVfPage, Long lineNo){
		//matches the element against the current line in either direction
		if(sentnce!=null && parsedVfPage!=null
				&& (StringUtils.contains(sentnce.trim(),"<") || StringUtils.contains(sentnce.trim(), ">"))
				&& ((StringUtils.containsIgnoreCase(sentnce, parsedVfPage.getWholeLine()) || StringUtils.containsIgnoreCase(parsedVfPage.getWholeLine(), sentnce))
						//for some line,the currentLine contains only start value and whole line will contain nothing but start value
						//start="{!$context.start}"
						//start="{!pagemgr.pageNumberModified}
						|| (StringUtils.containsIgnoreCase(sentnce.substring(0, sentnce.length()-2), parsedVfPage.getWholeLine().substring(0, parsedVfPage.getWholeLine().length()-1)))
						)
				){							
			parsedVfPage.setLineNo(lineNo);
			return parsedVfPage;
		}
		return null;
	}
}
