/*
 * Seeds security data at start-up. Groups from groupDataSet are saved unless a group of that name
 * exists. Then each secure object of each configured AclPermission gets an ACL entry for that
 * permission's role and permission. Both facades must be injected before initialise runs. The data
 * sets default to empty, so with none injected, nothing is saved or added.
 */
package au.com.cytania.security.service;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.facade.AclSecurityFacade;
import au.com.cytania.security.facade.UserDataFacade;
import au.com.cytania.security.object.AclPermission;
import au.com.cytania.security.spring.SecureObject;

import java.util.HashSet;
import java.util.Set;

public class SecurityConfigServiceImpl implements SecurityConfigService {

	private AclSecurityFacade aclSecurityFacade;

	private UserDataFacade userDataFacade;

	private Set<AclPermission> aclPermissionDataSet = new HashSet<AclPermission>();

	private Set<GroupBean> groupDataSet = new HashSet<GroupBean>();

	@Override
	public void initialise() {
		// First, initialise the Group Table
		for (GroupBean groupBean : groupDataSet) {
			// Group name is the existence check, so running this again leaves existing groups as
			// they are.
			if (!userDataFacade.hasGroup(groupBean.getGroupName())) {
				userDataFacade.saveGroup(groupBean);
			}
		}

		// Second, initialise the acl_entry table
		int entryOrder = aclSecurityFacade.getMaxEntryOrder().intValue() + 1;

		// Entry orders start one past the current maximum and rise by one per entry. For example,
		// a maximum of 9 and three secure objects give 10, 11 and 12.
		for (AclPermission aclPermission : aclPermissionDataSet) {
			for (SecureObject secureObject : aclPermission.getSecureObjectSet()) {
				aclSecurityFacade.addPermission(secureObject, aclPermission.getRole(), aclPermission.getPermission(),
						entryOrder++);
			}
		}
	}

	public void setAclSecurityFacade(AclSecurityFacade aclSecurityFacade) {
		this.aclSecurityFacade = aclSecurityFacade;
	}

	public void setAclPermissionDataSet(Set<AclPermission> aclPermissionDataSet) {
		this.aclPermissionDataSet = aclPermissionDataSet;
	}

	public void setGroupDataSet(Set<GroupBean> groupDataSet) {
		this.groupDataSet = groupDataSet;
	}

	public void setUserDataFacade(UserDataFacade userDataFacade) {
		this.userDataFacade = userDataFacade;
	}
}
