package com.qualavex.nova.trap.apex.parser.bestpractices;

import com.qualavex.nova.trap.common.exception.EnvironmentException;

import io.github.apexdevtools.apexparser.ApexLexer;
import io.github.apexdevtools.apexparser.ApexParser;
import io.github.apexdevtools.apexparser.CaseInsensitiveInputStream;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the Apex classes (.cls) and triggers (.trigger) of a project with the Apex grammar and
 * writes one "stac" XML document per source into the output folder, named after the source. A
 * source that does not parse is logged and written as one "error" of errorPath/error.xml.
 */
public class ApexBestPracticesParser {

	private static final Logger LOGGER = Logger.getLogger(ApexBestPracticesParser.class);

	private static final String[] APEX_EXTENSIONS = { "cls", "trigger" };

	/**
	 * Parses every Apex source under inputPath, recursively, or inputPath itself when it is a
	 * file.
	 * 
	 * @param inputPath the project folder or one source file
	 * @param outputPath the folder receiving one stac XML per source
	 * @param errorPath the folder receiving error.xml, which lists the sources that do not parse
	 */
	public void parseApexClasses(String inputPath, String outputPath, String errorPath) {
		File input = new File(inputPath);
		// A single file is parsed whatever its extension; a folder is searched, with subfolders,
		// for .cls and .trigger only.
		Collection<File> sources = input.isFile() ? Collections.singletonList(input)
				: FileUtils.listFiles(input, APEX_EXTENSIONS, true);
		File outputFolder = new File(outputPath);
		outputFolder.mkdirs();
		Document errors = newDocument();
		Element errorsRoot = errors.createElement("errors");
		errors.appendChild(errorsRoot);
		for (File source : sources) {
			try {
				String text = FileUtils.readFileToString(source, StandardCharsets.UTF_8);
				Document stac = newDocument();
				stac.appendChild(parse(source, text, stac));
				// Output is named by base name alone, so A.cls and A.trigger, or two A.cls in
				// different folders, write the same A.xml and the later one wins.
				write(stac, new File(outputFolder, FilenameUtils.getBaseName(source.getName()) + ".xml"));
			} catch (ApexSyntaxException e) {
				// Messages are capped at 200 characters: a longer one keeps its first 197 and ends
				// with "...".
				String message = StringUtils.abbreviate(e.getMessage(), 200);
				LOGGER.error("Unable to parse " + source.getPath() + " at line " + e.getLine() + ": " + message);
				Element error = errors.createElement("error");
				error.setAttribute("filename", source.getName());
				error.setAttribute("filepath", source.getAbsoluteFile().getParent());
				error.setAttribute("lineno", String.valueOf(e.getLine()));
				error.setAttribute("message", message);
				errorsRoot.appendChild(error);
			} catch (IOException e) {
				// An I/O failure ends the whole run and error.xml is not written; a syntax error
				// only skips its own source.
				throw new EnvironmentException(e);
			}
		}
		File errorFolder = new File(errorPath);
		errorFolder.mkdirs();
		// Written on every run, with an empty errors element when every source parsed.
		write(errors, new File(errorFolder, "error.xml"));
	}

	/**
	 * Parses one source as a trigger or a class and builds its stac element.
	 */
	private Element parse(File source, String text, Document stac) throws IOException {
		// Apex is case-insensitive; this stream lets the lexer match keywords in any case.
		ApexLexer lexer = new ApexLexer(new CaseInsensitiveInputStream(new StringReader(text)));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		ApexParser parser = new ApexParser(tokens);
		SyntaxErrorListener listener = new SyntaxErrorListener();
		// The default listeners only print. Replacing them makes the first lexer or parser error
		// end the parse.
		lexer.removeErrorListeners();
		lexer.addErrorListener(listener);
		parser.removeErrorListeners();
		parser.addErrorListener(listener);
		try {
			StacBuilder builder = new StacBuilder(stac, tokens);
			// Only the extension decides, in any case; everything but .trigger is read as a class,
			// enum or interface.
			if ("trigger".equalsIgnoreCase(FilenameUtils.getExtension(source.getName()))) {
				return builder.build(source, text, parser.triggerUnit());
			}
			return builder.build(source, text, parser.compilationUnit());
		} catch (ParseCancellationException e) {
			// Unwraps the error the listener raised so the caller can record its line.
			throw (ApexSyntaxException) e.getCause();
		}
	}

	private static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new EnvironmentException(e);
		}
	}

	/**
	 * Writes the document as indented UTF-8 XML with the JDK's own transformer, whatever
	 * transformer factory the process has chosen for the reports.
	 */
	private static void write(Document document, File file) {
		try {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (TransformerException e) {
			throw new EnvironmentException(e);
		}
	}

	/**
	 * Stops the parse at the first syntax error of the lexer or the parser.
	 */
	private static class SyntaxErrorListener extends BaseErrorListener {
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
				String msg, RecognitionException e) {
			// ANTLR's recovery catches RecognitionException but not this one, so throwing it stops
			// the parse at the first error instead of resuming.
			throw new ParseCancellationException(new ApexSyntaxException(line, msg));
		}
	}

	/**
	 * A syntax error of a source, with its line.
	 */
	private static class ApexSyntaxException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		private final int line;

		ApexSyntaxException(int line, String message) {
			super(message);
			this.line = line;
		}

		int getLine() {
			return line;
		}
	}
}
