package au.com.cytania.framework.load.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.ini4j.Wini;
import org.junit.Test;

import au.com.cytania.framework.load.Loader;

/**
 * "Loader install" and "Loader uninstall": install copies the Temp tree into
 * the DataStore and logs it; uninstall deletes what install.log lists, the connection properties
 * the installation programs write into the application folder too, and logs that in uninstall.log.
 */
public class FileHandlerImplTest {

    @Test
    public void installThenUninstall() throws Exception {
	Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
	// A test tree under Temp; install must copy it to the same relative path under DataStore.
	File temp = new File(ini.get("Path", "Temp"), "install-test");
	new File(temp, "scripts").mkdirs();
	Files.write(new File(temp, "scripts/a.txt").toPath(), "a".getBytes());
	File copied = new File(ini.get("Path", "DataStore"), "install-test/scripts/a.txt");

	// Both steps run in this JVM through the loader's main method.
	Loader.main(new String[] { "install" });
	assertEquals("a", new String(Files.readAllBytes(copied.toPath())));
	List<String> installLog = Files.readAllLines(new File(ini.get("Path", "Logs") + "\\install.log").toPath());
	assertTrue(installLog.contains("Installed " + copied.getPath()));

	// as the administration or the single user installation leaves it
	File connection = new File(ini.get("Path", "Application") + "\\hibernate.properties");
	// Written after install, so install.log never lists it, yet uninstall still has to delete it.
	Files.write(connection.toPath(), "hibernate.connection.url=jdbc:mysql://localhost:3306/tafdb".getBytes());
	Loader.main(new String[] { "uninstall" });
	assertFalse(copied.exists());
	assertFalse(connection.exists());
	List<String> uninstallLog = Files.readAllLines(new File(ini.get("Path", "Logs") + "\\uninstall.log").toPath());
	// The counts must be equal even though uninstall also deletes the connection file that install
	// never logged.
	assertEquals(installLog.size(), uninstallLog.size());
	assertTrue(uninstallLog.contains("Deleted " + copied.getPath()));
	assertTrue(uninstallLog.contains("Deleted " + connection.getPath()));
    }
}
