/*
 * Unchecked exception thrown when a lookup finds no row; extending Spring's DataAccessException
 * lets it travel with other data-access errors.
 */
package au.com.cytania.security.exception;

import org.springframework.dao.DataAccessException;

public class DataNotFoundException extends DataAccessException {

	private static final long serialVersionUID = -1896840048339310658L;

	public DataNotFoundException(String message) {
		super(message);
	}
	
	public DataNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
