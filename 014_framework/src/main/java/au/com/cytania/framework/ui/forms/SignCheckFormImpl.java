package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The sign check form of a debug start from a test tool: the user signs in to an environment
 * to start debugging.
 */
public class SignCheckFormImpl extends AbstractSignForm {

	private static final long serialVersionUID = -6521349876604539874L;

	/**
	 * @param startToken
	 */
	public SignCheckFormImpl(final StartToken startToken) {
		super(startToken);
	}

	@Override
	protected void initComponents() {
		contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(getUsernamePane());
		contentPane.add(getPasswordPane());
		contentPane.add(getEnvironmentsPane());
		contentPane.add(getButtonsPane());
		setContentPane(contentPane);
	}

	/**
	 * @return
	 */
	private JPanel getButtonsPane() {
		JPanel buttonsPane = new JPanel();
		// Leaves 5 pixel gaps between and around the buttons.
		buttonsPane.setLayout(new FlowLayout(FlowLayout.CENTER, 0x005, 0x005));
		signinButton = new JButton(formatString("SLU0007X"));
		signinButton.setFont(getBoldFont());
		signinButton.setBorder(ApplicationConstants.RAISED_BORDER);
		signinButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		// Stays disabled until onKeyEnableButtons finds all three fields filled.
		signinButton.setEnabled(false);
		signinButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent event) {
				// Sends the credentials straight on. Unlike the normal sign in, no user
				// environment is loaded here.
				propertyChange("start_debug", setCredentials());
			}
		});
		buttonsPane.add(signinButton);
		buttonsPane.add(getCancelButton());
		return buttonsPane;
	}

	@Override
	protected void onKeyEnableButtons() {
		// The username is trimmed but the password is not, so a password of spaces counts as
		// entered.
		signinButton.setEnabled(usernameTextField.getText().trim().length() > 0
				&& passwordField.getPassword().length > 0 && environment.length() > 0);
	}

	@Override
	protected void cancelSignin() {
		super.cancelSignin();
		// The base class cancels first; listeners then get "cancel" with no value.
		propertyChange("cancel", null);
	}
}
