package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetRowDataBean;
import au.com.cytania.framework.core.beans.work.DataCounterBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Parses a data spreadsheet saved as comma separated lines.
 * <p>
 * The file should start with the following information (from top to
 * bottom):
 * <ul>
 * <li>In the first row, the name of the java package that contains all of the
 * models, followed by the name of the script using the models, that will
 * become the name of the class of the scenario using the models;
 * <li>The action names, one per row, as [application].[name]=[description];
 * <li>The column names, starting with the action column, that will become the
 * names of the parameters.
 * </ul>
 * <p>
 * After the column names comes a block that looks like:
 * <table border="1">
 * <tr>
 * <td>Action Name</td>
 * <td>Model Data for Parameter 1</td>
 * <td>Model Data for Parameter 2</td>
 * <td>Model Data for Parameter N</td>
 * </tr>
 * <tr>
 * <td>Model name</td>
 * <td>parameter information</td>
 * <td></td>
 * <td></td>
 * </tr>
 * <tr>
 * <td>Model Name</td>
 * <td>parameter information</td>
 * <td></td>
 * <td></td>
 * </tr>
 * </table>
 */
public class SpreadSheetDataFile extends FrameworkFileAdapter implements
                FrameworkFile {

    /**
     * Signifies an unassigned value
     */
    private static final String             NULL                    = "null";

    /**
     * The action column
     */
    private String                          actionColumn;

    /**
     * Says whether we have to check the sheet contains data.
     */
    private boolean                         checkSheetContainsData;

    /**
     * The data counter.
     */
    private DataCounterBean          dataCounterBean;

    /**
     * The column names.
     */
    private Map<Integer, String>     columnNamesMap;

    /**
     * The spreadsheet bean.
     */
    private SpreadsheetBean spreadsheetBean;

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.file.FrameworkFile#readFile(java.io.File)
     */
    @Override
    public Object readFile(File spreadsheetFile) {
        // The one-argument form always requires at least one data row; finalise throws when none
        // were read.
        this.checkSheetContainsData = true;
        return super.readFile(spreadsheetFile);
    }

    /**
     * Read the spreadsheet file and possible do not check the data.
     *
     * @param data
     *            do we have to check the spreadsheet contains data
     * @param spreadsheetFile
     *            the file to read
     */
    public Object readFile(File spreadsheetFile, boolean data) {
        // Passing false lets a sheet with headings but no data rows be read without the
        // empty-sheet warning from finalise.
        this.checkSheetContainsData = data;
        return super.readFile(spreadsheetFile);
    }

    /**
     * Called at the start of the file.
     */
    @Override
    protected void initialise() {
        // message ids are resolved to their text by the messages aspect
        actionColumn = formatString("CVD0004X");
        dataCounterBean = objectFactory.getDataCounterBean();
        spreadsheetBean = objectFactory.getSpreadsheetBean();
        spreadsheetBean.setFileName(fileName);
    }

    /**
     * Processes the line of the file based on the sequence.
     *
     * @param line
     *            the line that has been read and needs to be processed.
     */
    @Override
    protected void process(String line) {
        // Quotes are stripped from header lines only; data lines keep them so parseCsvLine can
        // tell quoted commas from separators.
        if (!dataCounterBean.isAtData()) { // !atData
            line = line.replaceAll("\"", "");
        }
        // Sequence 0 is the first line, so the package and script name are taken before any other
        // check.
        if (dataCounterBean.getSequence() == 0) { // sequence 0
            extractScriptName(line);
        } else if (line.startsWith(actionColumn)) { // Begin the data
            columnNamesMap = extractColumnHeadings(line);
        } else if (dataCounterBean.isAtData()) { // atData
            String[] parts = parseCsvLine(line);
            // A blank line yields a single empty element from split, so it still becomes a row
            // with an empty action name.
            if (parts.length > 0) {
                SpreadsheetRowDataBean rowDataBean = objectFactory.getSpreadsheetRowDataBean();
                rowDataBean.setRow(dataCounterBean.getRow());
                int index = 0;
                rowDataBean
                                .setActionName(checkRowAction(parts[index]
                                                .trim()));
                // Column indexes in the map start at 1 to match the cell position, since index 0
                // holds the action name.
                for (index = 1; index < parts.length; index++) {
                    String data = parts[index].trim();
                    // The literal text null in a cell is stored as an empty string.
                    rowDataBean.putSpreadsheetData(columnNamesMap
                                    .get(index), data.equals(NULL) ? "" : data);
                }
                // Short rows are padded so every column name has an entry; for example with 4
                // headings and a row of 3 cells, columns 3 and 4 get "".
                for (; index <= columnNamesMap.size(); index++) {
                    rowDataBean.putSpreadsheetData(columnNamesMap
                                    .get(index), "");
                }
                spreadsheetBean.addRowDataBean(rowDataBean);
            }
        } else { // sequence > 0 generate list of actions
            parseActionLine(line);
        }
        // The sequence is incremented for every line, including data lines, so only the very first
        // line ever has sequence 0.
        dataCounterBean.incrementSequence();
    }

    /**
     * Check the action name and if the format is [<Sheet name>].[<Action
     * name>], it takes the right part
     *
     * @param value
     *            the value to be checked
     * @return the checked action name
     */
    private String checkRowAction(String value) {
        String returnValue = value;
        // Only the second segment is kept; for App.Login the result is Login, and for A.B.C it is
        // B. A value ending in a dot has no second segment and is rejected.
        if (value.contains(".")) {
            try {
                String[] parts = value.split("\\.");
                returnValue = parts[1];
            } catch (IndexOutOfBoundsException ioob) {
                throw new FrameworkWarningException(value + " has invalid format");
            }
        }
        return returnValue;
    }

    /**
     * Parse a line of CSV into an array of strings
     *
     * @param line
     *            the line to be parsed
     * @return an array of the parts in the line
     */
    private String[] parseCsvLine(String line) {
        String[] result = null;
        // Lines without quotes take the plain split, which drops trailing empty fields; a,b,,
        // gives two parts, and the padding loop in process fills the rest.
        if (line.contains("\"")) {
            Map<Integer, String> cols = new TreeMap<Integer, String>();
            boolean inQuotes = false;
            int quoteLevel = 0;
            int index = 0;
            StringBuilder element = new StringBuilder();
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                if (c.equals("\"")) {
                    // A closing quote is taken as the end of the field only when it is followed by
                    // a comma or the end of the line. Otherwise quoteLevel counts through a
                    // doubled quote: the first is dropped and the second appended.
                    if (inQuotes) {
                        int j = i + 1;
                        if (j < line.length()
                                        && !String
                                                        .valueOf(
                                                                        line.charAt(j))
                                                        .equals(",")) {
                            if (quoteLevel == 0) {
                                quoteLevel++;
                            } else if (quoteLevel == 1) {
                                element.append(c);
                                quoteLevel = 0;
                            } else {
                                quoteLevel = 0;
                                inQuotes = !inQuotes;
                            }
                        } else {
                            inQuotes = !inQuotes;
                        }
                    } else {
                        // An opening quote is never copied into the field.
                        inQuotes = !inQuotes;
                    }
                } else if (c.equals(",")) {
                    if (inQuotes) {
                        element.append(c);
                    } else {
                        cols.put(index++, element.toString());
                        element = new StringBuilder();
                    }
                } else {
                    element.append(c);
                }
            }
            // The last field is always added, so a line ending in a comma yields a trailing empty
            // element here, unlike split.
            cols.put(index++, element.toString());
            // Keys run from 0 without gaps, so the TreeMap fills the array in column order.
            result = new String[cols.size()];
            Set<Integer> keys = cols.keySet();
            for (Integer key : keys) {
                result[key] = cols.get(key);
            }
            return result;
        } else {
            result = line.split(",");
        }
        return result;
    }

    /**
     * Extract the name of the script. This will exist in the first row of the
     * file with the first column having the name of the enclosing package and
     * the second column the name of the class
     *
     * @param line
     *            the first line of the file.
     */
    private void extractScriptName(String line) {
        // Only the first two columns are read; any extra columns are ignored.
        String[] parts = line.split(",");
        try {
            spreadsheetBean.setPackageName(parts[0]);
            spreadsheetBean.setScriptName(parts[1]);
        } catch (IndexOutOfBoundsException ioobe) {
            // The message shows at most the first 20 characters of the bad line.
            Object[] args = { line.length() > 20 ? line.subSequence(0, 20)
                            : line };
            throw new FrameworkWarningException(
                            formatString("CMD0039W", args));
        }
    }

    /**
     * Extract column headings, the method also sets the size of the column
     * names and marks that the data rows follow.
     * Exception is thrown if a reserved column heading is found or a duplicate
     * column heading is found.
     *
     * @param line
     *            the line containing the column headings.
     * @return the map of column heading indexes to their names.
     */
    private Map<Integer, String> extractColumnHeadings(String line) {
        Set<String> namesSet = new HashSet<String>();
        String action = formatString("CVD0004X");
        String[] parts = line.split(",");
        // This counts the action column, so the stored length is one more than the number of
        // parameter names.
        dataCounterBean.setColumnNamesLength(parts.length);
        // Index 0 is the action column and is skipped; every other heading becomes a parameter
        // name.
        for (int i = 1; i < parts.length; i++) {
            String name = parts[i].trim();
            // A parameter may not reuse the action column heading, and no name may repeat, because
            // names are the keys of the row data.
            if (name.equals(action)) {
                throw new FrameworkWarningException(
                                formatString("CMD0055W"));
            } else if (namesSet.contains(name)) {
                Object[] args = { name };
                throw new FrameworkWarningException(
                                formatString("CMD0056W", args));
            } else {
                namesSet.add(name);
                spreadsheetBean.putColumnName(i, name);
            }
        }
        // This must follow a successful scan, so a rejected heading line never switches the parser
        // into data mode.
        dataCounterBean.setAtData(true);
        return spreadsheetBean.getColumnNamesMap();
    }

    /**
     * Generate list of actions from the CSV file
     *
     * @param line
     *            the line to be parsed
     */
    private void parseActionLine(String line) {
        ActionNameBean actionNameBean = objectFactory.getActionNameBean();
        try {
            // An action line reads application.name=description. Any text after a second = is
            // dropped, and a missing part throws.
            String[] parts = line.split("=");
            String[] parts1 = parts[0].split("\\.");
            actionNameBean.setApplication(parts1[0]);
            actionNameBean.setName(parts1[1]);
            actionNameBean.setDescription(parts[1]);
            spreadsheetBean.addActionName(actionNameBean);
        } catch (IndexOutOfBoundsException ioobe) {
            throw new FrameworkWarningException(ioobe);
        }
    }

    /**
     * Finishes the processing of the File and does any outstanding work.
     * @return the result of processing the file.
     */
    @Override
    protected Object finalise() {
        Object data = spreadsheetBean;
        // Rows are checked only after the whole file is read, so an empty sheet fails at the end
        // rather than on the heading line.
        if (checkSheetContainsData && spreadsheetBean.getSpreadsheetRowDataMap().isEmpty()) {
            throw new FrameworkWarningException(
                            formatString("CMD0038W"));
        }
        return data;
    }

}
