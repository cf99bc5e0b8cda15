/*
 * Builds a preferences panel with two read-only path fields, one for a test plan file and one for
 * a results directory, each beside a browse button that opens a file chooser and writes the chosen
 * path back into its field. createPanel stacks the two sections above the apply pane, and the text
 * fields are created during that build, so it must run before any browse or apply action. Applying
 * copies both field texts into the preferences and reports success, or the exception message,
 * through propertyChange.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;
import javax.swing.filechooser.FileFilter;

public class CommandLinePathsPanel extends PreferencesApplyPanel 
										implements PreferenceChangeHandler {
	
	private static final long serialVersionUID = 7890496839769819425L;
	private JTextField testPlanTextField;
	private JTextField resultsPathTextField;
	/**
	 * Cast to javax.swing.filechooser.FileFilter when the test plan chooser opens, so a non-null
	 * value passed to setFilter must also extend that class or the browse action throws
	 * ClassCastException.
	 */
	protected FrameworkFilter filter;
	
	/**
	 * Adds the test plan section, the results section and the apply pane from top to bottom; the
	 * two field references are assigned here and used later by both browse handlers and by
	 * savePreferences.
	 */
	public void createPanel() {

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createTitledBorder("Command Paths"));
		add(getTestPlanPane());
		add(getResultsPane());
		add(getApplyPane());
	}
	
	// test plan
	private JPanel getTestPlanPane() {
		
		JPanel testPlanPanel = new JPanel();
		testPlanPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		testPlanPanel.setLayout(new BoxLayout(testPlanPanel, BoxLayout.Y_AXIS));
		testPlanPanel.add(getTestPlanLabelPane());
		testPlanPanel.add(getTestPlanPathPane());
		return testPlanPanel;
		
	}
	
	private JPanel getTestPlanLabelPane() {
		
		JPanel testPlanLabelPanel = new JPanel();
		testPlanLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		testPlanLabelPanel.add(getTestPlanLabel());
		return testPlanLabelPanel;
	}
	
	private JLabel getTestPlanLabel() {
		
		// the message id is resolved to its text by MessagesAspect
		JLabel testPlanLabel = new JLabel(formatString("SLU0027X"));
		testPlanLabel.setFont(getBoldFont());
		return testPlanLabel;
	}
	
	private JPanel getTestPlanPathPane() {
		
		JPanel testPlanPanel = new JPanel();
		testPlanPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		testPlanPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
		testPlanPanel.add(getTestPlanText());
		testPlanPanel.add(getTestPlanBrowseButton());
		return testPlanPanel;
	}
	
	private JTextField getTestPlanText() {
		
		// The field is disabled so its text changes only through the browse button, starting from
		// the stored test plan value.
		testPlanTextField = new JTextField(getTestPlan());
		testPlanTextField.setFont(getBoldFont());
		testPlanTextField.setEnabled(false);
		testPlanTextField.setPreferredSize(TEXT_SIZE);
		// The tooltip is reset on every mouse entry rather than once at creation, so it shows the
		// current path after a browse, including a path wider than TEXT_SIZE.
		testPlanTextField.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
            		testPlanTextField.setToolTipText(testPlanTextField.getText());
            }
        });
		return testPlanTextField;
	}
	
	private JButton getTestPlanBrowseButton() {
		
		JButton testPlanBrowseButton = new JButton(formatString("SLU0015X"));
		testPlanBrowseButton.setFont(getBoldFont());
		testPlanBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		testPlanBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		testPlanBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getTestPlanLocation(e);
			}
		});
		return testPlanBrowseButton;
	}
	
	/**
	 * The chooser opens at the path currently shown; on cancel or close the field stays as it was,
	 * and on approval the field shows whatever checkFileExists returns for the selected path, not
	 * the raw selection.
	 */
	protected void getTestPlanLocation(ActionEvent e) {
		
		JFileChooser fc = new JFileChooser(testPlanTextField.getText());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle(formatString("GLM0111X"));
		fc.setMultiSelectionEnabled(false);
		fc.setFileFilter((FileFilter) filter);
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			testPlanTextField.setText(checkFileExists(fc.getSelectedFile().getPath()));
		}
	}
	
	// results
	private JPanel getResultsPane() {
		
		JPanel resultsPanel = new JPanel();
		resultsPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		resultsPanel.setLayout(new BoxLayout(resultsPanel, BoxLayout.Y_AXIS));
		resultsPanel.add(getResultsPathLabelPane());
		resultsPanel.add(getResultsPathPane());	
		return resultsPanel;
	}
	
	private JPanel getResultsPathLabelPane() {
		
		JPanel resultsPathLabelPanel = new JPanel();
		resultsPathLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		resultsPathLabelPanel.add(getResultsPathLabel());	
		return resultsPathLabelPanel;
	}
	
	private JLabel getResultsPathLabel() {
		
		JLabel resultsPathLabel = new JLabel(formatString("SLU0028X"));
		resultsPathLabel.setFont(getBoldFont());
		return resultsPathLabel;
	}
	
	private JPanel getResultsPathPane() {
		
		JPanel resultsPanel = new JPanel();
		resultsPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		resultsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
		resultsPanel.add(getResultsPathText());
		resultsPanel.add(getResultsPathBrowseButton());
		return resultsPanel;
	}
	
	private JTextField getResultsPathText() {
		
		// Built like the test plan field: disabled, filled from the stored results path, with a
		// tooltip refreshed on each mouse entry.
		resultsPathTextField = new JTextField(getResultsPath());
		resultsPathTextField.setFont(getBoldFont());
		resultsPathTextField.setEnabled(false);
		resultsPathTextField.setPreferredSize(TEXT_SIZE);
		resultsPathTextField.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
            		resultsPathTextField.setToolTipText(resultsPathTextField.getText());
            }
        });
		return resultsPathTextField;
	}
	
	private JButton getResultsPathBrowseButton() {
		
		JButton resultsPathBrowseButton = new JButton(formatString("SLU0015X"));
		resultsPathBrowseButton.setFont(getBoldFont());
		resultsPathBrowseButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		resultsPathBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		resultsPathBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getResultsPathLocation(e);
			}
		});
		return resultsPathBrowseButton;
	}
	
	/**
	 * Unlike the test plan chooser, this one selects directories only and sets no filter; the
	 * approved path goes through makePathIfNotExists and its return value is what the field shows.
	 */
	protected void getResultsPathLocation(ActionEvent e) {
		
		JFileChooser fc = new JFileChooser(resultsPathTextField.getText());
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(formatString("GLM0112X"));
		fc.setMultiSelectionEnabled(false);
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			resultsPathTextField.setText(makePathIfNotExists(fc.getSelectedFile().getPath()));
		}
	}

	@Override
	protected void applyActionPerformed(ActionEvent e) {
		
		// Any exception from savePreferences is caught here and its message is sent as a warning,
		// so a failed save never leaves this handler and no success message follows it.
		try {
			String message = savePreferences();
			propertyChange("success", message);
		} catch (Exception e1) {
			propertyChange("warning", e1.getMessage());
		} 
	}

	@Override
	public String savePreferences() throws Exception {
		
		// Saves exactly what the fields show, so an untouched field writes back the value it was
		// loaded with; the returned text becomes the success message in applyActionPerformed.
		setTestPlan(testPlanTextField.getText());
		setResultsPath(resultsPathTextField.getText());
		return formatString("GMM0018I");
	}
	
	/**
	 * Takes effect the next time the test plan chooser opens, because the filter is read only in
	 * getTestPlanLocation; the results chooser never uses it.
	 */
	public void setFilter(FrameworkFilter filter) {
		this.filter = filter;
	}
}
