package au.com.cytania.framework.support.exceptions;

/**
 * Thrown by the request details validator when a field of the support form is not valid; its
 * message is shown to the user.
 */
public class ValidationException extends RuntimeException {

	private static final long serialVersionUID = 4675503612207830522L;

	/**
	 * Unchecked, so the validator can throw it without callers declaring it.
	 */
	public ValidationException(String message) {
		super(message);
	}

	public ValidationException(String message, Throwable cause) {
		super(message, cause);
	}
}
