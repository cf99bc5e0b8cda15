/*
 * Unchecked counterpart of AuthenticationException for authentication failures, with the same
 * message and cause constructors, so it needs no throws clause.
 */
package au.com.cytania.security.exception;

public class RuntimeAuthenticationException extends RuntimeException {

	private static final long serialVersionUID = 5886059664470663360L;

	public RuntimeAuthenticationException(String message) {
		super(message);
	}
	
	public RuntimeAuthenticationException(Throwable cause) {
		super(cause);
	}
	
	public RuntimeAuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
