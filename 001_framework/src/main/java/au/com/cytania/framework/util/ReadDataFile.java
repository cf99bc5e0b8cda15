/*
 * Reads a comma-separated file with a header line and one data line into a map from column name to
 * value, sorted by name. The FrameworkFileAdapter superclass calls initialise, then process for
 * each line, then finalise, whose map readFile returns. Lines after the second are ignored, and
 * getData reads from the map once readFile has run.
 */
package au.com.cytania.framework.util;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFileAdapter;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class ReadDataFile extends FrameworkFileAdapter {

  private int lineCounter = 0;
  /**
   * initialise resets only lineCounter, so on a reused instance this map and both arrays carry
   * over from the previous read.
   */
  private Map<String, String> columnValueMap = new TreeMap<String, String>();
  private String[] columnHeaderArray = null;
  private String[] dataArray = null;

public File getFile(String selectedFileName) {
	return new File(selectedFileName);
}

@Override
   public Object readFile(File selectedFile) {
	 return super.readFile(selectedFile);
  }

@Override
  protected void initialise() {
    this.lineCounter = 0;
  }

  @Override
  protected void process(String line) {
    if (lineCounter > 1) {
      return;
    }
    if (lineCounter == 0) {
      columnHeaderArray = line.replaceAll("\"", "").split(",");
    } else if (lineCounter == 1) {
      // Check for additional quotes in the data line, some excel
      // spreadsheets escape their data with additional 'fake' quotes.
      dataArray = parseDataLine(line);

    }
    lineCounter++;
  }

  /**
   * Inside quotes, a comma is kept as text; outside quotes, each comma ends a field. A quote
   * followed by another non-comma character is handled in turns: the first is dropped, the second
   * is kept and the third closes the field. For example, "a""b",c gives [a"b, c]. The result is
   * also stored in dataArray.
   */
  private String[] parseDataLine(String line) {
    if (line.contains("\"")) {
      Map<Integer, String> dataMap = new TreeMap<Integer, String>();
      StringBuilder dataBuilder = null;
      boolean inputString = false;
      int mapCounter = 0;
      int escapedQuote = 0;
      dataBuilder = new StringBuilder();
      for (int loop2 = 0; loop2 < line.length(); loop2++) {
        String curChar = String.valueOf(line.charAt(loop2));
        if (curChar.equals("\"")) {
          if (inputString) {
            int nextIndex = loop2 + 1;
            if (nextIndex < line.length()) {
              String nextChar = String.valueOf(line.charAt(nextIndex));
              if (!nextChar.equals(",")) {
                if (escapedQuote == 0) {
                  escapedQuote++;
                } else if (escapedQuote == 1) {
                  dataBuilder.append(curChar);
                  escapedQuote++;
                } else {
                  escapedQuote = 0;
                  inputString = !inputString;
                }
              } else {
                inputString = !inputString;
              }
            } else {
              inputString = !inputString;
            }
          } else {
            inputString = true;
            escapedQuote = 0;
          }
        } else if (curChar.equals(",")) {
          if (inputString) {
            dataBuilder.append(curChar);
          } else {
            dataMap.put(mapCounter++, dataBuilder.toString());
            dataBuilder = new StringBuilder();
          }
        } else {
          dataBuilder.append(curChar);
        }
      }
      // The last field has no trailing comma, so it is added after the loop; a line ending in a
      // comma therefore yields an empty final field.
      dataMap.put(mapCounter++, dataBuilder.toString());
      dataArray = new String[dataMap.size()];
      for (Integer key : dataMap.keySet()) {
        dataArray[key] = dataMap.get(key);
      }
    } else {
      // String.split drops trailing empty fields, so x,, gives one element; finalise then fills
      // the missing columns with "".
      dataArray = line.split(",");
    }
    return dataArray;
  }

  @Override
  protected Object finalise() {
    if (dataArray == null || dataArray.length == 0) {
      throw new FrameworkWarningException(formatString("CMD0038W"));
    }
    if (columnHeaderArray == null || columnHeaderArray.length == 0) {
      throw new FrameworkWarningException(formatString("CMD0093W"));
    }
    // Every header gets an entry. Data fields beyond the header count are dropped, and headers
    // without data map to "". For example, headers a,b,c with data 1,2 give {a=1, b=2, c=""}.
    for (int i = 0; i < columnHeaderArray.length; i++) {
      if (i < dataArray.length) {
        try {
          columnValueMap.put(columnHeaderArray[i], dataArray[i]);
        } catch (NullPointerException e) {
          throw new FrameworkWarningException(formatString("CMD0094W"));
        }
      } else {
        columnValueMap.put(columnHeaderArray[i], "");
      }
    }
    return columnValueMap;
  }

  /**
   * Returns null for a name that is not in the header, or when called before readFile.
   */
  public String getData(String columnName) {
    return columnValueMap.get(columnName);
    
  }

}
