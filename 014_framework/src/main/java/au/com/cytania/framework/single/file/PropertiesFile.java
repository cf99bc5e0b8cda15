/*
 * Writes a list of strings to a file, replacing any existing content, with "\n" after each entry
 * whatever the platform separator. Failures while opening or writing, and failures on close, are
 * rethrown as SingleUserException with distinct message keys.
 */
package au.com.cytania.framework.single.file;

import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.framework.single.messaging.Messaging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class PropertiesFile implements Messaging {

	public void writeFile(File propertiesFile, List<String> properties) {
		BufferedWriter bfw = null;
		try {
			FileWriter fw;
			fw = new FileWriter(propertiesFile);
			bfw = new BufferedWriter(fw);
			for (String line : properties) {
				bfw.write(line.concat("\n"));
			}
		} catch (IOException ex) {
			throw new SingleUserException(
					formatString("SUI0017X"), ex);
		} finally {
			// Closing the buffered writer flushes the lines still held in its buffer and also
			// closes the wrapped FileWriter.
			try {
				if (bfw != null) {
					bfw.close();
				}
			} catch (IOException ex) {
				throw new SingleUserException(
						formatString("SUI0018X"), ex);
			}
		}
	}

	@Override
	public String formatString(String message) {
		return message;
	}

	@Override
	public String formatString(String message, Object[] args) {
		return message;
	}

}
