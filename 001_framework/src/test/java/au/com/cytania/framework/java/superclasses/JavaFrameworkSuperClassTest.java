package au.com.cytania.framework.java.superclasses;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stand-alone: a Java test script run with a CSV file reads its data from the file's first data
 * line, a quoted value keeping its comma; a file that is not there gives empty data.
 */
public class JavaFrameworkSuperClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void standAloneScriptReadsItsDataFromTheCsvFile() throws Exception {
		File csv = folder.newFile("data.csv");
		Files.write(csv.toPath(), "Name,Address\nAnn,\"1 Main St, Town\"\nBob,Elsewhere\n".getBytes());
		final Map<String, String> read = new HashMap<String, String>();
		new JavaFrameworkSuperClass() {
			@Override
			public void execute() {
				read.put("Name", getData("Name"));
				read.put("Address", getData("Address"));
			}
		}.executeCsv(csv.getPath());
		assertEquals("Ann", read.get("Name"));
		assertEquals("1 Main St, Town", read.get("Address"));
	}

	@Test
	public void eachQuotedValueKeepsItsDoubledQuote() throws Exception {
		File csv = folder.newFile("sizes.csv");
		Files.write(csv.toPath(), "Small,Large\n\"5\"\" disk\",\"7\"\" disk\"\n".getBytes());
		final Map<String, String> read = new HashMap<String, String>();
		new JavaFrameworkSuperClass() {
			@Override
			public void execute() {
				read.put("Small", getData("Small"));
				read.put("Large", getData("Large"));
			}
		}.executeCsv(csv.getPath());
		assertEquals("5\" disk", read.get("Small"));
		assertEquals("7\" disk", read.get("Large"));
	}

	@Test
	public void missingCsvFileGivesEmptyData() throws Exception {
		final Map<String, String> read = new HashMap<String, String>();
		new JavaFrameworkSuperClass() {
			@Override
			public void execute() {
				read.put("Name", getData("Name"));
			}
		}.executeCsv(new File(folder.getRoot(), "missing.csv").getPath());
		assertEquals("", read.get("Name"));
	}
}
