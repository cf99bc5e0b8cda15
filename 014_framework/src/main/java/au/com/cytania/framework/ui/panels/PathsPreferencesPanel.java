/*
 * Shows the user's data store, output, log and test tool paths as four labelled, read-only fields
 * stacked vertically. The constructor takes the UserEnvironmentBean from the given
 * SignEnvironmentBean once. createPanel reads the four paths from it at the moment the fields are
 * built, so later changes to the bean appear only if the fields are built again. Nothing here
 * writes values back. The fields are disabled and only offer their full text as a tool tip.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PathsPreferencesPanel extends AbstractPreferencesPanel{

	private static final long serialVersionUID = -5911500818828788487L;
	private JTextField dataStoreTextField;
	private JTextField outputPathTextField;
	private JTextField logPathTextField ;
	private JTextField testProgramTextField;
	/**
	 * Read by each of the four text-field builders; must be set before createPanel, which the
	 * constructor ensures.
	 */
	private UserEnvironmentBean userEnvironmentBean;

	public PathsPreferencesPanel(SignEnvironmentBean signEnvironmentBean){
		super();
		userEnvironmentBean = signEnvironmentBean.getUserEnvironmentBean();
	}
	
	/**
	 * Section order here fixes the on-screen order: data store, output, log, then test tool.
	 */
	public void createPanel(){
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createTitledBorder("Paths"));
		this.add(getDataStorePane());
		this.add(getOutputPathPane());
		this.add(getLogPane());
		this.add(getTestProgramPane());
	}
	
	private JPanel getDataStorePane() {
		JPanel dataStorePanel = new JPanel();
		// The first section has a 10-pixel top inset, the others 5, which separates it from the
		// titled border.
		dataStorePanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 5, 1));
		// Two rows, one column: the label sits above its field, and every section uses the same
		// layout.
		dataStorePanel.setLayout(new java.awt.GridLayout(2, 1));
		dataStorePanel.add(getDataStoreLabel());
		dataStorePanel.add(getDataStoreText());
		return dataStorePanel;
	}
	
	private JLabel getDataStoreLabel(){
		String messageId = "SLU0016X";
		// the messages aspect resolves the message id before formatting
		JLabel dataStoreLabel = new JLabel(formatString(messageId));
		dataStoreLabel.setFont(getBoldFont());
		dataStoreLabel.setPreferredSize(LABEL_SIZE);
		return dataStoreLabel;
	}
	
	private JTextField getDataStoreText(){
		// Filled with the bean's current value; the string is copied into the field, so later bean
		// changes do not update it.
		dataStoreTextField = new JTextField(userEnvironmentBean.getDataStorePath());
		dataStoreTextField.setFont(getBoldFont());
		// Disabled so the value can be read but not edited; this panel has no save path for it.
		dataStoreTextField.setEnabled(false);
		dataStoreTextField.setPreferredSize(TEXT_SIZE);
		dataStoreTextField.addMouseListener(new java.awt.event.MouseAdapter() { // give a tool tip descrption when mouse enterd the field
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				// The tool tip is set on entry rather than once, so it always matches the field's
				// current text.
				dataStoreTextField.setToolTipText(dataStoreTextField.getText());
			}
		});
		return dataStoreTextField;
	}
	
	
	private JPanel getOutputPathPane(){
		JPanel outputPathPanel = new JPanel();
		outputPathPanel.setBorder(BorderFactory.createEmptyBorder(5,1,5,1));
		outputPathPanel.setLayout(new java.awt.GridLayout(2, 1));
		outputPathPanel.add(getOutputPathLabel());
		outputPathPanel.add(getOutputPathText());
		return outputPathPanel;
	}
	
	private JLabel getOutputPathLabel(){
		String messageId = "SLU0017X";
		JLabel outputStorePathLabel = new JLabel(formatString(messageId));
		outputStorePathLabel.setFont(getBoldFont());
		outputStorePathLabel.setPreferredSize(LABEL_SIZE);
		return outputStorePathLabel;
	}
	
	private JTextField getOutputPathText(){
		// Same pattern as the data store field, using the bean's output path.
		outputPathTextField = new JTextField(userEnvironmentBean.getOutputPath());
		outputPathTextField.setFont(getBoldFont());
		outputPathTextField.setEnabled(false);
		outputPathTextField.setPreferredSize(TEXT_SIZE);
		outputPathTextField.addMouseListener(new java.awt.event.MouseAdapter() { // give a tool tip descrption when mouse enterd the field
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				outputPathTextField.setToolTipText(outputPathTextField.getText());
			}
		});
		return outputPathTextField;
	}
	
	private JPanel getLogPane(){
		JPanel logPanel = new JPanel();
		logPanel.setBorder(BorderFactory.createEmptyBorder(5,1,5,1));
		logPanel.setLayout(new java.awt.GridLayout(2, 1));
		logPanel.add(getLogPathLabel());
		logPanel.add(getLogPathText());
		return logPanel;
	}
	
	private JLabel getLogPathLabel(){
		String messageId = "SLU0018X";
		JLabel logStorePathLabel = new JLabel(formatString(messageId));
		logStorePathLabel.setFont(getBoldFont());
		logStorePathLabel.setPreferredSize(LABEL_SIZE);
		return logStorePathLabel;
	}
	
	private JTextField getLogPathText(){
		// Same pattern, using the bean's log path.
		logPathTextField= new JTextField(userEnvironmentBean.getLogPath());
		logPathTextField.setFont(getBoldFont());
		logPathTextField.setEnabled(false);
		logPathTextField.setPreferredSize(TEXT_SIZE);
		logPathTextField.addMouseListener(new java.awt.event.MouseAdapter() { // give a tool tip descrption when mouse enterd the field
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				logPathTextField.setToolTipText(logPathTextField.getText());
			}
		});
		return logPathTextField;
	}
	
	/**
	 * Last section added by createPanel; it uses the 5-pixel insets of the middle sections.
	 */
	private JPanel getTestProgramPane(){
		JPanel testProgramPanel = new JPanel();
		testProgramPanel.setBorder(BorderFactory.createEmptyBorder(5,1,5,1));
		testProgramPanel.setLayout(new java.awt.GridLayout(2, 1));
		testProgramPanel.add(getTestProgramLabel());
		testProgramPanel.add(getTestProgramText());
		return testProgramPanel;
	}
	
	private JLabel getTestProgramLabel(){
		String messageId = "SLU0025X";
		JLabel testProgramLabel = new JLabel(formatString(messageId));
		testProgramLabel.setFont(getBoldFont());
		testProgramLabel.setPreferredSize(LABEL_SIZE);
		return testProgramLabel;
	}
	
	private JTextField getTestProgramText(){
		// Shows the bean's test tool path, read-only like the other three fields.
		testProgramTextField = new JTextField(userEnvironmentBean.getTestToolPath());
		testProgramTextField.setFont(getBoldFont());
		testProgramTextField.setEnabled(false);
		testProgramTextField.setPreferredSize(TEXT_SIZE);
		testProgramTextField.addMouseListener(new java.awt.event.MouseAdapter() { // give a tool tip descrption when mouse enterd the field
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				testProgramTextField.setToolTipText(testProgramTextField.getText());
			}
		});
		return testProgramTextField;
	}
}
