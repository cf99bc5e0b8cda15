/*
 * Creates a single user through an injected data service and reports the outcome in Swing dialogs.
 * A zero result from the service shows a four-line information message. Any other result, or any
 * exception (including one raised because no service was set), shows a single error dialog.
 */
package au.com.cytania.framework.single.facades;

import au.com.cytania.framework.single.messaging.Messaging;
import au.com.cytania.framework.single.services.DataService;

import javax.swing.JOptionPane;

public class SingleUserFacadeImpl implements SingleUserFacade, Messaging {
	private DataService dataService;

	@Override
	public void createSingleUser(String password, String fileName) {
		try {
			if (dataService.createSingleUser(password, fileName) == 0) {
				StringBuilder message = new StringBuilder(formatString("SUI0027X"))
						.append("\n")
						.append(formatString("SUI0028X"))
						.append("\n")
						.append(formatString("SUI0029X"))
						.append("\n")
						.append(formatString("SUI0030X"));
				JOptionPane.showMessageDialog(null, message.toString(), formatString("SUI0002X"), JOptionPane.INFORMATION_MESSAGE);
			} else {
				showResult();
			}
		} catch (Exception ex) {
			showResult();
		}
	}

	private void showResult() {
		JOptionPane.showMessageDialog(null, formatString("SUI0014X"),
				"Application", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the key unchanged, so every dialog here shows the message keys themselves rather
	 * than looked-up text.
	 */
	@Override
	public String formatString(String message) {
		return message;
	}

	@Override
	public String formatString(String message, Object[] args) {
		return message;
	}

	public void setDataService(DataService dataService) {
		this.dataService = dataService;
	}
}
