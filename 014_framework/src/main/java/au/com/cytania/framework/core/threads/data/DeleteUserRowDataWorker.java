/*
 * Deletes one user row identifier on a worker thread and reports the outcome as property events to
 * its listener. It reads four work objects and calls the user data service. It sends wait first,
 * then success, warning or error, and resume last from the finally block.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public class DeleteUserRowDataWorker extends FrameworkRunnableAdapter implements FrameworkRunnable {

	private UserDataService userDataService;
	
	@Override
	public void run() {
		try {
			// Sent before the service call, so the listener hears of the start before any outcome.
			propertyChange("wait", null);
			Integer userRowIdentifierId = (Integer) getWorkObject("userRowIdentifierId");
			DataGroupBean dataGroupBean = (DataGroupBean) getWorkObject("dataGroupBean");
			Integer actionNameRef = (Integer) getWorkObject("actionNameRef");
			Integer rowNum = (Integer) getWorkObject("rowNum");
			// The work objects must be set under these names beforehand; unboxing or casting
			// happens inside the service call's arguments.
			userDataService.deleteUserRowIdentifier(userRowIdentifierId, dataGroupBean, actionNameRef, rowNum);
			final String m = "GMD0033I";
			String successMessage = formatString(m);
			propertyChange("success", successMessage);
		} catch(FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
			// The finally block still sends resume after this return.
			return;
		} catch(FrameworkErrorException fex) {
			propertyChange("error", fex);
			return;
		} finally {
			propertyChange("resume", null);
		}
	}

	/**
	 * Lets the service's events reach this task, which passes them on to the listener added with
	 * the inherited method.
	 */
	public void addPropertyChangeListener() {
		userDataService.addPropertyChangeListener(this);
	
	}

	/**
	 * @param userDataService the userDataService to set
	 */
	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}
}
