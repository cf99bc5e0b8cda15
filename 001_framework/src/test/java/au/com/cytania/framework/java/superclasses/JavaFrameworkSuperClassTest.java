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
		// Only the first data line is read, so Bob's row must not reach getData. The quoted
		// Address holds a comma, so splitting on every comma would give "\"1 Main St" instead of
		// the whole value.
		Map<String, String> read = readCsv("Name,Address\nAnn,\"1 Main St, Town\"\nBob,Elsewhere\n", "Name", "Address");
		assertEquals("Ann", read.get("Name"));
		assertEquals("1 Main St, Town", read.get("Address"));
	}

	@Test
	public void eachQuotedValueKeepsItsDoubledQuote() throws Exception {
		// Inside quotes a doubled quote reads as one quote: "5"" disk" gives 5" disk. Both columns
		// are quoted, so the rule must hold for every value, not just the first.
		Map<String, String> read = readCsv("Small,Large\n\"5\"\" disk\",\"7\"\" disk\"\n", "Small", "Large");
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
		// A missing file is not an error here: getData gives an empty string, not null.
		assertEquals("", read.get("Name"));
	}

	/** The values of the names that a Java test script reads when it is run with a CSV file of the text. */
	private Map<String, String> readCsv(String text, final String... names) throws Exception {
		// newFile throws if data.csv already exists, so readCsv can be called once per test.
		File csv = folder.newFile("data.csv");
		Files.write(csv.toPath(), text.getBytes());
		final Map<String, String> read = new HashMap<String, String>();
		new JavaFrameworkSuperClass() {
			@Override
			public void execute() {
				for (String name : names) {
					read.put(name, getData(name));
				}
			}
		}.executeCsv(csv.getPath());
		return read;
	}
}
