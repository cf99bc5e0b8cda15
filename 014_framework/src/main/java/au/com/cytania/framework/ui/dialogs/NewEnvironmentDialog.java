package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.facades.EnvironmentFacade;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;

/**
 * The New Environment dialog is used to create new Environments. 
 * 
 * The New Environment dialog provides a name field and a description field that can be used to enter a name and
 * a description for the new environment. When pressed, the OK button would create the new Environment and reset the
 * dialog. The Cancel button cancels the creation of the Environment and closes the dialog.
 *  
 * @see au.com.cytania.framework.ui.dialogs.NewCommonDialog
 * @see au.com.cytania.framework.core.beans.env.EnvironmentBean
 * @see au.com.cytania.framework.core.facades.EnvironmentFacade
 */
public class NewEnvironmentDialog extends NewCommonDialog implements PropertyChangeListener {
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 4737234046573114243L;
	/**
	 * The environment facade.
	 */
	private EnvironmentFacade environmentFacade;
	
	/**
	 * Constructor of the New Environment dialog.
	 * 
	 * @param parentDialog the dialog that will launch the new environment dialog.
	 * @param modal true if the new environment dialog will be modal.
	 */
	public NewEnvironmentDialog(JDialog parentDialog, boolean modal) {
		// The environment facade is not set here. setEnvironmentFacade must be called before OK
		// can be used.
		super(parentDialog, modal);
	}

	/**
	 * Create the New Environment dialog.
	 */
	@Override
	public void createDialog() {
		// This no-argument createDialog supplies the environment title to the base
		// createDialog(String).
		super.createDialog(formatDialogTitle());
	}
	
	/**
	 * When OK button is pressed, the new environment will be created, unless its name is the reserved default
	 * environment name, in which case a warning is raised.
	 * 
	 * @param actionEvent the action event that contains information if the OK button was clicked by the user.
	 */
	@Override
	protected void okActionPerformed(ActionEvent actionEvent) {
		try {
			// The trimmed name is both compared and saved, so surrounding spaces never reach the
			// stored environment.
			String environmentName = nameTextField.getText().trim();
			// The reserved default name is rejected ignoring case. For example, if the message
			// text is "Default", then " default " is also rejected. The dialog stays open with the
			// fields unchanged.
			if (environmentName.equalsIgnoreCase(formatDefaultEnvironmentName())) {
				propertyChange("warning", formatWarningMessage());
			}
			else {
				// guiObjectFactory supplies a fresh bean for each save. The description is stored
				// untrimmed.
				EnvironmentBean newEnvironmentBean = guiObjectFactory.getEnvironmentBean();
				newEnvironmentBean.setName(environmentName);
				newEnvironmentBean.setDescription(descriptionTextArea.getText());
				// If saving throws ExecutionException, the notification and reset below are
				// skipped, so the user's entry stays in the fields.
				environmentFacade.saveEnvironment(newEnvironmentBean);
				// Listeners get the saved bean only after saveEnvironment returns.
				propertyChange("new_environment_added", newEnvironmentBean);
				// The dialog is reset, not disposed, so several environments can be added in one
				// session.
				reset();
			}
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}
	
	/**
	 * Sets the environment facade.
	 * 
	 * @param environmentFacade the environment facade to set.
	 */
	public void setEnvironmentFacade(EnvironmentFacade environmentFacade) {
		this.environmentFacade = environmentFacade;
	}
	
	/**
	 * Format the title of the new environment dialog.
	 * 
	 * @return the title of the new environment dialog formatted.
	 */
	private String formatDialogTitle() {
		return formatString("GLU0020X");
	}
    
	/**
	 * Format the default name of the environment.
	 * 
	 * @return the name of the default environment formatted.
	 */
	private String formatDefaultEnvironmentName() {
		return formatString("CVD0011X");
	}
	
	/**
	 * Format the warning message.
	 * 
	 * @return the warning message formatted.
	 */
	private String formatWarningMessage() {
		return formatString("GMM0029W");
	}
	
}
