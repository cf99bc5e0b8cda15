/*
 * Shows one line of progress text in a bold label inside a small non-resizable Swing dialog, and
 * logs each message at info level. Callers must call setUserPreferences, then createDialog, then
 * showProgress, since createDialog builds the label from the preferences' bold font and
 * showProgress writes to that label.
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
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class ExecutionDataProgressDialog extends JDialog implements
		ProgressStatus {

	private static final long serialVersionUID = 9209666435379003501L;
	private JLabel progressLabel;
	private UserPreferences userPreferences;
	private final Logger logger = Logger
			.getLogger(ExecutionDataProgressDialog.class);

	public ExecutionDataProgressDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	public ExecutionDataProgressDialog(JFrame parent, boolean modal)
			throws HeadlessException {
		super(parent, modal);
	}

	public void createDialog() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setLocationRelativeTo(null);
		setContentPane(getJContentPane());
		setTitle("Please wait");
		pack();
		// The packed size becomes the minimum, so the window cannot shrink below its fitted
		// layout.
		setMinimumSize(getSize());
	}

	private JPanel getJContentPane() {
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel,
				BoxLayout.PAGE_AXIS));
		contentPanel.add(getProgressTextPane());
		return contentPanel;
	}

	private JPanel getProgressTextPane() {
		JPanel progressTextPanel = new JPanel();
		progressTextPanel.setBorder(BorderFactory
				.createEmptyBorder(10, 1, 10, 1));
		progressTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		progressTextPanel.add(getProgressLabel());
		return progressTextPanel;
	}

	/**
	 * Reassigns the field on each call, so showProgress updates the label from the latest
	 * createDialog. A null userPreferences here throws NullPointerException.
	 */
	private JLabel getProgressLabel() {
		progressLabel = new JLabel("");
		progressLabel.setFont(userPreferences.getBoldFont());
		// The fixed preferred size sets the packed dialog size even though the label starts empty.
		progressLabel.setPreferredSize(new Dimension(250, 21));
		return progressLabel;
	}

	@Override
	public void showProgress(String text) {
		// Throws NullPointerException if createDialog has not run yet.
		progressLabel.setText(text);
		logger.info(text);
	}

	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

}
