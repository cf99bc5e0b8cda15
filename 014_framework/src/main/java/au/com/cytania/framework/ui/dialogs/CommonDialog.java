/*
 * Base for the framework's dialogs: it holds the resource bundle, user preferences and GUI object
 * factory that subclasses read, and funnels property changes to one listener. Callers construct a
 * subclass, inject dependencies through setters, then call createDialog or createAndShowDialog,
 * which run the initComponents hook and place the dialog over its parent. Preferences must be set
 * before fonts or the output path are requested, and a listener before any event is raised, since
 * neither is null-checked. checkCause sorts ExecutionExceptions from background work into warning
 * or error events.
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

public abstract class CommonDialog extends JDialog implements PropertyChangeListener {

	private static final long serialVersionUID = -5370145496565421045L;

	/**
	 * Named after CommonDialog rather than the subclass, so every subclass logs under this one
	 * name.
	 */
	private final Logger logger = Logger.getLogger(CommonDialog.class);
	
	protected ResourceBundle rb;
	
	/**
	 * A single slot: adding or setting a listener replaces the previous one, and every
	 * propertyChange method below sends to it.
	 */
	private PropertyChangeListener listener;
	
	protected UserPreferences userPreferences;
	protected GuiObjectFactory guiObjectFactory;

	@SuppressWarnings("unused")
	protected CommonDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
	}
		
	@SuppressWarnings("unused")
	protected CommonDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}
		
	/**
	 * 
	 * This method must be called AFTER all parameters have been set
	 * 
	 */
	public void createDialog() {

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		initComponents();
		
		// Builds and positions the dialog but neither packs nor shows it; the subclass sets the
		// size in initComponents, and the caller must call setVisible.
		setLocationRelativeTo(getParent());
		
	}
		
	/**
	 * 
	 * This method must be called AFTER all parameters have been set
	 * 
	 */
	public void createAndShowDialog() {

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		// Any exception from building, packing or showing leads to dispose and is neither rethrown
		// nor logged, so the caller gets no exception.
		try {
			initComponents();
			
			// pack() sizes the window to its preferred size, replacing any size initComponents
			// set, and the minimum is then pinned to that packed size.
			pack();
			setMinimumSize(getSize());

			setLocationRelativeTo(getParent());

			setVisible(true);
		} catch (Exception e) {
			dispose();
		}
	}
		
	/**
	 * Hook where subclasses build and size their content; both create methods call it before
	 * positioning.
	 */
	protected void initComponents() {
		/* empty */;
	}

	// A join point for the aspects that act when a dialog is shown.
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	protected ImageIcon createIcon(String name) {
		
		// A name without a leading slash is looked up relative to the dialog's package.
		return new ImageIcon(getClass().getResource(name));
		
	}
	
	/**
	 * Returns the label id unchanged, and the two-argument form does not apply its arguments here,
	 * so any lookup or substitution has to come from an override.
	 */
	public String formatString(String labelId) {
		
		return labelId;

	}

	public String formatString(String labelId, Object[] objects) {
		
		return labelId;

	}

	protected File getOutputPath() {
		
		// Needs userPreferences to have been injected, as do the two font getters below.
		return new File(userPreferences.getOutputPath());
		
	}
	
	public Font getBoldFont() {
		
		return userPreferences.getBoldFont();
		
	}

	public Font getPlainFont() {
		
		return userPreferences.getPlainFont();
		
	}

	protected void setLocation() {
		
		Dimension dialogSize = this.getSize();
		Dimension screenSize = this.getToolkit().getScreenSize();
        // Centres on the screen: a 1920 by 1080 screen and a 650 by 435 dialog put the corner at
        // (635, 322), with the half pixel dropped by integer division. A dialog larger than the
        // screen gets negative coordinates.
        super.setLocation((screenSize.width - (int)(dialogSize.getWidth())) / 2, (screenSize.height - (int)(dialogSize.getHeight())) / 2);
		
	}
    
	public FrameworkForm getParentForm() {
		
		// The cast throws ClassCastException unless the parent is a FrameworkForm.
		return (FrameworkForm) super.getParent();
		
	}
	
	protected void logProgress(String message) {
	
		logger.info(message);
		
	}

	public void createProgressCursor() {
		// Shows the NetBeans progress cursor, which stays until progressComplete is called.
		setCursor(Utilities.createProgressCursor(this));
	}
	
	public void progressComplete() {
		setCursor(null);	//	Restore the default cursor
	}
	
	protected void checkCause(ExecutionException eex) {
		
		// With no cause, the ExecutionException itself is reported as an error. A
		// FrameworkWarningException cause becomes a warning carrying only its message, and any
		// other cause is reported as an error with the cause.
		Throwable throwable = eex.getCause();
		if (throwable == null) {
			propertyChange("error", eex);
		} else {
			if (throwable instanceof FrameworkWarningException) {
				propertyChange("warning", throwable.getMessage());
			} else {
				propertyChange("error", throwable);
			}
		}
	}

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    	this.listener = listener;
    }

    public void setPropertyChangeListener(PropertyChangeListener listener) {
    	this.listener = listener;
    }

    protected void propertyChange(String propertyName, Object newValue) {
    	// The old value is null in this form. A listener must already be set, or the call throws
    	// NullPointerException.
    	listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, newValue));
    }

    protected void propertyChange(String propertyName, Object oldValue, Object newValue) {
    	listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
    }

    @Override
	public void propertyChange(PropertyChangeEvent evt) {
    	// Relays events received from watched components unchanged to this dialog's own listener,
    	// so a subclass that overrides this loses the relay.
    	listener.propertyChange(evt);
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
