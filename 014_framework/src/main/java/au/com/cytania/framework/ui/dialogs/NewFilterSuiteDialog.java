package au.com.cytania.framework.ui.dialogs;


import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

/**
 * The New Filter Suite dialog is used to create new Filter Suites.
 * 
 * This dialog provides a name field and a description field that can be used to specify the name 
 * and description of the new filter suite. When the OK button of the dialog is pressed, a new filter suite will be
 * created; conversely, when the Cancel button of the dialog is pressed, the creation of a new filter suite will be
 * cancelled and the dialog closed.
 * 
 * @see au.com.cytania.framework.ui.dialogs.CommonDialog
 * @see au.com.cytania.framework.ui.dialogs.NewCommonDialog  
 */
public class NewFilterSuiteDialog extends NewCommonDialog implements PropertyChangeListener {
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -5683799483780823582L;

	/**
	 * Constructor of the New Filter Suite dialog.
	 * 
	 * @param parentFrame the frame that will launch the new filter suite dialog.
	 * @param modal true if the new filter suite dialog will be modal.
	 */
	public NewFilterSuiteDialog(JFrame parentFrame, boolean modal) {
		super(parentFrame, modal);
	}

	/**
	 * Create the New Filter Suite dialog.
	 */
	@Override
	public void createDialog() {
		super.createDialog(formatDialogTitle());
	}
	
	/**
	 * When OK button is pressed, the new filter suite will be created.
	 * 
	 * @param actionEvent the action event that contains information if the OK button was clicked by the user.
	 */
	@Override
	protected void okActionPerformed(ActionEvent actionEvent) {
		// The filter aspect's advice runs after the dialog closes.
		dispose();
	}
	
	/**
	 * When Cancel button is pressed, the creation of a new filter suite will be cancelled.
	 * 
	 * @param actionEvent the action event that contains information if the Cancel button of the dialog was clicked by
	 * the user.
	 */
	@Override
	protected void cancelActionPerformed(ActionEvent actionEvent) {
		dispose();
	}
	
	
	/**
	 * Gets the name of the new filter suite.
	 * 
	 * @return the name of the new filter suite.
	 */
	public String getFilterName() {
		// The name is returned untrimmed, so any leading or trailing spaces are passed on as
		// typed.
		return nameTextField.getText();
	}
	
	/**
	 * Gets the description of the new filter suite.
	 * 
	 * @return the description of the new filter suite.
	 */
	public String getFilterDescription() { 
		return descriptionTextArea.getText();
	}
	
	/**
	 * Format the title of the new filter suite dialog.
	 * 
	 * @return the title of the new filter suite dialog formatted.
	 */
	private String formatDialogTitle() {
		String message = "GLF0002X";
		return formatString(message);
	}
}
