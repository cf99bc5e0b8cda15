/*
 * Changes a password in two steps: the SignCredentialsBean stored under the key "signBean"
 * supplies the username and current password to SecurityService.authenticate, then its new and
 * confirmation passwords go to UserService.changePassword. Both services arrive through the
 * setters and must be set before call() runs.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.service.SecurityService;
import au.com.cytania.security.service.UserService;

public class ChangePasswordWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private SecurityService securityService;
	private UserService userService;
	
	@Override
	public Object call() throws Exception {
		
		// This worker reads the key "signBean", not "signCredentialsBean". An object of another
		// type stored there fails this cast with ClassCastException.
		SignCredentialsBean signCredentialsBean = (SignCredentialsBean) getWorkObject("signBean");
		
		// authenticate the user with the current password
		securityService.authenticate(signCredentialsBean.getUsername(), signCredentialsBean.getCurrentPassword());
		
		// once authenticated, change the password to the new password
		userService.changePassword(signCredentialsBean.getNewPassword(), signCredentialsBean.getConfirmPassword());
		
		// A null result means success; a failure shows only as an exception from one of the two
		// service calls.
		return null;
	}
	
	// setters
	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}
	
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
