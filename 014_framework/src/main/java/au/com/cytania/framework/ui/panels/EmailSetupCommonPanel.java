package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel editing a semicolon-separated list of email addresses for one address type.
 * setPreferenceType must be called before apply or restore defaults, or both throw.
 */
public class EmailSetupCommonPanel extends PreferencesApplyPanel {

    private static final long serialVersionUID = 5232872708985767853L;

    public final static Dimension EMAIL_LIST_TEXT_SIZE = new Dimension(440, 21);

    private String emailAddressType;
    private String preferenceType;

    private JComboBox<String> emailAddressesComboBox;

    /**
     * The type is used both as the border title and as the preference key.
     */
    public EmailSetupCommonPanel(String emailAddressType) {
        super();

        this.emailAddressType = emailAddressType;

    }

    /**
     * This method is used to create the screen panel
     */
    public void createPanel() {
        // create one panel
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        // Set border
        this.setBorder(BorderFactory.createTitledBorder(emailAddressType));
        // add the email input pane
        this.add(getEmailInputPane());

        // get the apply panel
        JPanel applyPanel = super.getApplyPane();
        super.changeDefaultButtonLabel(formatString("GLC0018X")); //$NON-NLS-1$
        this.add(applyPanel);
    }

    /**
     * Gets the email input pane.
     *
     * @return the input pane
     */
    private JPanel getEmailInputPane() {
        JPanel emailAddressPane = new JPanel();
        emailAddressPane.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
        emailAddressPane.add(getEmailLabelPane());
        emailAddressPane.add(getEmailComboBoxPane());
        return emailAddressPane;
    }

    /**
     * This method creates the label for the email list
     *
     * @return the email label
     */
    private JLabel getEmailLabelPane() {
        JLabel emailLabel = new JLabel(formatString("GMM0033I")); //$NON-NLS-1$
        emailLabel.setPreferredSize(EmailSenderPanel.SENDER_NAME_LABEL);
        emailLabel.setFont(getBoldFont());
        return emailLabel;
    }

    /**
     * This method creates the JComboBox to show the email list
     *
     * @return the combo box pane
     */
    private JComboBox<String> getEmailComboBoxPane() {

        // preferenceType is still null here unless it was set before createPanel; a null result
        // gives an empty combo box.
        String[] emailArray = this.retrieveEmailList(preferenceType, emailAddressType);

        if (emailArray == null) {
            emailAddressesComboBox = new JComboBox<>();
        } else {
            emailAddressesComboBox = new JComboBox<>(emailArray);
        }

        ((JTextField) emailAddressesComboBox.getEditor().getEditorComponent())
                .setDocument(new EntryText(45));
        emailAddressesComboBox.setFont(this.getPlainFont());
        emailAddressesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
        emailAddressesComboBox
                .setPreferredSize(AbstractPreferencesPanel.TEXT_SIZE);
        // set it to editable
        emailAddressesComboBox.setEditable(true);
        // set the display text here
        emailAddressesComboBox.setActionCommand(formatString("GLU0034X")); //$NON-NLS-1$
        // Add action listener to it
        emailAddressesComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox emailAddressesComboBox = (JComboBox) e.getSource();
                String newItem = (String) emailAddressesComboBox.getSelectedItem();
                String actionCommand = emailAddressesComboBox.getActionCommand();
                // set the value for a selected item
                if (actionCommand.equals(formatString("GLU0034X")) //$NON-NLS-1$
                        && emailAddressesComboBox.getSelectedIndex() == -1
                        && newItem != null && !newItem.trim().equals("")) { //$NON-NLS-1$
                    // if the address is not there add it
                    emailAddressesComboBox.insertItemAt(newItem.trim(), 0);
                    // enable the apply button
                    applyButton.setEnabled(true);

                }
            }
        });
        // no-op mouse listener
        emailAddressesComboBox.addMouseListener(new MouseAdapter() {
        });
        return emailAddressesComboBox;
    }

    /**
     * This method is called when the apply button is clicked. It is used to
     * save the email list
     */
    @Override
    protected void applyActionPerformed(ActionEvent actionEvent) {

        if (preferenceType == null) {
            throw new FrameworkErrorException(
                    "Dialog type cannot be null. It should be either Environment or Suite.");
        }

        // An empty combo box gives an empty string, so apply does nothing and leaves the button
        // enabled.
        String emailList = getEmailList(this.emailAddressesComboBox);
        if (emailList == null || emailList.equals("")) {
            return;
        } else {
            savePreference(preferenceType, emailAddressType, emailList);
                        applyButton.setEnabled(false);
            restoreDefaultsButton.setEnabled(true);
        }
    }

    /**
     * This method is called when the restore defaults button is clicked. It
     * deletes the saved email list
     *
     * @param actionEvent
     *            the action event
     */
    @Override
    protected void restoreDefaultsActionPerformed(ActionEvent actionEvent) {

        if (preferenceType == null) {
            throw new FrameworkErrorException(
                    "Dialog type cannot be null. It should be either Environment or Suite.");
        }
        // The list is removed from storage before the combo box is cleared. Apply is then enabled
        // even though an empty list will not be saved.
        deletePreference(preferenceType, emailAddressType);
        restoreDefaultsButton.setEnabled(false);
        emailAddressesComboBox.removeAllItems();
        applyButton.setEnabled(true);

    }

    private String getEmailList(JComboBox<String> emailAddressesComboBox) {

        StringBuffer sb = new StringBuffer();
        int comboSize = emailAddressesComboBox.getItemCount();
        String itemValue = null;
        for (int i = 0; i < comboSize; i++) {
            itemValue = emailAddressesComboBox.getItemAt(i).trim();
            sb.append(itemValue).append(";");
        }
        if (comboSize > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * The arguments are unused in this body, which always returns a single fixed entry.
     */
    private String[] retrieveEmailList(String type, String emailAddressType) {
        // Return a dummy array here as it will be intercepted in
        // advice
        return new String[] { "dummy@dummy.com" };
    }

    private void savePreference(String type, String key, String value) {
        // do nothing
    }

    private void deletePreference(String type, String key) {
        // do nothing
    }

    public void setPreferenceType(String preferenceType) {
        this.preferenceType = preferenceType;
    }

}
