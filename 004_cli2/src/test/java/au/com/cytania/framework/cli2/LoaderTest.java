package au.com.cytania.framework.cli2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.ini4j.Wini;
import org.junit.Test;

/**
 * J12: cli2.Loader checks the licence before anything else; the licence stand-in refuses every
 * licence, so the run ends with -1 and nothing is run. The loader ends its JVM, so it runs in a
 * child JVM.
 */
public class LoaderTest {

	@Test
	public void refusedLicenceEndsTheRunWithMinusOne() throws Exception {
		Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
		File log = new File(ini.get("Path", "Logs"), "log4jc.log");
		int before = log.exists() ? (int) log.length() : 0;
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "au.com.cytania.framework.cli2.Loader", "-usr", "tester", "-env", "test")
				.inheritIO().start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(255, process.exitValue());
		String added = new String(Files.readAllBytes(log.toPath())).substring(before);
		assertTrue(added, added.contains("TestPro License is invalid, cannot run Batch execution"));
	}
}
