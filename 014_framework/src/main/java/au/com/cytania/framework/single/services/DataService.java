package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.security.exception.ValidationException;

/**
 * This interface defines service for data initialization for TAF-Framework Single User Project.
 * 
 */
public interface DataService {
	/**
	 * Creates and initializes single user.
	 * 
	 * @param a_dbPassword A password for database connection.
	 * @param a_dataStorePath A path where data (such as logs etc.) should be stored.
	 * @return 0: In case of successful initialization.
	 * @throws ValidationException
	 * @throws SingleUserException
	 */
	public int createSingleUser(String a_dbPassword, String a_dataStorePath) throws ValidationException, SingleUserException;
}
