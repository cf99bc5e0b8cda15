package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractService;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.util.XmlPredefinedEntities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Template for line-based readers: subclasses override initialise, process and finalise, and the
 * readFile overloads drive them in that order.
 */
public abstract class FrameworkFileAdapter extends AbstractService implements FrameworkFile {

	protected String fileName;
	protected BeanObjectFactory objectFactory;

	/**
	 * Reads the file for the given fileName and returns the object that is 
	 * built by sub-classes of this class, for example, the map in the case 
	 * of the NonFrameworkResourcesFileImpl. Returns null if this class is used 
	 * instead of subclasses.
	 */
	@Override
	public Object readFile(String fn) {
		return readFile(new File(fn));
	}

	/**
	 * Reads the File object for the given file and returns the object that is
	 * built by sub-classes of this class, for example, the map in the case 
	 * of the NonFrameworkResourcesFileImpl. Returns null if this class is used 
	 * instead of subclasses.
	 */
	@Override
	public Object readFile(File file) {
		// Kept so error messages from the shared reader can name the source; later reads overwrite
		// it.
		fileName = file.getAbsolutePath();
		Object object = null;
		try {
			object = readFile(new BufferedReader(new FileReader(file)));
		}
		catch (FileNotFoundException fnfe) {
			Object[] args = new Object[] {file.getAbsolutePath()};
			String messageId = "CMD0017W";
			// A missing file is raised as a warning, not an error, and the reader is never built.
			throw new FrameworkWarningException(formatString(messageId, args), fnfe);
		}
		return object;
	}

	/**
	 * Reads the input stream given and returns the object that is built by 
	 * sub-classes of this class, for example, the map in the case of the 
	 * NonFrameworkResourcesFileImpl. Returns null if this class is used instead
	 * of subclasses.
	 */
	@Override
	public Object readFile(InputStream inputStream) {
		// Streams have no path, so messages report the fixed name "stream".
		fileName = "stream";
		return readFile(new BufferedReader(new InputStreamReader(inputStream)));
	}

	/**
	 * Reads the BufferedReader stream and returns the object that is built by 
	 * sub-classes of this class, for example, the map in the case of the 
	 * NonFrameworkResourcesFileImpl. Returns null if this class is used instead
	 * of subclasses.
	 */
	protected Object readFile(BufferedReader bufferedReader) {
		Object object = null;
		try {
			// Runs before the first line so each read starts with fresh subclass state.
			initialise();
			String line = bufferedReader.readLine();
			while (line != null) {
				// Lines reach subclasses already trimmed, so leading indentation is lost.
				process(line.trim());
				line = bufferedReader.readLine();
			}
			// Only reached when every line was read; on an IO failure the partial result is
			// dropped.
			object = finalise();
		}
		catch (FileNotFoundException fnfe) {
			Object[] args = new Object[] {fileName};
			String messageId = "CMD0017W";
			throw new FrameworkWarningException(formatString(messageId, args), fnfe);
		}
		catch (IOException ioe) {
			Object[] args = new Object[] {fileName};
			String messageId = "CMD0018W";
			throw new FrameworkWarningException(formatString(messageId, args), ioe);
		} finally {
			// The reader is closed even on failure; a close failure thrown here replaces any
			// exception already in flight.
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			}
			catch (IOException ioe) {
				String messageId = "CMD0020W";
				throw new FrameworkWarningException(formatString(messageId), ioe);
			}
		}
		return object;
	}

	/**
	 * Override to do additional initialisation.
	 */
	protected void initialise() {
	}

	/**
	 * Override this function in sub-classes
	 * @param line
	 */
	protected void process(String line) {
	}
	
	/**
	 * Override this function in sub-classes
	 */
	protected Object finalise() {
		// Default result, which makes readFile return null unless a subclass overrides this.
		return null;
	}

	/**
	 * Writes the map to file with the given filename and adds a new line
	 * character after each line
	 */
	@Override
	public void writeToFile(String fn, Map<Integer, String> map) {
		writeToFile(new File(fn), map);
	}

	/**
	 * Writes the map to given File object and adds a new line character 
	 * after each line. The comma separated lines are written in the format the file's name ends
	 * with: a workbook for ".xls", a table for ".html", else as they are.
	 */
	@Override
	public void writeToFile(File file, Map<Integer, String> map) {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".xls")) {
			Workbook workbook = new HSSFWorkbook();
			Sheet sheet = workbook.createSheet();
			for (String line : map.values()) {
				Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
				List<String> cells = splitLine(line);
				for (int i = 0; i < cells.size(); i++) {
					row.createCell(i).setCellValue(cells.get(i));
				}
			}
			writeToFile(file, workbook);
			return;
		}
		boolean html = name.endsWith(".html");
		BufferedWriter bfw = null;
		try {
			bfw = new BufferedWriter(new FileWriter(file));
			bfw.write(html ? "<html><body><table>\n" : "");
			// Lines are written in key iteration order, so callers pass a sorted map such as a
			// TreeMap to keep sequence; a null value stops the write with an exception.
			Set<Integer> set = map.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				Integer seq = iterator.next();
				String line = map.get(seq);
				if (html) {
					StringBuilder cells = new StringBuilder("<tr>");
					for (String cell : splitLine(line)) {
						cells.append("<td>").append(XmlPredefinedEntities.escape(cell)).append("</td>");
					}
					line = cells.append("</tr>").toString();
				}
				bfw.write(line.concat("\n"));
			}
			bfw.write(html ? "</table></body></html>\n" : "");
		}
		catch (IOException ioe) {
			String messageId = "CMD0019E";
			throw new FrameworkErrorException(formatString(messageId), ioe);
		} finally {
			try {
				if (bfw != null) {
					bfw.close();
				}
			}
			catch (IOException ioe) {
				String messageId = "CMD0020E";
				throw new FrameworkErrorException(formatString(messageId), ioe);
			}
		}
	}

	/**
	 * The fields of a comma separated line; a field in double quotes may hold commas, new lines
	 * and doubled double quotes.
	 */
	private List<String> splitLine(String line) {
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				field.append(c);
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == ',' && !quoted) {
				fields.add(field.toString());
				field = new StringBuilder();
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields;
	}

	/**
	 * Appends the map to the file with the given File object and adds a new 
	 * line character after each line
	 */
	public void appendToFile(File file, Map<Integer, String> map) {
		BufferedWriter bfw = null;
		try {
			// The true flag appends; otherwise this matches writeToFile.
			bfw = new BufferedWriter(new FileWriter(file, true));
			Set<Integer> set = map.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				Integer seq = iterator.next();
				String line = map.get(seq);
				bfw.write(line.concat("\n"));
			}
		}
		catch (IOException ioe) {
			String messageId = "CMD0019E";
			throw new FrameworkErrorException(formatString(messageId), ioe);
		} finally {
			try {
				if (bfw != null) {
					bfw.close();
				}
			}
			catch (IOException ioe) {
				String messageId = "CMD0020E";
				throw new FrameworkErrorException(formatString(messageId), ioe);
			}
		}
	}

	/**
	 * Writes the Work book object to the file
	 */
	@Override
	public void writeToFile(File file, Workbook workbook) {
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(file);
			workbook.write(fileOut);
		}
		catch (FileNotFoundException fnfe) {
			// Workbook failures carry no message id, unlike the text writers.
			throw new FrameworkWarningException(fnfe);
		}
		catch (IOException ioe) {
			throw new FrameworkWarningException(ioe);
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
			}
			catch (IOException ioe) {
				throw new FrameworkWarningException(ioe);
			}
		}
	}

	/**
	 * This function is meant to be overridden in sub classes so that they 
	 * return the formatted message with replacements for the arguments given.
	 */
	@Override
	protected String formatString(String messageId) {
		// Returns the id unchanged, so messages show only ids unless a subclass formats them.
		return messageId;
	}

	/**
	 * This function is meant to be overridden in sub classes so that they 
	 * return the formatted message with replacements for the arguments given.
	 */
	@Override
	protected String formatString(String messageId, Object[] args) {
		return messageId;
	}

	@Override
	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

}
