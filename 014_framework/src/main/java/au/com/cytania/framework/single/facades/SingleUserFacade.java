/*
 * Contract for creating a single user from a password and a file name.
 */
package au.com.cytania.framework.single.facades;

public interface SingleUserFacade {
	void createSingleUser(String password, String fileName);
}
