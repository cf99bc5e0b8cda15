/*
 * Checked exception that can be built empty, with a message, with a cause, or with both, so
 * callers must catch or declare it.
 */
package au.com.cytania.framework.ui.exceptions;

public class RunOptionException extends Exception {
	private static final long serialVersionUID = 54954433486386877L;

	public RunOptionException() {
	}

	public RunOptionException(String message) {
		super(message);
	}

	public RunOptionException(Throwable cause) {
		super(cause);
	}

	public RunOptionException(String message, Throwable cause) {
		super(message, cause);
	}
}
