/*
 * Unchecked exception for command failures, built from either a message or an underlying cause.
 */
package au.com.cytania.framework.cli.exceptions;

public class CommandException extends RuntimeException {
	private static final long serialVersionUID = 4743335641349052903L;

	public CommandException(String message) {
		super(message);
	}

	public CommandException(Throwable cause) {
		super(cause);
	}
	
}
