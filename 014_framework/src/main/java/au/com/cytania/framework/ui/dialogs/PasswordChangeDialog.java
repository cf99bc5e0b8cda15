package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.util.CommonUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * @description The <b>PasswordChangeDialog</b> dialog prompts the user for 
 * information need to change their account password.
 */
public class PasswordChangeDialog extends CommonUserDialog {
	
	private static final long serialVersionUID = 6129204512306970961L;
	
	//	 ============ Instance variables
	
	private JPasswordField currentPassword;
	private JPasswordField newPassword;
	private JPasswordField confirmPassword;
	
	/**
	 * The <b>PasswordChangeDialog</b> constructor walks the super constructor.
	 * 
	 * @param parent JFrame object
	 * @param modal boolean value
	 * @param signEnvironmentBean SignEnvironmentBean object
	 */
	public PasswordChangeDialog(JFrame parent, boolean modal, SignEnvironmentBean signEnvironmentBean) {
		super(parent, modal, signEnvironmentBean);
	}
	
  /**
   * The <b>initComponents</b> method initializes the components of the user 
   * information dialog.
   */
	protected void initComponents() {

		// == Initialize instance
		
		setContentPane(getJContentPane());
		
		// == Set the title
		String messageId = "GLU0018X";
		// The content pane is built first so that okButton exists before it is made the root
		// pane's default button, letting Enter trigger the change once OK is enabled.
		this.setTitle(formatString(messageId));		
		
		// == Set the defaultButton
		getRootPane().setDefaultButton(this.okButton); 
		
		// == Size the dialog to its contents
		pack();		
	}
	
  /**
   * The <b>getJContentPane</b> method returns the content panel for the user 
   * dialog.
   * 
   * @return JPanel object
   */
	private JPanel getJContentPane() {
		
		// == Instantiate the content pane
		JPanel jContentPane = new JPanel();
		
		// == Set the layout
		jContentPane.setLayout(new BorderLayout());
		
		// == Put the password field in the center of the pane
		jContentPane.add(getUserInfoPanel(), BorderLayout.CENTER);
		
		// == Put the ok and cancel buttons below the password field
		jContentPane.add(getButtonsPanel(), BorderLayout.SOUTH);
		
		// == Return the panel
		return jContentPane;
	}
	
  /**
   * The <b>getUserInfoPanel</b> method builds the panel containing the current
   * password, new password and the confirmation password information.
   * 
   * @return JPanel object
   */
	private JPanel getUserInfoPanel() {
		
		// == Instantiate the panel
		JPanel userInfoPanel = new JPanel();
		
		// == Put a border around the panel
		userInfoPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
		
		// == Set the layout
		userInfoPanel.setLayout(new GridLayout(3, 2, 10, 10));
		
		// == Add the current password prompt
		userInfoPanel.add(getCurrentPasswordLabel());
		// GridLayout(3, 2) fills row by row, so each label must be added immediately before its
		// field to keep them paired.
		userInfoPanel.add(getCurrentPassword());
		
		// == Add the new password prompt
		userInfoPanel.add(getNewPasswordLabel());
		userInfoPanel.add(getNewPassword());
		
		// == Add the confirm password prompt
		userInfoPanel.add(getConfirmPasswordLabel());
		userInfoPanel.add(getConfirmPassword());	
		
		return userInfoPanel;
	}
	
  /**
   * The <b>getCurrentPasswordLabel</b> method returns the label for retrieving
   * the current password from the user.
   * 
   * @return JLabel object
   */
	private JLabel getCurrentPasswordLabel() {
		String messageId = "GLU0003X";
		JLabel currentPasswordLabel = new JLabel(formatString(messageId));
		currentPasswordLabel.setFont(getBoldFont());
		return currentPasswordLabel;
	}	
	
  /**
	 * The <b>getCurrentPassword</b> method instantiates and configures
	 * the JPasswordField for retrieving user's current password.
   * 
   * @return JPasswordField object
   */
	private JPasswordField getCurrentPassword() {
		
		// Each call builds a new field and reassigns the instance variable, so this must be called
		// once; a second call would leave the key checks and the change action reading a field
		// that is not on screen.
		currentPassword = new JPasswordField();
		currentPassword.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		
		// == Add a key listener
		currentPassword.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				currentPasswordKeyReleased(event);
			}
		});		
		
		return currentPassword;
	}  
	
  /**
   * The <b>getNewPasswordLabel</b> method returns the label for retrieving
   * the new password from the user.
   * 
   * @return JLabel object
   */
	private JLabel getNewPasswordLabel() {
		String messageId = "GLU0017X";
		JLabel newPasswordLabel = new JLabel(formatString(messageId));
		newPasswordLabel.setFont(getBoldFont());
		return newPasswordLabel;
	}	
	
  /**
	 * The <b>getNewPassword</b> method instantiates and configures
	 * the JPasswordField for retrieving user's new password.
   * 
   * @return JPasswordField object
   */
	private JPasswordField getNewPassword() {
		
		// Same single-call rule as the current password field: the instance variable must be the
		// field actually added to the panel.
		newPassword = new JPasswordField();
		newPassword.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		
		// == Add a key listener
		newPassword.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				newPasswordKeyReleased(event);
			}
		});		
		
		return newPassword;
	}
	
  /**
   * The <b>getConfirmPasswordLabel</b> method returns the label for retrieving
   * the confirm  password from the user.
   * 
   * @return JLabel object
   */
	private JLabel getConfirmPasswordLabel() {
		String messageId = "GLU0012X";
		JLabel confirmPasswordLabel = new JLabel(formatString(messageId));
		confirmPasswordLabel.setFont(getBoldFont());
		return confirmPasswordLabel;
	}	
	
  /**
	 * The <b>getConfirmPassword</b> method instantiates and configures
	 * the JPasswordField for confirming user's new password.
   * 
   * @return JPasswordField object
   */
	private JPasswordField getConfirmPassword() {
		
		// Same single-call rule: checkAllFieldsEntered and changeActionPerformed read this
		// instance variable.
		confirmPassword = new JPasswordField();
		confirmPassword.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		
		// == Add a key listener
		confirmPassword.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				confirmPasswordKeyReleased(event);
			}
		});		
		
		return confirmPassword;
	}	
	
  /**
   * The <b>currentPasswordKeyReleased</b> method is called when the key is 
   * released for the current password field.
   * 
   * @param event KeyEvent object
   */
	protected void currentPasswordKeyReleased(KeyEvent event) {
		// Any key release in any of the three fields re-checks all three, so deleting the last
		// character in one field disables OK again even if the others are filled.
		checkAllFieldsEntered();
	}	
	
  /**
   * The <b>newPasswordKeyReleased</b> method is called when the key is 
   * released for the new password field.
   * 
   * @param event KeyEvent object
   */
	protected void newPasswordKeyReleased(KeyEvent event) {
		checkAllFieldsEntered();
	}
	
  /**
   * The <b>confirmPasswordKeyReleased</b> method is called when the key is 
   * released for the confirm  password field.
   * 
   * @param event KeyEvent object
   */
	protected void confirmPasswordKeyReleased(KeyEvent event) {
		checkAllFieldsEntered();
	}	
	
  /**
   * The <b>checkAllFieldsEntered</b> method reviews all the fields to see
   * if they are filled in.  If they are, the OK button is enabled.  Otherwise
   * the OK button is disabled.
   */
	private void checkAllFieldsEntered() {
	
		// == Initialize instance
		char[] currentCharacters = currentPassword.getPassword();
		char[] newCharacters = newPassword.getPassword();
		char[] confirmCharacters = confirmPassword.getPassword();
		
  	// == If the length of the current password field is 0, disable the Ok button
		if (currentCharacters.length == 0) { 
			okButton.setEnabled(false);
			
			// == Or if the length of the new password field is 0, disable the Ok button
		} else if (newCharacters.length == 0) {
			okButton.setEnabled(false);

			// == Or if the length of the confirm password field is 0, disable the Ok button
		} else if (confirmCharacters.length == 0) {
			okButton.setEnabled(false);
			
			// == otherwise enable the ok button
		} else {				
			okButton.setEnabled(true);				
		}	
	}
	
  /**
	 * The <b>getButtonsPanel</b> method returns the navigation buttons for the 
	 * user dialog.
   * 
   * @return JPanel object
   */
	private JPanel getButtonsPanel() {
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
		// Right-aligned with a 40 pixel gap, so OK and Cancel sit apart at the bottom right.
		buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 40, 5));
		buttonsPane.add(getOkButton());
		buttonsPane.add(getCancelButton());
		return buttonsPane;
	}	
	
  /**
   * The <b>getOkButton</b> method returns the button that
   * will process the fields in the dialog.
   * 
   * @return JButton object
   */
	private JButton getOkButton() {
		String messageId = "GLC0008X";
		// This assigns the inherited okButton that initComponents makes the default button, so the
		// content pane must be built before the default button is set.
		okButton = new JButton(formatString(messageId));
		okButton.setFont(getBoldFont());
  	// OK starts disabled because all three password fields start empty; the key listeners enable
  	// it once each holds at least one character.
  	okButton.setEnabled(false);
		okButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		okButton.setPreferredSize(new Dimension(85, 25));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				changeActionPerformed(event);
			}
		});
		return okButton;
	}
	
  /**
   * The <b>getCancelButton</b> method returns the cancel button used 
   * for cancelling a user dialog
   * 
   * @return JButton object of the button.
   */
	private JButton getCancelButton() {
		String messageId = "GLC0009X";
		JButton cancelButton = new JButton(formatString(messageId));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		cancelButton.setPreferredSize(new Dimension(85, 25));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				cancelButtonActionPerformed(event);
			}
		});
		return cancelButton;
	}
	
 /**
  * The <b>changeActionPerformed</b> method changes the user's password when
  * the new password matches the confirmation password.
  *
	* @param event ActionEvent object
	*/
	protected void changeActionPerformed(ActionEvent event) {
		
		// == Initialize instance
		char[] newCharacters = newPassword.getPassword();
		char[] confirmCharacters = confirmPassword.getPassword();
		
		// == Check that the new password matches the confirm password
		if (CommonUtils.charactersMatch(newCharacters, confirmCharacters)) {
			try {
				// Both the new and the confirmation characters are passed on as well, so the
				// change call receives the same pair that was compared.
				userFacade.changePassword(this.signEnvironmentBean, currentPassword.getPassword(),newCharacters, confirmCharacters);
				String messageId = "GMU0002I";
				propertyChange("success", formatString(messageId));
				// On success the dialog is only hidden, not disposed, unlike Cancel.
				this.setVisible(false);
			} catch (ExecutionException eex) {
				Throwable cause = eex.getCause();
				// An ExecutionException usually wraps the real failure, so the cause's message is
				// preferred; the wrapper's own message is used only when there is no cause.
				String message = cause == null ? eex.getMessage() : cause.getMessage();
				resetFields(message);
			}
		} else {
			String messageId = "GMU0007W";
			resetFields(formatString(messageId));
		}
	}
	
	// Reset the fields and populate the status bar with message
	private void resetFields(String message) {
		// All three fields are cleared on any failure, so the user must re-enter the current
		// password too; OK is not disabled here, so it stays enabled until the next key release
		// re-checks the fields.
		currentPassword.setText("");
		newPassword.setText("");
		confirmPassword.setText("");
		currentPassword.requestFocus();		
		super.propertyChange("warning", message);
	}
	
 /**
  * The <b>cancelButtonActionPerformed</b> method destroys the GUI for the user
  * dialog without doing anything to the user GUI object.
  *
	* @param event ActionEvent object
	*/
	protected void cancelButtonActionPerformed(ActionEvent event) {
		this.dispose();
	}	
}
