package au.com.cytania.framework.core.services.aspectj;

/**
 * save results colours
 * 
 */
public interface ColoursService {

	/**
	 * retrieve the dialog results colours
	 * 
	 * @return an array of colours
	 */
	Object retrieveResultsColours();

	/**
	 * save the dialog results colours
	 * 
	 * @return message
	 */
	Object saveResultsColours(int colours[]);

}
