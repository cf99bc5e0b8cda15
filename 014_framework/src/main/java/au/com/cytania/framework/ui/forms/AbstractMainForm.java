package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.util.concurrent.ExecutionException;

import org.openide.util.Utilities;

public abstract class AbstractMainForm extends AbstractCommonForm {

	/** The serial version UID. */
	private static final long serialVersionUID = -5675725198671387907L;

	/**
	 * Create a progress cursor to show the user that the cursor is busy.
	 */
	protected void createProgressCursor() {
		// The progress cursor stays until progressComplete resets it, so every call needs a
		// matching progressComplete, even on failure.
		setCursor(Utilities.createProgressCursor(this));
	}

	/**
	 * Disables progress cursor
	 */
	protected void progressComplete() {
		// A null cursor makes the frame use its parent's cursor again.
		setCursor(null);
	}

	/**
	 * check what kind of Cause is wrapped in this exception
	 * @param eex ExecutionException
	 */
	protected void checkCause(ExecutionException eex) {
		Throwable cause = eex.getCause();
		// Warnings wrapped by a background task get a warning dialog; any other cause, including
		// null, goes to the error service.
		if (cause instanceof FrameworkWarningException) {
			FrameworkWarningException fwex = (FrameworkWarningException) cause;
			showWarning(fwex.getMessage());
		} else {
			showError(cause);
		}
	}

	/**
	 * Returns the preference for whether to show all the windows at start up.
	 * @return isShowWindowsAtStartup
	 */
	protected boolean isShowWindowsOnStartup() {
		// Requires user preferences to be set on the form beforehand.
		return getUserPreferences().isShowWindowsAtStartup();
	}

	/**
	 * Returns the Path where the log files are kept
	 * @return logPath
	 */
	protected String getLogPath() {
		return getUserPreferences().getLogPath();
	}

	/**
	 * Load the user preferences from the given user environment bean.
	 * @param userEnvironmentBean userEnvironmentBean
	 */
	public void loadUserPreferences(UserEnvironmentBean userEnvironmentBean) {
		// Preferences are loaded into the existing UserPreferences object, not replaced.
		getUserPreferences().loadUserPreferences(userEnvironmentBean);
	}

	/**
	 * Set a status message; does nothing here.
	 *
	 * @param message Message
	 */
	public void setMessage(String message) {
	}

	/**
	 * Show a message; does nothing here.
	 */
	public void showMessage(int type, Object message) {
	}

	/**
	 * Pass the result on to the import/export data and test suite import handlers.
	 */
	public void processResult(int type, Object message) {
		// do not remove - the import/export data and test suite import handlers advise this
	}
}
