/*
 * Checked exception that always needs a message; it has no cause constructor.
 */
package au.com.cytania.framework.core.exceptions;

public class DataTransferException extends Exception {

	private static final long serialVersionUID = -2849947889666316901L;

	public DataTransferException(String message) {
		super(message);
	}
}
