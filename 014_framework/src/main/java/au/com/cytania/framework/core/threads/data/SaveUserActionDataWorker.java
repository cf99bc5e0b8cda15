/*
 * Saves edited user action data on a worker thread and reports its progress as named property
 * changes. It sends "wait" first, then "success" with a looked-up message, "warning" with a
 * warning exception's message, or "error" with the error exception itself, and "resume" last. The
 * "data" array and the "tabulatedWorkSheetBean" work objects are passed together to the user-data
 * service.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public class SaveUserActionDataWorker extends FrameworkRunnableAdapter implements FrameworkRunnable {

	private UserDataService userDataService;

	@Override
	public void run() {
		try {
			propertyChange("wait", null);
			Object[] data = (Object[])getWorkObject("data");
			TabulatedWorkSheetBean tabulatedWorkSheetBean = (TabulatedWorkSheetBean)getWorkObject("tabulatedWorkSheetBean");
			userDataService.saveUserActionData(data, tabulatedWorkSheetBean);

			// Message key that formatString() resolves into the text sent with "success".
			String messageId = "GMD0033I";
			propertyChange("success", formatString(messageId));

		}catch(FrameworkWarningException fwex) {
			// Only the message text is forwarded for a warning, while an error forwards the whole
			// exception.
			propertyChange("warning", fwex.getMessage());
		}catch(FrameworkErrorException fex) {
			propertyChange("error", fex);
		}
		finally {
			propertyChange("resume", null);
		}
	}

	/**
	 * Registers this worker as a listener on the user-data service so events fired during the save
	 * reach it. run() does not do this itself, so callers invoke it separately.
	 */
	public void addPropertyChangeListener() {
		userDataService.addPropertyChangeListener(this);
	}

	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}

}
