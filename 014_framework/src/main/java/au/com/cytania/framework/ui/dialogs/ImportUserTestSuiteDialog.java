/*
 * Shows a dialog where the user confirms or edits the name and description of a test suite being
 * imported and chooses whether to bring its data and filters along. The fields start from the
 * passed ExecutionTestSuiteBean, and initComponents assembles the panels top to bottom. The state
 * of the widgets is held in fields that the public getters read back after the dialog closes. Key
 * and item listeners keep two rules while the dialog is open: OK is enabled only while the name
 * has non-blank text, and filters can be chosen only when data is chosen.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;


public class ImportUserTestSuiteDialog extends CommonDialog {
	
	private static final long serialVersionUID = 5030246561781097213L;
	
	/**
	 * Only the name and description are read from this bean to prefill the fields. The dialog
	 * never writes back to it, because the choices are exposed through the getters instead.
	 */
	private ExecutionTestSuiteBean executionTestSuiteBean;
	
	private JTextField nameTextField;
	private JTextArea descriptionTextArea;
	private JCheckBox importWithDataCheckBox;
	private JCheckBox importWithFiltersCheckBox;
	
	private JButton okButton;

	//
	//	S T A N D A R D   C O N S T R U C T O R
	//
	
	public ImportUserTestSuiteDialog(JFrame frame, boolean modal, ExecutionTestSuiteBean executionTestSuiteBean) {
		super(frame, modal);
		this.executionTestSuiteBean = executionTestSuiteBean;
	}
	
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		String labelId = "GLE0025X";
		setTitle(formatString(labelId));
		pack();
	}
	
	/**
	 * The panel order matters beyond layout. getButtonsPane must run after getNameTextPane,
	 * because getOKButton reads nameTextField to set its starting state.
	 */
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		jContentPane.add(getNameTextPane());
		jContentPane.add(getDescriptionTextPane());
		jContentPane.add(getWithDataPane());
		jContentPane.add(getWithFiltersPane());
		jContentPane.add(getButtonsPane());
		
		return jContentPane;
	}
	
	private JPanel getNameTextPane() {
		JPanel newPanel = new JPanel();
		newPanel.setBorder(BorderFactory.createEmptyBorder(20, 1, 5, 1));
		// A left-aligned flow with a 30-pixel horizontal gap puts the bold label and the 200-pixel
		// field side by side on one row.
		newPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 0));
		newPanel.add(getNameLabel());
		newPanel.add(getNameTextField());
		return newPanel;
	}

	private JLabel getNameLabel() {
		String labelId = "GLD0004X";
		JLabel newLabel = new JLabel(formatString(labelId));
		newLabel.setFont(getBoldFont());
		
		return newLabel;
	}

	private JTextField getNameTextField() {
		nameTextField = new JTextField();
		nameTextField.setFont(getPlainFont());
		nameTextField.setDocument(new EntryText(45)); // Name field is capped at 45 characters!
		// Prefilling from the bean lets the user accept the existing suite name unchanged and
		// press OK straight away.
		nameTextField.setText(executionTestSuiteBean.getName());
		nameTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		nameTextField.setPreferredSize(new Dimension(200, 21));
		// Only key releases are watched. Each one re-checks the whole current text, so typing,
		// deleting and overtyping all update the OK button the same way.
		nameTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent event) {
				onNameReleased(event);
			}
		});
		return nameTextField;
	}

	private void onNameReleased(KeyEvent event) {
		JTextField textField = (JTextField) event.getSource();
		// The trim treats whitespace-only input as empty. For example, "  " disables OK, while " A
		// " enables it.
		if(textField.getText().trim().equals(""))
			okButton.setEnabled(false);
		else
			okButton.setEnabled(true);
	}

	private JPanel getDescriptionTextPane() {
		JPanel newPanel = new JPanel();
		newPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		// The 12-pixel gap here is narrower than the name row's 30 pixels, so the description
		// label sits closer to its scroll pane.
		newPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
		newPanel.add(getDescriptionLabel());
		newPanel.add(getScrollDescription());
		return newPanel;
	}

	private JLabel getDescriptionLabel() {
		String labelId = "GLD0009X";
		JLabel newLabel = new JLabel(formatString(labelId));
		newLabel.setFont(getBoldFont());
		return newLabel;
	}
	
	private JScrollPane getScrollDescription() {
		JScrollPane newScrollPane = new JScrollPane();
		newScrollPane.setPreferredSize(new Dimension(200, 100));
		// The text area goes inside the scroll pane, so line-wrapped text longer than the 200x100
		// viewport scrolls vertically.
		newScrollPane.setViewportView(getDescriptionTextField());
		
		return newScrollPane;
	}
	
	private JTextArea getDescriptionTextField() {
		// Description field is capped at 255 characters.
		descriptionTextArea = new JTextArea(new EntryText(255));
		descriptionTextArea.setFont(getPlainFont());
		descriptionTextArea.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		descriptionTextArea.setText(executionTestSuiteBean.getDescription());
		descriptionTextArea.setLineWrap(true);
		descriptionTextArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent event) {
				onDescriptionReleased(event);
			}
		});
		return descriptionTextArea;
	}

	/**
	 * This handler has an empty body here. It is protected, so a subclass can react to description
	 * keystrokes by overriding it.
	 */
	protected void onDescriptionReleased(KeyEvent event) {
	}
	
	private JPanel getWithDataPane() {
		JPanel newPanel = new JPanel();
		newPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 1));
		newPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
		newPanel.add(getImportWithDataCheckBox());
		return newPanel;
	}

	private JCheckBox getImportWithDataCheckBox() {
		String labelId = "GLE0026X";
		importWithDataCheckBox = new JCheckBox(formatString(labelId));
		importWithDataCheckBox.setFont(getBoldFont());
		//If Import with data is left unselected, then Import with filters must also be left unselected.
		importWithDataCheckBox.setSelected(false);
		// The listener reaches importWithFiltersCheckBox, which is created later in
		// getWithFiltersPane. This works because no item event can fire until the whole content
		// pane has been built.
		importWithDataCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				importWithDataCheckBox = (JCheckBox) event.getSource();
				if(importWithDataCheckBox.isSelected()) {
					importWithFiltersCheckBox.setEnabled(true);
				}
				else {
					// The filter box is cleared before it is disabled, so isImportWithFilters can
					// never report true while data is unselected.
					importWithFiltersCheckBox.setSelected(false);
					importWithFiltersCheckBox.setEnabled(false);
				}
			}
		});
		return importWithDataCheckBox;
	}

	private JPanel getWithFiltersPane() {
		JPanel newPanel = new JPanel();
		newPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 1));
		newPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
		newPanel.add(getImportWithFiltersCheckBox());
		return newPanel;
	}

	private JCheckBox getImportWithFiltersCheckBox() {
		String labelId = "GLE0027X";
		importWithFiltersCheckBox = new JCheckBox(formatString(labelId));
		importWithFiltersCheckBox.setFont(getBoldFont());
		importWithFiltersCheckBox.setSelected(false);
		// The default selection of the 'import with data' checkbox is false:
		importWithFiltersCheckBox.setEnabled(false);
		importWithFiltersCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				// The event source is this same check box, so the field keeps referring to the box
				// already stored.
				importWithFiltersCheckBox = (JCheckBox) event.getSource();
			}
		});
		return importWithFiltersCheckBox;
	}

	private JPanel getButtonsPane() {
		JPanel newPanel = new JPanel();
		newPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		newPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 24, 0));
		newPanel.add(getOKButton());
		newPanel.add(getCancelButton());
		return newPanel;
	}
	
	private JButton getOKButton() {
		String labelId = "GLC0008X";
		okButton = new JButton(formatString(labelId));
		okButton.setFont(getBoldFont());
		okButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		// The starting state uses the prefilled name without trimming. For example, a bean name of
		// "Smoke" enables OK, and an empty name leaves it disabled until the user types.
		okButton.setEnabled(!nameTextField.getText().equals(""));
		okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// OK and Cancel behave the same: both dispose the dialog, and the same aspect advice
				// then sees the action event.
				dispose();
			};
		});
		
		return okButton;
	}
	
	private JButton getCancelButton() {
		String labelId = "GLC0009X";
		JButton cancelButton = new JButton(formatString(labelId));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		// Cancel does exactly what OK does, so a caller cannot tell from this dialog alone which
		// button closed it.
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				dispose();
			}
		});
		
		return cancelButton;
	}
	
	//
	//	T E S T   S U I T E   I N F O R M A T I O N   P R O V I D E R   M E T H O D S 
	//
	
	public String getSuiteName() {
		// Each getter reads live widget state rather than a saved copy, so it returns whatever the
		// user last left in the field. These getters need initComponents to have run first, since
		// the widget fields are only created there.
		return nameTextField.getText();
	}
	
	public String getSuiteDescription() {
		return descriptionTextArea.getText();
	}
	
	public boolean isImportWithData() {
		// Callers may see data selected with filters either selected or not. Filters selected with
		// data unselected cannot occur, because of the data box's listener.
		return importWithDataCheckBox.isSelected();
	}
	
	public boolean isImportWithFilters() {
		return importWithFiltersCheckBox.isSelected();
	}

	// Each label text is looked up by its message id in the messages aspect's factory and then formatted.

	private final String formatTitle(String text) {
		// Each of these private wrappers passes its text straight to formatString and adds no
		// formatting of its own. The dialog's own labels call formatString directly.
		return formatString(text);
	}
	

	private final String formatNameLabel(String text) {
		return formatString(text);
	}
	
	
	private final String formatDescriptionLabel(String text) {
		return formatString(text);
	}
	
	
	private final String formatWithDataLabel(String text) {
		return formatString(text);
	}
	

	private final String formatWithFiltersLabel(String text) {
		return formatString(text);
	}
	
	
	private final String formatOkButtonLabel(String text) {
		return formatString(text);
	}
	

	private final String formatCancelButtonLabel(String text) {
		return formatString(text);
	}
	
}
