/*
 * Declares persistence for groups: save, delete, lookup and existence check by name, and listing
 * the groups for a user reference.
 */
package au.com.cytania.security.dao;

import au.com.cytania.security.beans.GroupBean;

import java.util.List;

public interface GroupsDao {
	
	public void save(GroupBean groupBean);
	
	public void delete(GroupBean groupBean);
	
	public GroupBean get(String groupName);
	
	public boolean hasGroup(String groupName);
	
	public List<GroupBean> listGroups(Integer userRef);
}
