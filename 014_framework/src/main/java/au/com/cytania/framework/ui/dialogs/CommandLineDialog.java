package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

//---------------------------------------------------------------------------------------------------------------------
// Class Summary
//---------------------------------------------------------------------------------------------------------------------

/**
 * CommandLineDialog is used to populate the parameters used for command line operations in the application.
 */

public class CommandLineDialog extends au.com.cytania.framework.ui.dialogs.CommonDialog
{

	//-----------------------------------------------------------------------------------------------------------------
	// Support Fields
	//-----------------------------------------------------------------------------------------------------------------
	
	private String runFile;

	//-----------------------------------------------------------------------------------------------------------------
	// GUI Fields
	//-----------------------------------------------------------------------------------------------------------------

	private javax.swing.JTextField nameTextField;
	private javax.swing.JTextArea descriptionTextArea;
	private javax.swing.JTextField testPlanTextField;
	private javax.swing.JTextField resultsPathTextField;
	private javax.swing.JComboBox<String> formatsComboBox;
	private javax.swing.JComboBox<String> categoriesComboBox;
	private java.lang.String reportFormat;
	private java.lang.String reportCategory;
	private javax.swing.JCheckBox emailResultsCheckBox;

	//-----------------------------------------------------------------------------------------------------------------
	// Private Constants
	//-----------------------------------------------------------------------------------------------------------------
	
	private static final java.awt.Dimension LABEL_SIZE = new java.awt.Dimension(125, 21);

	private static final long serialVersionUID = 2001456624623982724L;

	/**
	 * CommandLineDialog constructor
	 * 
	 * @param parent Parent JFrame
	 * @param modal True if modal frame otherwise false
	 * @param runFile Path of the run file selected
	 */

	public CommandLineDialog(javax.swing.JFrame parent,
							 boolean modal,
							 String runFile)
	{

		super(parent,
			  modal);

		// The run file must be stored before any component is built, since getTestPlanText
		// reads this field.
		this.runFile = runFile;

	}

	/* (non-Javadoc)
	 * @see au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
	 */

	protected void initComponents()
	{

		// Content panel
		
		this.setContentPane(this.getJContentPane());

		// Set the frame title

		this.setTitle(this.getFormattedMessage("GLM0092X"));
		
		// Size the frame
		
		this.pack();
		// Fixes the packed size as the minimum so the dialog cannot be shrunk below its laid out
		// preferred size; this must follow pack to take effect with real sizes.
		this.setMinimumSize(this.getMinimumSize());

	}

	/**
	 * Look up the message text for the given identifier and format it
	 * 
	 * @param messageId Message identifier
	 * @return String
	 */

	private String getFormattedMessage(String messageId)
	{

		// Message text is fetched from the message factory held by MessagesAspect and then passed
		// through formatString from the parent dialog.
		return this.formatString(messageId);

	}

	/**
	 * Get the JContentPane for the dialog
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getJContentPane()
	{

		// Create content panel with grid bag layout

		javax.swing.JPanel content = new javax.swing.JPanel();
		
		content.setLayout(new java.awt.GridBagLayout());
		
		// Add definition pane i.e. name, description
		
		content.add(this.getDefinitionPane(),this.getDefinitionConstraints());
		
		// Add options pane i.e. format, category, email
		
		content.add(this.getOptionsPane(),this.getOptionsConstraints());

		// Add paths pane i.e. file, results path

		content.add(this.getPathsPane(),this.getPathsConstraints());
		
		// Add button pane

		content.add(this.getButtonsPane(),this.getButtonsConstraints());

		return content;

	}

	/**
	 * Get the defintion pane i.e. name, description
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getDefinitionPane()
	{

		// Attempt to create definition panel

		javax.swing.JPanel definition = new javax.swing.JPanel();
		definition.setLayout(new javax.swing.BoxLayout(definition,javax.swing.BoxLayout.PAGE_AXIS));
		definition.setBorder(javax.swing.BorderFactory.createTitledBorder(this.getFormattedMessage("GLM0032X")));

		// Add name field

		definition.add(this.getNamePane());

		// Add description setting

		definition.add(this.getDescriptionPane());

		return definition;

	}

	/**
	 * Get the location of the task defintion pane
	 * 
	 * @return GridBagConstraints
	 */

	private java.awt.GridBagConstraints getDefinitionConstraints()
	{

		java.awt.GridBagConstraints gbcNamePane = new java.awt.GridBagConstraints();
		
		gbcNamePane.gridx = 0;
		gbcNamePane.gridy = 0;
		// The definition pane spans columns 0 to 1 and rows 0 to 1; the options pane starts at
		// column 2 beside it, and the paths pane starts at row 2 below both.
		gbcNamePane.gridwidth = 2;
		gbcNamePane.gridheight = 2;
		gbcNamePane.insets = new java.awt.Insets(0,0,0,0);

		return gbcNamePane;
		
	}
	
	/**
	 * Get the task name pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getNamePane()
	{

		// Attempt to create name panel

		javax.swing.JPanel namePane = new javax.swing.JPanel();
		namePane.setBorder(javax.swing.BorderFactory.createEmptyBorder(1,1,1,1));
		namePane.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add name label

		namePane.add(this.getNameLabel());

		// Add name field

		namePane.add(this.getNameTextField());

		return namePane;

	}

	/**
	 * Get task name label
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getNameLabel()
	{

		javax.swing.JLabel nameLabel = new javax.swing.JLabel(this.getFormattedMessage("GLM0032X"));
		nameLabel.setFont(this.getBoldFont());
		nameLabel.setPreferredSize(LABEL_SIZE);

		return nameLabel;

	}

	/**
	 * Get the name text field
	 * 
	 * @return JTextField
	 */

	private javax.swing.JTextField getNameTextField()
	{

		this.nameTextField = new javax.swing.JTextField();
		// The EntryText document limits the name to 45 characters; it must be set before setText
		// so the preference value is loaded into this document.
		this.nameTextField.setDocument(new au.com.cytania.framework.ui.text.EntryText(45));
		this.nameTextField.setText(this.userPreferences.getTaskName());
		this.nameTextField.setFont(this.getPlainFont());
		this.nameTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		this.nameTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		this.nameTextField.setPreferredSize(new java.awt.Dimension(200,21));

		return this.nameTextField;

	}

	/**
	 * Get the description pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getDescriptionPane()
	{

		// Attempt to create description panel

		javax.swing.JPanel descriptionPane = new javax.swing.JPanel();
		descriptionPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(1,1,1,1));
		descriptionPane.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add description label

		descriptionPane.add(this.getDescriptionLabel());

		// Add description field

		descriptionPane.add(this.getScrollDescription());

		return descriptionPane;

	}

	/**
	 * Get the description label
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getDescriptionLabel()
	{

		javax.swing.JLabel descriptionLabel = new javax.swing.JLabel(this.getFormattedMessage("GLM0043X"));
		descriptionLabel.setFont(this.getBoldFont());
		descriptionLabel.setPreferredSize(LABEL_SIZE);

		return descriptionLabel;

	}

	/**
	 * Get scrollable description area
	 * 
	 * @return JScroolPane
	 */

	private javax.swing.JScrollPane getScrollDescription()
	{

		javax.swing.JScrollPane descriptionPane = new javax.swing.JScrollPane();
		descriptionPane.setPreferredSize(new java.awt.Dimension(200,100));
		descriptionPane.setViewportView(this.getDescriptionTextField());

		return descriptionPane;

	}

	/**
	 * Get the description input
	 * 
	 * @return JTextArea
	 */

	private javax.swing.JTextArea getDescriptionTextField()
	{

		// Description entry is limited to 255 characters by the EntryText document passed in at
		// construction.
		this.descriptionTextArea = new javax.swing.JTextArea(new au.com.cytania.framework.ui.text.EntryText(255));
		this.descriptionTextArea.setFont(this.getPlainFont());
		this.descriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
		this.descriptionTextArea.setText(this.userPreferences.getTaskDescription());
		this.descriptionTextArea.setLineWrap(true);

		return this.descriptionTextArea;

	}

	/**
	 * Get the options pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getOptionsPane()
	{

		// Attempt to create options panel

		javax.swing.JPanel options = new javax.swing.JPanel();
		// Three rows, one each for format, category and email, each row of equal height.
		options.setLayout(new java.awt.GridLayout(3,1));
		options.setBorder(javax.swing.BorderFactory.createTitledBorder(this.getFormattedMessage("GLM0208X")));

		// Add results format pane

		options.add(this.getResultsFormatPane());

		// Add results categories pane

		options.add(this.getResultsCategoryPane());

		// Add email results pane

		options.add(this.getResultEmailPane());
		
		return options;

	}

	/**
	 * Get the location of the options pane
	 * 
	 * @return GridBagConstraints
	 */

	private java.awt.GridBagConstraints getOptionsConstraints()
	{

		java.awt.GridBagConstraints gbcOptionsPane = new java.awt.GridBagConstraints();
		
		gbcOptionsPane.gridx = 2;
		gbcOptionsPane.gridy = 0;
		gbcOptionsPane.gridwidth = 1;
		gbcOptionsPane.gridheight = 2;
		gbcOptionsPane.insets = new java.awt.Insets(0,0,0,0);

		return gbcOptionsPane;
		
	}
	
	/**
	 * Returns the result format pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getResultsFormatPane()
	{

		// Create results format panel

		javax.swing.JPanel resultsFormat = new javax.swing.JPanel();
		resultsFormat.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,1,0,1));
		resultsFormat.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add results format label

		resultsFormat.add(this.getResultsFormatLabel());

		// Add results format combo box

		resultsFormat.add(this.getResultsFormatComboBox());

		return resultsFormat;

	}

	/**
	 * Get the format label
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getResultsFormatLabel()
	{

		javax.swing.JLabel formatLabel = new javax.swing.JLabel(this.getFormattedMessage("GLM0064X"));
		formatLabel.setFont(this.getBoldFont());
		formatLabel.setPreferredSize(LABEL_SIZE);

		return formatLabel;

	}

	/**
	 * Get the format combo box
	 * 
	 * @return JComboBox
	 */

	private javax.swing.JComboBox<String> getResultsFormatComboBox()
	{

		this.formatsComboBox = new javax.swing.JComboBox<>();
		this.formatsComboBox.setFont(this.getPlainFont());
		this.formatsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		this.formatsComboBox.setPreferredSize(new java.awt.Dimension(80,21));
		this.formatsComboBox.setEditable(false);
		
		// Set action for selecting an item
		
		this.formatsComboBox.addActionListener(new java.awt.event.ActionListener()
		{
			
			public void actionPerformed(java.awt.event.ActionEvent e)
			{

				// Runs on every action event from the combo box, including the one fired by
				// addItem when the first item is added, so the field may briefly hold the
				// first item before line 491 overwrites it with the preference.
				reportFormat = (String) formatsComboBox.getSelectedItem();

			}

		});
		
		// Populate format data

		String availableFormats = this.getFormattedMessage("CVA0002X");
		
		// The message text is a comma separated list; each piece becomes one item as is, without
		// trimming, so "a, b" yields "a" and " b". An empty message yields a single empty item.
		String[] formatsArray = availableFormats.split(",");
		
		for (int x=0;x<formatsArray.length;x++)
		{
			
			this.formatsComboBox.addItem(formatsArray[x]);
			
		}
		
		// The stored format is taken from preferences, not from the combo box, and the combo box
		// selection is not set to it, so getReportFormat returns the preference until the user
		// picks an item, even if that preference is not in the list.
		this.reportFormat = this.userPreferences.getReportFormat();

		return this.formatsComboBox;

	}

	/**
	 * Get the results categories pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getResultsCategoryPane()
	{

		// Create categories pane

		javax.swing.JPanel resultsCategory = new javax.swing.JPanel();
		resultsCategory.setBorder(javax.swing.BorderFactory.createEmptyBorder(10,1,0,1));
		resultsCategory.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add results category label

		resultsCategory.add(this.getResultsCategoryLabel());

		// Add results category combo box

		resultsCategory.add(this.getResultsCategoriesComboBox());

		return resultsCategory;

	}

	/**
	 * Get the category label
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getResultsCategoryLabel()
	{

		javax.swing.JLabel categoryLabel = new javax.swing.JLabel(this.getFormattedMessage("GLM0065X"));
		categoryLabel.setFont(this.getBoldFont());
		categoryLabel.setPreferredSize(LABEL_SIZE);

		return categoryLabel;
		
	}

	/**
	 * Get the category combo box
	 * 
	 * @return JCombobox
	 */

	private javax.swing.JComboBox<String> getResultsCategoriesComboBox()
	{

		this.categoriesComboBox = new javax.swing.JComboBox<>();
		this.categoriesComboBox.setFont(this.getPlainFont());
		this.categoriesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		this.categoriesComboBox.setPreferredSize(new java.awt.Dimension(80,21));
		this.categoriesComboBox.setEditable(false);
		
		// Set action for selecting an item
		
		this.categoriesComboBox.addActionListener(new java.awt.event.ActionListener()
		{
			
			public void actionPerformed(java.awt.event.ActionEvent e)
			{

				// Fires when the first item is added as well; line 594 then replaces the value
				// with the stored preference, so the order of those two steps decides the
				// initial result.
				reportCategory = (String) categoriesComboBox.getSelectedItem();

			}

		});

		// Populate categories data

		String availableCategories = this.getFormattedMessage("CVA0001X");
		
		// Same comma split rule as the formats list: spaces around commas are kept in the items.
		String[] categoriesArray = availableCategories.split(",");
		
		for (int x=0;x<categoriesArray.length;x++)
		{
			
			this.categoriesComboBox.addItem(categoriesArray[x]);
			
		}
		
		// As with the format, the category comes from preferences and is only replaced when the
		// user selects an item; the displayed first item and the returned value can differ until
		// then.
		this.reportCategory = this.userPreferences.getReportCategory();
		
		return this.categoriesComboBox;

	}
	
	/**
	 * Get the results email pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getResultEmailPane()
	{
	
		// Create result email panel

		javax.swing.JPanel emailResults = new javax.swing.JPanel();
		emailResults.setBorder(javax.swing.BorderFactory.createEmptyBorder(10,1,5,1));
		emailResults.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add email check box

		emailResults.add(this.getEmailCheckBox());
		
		return emailResults;
		
	}
	
	/**
	 * Get the email checkbox
	 * 
	 * @return JCheckBox
	 */
	
	private javax.swing.JCheckBox getEmailCheckBox()
	{
		
		// Create new instance of check box
		
		this.emailResultsCheckBox = new javax.swing.JCheckBox(this.getFormattedMessage("GLE0036X"));
		this.emailResultsCheckBox.setFont(this.getBoldFont());
		this.emailResultsCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
		// Email is always unchecked when the dialog opens; no preference is read for it.
		this.emailResultsCheckBox.setSelected(false);

		return this.emailResultsCheckBox;
		
	}
	
	/**
	 * Get the paths pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getPathsPane()
	{

		// Create new instance of paths panel

		javax.swing.JPanel paths = new javax.swing.JPanel();
		paths.setLayout(new javax.swing.BoxLayout(paths,javax.swing.BoxLayout.PAGE_AXIS));
		paths.setBorder(javax.swing.BorderFactory.createTitledBorder(this.getFormattedMessage("GLM0207X")));

		// Add the test plan pane

		paths.add(this.getTestPlanPane());

		// Add the results pane

		paths.add(this.getResultsPane());

		return paths;

	}

	/**
	 * Get the location of the paths pane
	 * 
	 * @return GridBagConstraints
	 */

	private java.awt.GridBagConstraints getPathsConstraints()
	{

		java.awt.GridBagConstraints gbcPathsPane = new java.awt.GridBagConstraints();
		
		gbcPathsPane.gridx = 0;
		gbcPathsPane.gridy = 2;
		// Spans all three columns under the definition and options panes and fills both
		// directions, so it stretches to the combined width of the two panes above.
		gbcPathsPane.gridwidth = 3;
		gbcPathsPane.gridheight = 1;
		gbcPathsPane.insets = new java.awt.Insets(0,0,0,0);
		gbcPathsPane.fill =	java.awt.GridBagConstraints.BOTH;

		return gbcPathsPane;
		
	}
	
	/**
	 * Create test plan pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getTestPlanPane()
	{

		// Create panel

		javax.swing.JPanel testPlan = new javax.swing.JPanel();
		testPlan.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,1,0,1));
		testPlan.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add test plan label and field

		testPlan.add(this.getTestPlanLabel());
		testPlan.add(this.getTestPlanText());

		return testPlan;

	}

	/**
	 * Get the label for the run file to create build from
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getTestPlanLabel()
	{

		javax.swing.JLabel testPlanLabel = new javax.swing.JLabel(this.getFormattedMessage("SLU0027X"));
		testPlanLabel.setFont(this.getBoldFont());
		testPlanLabel.setPreferredSize(new java.awt.Dimension(125,21));

		return testPlanLabel;
		
	}
	
	/**
	 * Get the test plan selection text 
	 * 
	 * @return JTextField
	 */

	private javax.swing.JTextField getTestPlanText()
	{

		// Test plan field

		this.testPlanTextField = new javax.swing.JTextField(this.runFile);
		this.testPlanTextField.setFont(this.getBoldFont());
		// The field is disabled so the run file passed to the constructor cannot be edited; the
		// tooltip shows the full path when it is wider than 350 pixels.
		this.testPlanTextField.setEnabled(false);
		this.testPlanTextField.setPreferredSize(new java.awt.Dimension(350,21));

		// Add mouse listener for viewing tool tips

		this.testPlanTextField.addMouseListener(new java.awt.event.MouseAdapter()
		{

			public void mouseEntered(java.awt.event.MouseEvent event)
			{

				// The tooltip is refreshed on each mouse entry so it always matches the current
				// text.
				testPlanTextField.setToolTipText(testPlanTextField.getText());

			}

		});

		return testPlanTextField;

	}

	/**
	 * Results directory selection pane
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getResultsPane()
	{

		// Create pane

		javax.swing.JPanel results = new javax.swing.JPanel();
		results.setBorder(javax.swing.BorderFactory.createEmptyBorder(10,1,5,1));
		results.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Add results path label

		results.add(this.getResultsPathLabel());

		// Add results path text area

		results.add(this.getResultsPathText());

		// Add results path browse button

		results.add(this.getResultsPathBrowseButton());

		return results;

	}

	/**
	 * Get the results directory label
	 * 
	 * @return JLabel
	 */

	private javax.swing.JLabel getResultsPathLabel()
	{

		javax.swing.JLabel resultsPathLabel = new javax.swing.JLabel(this.getFormattedMessage("SLU0028X"));
		resultsPathLabel.setFont(this.getBoldFont());
		resultsPathLabel.setPreferredSize(LABEL_SIZE);

		return resultsPathLabel;

	}

	/**
	 * Get the results path text
	 * 
	 * @return JTextField
	 */

	private javax.swing.JTextField getResultsPathText()
	{

		// Test results field

		this.resultsPathTextField = new javax.swing.JTextField(this.userPreferences.getResultsPath());
		this.resultsPathTextField.setFont(this.getBoldFont());
		// Disabled so the path can only change through setResultsPath; the preference value is the
		// initial text.
		this.resultsPathTextField.setEnabled(false);
		this.resultsPathTextField.setPreferredSize(new java.awt.Dimension(350,21));

		// Add mouse listener for viewing tool tips

		this.resultsPathTextField.addMouseListener(new java.awt.event.MouseAdapter()
		{

			public void mouseEntered(java.awt.event.MouseEvent e)
			{

				// Refreshed on each entry so a path set later through setResultsPath shows in the
				// tooltip.
				resultsPathTextField.setToolTipText(resultsPathTextField.getText());

			}

		});

		return this.resultsPathTextField;

	}

	/**
	 * Get the results path browse button
	 * 
	 * @return JButton
	 */

	private javax.swing.JButton getResultsPathBrowseButton()
	{

		javax.swing.JButton resultsPathBrowse = new javax.swing.JButton(this.getFormattedMessage("SLU0015X"));
		resultsPathBrowse.setFont(this.getBoldFont());
		resultsPathBrowse.setBorder(ApplicationConstants.RAISED_BORDER);
		resultsPathBrowse.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		
		// Set action for button click

		resultsPathBrowse.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent e)
			{

				// The browse button does nothing itself; any directory choice happens only through
				// the aspect advising this listener, which may use setResultsPath to fill the
				// disabled field.

			}

		});

		return resultsPathBrowse;

	}

	/**
	 * Get the button space
	 * 
	 * @return JPanel
	 */

	private javax.swing.JPanel getButtonsPane()
	{

		javax.swing.JPanel buttons = new javax.swing.JPanel();
		buttons.setBorder(javax.swing.BorderFactory.createEmptyBorder(10,1,10,1));
		// Right aligned with a 20 pixel gap between buttons and no vertical gap.
		buttons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT,20,0));

		// Add the generate button

		buttons.add(this.getGenerateButton());

		// Add the cancel button

		buttons.add(this.getCancelButton());

		return buttons;

	}

	/**
	 * Get the location of the buttons pane
	 * 
	 * @return GridBagConstraints
	 */

	private java.awt.GridBagConstraints getButtonsConstraints()
	{

		java.awt.GridBagConstraints gbcButtonsPane = new java.awt.GridBagConstraints();
		
		gbcButtonsPane.gridx = 0;
		// Row 3 places the buttons under the paths pane across all three columns.
		gbcButtonsPane.gridy = 3;
		gbcButtonsPane.gridwidth = 3;
		gbcButtonsPane.gridheight = 1;
		gbcButtonsPane.insets = new java.awt.Insets(0,0,0,0);

		return gbcButtonsPane;
		
	}
	
	/**
	 * Returns the generate button
	 * 
	 * @return JButton
	 */

	private javax.swing.JButton getGenerateButton()
	{

		javax.swing.JButton generateButton = new javax.swing.JButton(this.getFormattedMessage("GLM0066X"));
		generateButton.setFont(this.getBoldFont());
		generateButton.setBorder(ApplicationConstants.RAISED_BORDER);
		generateButton.setEnabled(true);
		generateButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		// Set action for button click

		generateButton.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent e)
			{

				// The dialog is disposed before the aspect's advice runs, so the aspect sees the
				// event after the window is gone; the field values stay readable through the
				// getters.
				dispose();

			}

		});

		return generateButton;

	}

	/**
	 * Get the cancel button
	 * 
	 * @return JButton
	 */

	private javax.swing.JButton getCancelButton()
	{

		javax.swing.JButton cancelButton = new javax.swing.JButton(this.getFormattedMessage("GLC0009X"));
		cancelButton.setFont(this.getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		// Set action for button click

		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent e)
			{

				// Cancel disposes exactly as Generate does; the two buttons can only be told
				// apart by the aspect from the event source.
				dispose();

			}

		});

		return cancelButton;

	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// Public Methods
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Return the task name
	 * 
	 * @return String
	 */
	
	public String getTaskName()
	{
		
		// These getters read components built in initComponents, so they throw a
		// NullPointerException if called before the content pane is created.
		return this.nameTextField.getText();
		
	}
	
	/**
	 * Return the task description
	 * 
	 * @return String
	 */
	
	public String getTaskDescription()
	{
		
		return this.descriptionTextArea.getText();
		
	}
	
	/**
	 * Return the test plan (run file)
	 * 
	 * @return String
	 */
	
	public String getTestPlan()
	{
		
		return this.testPlanTextField.getText();
		
	}
	
	/**
	 * Returns the results path
	 * 
	 * @return String
	 */
	
	public String getResultsPath()
	{
		
		return this.resultsPathTextField.getText();
		
	}
	
	/**
	 * Returns the currently selected report
	 * 
	 * @return String
	 */
	
	public String getReportFormat()
	{
		
		return this.reportFormat;
		
	}
	
	/**
	 * Return the selected category
	 * 
	 * @return String
	 */
	
	public String getReportCategory()
	{
		
		return this.reportCategory;
		
	}
	
	/**
	 * True if results are to be emailed
	 * 
	 * @return String
	 */
	
	public String getEmailResults()
	{
		
		// The checkbox state is returned as the text "true" or "false" rather than a boolean.
		return this.emailResultsCheckBox.isSelected() ? "true" : "false";
		
	}
	
	public void setResultsPath(String path)
	{
		
		// Requires the content pane to exist; the field is disabled, so this is the way to change
		// the results path.
		this.resultsPathTextField.setText(path);
		
	}
	
}
