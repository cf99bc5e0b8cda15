/*
 * Validates and imports spreadsheet execution data on a background thread while a progress dialog
 * stays on screen, then hands the outcome to the form that owns the dialog. For the length of the
 * import the worker listens to the execution-data service and shows each "progress" event text in
 * the dialog. Once the import finishes, done() runs on the Swing event thread. It reports a
 * cancellation, interruption or failure through the form, or passes the result on, and in every
 * case it restores the cursor and disposes of the dialog.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.services.data.ExecutionTestSuiteDataServiceImpl;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

public class ImportExecutionDataSwingWorker extends SwingWorker<Object, Object> implements PropertyChangeListener {

	private ProgressStatus dialog;
	private ConcatenatedExecutionDataBean spreadsheetData;
	private FrameworkForm form;
	/**
	 * Injected through the setter, and it must be set before execute(), because doInBackground()
	 * uses it without a null check.
	 */
	ExecutionTestSuiteDataServiceImpl executionDataService;

	public ImportExecutionDataSwingWorker(ProgressStatus dialog, ConcatenatedExecutionDataBean spreadsheetData) {
		this.dialog = dialog;
		this.spreadsheetData = spreadsheetData;
		// The dialog must be a JDialog whose parent is a FrameworkForm, otherwise construction
		// throws ClassCastException.
		form = (FrameworkForm) ((JDialog) dialog).getParent();
		this.dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	@Override
	protected Object doInBackground() throws Exception {
		Object returnObject = null;
		try {
			// Registered only for this call, so service progress events reach propertyChange() and
			// then the dialog.
			executionDataService.addPropertyChangeListener(this);
			publish("Importing Execution Data to TAF database, please wait...");
			returnObject = executionDataService.validateAndImportSpreadsheetData(spreadsheetData);
		} finally {
			// Runs in finally so the listener is removed even when validation or import throws.
			executionDataService.removePropertyChangeListener();
		}
		return returnObject;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("progress")) {
			dialog.showProgress((String) evt.getNewValue());
		}
	}

	@Override
	protected void done() {
		try {
			if (isCancelled()) {
				form.showMessage(2, "Task cancelled!");
			} else {
				// get() rethrows a failure from doInBackground() wrapped in ExecutionException,
				// which the catch below unwraps.
				Object returnObject = get();
				form.processResult(4, returnObject);
			}
		} catch (InterruptedException e) {
			form.showMessage(2, "Interrupted");
		} catch (ExecutionException eex) {
			Throwable cause = eex.getCause();
			// Passes the throwable itself, using the underlying cause when there is one and the
			// wrapper otherwise.
			form.showMessage(0, cause==null?eex:cause);
		}finally {
			dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			dialog.dispose();
		}
	}

	public void setExecutionDataService(ExecutionTestSuiteDataServiceImpl executionDataService) {
		this.executionDataService = executionDataService;
	}

}
