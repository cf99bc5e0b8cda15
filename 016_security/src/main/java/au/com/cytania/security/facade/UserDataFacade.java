/*
 * Declares the user and group management operations: creating, updating, deleting and fetching
 * users, checking and maintaining groups, and reading the roles allowed for a user type.
 */
package au.com.cytania.security.facade;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.object.UserType;

import java.util.Collection;
import java.util.List;

public interface UserDataFacade {
	
	public void createUser(UserType userType, String username, String password);
	
	public void updateUser(UserBean userBean);
	
	public void deleteUser(String username);
	
	public UserBean getUser(String username);
	
	public Collection<Role> getAllowableRoles(UserType userType);
	
	public boolean hasUser(UserType userType);
	
	public void saveGroup(GroupBean groupBean);
	
	public boolean hasGroup(String groupName);
	
	public void deleteGroup(String groupName);
	
	public List<GroupBean> listGroups(Integer userRef);
}
