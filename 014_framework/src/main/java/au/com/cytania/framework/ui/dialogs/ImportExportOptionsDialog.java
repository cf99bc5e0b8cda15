package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.SoftBevelBorder;

/**
 * This dialog is used for the 'import' and 'export' options. It presents the user with allowed import/export options.
 */
public class ImportExportOptionsDialog extends CommonDialog 
{  
	private static final long serialVersionUID = 5669527395065627220L;
	// Action being requested.
	private String action;
	
	// Labels.
	private String dataGroupLabel;
	private String shareLabel;
	private String spreadSheetLabel;
	private String appendLabel;
	private String replaceLabel;
	
	// Import and export options.
	private JRadioButton localButton;
	private JRadioButton fromShareButton;
	private JRadioButton toFromShareButton;
	private JRadioButton spreadsheetButton;
	private JRadioButton appendButton;
	private JRadioButton replaceButton;
 
	/**
	 * This is the constructor.
	 * @param frame the frame object.
	 * @param isModal modal flag.
	 * @param action the action being requested.
	 */
	public ImportExportOptionsDialog(final JFrame frame, boolean isModal, final String action) throws HeadlessException 
	{
		super(frame, isModal);
		this.action = action;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void createDialog() 
	{
		super.createDialog();
		// Resizing is turned off after the superclass has built the dialog.
		setResizable(false);
	}

	/**
	 * This method initializes this component. 
	 */
	protected void initComponents() 
	{    
		this.setContentPane(getJContentPane());
		// Set dialog title based on action operation; the message key is resolved by the messages aspect.
		final String KEY_DIALOG_TITLE = isExport() ? "GLD0010X" : (isImport() ? "GLD0011X" : "GLD0022X");
		setTitle(formatString(KEY_DIALOG_TITLE));

		// Set main dialog size.
		pack();
		// Set the minimum size of the dialog.
		this.setMinimumSize(getSize());
	}

	/**
	 * This method initializes the content pane for the dialog.
	 * 
	 * @return javax.swing.JPanel the JPanel object for the content pane.
	 */
	private JPanel getJContentPane() 
	{
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		
		jContentPane.add(getImportExportOptionsPane());
		jContentPane.add(getButtonsPane());
		
		return jContentPane;
	}
	
	/**
	 * This method initializes the import/export options pane.
	 * 
	 * @return javax.swing.JPanel the JPanel object for the import/export options pane.
	 */
	private JPanel getImportExportOptionsPane()
	{
		JPanel pane = new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		
		// The labels must be set before the sub-panes are built, because the radio buttons copy
		// these fields for their text and action commands.
		setLabels();
		pane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		
		// Export shows a source pane and a destination pane. Import shows only the source pane.
		// Any other action, such as CREATE, shows only the append/replace pane.
		if(isExport())
		{
			pane.add(getDataGroupOrSharePane());
			pane.add(getShareOrSpreadsheetPane());
		}
		else if(isImport())
		{
			pane.add(getShareOrSpreadsheetPane());
		}

		// The listeners on the earlier panes use appendButton and replaceButton, which are only
		// assigned here. Those listeners run only on user clicks, after this pane exists.
		pane.add(getAppendOrReplacePane());
		
		return pane;
	}
	
	/**
	 * This method sets all labels to be used with import/export options.
	 * 
	 * @return void.
	 */
	private void setLabels()
	{
		final String KEY_DATA_GROUP = "GLM0022X";
		dataGroupLabel = formatString(KEY_DATA_GROUP);

		final String KEY_SHARE = "GLM0038X";
		shareLabel = formatString(KEY_SHARE);

		final String KEY_SPREADSHEET = "GLM0039X";
		spreadSheetLabel = formatString(KEY_SPREADSHEET);

		final String KEY_APPEND = "GLM0004X";
		appendLabel = formatString(KEY_APPEND);
		
		final String KEY_REPLACE = "GLM0027X";
		replaceLabel = formatString(KEY_REPLACE);
	}
	
	/**
	 * This method initializes the 'data group'/'share' options pane.
	 * 
	 * @return javax.swing.JPanel the JPanel object for the 'data group's/'share' options pane.
	 */
	private JPanel getDataGroupOrSharePane()
	{
		// Zero rows gives one column, with one row per button added.
		JPanel pane = new JPanel(new GridLayout(0, 1));

		final String KEY_DATA_GROUP_OR_SHARE = "GLC0013X";
		pane.setBorder(BorderFactory.createTitledBorder(formatString(KEY_DATA_GROUP_OR_SHARE)));
		
		// Create button group for 'local' and 'from share' radio buttons.
		ButtonGroup buttonGroup = new ButtonGroup();
		
		// Create 'local' button and action listener.
		localButton = new JRadioButton(dataGroupLabel);
		// The action command is the translated label, not a fixed key.
		localButton.setActionCommand(dataGroupLabel);
		localButton.setSelected(true);
		localButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
	    		// This listener uses toFromShareButton, which is created by the next pane.
	    		// Choosing 'local' resets the destination to share and the data mode to append.
	    		toFromShareButton.setEnabled(true);
	    		toFromShareButton.setSelected(true);
	    		spreadsheetButton.setEnabled(true);
	    		spreadsheetButton.setSelected(false);
	    		appendButton.setEnabled(true);
	    		appendButton.setSelected(true);
	    		replaceButton.setEnabled(true);
	    	}
		});
		buttonGroup.add(localButton);
		pane.add(localButton);

		// Create 'from share' button and action listener.
		fromShareButton = new JRadioButton(shareLabel);
		fromShareButton.setActionCommand(shareLabel);
		fromShareButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
	    		// Choosing 'from share' disables share as a destination. Selecting spreadsheet in
	    		// the shared group also deselects share, so source and destination are never both
	    		// share.
	    		toFromShareButton.setEnabled(false);
	    		spreadsheetButton.setSelected(true);
	    		appendButton.setEnabled(true);
	    		replaceButton.setEnabled(true);
	    	}
		});
		buttonGroup.add(fromShareButton);
		pane.add(fromShareButton);
		
		return pane;
	}	
	
	/**
	 * Method to create the pane containing 'share' and 'spreadsheet' options.
	 * 
	 * @return javax.swing.JPanel object, which contains the pane with the 
	 * 				'share' and 'spreadsheet' options.
	 */ 
	private JPanel getShareOrSpreadsheetPane()
	{
		JPanel pane = new JPanel(new GridLayout(0, 1));
		String title;
		if(isExport())
		{
			final String KEY_EXPORT_TO = "GLC0012X";
			title = formatString(KEY_EXPORT_TO);
		}
		else
		{
			final String KEY_IMPORT_FROM = "GLC0013X";
			title = formatString(KEY_IMPORT_FROM);
		}
		pane.setBorder(BorderFactory.createTitledBorder(title));
		
		// Create button group for 'to/from share' and 'spreadsheet' radio buttons.
		ButtonGroup buttonGroup = new ButtonGroup();

		// Create 'to/from share' button and action listener.
		toFromShareButton = new JRadioButton(shareLabel);
		toFromShareButton.setActionCommand(shareLabel);
		toFromShareButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
	    		appendButton.setEnabled(true);
	    		replaceButton.setEnabled(true);
	    	}
		});
		buttonGroup.add(toFromShareButton);
		pane.add(toFromShareButton);
		
		// Create 'spreadsheet' button and action listener.
		spreadsheetButton = new JRadioButton(spreadSheetLabel);
		spreadsheetButton.setActionCommand(spreadSheetLabel);
		// Spreadsheet is selected by default. In export mode it stays selected until the 'local'
		// listener switches to share.
		spreadsheetButton.setSelected(true);
		spreadsheetButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
	    		appendButton.setEnabled(true);
	    		replaceButton.setEnabled(true);
	    	}
		});
		buttonGroup.add(spreadsheetButton);
		pane.add(spreadsheetButton);
		
		return pane;
	}
	
	/**
	 * Method to create the pane containing 'append' and 'replace' options.
	 * 
	 * @return javax.swing.JPanel object, which contains the pane with the 
	 * 				'append to' and 'replace' options.
	 */ 
	private JPanel getAppendOrReplacePane()
	{
		JPanel pane = new JPanel(new GridLayout(0, 1));

		final String KEY_SET_DATA = "GLD0012X";
		pane.setBorder(BorderFactory.createTitledBorder(formatString(KEY_SET_DATA)));
		
		// Create button group for 'append to' and 'replace' radio buttons.
		ButtonGroup buttonGroup = new ButtonGroup();
		
		// Create 'append' button.
		appendButton = new JRadioButton(appendLabel);
		appendButton.setActionCommand(appendLabel);
		appendButton.setSelected(true);
		buttonGroup.add(appendButton);
		pane.add(appendButton);
		
		// Create 'replace' button.
		replaceButton = new JRadioButton(replaceLabel);
		replaceButton.setActionCommand(replaceLabel);
		buttonGroup.add(replaceButton);
		pane.add(replaceButton);
		
		return pane;
	}
 
	/**
	 * This method initializes the buttons pane.
	 * 
	 * @return javax.swing.JPanel the JPanel object for the buttons pane.
	 */
	private JPanel getButtonsPane() 
	{
		/* Button panel */
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		// Buttons are right-aligned with a 24-pixel gap between them.
		buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 24, 0));
		
		buttonsPane.add(getOKButton());
		buttonsPane.add(getCancelButton());
		
		return buttonsPane;
	}
	
	/**
	 * This method sets up the Ok button.
	 * 
	 * @return JButton the Button object to set up.
	 */
	private JButton getOKButton() 
	{
		final String KEY_OK = "GLC0008X";
		JButton button = new JButton(formatString(KEY_OK));
		button.setName("NM00007X");
		button.setFont(getBoldFont());
		button.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		button.setEnabled(true);
		button.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		button.addActionListener(new ActionListener() 
		{            	
  			public void actionPerformed(ActionEvent event) 
  			{
  				// OK and Cancel both only dispose the dialog. Callers read the choice through
  				// isLocal, isShare and isReplace afterwards, because disposing does not reset the
  				// radio buttons.
  				dispose();
  			}
  		});
		
		return button;
	}
	
	/**
	 * This method sets up the Cancel button.
	 * 
	 * @return JButton the Button object to set up.
	 */
	private JButton getCancelButton() 
	{
		final String KEY_CANCEL = "GLC0009X";
		JButton button = new JButton(formatString(KEY_CANCEL));
		button.setName("NM00003X");
		button.setFont(getBoldFont());
		button.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		button.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		button.addActionListener(new ActionListener() 
		{
  			public void actionPerformed(ActionEvent event) 
  			{
  				dispose();
  			}
  		});
		return button;
	}    
	
	/**
	 * Method to indicate whether this is for a 'create' action.
	 * 
	 * @return boolean true if this is for a 'create' action, otherwise false.
	 */
	public boolean isCreate()
	{
		// action must not be null. The match is exact and case-sensitive, so "export" counts as
		// neither export nor import.
		return (action.equals("CREATE"));
	}
	
	/**
	 * Method to indicate whether this is for a 'export' action.
	 * 
	 * @return boolean true if this is for a 'export' action, otherwise false.
	 */
	public boolean isExport()
	{
		return (action.equals("EXPORT"));
	}
	
	/**
	 * Method to indicate whether this is for a 'import' action.
	 * 
	 * @return boolean true if this is for a 'import' action, otherwise false.
	 */
	public boolean isImport()
	{
		return (action.equals("IMPORT"));
	}
	
	/**
	 * Method to indicate whether this is for local.
	 * 
	 * @return boolean true if this is for local, otherwise false.
	 */	
	public boolean isLocal()
	{
		// localButton is only created in export mode. Call this only for an export dialog, after
		// the panes are built.
		return (localButton.isSelected());
	}
	
	/**
	 * Method to indicate whether this is for share.
	 * 
	 * @return boolean true if this is for share, otherwise false.
	 */	
	public boolean isShare()
	{
		// toFromShareButton is created in both export and import modes.
		return (toFromShareButton.isSelected());
	}
	
	/**
	 * Method to indicate whether this is for replace.
	 * 
	 * @return boolean true if this is for replace, otherwise false.
	 */
	public boolean isReplace()
	{
		// replaceButton is created for every action, so this is valid once initComponents has run.
		return (replaceButton.isSelected());
	}
	
	/**
	 * Method to indicate whether to append or replace data.
	 * 
	 * @param isAppend true if for append, otherwise false.
	 * @return void.
	 */
	public void setAppendData(boolean isAppend)
	{
		// Only the matching button is selected. The ButtonGroup then clears the other, so true
		// gives append and false gives replace. Call this only after the panes exist.
		if(isAppend)
		{
			appendButton.setSelected(isAppend);
		}
		else
		{
			replaceButton.setSelected(!isAppend);
		}
	}
}
