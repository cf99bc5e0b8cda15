/*
 * Holds one spreadsheet row: its row number, the action named on it, and its data values keyed by
 * data name, with toString listing the row, the action and then each name and value on its own
 * line.
 */
package au.com.cytania.framework.core.beans.spreadsheet;

import java.util.Map;
import java.util.Set;

public class SpreadsheetRowDataBean {

    private int row;
    private String actionName;
    private Map<String, String> spreadsheetDataMap;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Map<String, String> getSpreadsheetDataMap() {
        return spreadsheetDataMap;
    }

    public void setSpreadsheetDataMap(Map<String, String> spreadsheetDataMap) {
        this.spreadsheetDataMap = spreadsheetDataMap;
    }

    /**
     * No map is created in this class, so setSpreadsheetDataMap must be called first; putting a
     * data name that is already present replaces its earlier value.
     */
    public void putSpreadsheetData(String dataName, String dataValue) {
        spreadsheetDataMap.put(dataName, dataValue);
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("Spreadsheet data");
        sb.append(": row=").append(row);
        sb.append(", action=").append(actionName);
        sb.append("\n").append("Script data");
        // Entries appear in the iteration order of whatever map was supplied; a TreeMap, for
        // example, gives sorted names.
        final Set<String> dataSet = spreadsheetDataMap.keySet();
        String dataValue;
        for (String dataName: dataSet) {
            dataValue = spreadsheetDataMap.get(dataName);
            sb.append("\n").append("DataName=").append(dataName).append(", dataValue=").append(dataValue);
        }
        return sb.toString();
    }
}
