/*
 * Looks up the authorities of one user. The FrameworkUserBean stored under "userBean" is passed to
 * FrameworkUserService.retrieveUserAuthorities, and the resulting list is returned as it is.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListUserAuthoritiesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	
	@Override
	public List<FrameworkAuthorityBean> call() throws Exception {
		
		// get the FrameworkUserBean
		FrameworkUserBean userBean = (FrameworkUserBean) getWorkObject("userBean");
		
		// retrieve the list of FrameworkAuthorityBeans
		List<FrameworkAuthorityBean> authorities = frameworkUserService.retrieveUserAuthorities(userBean);
		
		// return authorities
		return authorities;
	}

	// setters
	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}

}
