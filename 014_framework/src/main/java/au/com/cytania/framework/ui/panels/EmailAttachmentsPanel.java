package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.NumericEntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * The EmailAttachmentsPanel class is responsible for displaying the
 * email attachment size option to the user in the preferences.
 */
public class EmailAttachmentsPanel extends AbstractPreferencesPanel implements PreferenceChangeHandler 
{
	
	private static final long serialVersionUID = -8319687839105144599L;
	
	/** text field containing the attachment size */
	private JTextField attachmentSizeTextField;
	/**
	 * This is kept as a field so enableButtons can toggle it, while the restore defaults button is
	 * not kept. It is null until createPanel has built the apply pane, so enableButtons must not
	 * be called before that.
	 */
	private JButton applyButton;
	
	/**
	 * Creates the email attachments panel.
	 */
	public void createPanel()
	{
		//set layout
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		//set border
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		//add instruction pane
		add(getEmailAttachmentInstructionPane());
		//add attachment size pane
		add(getEmailAttachmentSettingPane());
		//add apply/restore defaults pane
		add(getApplyPane());
	}
	
	/**
	 * Creates the instruction pane.
	 * @return the email instruction pane.
	 */
	private JPanel getEmailAttachmentInstructionPane()
	{
		//create a jpanel
		JPanel emailAttachmentInstructionPane = new JPanel();
		//set border
		emailAttachmentInstructionPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		//add the label
		emailAttachmentInstructionPane.add(getInstructionLabel());
		//return the pane
		return emailAttachmentInstructionPane;
	}
	
	/**
	 * Creates the instruction label.
	 * @return the label.
	 */
	private JLabel getInstructionLabel()
	{
		//create the label.
		JLabel emailInstructionLabel = new JLabel(formatString("GLM0217X"));
		//set font
		emailInstructionLabel.setFont(getPlainFont());
		//return
		return emailInstructionLabel;
	}
	
	/**
	 * Gets the pane containing the information on setting the email attachment size.
	 * @return the setting email pane.
	 */
	private JPanel getEmailAttachmentSettingPane()
	{
		//create a jpanel
		JPanel emailAttachmentSettingPane = new JPanel();
		//set border
		emailAttachmentSettingPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		//set layout
		emailAttachmentSettingPane.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
		//add the label to the pane.
		emailAttachmentSettingPane.add(getEmailAttachmentLabel());
		//add text field for setting the email attachment size
		emailAttachmentSettingPane.add(getEmailAttachmentTextField());
		//return
		return emailAttachmentSettingPane;
	}
	
	/**
	 * Creates the email attachment size label.
	 * @return the label.
	 */
	private JLabel getEmailAttachmentLabel()
	{
		//create the label.
		JLabel emailNameLabel = new JLabel(formatString("GLM0216X"));
		//set font
		emailNameLabel.setFont(getBoldFont());
		//return
		return emailNameLabel;
	}
	
	/**
	 * Creates the email text field to accept the attachment size.
	 * @return the text field.
	 */
	private JTextField getEmailAttachmentTextField()
	{
		//create the text field
		attachmentSizeTextField = new JTextField();
		//create a numeric doc. 2 digit limit
		attachmentSizeTextField.setDocument(new NumericEntryText(2));
		//set font
		attachmentSizeTextField.setFont(getPlainFont());
		//set border
		attachmentSizeTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		//align on the right
		attachmentSizeTextField.setHorizontalAlignment(JTextField.RIGHT);
		//set text
		attachmentSizeTextField.setText(String.valueOf(new DecimalFormat("##").format(getEmailAttachmentSize().doubleValue())));
		//set preferred size
		attachmentSizeTextField.setPreferredSize(new Dimension(50, 21));
		//return
		return attachmentSizeTextField;
	}
	
	/**
	 * Gets the pane containing the apply and restore defaults buttons.
	 * @return the apply pane.
	 */
	private JPanel getApplyPane()
	{
		//create a jpanel
		JPanel applyPane = new JPanel();
		//set border
		applyPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		//set layout
		applyPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 24, 1));
		//add the restore defaults button
		applyPane.add(getRestoreDefaultsButton());
		//add the apply button
		applyPane.add(getApplyButton());
		//return
		return applyPane;
	}
	
	/**
	 * Creates the restore defaults button.
	 * @return the button.
	 */
	private JButton getRestoreDefaultsButton()
	{
		//create the button
		JButton restoreDefaultsButton = new JButton(formatString("GLC0011X"));
		//set name
		restoreDefaultsButton.setName("NM00009X");
		//set font
		restoreDefaultsButton.setFont(getBoldFont());
		//set border
		restoreDefaultsButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		//set preferred size
		restoreDefaultsButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		//return
		return restoreDefaultsButton;
	}
	
	/**
	 * Creates the apply button.
	 * @return the button.
	 */
	private JButton getApplyButton()
	{
		//create the button
		applyButton = new JButton(formatString("SLU0020X"));
		//set name
		applyButton.setName("NM00002X");
		//set font
		applyButton.setFont(getBoldFont());
		//set border
		applyButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		//set preferred size
		applyButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		//return
		return applyButton;
	}
	
	/**
	 * Enables the apply button while an attachment size is entered.
	 */
	public void enableButtons()
	{
		// Only emptiness is checked here. An empty field would make Long.parseLong in
		// getAttachmentSize and savePreferences throw NumberFormatException, so apply is disabled
		// in that state.
		applyButton.setEnabled(attachmentSizeTextField.getText().length() > 0);
	}
	
	/**
	 * Gets the email attachment size.
	 * @return the attachment size entered in the text field.
	 */
	public Long getAttachmentSize()
	{
		// Throws NumberFormatException when the field is empty. The primitive long result is
		// autoboxed into the returned Long.
		return Long.parseLong(attachmentSizeTextField.getText());
	}
	
	/**
	 * Sets the email attachment size.
	 * @param attachmentSize the attachment size to display.
	 */
	public void setAttachmentSize(Long attachmentSize)
	{
		// A null argument does not clear the field, because String.valueOf(Object) turns it into
		// the text "null".
		attachmentSizeTextField.setText(String.valueOf(attachmentSize));
	}
    
    /**
     * Saves the email attachment size
     */
	@Override
	public String savePreferences() throws Exception 
	{
		//set the email attachment size
		setEmailAttachmentSize(Long.parseLong(attachmentSizeTextField.getText()));
		//return save message
		return formatString("GMM0018I");
	}
}
