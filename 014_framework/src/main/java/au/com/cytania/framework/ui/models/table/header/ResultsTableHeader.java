/*
 * A table header that records whether the last column drag has just ended, so that callers can
 * react once a reorder finishes.
 */
package au.com.cytania.framework.ui.models.table.header;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ResultsTableHeader extends JTableHeader {

	private static final long serialVersionUID = 8812128379655976725L;
	private boolean moveFinished;
	
    public ResultsTableHeader (TableColumnModel tableColumnModel){
        super(tableColumnModel);
    }

    @Override
    public void setDraggedColumn(TableColumn aColumn) {
    	// This is true only on the call that clears a column that was being dragged. For example,
    	// the column followed by null gives true, and a second null then gives false.
    	moveFinished = getDraggedColumn() != null && aColumn == null;
    	super.setDraggedColumn(aColumn);
    }
    
    public boolean isMoveFinished() {
    	return moveFinished;
    }
}
