/*
 * Shows one line of progress text in a small fixed-size window and also writes each message to the
 * log4j logger. setUserPreferences must be called before createDialog, because building the label
 * reads the bold font from the preferences. createDialog then builds the content pane, and
 * showProgress may only be used after that, since progressLabel is created there.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Progress dialog that shows and logs progress text
 */
public class DataProgressDialog extends JDialog implements ProgressStatus {
	private static final long serialVersionUID = 6354842022269022314L;
    private JLabel progressLabel;
    private UserPreferences userPreferences;
    
    private final Logger logger = Logger.getLogger(DataProgressDialog.class);

    public DataProgressDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	public DataProgressDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
	}
	public void createDialog() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        setLocationRelativeTo(null);
		setContentPane(getJContentPane());
    	setTitle("Please wait");
		pack();
		// The packed size becomes the minimum, so the 250 by 21 label and its 10-pixel top and
		// bottom borders always stay visible.
		setMinimumSize(getSize());
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return		javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		jContentPane.add(getProgressTextPane());
		return jContentPane;
	}
	/**
	 * This method is used to build the progress pane
	 * 
	 * @return		javax.swing.JPanel
	 */
	private JPanel getProgressTextPane() {
		JPanel progressTextPanel = new JPanel();
		progressTextPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		progressTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		progressTextPanel.add(getProgressLabel());
		return progressTextPanel;
	}
    private JLabel getProgressLabel() {
    	progressLabel = new JLabel("");
    	// userPreferences must already be set here, or this line throws a NullPointerException.
    	progressLabel.setFont(userPreferences.getBoldFont());
    	progressLabel.setPreferredSize(new Dimension(250, 21));
		return progressLabel;
	}
	/**
	 * This updates the label and logs the same text at info level. progressLabel is null until
	 * createDialog has run.
	 */
	public void showProgress(String text) {
		progressLabel.setText(text);
		logger.info(text);	
	}
	
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}
}
