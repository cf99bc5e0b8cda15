/*
 * Wires behaviour into a jobs dialog and its table context menu through AspectJ around-advice.
 * When the dialog builds its jobs table, the advice keeps that table in a field and configures its
 * columns, listeners and context menu. The advice also loads jobs before the dialog is shown and
 * saves edited sequences and statuses when the save button is pressed. The advised menu item
 * resets selected jobs using the same stored table, so the table initialisation must run before
 * the menu item is created.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.ui.dialogs.table.ListJobsDialog;
import au.com.cytania.framework.ui.editors.cell.BatchSequenceCellEditor;
import au.com.cytania.framework.ui.models.table.BatchJobsTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Intercept calls to methods of the ListJobsDialog to configure its GUI components.
 */
@Aspect
public class MaintainJobsHandler extends JobTreeHandler implements TableModelListener {
	
	/**
	 * Set only by aroundInitJobs; the change-status advice and disableMenuItem read it, so they
	 * need the table to have been initialised first.
	 */
	JTable jobsTable;
	
	/**
	 * Injected through the setter and attached to the sequence column when the table is built; if
	 * it is still null there, the column falls back to the table's default editor.
	 */
	private BatchSequenceCellEditor batchSequenceCellEditor;
	
	@Pointcut("(call(* initJobsTable()) && this(au.com.cytania.framework.ui.dialogs.table.ListJobsDialog))") void initJobs(){}
	
	@Pointcut("(call(* createSaveButton()) && this(au.com.cytania.framework.ui.dialogs.table.ListJobsDialog))") void handleSave(){}
	
	@Pointcut("(call(* getChangeStatusMenuItem()) && this(au.com.cytania.framework.ui.menus.table.MaintainJobsTableContextMenu))") void changeStatus(){}
	
	/**
	 * Intercept call to method to initialise the table of jobs in order to attach a cell editor to the
	 * sequence of the job, a combo box to the status of the job and a listener to the table of jobs.
	 */
	@Around("initJobs()")
	public JTable aroundInitJobs(ProceedingJoinPoint thisJoinPoint) {
		jobsTable = (JTable)proceedInitJobs(thisJoinPoint);
		/* 
		 * Add a listener to the table model so that an emptied job sequence is reset to 1
		 */
		jobsTable.getModel().addTableModelListener(this);
		/* 
		 * Attach cell editor to cell with job sequence
		 * Configure the Combo box for selecting the status of the job
		 * Add mouse listener to display context menu for table
		 */		
		TableColumnModel columnModel = jobsTable.getColumnModel();
		// Hides the column holding the BatchRequestBean from the view only; the model still holds
		// the bean, which updateRows and the reset action read from OBJECT_COLUMN.
		jobsTable.removeColumn(columnModel.getColumn(BatchJobsTableModel.OBJECT_COLUMN));
		TableColumn sequenceColumn = columnModel.getColumn(BatchJobsTableModel.SEQUENCE_COLUMN);
		sequenceColumn.setCellEditor(batchSequenceCellEditor);
		TableColumn statusColumn = columnModel.getColumn(BatchJobsTableModel.STATUS_COLUMN);
		JComboBox combo = initComboBox();
		statusColumn.setCellEditor(new DefaultCellEditor(combo));		
		jobsTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// The listener is only ever added to jobsTable, so the source is that table.
				JTable source = (JTable) e.getSource();
				// The menu opens only on a right-button click with at least one row selected, so
				// the reset action always has rows to act on.
				if (source != null &&
						e.getButton() == MouseEvent.BUTTON3 &&
						source.getSelectedRowCount() > 0) {
					
					guiServiceFactory.getContextMenu("maintainJobsTableContextMenu").show(source, e.getX(), e.getY());
				}				
			}			
		});
		return jobsTable;
	}

	/**
	 * Unwraps proceed's checked Throwable so the advice method needs no throws clause; whatever
	 * the dialog's own method threw still reaches its caller.
	 */
	JTable proceedInitJobs(ProceedingJoinPoint thisJoinPoint) {
		try {
			return (JTable)thisJoinPoint.proceed();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	*/
	public void tableChanged(TableModelEvent e) {
		// Only in-place updates of the sequence column are handled; inserts, deletes and
		// whole-table changes pass through untouched.
		if (e.getType() == TableModelEvent.UPDATE) {
			BatchJobsTableModel model = (BatchJobsTableModel)e.getSource();
			if (e.getColumn() == BatchJobsTableModel.SEQUENCE_COLUMN) {
				int row = e.getFirstRow();
				Object value = model.getValueAt(row, BatchJobsTableModel.SEQUENCE_COLUMN);
				// An edited cell may hold a String while loaded cells hold Integers; only an empty
				// String is replaced, so a blank sequence becomes 1 rather than failing validation
				// on save.
				if (value instanceof String) {
					if (value.equals("")) {
						model.setValueAt(new Integer(1), row, BatchJobsTableModel.SEQUENCE_COLUMN);
					}
				}
			}
		}
	}
	
	/**
	 * Load the jobs into the table model before the dialog is shown.
	 */
	@Around("(execution(* *.setVisible(boolean)) && this(dialog))")
	public void aroundSetVisible(ListJobsDialog dialog, ProceedingJoinPoint theJoinPoint) {
		// Hiding the dialog proceeds at once; only a request to show it triggers a reload of the
		// jobs.
		if (!((Boolean)theJoinPoint.getArgs()[0]).booleanValue()) {
			proceedSetVisible(dialog, theJoinPoint);
			return;
		}
		BatchJobsTableModel model = dialog.getBatchJobsTableModel();
		try {
			// If retrieving the jobs fails, the dialog is never shown and only the error message
			// appears.
			model.loadModel(batchFacade.retrieveJobs());
			
			proceedSetVisible(dialog, theJoinPoint);
			
		} catch (ExecutionException eex) {
			JOptionPane.showMessageDialog((Component)form, eex.getMessage(), form.getTitle(),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	void proceedSetVisible(ListJobsDialog dialog, ProceedingJoinPoint thisJoinPoint) {
		try {
			thisJoinPoint.proceed();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@Around("(handleSave() && this(dialog))")
	public JButton aroundHandleSave(final ListJobsDialog dialog, ProceedingJoinPoint thisJoinPoint) {
		// The dialog's own button is created first and the save listener is added to it, so any
		// listener the dialog registers itself runs as well.
		final JButton button = proceedHandleSave(dialog, thisJoinPoint);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				
				BatchJobsTableModel model = dialog.getBatchJobsTableModel();
				// Validation runs before any update, so a bad sequence prevents the whole save. A
				// non-numeric sequence makes parseInt throw NumberFormatException, which the
				// generic catch reports as a warning.
				try {
					int rows = validateSequences(model);
					String message = updateRows(model, rows);
					showInfo(message);
				} catch (ExecutionException eex) {
					checkCause(eex);
				} catch (Exception ex) {
					showWarning(ex.getMessage());					
				}
				// Runs whether the save succeeded or failed, reloading the model from the facade
				// and discarding any unsaved edits.
				refresh(model);
			}			
		});
		return button;
	}	
	
	JButton proceedHandleSave(ListJobsDialog dialog, ProceedingJoinPoint thisJoinPoint) {
		try {
			// The dialog is passed back to proceed because the pointcut binds it through this(),
			// and AspectJ expects every bound argument to be supplied again.
			return (JButton)thisJoinPoint.proceed(new Object[]{dialog});
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	final String updateRows(BatchJobsTableModel model, int rows) throws Exception {
		Set<BatchUpdateBean> updateSet = new HashSet<BatchUpdateBean>();
		// Compares each row's edited values with the bean it was loaded from; only rows where the
		// sequence or status differs produce an update bean.
		for (int row = 0; row < rows; row++) {
			Integer sequence = toInteger(model.getValueAt(row, BatchJobsTableModel.SEQUENCE_COLUMN));
			Integer status = translate((String)model.getValueAt(row, BatchJobsTableModel.STATUS_COLUMN));
			BatchRequestBean bean = (BatchRequestBean)model.getValueAt(row, BatchJobsTableModel.OBJECT_COLUMN);
			if (!bean.getSequence().equals(sequence) ||
					!bean.getStatus().equals(status)) {
				BatchUpdateBean updateBean = new BatchUpdateBean(bean.getId());
				updateBean.setSequence(sequence);
				updateBean.setStatus(status);
				updateSet.add(updateBean);
			}
		}
		if (updateSet.isEmpty()) {
			// When nothing changed, no call to the facade is made and only the formatted message
			// is returned.
			return formatString("GME0036W");
		} else {
			return (String)batchFacade.updateJobs(updateSet, rows);
		}		
	}
	
	/**
	 * Requires the sequences to be exactly 1 to rowCount, each used once. For three rows the set
	 * starts as {1,2,3}: the values 2,3,1 empty it and pass, while 1,1,2 fails at the second 1
	 * because 1 was already removed.
	 */
	final int validateSequences(BatchJobsTableModel model) throws Exception {
		int rows = model.getRowCount();
		Set<Integer> sequenceSet = new HashSet<Integer>();
		int seq = 1;
		for (int row = 0; row < rows; row++) {
			sequenceSet.add(new Integer(seq++));
		}
		for (int row = 0; row < rows; row++) {
			Integer sequence = toInteger(model.getValueAt(row, BatchJobsTableModel.SEQUENCE_COLUMN));
			if (sequenceSet.contains(sequence)) {
				sequenceSet.remove(sequence);
			} else {
				throw new Exception(formatString("GME0037W"));
			}				
		}
		// Cannot be reached with leftovers when every row matched, since rows and set entries are
		// equal in number; it is kept as a final check.
		if (!sequenceSet.isEmpty()) {
			throw new Exception(formatString("GME0037W"));
		}
		return rows;
	}
	
	/**
	 * Reset the selected jobs whose status is neither Disabled nor Incomplete.
	 */
	@Around("changeStatus()")
	public JMenuItem aroundChangeStatus(ProceedingJoinPoint thisJoinPoint) {
		JMenuItem menuItem = proceedChangeStatus(thisJoinPoint);
		
		// Enabled state is decided once, from the selection at the moment the menu item is
		// requested.
		disableMenuItem(menuItem);

		menuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				BatchJobsTableModel model = (BatchJobsTableModel)jobsTable.getModel();
				int[] rows = jobsTable.getSelectedRows();
				Map<Integer, BatchRequestBean> rowBeanMap = new HashMap<Integer, BatchRequestBean>(); 
				for (int row : rows) {
					BatchRequestBean bean = (BatchRequestBean)model.getValueAt(row, BatchJobsTableModel.OBJECT_COLUMN);
					Integer status = bean.getStatus();
					// Rows are collected first and reset afterwards, so the count reported in the
					// message is the number of rows actually reset.
					if (status != BatchConstants.DISABLED && status != BatchConstants.INCOMPLETE) {
						rowBeanMap.put(row, bean);
					}
				}
				Set<Integer> keySet = rowBeanMap.keySet();
				for (Integer row : keySet) {
					model.resetRow(row);
				}
				showInfo(formatString("CME0079I",  new Object[]{keySet.size()}));
			}
		});
		return menuItem;
	}
	
	JMenuItem proceedChangeStatus(ProceedingJoinPoint thisJoinPoint) {
		try {
			return (JMenuItem)thisJoinPoint.proceed();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	private Integer toInteger(Object object) {
		// Anything that is neither a String nor an Integer becomes 0, which is never in the 1..n
		// set, so validateSequences rejects it.
		Integer value = new Integer(0);
		if (object instanceof String) {
			value = Integer.parseInt((String)object);
		} else if (object instanceof Integer) {
			value = (Integer)object;
		}
		return value;
	}

	public void setBatchSequenceCellEditor(
			BatchSequenceCellEditor batchSequenceCellEditor) {
		this.batchSequenceCellEditor = batchSequenceCellEditor;
	}

	final void refresh(BatchJobsTableModel model) {
		try {
			model.loadModel(batchFacade.retrieveJobs());
		} catch (ExecutionException eex) {
			JOptionPane.showMessageDialog((Component)form, eex.getMessage(), form.getTitle(),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void disableMenuItem(JMenuItem menuItem) {

		BatchJobsTableModel model = (BatchJobsTableModel)jobsTable.getModel();
		int[] rows = jobsTable.getSelectedRows();
		boolean resetStatus = true;
		for (int row : rows) {
			String status = (String)model.getValueAt(row, BatchJobsTableModel.STATUS_COLUMN);
			// The item is disabled only when every selected row shows one of these three labels;
			// one other status leaves it enabled. With no rows selected the loop does not run and
			// the item is disabled.
			if (status.equals("Disabled") || status.equals("Ready to Run") || status.equals("Incomplete")) {				
			} else {
				resetStatus = false;
				break;
			}
		}
		if (resetStatus) {
			menuItem.setEnabled(false);
		}
	}

	/**
	 * Rethrow whatever the advised call threw, unchanged and without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets the compiler infer T as RuntimeException at each call site, so
		// checked exceptions pass through undeclared; the declared return type lets callers write
		// throw rethrow(e), although the method never returns.
		throw (T) thrown;
	}

}
