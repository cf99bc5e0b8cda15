/*
 * Dialog whose content pane comes ready-made from guiObjectFactory. It only sets the localized
 * title and a fixed starting size.
 */
package au.com.cytania.framework.ui.dialogs;

import java.awt.Dimension;
import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog for entering email service credentials
 */
public class EmailServiceDialog extends CommonDialog {
	private static final long serialVersionUID = -2903567108569806204L;

	public EmailServiceDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	public EmailServiceDialog(JFrame parent, boolean modal)	throws HeadlessException {
		super(parent, modal);
	}

	@Override
	protected void initComponents() {
		setContentPane(guiObjectFactory.getEmailCredentialsPanel());
		// message ids passed to formatString are resolved by MessagesAspect
		String messageText = "GLU0030X";
		setTitle(formatString(messageText));
		setSize(new Dimension(510, 380));
		// The dialog is not packed, so it opens at the 510 by 380 set just before. Copying that
		// size to the minimum means the user cannot shrink the dialog below it.
		setMinimumSize(getSize());
	}	
}
