package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.ErrorService;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.Font;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class AbstractCommonForm extends JFrame implements PropertyChangeListener {

	/** The serial version UID. */
	private static final long serialVersionUID = 1568066748080802749L;

	/** The sign environment bean */
	protected SignEnvironmentBean signEnvironmentBean;
	/** The gui object factory */
	protected GuiObjectFactory guiObjectFactory;
	/** The propertyChangeListener */
	private PropertyChangeListener listener;
	/** The user preferences */
	private UserPreferences userPreferences;
	/** The error service */
	private ErrorService errorService;
	/** The logger for this form */
	private final Logger logger = Logger.getLogger(AbstractCommonForm.class);

    /**
     * Create the icon image.
     *
     * @param strImagePath The image to load.
     *
     * @return The icon image.
     */
    protected Image createIcon(final String strImagePath) {
        // strImagePath should be absolute on the classpath; if no resource is found, ImageIcon gets
        // null.
        return new ImageIcon(getClass().getResource(strImagePath)).getImage();
    }

	/**
	 * Get the bold font for this form.
	 * This is a convenience method.
	 * Invokes the underlying getUserPreferences manager to get font information.
	 *
	 * @return The bold font.
	 */
	public Font getBoldFont() {
		// Throws NullPointerException until setUserPreferences has been called; fonts always come
		// from the injected preferences.
		return userPreferences.getBoldFont();
	}

	/**
	 * Get the plain font for this form.
	 * This is a convenience method.
	 * Invokes the underlying getUserPreferences manager to get font information.
	 *
	 * @return The plain font.
	 */
	public Font getPlainFont() {
		return userPreferences.getPlainFont();
	}

	/**
	 * Show an info message.
	 * @param message The message.
	 */
	protected void showInfo(String message) {
		logger.info(message);
	}

	/**
	 * Show a warning message.
	 * @param message The warning message.
	 */
	protected void showWarning(String message) {
		// The dialog is modal, so the warning is logged only after the user closes it.
		JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
		logger.warn(message);
	}

	/**
	 * Show an error message.
	 * @param throwable The error thrown.
	 */
	protected void showError(Throwable throwable) {
		// Shown through the injected ErrorService, which must be set first; the full stack trace
		// goes only to the log.
		errorService.showError(throwable);
		logger.error(CommonUtils.stackTraceToString(throwable));
	}

	/**
	 * Format a string.
	 * @param labelName The label name of the string to format.
	 *
	 * @return The string, unchanged.
	 */
	protected String formatString(String labelName) {
		// Returns the text unchanged here; subclasses may override it to format labels.
		return labelName;
	}

	/**
	 * Format a string with arguments.
	 * @param labelName The label name of the string to format.
	 * @param args The arguments for the message.
	 * @return The string, unchanged.
	 */
	protected String formatString(String labelName, Object[] args) {
		// The arguments are ignored here and the label is returned as is.
		return labelName;
	}

	/**
	 * Property change event delegate from consumers of this class.
	 *
	 * @param propertyName The property name.
	 * @param newValue The new value.
	 */
	protected void propertyChange(String propertyName, Object newValue) {
		// Wraps a single value as an event with null old value, so listeners must not rely on
		// old-versus-new comparison.
		listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, newValue));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Every event received is forwarded to the one listener set by setPropertyChangeListener;
		// with none set this throws NullPointerException.
		listener.propertyChange(evt);
	}

	/**
	 * Get the signEnvironmentBean.
	 * @return the signEnvironmentBean.
	 */
	public SignEnvironmentBean getSignEnvironmentBean() {
		return signEnvironmentBean;
	}

	/**
	 * Get the current user preferences object.
	 * @return The userPreferences.
	 */
	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	/**
	 * Set the user preferences.
	 * @param userPreferences the userPreferences to set
	 */
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	/**
	 * Set the gui object factory.
	 * @param guiObjectFactory the guiObjectFactory to set
	 */
	public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
		this.guiObjectFactory = guiObjectFactory;
	}

	/**
	 * Set the ErrorService object.
	 * @param errorService the errorService to set
	 */
	public void setErrorService(ErrorService errorService) {
		this.errorService = errorService;
	}

	/**
	 * Set the property change listener to use.
	 * @param listener the listener to set
	 */
	public void setPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}
}
