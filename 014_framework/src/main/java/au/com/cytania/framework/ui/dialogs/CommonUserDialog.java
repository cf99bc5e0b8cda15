/*
 * Base for user dialogs. It holds a SignEnvironmentBean, a UserFacade and an OK button field for
 * subclasses, and makes the dialog non-resizable after the shared CommonDialog setup.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.facades.UserFacade;

import java.awt.HeadlessException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base dialog for user dialogs
 */
public class CommonUserDialog extends CommonDialog {
	private static final long serialVersionUID = 8033161624661989626L;
	protected SignEnvironmentBean signEnvironmentBean; 
	protected JButton okButton;
	protected UserFacade userFacade;
	
	
    public CommonUserDialog(JFrame parent, boolean modal, SignEnvironmentBean signEnvironmentBean) throws HeadlessException {
		super(parent, modal);
		this.signEnvironmentBean = signEnvironmentBean;
	}

	/**
	 * This constructor never sets signEnvironmentBean, so subclasses built with a JDialog parent
	 * find it null.
	 */
	public CommonUserDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}


	@Override
	public void createDialog() {
		super.createDialog();
		// This runs after the inherited setup, so the resizable flag is set last and no earlier
		// setting from that setup remains in effect.
		setResizable(false);		
	}
	
    /**
     * userFacade stays null until this setter is called, because neither constructor takes it.
     */
    public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}
}
