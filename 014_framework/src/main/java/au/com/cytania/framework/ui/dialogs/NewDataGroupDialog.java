package au.com.cytania.framework.ui.dialogs;


import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * The New Data Group dialog is used to create new Data Groups.
 *  
 * The New Data Group Dialog is simple dialog that provides a name field and a description field; these fields are
 * used by the user to enter the name and description that will be assigned to the new Data Group created, 
 * respectively.
 * 
 * When the OK button on the New Data Group dialog is clicked, the new Data Group is created. When the Cancel button
 * on the New Data Group dialog is clicked, the creation of a new Data Group is cancelled and the dialog closed.
 * 
 * @see au.com.cytania.framework.ui.dialogs.CommonDialog 
 * @see au.com.cytania.framework.ui.dialogs.NewCommonDialog  
 */
public class NewDataGroupDialog extends NewCommonDialog {
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 1900774708177066439L;

	/**
	 * Constructor of the New Data Group dialog.
	 * 
	 * @param parentFrame the frame that will launch the New Data Group dialog.
	 * @param modal true if the New Data Group dialog will be modal and false otherwise.
	 */
	public NewDataGroupDialog(JFrame parentFrame, boolean modal) {
		super(parentFrame, modal);
		// The title is set here and not through createDialog(String). Calling createDialog(String)
		// later would replace this title with its argument.
		setTitle(formatDataGroupTitle());
	}

	/**
	 * When OK button is pressed, the new data group will be created.
	 * 
	 * @param actionEvent the action event that contains information if the OK button of the New Data Group dialog was
	 * clicked.
	 */
	@Override
	protected void okActionPerformed(ActionEvent actionEvent) {
		// The import/export aspect handles the new data group before the dialog is closed.
		// The aspect is given this dialog so it can read the name and description through the
		// getters below. Those fields still hold their text after dispose().
		dispose();
	}
	
	/**
	 * When Cancel button is pressed, the creation of a new data group will be cancelled.
	 * 
	 * @param actionEvent the action event that contains information if the Cancel button of the New Data Group dialog
	 * was clicked.
	 */
	@Override
	protected void cancelActionPerformed(ActionEvent actionEvent) {
	    // The cancel handling of the base class is not called, so no "cancel" property change is
	    // sent. Only the import/export aspect is told.
		dispose();
	}
	
	/**
	 * Gets the name of the data group that was created.
	 * 
	 * @return the name of the data group.
	 */
	public String getDataGroupName() {
		// The text is returned as typed, with no trimming, so surrounding spaces reach the caller.
		return nameTextField.getText();
	}
	
	/**
	 * Gets the description of the data group that was created.
	 * 
	 * @return the description of the data group.
	 */
	public String getDataGroupDescription() { 
		return descriptionTextArea.getText();
	}	
	
	/**
	 * Format the title of the New Data Group dialog.
	 * 
	 * @return the title of the New Data Group dialog formatted.
	 */
	private String formatDataGroupTitle() {
		String message = "GLD0002X";
		return formatString(message);
	}
}
