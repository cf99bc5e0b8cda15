/*
 * Lists the groups of the signed-in user: the id of FrameworkUserService's current user is passed
 * to UserService.listGroups, and no work objects are read.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.service.UserService;

import java.util.List;

public class ListUserGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	private UserService userService;
	
	@Override
	public List<GroupBean> call() throws Exception {
		
		// The id is taken as an Integer and passed as is to listGroups. Both services must be set
		// through the setters before call() runs, or a NullPointerException follows.
		Integer id = frameworkUserService.getCurrentUser().getId();
		
		return userService.listGroups(id);
		
	}

	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}
	
	public void setUserService(UserService userService) {
		this.userService = userService;
	}
}
