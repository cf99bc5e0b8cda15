/*
 * Re-enables a user account once the signed-in user, taken from "signEnvironmentBean", passes
 * authentication. The "username" work object names the target. UserService fetches and enables
 * that User, and FrameworkUserService then returns the same user as a FrameworkUserBean for the
 * caller.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.object.User;
import au.com.cytania.security.service.SecurityService;
import au.com.cytania.security.service.UserService;

public class EnableFrameworkUserWorker  extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	private SecurityService securityService;
	private UserService userService;
	
	@Override
	public Object call() throws Exception {

		FrameworkUserBean enabledUserBean = null;
		
		SignEnvironmentBean signEnvironmentBean = (SignEnvironmentBean) getWorkObject("signEnvironmentBean");
		
		// Authentication is the first step inside the try. If it throws, the username is never
		// read and enableUser is never reached.
		try {
			// authenticate the current user
			securityService.authenticate(signEnvironmentBean.getUsername(), signEnvironmentBean.getPassword());
			
			// get the name of the user to enable
			String username = (String) getWorkObject("username");
			
			// get the user bean
			User userBean = userService.getUser(username);
			
			// enable the user
			userService.enableUser(userBean);
			
			// get the user bean from the framework user service
			enabledUserBean = frameworkUserService.retrieveFrameworkUserByName(username);
		}
		catch (AuthenticationException ae) {
			// An AuthenticationException is converted to a FrameworkWarningException holding just
			// its message. Exceptions from getUser, enableUser or the retrieval pass through
			// unchanged.
			throw new FrameworkWarningException(ae.getMessage());
		}
		
		return enabledUserBean;		
	}
	
	// setters
	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}
	
	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}
		
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
