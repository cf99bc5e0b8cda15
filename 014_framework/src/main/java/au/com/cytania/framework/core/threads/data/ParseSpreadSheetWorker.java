/*
 * Parses one or several chosen files into spreadsheet beans on a worker thread. The "multi" work
 * object decides the shape of the input and result. When it is true, "file" holds a File array and
 * the result is a map from each file's array index to its parsed bean. Otherwise "file" holds a
 * single File and its parsed object is returned directly. Each file goes to the Excel workbook
 * reader when its extension matches a suffix taken from message text, and to the data-file reader
 * otherwise.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;
import au.com.cytania.framework.core.file.SpreadSheetExcelFile;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FilenameUtils;

public class ParseSpreadSheetWorker extends FrameworkWorkerAdapter {

	private SpreadSheetDataFile spreadSheetDataFile;
	private SpreadSheetExcelFile spreadSheetExcelFile;

	@Override
	public Object call() throws Exception {
	    String messageId = "CVD0020X";
		String excelSuffix = "";
		// substring(1) drops the first character of the formatted message text, and the remainder
		// is compared exactly, including case, with each file's extension.
		excelSuffix = formatString(messageId).substring(1);

		Object object = null;

		Boolean multi = (Boolean)getWorkObject("multi");
		// Unboxed here, so "multi" must be stored; a null Boolean throws NullPointerException.
		if(multi) {
			// Keys are array indexes, so the TreeMap keeps the files' order; three files give keys
			// 0, 1 and 2.
			Map<Integer, SpreadsheetBean> map = new TreeMap<>();
			File[] files = (File[])getWorkObject("file");
			for(int i=0;i<files.length;i++) {
				// In multi mode the cast requires the data-file reader's result to be a
				// SpreadsheetBean as well.
				map.put(i, (SpreadsheetBean)parseFile(files[i], excelSuffix));
			}
			object = map;
		}
		else{
			object = parseFile((File)getWorkObject("file"), excelSuffix);
		}
		return object;

	}

	/**
	 * Chooses the reader by extension: a file whose extension equals excelSuffix is read as a
	 * workbook, and every other file, including one with no extension, is read by the data-file
	 * reader.
	 */
	private Object parseFile(File file, String excelSuffix) {
		Object object = null;
		String suffix = FilenameUtils.getExtension(file.getAbsolutePath());
		if(suffix.equals(excelSuffix)) {
			object = (SpreadsheetBean)spreadSheetExcelFile.readWorkbook(file);
		}else {
			object = spreadSheetDataFile.readFile(file);
		}
		return object;
	}

	public void setSpreadSheetDataFile(SpreadSheetDataFile spreadSheetDataFile) {
		this.spreadSheetDataFile = spreadSheetDataFile;
	}

	public void setSpreadSheetExcelFile(SpreadSheetExcelFile spreadSheetExcelFile) {
		this.spreadSheetExcelFile = spreadSheetExcelFile;
	}
}
