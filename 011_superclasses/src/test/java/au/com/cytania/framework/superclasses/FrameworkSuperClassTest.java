package au.com.cytania.framework.superclasses;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stand-alone on the RFT stand-in: a test script on the framework superclass played back with
 * no portal bean reads its data from the datapool beside it in the datastore.
 */
public class FrameworkSuperClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void standAloneScriptReadsItsDatapool() throws Exception {
		// The datapool path follows the script's class name, with dots as slashes plus .csv, for
		// example .../ListenerSuperClassTest$Script.csv.
		File datapool = new File(folder.getRoot(), ListenerSuperClassTest.Script.class.getName().replace('.', '/') + ".csv");
		datapool.getParentFile().mkdirs();
		// Two rows; a stand-alone run reads the first, so the name is Ann and the action greet.
		Files.write(datapool.toPath(), "Action,Name\ngreet,Ann\ngreet,Bob\n".getBytes());
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// the datastore rational_ft plays back from
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, loader));
		try {
			ListenerSuperClassTest.Script script = new ListenerSuperClassTest.Script();
			script.runMain(new Object[0]);
			assertEquals("Ann", script.dpString("Name"));
			assertEquals("greet", script.getActionName());
		} finally {
			// Restored so the temporary folder does not stay on the thread's class path.
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
}
