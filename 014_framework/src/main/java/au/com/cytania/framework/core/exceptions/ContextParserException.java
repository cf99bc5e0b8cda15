package au.com.cytania.framework.core.exceptions;

/**
 * Thrown when a context list cannot be read or parsed.
 */
public class ContextParserException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the read or parse failure as the cause for the stack trace.
	 */
	public ContextParserException(String message, Throwable cause) {
		super(message, cause);
	}

}
