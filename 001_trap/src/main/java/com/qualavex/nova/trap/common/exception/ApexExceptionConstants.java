/*
 * Holds fixed message texts for technical errors, such as failing to load a drl file, failing to
 * start a process or a missing file.
 */
package com.qualavex.nova.trap.common.exception;

public class ApexExceptionConstants {

	/** Technical Exception **/

	public static final String ERROR_TECHNICAL_ENVIRONMENT_DRL_LOAD = "Error while loading the drl file";
	public static final String ERROR_TECHNICAL_START_PROCESS = "Error while starting process";
	public static final String ERROR_FILE_NOT_FOUND = "error file not found";

}
