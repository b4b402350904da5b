package com.qualavex.nova.trap.apex.parser.bestpractices;

public class ApexBestPracticesParser {
	public void parseApexClasses(String inputPath, String outputPath, String errorPath) throws Exception {
	}
}
