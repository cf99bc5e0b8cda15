/*
 * Describes one worksheet as a grid: headings kept in two maps, column number to name and name to
 * column number, and rows keyed by row number. Columns 0 and 1 are fixed as Row and Action, so
 * putColumnName shifts each data sequence past them. formatColumnHeadings builds the heading array
 * with an extra trailing object column and records that column's index for getObjectColumn.
 * columnNamesMap is not created here, so setColumnNamesMap must be called before putColumnName or
 * adjustColumn.
 */
package au.com.cytania.framework.core.beans.tabulate;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TabulatedWorkSheetBean {

    private String name;
    /**
     * Number of fixed leading columns, 2 after construction; it is added to each data sequence to
     * give that sequence's column number.
     */
    private int sequenceAdjust;
    private TreeMap<Integer, TabulatedRowBean> tabulatedRowsMap;
    private TreeMap<Integer, String> columnSequenceMap;
    private Map<String, Integer> columnNamesMap;
    private int objectColumn;
    private DataGroupBean dataGroupBean;

    public TabulatedWorkSheetBean() {
        tabulatedRowsMap = new TreeMap<>();
        columnSequenceMap = new TreeMap<>();
        columnSequenceMap.put(0, "Row");
        columnSequenceMap.put(1, "Action");
        // Taken from the map size rather than a constant, so adding another fixed heading above
        // this line shifts every data column along with it.
        sequenceAdjust = columnSequenceMap.size();
        dataGroupBean = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean containsRow(Integer row) {
        return tabulatedRowsMap.containsKey(row);
    }

    public TabulatedRowBean getRowData(Integer row) {
        return tabulatedRowsMap.get(row);
    }

    public TreeMap<Integer,TabulatedRowBean> getTabulatedRowsMap() {
        return tabulatedRowsMap;
    }

    public void setTabulatedRowsMap(TreeMap<Integer, TabulatedRowBean> map) {
        this.tabulatedRowsMap = map;
    }

    public void putRowData(Integer row, TabulatedRowBean tabulatedRowBean)  {
        tabulatedRowsMap.put(row, tabulatedRowBean);
    }

    public void putColumnName(String dataName, int sequence) {
        // Example: sequence 0 becomes column 2 and sequence 3 becomes column 5. A name put twice
        // with different sequences keeps both column entries in columnSequenceMap but only the
        // latest column in columnNamesMap.
        final int column = sequence + sequenceAdjust;
        columnSequenceMap.put(column, dataName);
        columnNamesMap.put(dataName, column);
    }

    public String convertColumnToName(int column) {
        return columnSequenceMap.get(column);
    }

    public String[] formatColumnHeadings() {
        // Headings are written using their key as the array index, so keys must run from 0 to
        // size-1 without gaps. With Row, Action and three data columns the size is 5, the array
        // has 6 slots, and slot 5 holds object.
        objectColumn = columnSequenceMap.size();
        final String[] columnNames = new String[objectColumn + 1];
        final Set set = columnSequenceMap.keySet();
        Integer sequence;
        for (Iterator<Integer> i = set.iterator(); i.hasNext();) {
            sequence = i.next();
            columnNames[sequence] = columnSequenceMap.get(sequence);
        }
        columnNames[objectColumn] = "object";
        return columnNames;
    }

    public Map<String, Integer> getColumnNamesMap() {
        return columnNamesMap;
    }

    public void setColumnNamesMap(Map<String, Integer> columnNamesMap) {
        this.columnNamesMap = columnNamesMap;
    }

    /**
     * Unboxing the lookup throws NullPointerException for a name that is not in columnNamesMap.
     */
    public int adjustColumn(String dataName) {
        return columnNamesMap.get(dataName);
    }

    /**
     * Stays 0 until formatColumnHeadings has run.
     */
    public int getObjectColumn() {
        return objectColumn;
    }

    public void setDataGroupBean(DataGroupBean dataGroupBean) {
        this.dataGroupBean = dataGroupBean;
    }

    public DataGroupBean getDataGroupBean() {
        return this.dataGroupBean;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("TabulatedWorkSheetBean:");
        sb.append(name);
        sb.append("\n").append("Headings:");
        Set sequenceSet = columnSequenceMap.keySet();
        Integer sequence;
        for (final Iterator<Integer> i = sequenceSet.iterator(); i.hasNext();) {
            sequence = i.next();
            sb.append("\n").append("Sequence=").append(sequence).append(", Column=").append(columnSequenceMap.get(sequence));
        }
        sb.append("\n").append("Rows:");
        Set rowsSet = tabulatedRowsMap.keySet();
        Integer row;
        for (final Iterator<Integer> i = rowsSet.iterator(); i.hasNext();) {
            row = i.next();
            sb.append("\n").append("Row=").append(row);
            sb.append("\n").append(tabulatedRowsMap.get(row).toString());
        }
        // dataGroupBean is null until setDataGroupBean is called, so its details are appended
        // only once it has been set.
        if (dataGroupBean != null) {
            sb.append(" DataGroupBean=").append(dataGroupBean.getName());
            sb.append(" DataGroupBeanId=").append(dataGroupBean.getId());
        }
        return sb.toString();
    }
}
