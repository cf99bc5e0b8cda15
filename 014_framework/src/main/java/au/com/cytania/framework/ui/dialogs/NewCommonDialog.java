package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.services.CursorService;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/***
 * The New Common dialog is a dialog used as a base for creating new objects. It provides a name field (to enter the
 * name of the object), a description field (to enter an optional description for the object), an OK button (clicking
 * this button will take whatever name and description has been entered by the user and create an object), the Cancel
 * button (clicking this button will cancel the operation of creating the new object).
 *  
 * By using the New Common Dialog, a child dialog can extend it and provide specific functionality to this child
 * dialog. The New Common Dialog only provides the base functionality to be reused by the single entry dialogs. Since
 * the New Common Dialog is an abstract class, it has to be extended by other child classes in order to be able to
 * instantiate objects.
 * 
 * @see au.com.cytania.framework.ui.dialogs.CommonDialog  
 */
public abstract class NewCommonDialog extends CommonDialog implements PropertyChangeListener {
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -1432453736579514952L;
	/**
	 * The name field allows the user to enter a name for the object that is being created.
	 */
	protected JTextField nameTextField;
	/**
	 * The description field allows the user to enter a description for the object that is being created.
	 */
	protected JTextArea descriptionTextArea;
	/**
	 * The OK button. When this button is clicked and the properties of the object have being entered, the object will
	 * be created and the dialog closed.
	 */
	protected JButton okButton;
	/**
	 * The cancel button. When this button is clicked, the operation of creating an object will be cancelled and the
	 * dialog closed.
	 */
	protected JButton cancelButton;
	
	/**
	 * Constructor of the new common dialog.
	 * 
	 * @param parentFrame the frame that will launch the new common dialog.
	 * @param modal true if the new common dialog will be modal.
	 */
	protected NewCommonDialog(JFrame parentFrame, boolean modal) throws HeadlessException {
		super(parentFrame, modal);
	}
	
	/**
	 * Constructor of the new common dialog.
	 * 
	 * @param parentDialog the dialog that will launch the new common dialog.
	 * @param modal true if the new common dialog will be modal.
	 */
	protected NewCommonDialog(JDialog parentDialog, boolean modal) {
		super(parentDialog, modal);
	}

	/**
	 * Create the new common dialog.
	 * 
	 * @param title the title of the new common dialog.
	 */
	public void createDialog(String title) {
		super.createDialog();
		// The grid layout sizes its cells from preferred sizes at pack time, so a fixed size keeps
		// that layout.
		setResizable(false);
		setTitle(title);
		// okButton is only assigned while the content pane is built, so this must run after
		// super.createDialog(); before that the field is still null. Because the button starts
		// disabled, pressing Enter does nothing until a name is typed.
		getRootPane().setDefaultButton(okButton); 
	}
	
	/**
	 * Initialise the GUI components of the new common dialog.
	 */
	@Override
	protected void initComponents() {
		// The content pane must be set before pack() so that pack() measures the real components.
		setContentPane(getJContentPane());
		pack();
	}
	
	/**
	 * Gets the content panel of the new common dialog.
	 * 
	 * @return the content panel of the new common dialog.
	 */
	private JPanel getJContentPane() {
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());
		// Grid layout: the name is in row 0, the description fills rows 1 to 5, and the buttons
		// are in row 6. The label and field constraint methods must be kept in step with each
		// other.
		contentPane.add(getNameLabel(), getNameLabelConstraints());
		contentPane.add(getNameTextField(), getNameTextFieldConstraints());
		contentPane.add(getDescriptionLabel(), getDescriptionLabelConstraints());
		contentPane.add(getScrollDescription(), getScrollDescriptionConstraints());
		contentPane.add(getButtonsPanel(), getButtonsPaneConstraints());
		return contentPane;
	}
	
	/**
	 * Creates and gets the name label of the new common dialog.
	 * 
	 * @return the name label.
	 */
	private JLabel getNameLabel() {
		JLabel nameLabel = new JLabel(formatNameLabel());
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}
	
	/**
	 * Creates and gets the constraints of the name label of the new common dialog.
	 * 
	 * @return the constraints of the name label.
	 */
	private GridBagConstraints getNameLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		// The larger top inset only on this cell adds space above the whole first row.
		gridBagConstraints.insets = new Insets(10, 0, 5, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}
	
	/**
	 * Creates and gets the name field of the new common dialog.
	 * 
	 * @return the name field.
	 */
	private JTextField getNameTextField() {
		nameTextField = new JTextField();
		nameTextField.setFont(getPlainFont());
		// The name document is an EntryText built with 45 and the description document one built
		// with 255. Any limit on entry length lives there, not in this dialog.
		nameTextField.setDocument(new EntryText(45));
		nameTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		// A width of 200 matches the description scroll pane, so both input columns line up.
		nameTextField.setPreferredSize(new Dimension(200, 21));
		// The OK state is only updated on key release. Text set in code (setText, reset) does not
		// re-enable the button by itself.
		nameTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
				onNameReleased(keyEvent);
			}
		});
		return nameTextField;
	}
	
	/**
	 * Creates and gets the constraints of the name field of the new common dialog.
	 * 
	 * @return the constraints of the name field.
	 */
	private GridBagConstraints getNameTextFieldConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}
	
	/**
	 * When the name field has no content, the OK button has to be disabled to avoid the user creating objects without
	 * a name. This method checks if the name has any content; when no content is found, the OK button is disabled; 
	 * conversely, the OK button is enabled.
	 * 
	 * @param keyEvent the key released event.
	 */
	private void onNameReleased(KeyEvent keyEvent) {
		JTextField nameField = (JTextField)keyEvent.getSource();
		// Text made only of spaces counts as empty, so a blank-looking name never enables OK.
		if (nameField.getText().trim().equals("")) {
			okButton.setEnabled(false);
		}
		else {
			okButton.setEnabled(true);
		}
	}
	
	/**
	 * Creates and gets the description label of the new common dialog.
	 * 
	 * @return the description label.
	 */
	private JLabel getDescriptionLabel() {
		JLabel descriptionLabel = new JLabel(formatDescriptionLabel());
		descriptionLabel.setFont(getBoldFont());
		return descriptionLabel;
	}
	
	/**
	 * Creates and gets the constraints of the description label of the new common dialog.
	 * 
	 * @return the constraints of the description label.
	 */
	private GridBagConstraints getDescriptionLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The label starts at row 3 and spans three rows, while the scroll pane spans rows 1 to 5.
		// The label therefore sits roughly beside the middle of the text area, not at its top.
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}
	
	/**
	 * Creates and gets the description scroll pane of the new common dialog.
	 * 
	 * @return the description scroll pane.
	 */
	private JScrollPane getScrollDescription() {
		JScrollPane scrollDescription = new JScrollPane();
		// The preferred size of 200 by 100 decides the visible area. The 5 rows and 60 columns set
		// on the text area only affect its own preferred size inside the viewport.
		scrollDescription.setPreferredSize(new Dimension(200, 100));
		scrollDescription.setViewportView(getDescriptionTextField());
		return scrollDescription;
	}
	
	/**
	 * Creates and gets the constraints of the description scroll pane of the new common dialog.
	 * 
	 * @return the constraints of the description scroll pane.
	 */
	private GridBagConstraints getScrollDescriptionConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}
	
	/**
	 * Creates and gets the description field of the new common dialog.
	 * 
	 * @return the description field.
	 */
	private JTextArea getDescriptionTextField() {
		descriptionTextArea = new JTextArea(new EntryText(255));
		descriptionTextArea.setFont(getPlainFont());
		// Word wrapping keeps long descriptions within the fixed width, with no horizontal
		// scrolling.
		descriptionTextArea.setLineWrap(true);
		descriptionTextArea.setWrapStyleWord(true);
		descriptionTextArea.setRows(5);
		descriptionTextArea.setColumns(60);
		descriptionTextArea.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		descriptionTextArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
				onDescriptionReleased(keyEvent);
			}
		});
		return descriptionTextArea;
	}
	
	/**
	 * Event to be handled when the description field is released.
	 * 
	 * @param keyEvent the key released event.
	 */
	protected void onDescriptionReleased(KeyEvent keyEvent) {
		// This method is empty on purpose and can be overridden to provide extra functionality.
	}
	
	/**
	 * Creates and gets the buttons panel of the new common dialog.
	 * 
	 * @return the buttons panel.
	 */
	private JPanel getButtonsPanel() {
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(getOKButton());
		buttonsPanel.add(getCancelButton());
		return buttonsPanel;
	}
	
	/**
	 * Creates and gets the constraints of the buttons panel of the new common dialog.
	 * 
	 * @return the constraints of the buttons panel.
	 */
	private GridBagConstraints getButtonsPaneConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		// Row 6 is below the five description rows. Column 1 with the EAST anchor aligns the
		// buttons to the right under the text area.
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 10, 0);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		return gridBagConstraints;
	}
	
	/**
	 * Creates and gets the OK button of the new common dialog.
	 * 
	 * @return OK button.
	 */
	private JButton getOKButton() {
		okButton = new JButton(formatOkButtonLabel());
		okButton.setFont(getBoldFont());
		okButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		// OK starts disabled. Only onNameReleased or a subclass can enable it, so an object can't
		// be created with an empty name.
		okButton.setEnabled(false);
		okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		ActionListener listener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				okActionPerformed(actionEvent);
			}
		};
		// Only the OK action is wrapped by CursorService.createListener. The cancel listener below
		// is added directly.
		okButton.addActionListener(CursorService.createListener(this, listener));		
		return okButton;
	}
	
	/**
	 * Event to be handled when the OK button is released.
	 * 
	 * @param actionEvent the action event that contains information if the OK button was clicked.
	 */
	protected void okActionPerformed(ActionEvent actionEvent) {
		// This method is empty on purpose and can be overridden to provide extra functionality.
	}
	
	/**
	 * Creates and gets the cancel button of the new common dialog.
	 * 
	 * @return the cancel button.
	 */
	private JButton getCancelButton() {
		cancelButton = new JButton(formatCancelButtonLabel());
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				cancelActionPerformed(actionEvent);
			}
		});
		return cancelButton;
	}
	
	/**
	 * Event to be handled when the cancel button is released.
	 * 
	 * @param actionEvent the action event that contains information if the cancel button was clicked.
	 */
	protected void cancelActionPerformed(ActionEvent actionEvent) {
		// Listeners are notified before the dialog is disposed. Subclasses that override this
		// method and don't call it send no "cancel" notification.
		propertyChange("cancel", formatCancelMessage());
		dispose();
	}
	
	/**
	 * Gets the name field.
	 * 
	 * @return the name field.
	 */
	protected JTextField getNameField() {
		return nameTextField;
	}
	
	/**
	 * Gets the description field.
	 * 
	 * @return description field.
	 */
	protected JTextArea getDescriptionField() {
		return descriptionTextArea;
	}
	
	/**
	 * Gets the OK button.
	 * 
	 * @return the OK button.
	 */
	protected JButton getTheOKbutton() {
		return okButton;
	}
	
	/**
	 * Gets the cancel button
	 * 
	 * @return the cancel button.
	 */
	protected JButton getTheCancelButton() {
		return cancelButton;
	}
	
	/**
	 * Reset the new common dialog; an information message is shown, the name field is cleared as well as the
	 * description field and the OK button is disabled.
	 */
	protected void reset() {
		// The message dialog is modal. The fields are cleared only after the user dismisses it,
		// and the dialog itself stays open for another entry.
		JOptionPane.showMessageDialog(this, formatResetMessage(), getTitle(), JOptionPane.INFORMATION_MESSAGE);
		nameTextField.setText("");
		descriptionTextArea.setText("");
		// Clearing the text does not fire a key event, so OK is disabled here to match the empty
		// name.
		okButton.setEnabled(false);
		// Focus returns to the name field so the next object can be typed straight away.
		nameTextField.requestFocusInWindow();
	}
	
	/**
	 * Format the name label of the new common dialog.
	 * 
	 * @return the name label formatted.
	 */
	private String formatNameLabel() {
		return formatString("GLD0004X");
	}
	
	/**
	 * Format the description label of the new common dialog.
	 * 
	 * @return the description label formatted.
	 */
	private String formatDescriptionLabel() {
		return formatString("GLD0009X");
	}
	
	/**
	 * Format the OK button label of the new common dialog.
	 * 
	 * @return the OK button label formatted.
	 */
	private String formatOkButtonLabel() {
		return formatString("GLC0008X");
	}
	
	/**
	 * Format the cancel button label of the new common dialog.
	 * 
	 * @return cancel button label formatted.
	 */
	private String formatCancelButtonLabel() {
		return formatString("GLC0009X");
	}
	
	/**
	 * Format the cancel message of the new common dialog.
	 * 
	 * @return cancel message formatted.
	 */
	private String formatCancelMessage() {
		return formatString("GMD0032W");
	}
	
	/**
	 * Format the reset message of the new common dialog.
	 * 
	 * @return reset message formatted.
	 */
	private String formatResetMessage() {
		return formatString("GMM0017I");
	}
	
}
