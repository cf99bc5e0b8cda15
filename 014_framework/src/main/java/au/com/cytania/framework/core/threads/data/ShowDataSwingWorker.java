/*
 * Tabulates one user data group on a background thread while a progress dialog shows the service's
 * progress text, then hands the result to the dialog's parent form. The worker listens to the
 * user-data service only while the tabulation runs. done() runs on the Swing event thread, reports
 * cancellation or failure through the form, or passes the result on and shows a completion
 * message. It then restores the default cursor but leaves the dialog open.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public class ShowDataSwingWorker extends SwingWorker<Object, Object> implements PropertyChangeListener {

	private ProgressStatus dialog;
	/**
	 * Reference of the data group to tabulate, passed unchanged to the service.
	 */
	private Integer dataGroupRef;
	private UserDataService userDataService;

	public ShowDataSwingWorker(ProgressStatus dialog, Integer dataGroupRef) {
		this.dialog = dialog;
		this.dataGroupRef = dataGroupRef;
		this.dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	@Override
	protected Object doInBackground() throws Exception {
		Object object = null;
		try {
			// Must be injected through the setter before execute(), because it is used here
			// without a null check.
			userDataService.addPropertyChangeListener(this);
			object = userDataService.tabulateUserDataGroup(dataGroupRef);

		} finally {
			// Runs in finally so the listener is removed even when tabulation throws.
			userDataService.removePropertyChangeListener();
		}
		return object;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only events named "progress" are shown, and their new value must be a String.
		if (event.getPropertyName().equals("progress")) {
			dialog.showProgress((String) event.getNewValue());
		}

	}

	@Override
	protected void process(final List<Object> parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		dialog.showProgress(sb.toString());
	}

	@Override
	protected void done() {
		// The dialog's parent must be a FrameworkForm, otherwise done() throws ClassCastException.
		FrameworkForm form = (FrameworkForm) dialog.getParent();
		try {

			if (isCancelled()) {
				form.showMessage(2, "Task cancelled!");
			} else {
				// The completion message is shown only after the form has accepted the result.
				form.processResult(5, get());
				String messageId = "GMD0002I";
				dialog.showProgress(formatString(messageId));
			}
		} catch (InterruptedException e) {
			form.showMessage(2, "Interrupted");
		} catch (ExecutionException eex) {
			Throwable cause = eex.getCause();
			// Shows the underlying cause's message, falling back to the wrapper's message when
			// there is no cause.
			form.showMessage(2, (cause==null? eex.getMessage():cause.getMessage()));
		}finally {
			dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	// Message lookup is applied to calls of this method by the messages aspect
	private String formatString(String text) {
		return text;
	}

	/**
	 * Must be set before execute() runs.
	 */
	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}
}
