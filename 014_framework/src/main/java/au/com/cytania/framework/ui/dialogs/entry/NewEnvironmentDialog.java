/*
 * Builds a Swing form for entering a new environment's name, description and type, with OK and
 * Cancel buttons below. initComponents overrides a CommonDialog hook and installs the panel from
 * createJContentPane, which pairs each component factory with a matching GridBagConstraints
 * factory. The name field, description area, combo box and OK button are kept in fields that the
 * public getters return, so each getter yields null until the content pane has been built. No
 * listeners are attached here. The OK button starts disabled and the combo box starts with no
 * items.
 */
package au.com.cytania.framework.ui.dialogs.entry;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;


/**
 * This class is responsible for creating a dialog the user uses to create a new
 * Environment.
 * 
 */
public class NewEnvironmentDialog extends CommonDialog {

	/**
	 * Serialisation UID
	 */
	private static final long serialVersionUID = 8214926641024057392L;

	/**
	 * Text field to type the environment name into.
	 */
	private JTextField nameTextField;

	/**
	 * Text area to enter an environment description in.
	 */
	private JTextArea descriptionTextArea;

	/**
	 * Combo box to choose the type of environment.
	 */
	private JComboBox<String> toolTypesComboBox;

	/**
	 * OK button.
	 */
	private JButton okButton;

	/**
	 * Constructor for NewEnvironmentDialog.
	 * 
	 * @param parent
	 * @param modal
	 */
	public NewEnvironmentDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	@Override
	protected void initComponents() {

		// The content pane must be set before pack(), because pack() sizes the window from the
		// preferred sizes of the components already installed.
		setContentPane(createJContentPane());
		setTitle(formatString("GLU0020X"));
		pack();

	}


	private JPanel createJContentPane() {

		JPanel contentPane = new JPanel();

		contentPane.setLayout(new GridBagLayout());

		// Grid layout: the name sits in row 0, the scroll pane spans rows 1 to 5, its label spans
		// rows 3 to 5, the type sits in row 6 and the buttons in row 7. Column 0 holds labels and
		// columns 1 and 2 hold inputs.
		contentPane.add(createNameLabel(), createNameLabelConstraints());
		JTextField nameFieldWithListener = createNameTextField();
		contentPane.add(nameFieldWithListener, createNameTextFieldConstraints());

		contentPane.add(createDescriptionLabel(),
				createDescriptionLabelConstraints());
		contentPane.add(createScrollDescription(),
				createScrollDescriptionConstraints());

		contentPane.add(createToolTypeLabel(), createToolTypeLabelConstraints());
		// The handler's around advice builds the combo box
		contentPane.add(createToolTypesComboBox(),
				createToolTypesComboBoxConstraints());

		contentPane.add(createButtonsPanel(), createButtonsPaneConstraints());

		return contentPane;

	}

	private JLabel createNameLabel() {
		JLabel nameLabel = new JLabel(
				formatString("GLD0004X"));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints createNameLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		// The top inset of 10 here, against 5 for the field beside it, gives the first row extra
		// space above the label.
		gridBagConstraints.insets = new Insets(10, 0, 5, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;

	}

	private JTextField createNameTextField() {
		nameTextField = new JTextField();
		nameTextField.setFont(getPlainFont());
		// Swaps the default document for an EntryText built with 45. The description area uses the
		// same class with 255.
		nameTextField.setDocument(new EntryText(45));
		nameTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		// The width of 200 matches the combo box and the description scroll pane, so the input
		// column lines up.
		nameTextField.setPreferredSize(new Dimension(200, 21));
		return nameTextField;
	}

	private GridBagConstraints createNameTextFieldConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// A gridwidth of 2 lets the field span columns 1 and 2, like the other inputs.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;

	}

	private JLabel createDescriptionLabel() {
		JLabel descriptionNameLabel = new JLabel(
				formatString("GLD0009X"));
		descriptionNameLabel.setFont(getBoldFont());
		return descriptionNameLabel;
	}

	private GridBagConstraints createDescriptionLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		// With gridheight 3 over rows 3 to 5 and anchor WEST, the label is centred vertically in
		// the lower part of the scroll pane's five-row span, not at its top.
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}

	private JScrollPane createScrollDescription() {
		JScrollPane scrollDescription = new JScrollPane();
		// This preferred size, not the text area's 60 columns by 5 rows, sets how much space the
		// layout gives the description.
		scrollDescription.setPreferredSize(new Dimension(200, 100));
		
		scrollDescription
				.setViewportView(createDescriptionTextArea());

		return scrollDescription;

	}

	private GridBagConstraints createScrollDescriptionConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.insets = new Insets(5, 0, 5, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}

	private JTextArea createDescriptionTextArea() {
		// The text area is created around its EntryText document, so the document is in place
		// before any text can be typed.
		descriptionTextArea = new JTextArea(new EntryText(255));
		descriptionTextArea.setFont(getPlainFont());
		descriptionTextArea.setLineWrap(true);
		// With word wrapping on, lines break at word boundaries inside the 200-pixel viewport, so
		// only vertical scrolling is needed.
		descriptionTextArea.setWrapStyleWord(true);
		descriptionTextArea.setRows(5);
		descriptionTextArea.setColumns(60);
		descriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
		return descriptionTextArea;
	}

	private JLabel createToolTypeLabel() {
		// This caption is a fixed string, while the other captions come from formatString keys.
		JLabel toolTypeNameLabel = new JLabel("Type");
		toolTypeNameLabel.setFont(getBoldFont());
		return toolTypeNameLabel;
	}

	private GridBagConstraints createToolTypeLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 10, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}

	private JComboBox<String> createToolTypesComboBox() {
		toolTypesComboBox = new JComboBox<String>();
		toolTypesComboBox.setFont(getPlainFont());
		toolTypesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		toolTypesComboBox.setPreferredSize(new Dimension(200, 21));
		// Non-editable, so the user can only pick one of the listed items and cannot type a value.
		toolTypesComboBox.setEditable(false);
		return toolTypesComboBox;
	}

	private GridBagConstraints createToolTypesComboBoxConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 10, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		return gridBagConstraints;
	}

	private JPanel createButtonsPanel() {
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// Right-aligned flow keeps OK and Cancel together at the right edge of the panel.
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JButton okButtonWithListener = createOKButton();
		buttonsPanel.add(okButtonWithListener);

		JButton cancelButtonWithListener = createCancelButton();
		buttonsPanel.add(cancelButtonWithListener);

		return buttonsPanel;
	}

	private GridBagConstraints createButtonsPaneConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		// The panel takes only column 1 and is anchored EAST inside that cell, so it does not span
		// column 2 as the inputs above it do.
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 0, 10, 0);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		return gridBagConstraints;
	}

	private JButton createOKButton() {
		okButton = new JButton(
				formatString("GLC0008X"));

		// The component name set here is separate from the visible caption and does not change
		// with the formatString text.
		okButton.setName("NM00007X");
		okButton.setFont(getBoldFont());
		okButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		// The button starts disabled, and nothing in this class enables it. Code that enables it
		// must reach it through getOkButton.
		okButton.setEnabled(false);
		okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		return okButton;
	}

	/**
	 * Unlike OK, the Cancel button is not stored in a field and has no getter.
	 */
	private JButton createCancelButton() {
		JButton cancelButton = new JButton(
				formatString("GLC0009X"));

		cancelButton.setName("NM00003X");
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		return cancelButton;
	}

	/**
	 * Gets the nameTextField
	 * 
	 * @return
	 */
	public JTextField getNameTextField() {
		// Returns the instance built by createNameTextField, so callers read and change the live
		// field shown in the dialog.
		return nameTextField;
	}

	/**
	 * Gets the descriptionTextArea
	 * 
	 * @return
	 */
	public JTextArea getDescriptionTextArea() {
		return descriptionTextArea;
	}

	/**
	 * Gets the toolTypesComboBox
	 * 
	 * @return
	 */
	public JComboBox<String> getToolTypesComboBox() {
		// Returns the live combo box, so items added through it appear directly in the dialog.
		return toolTypesComboBox;
	}

	/**
	 * Gets the okButton
	 * 
	 * @return
	 */
	public JButton getOkButton() {
		return okButton;
	}

}
