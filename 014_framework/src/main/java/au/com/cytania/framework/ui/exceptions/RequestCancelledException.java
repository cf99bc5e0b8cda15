/*
 * Checked exception with a message; the file choosers here throw it when a dialog is not approved.
 */
package au.com.cytania.framework.ui.exceptions;

public class RequestCancelledException extends Exception {
	private static final long serialVersionUID = -5930324974403685910L;

	public RequestCancelledException(String message) {
		super(message);
	}
}
