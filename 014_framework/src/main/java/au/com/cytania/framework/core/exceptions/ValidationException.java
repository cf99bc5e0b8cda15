/*
 * Checked validation failure that can also flag whether it arose on the test path.
 */
package au.com.cytania.framework.core.exceptions;

public class ValidationException extends Exception {

	private static final long serialVersionUID = -2824652173684995071L;
	/**
	 * Stays false when the message-only constructor is used.
	 */
	private boolean isTestPath;
	
	public ValidationException(String message){
		super(message);
	}
	
	public ValidationException(boolean isTestPath, String message){
		super(message);
		this.isTestPath = isTestPath;
	}
	
	public boolean isTestPath() {
		return isTestPath;
	}
	
}
