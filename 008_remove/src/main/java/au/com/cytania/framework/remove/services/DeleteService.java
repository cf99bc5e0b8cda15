/*
 * Removes an installed program by reading a top-level manifest under the program data path,
 * deleting each file it lists and handing nested .mf manifests to removers for the program files
 * or the data store, then pruning emptied directories. Every delete attempt is logged through one
 * shared writer, and a shared complete flag picks the final message. uninstall opens that writer,
 * so it must run before any other method that logs.
 */
package au.com.cytania.framework.remove.services;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DeleteService {

	private static final String BACKSLASH = "\\";
	private static final String COMMA = ",";
	private static final String DOT_MF = ".mf";

	private BufferedWriter writer;
	private ResourceBundle rb;
	private String[] programFiles;
	private String[] dataStoreFiles;
	private String programDataPath;
	private String programFilesPath;
	private String dataStorePath;

	private boolean complete = true;

	/**
	 * Arguments are read by position as program data, program files and data store paths, so fewer
	 * than three fails here; the two file lists are comma-separated bundle values.
	 */
	public DeleteService(String[] args) {

		this.programDataPath = args[0];
		this.programFilesPath = args[1];
		this.dataStorePath = args[2];

		this.rb = ResourceBundle.getBundle("properties/remove");
		this.programFiles = rb.getString("program_files").split(COMMA);
		this.dataStoreFiles = rb.getString("data_store").split(COMMA);

	}

	public String uninstall() throws IOException {
			// The log_file value is appended straight onto the home directory with no separator
			// added, and any earlier log at that path is overwritten.
			writer = new BufferedWriter(new FileWriter(new File(System.getProperty("user.home").concat(rb.getString("log_file")))));

		File manifest;
		BufferedReader br = null;
		try {
			manifest = new File(programDataPath.concat(rb.getString("program_data")));
			br = new BufferedReader(new FileReader(manifest));	
			String line = br.readLine();
			while (null != line) {
				// entries ending in .mf are nested manifests; anything else is a file under the program data path
				String trimmed = line.trim();
				if (trimmed.endsWith(DOT_MF)) {
					// A .mf entry ending in neither suffix is skipped: it is neither read nor
					// deleted.
					if (trimmed.endsWith("ProgramFiles.mf")) {
						removeProgramFiles(trimmed);
					} else if (trimmed.endsWith("DataStore.mf")) {
						removeDataStoreFiles(trimmed);
					}
				} else {
					// The untrimmed line is used here, so surrounding whitespace stays part of the
					// path.
					delete(new File(programDataPath.concat(line)));
				}

				line = br.readLine();
			}	
		} finally {
			if (null != br) {
				br.close();
			}
		}
		
		// The manifest is deleted only after the finally block has closed its reader.
		delete(manifest);
		deleteEmptyDirectories(new File(programDataPath));
		if (null != writer) {
			writer.close();
		}
		return complete?"Successfully removed":"Some files remaining, please remove manually";
	}

	private void removeProgramFiles(String line) throws IOException {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(programDataPath.concat(line)));
			String file = br.readLine();
			while (null != file) {
				delete(new File(programFilesPath.concat(file)));
				file = br.readLine();
			}
			// Fixed names from the bundle are removed after the listed files, joined with a
			// backslash; for example C:\App with x.dll gives C:\App\x.dll.
			for (int i = 0; i < programFiles.length; i++) {
				delete(new File(new StringBuffer(programFilesPath).append(BACKSLASH).append(programFiles[i]).toString()));
			}
			deleteEmptyDirectories(new File(programFilesPath));
		} finally {
			if (null != br) {
				br.close();
			}
		}
		// The nested manifest is deleted after its reader is closed; it sits under the program
		// data path, not the program files path.
		delete(new File(programDataPath.concat(line)));
	}

	private void removeDataStoreFiles(String line) throws IOException {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(programDataPath.concat(line)));
			String file = br.readLine();
			while (null != file) {
				delete(new File(dataStorePath.concat(file)));
				file = br.readLine();
			}
			for (int i = 0; i < dataStoreFiles.length; i++) {
				delete(new File(new StringBuffer(dataStorePath).append(BACKSLASH).append(dataStoreFiles[i]).toString()));
			}
			deleteEmptyDirectories(new File(dataStorePath));
		} finally {
			if (null != br) {
				br.close();
			}
		}
		delete(new File(programDataPath.concat(line)));
	}

	/**
	 * Empty subdirectories are deleted and non-empty ones recursed into; a directory emptied by
	 * that recursion is removed by the check at the end of its own call, and the same check then
	 * removes dir itself.
	 */
	private void deleteEmptyDirectories(File dir) throws IOException {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				if (file.listFiles().length == 0) {
					delete(file);
				} else {
					deleteEmptyDirectories(file);
				}
			}
		}
		if (dir.isDirectory() && dir.listFiles().length == 0) {
			delete(dir);
		}
	}

	private void delete(File file) throws IOException {
		String path = file.getAbsolutePath();
		boolean directory = file.isDirectory();
		// A failed delete is only logged and never throws; a non-empty directory fails here. A file
		// still there after it is left for the user to remove.
		boolean result = file.delete();
		// Once false, complete never returns to true; a failed delete still counts as done when
		// the path no longer exists.
		complete = complete && (result || !file.exists());
		if (directory) {
			if (result) {
				write(formatResult(path, rb.getString("directory_deleted")));
			} else {
				write(formatResult(path, rb.getString("directory_not_deleted")));
			}
		} else {
			if (result) {
				write(formatResult(path, rb.getString("file_deleted")));
			} else {
				write(formatResult(path, rb.getString("file_not_deleted")));
			}
		}
	}

	private String formatResult(String path, String result) {
		// The bundle message is a MessageFormat pattern whose {0} receives the absolute path.
		return new MessageFormat(result).format(new Object[] {path });
	}
	
	private void write(String msg) throws IOException {
		writer.write(msg);
		writer.newLine();
	}

}
