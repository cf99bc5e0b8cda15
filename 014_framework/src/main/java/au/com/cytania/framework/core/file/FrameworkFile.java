/*
 * Contract for framework files: readFile takes a name, File or InputStream and returns an Object;
 * writeToFile writes an integer-keyed string map or a POI Workbook.
 */
package au.com.cytania.framework.core.file;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

public interface FrameworkFile {

	public Object readFile(String fileName);
	
	public Object readFile(File file);
	
	public Object readFile(InputStream inputStream);

	public void writeToFile(String filePath, Map<Integer, String> dataMap);

	public void writeToFile(File file, Map<Integer, String> dataMap);
	
	public void writeToFile(File file, Workbook wkbk);
}
