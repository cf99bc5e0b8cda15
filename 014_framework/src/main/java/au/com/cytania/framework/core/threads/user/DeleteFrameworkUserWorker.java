package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.security.object.User;
import au.com.cytania.security.service.UserService;

/**
 * Deletes the named user without authenticating the caller first, unlike the disable and enable
 * workers.
 */
public class DeleteFrameworkUserWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private UserService userService;
	
	@Override
	public Object call() throws Exception {
		// get the user's name
		String name = (String) getWorkObject("username");
		
		// get the user from the user service
		User userBean = userService.getUser(name);
		
		// delete the user via the user service
		userService.deleteUser(userBean);
		// No result; failure is reported only by an exception.
		return null;
	}
	
	// setters
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
