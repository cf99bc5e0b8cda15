package au.com.cytania.framework.ui.panels;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Panel for editing the sender's full name. Apply starts disabled and is enabled only when the
 * typed name differs from the name given at construction.
 */
public class EmailSenderPanel extends PreferencesApplyPanel
		implements PreferenceChangeHandler {

	private static final long serialVersionUID = -2853109526536769009L;

	public final static Dimension SENDER_NAME_LABEL = new Dimension(140, 21);

	private String senderFullName;
	private JTextField fullNameTextField;

	/**
	 * The name is only stored here; the text field is built from it later by createPanel, which
	 * must run before getFullNameTextField returns anything but null.
	 */
	public EmailSenderPanel(String senderFullName) {
		super();

		this.senderFullName = senderFullName;

	}

	/**
	 * This method is used to create the screen panel
	 */
	public void createPanel() {
		// create one panel
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		this.add(getEmailPane());

	}

	/**
	 * Gets the email pane.
	 *
	 * @return the email pane
	 */
	private JPanel getEmailPane() {

		JPanel emailPanel = new JPanel();
		emailPanel.setLayout(new BoxLayout(emailPanel, BoxLayout.PAGE_AXIS));
		emailPanel.setBorder(BorderFactory.createTitledBorder(formatString("GLU0032X"))); //$NON-NLS-1$

		emailPanel.add(getFullNamePane());
		emailPanel.add(getDescriptionPane());

		// get the apply panel
		JPanel applyPanel = super.getApplyPane();
		// The restore-defaults label is changed after getApplyPane builds the buttons, so the
		// apply pane must be created first.
		super.changeDefaultButtonLabel(formatString("GLC0018X")); //$NON-NLS-1$

		emailPanel.add(applyPanel);

		// disable apply button
		super.applyButton.setEnabled(false);

		return emailPanel;

	}

	/**
	 * Gets the full name pane.
	 *
	 * @return the full name pane
	 */
	private JPanel getFullNamePane() {

		JPanel fullNamePanel = new JPanel();
		fullNamePanel.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
		fullNamePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
		fullNamePanel.add(getFullNameLabel());
		fullNamePanel.add(getFullNameText());

		return fullNamePanel;

	}

	private JLabel getFullNameLabel() {
		JLabel fullNameLabel = new JLabel(formatString("GLU0033X")); //$NON-NLS-1$
		fullNameLabel.setFont(getBoldFont());
		fullNameLabel.setPreferredSize(EmailSenderPanel.SENDER_NAME_LABEL);
		return fullNameLabel;
	}

	private JTextField getFullNameText() {
		fullNameTextField = new JTextField(this.senderFullName);
		fullNameTextField.setEnabled(true);
		fullNameTextField.setPreferredSize(AbstractPreferencesPanel.TEXT_SIZE);
		fullNameTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent ke) {
				onFullName(ke);
			}
		});

		return fullNameTextField;
	}

	/**
	 * The typed text is compared trimmed against the untrimmed stored name, so a stored name with
	 * outer spaces always counts as changed. Restore defaults is enabled on every key release,
	 * even when the name matches.
	 */
	private void onFullName(KeyEvent ke) {
		Object eventObject = ke.getSource();
		String inputName = null;
		if (eventObject instanceof JTextField) {
			inputName = ((JTextField) eventObject).getText();
			if (inputName != null && !inputName.trim().equals(this.senderFullName)) {
				// allow for saving
				applyButton.setEnabled(true);
			} else {
				applyButton.setEnabled(false);
			}
			restoreDefaultsButton.setEnabled(true);
		}
	}

	/**
	 * @return the fullNameTextField
	 */
	public JTextField getFullNameTextField() {
		return fullNameTextField;
	}

	/**
	 * Gets the description pane.
	 *
	 * @return the description pane
	 */
	private JPanel getDescriptionPane() {
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
		descriptionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
		descriptionPanel.add(getDescriptionLabel());
		return descriptionPanel;
	}

	/**
	 * Gets the description label.
	 *
	 * @return the description label
	 */
	private JLabel getDescriptionLabel() {

		JLabel descriptionLabel = new JLabel(formatString("GLU0036X")); //$NON-NLS-1$
		return descriptionLabel;

	}

	/**
	 * This method is called when the apply button is clicked. The saving is
	 * done by PreferencesAspect.
	 */
	@Override
	protected void applyActionPerformed(ActionEvent actionEvent) {
	}

	/**
	 * Only clears the field; the apply button state is not updated because no key event fires.
	 */
	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent actionEvent) {
		this.fullNameTextField.setText("");
	}

	/**
	 * Saves the preferences of this panel.
	 *
	 * @throws Exception
	 */
	@Override
	public String savePreferences() throws Exception {
		// nothing to save here
		return null;
	}

}
