/*
 * Unchecked exception with the same constructors as FrameworkErrorException: message, message and
 * cause, or cause only; there is no bare constructor.
 */
package au.com.cytania.framework.core.exceptions;

public class FrameworkWarningException extends RuntimeException {

	private static final long serialVersionUID = 4752569974609247981L;

	public FrameworkWarningException(String message) {
		super(message);
	}
	
	public FrameworkWarningException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public FrameworkWarningException(Throwable cause) {
		super(cause);
	}

}
