package au.com.cytania.framework.core;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * Each Version program prints the version and the build date from properties/version. It
 * then shows them in a dialog; the test reads the two lines and ends the process.
 */
public class VersionTest {

    @Test
    public void bothVersionProgramsPrintVersionAndBuildDate() throws Exception {
	assertEquals("Compiled Thu, 24 Mar 2016 14:38:08", run(au.com.cytania.framework.core.Version.class));
	assertEquals("Compiled Thu, 24 Mar 2016 14:38:52", run(au.com.cytania.framework.ui.Version.class));
    }

    /**
     * Runs the class's main in a new JVM, taken from the running java.home, with this test's class
     * path. It returns the second printed line, which is the build date.
     */
    private String run(Class<?> main) throws Exception {
	Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
		"-cp", System.getProperty("java.class.path"), main.getName()).start();
	try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
	    // no jar manifest on the test class path, so no implementation version
	    assertEquals("Test Automation Framework version null", out.readLine());
	    return out.readLine();
	} finally {
	    // The program stays open on its dialog, so the process is always killed here, whether the
	    // reads passed or failed.
	    process.destroyForcibly();
	}
    }
}
