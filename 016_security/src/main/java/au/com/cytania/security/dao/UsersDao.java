/*
 * Declares save, delete and lookup by username for user records.
 */
package au.com.cytania.security.dao;

import au.com.cytania.security.beans.UserBean;

public interface UsersDao {
	
	public void save(UserBean userBean);
	
	public void delete(UserBean userBean);
	
	public UserBean get(String username);
}
