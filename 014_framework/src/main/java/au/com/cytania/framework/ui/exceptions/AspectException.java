/*
 * Unchecked exception that can carry a message, a cause, or neither, so callers need not declare
 * it.
 */
package au.com.cytania.framework.ui.exceptions;

public class AspectException extends RuntimeException {
	private static final long serialVersionUID = -3291352496292891284L;

	public AspectException() {
	}

	public AspectException(String message) {
		super(message);
	}

	public AspectException(Throwable cause) {
		super(cause);
	}
}
