package au.com.cytania.framework.core.exceptions;

/**
 * Thrown when a file or a request string cannot be parsed.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}

	/**
	 * This form keeps the underlying failure as the cause.
	 */
	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}

}
