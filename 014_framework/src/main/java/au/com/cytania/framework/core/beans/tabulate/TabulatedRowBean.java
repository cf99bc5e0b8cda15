/*
 * Represents one tabulated row: its row number, its action name and id, and its cells as
 * TabulatedColumnBean objects keyed by column sequence. updateColumnValue writes a new cell value
 * and flags both the cell and the row as modified. getModifiedData then gathers the flagged cells,
 * so an edit is only picked up there if it goes through updateColumnValue. The inserted flag and
 * the user row identifier id are only stored and printed in this class.
 */
package au.com.cytania.framework.core.beans.tabulate;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TabulatedRowBean {

    private int row;
    private String actionName;
    private int actionNameBeanId;
    /**
     * The TreeMap keeps cells in ascending sequence order, and toString relies on that order to
     * list them.
     */
    private Map<Integer, TabulatedColumnBean> columnDataNamesMap;
    /**
     * Set true by updateColumnValue or by setRowModified; within this class only
     * setRowModified(false) clears it.
     */
    private boolean rowModified;
    private boolean inserted;
    private int userRowIdentifiersId;

    public TabulatedRowBean() {
        columnDataNamesMap = new TreeMap<>();
    }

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

    public int getActionNameBeanId()  {
        return actionNameBeanId;
    }

    public void setActionNameBeanId(int id)  {
        this.actionNameBeanId = id;
    }

    public void putTabulatedColumn(int sequence, TabulatedColumnBean tabulatedColumnBean) {
        columnDataNamesMap.put(sequence, tabulatedColumnBean);
    }

    public Map<Integer, TabulatedColumnBean> getDataNamesMap() {
        return columnDataNamesMap;
    }

    /**
     * An unknown column is ignored and leaves every flag unchanged. A non-String value fails the
     * cast with ClassCastException before the cell or either flag is altered.
     */
    public void updateColumnValue(int column, Object dataValue) {
        final TabulatedColumnBean tabulatedColumnBean = columnDataNamesMap.get(column);
        if (tabulatedColumnBean != null) {
            tabulatedColumnBean.setDataValue((String) dataValue);
            tabulatedColumnBean.setModified(true);
            rowModified = true;
        }
    }

    /**
     * Returns a fresh HashSet, so the caller can change it without affecting the row, but its
     * order does not follow column sequence. Cell flags are not reset here, so a second call
     * returns the same cells.
     */
    public Set<TabulatedColumnBean> getModifiedData() {
        final Set<TabulatedColumnBean> modifiedObjectSet = new HashSet<>();
        TabulatedColumnBean tabulatedColumnBean;
        Integer sequence;
        final Set<Integer> set = columnDataNamesMap.keySet();
        for (Iterator<Integer> i = set.iterator(); i.hasNext();) {
            sequence = i.next();
            tabulatedColumnBean = columnDataNamesMap.get(sequence);
            if (tabulatedColumnBean.isModified()) {
                modifiedObjectSet.add(tabulatedColumnBean);
            }
        }
        return modifiedObjectSet;
    }

    public boolean isModified() {
        return rowModified;
    }

    public int getUserRowIdentifiersId() {
        return this.userRowIdentifiersId;
    }

    public boolean isInserted() {
        return this.inserted;
    }

    public void setRowModified(boolean modified) {
        this.rowModified = modified;
    }

    public void setInserted(boolean inserted) {
        this.inserted = inserted;
    }

    public void setUserRowIdentifiersId(int id) {
        this.userRowIdentifiersId = id;
    }

    public String toString() {

        final StringBuilder sb = new StringBuilder("TabulatedRowBean");
        sb.append("\n");
        sb.append(": row=").append(row);
        sb.append(", actionNameBean Name=").append(actionName).append(", actionNameBean ID=").append(actionNameBeanId);
        sb.append(", rowModified=").append(rowModified == true ? "true": "false");
        sb.append(", inserted=").append(inserted == true ? "true" : "false");
        sb.append(", userRowIdentifiersId=").append(userRowIdentifiersId);
        if (!(columnDataNamesMap.isEmpty())) {
            sb.append("\n").append("Column data:");
            final Set<Integer> columnDataNamesSet = columnDataNamesMap.keySet();
            Integer sequence;
            for (Iterator<Integer> i = columnDataNamesSet.iterator(); i.hasNext();) {
                sequence = i.next();
                sb.append("\n").append("Sequence=").append(sequence).append(", name=").append(columnDataNamesMap.get(sequence).toString());
            }
        } else {
            sb.append(", no column data");
        }
        return sb.toString();
    }
}
