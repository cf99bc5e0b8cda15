/*
 * Creates a new user on behalf of a user who is already signed in. The signer's credentials come
 * from the "signEnvironmentBean" work object and the new account's details from
 * "signCredentialsBean". The signer is authenticated first. Then the new username is checked, the
 * account is created in UserService with its type and password, and FrameworkUserService sets up
 * its environment. The FrameworkUserBean from that last step is the return value.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.SecurityService;
import au.com.cytania.security.service.UserService;

public class CreateNewUserWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	private SecurityService securityService;
	private UserService userService;

	@Override
	public Object call() throws Exception {
		
		FrameworkUserBean newUserBean = null;
		
		SignEnvironmentBean signEnvironmentBean = (SignEnvironmentBean) getWorkObject("signEnvironmentBean");
		
		SignCredentialsBean signCredentialsBean = (SignCredentialsBean) getWorkObject("signCredentialsBean");
		
		// Authentication comes first, so if it throws, none of the creation steps run. Likewise,
		// checkIfUserExists runs before createUser, so an exception from it stops the account from
		// being made.
		try {
			// authenticate the current user
			securityService.authenticate(signEnvironmentBean.getUsername(), signEnvironmentBean.getPassword());
			
			// get the username from the signCredentialsBean
			String username = signCredentialsBean.getUsername();
			
			// check if the username exists
			frameworkUserService.checkIfUserExists(username);
						
			// get the new password from the signCredentialsBean
			String password = signCredentialsBean.getNewPassword();
			
			// get the user type from the signCredentialsBean
			UserType userType = signCredentialsBean.getUserType();
			
			// create the user with the new password
			userService.createUser(userType, username, password);
			
			// and create the user environment
			newUserBean = frameworkUserService.createUserEnvironment(username);
			
		}
		catch (AuthenticationException ae) {
			// Authentication and validation failures from any step in the try are rethrown as
			// FrameworkWarningException with only the original message, so the original exception
			// is not attached as the cause. Any other exception leaves call() unchanged.
			throw new FrameworkWarningException(ae.getMessage());
		}
		catch (ValidationException ve) {
			throw new FrameworkWarningException(ve.getMessage());
		}

		return newUserBean;
		
	}

	// setter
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
