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
 * J7: remove.Main deletes what the installation manifests list, prunes the emptied folders and
 * logs each deletion in the user's home folder.
 */
public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removesWhatTheManifestsList() throws Exception {
	File data = folder.newFolder("ProgramData");
	File program = folder.newFolder("ProgramFiles");
	File store = folder.newFolder("DataStore");
	File kept = write(new File(store, "mine.txt"), "not installed");
	write(new File(program, "lib/taf.jar"), "");
	write(new File(store, "scripts/script.java"), "");
	write(new File(data, "log4j/log4j.xml"), "");
	write(new File(data, "ProgramFiles.mf"), "/lib/taf.jar");
	write(new File(data, "DataStore.mf"), "/scripts/script.java");
	write(new File(data, "TestPro.mf"), "/ProgramFiles.mf\n/DataStore.mf\n/log4j/log4j.xml");

	String out = run(data.getPath(), program.getPath(), store.getPath());

	assertEquals("Successfully removed", out.trim());
	assertFalse(data.exists());
	assertFalse(program.exists());
	assertEquals(Arrays.asList("mine.txt"), Arrays.asList(store.list()));
	assertTrue(kept.exists());
	String log = new String(Files.readAllBytes(new File(System.getProperty("user.home"), "TestPro_remove.log").toPath()));
	assertTrue(log.contains("Deleted file " + new File(program, "lib/taf.jar").getPath()));
	assertTrue(log.contains("Deleted directory " + new File(store, "scripts").getPath()));
    }

    @Test
    public void wrongArgumentCountRemovesNothing() throws Exception {
	File data = folder.newFolder("ProgramData");
	File manifest = write(new File(data, "TestPro.mf"), "/TestPro.mf");
	assertEquals("Error, expected one parameter", run(data.getPath(), data.getPath()).trim());
	assertTrue(manifest.exists());
    }

    private String run(String... args) {
	PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	System.setOut(new PrintStream(out, true));
	try {
	    Main.main(args);
	} finally {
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
