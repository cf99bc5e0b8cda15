package au.com.cytania.framework.core.services;

/**
 * Service to show errors occurred in the Test Pro system.
 *
 *
 */
public interface ErrorService {
	
	/**
	 * 
	 *  Displays error messages.
	 *
	 */
	
	public void showError(Throwable Ex);

}
