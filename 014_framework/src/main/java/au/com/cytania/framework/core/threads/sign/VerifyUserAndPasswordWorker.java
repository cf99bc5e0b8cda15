/*
 * Checks a username and password without loading an environment or marking anyone signed in. Both
 * are read as strings under the keys "username" and "password". Success returns null, and
 * rejection raises a warning exception carrying a formatted message.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.service.SecurityService;

import lombok.Setter;

public class VerifyUserAndPasswordWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	@Setter
	private SecurityService securityService;
	

	@Override
	public Object call() throws Exception {

		// A missing key or a value of another type fails here or in the cast, before
		// authentication.
		String username = (String)getWorkObject("username");
		String password = (String)getWorkObject("password");
		
		try {
			securityService.authenticate(username, password);
		}
		catch (AuthenticationException ae) {
		    final String e = "CMM0008W";
			// the message id is turned into its text by MessagesAspect
			throw new FrameworkWarningException(formatString(e), ae);
		}
		
		// Null signals success; failure is only ever reported by exception.
		return null;
	}

}
