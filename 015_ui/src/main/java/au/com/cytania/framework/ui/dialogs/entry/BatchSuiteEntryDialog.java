/*
 * Builds a resizable Swing dialog for entering a batch suite run: a single-selection tree of
 * suites and filters on the left, a form in the centre, a row of buttons under the form and a
 * status line along the bottom. The tree model and renderer must be supplied through their setters
 * before defineDialog runs, because the tree picks them up when the content pane is built. The
 * select button is enabled only when an execution suite bean is present and both the run name and
 * the description are non-blank. Listeners on the name and description fields repeat this check as
 * the user edits. Cancel clears the beans and the form and disposes the dialog, and public getters
 * and setters expose each form value to the caller.
 */
package au.com.cytania.framework.ui.dialogs.entry;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.models.tree.SuitesAndFiltersTreeModel;
import au.com.cytania.framework.ui.renderers.tree.SuitesAndFiltersTreeRenderer;
import au.com.cytania.framework.ui.text.EntryText;
import au.com.cytania.framework.ui.text.NumericEntryText;
import au.com.cytania.framework.ui.text.RowsToRunText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeSelectionModel;

/**
 * A dialog whose form state lives in the component fields below, so most public accessors read or
 * write a widget directly and must only be called after defineDialog has built the components.
 */
@SuppressWarnings({ "serial" })
public class BatchSuiteEntryDialog extends CommonDialog implements
		FrameworkDialog {

	private static final long serialVersionUID = 4562065524501377673L;

	// Function code that isModifySuite compares against to tell a modify request from any other.
	private final static String MODIFY = "M";

	// Set by the constructors: "NI" from the two-argument form, otherwise whatever the caller
	// passes. It is read only by isModifySuite.
	private String function;

	// While this is null, enableSelectButton keeps the select button disabled whatever the form
	// holds, and reset sets it back to null.
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private FilterSuiteBean filterSuiteBean;

	// Both are handed straight to the JTree in initSuitesTree, so they must be set before
	// defineDialog; setting them later does not update a tree that has already been built.
	private SuitesAndFiltersTreeModel suitesAndFiltersTreeModel;
	private SuitesAndFiltersTreeRenderer suitesAndFiltersTreeRenderer;

	private JComboBox<String> runNamesComboBox;
	private JTextArea runDescriptionTextArea;
	private JTextField maximumRowsToExecuteTextField;
	private JTextField specifyRowsToRunTextField;
	private JCheckBox stopOnFailureCheckBox;

	private JButton selectButton;

	private JLabel statusLabel;

	// Uses the default function code, so isModifySuite returns false for dialogs made this way.
	public BatchSuiteEntryDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		this.function = "NI";
	}

	public BatchSuiteEntryDialog(JDialog parent, boolean modal, String function) {
		super(parent, modal);
		this.function = function;
	}

	// Returns a fixed 650 by 400 regardless of any value stored by setMinimumSize, since this
	// override ignores it.
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(650, 400);
	}

	// Builds and places the window. pack sizes it to the preferred size of the content, and that
	// packed size is then stored as the minimum, so the user can enlarge the dialog but cannot
	// shrink it below its laid-out size.
	public void defineDialog() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Title key, resolved through the inherited formatString.
		String s = "GLM0010X";
		setTitle(formatString(s));
		setResizable(true);
		setContentPane(initContentPane());
		pack();
		setMinimumSize(getSize());
		setLocationRelativeTo(getParent());
	}

	// Tree scroll pane goes WEST, the form and buttons go CENTER, and the status line goes SOUTH.
	// The order matters, because initEntryPane creates selectButton, which the listeners of fields
	// built earlier call through enableSelectButton.
	private JPanel initContentPane() {
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(initSuitesScrollPane(), BorderLayout.WEST);
		contentPane.add(initEntryPane(), BorderLayout.CENTER);
		contentPane.add(initStatusPane(), BorderLayout.SOUTH);
		return contentPane;
	}

	private JScrollPane initSuitesScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(initSuitesTree());
		return scrollPane;
	}

	// Single-selection mode lets the user highlight only one suite or filter node at a time.
	private JTree initSuitesTree() {
		JTree tree = new JTree();
		tree.setModel(suitesAndFiltersTreeModel);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(suitesAndFiltersTreeRenderer);
		return tree;
	}

	private JPanel initEntryPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(initSuiteOptionsPane(), BorderLayout.CENTER);
		panel.add(initButtonsPane(), BorderLayout.PAGE_END);
		return panel;
	}

	// GridBag form with labels in column 0 and inputs in column 1 on rows 0 to 4. The name combo
	// and the description area span two columns, and the stop-on-failure check box sits alone on
	// row 4.
	private JPanel initSuiteOptionsPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		String s = "GLE0033X";
		panel.setBorder(BorderFactory.createTitledBorder(formatString(s)));
		panel.add(initRunNameLabel(), initRunNameLabelConstraints());
		panel.add(initRunNameComboBox(), initRunNameComboBoxConstraints());
		panel.add(initRunDescriptionLabel(),
				initRunDescriptionLabelConstraints());
		panel.add(initRunDescriptionScrollArea(),
				initRunDescriptionScrollAreaConstraints());
		panel.add(initMaximumRowsToExecuteLabel(),
				initMaximumRowsToExecuteLabelConstraints());
		panel.add(initMaximumRowsToExecuteTextField(),
				initMaximumRowsToExecuteTextFieldConstraints());
		panel.add(initSpecifyRowsToRunLabel(),
				initSpecifyRowsToRunLabelConstraints());
		panel.add(initSpecifyRowsToRunTextField(),
				initSpecifyRowsToRunTextFieldConstraints());
		panel.add(initStopSuiteOnFailureCheckBox(),
				initStopSuiteOnFailureCheckBoxConstraints());
		return panel;
	}

	private JLabel initRunNameLabel() {
		String s = "GLM0032X";
		JLabel nameLabel = new JLabel(formatString(s));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints initRunNameLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	// Editable combo whose text can be either typed or picked from the list. Its editor document
	// is replaced with an EntryText built with 45, and the cast assumes the editor component is a
	// JTextField.
	private JComboBox<String> initRunNameComboBox() {
		runNamesComboBox = new JComboBox<String>();
		((JTextField) runNamesComboBox.getEditor().getEditorComponent())
				.setDocument(new EntryText(45));
		runNamesComboBox.setFont(getPlainFont());
		runNamesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		runNamesComboBox.setPreferredSize(new Dimension(205, 21));
		runNamesComboBox.setEditable(true);
		// Re-evaluates the select button on each key press in the combo's editor, reading the raw
		// editor text through the JTextField overload of checkSelected.
		runNamesComboBox.getEditor().getEditorComponent()
				.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent evt) {
						JTextField source = (JTextField) evt.getSource();
						checkSelected(source, runDescriptionTextArea);
					}
				});
		// Re-evaluates the select button whenever the combo's selection changes, for example when
		// an item is picked or the list is cleared by reset.
		runNamesComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				@SuppressWarnings("unchecked")
				JComboBox<String> source = (JComboBox<String>) evt.getSource();
				checkSelected(source, runDescriptionTextArea);
			}
		});
		return runNamesComboBox;
	}

	private GridBagConstraints initRunNameComboBoxConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	private JLabel initRunDescriptionLabel() {
		String s = "GLM0043X";
		JLabel testDescriptionLabel = new JLabel(formatString(s));
		testDescriptionLabel.setFont(getBoldFont());
		return testDescriptionLabel;
	}

	private GridBagConstraints initRunDescriptionLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	private JScrollPane initRunDescriptionScrollArea() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(initRunDescriptionArea());
		return scrollPane;
	}

	private JTextArea initRunDescriptionArea() {
		// The description uses an EntryText document built with 255 and wraps at word boundaries
		// within a 5 by 18 text area.
		runDescriptionTextArea = new JTextArea(new EntryText(255));
		runDescriptionTextArea.setFont(getPlainFont());
		runDescriptionTextArea.setLineWrap(true);
		runDescriptionTextArea.setWrapStyleWord(true);
		runDescriptionTextArea.setRows(5);
		runDescriptionTextArea.setColumns(18);
		runDescriptionTextArea.setMinimumSize(new Dimension(160, 100));
		runDescriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
		// Each typed character in the description re-runs the check against the combo, using the
		// combo overload so the name comes from the selection or the editor.
		runDescriptionTextArea.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				JTextArea source = (JTextArea) evt.getSource();
				checkSelected(runNamesComboBox, source);
			}
		});
		return runDescriptionTextArea;
	}

	// Overload for the editor text field: trims both the name and the description before testing
	// them, so input made only of spaces counts as empty.
	private void checkSelected(JTextField runNameTextField,
			JTextArea runDescriptionTextArea) {
		String name = runNameTextField.getText().trim();
		String description = runDescriptionTextArea.getText().trim();
		enableSelectButton(name, description);
	}

	// Overload for the combo: takes the selected list item when one is selected, otherwise the
	// editor's current item. For example, with an empty list and "Nightly" typed, the selected
	// index is -1 and the name comes from the editor as "Nightly". Only the description is trimmed
	// here.
	private void checkSelected(JComboBox<String> comboBox,
			JTextArea textArea) {
		String name = comboBox.getSelectedIndex() > -1 ? (String) comboBox
				.getSelectedItem() : (String) comboBox.getEditor().getItem();
		String description = textArea.getText().trim();
		enableSelectButton(name, description);
	}

	// Enabled only when an execution suite bean is set and neither string is empty. For example,
	// with a bean present, name "Run1" and description "" the button is disabled, and with no bean
	// it stays disabled even when both fields are filled.
	private void enableSelectButton(String name, String description) {
		selectButton
				.setEnabled(executionTestSuiteBean == null ? false : name
						.equals("") == false && description.equals("") == false);
	}

	private GridBagConstraints initRunDescriptionScrollAreaConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	private JLabel initMaximumRowsToExecuteLabel() {
		String s = "GLM0062X";
		JLabel maximumRowsToExecuteLabel = new JLabel(formatString(s));
		maximumRowsToExecuteLabel.setFont(getBoldFont());
		return maximumRowsToExecuteLabel;
	}

	private GridBagConstraints initMaximumRowsToExecuteLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	// The field is given a NumericEntryText(6) document. Replacing the document discards any text
	// passed to the constructor, so the preference value is written again with setText once the
	// new document is in place.
	private JTextField initMaximumRowsToExecuteTextField() {
		maximumRowsToExecuteTextField = new JTextField(userPreferences
				.getRowsToProcess());
		maximumRowsToExecuteTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		maximumRowsToExecuteTextField.setDocument(new NumericEntryText(6));
		maximumRowsToExecuteTextField.setFont(getPlainFont());
		maximumRowsToExecuteTextField.setHorizontalAlignment(JTextField.RIGHT);
		maximumRowsToExecuteTextField.setText(String
				.valueOf(userPreferences.getRowsToProcess()));
		// Tooltip key, resolved through formatString like the label texts.
		String s = "GLE0019X";
		maximumRowsToExecuteTextField.setToolTipText(formatString(s));
		maximumRowsToExecuteTextField.setPreferredSize(new Dimension(80, 18));
		return maximumRowsToExecuteTextField;
	}

	private GridBagConstraints initMaximumRowsToExecuteTextFieldConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	private JLabel initSpecifyRowsToRunLabel() {
		String s = "GLM0077X";
		JLabel label = new JLabel(formatString(s));
		label.setFont(getBoldFont());
		return label;
	}

	private GridBagConstraints initSpecifyRowsToRunLabelConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	// Holds free-form rows-to-run input under a RowsToRunText document and starts empty, which is
	// the same state reset restores.
	private JTextField initSpecifyRowsToRunTextField() {
		specifyRowsToRunTextField = new JTextField();
		specifyRowsToRunTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		specifyRowsToRunTextField.setDocument(new RowsToRunText());
		specifyRowsToRunTextField.setFont(getPlainFont());
		specifyRowsToRunTextField.setHorizontalAlignment(JTextField.RIGHT);
		specifyRowsToRunTextField.setText("");
		String s = "GLE0028X";
		specifyRowsToRunTextField.setToolTipText(formatString(s));
		specifyRowsToRunTextField.setPreferredSize(new Dimension(80, 18));
		return specifyRowsToRunTextField;
	}

	private GridBagConstraints initSpecifyRowsToRunTextFieldConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}

	private JCheckBox initStopSuiteOnFailureCheckBox() {
		String s = "GLE0035X";
		stopOnFailureCheckBox = new JCheckBox(formatString(s));
		stopOnFailureCheckBox.setFont(getBoldFont());
		stopOnFailureCheckBox.setSelected(false);
		// LEADING places the label text before the box, so it lines up with the bold labels in
		// column 0.
		stopOnFailureCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
		return stopOnFailureCheckBox;
	}

	private GridBagConstraints initStopSuiteOnFailureCheckBoxConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		return gridBagConstraints;
	}

	// Right-aligned flow layout under the form, holding select first and then cancel.
	private JPanel initButtonsPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.add(createSelectButton());
		panel.add(createCancelButton());
		return panel;
	}

	// Starts disabled, and only enableSelectButton or setButtonSelected turns it on. This class
	// adds no action listener to it.
	private JButton createSelectButton() {
		String s = "GLM0047X";
		selectButton = new JButton(formatString(s));
		selectButton.setName("NM00007X");
		selectButton.setFont(getBoldFont());
		selectButton.setBorder(ApplicationConstants.RAISED_BORDER);
		selectButton.setEnabled(false);
		selectButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return selectButton;
	}

	// Cancel goes through reset, which clears all state and disposes the dialog rather than just
	// hiding it.
	private JButton createCancelButton() {
		String s = "GLC0009X";
		JButton button = new JButton(formatString(s));
		button.setName("NM00003X");
		button.setFont(getBoldFont());
		button.setBorder(ApplicationConstants.RAISED_BORDER);
		button.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				reset();
			}
		});
		return button;
	}

	private JPanel initStatusPane() {
		JPanel statusPanel = new JPanel();
		statusPanel.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		statusPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		statusPanel.add(initStatusLabel());
		return statusPanel;
	}

	// Starts with a single space rather than empty text, so the status row keeps the height of one
	// line of text before any message is shown.
	private JLabel initStatusLabel() {
		statusLabel = new JLabel();
		statusLabel.setText(" ");
		statusLabel.setFont(getPlainFont());
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		return statusLabel;
	}

	// Clears both beans first, so a later edit cannot enable select again until a new execution
	// bean is set. Maximum rows becomes "0" rather than the preference value used when the field
	// was built, and the dispose call closes the window.
	public void reset() {
		executionTestSuiteBean = null;
		filterSuiteBean = null;
		runNamesComboBox.removeAllItems();
		runDescriptionTextArea.setText("");
		maximumRowsToExecuteTextField.setText("0");
		specifyRowsToRunTextField.setText("");
		stopOnFailureCheckBox.setSelected(false);
		dispose();
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	public void setExecutionTestSuiteBean(
			ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}

	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}

	// Returns the combo's selected item as it stands, without the editor fallback or trimming used
	// by checkSelected. It can be null when nothing has been selected or entered.
	public String getRunName() {
		return (String) runNamesComboBox.getSelectedItem();
	}

	public JComboBox<String> getRunNamesComboBox() {
		return runNamesComboBox;
	}

	// Returns the description trimmed, matching how checkSelected judges whether it is empty.
	public String getRunDescription() {
		return runDescriptionTextArea.getText().trim();
	}

	public void setRunDescription(String text) {
		runDescriptionTextArea.setText(text);
	}

	// Parses the field text as an int, so empty text (for example after the user clears the field)
	// throws NumberFormatException.
	public Integer getMaximumRowsToExecute() {
		return Integer.parseInt(maximumRowsToExecuteTextField.getText());
	}

	// Writes the decimal form of the value into the numeric field.
	public void setMaximumRowsToExecute(Integer maximumRowsToExecute) {
		maximumRowsToExecuteTextField.setText(String
				.valueOf(maximumRowsToExecute));
	}

	// Returns the raw, untrimmed rows-to-run text. An empty string means no rows were specified.
	public String getSpecifyRowsToRun() {
		return specifyRowsToRunTextField.getText();
	}

	public void setSpecifyRowsToRun(String rowsToRun) {
		specifyRowsToRunTextField.setText(rowsToRun);
	}

	public Boolean getStopOnFailure() {
		return stopOnFailureCheckBox.isSelected();
	}

	// Sets the check box state directly, so any previous choice the user made is replaced.
	public void setStopOnFailure(Boolean stopOnFailure) {
		stopOnFailureCheckBox.setSelected(stopOnFailure);
	}

	// Enables select directly, without the bean, name and description checks that
	// enableSelectButton applies.
	public void setButtonSelected() {
		selectButton.setEnabled(true);
	}

	// True only when the dialog was built with the three-argument constructor and the function
	// "M".
	public boolean isModifySuite() {
		return function.equals(MODIFY);
	}

	// Asks the window focus system to give focus to the run name combo. The request takes effect
	// only when the window can accept focus.
	public void setNameFocus() {
		runNamesComboBox.requestFocusInWindow();
	}

	public void setSuitesAndFiltersTreeModel(
			SuitesAndFiltersTreeModel suitesAndFiltersTreeModel) {
		this.suitesAndFiltersTreeModel = suitesAndFiltersTreeModel;
	}

	public void setSuitesAndFiltersTreeRenderer(
			SuitesAndFiltersTreeRenderer suitesAndFiltersTreeRenderer) {
		this.suitesAndFiltersTreeRenderer = suitesAndFiltersTreeRenderer;
	}
}
