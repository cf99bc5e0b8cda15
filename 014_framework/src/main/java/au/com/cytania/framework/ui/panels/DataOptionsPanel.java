package au.com.cytania.framework.ui.panels;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

/**
 * The DataOptionsPanel class is the panel which allows the user to set
 * the data options preferences. This includes format options and
 * append vs replace of data to tabs.
 */
public class DataOptionsPanel extends PreferencesApplyPanel implements PreferenceChangeHandler
{
	private static final long serialVersionUID = 725176054852905158L;
	/**
	 * Despite their constant-style names, these are instance fields filled from formatString in
	 * getAppendReplacePane, so they stay null until createPanel runs.
	 */
	private String APPEND;
	private String REPLACE;
	private JRadioButton appendButton;
	private JRadioButton replaceButton;
	private JRadioButton commaDelimitedButton;
	private JRadioButton excelFormatButton;

	
	/**
	 * Creates the data options panel for the preferences.
	 * This will contain the append/replace radio buttons and the format options.
	 */
	public void createPanel()
	{
		//set layout
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		//create border
		Border etchedLoweredBorder = BorderFactory.createTitledBorder(formatString("GLD0025X")); 
		setBorder(etchedLoweredBorder);
		//create append/replace pane
		add(getAppendReplacePane());
		//create file format pane
		add(getFileFormatPane());
		//create apply pane
		add(getApplyPane());
	}
	
	//========================================================
	//----------append-replace methods-----------------------
	//========================================================
	
	
	/**
	 * Creates a pane containing the append/replace radio button group
	 * @return the append/replace pane
	 */
	private JPanel getAppendReplacePane()
	{
		// The labels are resolved when the pane is built, not when the field is declared.
		APPEND = formatString("GLM0004X");
		REPLACE = formatString("GLM0027X");
		JPanel appendReplacePanel = new JPanel(new GridLayout(0,1));
		appendReplacePanel.setBorder(BorderFactory.createTitledBorder(formatString("GLD0028X")));
		// The group keeps append and replace mutually exclusive. Neither button is selected until
		// setAppendData is called.
		ButtonGroup group = new ButtonGroup();
        appendButton = new JRadioButton(APPEND);
		// The action command is the same resolved text as the label, so it changes whenever that
		// text changes.
		appendButton.setActionCommand(APPEND);
		group.add(appendButton);
		appendReplacePanel.add(appendButton);

        replaceButton = new JRadioButton(REPLACE);
        replaceButton.setActionCommand(REPLACE);
        group.add(replaceButton);
        appendReplacePanel.add(replaceButton);
        
        return appendReplacePanel;
	}
	
	
	//========================================================
	//----------file format methods-------------------------
	//========================================================
	
	
	/**
	 * Creates a pane containing the file format radio button group
	 * @return the file format pane
	 */
	private JPanel getFileFormatPane()
	{
		String commaDelimited = formatString("GLD0026X");
		String excelFormat = formatString("GLD0027X");
		JPanel fileFormatPanel = new JPanel(new GridLayout(0,1));
		fileFormatPanel.setBorder(BorderFactory.createTitledBorder(formatString("GLD0029X")));
		ButtonGroup group = new ButtonGroup();
		commaDelimitedButton = new JRadioButton(commaDelimited);
		commaDelimitedButton.setActionCommand(commaDelimited);
		group.add(commaDelimitedButton);
		fileFormatPanel.add(commaDelimitedButton);

		excelFormatButton = new JRadioButton(excelFormat);
		excelFormatButton.setActionCommand(excelFormat);
        group.add(excelFormatButton);
        fileFormatPanel.add(excelFormatButton);
        
        return fileFormatPanel;
	}
	
	
	//========================================================
	//----------abstract overrides--------------------------
	//========================================================
	
	
	
	/**
	 * Applies changes made on the panel; the work is done by PreferencesAspect
	 */
	@Override
	protected void applyActionPerformed(ActionEvent event)
	{
	}
	
	
	/**
	 * Restores the default preferences; the work is done by PreferencesAspect
	 */
	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent event)
	{
	}
    
    
    /**
     * Saves preferences when preferences manager is called
     */
	@Override
	public String savePreferences() throws Exception 
	{
		// This only returns the save message and reads no button state.
		return formatString("GMM0018I");
	}
	
	
	/**
	 * Whether data should be appended
	 * @return true if data is appended
	 */
	public boolean isAppendData()
	{
		// Returns false both for replace and when no button in the group has been selected yet.
		// Throws NullPointerException if createPanel has not run.
		return appendButton.isSelected();
	}

	
	/**
	 * Sets the data append indicator
	 * @param appendData
	 */
	public void setAppendData(boolean appendData)
	{
		// Selecting one button in the group deselects the other, so a single call switches either
		// way.
		if(appendData)
		{
			appendButton.setSelected(true);
		}
		else
		{
			replaceButton.setSelected(true);
		}
	}
	
	
	/**
	 * Indicates whether excel format is used
	 * @return true if excel format is used
	 */
	public boolean isExcelFormat()
	{
		// Returns false both for comma-delimited and when no format button has been selected yet.
		return excelFormatButton.isSelected();
	}
	
	/**
	 * Sets the boolean indicating whether excel format is used
	 * @param excelFormat
	 */
	public void setExcelFormat(boolean excelFormat)
	{
		if(excelFormat)
		{
			excelFormatButton.setSelected(true);
		}
		else
		{
			commaDelimitedButton.setSelected(true);
		}
	}
}
