/*
 * Checked exception, created bare or with a message passed up to Exception.
 */
package au.com.cytania.framework.core.exceptions;

public class DataNotFoundException extends Exception {

	private static final long serialVersionUID = -691434015682939125L;
	
	public DataNotFoundException () {
		
	}
	
	public DataNotFoundException (String message) {
		super(message);
	}

}
