/*
 * Unchecked exception carrying a message and an optional cause, so failures can propagate without
 * being declared in method signatures.
 */
package au.com.cytania.framework.single.exceptions;

public class SingleUserException extends RuntimeException {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = -4615456187540101635L;

	public SingleUserException(String message) {
		super(message);
	}

	public SingleUserException(String message, Throwable cause) {
		super(message, cause);
	}

}
