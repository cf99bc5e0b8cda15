/*
 * Builds a preferences panel for editing the command's name and description and storing them
 * through the inherited setTaskName and setTaskDescription. createPanel stacks a name row, a
 * description row and the inherited apply row, and creates the two text components held in the
 * fields as it does so. Both start from getTaskName and getTaskDescription. They are read back
 * only when Apply triggers applyActionPerformed, which calls savePreferences and reports the
 * outcome through propertyChange.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.Document;

/**
 * Implement the Command Line Name Panel
 */
public class CommandLineNamePanel extends PreferencesApplyPanel implements PreferenceChangeHandler
{

	private static final long serialVersionUID = 7890496839769819425L;
	/**
	 * Both text components are created only inside createPanel; savePreferences reads them, so
	 * calling it before createPanel would throw a NullPointerException.
	 */
	private JTextField nameTextField;
	private JTextArea descriptionTextArea;

    /**
     * Create the components on the panel
     */

	public void createPanel() {

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setBorder(BorderFactory.createTitledBorder("Command Name"));

        add(getNamePane());
        add(getDescriptionPane());
        add(getApplyPane());

    }

    private JPanel getNamePane() {

        final JPanel namePanel = new JPanel();

        namePanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
        FlowLayout flowLayout01 = new FlowLayout(FlowLayout.LEFT);
        // A 22-pixel horizontal gap separates label and field in this row, wider than the 5-pixel
        // gap used in the description row below.
        flowLayout01.setHgap(22);
        namePanel.setLayout(flowLayout01);
        namePanel.add(getNameLabel());
        namePanel.add(getNameTextField());

        return namePanel;

    }

    private JLabel getNameLabel() {

        JLabel nameLabel = new JLabel(formatString("GLM0032X"));
        nameLabel.setFont(getBoldFont());

        return nameLabel;

    }

    private JTextField getNameTextField() {

        nameTextField = new JTextField();
        // The EntryText document is installed before setText, so the initial task name is inserted
        // through it as well.
        nameTextField.setDocument(new EntryText(45));
        nameTextField.setFont(getPlainFont());
        nameTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        nameTextField.setHorizontalAlignment(JTextField.LEFT);
        // Shows the currently stored name; edits stay only in the field until Apply saves them.
        nameTextField.setText(getTaskName());
        nameTextField.setPreferredSize(new Dimension(200, 21));

        return nameTextField;

    }

    private JPanel getDescriptionPane() {

        final JPanel descriptionPanel = new JPanel();

        descriptionPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        descriptionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
        descriptionPanel.add(getDescriptionLabel());
        descriptionPanel.add(getScrollDescription());

        return descriptionPanel;

    }

    private JLabel getDescriptionLabel() {

        JLabel descriptionLabel = new JLabel(formatString("GLM0043X"));
        descriptionLabel.setFont(getBoldFont());

        return descriptionLabel;

    }

    private JScrollPane getScrollDescription() {

        final JScrollPane scrollPane = new JScrollPane();

        scrollPane.setPreferredSize(new Dimension(200, 100));
        scrollPane.setViewportView(getDescriptionTextField());

        return scrollPane;

    }

    private JTextArea getDescriptionTextField() {

        // Built with 255 rather than the 45 given to the name field, and passed to the constructor
        // so the later setText goes into it.
        Document document = new EntryText(255);
        descriptionTextArea = new JTextArea(document);
        descriptionTextArea.setFont(getPlainFont());
        descriptionTextArea.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        descriptionTextArea.setText(getTaskDescription());
        // With line wrap on, the area follows the scroll pane's width, so long text wraps and
        // scrolls vertically inside the 200 by 100 pane.
        descriptionTextArea.setLineWrap(true);

        return descriptionTextArea;

    }

    /**
     * Apply any changes on the current form before next run
     */

    @Override
	protected void applyActionPerformed(final ActionEvent event) {
        // A save failure does not propagate: its message is sent as a warning in place of the
        // success message.
        try {

        	String resultMsg = savePreferences();

        	propertyChange("success", resultMsg);

        } catch (Exception e) {
        	propertyChange("warning", e.getMessage());
        }
    }

    /**
     *  Save the preferences for the current use.
     */

    @Override
	public String savePreferences() throws Exception {

    	// Copies the text exactly as it is now, empty text included, into the preferences; nothing
    	// is checked or trimmed here.
    	setTaskName(nameTextField.getText());
    	setTaskDescription(descriptionTextArea.getText());

    	// This message becomes the success notice sent by applyActionPerformed.
    	return formatString("GMM0018I");

    }

}
