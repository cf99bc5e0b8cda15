/*
 * Unchecked exception with the four usual constructor forms (none, message, cause, and message
 * with cause), each passed straight to RuntimeException.
 */
package au.com.cytania.framework.ui.exceptions;

public class TransferHandlerException extends RuntimeException {
	private static final long serialVersionUID = -8405428097006325059L;

	public TransferHandlerException() {
		super();
	}

	public TransferHandlerException(String message) {
		super(message);
	}

	public TransferHandlerException(Throwable cause) {
		super(cause);
	}

	public TransferHandlerException(String message, Throwable cause) {
		super(message, cause);
	}
}
