package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.services.aspectj.DataTransferService;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.awt.Container;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

/**
 * The Class DataTransferSwingWorker.
 */
@SuppressWarnings("restriction")
public class DataTransferSwingWorker extends SwingWorker<Object, Object> implements PropertyChangeListener {

	private ProgressStatus dialog;
	private DataTransferBean dataTransferBean;
	FrameworkForm form;
	private DataTransferService dataTransferService;
	
	/**
	 * Create DataTransferSwingWorker with the progress dialog and transfer bean.
	 *
	 * @param dialog the dialog
	 * @param dataTransferBean the data transfer bean
	 */
	public DataTransferSwingWorker(ProgressStatus dialog, DataTransferBean dataTransferBean) {
		this.dialog = dialog;
		this.dataTransferBean = dataTransferBean;
		// The dialog must be a JDialog. Its form is the parent, or the grandparent when the dialog
		// sits on top of another dialog.
		Container parent = ((JDialog)dialog).getParent();
		if(parent instanceof JDialog)
			form = (FrameworkForm) ((JDialog)parent).getParent();
		else
			form = (FrameworkForm) parent;
		// The wait cursor set here is reset in done() whatever the outcome.
		this.dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Do in background.
	 *
	 * @return the object
	 * @throws Exception the exception
	 */
	@Override
	protected Object doInBackground() throws Exception {

		Object returnObject = null;

		/*Listen to the property changes on the data transfer service*/
		try {
			// Registered only while the transfer runs. The finally block removes it so the service
			// cannot call back into a finished worker.
			dataTransferService.addPropertyChangeListener(this);

			// Operation flags are checked in the order create, import, export. If none is set, the
			// result is null.
			if(dataTransferBean.isCreate()) {
				publish("Starting create ");
				// For create, the source is local data groups when the local flag is set and a
				// spreadsheet otherwise.
				if(dataTransferBean.isLocal())
					returnObject = dataTransferService.createExecutionDataGroups(dataTransferBean);
				else
					returnObject = dataTransferService.importFromSpreadSheet(dataTransferBean);
			}
			else if(dataTransferBean.isImport()) {
				publish("Starting import ");
				if(dataTransferBean.isSourceSheet())
					returnObject = dataTransferService.importFromSpreadSheet(dataTransferBean);
				else
					returnObject = dataTransferService.importFromShare(dataTransferBean);
			}
			else if(dataTransferBean.isExport()) {
				publish("Starting export ");
				// For export, local data can go to a sheet or a share, while shared data can go
				// only to a spreadsheet.
				if(dataTransferBean.isLocal()) {
					if(dataTransferBean.isDestinationSheet())
						returnObject = dataTransferService.exportLocalDataToSpreadSheet(dataTransferBean);
					else
						returnObject = dataTransferService.exportLocalDataToShare(dataTransferBean);
				}
				else
					returnObject = dataTransferService.exportSharedDataToSpreadSheet(dataTransferBean);
			}
		}
		finally {
			dataTransferService.removePropertyChangeListener();
		}
		return returnObject;
	}

	/**
	 * Handle the property change.
	 *
	 * @param evt the PropertyChangeEvent
	 */
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	/* Called by the data transfer service to update the status */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Only "progress" events are shown, and their new value must be a String.
		if(propertyName.equals("progress")) {
			dialog.showProgress((String)evt.getNewValue());
		}
	}
	
	/**
	 * Process.
	 *
	 * @param messages the messages
	 */
	/* (non-Javadoc)
	 * @see javax.swing.SwingWorker#process(java.util.List)
	 */
	protected void process(List<Object> messages) {
		// SwingWorker may merge several publish() calls into one batch, so the messages are joined
		// into a single update.
		StringBuilder sb = new StringBuilder();
		for(Object message : messages) {
			sb.append(message);
		}
		dialog.showProgress(sb.toString());
	}
	/**
	 * Sets the cursor back and closes JDialog.
	 */
	@Override
	protected void done() {
		// Runs on the Event Dispatch Thread once doInBackground has ended.
		try {
			if(isCancelled()) {
				form.showMessage(2, "Task cancelled!");
			}
			else {
				Object returnObject = get();
				if(dataTransferBean.isCreate())
					form.processResult(2, returnObject);
				else
					form.processResult(3, returnObject);					
			}
		} catch (InterruptedException e) {
			form.showMessage(2, "Interrupted");
		} catch (ExecutionException eex) {
			// The worker's own exception is shown when it has one; otherwise the wrapper is shown.
			Throwable cause = eex.getCause();
			form.showMessage(0, cause == null ? eex : cause);
		} finally {
			// The cursor is reset and the dialog closed on success, cancel and failure alike.
			dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			dialog.dispose();
		}

	}

	/**
	 * @param dataTransferService the dataTransferService to set
	 */
	public void setDataTransferService(DataTransferService dataTransferService) {
		this.dataTransferService = dataTransferService;
	}

}
