package au.com.cytania.security.exception;

/**
 * Checked exception thrown by the validators; the message is the text shown to the user.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = -2470911437163557262L;

	/**
	 * Checked, so every caller of a validator must catch or declare it.
	 */
	public ValidationException(String message) {
		super(message);
	}
}
