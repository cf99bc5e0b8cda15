package au.com.cytania.framework.core.exceptions;

/**
 * Thrown when stored data cannot be converted.
 */
public class ConversionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no cause is kept.
	 */
	public ConversionException(String message) {
		super(message);
	}

}
