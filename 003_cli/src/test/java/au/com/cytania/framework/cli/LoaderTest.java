package au.com.cytania.framework.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.ini4j.Wini;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * cli.Loader runs the chosen build files through Ant (the ant.bat stand-in in stubs/bin), each
 * with its own Ant log, and logs each exit code; a cancelled choice ends with -1. The loader ends its JVM, so it runs in a
 * child JVM whose Driver answers the file chooser and the closing dialog.
 */
public class LoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File log;

	@Before
	public void setUp() throws Exception {
		Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
		// The Logs entry of taf.ini is the folder where log4j.log and the Ant logs are written.
		log = new File(ini.get("Path", "Logs"), "log4j.log");
	}

	@Test
	public void runsEachChosenBuildFileAndLogsItsExitCode() throws Exception {
		File passes = build("passes.xml", "<echo message=\"hello\"/>");
		File fails = build("fails.xml", "<fail message=\"boom\"/>");
		String before = read();
		// Log names that exist before the run, so only the Ant logs this run adds are counted.
		List<String> logs = Arrays.asList(log.getParentFile().list());
		// The loader still ends with 0 when one build fails. The failed build shows only in the
		// log, as return code 1.
		assertEquals(0, run("approve", passes.getPath(), fails.getPath()));
		String added = read().substring(before.length());
		assertTrue(added, added.contains("Completed, return=0"));
		assertTrue(added, added.contains("CMD0004E-The Ant command ended with return code 1"));
		// each build writes its own Ant log, though both start in the same second
		for (File build : new File[] { passes, fails }) {
			// Exactly one new log per build shows that two builds started in the same second did
			// not share or overwrite a log.
			File[] antLogs = log.getParentFile().listFiles((dir, name) -> name.endsWith("_" + build.getName() + ".log") && !logs.contains(name));
			assertEquals(1, antLogs.length);
			String antLog = new String(Files.readAllBytes(antLogs[0].toPath()));
			assertTrue(antLog, antLog.contains(build == passes ? "hello" : "boom"));
		}
	}

	@Test
	public void cancelledChoiceReturnsMinusOne() throws Exception {
		String before = read();
		// The loader's -1 reaches the parent as 255, since only the low 8 bits of an exit status
		// are kept.
		assertEquals(255, run("cancel"));
		assertTrue(read().substring(before.length()).contains("The batch run was cancelled"));
	}

	private File build(String name, String task) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), ("<project default=\"run\"><target name=\"run\">" + task + "</target></project>").getBytes());
		return file;
	}

	private String read() throws Exception {
		return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
	}

	private int run(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(Driver.class.getName());
		command.add(log.getPath());
		for (String arg : args) {
			command.add(arg);
		}
		ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
		// Put first on the PATH so stubs/bin's ant.bat is found before any other. The path is
		// relative to the working directory.
		builder.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process process = builder.start();
		assertTrue("cli.Loader did not end", process.waitFor(120, TimeUnit.SECONDS));
		return process.exitValue();
	}

	/**
	 * Child JVM: runs cli.Loader and, on another thread, approves the given files in the chooser
	 * (or cancels it), then closes the closing dialog once every Ant run has logged its end.
	 * Arguments: the log file, "approve" with the files or "cancel".
	 */
	public static class Driver {

		public static void main(final String[] args) throws Exception {
			final File log = new File(args[0]);
			// Counts the lines already in the log, so the driver waits only for the ones this run
			// adds.
			final int logged = count(log);
			Thread driver = new Thread(() -> {
				try {
					// Polls every 200 ms until a showing window holds a file chooser. It never
					// times out; the parent's wait bounds it.
					final JFileChooser chooser = (JFileChooser) find(JFileChooser.class);
					final boolean approve = args[1].equals("approve");
					final File[] files = new File[args.length - 2];
					for (int i = 0; i < files.length; i++) {
						files[i] = new File(args[i + 2]);
					}
					// Swing components are changed on the event thread. invokeAndWait makes the
					// choice before the dialog is looked for.
					EventQueue.invokeAndWait(() -> {
						if (approve) {
							chooser.setSelectedFiles(files);
							chooser.approveSelection();
						} else {
							chooser.cancelSelection();
						}
					});
					final JOptionPane pane = (JOptionPane) find(JOptionPane.class);
					// With "cancel" no files are given, so the wait ends at once.
					while (count(log) < logged + files.length) {
						Thread.sleep(200);
					}
					EventQueue.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
				} catch (Exception e) {
					e.printStackTrace();
					// Exits with 3, unlike the loader's 0 or 255, so the parent's check fails.
					System.exit(3);
				}
			});
			// A daemon thread does not keep the JVM alive after the loader ends.
			driver.setDaemon(true);
			driver.start();
			Loader.main(new String[0]);
		}

		private static int count(File log) throws Exception {
			String text = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
			// The limit -1 keeps trailing empty pieces, so pieces minus one is the match count.
			// Two matches give three pieces, so the count is 2.
			return text.split("Completed, rc=", -1).length - 1;
		}

		private static Component find(Class<?> type) throws InterruptedException {
			while (true) {
				for (Window window : Window.getWindows()) {
					// Only showing windows are searched. The first match in depth-first order is
					// returned.
					Component component = window.isShowing() ? find(window, type) : null;
					if (component != null) {
						return component;
					}
				}
				Thread.sleep(200);
			}
		}

		private static Component find(Container container, Class<?> type) {
			for (Component component : container.getComponents()) {
				if (type.isInstance(component)) {
					return component;
				}
				if (component instanceof Container) {
					Component found = find((Container) component, type);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}
}
