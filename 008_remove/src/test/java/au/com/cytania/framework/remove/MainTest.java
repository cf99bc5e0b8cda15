package au.com.cytania.framework.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * remove.Main on an installation laid out as the installer leaves it (stubs/layout.sh) deletes
 * what the manifests list and the connection properties the installation programs write, prunes the
 * emptied folders and logs each deletion in the user's home folder; the user's own files stay.
 */
public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removesWhatTheManifestsList() throws Exception {
	File allUsersProfile = folder.newFolder("aup");
	// bash has to be on the PATH; a non-zero exit means the installed tree was not laid out.
	assertEquals(0, new ProcessBuilder("bash", "stubs/layout.sh", allUsersProfile.getPath()).inheritIO().start().waitFor());
	File data = new File(allUsersProfile, "TestPro");
	File program = new File(data, "Application");
	File store = new File(data, "DataStore");
	// The backslash joins a Windows path, the same form as in the log lines checked below.
	File connection = write(new File(program + "\\hibernate.properties"), "");
	// A user's file that no manifest lists; it must survive the removal.
	File kept = write(new File(store, "scripts/mine.txt"), "not installed");

	// Three arguments in this order: the data folder, the program folder and the store folder.
	String out = run(data.getPath(), program.getPath(), store.getPath());

	assertEquals("Successfully removed", out.trim());
	// Application is removed completely, and DataStore stays only because it still holds the
	// user's file.
	assertEquals(Arrays.asList("DataStore"), Arrays.asList(data.list()));
	assertTrue(kept.exists());
	// The removal log is written to the user's home folder, not into the removed tree.
	String log = new String(Files.readAllBytes(new File(System.getProperty("user.home"), "TestPro_remove.log").toPath()));
	assertTrue(log.contains("Deleted file " + program + "\\taf.jar"));
	assertTrue(log.contains("Deleted file " + connection));
	assertTrue(log.contains("Deleted directory " + new File(program, "lib")));
    }

    @Test
    public void wrongArgumentCountRemovesNothing() throws Exception {
	File data = folder.newFolder("ProgramData");
	// A manifest placed where a removal would delete it, to show that nothing was touched.
	File manifest = write(new File(data, "TestPro.mf"), "/TestPro.mf");
	// Two arguments instead of three must stop the program before anything is deleted.
	assertEquals("Error, expected three parameters", run(data.getPath(), data.getPath()).trim());
	assertTrue(manifest.exists());
    }

    private String run(String... args) {
	PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Auto-flush so everything printed has reached the buffer when main returns.
	System.setOut(new PrintStream(out, true));
	try {
	    Main.main(args);
	} finally {
	    // The console is restored even if main throws, so later tests still print.
	    System.setOut(console);
	}
	return out.toString();
    }

    private File write(File file, String text) throws Exception {
	file.getParentFile().mkdirs();
	Files.write(file.toPath(), text.getBytes());
	return file;
    }
}
