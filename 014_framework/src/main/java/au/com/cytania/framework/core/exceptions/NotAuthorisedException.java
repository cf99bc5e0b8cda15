/*
 * Unchecked exception with bare, message, cause and message-and-cause constructors; a bare
 * instance has a null message.
 */
package au.com.cytania.framework.core.exceptions;

public class NotAuthorisedException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public NotAuthorisedException(){
		
	}

	public NotAuthorisedException(String message){
		super(message);
	}

	public NotAuthorisedException(Throwable cause) {
		super(cause);
	}

	public NotAuthorisedException(String message, Throwable cause) {
		super(message, cause);
	}
}
