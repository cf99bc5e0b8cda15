/*
 * Builds a preferences panel that shows four paths from the user environment bean: data store,
 * output, log and test program. Each path sits in a disabled text field beside a browse button
 * whose file chooser is the only way to change it. Each accepted choice is also pushed into the
 * shared UserEnvironment and enables Apply. Apply writes the checked paths back into the bean and
 * reports "update_settings" or "warning" through propertyChange. setUserEnvironment must be called
 * before createPanel, because building the text fields writes to userEnvironment. setIni must be
 * called before a data store is chosen, because pathDefaults reads ini.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.validators.UserEnvironment;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * 
 * The Paths panel is used to modify the Taf data store location, output path log location and test program path.
 * 
 */
 
public class PathsPanel extends AbstractPreferencesPanel
{
	private static final long serialVersionUID = -8213015634867209567L;
	/**
	 * Resolved once in createPanel and shared by the data store, output and log browse buttons, so
	 * it must be set before those buttons are built.
	 */
	private String browseLabel;
	/**
	 * The four path fields are created while the panel is built and later read by the browse
	 * handlers, the Apply handler and checkTestProgramPath.
	 */
	private JTextField dataStoreTextField;
	private JTextField outputPathTextField;
	private JTextField logPathTextField;
	private JTextField testProgramTextField;
	/**
	 * Created only by getApplyButton, which runs last in createPanel; the browse handlers and the
	 * key listener reach it only on user events, after the build is complete.
	 */
	private JButton applyButton;
	/**
	 * Created in getApplyStatusLabel, so setText works only after createPanel has run.
	 */
	private JLabel statusLabel;
	private UserEnvironmentBean userEnvironmentBean;
	private TafIni ini;
	private UserEnvironment userEnvironment;
	
	/**
	 * C'tor
	 * 
	 * @param signEnvironmentBean supplies the user environment settings shown by this panel.
	 */
	public PathsPanel(SignEnvironmentBean signEnvironmentBean)
	{ 
		// Only the bean is captured here; no components exist until createPanel is called.
		userEnvironmentBean = signEnvironmentBean.getUserEnvironmentBean();
	}
	
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.ui.panels.AbstractPreferencesPanel#createPanel()
	 */
	public void createPanel()
	{
		// Must run before getPathsPane, whose three browse buttons take this label.
		browseLabel = formatString("SLU0015X");
		this.setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// Order matters: getApplyPane creates applyButton, so it is added last, after every field
		// whose listeners use it.
		this.add(getPathsPane());
		this.add(getTestProgramPane());
		this.add(getApplyPane());
	}
	
	/**
	 * This method initializes the panel holding the data store, output path and log path rows
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPathsPane()
	{
		JPanel pathsPanel = new JPanel();
		// Three rows of equal height, one for each of the data store, output and log rows below.
		pathsPanel.setLayout(new GridLayout(3,1));
		pathsPanel.setBorder(BorderFactory.createTitledBorder(formatString("SLU0029X")));
		pathsPanel.add(getDataStorePane()); 
		pathsPanel.add(getOutputPathPane());
		pathsPanel.add(getLogPane());
		
		return pathsPanel;
	}
	
	private JPanel getDataStorePane()
	{
		JPanel dataStorePanel = new JPanel();
		dataStorePanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 5, 1));
		dataStorePanel .setLayout(new FlowLayout(FlowLayout.RIGHT,10,5));
		
		dataStorePanel.add(getDataStoreLabel());
		dataStorePanel.add(getDataStoreText());
		dataStorePanel.add(getDataStoreBrowseButton());
		
		return dataStorePanel;
	}
	
	private JLabel getDataStoreLabel()
	{
		JLabel dataStoreLabel = new JLabel(formatString("SLU0016X"));
	
		dataStoreLabel.setFont(getBoldFont());
		dataStoreLabel.setPreferredSize(LABEL_SIZE);
	
		return dataStoreLabel;
	}
	
	private JTextField getDataStoreText()
	{
		dataStoreTextField = new JTextField(userEnvironmentBean.getDataStorePath());
		// Seeds the UserEnvironment with the current value, so a path the user never browses for
		// is still present there.
		userEnvironment.setDataStorePath(userEnvironmentBean.getDataStorePath());
		dataStoreTextField.setFont(getBoldFont());
		// Disabled so the path changes only through the browse dialog.
		dataStoreTextField.setEnabled(false);
		dataStoreTextField.setPreferredSize(TEXT_SIZE);
		dataStoreTextField.addMouseListener(new MouseAdapter()
		{
		    public void mouseEntered(MouseEvent e)
		    {
		    	// The tooltip is refreshed on every hover, so a path longer than TEXT_SIZE can
		    	// show can still be read in full.
		    	dataStoreTextField.setToolTipText(dataStoreTextField.getText());
		    }
		});
	
		return dataStoreTextField;
	}
	
	private JButton getDataStoreBrowseButton()
	{
		JButton dataStoreBrowseButton = new JButton(browseLabel);
		dataStoreBrowseButton.setFont(getBoldFont());
		dataStoreBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		dataStoreBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		dataStoreBrowseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getDataStoreLocation(e);
			}
		});
		
		return dataStoreBrowseButton;
	}

	
	private void getDataStoreLocation(ActionEvent e) 
	{
		// The chooser opens at the path currently shown.
		JFileChooser fc = new JFileChooser(dataStoreTextField.getText());
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(formatString("SLU0022X"));		
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) 
        {
        	// A directory chooser can return a name the user typed that does not exist on disk, so
        	// existence is checked before anything is changed.
        	File dataStore = new File(fc.getSelectedFile().getPath());
        	
        	if (dataStore.exists())
        	{
	            String selectedFile = fc.getSelectedFile().getPath(); 
	            dataStoreTextField.setText(selectedFile);
	            userEnvironment.setDataStorePath(selectedFile);
	            // Choosing a data store also fills a blank output or log path from the ini
	            // defaults.
	            pathDefaults();
	            // Apply is enabled only after an accepted choice; a cancelled dialog changes
	            // nothing.
	            applyButton.setEnabled(true);
        	}
        	else
        	{
        		Object []args = {dataStore.getAbsolutePath()};       		
        		// Nothing is changed; a "warning" property change carries message SMU0001W built
        		// with the absolute path.
        		firePropertyChange("warning",null,formatString("SMU0001W",args));
        	}
        }
	}
	
	/**
	 * Default the output path and log path if they have been reset to blank
	 */
	private void pathDefaults()
	{
		// Only an exact empty string counts as blank. For example, "" becomes ini.getOutputPath(),
		// while " " is left as it is.
		if (outputPathTextField.getText().equals(""))
		{
			// The text field and userEnvironment get the same ini value, so they stay in step.
			outputPathTextField.setText(ini.getOutputPath());
			userEnvironment.setOutputPath(ini.getOutputPath());
		}
		
		if (logPathTextField.getText().equals(""))
		{
			logPathTextField.setText(ini.getUserLogPath());
			userEnvironment.setLogPath(ini.getUserLogPath());
		}
	}
	
	private JPanel getOutputPathPane()
	{
		JPanel outputPathPanel = new JPanel();
		outputPathPanel.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
		outputPathPanel .setLayout(new FlowLayout(FlowLayout.RIGHT,10,5));
		
		outputPathPanel.add(getOutputPathLabel());
		outputPathPanel.add(getOutputPathText());
		outputPathPanel.add(getOutputPathBrowseButton());
		
		return outputPathPanel;
	}
	
	private JLabel getOutputPathLabel()
	{
		JLabel outputStorePathLabel = new JLabel(formatString("SLU0017X"));
	
		outputStorePathLabel.setFont(getBoldFont());
		outputStorePathLabel.setPreferredSize(LABEL_SIZE);
	
		return outputStorePathLabel;
	}
	
	private JTextField getOutputPathText()
	{
		outputPathTextField = new JTextField(userEnvironmentBean.getOutputPath());
		// Seeds userEnvironment with the stored output path, so it is present even if never
		// browsed.
		userEnvironment.setOutputPath(userEnvironmentBean.getOutputPath());
		outputPathTextField.setFont(getBoldFont());
		outputPathTextField.setEnabled(false);
		outputPathTextField.setPreferredSize(TEXT_SIZE);
		outputPathTextField.addMouseListener(new MouseAdapter()
		{
		    public void mouseEntered(MouseEvent e)
		    {
		    	outputPathTextField.setToolTipText(outputPathTextField.getText());
		    }
		});
	
		return outputPathTextField;
	}
	
	private JButton getOutputPathBrowseButton()
	{
		JButton outputPathBrowseButton = new JButton(browseLabel);
		outputPathBrowseButton.setFont(getBoldFont());
		outputPathBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		outputPathBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		outputPathBrowseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getOutputPathLocation(e);
			}
		});
		
		return outputPathBrowseButton;
	}

	
	protected void getOutputPathLocation(ActionEvent e) 
	{
		// Unlike the data store handler, this one does no existence check; the chosen path goes
		// through makePathIfNotExists instead.
		JFileChooser fc = new JFileChooser(outputPathTextField.getText());
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(formatString("SLU0023X"));
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) 
        {
			// The return value is not used; the field and userEnvironment both get the raw
			// selected path.
			makePathIfNotExists(fc.getSelectedFile().getPath());
            String selectedFile = fc.getSelectedFile().getPath(); 
            outputPathTextField.setText(selectedFile);
            userEnvironment.setOutputPath(selectedFile);
            applyButton.setEnabled(true);
        }
	}
	
	private JPanel getLogPane()
	{
		JPanel logPanel = new JPanel();
		logPanel.setBorder(BorderFactory.createEmptyBorder(5, 1, 5, 1));
		logPanel .setLayout(new FlowLayout(FlowLayout.RIGHT,10,5));
		
		logPanel.add(getLogPathLabel());
		logPanel.add(getLogPathText());
		logPanel.add(getLogPathBrowseButton());
		
		return logPanel;
	}
	
	private JLabel getLogPathLabel()
	{
		JLabel logStorePathLabel = new JLabel(formatString("SLU0018X"));
	
		logStorePathLabel.setFont(getBoldFont());
		logStorePathLabel.setPreferredSize(LABEL_SIZE);
	
		return logStorePathLabel;
	}
	
	private JTextField getLogPathText()
	{
		logPathTextField = new JTextField(userEnvironmentBean.getLogPath());
		// Seeds userEnvironment with the stored log path.
		userEnvironment.setLogPath(userEnvironmentBean.getLogPath());
		logPathTextField.setFont(getBoldFont());
		logPathTextField.setEnabled(false);
		logPathTextField.setPreferredSize(TEXT_SIZE);
		logPathTextField.addMouseListener(new MouseAdapter()
		{
		    public void mouseEntered(MouseEvent e)
		    {
		    	logPathTextField.setToolTipText(logPathTextField.getText());
		    }
		});
	
		return logPathTextField;
	}
	
	private JButton getLogPathBrowseButton()
	{
		JButton logStoreBrowseButton = new JButton(browseLabel);
		logStoreBrowseButton.setFont(getBoldFont());
		logStoreBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		logStoreBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		logStoreBrowseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getLogStoreLocation(e);
			}
		});
		
		return logStoreBrowseButton;
	}

	
	protected void getLogStoreLocation(ActionEvent e) 
	{
		JFileChooser fc = new JFileChooser(logPathTextField.getText());
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(formatString("SLU0024X"));
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) 
        {
            String selectedFile = fc.getSelectedFile().getPath(); 
            // The field shows the value returned by makePathIfNotExists, while userEnvironment
            // gets the raw selection on the next line, so the two can differ if that method
            // returns another string.
            logPathTextField.setText(makePathIfNotExists(selectedFile));
            userEnvironment.setLogPath(selectedFile);
            applyButton.setEnabled(true);
        }
	}
	
	private JPanel getTestProgramPane()
	{
    	JPanel testProgramPanel = new JPanel();
		testProgramPanel.setBorder(BorderFactory.createTitledBorder(
				formatString("SLU0019X")));
		testProgramPanel .setLayout(new FlowLayout(FlowLayout.RIGHT,10,5));

		testProgramPanel.add(getTestProgramLabel());
		testProgramPanel.add(getTestProgramText());
		testProgramPanel.add(getTestProgramBrowseButton());
		
		return testProgramPanel;
	}
	
	private JLabel getTestProgramLabel()
	{
		JLabel testProgramLabel = new JLabel(formatString("SLU0025X"));
	
		testProgramLabel.setFont(getBoldFont());
		testProgramLabel.setPreferredSize(LABEL_SIZE);
		
		return testProgramLabel;
	}
	
	private JTextField getTestProgramText()
	{
		// Seeds both the field and userEnvironment with the stored test tool path.
		testProgramTextField = new JTextField(userEnvironmentBean.getTestToolPath());
		userEnvironment.setTestToolPath(userEnvironmentBean.getTestToolPath());
		testProgramTextField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		testProgramTextField.setFont(getBoldFont());
		testProgramTextField.setEnabled(false);
		testProgramTextField.setPreferredSize(TEXT_SIZE);
		// Any key release in this field enables Apply, whether or not the text changed.
		testProgramTextField.addKeyListener(new KeyAdapter()
		{
		    public void keyReleased(KeyEvent evt)
		    {
		    	applyButton.setEnabled(true);
		    }
		});
		testProgramTextField.addMouseListener(new MouseAdapter()
		{
		    public void mouseEntered(MouseEvent e)
		    {
		    	testProgramTextField.setToolTipText(testProgramTextField.getText());
		    }
		});
	
		return testProgramTextField;
	}
	
	private JButton getTestProgramBrowseButton()
	{
		// Built from the same message key as browseLabel rather than from the shared field.
		JButton testProgramBrowseButton = new JButton(formatString("SLU0015X"));
		testProgramBrowseButton.setFont(getBoldFont());
		testProgramBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		testProgramBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		testProgramBrowseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getTestProgramLocation(e);
			}
		});
		
		return testProgramBrowseButton;
	}

	protected void getTestProgramLocation(ActionEvent e) 
	{
		JFileChooser fc = new JFileChooser(testProgramTextField.getText());
		// Unlike the three path rows, this chooser accepts files as well as directories.
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fc.setDialogTitle(formatString("SLU0021X"));
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(this);
        
		if (returnVal == JFileChooser.APPROVE_OPTION) 
        {
        	File exclusionsFile = new File(fc.getSelectedFile().getPath());
        	
        	// As with the data store, a selection that does not exist is rejected with a "warning"
        	// and no change is made.
        	if (exclusionsFile.exists())
        	{
	            testProgramTextField.setText(fc.getSelectedFile().getPath());
	            userEnvironment.setTestToolPath(fc.getSelectedFile().getPath());	 
	            applyButton.setEnabled(true);
        	}
        	else
        	{
        		Object []args = {exclusionsFile.getAbsolutePath()};       		
        		firePropertyChange("warning",null,formatString("SMU0001W",args));
        	}
        }
	}
	
	protected JPanel getApplyPane()
	{
		JPanel applyPanel = new JPanel();
		applyPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 5, 1));
		applyPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,15,5));
		// This layout replaces the FlowLayout set just above, so the effective layout is a
		// two-column grid: the status label on the left and the Apply button on the right.
		applyPanel.setLayout(new GridLayout(1,2));

		applyPanel.add(getLeftPane());
		applyPanel.add(getRightPane());
		// Apply starts disabled and is enabled only by a browse choice or a keystroke in the test
		// program field.
		applyButton.setEnabled(false);
		
		return applyPanel;
	}
	
	private JPanel getLeftPane()
	{
		JPanel applyMessagePanel = new JPanel();
		applyMessagePanel.setBorder(BorderFactory.createEmptyBorder(5, 1,1, 1));
		applyMessagePanel .setLayout(new FlowLayout(FlowLayout.LEADING));

		applyMessagePanel .add(getApplyStatusLabel());
	
		return applyMessagePanel;
	}
	
	private JLabel getApplyStatusLabel()
	{
		statusLabel = new JLabel();
		// A single space rather than an empty string, so the label keeps a text height before any
		// status is set.
		statusLabel.setText(" ");
		statusLabel.setFont(getPlainFont());
		// With the text placed left, status messages line up on the left of the row.
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
	
		return statusLabel;
	}
	
	private JPanel getRightPane()
	{
		JPanel applyButtonPanel = new JPanel();
		applyButtonPanel.setBorder(BorderFactory.createEmptyBorder(1, 1,1, 1));
		applyButtonPanel .setLayout(new FlowLayout(FlowLayout.RIGHT, 15,5));
	
		applyButtonPanel.add(getApplyButton());
	
		return applyButtonPanel;
	}
	
	private JButton getApplyButton()
	{
		applyButton = new JButton(formatString("SLU0020X"));
		applyButton.setFont(getBoldFont());
		applyButton.setEnabled(false);
		applyButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		applyButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				applyActionPerformed(e);
			}
		});
		
		return applyButton;
	}

	/**
	 * Copies the four fields into the bean in a fixed order. If one of the calls throws
	 * FrameworkWarningException, the setters before it have already updated the bean and the ones
	 * after it are skipped. Apply is not disabled again here.
	 */
	protected void applyActionPerformed(ActionEvent e) 
	{
		try
		{
			// The data store path goes through checkFileExists, while the output and log paths go
			// through makePathIfNotExists.
			userEnvironmentBean.setDataStorePath(checkFileExists(dataStoreTextField.getText()));
			userEnvironmentBean.setOutputPath(makePathIfNotExists(outputPathTextField.getText()));
			userEnvironmentBean.setLogPath(makePathIfNotExists(logPathTextField.getText()));
			userEnvironmentBean.setTestToolPath(checkTestProgramPath());

			// Reached only when all four setters succeed.
			propertyChange("update_settings",null);
		}
		catch(FrameworkWarningException fwex)
		{
			// Only the exception's message is passed on as the warning.
			propertyChange("warning",fwex.getMessage());
		}
	}

	/**
	 * 
	 * Check the test program path exists if it has been specified. The test program may be set to blank.
	 * 
	 * @return the test program path
	 */
	private String checkTestProgramPath()
	{
		// A blank test program path is allowed. For example, "" is returned unchanged, and any
		// other text goes through checkFileExists, which may throw into the catch in
		// applyActionPerformed.
		String testProgramPath = testProgramTextField.getText();
		return testProgramPath.equals("") ? 
				testProgramPath : checkFileExists(testProgramPath);
	}
	
	/**
	 * @param ini
	 * the ini settings used to default blank output and log paths.
	 */
	public void setIni(TafIni ini)
	{
		// Must be set before a data store is chosen, since pathDefaults reads it.
		this.ini = ini;
	}
	
	/**
	 * 
	 * @return UserEnvironmentBean containing new and unchanged path settings
	 */
	public UserEnvironmentBean getUserEnvironmentBean()
	{
		// The bean is only written by applyActionPerformed, so it keeps its old paths until Apply
		// succeeds.
		return userEnvironmentBean;
	}
	/**
	 * 
	 * @param text - label passed to the statusLabel
	 */
	public void setText(String text)
	{
		// Works only after createPanel has created statusLabel.
		statusLabel.setText(text);
	}
	
	/**
	 * 
	 * @param userEnvironment - receives the paths selected in this panel
	 */
	public void setUserEnvironment(UserEnvironment userEnvironment) 
	{
		// Must be called before createPanel, since building each text field writes its starting
		// value here.
		this.userEnvironment = userEnvironment;
	}
}
