/*
 * Manages users and groups by treating each user type's name as a group name. New users join that
 * group and receive copies of its authorities, and the role and existence queries read that group.
 * Work is passed to the injected UsersDao and GroupsDao, and any lookup by name that finds nothing
 * surfaces as DataNotFoundException.
 */
package au.com.cytania.security.facade;

import au.com.cytania.security.beans.AuthorityBean;
import au.com.cytania.security.beans.GroupAuthorityBean;
import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.dao.GroupsDao;
import au.com.cytania.security.dao.UsersDao;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.util.RoleUtils;

import java.util.Collection;
import java.util.List;

public class UserDataFacadeImpl implements UserDataFacade {

	private UsersDao usersDao;
	private GroupsDao groupsDao;
	
	@Override
	public void createUser(UserType userType, String username, String password) {
		// Fetching the group first means a missing user-type group throws before any user is built
		// or saved.
		GroupBean groupBean = groupsDao.get(userType.getName());
		UserBean userBean = new UserBean();
		userBean.setUsername(username);
		userBean.setPassword(password);
		userBean.setUserTypeGroupName(userType.getName());
		userBean.setEnabled(true);
		userBean.addGroupMember(groupBean);
		addAuthoritiesFromGroup(userBean, groupBean);
		usersDao.save(userBean);
	}	
	
	/**
	 * Creates a new AuthorityBean for each group authority and copies only its authority text, so
	 * later changes to the group's authority beans do not alter this user's authorities.
	 */
	private void addAuthoritiesFromGroup(UserBean userBean, GroupBean groupBean) {
		for (GroupAuthorityBean groupAuthorityBean : groupBean.getGroupAuthoritySet()) {
			AuthorityBean authorityBean = new AuthorityBean(groupAuthorityBean.getAuthority());
			userBean.addAuthorityBean(authorityBean);
		}
	}
	
	@Override
	public void updateUser(UserBean userBean) {
		usersDao.save(userBean);
	}
	
	@Override
	public void deleteUser(String username) {
		UserBean userBean = usersDao.get(username);
		usersDao.delete(userBean);
	}

	@Override
	public UserBean getUser(String username) {
		return usersDao.get(username);
	}
	
	@Override
	public boolean hasUser(UserType userType) {
		// Returns true once the user-type group has at least one member record; an unknown user
		// type throws DataNotFoundException instead of returning false.
		GroupBean groupBean = groupsDao.get(userType.getName());
		return !groupBean.getGroupMemberSet().isEmpty();
	}
	
	@Override
	public void saveGroup(GroupBean groupBean) {
		groupsDao.save(groupBean);
	}
	
	@Override
	public boolean hasGroup(String groupName) {
		return groupsDao.hasGroup(groupName);
	}
	
	@Override
	public void deleteGroup(String groupName) {
		GroupBean groupBean = groupsDao.get(groupName);
		groupsDao.delete(groupBean);
	}
	
	@Override
	public List<GroupBean> listGroups(Integer userRef) {
		return groupsDao.listGroups(userRef);
	}
	
	@Override
	public Collection<Role> getAllowableRoles(UserType userType) {
		return RoleUtils.getRoleSet(groupsDao.get(userType.getName()));
	}

	public void setUsersDao(UsersDao usersDao) {
		this.usersDao = usersDao;
	}
	public void setGroupsDao(GroupsDao groupsDao) {
		this.groupsDao = groupsDao;
	}
}
