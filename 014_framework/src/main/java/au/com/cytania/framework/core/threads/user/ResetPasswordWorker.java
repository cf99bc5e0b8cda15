package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.object.User;
import au.com.cytania.security.service.SecurityService;
import au.com.cytania.security.service.UserService;

/**
 * Resets another user's password once the acting user has authenticated. Authentication failures
 * are not wrapped as warnings here.
 */
public class ResetPasswordWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private SecurityService securityService;
	private UserService userService;
	
	@Override
	public Object call() throws Exception {
		// authenticate the current user with the environment bean credentials
		SignEnvironmentBean signEnvironmentBean = (SignEnvironmentBean) getWorkObject("signEnvironmentBean");
		// Must stay before the reset so an unauthenticated caller never changes a password.
		securityService.authenticate(signEnvironmentBean.getUsername(), signEnvironmentBean.getPassword());
		
		// get the sign bean
		SignCredentialsBean signCredentialsBean = (SignCredentialsBean) getWorkObject("signBean");
		
		// load the user bean
		User userBean = userService.getUser(signCredentialsBean.getUsername());
		
		// reset the password
		userService.resetPassword(userBean, signCredentialsBean.getNewPassword(), signCredentialsBean.getConfirmPassword());
		
		// the messages aspect resolves the message id into its text
		return formatString("GMU0004I");
	}
	
	// setters
	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}
	
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
