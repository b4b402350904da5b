/*
 * Writes Apex sources into a temporary folder, runs the static cyclomatic-complexity calculation
 * into an output folder, and checks attributes of the XML report it writes there. Each test calls
 * the calculation twice with the same folders: the first test shows the second report is
 * identical, the second that a relative output path still works on the second call.
 */
package com.qualavex.nova.trap.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Computes the cyclomatic complexity of a class whose methods have known values.
 */
public class NovaCopCyclomatricComplexityHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each method's complexity, the totals and the average land in cyclomatricComplexity.xml, and
	 * a second run into the same folder gives the same report.
	 */
	@Test
	public void writesEachMethodsComplexity() throws Exception {
		File src = tmp.newFolder("src");
		// The expected values match counting 1 per method plus each branch: grade has two ifs, one
		// && and one || for 5, save has one loop and one try/catch for 3, and flat stays at the
		// base 1.
		FileUtils.writeStringToFile(new File(src, "Calc.cls"), String.join("\n",
				"public class Calc {",
				"    public Integer grade(Integer score, Boolean bonus) {",
				"        if (score > 90 && bonus) {",
				"            return 1;",
				"        } else if (score > 50 || bonus) {",
				"            return 2;",
				"        }",
				"        return 3;",
				"    }",
				"    public void save(List<Account> accs) {",
				"        for (Account a : accs) {",
				"            try {",
				"                update a;",
				"            } catch (DmlException e) {",
				"                System.debug(e);",
				"            }",
				"        }",
				"    }",
				"    public void flat() {",
				"    }",
				"}"), "UTF-8");
		String out = new File(tmp.getRoot(), "output").getPath();
		String err = new File(tmp.getRoot(), "error").getPath();
		File report = new File(out, "cyclomatricComplexity.xml");

		assertTrue(NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(src.getPath(), out, err));
		String first = FileUtils.readFileToString(report, "UTF-8");
		// The totals are 5 + 3 + 1 = 9 over 3 methods, so the average is 9 / 3 = 3.
		assertTrue(first.contains("avgccn=\"3\""));
		assertTrue(first.contains("totalccn=\"9\""));
		assertTrue(first.contains("totalmethods=\"3\""));
		assertTrue(first.contains("<method ccn=\"5\" lineno=\"2\" name=\"grade\"/>"));
		assertTrue(first.contains("<method ccn=\"3\" lineno=\"10\" name=\"save\"/>"));
		assertTrue(first.contains("<method ccn=\"1\" lineno=\"19\" name=\"flat\"/>"));

		// This run writes into the folder the first one created, and its report must match the
		// first exactly.
		assertTrue(NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(src.getPath(), out, err));
		assertEquals(first, FileUtils.readFileToString(report, "UTF-8"));
	}

	/**
	 * An output folder given relative to the working folder, climbing out of it, is reused by a
	 * second call.
	 */
	@Test
	public void reusesRelativeOutputFolder() throws Exception {
		File src = tmp.newFolder("src");
		FileUtils.writeStringToFile(new File(src, "Flat.cls"), "public class Flat {\n    public void f() {\n    }\n}", "UTF-8");
		// Relativizing from the working folder to the temporary output folder gives a path that
		// climbs out with "..", and that folder does not exist yet.
		String out = Paths.get("").toAbsolutePath().relativize(tmp.getRoot().toPath().resolve("output")).toString();
		String err = new File(tmp.getRoot(), "error").getPath();

		// The first call creates the output folder; the second finds it already there.
		assertTrue(NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(src.getPath(), out, err));
		assertTrue(NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(src.getPath(), out, err));
		// Reading through the absolute location shows the relative path reached the temporary
		// output folder.
		assertTrue(FileUtils.readFileToString(new File(tmp.getRoot(), "output/cyclomatricComplexity.xml"), "UTF-8")
				.contains("<method ccn=\"1\" lineno=\"2\" name=\"f\"/>"));
	}
}
