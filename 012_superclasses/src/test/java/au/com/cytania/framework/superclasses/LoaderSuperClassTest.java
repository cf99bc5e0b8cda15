package au.com.cytania.framework.superclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.ini4j.Wini;
import org.junit.Test;

/**
 * The test tool (the rational_ft stand-in) plays back a loader script with the arguments the
 * batch run passes; the loader checks the licence first, which the licence stand-in refuses, so the
 * run ends with -1.
 */
public class LoaderSuperClassTest {

	@Test
	public void playbackStopsAtTheRefusedLicence() throws Exception {
		// The log folder and the datastore both come from the framework's ini, so this test only
		// runs where that ini exists.
		Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
		File log = new File(ini.get("Path", "Logs"), "log4jt.log");
		// Only the text this run adds is checked. A log that does not exist yet counts as empty.
		int before = log.exists() ? (int) log.length() : 0;
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "com.rational.test.ft.rational_ft",
				"-datastore", "\"" + ini.get("Path", "DataStore") + "\"", "-rt.bring_up_logviewer", "false",
				"-playback", "scripts.Loader", "-args", "-taf", "AntToTaf", "-usr", "tester", "-pwd", "secret",
				"-env", "\"test\"", "-seq", "1").inheritIO().start();
		// waitFor returns false after 60 seconds, so a playback that hangs fails the test instead
		// of blocking it.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(255, process.exitValue());
		String added = new String(Files.readAllBytes(log.toPath())).substring(before);
		assertTrue(added, added.contains("TestPro License is invalid, cannot run test execution"));
	}
}
