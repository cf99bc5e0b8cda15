package au.com.cytania.security.beans;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * User with the authorities copied from its group and its group memberships. Fields are protected
 * so that subclasses (the framework's user bean) can read them.
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = -3893523447542651032L;

	protected Integer id;

	protected String username;

	protected String password;

	protected boolean enabled;

	/**
	 * Name of the group of the user's type, e.g. TESTER.
	 */
	protected String userTypeGroupName;

	/**
	 * Starts empty, not null, so addAuthorityBean and removeAuthorityBean work on a new bean.
	 */
	protected Set<AuthorityBean> authoritySet = new HashSet<AuthorityBean>(0);

	protected Set<GroupMemberBean> groupMemberSet = new HashSet<GroupMemberBean>(0);

	public UserBean() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getUserTypeGroupName() {
		return userTypeGroupName;
	}

	public void setUserTypeGroupName(String userTypeGroupName) {
		this.userTypeGroupName = userTypeGroupName;
	}

	public Set<AuthorityBean> getAuthoritySet() {
		return authoritySet;
	}

	/**
	 * Replaces the set instead of copying into it, so later adds and removes change the set passed
	 * in.
	 */
	public void setAuthoritySet(Set<AuthorityBean> authoritySet) {
		this.authoritySet = authoritySet;
	}

	public Set<GroupMemberBean> getGroupMemberSet() {
		return groupMemberSet;
	}

	public void setGroupMemberSet(Set<GroupMemberBean> groupMemberSet) {
		this.groupMemberSet = groupMemberSet;
	}

	/**
	 * Sets the back-reference before adding, since an AuthorityBean hashes on its user.
	 */
	public void addAuthorityBean(AuthorityBean authorityBean) {
		authorityBean.setUserBean(this);
		authoritySet.add(authorityBean);
	}

	/**
	 * Sets the user before removing, so a new bean with the same authority matches the stored one.
	 */
	public void removeAuthorityBean(AuthorityBean authorityBean) {
		authorityBean.setUserBean(this);
		authoritySet.remove(authorityBean);
	}

	/**
	 * Makes this user a member of the group; the membership is saved with the user.
	 */
	public void addGroupMember(GroupBean groupBean) {
		// Both sides get the same membership object, so the user's set and the group's set stay in
		// step.
		GroupMemberBean groupMemberBean = new GroupMemberBean(this, groupBean);
		groupMemberSet.add(groupMemberBean);
		groupBean.addGroupMember(groupMemberBean);
	}
}
