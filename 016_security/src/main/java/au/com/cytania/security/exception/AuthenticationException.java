/*
 * Checked exception for authentication failures, with constructors taking a message, a cause, or
 * both; callers must declare it or catch it.
 */
package au.com.cytania.security.exception;

public class AuthenticationException extends Exception {

	private static final long serialVersionUID = 5886059664470663360L;

	public AuthenticationException(String message) {
		super(message);
	}
	
	public AuthenticationException(Throwable cause) {
		super(cause);
	}
	
	public AuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
