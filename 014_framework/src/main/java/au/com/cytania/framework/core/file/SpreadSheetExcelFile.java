package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetRowDataBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Class encapsulating general processing of Excel file.
 */
public class SpreadSheetExcelFile {

    /**
     * A general action string that can be checked.
     */
    private static String         ACTION;

    /**
     * The workbook
     */
    private HSSFWorkbook          workbook;

    /**
     * the object factory that can be used to
     * inject beans.
     */
    private BeanObjectFactory    objectFactory;

    /**
     * The spreadsheet bean.
     */
    private SpreadsheetBean       spreadsheetBean;

    /**
     * Read the workbook from the file.
     *
     * @param file
     *            the spread sheet file with the case details.
     */
    public Object readWorkbook(File file) {
    	// A new bean is created for each call, so repeated reads do not mix results; objectFactory
    	// must be set beforehand.
    	spreadsheetBean = objectFactory.getSpreadsheetBean();
    	
        try {
            FileInputStream fis = new FileInputStream(file);

            workbook = new HSSFWorkbook(fis);

            // Only the first sheet is read. Row 0 must hold string cells in columns 0 and 1,
            // otherwise getRow or getCell fails.
            HSSFSheet worksheet = this.workbook.getSheetAt(0);
            // Row 0 has the package and the name of the class
            parseScriptName(worksheet.getRow(0));
            parseActionNames(worksheet);
        } catch (FileNotFoundException fnfe) {
            throw new FrameworkWarningException(fnfe);
        } catch (IOException ioe) {
            throw new FrameworkWarningException(ioe);
        }

        return spreadsheetBean;

    }

    /**
     * Parse the script name from the first row.
     *
     * @param row
     *            the row containing the package and class names
     */
    private void parseScriptName(HSSFRow row) {
        spreadsheetBean.setPackageName(row.getCell(0).getStringCellValue());
        spreadsheetBean.setScriptName(row.getCell(1).getStringCellValue());
    }

    /**
     * Parse the action names.
     *
     * @param worksheet
     */
    private void parseActionNames(HSSFSheet worksheet) {
        // message ids are resolved to their text by the messages aspect
        ACTION = formatString("CVD0004X");

        boolean atAction = false;

        int rowNum = 1;
        // The scan stops before the last row, so a heading row placed on the last row is never
        // found and no data is parsed.
        while (rowNum < worksheet.getLastRowNum() && !atAction) {
            HSSFRow row = worksheet.getRow(rowNum);
            // Every row between the script name and the headings must have a string in column 0;
            // an empty row fails here.
            String cellName = row.getCell(0).getStringCellValue();
            atAction = cellName.equals(ACTION);
            if (!atAction) {
                parseAction(cellName);
            }
            rowNum++;
        }
        if (atAction) {
            // rowNum has already moved past the heading row, so the heading is rowNum - 1 and data
            // starts at rowNum.
            parseDataNames(worksheet.getRow(rowNum - 1));
            parseData(worksheet, rowNum);
        }
    }

    /**
     * Parse an action specification.
     *
     * @param cellName
     *            the specification of the action.
     */
    private void parseAction(String cellName) {
        ActionNameBean actionNameBean = objectFactory.getActionNameBean();
        try {
            // Unlike the CSV reader this splits on the dot first. A description containing a dot
            // is cut at it, and a dot in the name moves text into the application part.
            String[] parts = cellName.split("\\.");
            actionNameBean.setApplication(parts[0]);
            String[] parts1 = parts[1].split("=");
            actionNameBean.setName(parts1[0]);
            actionNameBean.setDescription(parts1[1]);
            spreadsheetBean.addActionName(actionNameBean);
        } catch (IndexOutOfBoundsException ioobe) {
            throw new FrameworkWarningException(
                            cellName + " has invalid format");
        }
    }

    /**
     * Parse the data names up to the action columns.
     *
     * @param row
     *            the row that has the data names.
     */
    private void parseDataNames(HSSFRow row) {
        Set<String> namesSet = new HashSet<String>();
        // getLastCellNum is one past the last cell, so i covers every heading after the action
        // column; a gap in the headings makes getCell return null.
        for (int i = 1; i < row.getLastCellNum(); i++) {
            String name = row.getCell(i).getStringCellValue().trim();
            if (name.equals(ACTION)) {
                throw new FrameworkWarningException(formatString("CMD0055W"));
            } else if (namesSet.contains(name)) {
                Object[] args = {
                                name
                };
                throw new FrameworkWarningException(
                                formatString("CMD0056W", args));
            } else {
                namesSet.add(name);
                spreadsheetBean.putColumnName(i, name);
            }
        }

    }

    /**
     * Parse the lines containing the data.
     *
     * @param worksheet
     *            the worksheet containing the work book.
     * @param rowNum
     *            the row to start at, which should comply with the data
     *            specified for the action.
     */
    private void parseData(HSSFSheet worksheet, int rowNum) {
        FormulaEvaluator evaluator = workbook.getCreationHelper()
                        .createFormulaEvaluator();
        // The row counter counts data rows from 0 and is independent of the sheet row index i.
        int row = 0;
        for (int i = rowNum; i <= worksheet.getLastRowNum(); i++) {
            HSSFRow currentRow = worksheet.getRow(i);
            SpreadsheetRowDataBean rowDataBean = objectFactory.getSpreadsheetRowDataBean();

            int j = 0;
            // A data row with no action cell is rejected, using the sheet row index in the
            // message. A wholly missing row makes getRow return null and fails.
            Cell cell = currentRow.getCell(j);
            if (cell == null) {
                Object[] args = {
                    new Integer(i)
                };
                throw new FrameworkWarningException(
                                formatString("CMD0039W", args));
            }
            rowDataBean.setActionName(cell.getStringCellValue());
            rowDataBean.setRow(row++);
            String data = "";
            // Plus one because column 0 holds the action; with 3 names, j runs from 1 to 3.
            int length = spreadsheetBean.getColumnNamesMap().size() + 1;
            for (j = j + 1; j < length; j++) {
                cell = currentRow.getCell(j);
                data = "";
                // Blank, missing and error cells all become "".
                if (cell != null) {
                    if (cell.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
                        data = String.valueOf(cell.getBooleanCellValue());
                    } else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                        data = cell.getStringCellValue();
                    } else if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
                        CellValue cellValue = evaluator.evaluate(cell);
                        if (cellValue.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                            // Numbers use the default locale's decimal separator, without
                            // grouping separators or rounding of the fraction.
                            data = formatNumber(cellValue.getNumberValue());
                        } else {
                            data = cellValue.getStringValue();
                        }
                    } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                        data = formatNumber(cell.getNumericCellValue());
                    }
                }
                rowDataBean.putSpreadsheetData(spreadsheetBean.getColumnName(j),
                                data);

            }
            spreadsheetBean.addRowDataBean(rowDataBean);
        }

    }

    /**
     * Write the outputBook to the file.
     *
     * @param outputBook
     *            the output book to be saved.
     * @param file
     *            the file to save it to.
     */
    public void writeWorkbook(Workbook outputBook, File file) {
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(file);
            outputBook.write(fileOut);
        } catch (FileNotFoundException fnfe) {
            throw new FrameworkWarningException(fnfe);
        } catch (IOException ioe) {
            throw new FrameworkWarningException(ioe);
        } finally {
            // A failure on close is also wrapped, and it replaces any exception already thrown
            // from the try.
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (IOException ioe) {
                throw new FrameworkWarningException(ioe);
            }
        }
    }

    /**
     * Format a message.
     *
     * @param key
     *            the key into the messages.
     * @return the formatted string
     */
    public String formatString(String key) {
        return key;
    }

    /**
     * Format a message with arguments.
     *
     * @param key
     *            the key into the messages.
     * @param args
     *            the arguments to be put into the template.
     * @return the formatted string
     */
    public String formatString(String key, Object[] args) {
        return key;
    }

    public void setObjectFactory(BeanObjectFactory objectFactory) {
        this.objectFactory = objectFactory;
    }

    private static String formatNumber(double value) {
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(Integer.MAX_VALUE);
        return format.format(value);
    }

}
