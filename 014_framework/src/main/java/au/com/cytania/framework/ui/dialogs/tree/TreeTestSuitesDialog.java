/*
 * Builds a Swing dialog in which the user picks a named test run, sets row limits and
 * stop-on-failure options, and types a password, with two trees beside the form showing tasks and
 * built suites. The tree models, listeners, renderers, the two text documents and the name map
 * arrive through setters, and the builders read them directly, so they must be set before
 * initComponents runs. The dialog listens to the task-tree listener, and a "suite_task" change
 * stores a new bean and resets every input. Callers read the choices back through the getters, and
 * clearPlan, removeBuildSuite and refreshTasks act on the trees.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.listeners.tree.BuildSuitesTreeListener;
import au.com.cytania.framework.ui.listeners.tree.GenerateTasksTreeListener;
import au.com.cytania.framework.ui.models.tree.BuildSuitesTreeModel;
import au.com.cytania.framework.ui.models.tree.GenerateTasksTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.tree.BuildSuitesTreeRenderer;
import au.com.cytania.framework.ui.renderers.tree.GenerateTasksTreeRenderer;
import au.com.cytania.framework.ui.text.EntryText;
import au.com.cytania.framework.ui.text.NumericEntryText;
import au.com.cytania.framework.ui.text.RowsToRunText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The Setup Test Suites dialog provides test names and options to process.
 */
public class TreeTestSuitesDialog extends CommonDialog
{
	private static final long serialVersionUID = -1830107285909035270L;
	/**
	 * The generate button is enabled on key release only when the password holds at least this
	 * many characters: five characters keep it disabled, six enable it.
	 */
	private static final int MINIMUM_PASSWORD_LENGTH = 6;

	// Test Run Panel
	private JTree buildSuitesTree;

	// Test Name Panel
	private JComboBox<String> testNamesComboBox;
	/**
	 * Filled from runNamesMap when a name is chosen, and cleared by resetFields.
	 */
	private JTextArea testDescriptionTextArea;

	// Optional Input Panel
	private JTextField maximumRowsToExecuteTextField;
	private JTextField specifyRowsToRunTextField;
	private JCheckBox stopSuiteOnFailureCheckBox;
	/**
	 * Starts disabled and is enabled only through checkEnabled, so it needs both a received bean
	 * and a non-empty run name.
	 */
	private JButton addSuiteButton;

	// Password Panel
	private JPasswordField passwordField;
	private JCheckBox stopTaskOnFailureCheckBox;
	private JButton generateButton;
	/**
	 * Kept as a field so initComponents can fix its packed size as its minimum once layout has
	 * run.
	 */
	private JPanel parametersPanel;

	// Information Panel
	private JLabel statusLabel;
	/**
	 * Maps each run name to its description: the keys fill the combo box in resetFields and the
	 * values fill the description area in setDescriptionText. It must be set before the first
	 * "suite_task" event, because resetFields calls keySet on it.
	 */
	private Map<String, String> runNamesMap;
	/**
	 * Stays null until a "suite_task" property change delivers a bean, and while it is null
	 * checkEnabled keeps the add button disabled.
	 */
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private GenerateTasksTreeModel generateTasksTreeModel;
	private GenerateTasksTreeListener generateTasksTreeListener;
	private GenerateTasksTreeRenderer generateTasksTreeRenderer;
	private BuildSuitesTreeModel buildSuitesTreeModel;
	private BuildSuitesTreeListener buildSuitesTreeListener;
	private BuildSuitesTreeRenderer buildSuitesTreeRenderer;
	/**
	 * Installed as the document of the maximum-rows field, so it must be set before the UI is
	 * built; the field's text then lives in this injected object.
	 */
	private NumericEntryText numericEntryText;
	/**
	 * Installed as the document of the specify-rows field, and likewise read during building.
	 */
	private RowsToRunText rowsToRunText;

	
	/**
	 * Only passes the frame and modality to CommonDialog and builds no components here, so the
	 * setters can run between construction and initComponents.
	 */
	public TreeTestSuitesDialog(JFrame mainFrame, boolean modal) throws HeadlessException
	{
		super(mainFrame, modal);
	}


	/**
	 * pack must come before reading the parameters panel size, because the panel has no real size
	 * until layout has run. Fixing that packed size as the panel's minimum stops the horizontal
	 * split pane from dragging the panel narrower than its laid-out form.
	 */
	protected void initComponents()
	{
		setContentPane(getJContentPane());
		pack();
		setTitle(formatString("GLE0020X"));
		parametersPanel.setMinimumSize(parametersPanel.getSize());
		setMinimumSize(getMinimumSize());
	}


	private JPanel getJContentPane()
	{
		JPanel contentPane = new JPanel();

		// Layout
		contentPane.setLayout(new BorderLayout());

		// Main Panels
		contentPane.add(getTestSuitesTreePane(), BorderLayout.CENTER);
		// The status strip sits below the trees and form and holds only the label that showInfo
		// writes to.
		contentPane.add(getStatusPane(), BorderLayout.SOUTH);

		return contentPane;
	}


	private JPanel getTestSuitesTreePane()
	{
		JPanel testSuitesTreePanel = new JPanel();

		// Layout
		testSuitesTreePanel.setLayout(new BorderLayout());
		testSuitesTreePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

		// Add split pane
		testSuitesTreePanel.add(getHorizontalSplitPane(), BorderLayout.CENTER);

		return testSuitesTreePanel;
	}


	private JSplitPane getHorizontalSplitPane()
	{
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// Left side holds both trees stacked vertically, right side holds the option form.
		splitPane.setLeftComponent(getVerticalSpiltPane());
		splitPane.setRightComponent(getParametersPane());
		return splitPane;
	}


	private JSplitPane getVerticalSpiltPane()
	{
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// Top is the task tree, bottom is the build-suites tree, and both scroll panes ask for the
		// same 110 by 220 preferred size.
		splitPane.setLeftComponent(getSuitesScrollPane());
		splitPane.setRightComponent(getBuildSuitesScrollPane());
		return splitPane;
	}


	private JScrollPane getSuitesScrollPane()
	{
		JScrollPane suitesScrollPane = new JScrollPane();
		suitesScrollPane.setPreferredSize(new Dimension(110, 220));
		suitesScrollPane.setViewportView(getSuiteNamesTree());
		return suitesScrollPane;
	}


	private JTree getSuiteNamesTree()
	{
		// Connect model listeners to tree
		JTree suiteNamesTree = new JTree();
		suiteNamesTree.setModel(generateTasksTreeModel);
		// Registers the dialog for property changes from the task-tree listener, which is how
		// "suite_task" events reach propertyChange. generateTasksTreeListener must already be set
		// or this line throws a NullPointerException.
		generateTasksTreeListener.addPropertyChangeListener(this);
		// The same listener object also receives the tree's mouse events.
		suiteNamesTree.addMouseListener(generateTasksTreeListener);

		// Define selection modes for the tests available to be run
		suiteNamesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// set the renderer for this tree
		suiteNamesTree.setCellRenderer(generateTasksTreeRenderer);

		return suiteNamesTree;
	}


	private JScrollPane getBuildSuitesScrollPane()
	{
		// Create the scroll pane
		JScrollPane buildScrollPane = new JScrollPane();

		// Define preferred size
		buildScrollPane.setPreferredSize(new Dimension(110, 220));

		// Add the Build Suites Tree to the scroll pane
		buildScrollPane.setViewportView(getBuildSuitesTree());

		// return
		return buildScrollPane;
	}


	/**
	 * Keeps the tree in a field because refreshTasks later expands and scrolls it. The model,
	 * listener and renderer set here are the injected ones, so they must be set beforehand.
	 */
	private JTree getBuildSuitesTree()
	{
		// Create Tree
		buildSuitesTree = new JTree();

		// Set model
		buildSuitesTree.setModel(buildSuitesTreeModel);

		// Connect listeners
		buildSuitesTree.addMouseListener(buildSuitesTreeListener);

		// set the renderer for this tree
		buildSuitesTree.setCellRenderer(buildSuitesTreeRenderer);

		// return
		return buildSuitesTree;
	}


	private JPanel getParametersPane()
	{
		// Create Panel
		parametersPanel = new JPanel();
		parametersPanel.setLayout(new BoxLayout(parametersPanel, BoxLayout.PAGE_AXIS));

		// Add panels to the parameters panel
		parametersPanel.add(getSuiteOptionsPane());
		parametersPanel.add(getTaskOptionsPane());

		// return
		return parametersPanel;
	}


	/**
	 * Grid of the suite form: row 0 is name label and combo, row 1 is description label and area,
	 * row 2 is maximum rows, row 3 is specify rows, row 4 is the stop-suite check box, and row 5
	 * holds the add button alone in column 2.
	 */
	private JPanel getSuiteOptionsPane()
	{
		// Create Panel
		JPanel suiteOptionsPanel = new JPanel();
		suiteOptionsPanel.setLayout(new GridBagLayout());
		suiteOptionsPanel.setBorder(BorderFactory.createTitledBorder(formatString("GLE0033X")));

		// Add to panel
		suiteOptionsPanel.add(getRunNameLabel(), getRunNameLabelConstraints());
		suiteOptionsPanel.add(getRunNameComboBox(), getRunNameComboBoxConstraints());
		suiteOptionsPanel.add(getRunDescriptionLabel(), getRunDescriptionLabelConstraints());
		suiteOptionsPanel.add(getRunDescriptionScrollArea(), getRunDescriptionScrollAreaConstraints());
		suiteOptionsPanel.add(getMaximumRowsToExecuteLabel(), getMaximumRowsToExecuteLabelConstraints());
		suiteOptionsPanel.add(getMaximumRowsToExecuteTextField(), getMaximumRowsToExecuteTextFieldConstraints());
		suiteOptionsPanel.add(getSpecifyRowsToRunLabel(), getSpecifyRowsToRunLabelConstraints());
		suiteOptionsPanel.add(getSpecifyRowsToRunTextField(), getSpecifyRowsToRunTextFieldConstraints());
		suiteOptionsPanel.add(getStopSuiteOnFailureCheckBox(), getStopSuiteOnFailureCheckBoxConstraints());
		suiteOptionsPanel.add(getAddSuiteButton(), getAddSuiteButtonConstraints());

		// return
		return suiteOptionsPanel;
	}


	private JLabel getRunNameLabel()
	{
		// Create Label
		JLabel nameLabel = new JLabel(formatString("GLM0032X"));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}


	private GridBagConstraints getRunNameLabelConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JComboBox<String> getRunNameComboBox()
	{
		// Create Combo Box
		testNamesComboBox = new JComboBox<String>();
		((JTextField) testNamesComboBox.getEditor().getEditorComponent()).setDocument(new EntryText(45));
		testNamesComboBox.setFont(getPlainFont());
		testNamesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		testNamesComboBox.setPreferredSize(new Dimension(205, 21));
		testNamesComboBox.setEditable(true);
		// Typing in the editable combo's editor updates the add button through checkEnabled and
		// always enables the password field, even when the name is empty.
		testNamesComboBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent event)
			{
				JTextField textField = (JTextField) event.getSource();
				addSuiteButton.setEnabled(checkEnabled(textField.getText()));
				passwordField.setEnabled(true);
			}
		});
		// Fires when an entry is chosen or an edit is committed.
		testNamesComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Get test name
				if (testNamesComboBox.getSelectedIndex() > -1)
				{
					String testNameSelected = (String) testNamesComboBox.getSelectedItem();
					setDescriptionText(testNameSelected);
					addSuiteButton.setEnabled(checkEnabled(testNameSelected));
				}
			}
		});

		// Return
		return testNamesComboBox;
	}


	/**
	 * Returns true only when a bean has arrived through propertyChange and the name is not "". For
	 * example, before any "suite_task" event the bean is null and the result is false whatever is
	 * typed. testName must not be null.
	 */
	private boolean checkEnabled(String testName)
	{
		// Initialize
		boolean enable = false;

		// Check if build is in progress
		if (executionTestSuiteBean != null)
		{
			// Enable if not empty
			enable = !testName.equals("");
		}

		// return enable/disable
		return enable;
	}


	/**
	 * Names missing from the map, such as the blank first entry added by resetFields, give an
	 * empty description instead of null.
	 */
	private void setDescriptionText(String testNameSelected)
	{
		// Set description
		String description = (runNamesMap.containsKey(testNameSelected) ? runNamesMap.get(testNameSelected) : "");
		testDescriptionTextArea.setText(description);
	}


	private GridBagConstraints getRunNameComboBoxConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// Spans columns 1 and 2 so the combo lines up with the two-column description area below
		// it and with the add button in column 2.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JLabel getRunDescriptionLabel()
	{
		// Create Label
		JLabel testDescriptionLabel = new JLabel(formatString("GLM0043X"));
		testDescriptionLabel.setFont(getBoldFont());
		return testDescriptionLabel;
	}


	private GridBagConstraints getRunDescriptionLabelConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JScrollPane getRunDescriptionScrollArea()
	{
		// Create scroll pane
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getTestDescriptionArea());
		return scrollPane;
	}


	private GridBagConstraints getRunDescriptionScrollAreaConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	/**
	 * Line wrapping at word boundaries keeps long descriptions inside the five-row,
	 * eighteen-column area, so it scrolls only vertically.
	 */
	private JTextArea getTestDescriptionArea()
	{
		// Create text area
		testDescriptionTextArea = new JTextArea(new EntryText(255));
		testDescriptionTextArea.setFont(getPlainFont());
		testDescriptionTextArea.setLineWrap(true);
		testDescriptionTextArea.setWrapStyleWord(true);
		testDescriptionTextArea.setRows(5);
		testDescriptionTextArea.setColumns(18);
		testDescriptionTextArea.setMinimumSize(new Dimension(160, 100));
		testDescriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);

		// Return text area
		return testDescriptionTextArea;
	}


	private JLabel getMaximumRowsToExecuteLabel()
	{
		// Create Label
		JLabel maximumRowsToExecuteLabel = new JLabel(formatString("GLM0062X"));
		maximumRowsToExecuteLabel.setFont(getBoldFont());
		return maximumRowsToExecuteLabel;
	}


	private GridBagConstraints getMaximumRowsToExecuteLabelConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JTextField getMaximumRowsToExecuteTextField()
	{
		// Create text field
		maximumRowsToExecuteTextField = new JTextField(userPreferences.getRowsToProcess());
		maximumRowsToExecuteTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		// setDocument swaps out the model holding any earlier text, so the preference value is
		// written again after it.
		maximumRowsToExecuteTextField.setDocument(numericEntryText);
		maximumRowsToExecuteTextField.setFont(getPlainFont());
		maximumRowsToExecuteTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		// Seeds the field with the stored rows-to-process preference, and resetFields restores
		// this same value.
		maximumRowsToExecuteTextField.setText(String.valueOf(userPreferences.getRowsToProcess()));
		maximumRowsToExecuteTextField.setToolTipText(formatString("GLE0019X"));
		maximumRowsToExecuteTextField.setPreferredSize(new Dimension(80, 18));

		// return text field
		return maximumRowsToExecuteTextField;
	}


	private GridBagConstraints getMaximumRowsToExecuteTextFieldConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JLabel getSpecifyRowsToRunLabel()
	{
		// Create Label
		JLabel specifyRowsToRunLabel = new JLabel(formatString("GLM0077X"));
		specifyRowsToRunLabel.setFont(getBoldFont());
		return specifyRowsToRunLabel;
	}


	private GridBagConstraints getSpecifyRowsToRunLabelConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JTextField getSpecifyRowsToRunTextField()
	{
		// Create the text field
		specifyRowsToRunTextField = new JTextField();
		specifyRowsToRunTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		// Uses the injected rowsToRunText document, so the text set on the next lines goes into
		// that object.
		specifyRowsToRunTextField.setDocument(rowsToRunText);
		specifyRowsToRunTextField.setFont(getPlainFont());
		specifyRowsToRunTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		specifyRowsToRunTextField.setText("");
		specifyRowsToRunTextField.setToolTipText(formatString("GLE0028X"));
		specifyRowsToRunTextField.setPreferredSize(new Dimension(80, 18));

		// return text field
		return specifyRowsToRunTextField;
	}


	private GridBagConstraints getSpecifyRowsToRunTextFieldConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	private JCheckBox getStopSuiteOnFailureCheckBox()
	{
		// Create Check Box
		stopSuiteOnFailureCheckBox = new JCheckBox(formatString("GLE0035X"));
		stopSuiteOnFailureCheckBox.setFont(getBoldFont());
		stopSuiteOnFailureCheckBox.setSelected(false);
		stopSuiteOnFailureCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
		stopSuiteOnFailureCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Nothing Here
			}
		});
		return stopSuiteOnFailureCheckBox;
	}


	private GridBagConstraints getStopSuiteOnFailureCheckBoxConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// Uses no left inset, where the rows above it use 1.
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		return gridBagConstraints;
	}


	private JButton getAddSuiteButton()
	{
		// Create the button
		addSuiteButton = new JButton(formatString("GLM0050X"));
		addSuiteButton.setFont(getBoldFont());
		addSuiteButton.setBorder(ApplicationConstants.RAISED_BORDER);
		addSuiteButton.setEnabled(false);
		addSuiteButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		addSuiteButton.addActionListener(new ActionListener()
		{
			// Pressing add only enables the password field and does not touch either tree.
			public void actionPerformed(ActionEvent e)
			{
				// Flag password field for input
				passwordField.setEnabled(true);
			}
		});

		// return
		return addSuiteButton;
	}


	private Object getAddSuiteButtonConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		// Row 5 in column 2, anchored east, puts the button below the stop-suite check box at the
		// right-hand edge of the form.
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(5, 1, 5, 5);
		return gridBagConstraints;
	}


	/**
	 * Grid of the task form: row 0 is password label and field, row 1 is the stop-task check box,
	 * and row 2 has generate in column 1 and cancel in column 2.
	 */
	private JPanel getTaskOptionsPane()
	{
		// Create Panel
		JPanel taskOptionsPanel = new JPanel();
		taskOptionsPanel.setLayout(new GridBagLayout());
		taskOptionsPanel.setBorder(BorderFactory.createTitledBorder(formatString("GLE0034X")));

		// Add to panel
		taskOptionsPanel.add(getPasswordLabel(), getPasswordLabelConstraints());
		taskOptionsPanel.add(getPasswordField(), getPasswordFieldConstraints());
		taskOptionsPanel.add(getStopTaskOnFailureCheckBox(), getStopTaskOnFailureCheckBoxConstraints());
		taskOptionsPanel.add(getGenerateButton(), getGenerateButtonConstraints());
		taskOptionsPanel.add(getCancelButton(), getCancelButtonConstraints());
		return taskOptionsPanel;
	}


	private JLabel getPasswordLabel()
	{
		// Create Label
		JLabel passwordLabel = new JLabel(formatString("SLU0003X"));
		passwordLabel.setFont(getBoldFont());
		passwordLabel.setPreferredSize(new Dimension(95, 21));
		return passwordLabel;
	}


	private GridBagConstraints getPasswordLabelConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		return gridBagConstraints;
	}


	private JPasswordField getPasswordField()
	{
		// Create the password field
		passwordField = new JPasswordField();
		passwordField.setBorder(ApplicationConstants.LOWERED_BORDER);
		passwordField.setFont(getPlainFont());
		// Starts disabled; typing a run name, pressing add, or a removeBuildSuite call that leaves
		// suites in the tree enables it.
		passwordField.setEnabled(false);
		passwordField.setPreferredSize(new Dimension(120, 21));
		passwordField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				// getPassword returns a fresh char array, and only its length is used here.
				char[] passwordCharacters = passwordField.getPassword();
				boolean enable = (passwordCharacters.length >= MINIMUM_PASSWORD_LENGTH);
				// generateButton is read inside the listener, so the button being built after this
				// field does not matter by the time a key is released.
				generateButton.setEnabled(enable);
			}
		});

		// return password field
		return passwordField;
	}


	private GridBagConstraints getPasswordFieldConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		return gridBagConstraints;
	}


	private JCheckBox getStopTaskOnFailureCheckBox()
	{
		// Create Check Box
		stopTaskOnFailureCheckBox = new JCheckBox(formatString("GLE0035X"));
		stopTaskOnFailureCheckBox.setFont(getBoldFont());
		stopTaskOnFailureCheckBox.setSelected(false);
		stopTaskOnFailureCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
		stopTaskOnFailureCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Nothing Here
			}
		});
		return stopTaskOnFailureCheckBox;
	}


	private GridBagConstraints getStopTaskOnFailureCheckBoxConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		return gridBagConstraints;
	}


	private JButton getGenerateButton()
	{
		// Create the button
		generateButton = new JButton(formatString("GLM0066X"));
		generateButton.setFont(getBoldFont());
		generateButton.setBorder(ApplicationConstants.RAISED_BORDER);
		generateButton.setEnabled(false);
		generateButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		generateButton.addActionListener(new ActionListener()
		{
			// Generate and cancel both only dispose of the dialog, and the getters still read the
			// widgets' state after disposal.
			public void actionPerformed(ActionEvent e)
			{
				// Close Dialog
				dispose();
			}
		});

		// return
		return generateButton;
	}


	private GridBagConstraints getGenerateButtonConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		return gridBagConstraints;
	}


	private JButton getCancelButton()
	{
		// Create the button
		JButton cancelButton = new JButton(formatString("GLC0009X"));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setEnabled(true);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Close the dialog
				dispose();
			}
		});

		// return
		return cancelButton;
	}


	private GridBagConstraints getCancelButtonConstraints()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		return gridBagConstraints;
	}


	private JPanel getStatusPane()
	{
		JPanel statusPanel = new JPanel();

		// Border
		statusPanel.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));

		// Layout
		statusPanel.setLayout(new GridLayout(1, 2));
		statusPanel.add(getMessagePane());

		return statusPanel;
	}


	private JPanel getMessagePane()
	{
		JPanel messagePanel = new JPanel();

		// Layout
		messagePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));

		// Add Labels
		messagePanel.add(getStatusLabel());

		// Return
		return messagePanel;
	}


	private JLabel getStatusLabel()
	{
		// Create Label
		statusLabel = new JLabel();
		// A single space rather than an empty string keeps the label's text height, so the status
		// strip does not collapse before the first message.
		statusLabel.setText(" ");
		statusLabel.setFont(getPlainFont());
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);

		// return
		return statusLabel;
	}


	public String getPasswordFieldText()
	{
		// Hands the raw character array to CommonUtils.formatPassword and returns whatever string
		// that produces.
		return CommonUtils.formatPassword(passwordField.getPassword());
	}


	public String getStopTaskOnFailure()
	{
		// Returns the check box state as the string "true" or "false", where isStopSuiteOnFailure
		// returns a boolean.
		return stopTaskOnFailureCheckBox.isSelected() ? "true" : "false";
	}


	/**
	 * Only the "suite_task" property is handled here, casting its new value to the bean; every
	 * other property is passed to CommonDialog.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName().equals("suite_task"))
		{
			resetFields((ExecutionTestSuiteBean) event.getNewValue());
		}
		else
		{
			super.propertyChange(event);
		}
	}


	/**
	 * Stores the bean, which may be null, and then returns every input to its starting state.
	 * Because addSuiteButton is disabled at the end, the user must type or choose a name again
	 * before adding. The generate button is left as it was.
	 */
	private void resetFields(ExecutionTestSuiteBean executionTestSuiteBean)
	{
		// Save ExecutionTestSuiteBean
		this.executionTestSuiteBean = executionTestSuiteBean;

		// Reset Test Names
		testNamesComboBox.removeAllItems();
		Set<String> keySet = runNamesMap.keySet();
		// A blank first entry is added ahead of the names, so the list is never empty and has a
		// choice with no description. The names follow in the map's own iteration order.
		testNamesComboBox.addItem("");

		for (String testName : keySet)
		{
			testNamesComboBox.addItem(testName);
		}

		// Clear Text Area
		testDescriptionTextArea.setText("");

		// Maximum rows
		maximumRowsToExecuteTextField.setText(String.valueOf(userPreferences.getRowsToProcess()));

		// Specific rows to run
		specifyRowsToRunTextField.setText("");

		// Stop suite on failure
		stopSuiteOnFailureCheckBox.setSelected(false);

		// Password Field
		passwordField.setText("");

		// Stop task on failure
		stopTaskOnFailureCheckBox.setSelected(false);

		// Disable Add Button
		addSuiteButton.setEnabled(false);
	}


	public String getSelectedTestName()
	{
		// The combo is editable, so this can return typed text that is not in the list, or null
		// when nothing is selected.
		return (String) testNamesComboBox.getSelectedItem();
	}


	public String getTestNameDescription()
	{
		// The description is trimmed, whereas the two row getters below return their text exactly
		// as entered.
		return testDescriptionTextArea.getText().trim();
	}


	public String getMaximumRowsToExecute()
	{
		return maximumRowsToExecuteTextField.getText();
	}


	public String getSpecifyRowsToRun()
	{
		return specifyRowsToRunTextField.getText();
	}


	public boolean isStopSuiteOnFailure()
	{
		return stopSuiteOnFailureCheckBox.isSelected();
	}


	public void showInfo(String message)
	{
		// Replaces the single status line, so each message overwrites the one before.
		statusLabel.setText(message);
	}


	public void setRunNamesMap(Map<String, String> runNamesMap)
	{
		this.runNamesMap = runNamesMap;
	}


	public void setNumericEntryText(NumericEntryText numericEntryText)
	{
		this.numericEntryText = numericEntryText;
	}


	public void setRowsToRunText(RowsToRunText rowsToRunText)
	{
		this.rowsToRunText = rowsToRunText;
	}


	public void setBuildSuitesTreeModel(BuildSuitesTreeModel buildSuitesTreeModel)
	{
		this.buildSuitesTreeModel = buildSuitesTreeModel;
	}


	public BuildSuitesTreeListener getBuildSuitesTreeListener()
	{
		return buildSuitesTreeListener;
	}


	public void setBuildSuitesTreeListener(BuildSuitesTreeListener buildSuitesTreeListener)
	{
		this.buildSuitesTreeListener = buildSuitesTreeListener;
	}


	public void setBuildSuitesTreeRenderer(BuildSuitesTreeRenderer buildSuitesTreeRenderer) {
		this.buildSuitesTreeRenderer = buildSuitesTreeRenderer;
	}


	public void setGenerateTasksTreeModel(GenerateTasksTreeModel generateTasksTreeModel)
	{
		this.generateTasksTreeModel = generateTasksTreeModel;
	}


	public void setGenerateTasksTreeListener(GenerateTasksTreeListener generateTasksTreeListener)
	{
		this.generateTasksTreeListener = generateTasksTreeListener;
	}


	public void setGenerateTasksTreeRenderer(GenerateTasksTreeRenderer generateTasksTreeRenderer)
	{
		this.generateTasksTreeRenderer = generateTasksTreeRenderer;
	}


	/**
	 * Expands the path down to the given suite node so its children show, then scrolls it into
	 * view. buildSuitesTree exists only after initComponents has built it.
	 */
	public void refreshTasks(FrameworkNode suiteNode)
	{
		TreePath treePath = buildSuitesTreeModel.getPathToRoot(suiteNode);
		buildSuitesTree.expandPath(treePath);
		buildSuitesTree.scrollPathToVisible(treePath);
	}


	/**
	 * Removal is delegated to the build-suites listener, which returns the removed name. After
	 * that, generate and the password field stay enabled only while the build tree's root still
	 * has children: removing the last suite leaves a child count of 0 and disables both.
	 */
	public String removeBuildSuite()
	{
		// Remove build suite
		BuildSuitesTreeListener buildSuitesTreeListener = getBuildSuitesTreeListener();
		String name = buildSuitesTreeListener.removeBuildSuite();

		// Check if nodes exist
		FrameworkNode rootNode = (FrameworkNode) buildSuitesTreeModel.getRoot();
		boolean enable = (rootNode.getChildCount() > 0);

		// Enable controls only while nodes exist
		generateButton.setEnabled(enable);
		passwordField.setEnabled(enable);

		// return name
		return name;
	}


	/**
	 * Empties both trees, first the task tree and then the build-suites tree, leaving each root in
	 * place.
	 */
	public void clearPlan()
	{
		removeSuites();
		removeBuild();
	}


	/**
	 * Working from the last index down keeps the remaining indices valid, because removing a child
	 * shifts every later child down by one. With three children the loop removes index 2, then 1,
	 * then 0. Each removal goes through the model, so the tree is notified.
	 */
	private void removeSuites()
	{
		// Get root node
		FrameworkNode rootNode = (FrameworkNode) generateTasksTreeModel.getRoot();

		// Remove suite nodes
		int childCount = rootNode.getChildCount();

		// Work back to front
		for (int i = (childCount - 1); i >= 0; i--)
		{
			// Remove suite node
			FrameworkNode taskNode = (FrameworkNode) rootNode.getChildAt(i);
			generateTasksTreeModel.removeNodeFromParent(taskNode);
		}
	}


	/**
	 * Mirrors removeSuites for the build-suites tree, with the same back-to-front order; with no
	 * children the loop body never runs.
	 */
	private void removeBuild()
	{
		// Remove all nodes
		FrameworkNode rootNode = (FrameworkNode) buildSuitesTreeModel.getRoot();

		// Get total
		int childCount = rootNode.getChildCount();

		// Work back to front
		for (int i = (childCount - 1); i >= 0; i--)
		{
			// Remove suite node
			FrameworkNode taskNode = (FrameworkNode) rootNode.getChildAt(i);
			buildSuitesTreeModel.removeNodeFromParent(taskNode);
		}
	}
}
