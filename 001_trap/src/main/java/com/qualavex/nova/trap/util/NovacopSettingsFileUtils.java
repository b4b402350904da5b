package com.qualavex.nova.trap.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

import com.qualavex.nova.trap.common.exception.EnvironmentException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.NameFileFilter;

/**
 * Extends FileUtils, so its static helpers can be called through this class too.
 */
@SuppressWarnings("deprecation")
public class NovacopSettingsFileUtils extends FileUtils {

	/**
	 * Static helpers only; no instances are created.
	 */
	private NovacopSettingsFileUtils() {
	}

	/**
	 * This method is use to check given path is a file.
	 * 
	 * @param pathName
	 * @return
	 */
	public static boolean isValidFile(String pathName) {
		// A SecurityException is printed and treated as false rather than passed to the caller.
		boolean isValid = false;
		try {
			File file = new File(pathName);
			if (file.exists() && file.isFile()) {
				isValid = true;
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		return isValid;
	}

	/**
	 * This method is use to check given path is directory.
	 * 
	 * @param pathName
	 * @return
	 */
	public static boolean isValidDirectory(String pathName) {
		boolean isValid = false;
		try {
			File file = new File(pathName);
			if (file.exists() && file.isDirectory()) {
				isValid = true;
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		return isValid;
	}
	
	

	/**
	 * This method is use to check whether the given path exists as a file or
	 * a directory.
	 * 
	 * @param pathName
	 * @return
	 */
	public static boolean isValidFileOrDirectory(String pathName) {
		boolean isValid = false;
		try {
			File file = new File(pathName);
			if (file.exists() && (file.isDirectory() || file.isFile())) {
				isValid = true;
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		return isValid;
	}

	/**
	 * This method is used to check for a file's existence in a specified
	 * directory/folder.
	 * 
	 * @param fileName
	 * @param dir
	 * @return
	 */

	public static boolean isFilePresentInDirectory(String fileName, File dir) {
		boolean isFilePresent = false;
		// IOCase.SYSTEM matches case-insensitively on Windows and case-sensitively elsewhere.
		FilenameFilter filter = new NameFileFilter(fileName, IOCase.SYSTEM);
		String[] files = dir.list(filter);
		if (null != files) {
			// Exactly one match counts as present; a null list, from a missing directory or an I/O
			// error, counts as absent.
			isFilePresent = (files.length == 1);
		}
		return isFilePresent;
	}

	/**
	 * Get all files. This method will return only the files within the provided
	 * file path specific to the file extensions
	 * 
	 * @param path
	 * @param extensions
	 * @return Collection<File>
	 */
	public static Collection<File> getFiles(String path, final String[] extensions) {
		// Returns null, not an empty collection, for a null or empty path or a path that is not a
		// directory.
		Collection<File> fileNamesList = null;
		String projectPath = "";
		if ((null != path) && (path.length() > 0)) {
			projectPath = FilenameUtils.normalize(path);
			File directory = new File(projectPath != null ? projectPath : path);
			if (directory.exists() && directory.isDirectory()) {
				// The final true makes the search recursive; a null extensions array matches every
				// file.
				fileNamesList = FileUtils.listFiles(directory, extensions, true);
			}
		}
		return fileNamesList;
	}

	/**
	 * Returns null when the file cannot be opened; callers must check for null and close the
	 * stream.
	 */
	public static InputStream getInputStream(String fileName) {
		InputStream inputStream = null;
		try {
			inputStream = new DataInputStream(new FileInputStream(new File(fileName)));
		} catch (FileNotFoundException e) {
			// a missing file yields null
		}
		return inputStream;
	}

	/**
	 * Returns null when the file cannot be created or opened; an existing file is truncated.
	 */
	public static OutputStream getOutputStream(String fileName) {
		OutputStream outputStream = null;
		try {
			outputStream = new DataOutputStream(new FileOutputStream(new File(fileName)));
		} catch (FileNotFoundException e) {
			// an unopenable file yields null
		}
		return outputStream;
	}

	/**
	 * A null stream is ignored, and a failure on close is only printed.
	 */
	public static void closeInputStream(InputStream in) {
		if (null != in) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeOutputStream(OutputStream out) {
		if (null != out) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Copies the source folder, with all it holds, to the destination folder.
	 */
	public static void copyDirectory(String source,String destination)  {
		try {
			FileUtils.copyDirectory(new File(source), new File(destination));
		} catch (IOException e) {
			throw new EnvironmentException(e);
		}
	}

	
}
