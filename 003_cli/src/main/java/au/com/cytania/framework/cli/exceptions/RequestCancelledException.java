/*
 * Unchecked exception raised when the user backs out of a request, such as the file dialog.
 */
package au.com.cytania.framework.cli.exceptions;

public class RequestCancelledException extends RuntimeException {
	private static final long serialVersionUID = -7330761711014439078L;

	public RequestCancelledException(String message) {
		super(message);
	}

}
