package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The sign in form of a normal start: the user signs in to an environment and either works
 * stand alone or invokes the test tool.
 */
public class SigninFormImpl extends AbstractSignForm {

	private static final long serialVersionUID = 2412873304957740321L;
	private JButton invokeButton;

	/**
	 * @param startToken
	 */
	public SigninFormImpl(final StartToken startToken) {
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
		buttonsPane.setLayout(new FlowLayout(FlowLayout.CENTER, 0x005, 0x005));
		// Both buttons send the same credentials and differ only in the event name.
		signinButton = createButton(formatString("SLU0005X"), "stand_alone");
		invokeButton = createButton(formatString("SLU0006X"), "invoke_tool");
		buttonsPane.add(signinButton);
		buttonsPane.add(invokeButton);
		buttonsPane.add(getCancelButton());
		return buttonsPane;
	}

	/**
	 * @param text the button text
	 * @param propertyName the event the button sends with the credentials
	 * @return
	 */
	private JButton createButton(final String text, final String propertyName) {
		JButton button = new JButton(text);
		button.setFont(getBoldFont());
		button.setBorder(ApplicationConstants.RAISED_BORDER);
		button.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		// Disabled until onKeyEnableButtons sees a username, a password and an environment.
		button.setEnabled(false);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent event) {
				SignEnvironmentBean signEnvironmentBean = setCredentials();
				try {
					// Loaded before the event is sent, so a listener never gets credentials
					// without a user environment. If loading fails, no event is sent and
					// checkCause handles the failure.
					loadUserEnvironment(signEnvironmentBean);
					propertyChange(propertyName, signEnvironmentBean);
				} catch (ExecutionException eex) {
					checkCause(eex);
				}
			}
		});
		return button;
	}

	/**
	 * The desktop and the test tool both work in the user environment signed in to, so it is
	 * loaded before either starts.
	 *
	 * @param signEnvironmentBean the credentials and environment chosen
	 * @throws ExecutionException
	 */
	private void loadUserEnvironment(final SignEnvironmentBean signEnvironmentBean) throws ExecutionException {
		FrameworkWorker loadWorker = guiObjectFactory.getLoadUserEnvironmentWorker();
		loadWorker.setWorkObject("signBean", signEnvironmentBean);
		// submit waits on the calling thread, so the form does not respond until the worker ends.
		signEnvironmentBean.setUserEnvironmentBean((UserEnvironmentBean) frameworkWorkerService.submit(loadWorker));
	}

	@Override
	protected void onKeyEnableButtons() {
		// Same rule as the sign check form: trimmed username, untrimmed password and an
		// environment chosen.
		boolean enable = usernameTextField.getText().trim().length() > 0
				&& passwordField.getPassword().length > 0 && environment.length() > 0;
		signinButton.setEnabled(enable);
		invokeButton.setEnabled(enable);
	}

	@Override
	protected void setOtherButtons() {
		// Invoke needs the same credentials as sign in, so it is turned off along with it.
		invokeButton.setEnabled(false);
	}

	@Override
	protected void cancelSignin() {
		super.cancelSignin();
		propertyChange("cancel", null);
	}
}
