/*
 * Builds a Swing dialog that collects the options for a run: a run name chosen or typed, a
 * description, a row limit, specific rows, a script-registration choice, an e-mail flag and a
 * filter picked from a table. initComponents stacks four titled sections from top to bottom, and
 * each is built by a chain of private factory methods that also store their input components in
 * fields. The two text documents and the table model must be injected through the setters before
 * the components are built. The load methods fill the combos afterwards, because they write into
 * components that exist only after building. Callers read the results back through getters, and
 * Cancel disposes the dialog.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.table.RunOptionsTableListener;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.RunOptionsTableModel;
import au.com.cytania.framework.ui.text.EntryText;
import au.com.cytania.framework.ui.text.NumericEntryText;
import au.com.cytania.framework.ui.text.RowsToRunText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Message ids passed to formatString are resolved to text by MessagesAspect;
 * the run, e-mail and filter handlers are attached by RunTestSuiteHandler.
 */
public class RunOptionsDialog extends CommonDialog {

	private static final long serialVersionUID = 8525645918433867964L;

	/**
	 * Kept only so getStartToken can hand it back to whoever handles the run; nothing in this
	 * class reads or changes it.
	 */
	private StartToken startToken;
	private JComboBox<String> runNamesComboBox;
	private JTextArea runDescriptionTextArea;
	private JTextField maximumRowsToExecuteTextField;
	private JTextField specifyRowsToRunTextField;
	private JComboBox<String> registerScriptsComboBox;
	private JCheckBox emailResultsCheckBox;
	private JTable filtersTable;

	/**
	 * Injected by setter and used as the document of the maximum-rows field, so it must be set
	 * before initComponents runs.
	 */
	private NumericEntryText numericEntryText;
	private RowsToRunText rowsToRunText;
	/**
	 * Injected by setter; getFiltersTable dereferences it to find the "object" column, so a null
	 * model at build time throws NullPointerException.
	 */
	private RunOptionsTableModel runOptionsTableModel;

	public RunOptionsDialog(JFrame parent, boolean modal, StartToken startToken) throws HeadlessException {
		super(parent, modal);
		this.startToken = startToken;
	}

	@Override
	protected void initComponents() {
		// The dialog's whole component tree is created here, so the fields holding input
		// components stay null until this has run.
		this.setContentPane(getJContentPane());
	}

	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		// PAGE_AXIS stacks the four sections vertically in the order they are added: details,
		// options, filters, buttons.
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		jContentPane.add(getRunDetailsPane());
		jContentPane.add(getRunOptionsPane());
		jContentPane.add(getFiltersListPane());
		jContentPane.add(getButtonsPane());
		return jContentPane;
	}

	private JPanel getRunDetailsPane() {
		JPanel paneRunDetails = new JPanel();
		paneRunDetails.setLayout(new BoxLayout(paneRunDetails, BoxLayout.PAGE_AXIS));
		String text = formatString("GLE0023X");
		TitledBorder paneTopCenterTitled = BorderFactory.createTitledBorder(text);
		paneRunDetails.setBorder(paneTopCenterTitled);
		paneRunDetails.add(getRunNamePane());
		paneRunDetails.add(getRunDescriptionPane());
		return paneRunDetails;
	}

	private JPanel getRunNamePane() {
		JPanel paneRunName = new JPanel();
		paneRunName.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		// The 22-pixel horizontal gap differs per row pane (26, 12, 25), apparently to line the
		// inputs of the rows up by eye rather than by a shared grid.
		paneRunName.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
		paneRunName.add(getNameLabel());
		paneRunName.add(getRunNamesComboBox());
		return paneRunName;
	}

	private JLabel getNameLabel() {
		String text = formatString("GLM0032X");
		JLabel nameLabel = new JLabel(text);
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private JComboBox<String> getRunNamesComboBox() {
		runNamesComboBox = new JComboBox<String>();
		EntryText textDoc = new EntryText(45);
		// The editor's text field is reached through the combo's editor and given the EntryText
		// document, so typed run names go through that document's rules and not the default one.
		JTextField text = (JTextField) runNamesComboBox.getEditor().getEditorComponent();
		text.setDocument(textDoc);
		runNamesComboBox.setFont(getPlainFont());
		runNamesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		runNamesComboBox.setPreferredSize(new Dimension(205, 21));
		// Made editable so a user can type a new run name as well as pick one loaded by
		// loadRunNames.
		runNamesComboBox.setEditable(true);
		return runNamesComboBox;
	}

	/**
	 * Must be called after initComponents, since runNamesComboBox is null before then.
	 */
	public void loadRunNames(Map<String, String> runNames) {
		// Clearing first makes repeated loads replace the list instead of appending duplicates.
		runNamesComboBox.removeAllItems();
		// A blank first entry leaves "no name" as the default choice; with an empty map it is the
		// only item.
		runNamesComboBox.addItem("");
		// Only the keys become items and the map's values are ignored; items appear in the map's
		// own iteration order.
		Set<String> keys = runNames.keySet();
		for (String key : keys) {
			runNamesComboBox.addItem(key);
		}
	}

	private JPanel getRunDescriptionPane() {
		JPanel paneRunDescription = new JPanel();
		paneRunDescription.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		paneRunDescription.setLayout(new FlowLayout(FlowLayout.LEFT));
		paneRunDescription.add(getTestDescriptionLabel());
		paneRunDescription.add(getScrollTextArea());
		return paneRunDescription;
	}

	private JLabel getTestDescriptionLabel() {
		String text = formatString("GLM0043X");
		JLabel testDescriptionLabel = new JLabel(text);
		testDescriptionLabel.setFont(getBoldFont());
		return testDescriptionLabel;
	}

	private JScrollPane getScrollTextArea() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getTestDescriptionArea());
		return scrollPane;
	}

	private JTextArea getTestDescriptionArea() {
		// The area is built on an EntryText document given 255, so its input passes through that
		// document rather than a plain one.
		runDescriptionTextArea = new JTextArea(new EntryText(255));
		runDescriptionTextArea.setFont(getPlainFont());
		runDescriptionTextArea.setLineWrap(true);
		runDescriptionTextArea.setWrapStyleWord(true);
		runDescriptionTextArea.setRows(5);
		runDescriptionTextArea.setColumns(18);
		runDescriptionTextArea.setMinimumSize(new Dimension(160, 100));
		runDescriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
		return runDescriptionTextArea;
	}

	private JPanel getRunOptionsPane() {
		JPanel paneRunOptions = new JPanel();
		String text = formatString("GLE0022X");
		TitledBorder paneTopRightTitled = BorderFactory.createTitledBorder(text);
		paneRunOptions.setBorder(paneTopRightTitled);
		paneRunOptions.setLayout(new BoxLayout(paneRunOptions, BoxLayout.PAGE_AXIS));
		paneRunOptions.add(getMaximumRowsToExecutePane());
		paneRunOptions.add(getSpecifyRowsToRunPane());
		paneRunOptions.add(getRegisterScriptsPane());
		paneRunOptions.add(getEmailResultsPane());
		return paneRunOptions;
	}

	private JPanel getMaximumRowsToExecutePane() {
		JPanel paneMaximumRowsToExecute = new JPanel();
		paneMaximumRowsToExecute.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		paneMaximumRowsToExecute.setLayout(new FlowLayout(FlowLayout.LEFT, 26, 0));
		paneMaximumRowsToExecute.add(getMaximumRowsToExecuteLabel());
		paneMaximumRowsToExecute.add(getMaximumRowsToExecuteInputField());
		return paneMaximumRowsToExecute;
	}

	private JLabel getMaximumRowsToExecuteLabel() {
		String text = formatString("GLM0062X");
		JLabel maximumRowsToExecuteLabel = new JLabel(text);
		maximumRowsToExecuteLabel.setFont(getBoldFont());
		return maximumRowsToExecuteLabel;
	}

	private JTextField getMaximumRowsToExecuteInputField() {
		maximumRowsToExecuteTextField = new JTextField();
		maximumRowsToExecuteTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		// The document is set before setText below, so the initial value is inserted through the
		// numeric document.
		maximumRowsToExecuteTextField.setDocument(numericEntryText);
		maximumRowsToExecuteTextField.setFont(getPlainFont());
		maximumRowsToExecuteTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		// Prefilled from the user's stored preference, so an untouched field returns that value
		// from getMaximumRowsToExecute.
		maximumRowsToExecuteTextField.setText(String.valueOf(userPreferences.getRowsToProcess()));
		String text = formatString("GLE0019X");
		maximumRowsToExecuteTextField.setToolTipText(text);
		maximumRowsToExecuteTextField.setPreferredSize(new Dimension(80, 18));
		return maximumRowsToExecuteTextField;
	}

	private JPanel getSpecifyRowsToRunPane() {
		JPanel paneSpecifyRowsToRun = new JPanel();
		paneSpecifyRowsToRun.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		paneSpecifyRowsToRun.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
		paneSpecifyRowsToRun.add(getSpecifyRowsToRunLabel());
		paneSpecifyRowsToRun.add(getSpecifyRowsToRunInputField());
		return paneSpecifyRowsToRun;
	}

	private JLabel getSpecifyRowsToRunLabel() {
		String text = formatString("GLM0077X");
		JLabel specifyRowsToRunLabel = new JLabel(text);
		specifyRowsToRunLabel.setFont(getBoldFont());
		return specifyRowsToRunLabel;
	}

	private JTextField getSpecifyRowsToRunInputField() {
		specifyRowsToRunTextField = new JTextField();
		specifyRowsToRunTextField.setBorder(new SoftBevelBorder(1));
		// setText("") on the next lines runs after the RowsToRunText document is installed, so the
		// field starts empty under that document.
		specifyRowsToRunTextField.setDocument(rowsToRunText);
		specifyRowsToRunTextField.setFont(getPlainFont());
		specifyRowsToRunTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		specifyRowsToRunTextField.setText("");
		String text = formatString("GLE0028X");
		specifyRowsToRunTextField.setToolTipText(text);
		specifyRowsToRunTextField.setPreferredSize(new Dimension(80, 18));
		return specifyRowsToRunTextField;
	}

	private JPanel getRegisterScriptsPane() {
		JPanel paneRegisterScripts = new JPanel();
		paneRegisterScripts.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		paneRegisterScripts.setLayout(new FlowLayout(FlowLayout.LEFT, 25, 0));
		paneRegisterScripts.add(getRegisterScriptsLabel());
		paneRegisterScripts.add(initRegisterScriptOptions());
		return paneRegisterScripts;
	}

	private JLabel getRegisterScriptsLabel() {
		String text = formatString("GLE0021X");
		JLabel registerScriptsLabel = new JLabel(text);
		registerScriptsLabel.setFont(getBoldFont());
		return registerScriptsLabel;
	}

	private JComboBox<String> initRegisterScriptOptions() {
		registerScriptsComboBox = new JComboBox<String>();
		// The combo starts with no items; loadScriptRegistrationOptions fills it after building.
		registerScriptsComboBox.setName("");
		registerScriptsComboBox.setFont(getPlainFont());
		registerScriptsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		registerScriptsComboBox.setPreferredSize(new Dimension(120, 21));
		registerScriptsComboBox.setEditable(false);
		return registerScriptsComboBox;
	}

	/**
	 * Unlike loadRunNames this does not clear the combo first, so each call appends the options
	 * again, for example a message "A,B" called twice gives A, B, A, B.
	 */
	public void loadScriptRegistrationOptions() {
		String options = formatString("GVE0001X");
		// Items are split on bare commas with no trimming, so any spaces around a comma stay in
		// the item text.
		String[] scriptOptions = options.split(",");
		for (int ii = 0; ii < scriptOptions.length; ii++) {
			registerScriptsComboBox.addItem(scriptOptions[ii]);
		}
	}

	private JPanel getEmailResultsPane() {
		JPanel paneEmailResults = new JPanel();
		paneEmailResults.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		paneEmailResults.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
		paneEmailResults.add(getEmailResultsCheckBox());
		return paneEmailResults;
	}

	private JCheckBox getEmailResultsCheckBox() {
		String text = formatString("GLE0036X");
		emailResultsCheckBox = new JCheckBox(text);
		emailResultsCheckBox.setFont(getBoldFont());
		// LEADING places the label before the box, matching the label-then-input order of the rows
		// above.
		emailResultsCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
		emailResultsCheckBox.setIconTextGap(14);
		emailResultsCheckBox.setSelected(false);
		emailResultsCheckBox.setName("NM01201X");
		return emailResultsCheckBox;
	}

	private JPanel getFiltersListPane() {
		JPanel paneFiltersList = new JPanel();
		String text = formatString("GLE0024X");
		TitledBorder paneBottomCenterTitledBorder = BorderFactory.createTitledBorder(text);
		paneFiltersList.setBorder(paneBottomCenterTitledBorder);
		paneFiltersList.setLayout(new BoxLayout(paneFiltersList, BoxLayout.PAGE_AXIS));
		paneFiltersList.setPreferredSize(new Dimension(160, 100));
		paneFiltersList.add(getScrollTablePane());
		return paneFiltersList;
	}

	private JScrollPane getScrollTablePane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getFiltersTable());
		return scrollPane;
	}

	/**
	 * Each call builds a new JTable and replaces the filtersTable field; the table is wired to the
	 * injected model.
	 */
	public JTable getFiltersTable() {
		filtersTable = new JTable();
		filtersTable.setModel(runOptionsTableModel);
		filtersTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// removeColumn hides the "object" column from the view only, so its data stays reachable
		// through the model; the model index can be used as a view index here because no column
		// has been removed yet.
		filtersTable.removeColumn(
				filtersTable.getColumnModel().getColumn(runOptionsTableModel.getColumnNumber("object")));
		// A left click on a row chooses its filter, which RunTestSuiteHandler takes on to the run (a right click's
		// press chooses it there).
		RunOptionsTableListener runOptionsTableListener = new RunOptionsTableListener();
		// The listener receives the dialog's guiObjectFactory so it can reach shared GUI objects.
		runOptionsTableListener.setGuiObjectFactory(guiObjectFactory);
		filtersTable.addMouseListener(runOptionsTableListener);
		return filtersTable;
	}

	/**
	 * The context menu of the filters table.
	 */
	public FrameworkContextMenu getRunOptionsTableContextMenu() {
		// Delegates to guiObjectFactory, so the menu comes from the factory and is not built by
		// this dialog.
		return guiObjectFactory.getRunOptionsTableContextMenu();
	}

	private JPanel getButtonsPane() {
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
		buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));
		buttonsPane.add(getRunButton());
		buttonsPane.add(getCancelButton());
		return buttonsPane;
	}

	/**
	 * No action listener is attached here, unlike Cancel below.
	 */
	private JButton getRunButton() {
		String text = formatString("GLM0049X");
		JButton runButton = new JButton(text);
		runButton.setName("NM00008X");
		runButton.setFont(getBoldFont());
		runButton.setEnabled(true);
		runButton.setBorder(ApplicationConstants.RAISED_BORDER);
		runButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return runButton;
	}

	private JButton getCancelButton() {
		String text = formatString("GLC0009X");
		JButton cancelButton = new JButton(text);
		cancelButton.setName("NM00003X");
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposing closes the dialog without reading any of the entered values.
				RunOptionsDialog.this.dispose();
			}
		});
		return cancelButton;
	}

	// Return the Start Token
	public StartToken getStartToken() {
		return startToken;
	}

	public String getSelectedRunName() {
		// In the editable combo this can be a typed name or the blank first item; unlike the text
		// getters it is not trimmed.
		return (String) runNamesComboBox.getSelectedItem();
	}

	public String getRunDescription() {
		// Leading and trailing whitespace is trimmed, so a description of only spaces comes back
		// as an empty string.
		return runDescriptionTextArea.getText().trim();
	}

	public String getMaximumRowsToExecute() {
		// Returned as trimmed text, not a number; parsing it is up to the caller.
		return maximumRowsToExecuteTextField.getText().trim();
	}

	public String getSpecifyRowsToRun() {
		return specifyRowsToRunTextField.getText().trim();
	}

	public String getRegisterScriptOption() {
		// Returns null when no options have been loaded, because the combo starts empty.
		return (String) registerScriptsComboBox.getSelectedItem();
	}

	public boolean isEmailResults() {
		return emailResultsCheckBox.isSelected();
	}

	/**
	 * Must be called before initComponents so the maximum-rows field gets this document.
	 */
	public void setNumericEntryText(NumericEntryText numericEntryText) {
		this.numericEntryText = numericEntryText;
	}

	/**
	 * Must be called before initComponents so the rows-to-run field gets this document.
	 */
	public void setRowsToRunText(RowsToRunText rowsToRunText) {
		this.rowsToRunText = rowsToRunText;
	}

	public RunOptionsTableModel getRunOptionsTableModel() {
		return runOptionsTableModel;
	}

	/**
	 * Must be set before initComponents, because getFiltersTable reads the column index from this
	 * model.
	 */
	public void setRunOptionsTableModel(RunOptionsTableModel runOptionsTableModel) {
		this.runOptionsTableModel = runOptionsTableModel;
	}
}
