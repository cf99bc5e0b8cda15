package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.ui.forms.FrameworkForm;

/**
 * The Interface FrameworkUiForm is the main form of the user interface: a FrameworkForm that
 * holds the desktop of the application's frames.
 */
public interface FrameworkUiForm extends FrameworkForm {

	/**
	 * Gets the desktop.
	 *
	 * @return the desktop holding the application's frames
	 */
	public FrameworkDesktop getDesktop();
}
