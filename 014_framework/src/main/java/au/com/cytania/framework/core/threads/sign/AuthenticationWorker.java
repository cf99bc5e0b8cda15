/*
 * Signs a user in. The username and password come from the sign bean under key "signBean". The
 * password is checked with the security service, then the user's environment is loaded through the
 * environment service and that environment bean is returned. The sign bean is flagged as signed in
 * only when both steps succeed. A rejected password comes back as a warning exception carrying a
 * formatted message, and other failures propagate as thrown.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.service.SecurityService;

import lombok.Setter;

public class AuthenticationWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	/**
	 * Named constant for the flag passed to setSignedIn.
	 */
	private static final boolean IS_SIGNED_IN = true;

	@Setter
	protected SecurityService securityService;
	
	@Setter
	private EnvironmentService environmentService;
	
	/**
	 * Holds the last successful result. A failed call leaves any earlier value in place.
	 */
	private UserEnvironmentBean userEnvironmentBean;
	
	@Override
	public Object call() throws Exception {
		SignEnvironmentBean signEnvironmentBean = (SignEnvironmentBean)getWorkObject("signBean");
		String username = signEnvironmentBean.getUsername();

		try {
			// Authentication runs first, so a rejected password never reaches environment loading.
			securityService.authenticate(username, signEnvironmentBean.getPassword());
			environmentService.retrieveUserEnvironment(signEnvironmentBean.getEnvironment(), username);
			// The bean is read from the service only after retrieveUserEnvironment has run for
			// this user.
			userEnvironmentBean = environmentService.getUserEnvironmentBean();
			
			// Only reached when both service calls succeed, so a failed sign-in never sets the
			// flag.
			signEnvironmentBean.setSignedIn(IS_SIGNED_IN);
			
		}
		catch (AuthenticationException ae) {
		    final String e = "CMM0008W";
			// the message id is turned into its text by MessagesAspect
			throw new FrameworkWarningException(formatString(e), ae);
		}
		
		return this.userEnvironmentBean;
	}

}
