/*
 * Fills a four-column Swing table from a list of batch requests, one row per request: name,
 * sequence, a display status and the request object itself. Status text comes from the injected
 * StatusMap, so setStatusMap should run before loadModel or resetRow. Any exception from
 * translation shows "Unknown" instead. That includes the NullPointerException thrown when no map
 * is set.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.ui.util.StatusMap;

import java.util.List;

import javax.swing.table.TableModel;

public class BatchJobsTableModel extends CommonTableModel implements TableModel {
	private static final long serialVersionUID = -8177515751034161991L;
	
	public static final int NAME_COLUMN = 0;
	public static final int SEQUENCE_COLUMN = 1;
	public static final int STATUS_COLUMN = 2;
	public static final int OBJECT_COLUMN = 3;
	
	private StatusMap statusMap;
	
	public void loadModel(List<?> listObject) {
		@SuppressWarnings("unchecked")
		List<BatchRequestBean> list = (List<BatchRequestBean>) listObject;
		// The row count is set to the list size before cells are written by row index.
		setRowCount(list.size());
		int row = 0;
		for (BatchRequestBean batchRequestBean : list) {
			setValueAt(batchRequestBean.getName(), row, NAME_COLUMN);
			setValueAt(batchRequestBean.getSequence(), row, SEQUENCE_COLUMN);
			try {
				setValueAt(statusMap.translate(batchRequestBean.getStatus()), row, STATUS_COLUMN);
			} catch (Exception e) {
				setValueAt("Unknown", row, STATUS_COLUMN);
			}
			setValueAt(batchRequestBean, row, OBJECT_COLUMN);
			row += 1;
		}
		// One change event is fired after every row is written, not one per cell.
		fireTableDataChanged();
	}
	
	/**
	 * Only the status cell changes, to the display text of READY_TO_RUN. Name, sequence and the
	 * stored request stay as loaded.
	 */
	public void resetRow(int row) {
		try {
			setValueAt(statusMap.translate(BatchConstants.READY_TO_RUN), row, STATUS_COLUMN);
		} catch (Exception e) {
			setValueAt("Unknown", row, STATUS_COLUMN);
		}
	}
	
    /**
     * The sequence column is the only editable one.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
    	if(columnIndex == SEQUENCE_COLUMN) {
    		return true;
    	} else {
    		return false;
    	}
    }

	public void setStatusMap(StatusMap statusMap) {
		this.statusMap = statusMap;
	}

}
