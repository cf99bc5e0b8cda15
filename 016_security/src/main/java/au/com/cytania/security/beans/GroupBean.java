/*
 * Represents a named group that holds sets of authorities, member records and users, and points
 * the back-reference of each authority or member at this group whenever one is added or removed.
 * Identity rests on groupName alone, so id plays no part in equality. Each set starts as an empty
 * HashSet, so a getter returns null only if a setter has stored null.
 */
package au.com.cytania.security.beans;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GroupBean implements Serializable {
	
	private static final long serialVersionUID = 1937259356738797642L;
	
	private Long id;
	
	private String groupName; 
	
	private Set<GroupAuthorityBean> groupAuthoritySet = new HashSet<GroupAuthorityBean>(0);
	
	private Set<GroupMemberBean> groupMemberSet = new HashSet<GroupMemberBean>(0);
	
	private Set<UserBean> userSet = new HashSet<UserBean>(0);
	
	public GroupBean() {}
	
	public GroupBean(String groupName) {
		this.groupName = groupName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Set<GroupAuthorityBean> getGroupAuthoritySet() {
		return groupAuthoritySet;
	}

	public void setGroupAuthoritySet(Set<GroupAuthorityBean> groupAuthoritySet) {
		this.groupAuthoritySet = groupAuthoritySet;
	}

	public Set<GroupMemberBean> getGroupMemberSet() {
		return groupMemberSet;
	}

	public void setGroupMemberSet(Set<GroupMemberBean> groupMemberSet) {
		this.groupMemberSet = groupMemberSet;
	}

	public Set<UserBean> getUserSet() {
		return userSet;
	}

	public void setUserSet(Set<UserBean> userSet) {
		this.userSet = userSet;
	}
	
	/**
	 * Links the authority to this group before storing it, so every entry added here points back
	 * to this group.
	 */
	public void addGroupAuthority(GroupAuthorityBean groupAuthorityBean) {
		groupAuthorityBean.setGroupBean(this);
		groupAuthoritySet.add(groupAuthorityBean);
	}
	
	public void removeGroupAuthority(GroupAuthorityBean groupAuthorityBean) {
		groupAuthorityBean.setGroupBean(this);
		groupAuthoritySet.remove(groupAuthorityBean);
	}
	
	/**
	 * Adds each given authority to the existing set through addGroupAuthority instead of replacing
	 * it; setGroupAuthoritySet is the call that swaps the whole set.
	 */
	public void setGroupAuthorities(Set<GroupAuthorityBean> groupAuthorities) {
		for (GroupAuthorityBean authority : groupAuthorities) {
			addGroupAuthority(authority);
		}
	}
	
	public void addGroupMember(GroupMemberBean groupMember) {
		groupMember.setGroupBean(this);
		groupMemberSet.add(groupMember);
	}
	
	/**
	 * GroupMemberBean hashes on its group and its username, so pointing it at this group first
	 * makes its hash match the hash it was stored under, and remove can find it.
	 */
	public void removeGroupMember(GroupMemberBean groupMember) {
		groupMember.setGroupBean(this);
		groupMemberSet.remove(groupMember);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(id);
		sb.append(", Group Name: ").append(groupName);
		return sb.toString();
	}

	/**
	 * Only groupName feeds the hash, and member hashes include this value, so groupName must not
	 * change while members sit in a HashSet.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((groupName == null) ? 0 : groupName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GroupBean))
			return false;
		GroupBean other = (GroupBean) obj;
		if (groupName == null) {
			if (other.groupName != null)
				return false;
		} else if (!groupName.equals(other.groupName))
			return false;
		return true;
	}
}
