package au.com.cytania.framework.core.services;

/**
 * Retrieves information that must be displayed on the about dialog.
 */
public interface AboutService  
{   
	/**
	 * Returns Object so callers must cast; the implementation hands back the dao's list, or null
	 * if the dao gave none.
	 */
	public Object retrieveLicences();
}
