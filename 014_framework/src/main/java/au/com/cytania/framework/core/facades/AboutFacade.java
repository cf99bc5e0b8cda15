package au.com.cytania.framework.core.facades;

import java.util.concurrent.ExecutionException;

/**
 * Facade for the about dialog's licence data.
 */
public interface AboutFacade {

	/**
	 * Retrieve the list of licences.
	 */
	public Object retrieveLicences() throws ExecutionException;
	
}
