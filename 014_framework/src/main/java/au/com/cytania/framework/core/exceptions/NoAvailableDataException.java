/*
 * Unchecked exception that always takes a message and has no cause constructor.
 */
package au.com.cytania.framework.core.exceptions;

public class NoAvailableDataException extends RuntimeException {

	private static final long serialVersionUID = -2488201846682335489L;

	public NoAvailableDataException(String message){
		super(message);
	}

}
