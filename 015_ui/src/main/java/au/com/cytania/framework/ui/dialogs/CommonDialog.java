/*
 * Base Swing dialog that subclasses fill in through initComponents, then build with createDialog
 * or build, size and show with createAndShowDialog. Status and failures go out as
 * PropertyChangeEvents to one stored listener: checkCause turns an ExecutionException's cause into
 * a "warning" event carrying its message or an "error" event carrying the throwable. The font and
 * output-path helpers read the UserPreferences given to setUserPreferences, so it must be set
 * before they are called.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.openide.util.Utilities;

public abstract class CommonDialog extends JDialog implements
		PropertyChangeListener {

	private static final long serialVersionUID = -5370145496565421045L;

	protected ResourceBundle rb;
	private PropertyChangeListener listener;
	private final Logger logger = Logger.getLogger(CommonDialog.class);

	protected UserPreferences userPreferences;
	protected GuiObjectFactory guiObjectFactory;

	protected CommonDialog(JFrame parent, boolean modal)
			throws HeadlessException {
		super(parent, modal);
	}

	protected CommonDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * Builds and positions the dialog without packing or showing it, so sizing and setVisible are
	 * left to the caller.
	 */
	public void createDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);
		initComponents();
		setLocationRelativeTo(getParent());
	}

	/**
	 * Packs after initComponents so the preferred size is known, then fixes that packed size as
	 * the minimum; any exception while building or showing disposes the dialog instead of
	 * propagating.
	 */
	public void createAndShowDialog() {

		try {

			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			this.setResizable(true);
			initComponents();
			pack();
			this.setMinimumSize(this.getSize());
			setLocationRelativeTo(getParent());
			this.setVisible(true);
		} catch (Exception e) {
			dispose();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/**
	 * Builds the dialog's components; subclasses override this.
	 */
	protected void initComponents() {
	}

	protected ImageIcon createIcon(String path) {
		// Resolves the path through the runtime class, so a relative path is looked up from the
		// subclass's package.
		return new ImageIcon(getClass().getResource(path));
	}

	/**
	 * Returns the key itself, so callers get the raw key text; the params overload below likewise
	 * returns only the key.
	 */
	public String formatString(String key) {
		return key;
	}

	public String formatString(String key, Object[] params) {
		return key;
	}

	protected File getOutputPath() {
		return new File(userPreferences.getOutputPath());
	}

	public Font getBoldFont() {
		return userPreferences.getBoldFont();
	}

	public Font getPlainFont() {
		return userPreferences.getPlainFont();
	}

	/**
	 * Centres the dialog on the screen.
	 */
	protected void setLocation() {
		// Example: a 400x300 dialog on a 1920x1080 screen lands at (760, 390); a dialog larger
		// than the screen gets a negative offset.
		Dimension dialogSize = getSize();
		Dimension screenSize = getToolkit().getScreenSize();
		super.setLocation(
				(screenSize.width - (int) dialogSize.getWidth()) / 2,
				(screenSize.height - (int) dialogSize.getHeight()) / 2);
	}

	public FrameworkForm getParentForm() {
		// The cast requires the dialog to have been built with a FrameworkForm parent; any other
		// JFrame or JDialog parent throws ClassCastException here.
		return (FrameworkForm) super.getParent();
	}

	protected void logProgress(String string) {
		logger.info(string);
	}

	public void createProgressCursor() {
		setCursor(Utilities.createProgressCursor(this));

	}

	public void progressComplete() {
		// Null makes the dialog inherit its parent's cursor again, undoing createProgressCursor.
		setCursor(null);
	}

	protected void checkCause(ExecutionException eex) {

		Throwable cause = eex.getCause();
		// An ExecutionException without a cause is itself reported as the error value.
		if (cause == null) {
			propertyChange("error", eex);
		} else if (cause instanceof FrameworkWarningException) {
			propertyChange("warning", cause.getMessage());
		} else {
			propertyChange("error", cause);
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		// Holds a single listener: each call replaces the previous one, and one must be set before
		// any propertyChange call.
		listener = propertyChangeListener;
	}

	public void setPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		listener = propertyChangeListener;
	}

	protected void propertyChange(String property, Object value) {
		// The old value is always null, so the event carries only the new value.
		listener.propertyChange(new PropertyChangeEvent(this, property, null, value));
	}

	protected void propertyChange(String property, Object oldValue,
			Object newValue) {
		listener.propertyChange(new PropertyChangeEvent(this, property,
				oldValue, newValue));
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// Relays events this dialog receives as a listener straight on to its own stored listener.
		listener.propertyChange(propertyChangeEvent);
	}

	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
		this.guiObjectFactory = guiObjectFactory;
	}

}
