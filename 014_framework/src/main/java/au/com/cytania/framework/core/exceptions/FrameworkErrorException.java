/*
 * Unchecked exception, so callers need not declare it; built from a message, a message and cause,
 * or a cause alone.
 */
package au.com.cytania.framework.core.exceptions;

public class FrameworkErrorException extends RuntimeException {

	private static final long serialVersionUID = 375630799202607447L;

	public FrameworkErrorException(String message) {
		super(message);
	}
	
	public FrameworkErrorException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public FrameworkErrorException(Throwable cause) {
		super(cause);
	}

}
