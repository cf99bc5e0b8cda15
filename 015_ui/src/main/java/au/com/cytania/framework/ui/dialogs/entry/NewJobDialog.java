/*
 * Builds a Swing dialog for entering a job's name, description, report format, report category,
 * email flag and reports path, and enables its OK button only when those entries pass a check.
 * initComponents assembles five panels in a GridBagLayout through a chain of init methods. Each of
 * those methods also stores the component it creates in a field, and the fields stay null until
 * that chain has run, so every getter and setter needs initComponents first. Key releases in the
 * name and description fields, and the public checkSelected, all run the same check: it clears the
 * message, disables OK and re-enables OK only when every test passes. The function code decides
 * the title and the answers of isInsertJob and isModifyJob.
 */
package au.com.cytania.framework.ui.dialogs.entry;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NewJobDialog extends CommonDialog implements FrameworkDialog {
	
	private static final long serialVersionUID = 5215098311670779736L;
	/**
	 * Function codes compared by isInsertJob and isModifyJob; initComponents compares the same
	 * letters written as literals, so changing one of these means changing those literals too.
	 */
	private static final String INSERT_JOB = "I";
	private static final String MODIFY_JOB = "M";
	/**
	 * Shared preferred size of every row label and of the message label, so the labels in the
	 * FlowLayout rows take equal width and the fields after them line up.
	 */
	private final static Dimension LABEL_SIZE = new Dimension(125, 21);
	
	/**
	 * Function code given at construction; it must be non-null, because initComponents,
	 * isInsertJob and isModifyJob call equals on it.
	 */
	private String function;
	private JTextField nameTextField;
	private JTextArea descriptionTextArea;
	/**
	 * Not read from a combo box: it holds the last item picked in the format combo, or whatever
	 * setReportFormat stored, and is null until either happens.
	 */
	private String reportFormat;
	private JComboBox<String> categoriesComboBox;
	private JTextField reportsPathTextField;
	private JCheckBox emailResultsCheckBox;
	private JLabel messageLabel;
	private JButton okButton;

	public NewJobDialog(JFrame owner, boolean modal, String function) {
		super(owner, modal);
		this.function = function;
	}

	/**
	 * Picks the title argument from the function code: "I" and "M" each have their own id, and any
	 * other value falls back to GLE0083N. The content pane is built first so that pack can size
	 * the dialog around it.
	 */
	protected void initComponents() {
		this.setContentPane(initJContentPane());
		// Message ids passed to formatString are resolved to text by MessagesAspect.
		if (function.equals("I"))
			setTitle(formatString("GLE0083X", new Object[] {formatString("GLE0083I")}));
		else
			if (function.equals("M"))
				setTitle(formatString("GLE0083X", new Object[] {formatString("GLE0083M")}));
			else
				setTitle(formatString("GLE0083X", new Object[] {formatString("GLE0083N")}));
		setResizable(false);
		this.pack();
		setMinimumSize(this.getMinimumSize());
	}

	/**
	 * Lays out a grid three columns wide. Definition sits at column 0, row 0, spanning two columns
	 * and two rows, and options sit in column 2 beside it over the same rows. Paths run across all
	 * three columns in row 2, and message and buttons share row 3.
	 */
	private JPanel initJContentPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.add(initDefinitionPane(), initDefinitionConstraints());
		panel.add(initOptionsPane(), initOptionsConstraints());
		panel.add(initPathsPane(), initPathsConstraints());
		panel.add(initMessagePane(), initMessageConstraints());
		panel.add(initButtonsPane(), initButtonsConstraints());
		return panel;
	}
	
	private JPanel initDefinitionPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(formatString("GLM0032X")));
		panel.add(initNamePane());
		panel.add(initDescriptionPane());
		return panel;
	}
	
	private GridBagConstraints initDefinitionConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 2;
		constraints.insets = new Insets(0,0,0,0);
		return constraints;
	}

	private JPanel initNamePane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initNameLabel());
		panel.add(initNameTextField());
		return panel;
	}
			
	private JLabel initNameLabel() {
		JLabel label = new JLabel(formatString("GLM0032X"));
		label.setFont(getBoldFont());
		label.setPreferredSize(LABEL_SIZE);
		return label;		
	}
	
	private JTextField initNameTextField() {
		nameTextField = new JTextField();
		nameTextField.setDocument(new EntryText(45));
		nameTextField.setFont(getPlainFont());
		nameTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
		nameTextField.setHorizontalAlignment(JTextField.LEFT);
		nameTextField.setPreferredSize(new Dimension(200, 21));		
		// Re-runs the check after each key release, so the OK button follows typing. Text set
		// through setJobName fires no key event, so callers must call checkSelected themselves.
		nameTextField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Shadows the field; the source is this same text field, because the listener is
				// only attached here.
				JTextField nameTextField = (JTextField) e.getSource();
				checkSelected(nameTextField, descriptionTextArea, reportsPathTextField);
			}
		});
		return nameTextField;		
	}
	
	private JPanel initDescriptionPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initDescriptionLabel());
		panel.add(initScrollDescription());
		return panel;	
	}
	
	private JLabel initDescriptionLabel() {
		JLabel label = new JLabel(formatString("GLM0043X"));
		label.setFont(getBoldFont());
		label.setPreferredSize(LABEL_SIZE);
		return label;
	}
	
	private JScrollPane initScrollDescription() {
		JScrollPane scrolledDesc = new JScrollPane();
		scrolledDesc.setPreferredSize(new Dimension(200, 100));		
		scrolledDesc.setViewportView(initDescriptionTextArea());
		return scrolledDesc;
	}
	
	private JTextArea initDescriptionTextArea() {
		descriptionTextArea = new JTextArea("");
		descriptionTextArea.setDocument(new EntryText(255));
		descriptionTextArea.setFont(getPlainFont());
		descriptionTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
		descriptionTextArea.setLineWrap(true);
		// Runs the same check as the name field on each key release in the description.
		descriptionTextArea.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				JTextArea descriptionTextArea = (JTextArea) e.getSource();
				checkSelected(nameTextField, descriptionTextArea, reportsPathTextField);
			}
		});
		return descriptionTextArea;
	}
	
	private JPanel initOptionsPane() {
		JPanel panel = new JPanel();
		// Three equal-height rows, one each for format, category and email.
		panel.setLayout(new GridLayout(3, 1));
		panel.setBorder(BorderFactory.createTitledBorder(formatString("GLM0208X")));
		panel.add(initResultsFormatPane());
		panel.add(initResultsCategoryPane());
		panel.add(initResultEmailPane());
		return panel;
	}
	
	private JPanel initResultsFormatPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 0, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initResultsFormatLabel());
		// Wrapped by around advice in NewJobHandler.
		panel.add(initResultsFormatComboBox());
		return panel;
	}
	
	private JLabel initResultsFormatLabel() {
		JLabel label = new JLabel(formatString("GLM0064X"));
		label.setFont(getBoldFont());
		label.setPreferredSize(LABEL_SIZE);
		return label;
	}
	
	private JComboBox<String> initResultsFormatComboBox() {
		JComboBox<String> formatsComboBox = new JComboBox<String>();
		formatsComboBox.setFont(getPlainFont());
		formatsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		formatsComboBox.setPreferredSize(new Dimension(80, 21));		
		formatsComboBox.setEditable(false);
		// Copies each selection into reportFormat, which is how getReportFormat sees it; the combo
		// box itself is kept in no field.
		formatsComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				@SuppressWarnings("unchecked")
				JComboBox<String> box = (JComboBox<String>)e.getSource();
				reportFormat = (String)box.getSelectedItem();
			}
		});
		return formatsComboBox;
	}
	
	private JPanel initResultsCategoryPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 0, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initResultsCategoryLabel());
		// Wrapped by around advice in NewJobHandler.
		panel.add(initResultsCategoriesComboBox());
		return panel;
	}

	private JLabel initResultsCategoryLabel() {
		JLabel label = new JLabel(formatString("GLM0065X"));
		label.setFont(getBoldFont());
		label.setPreferredSize(LABEL_SIZE);
		return label;
	}
	
	private JComboBox<String> initResultsCategoriesComboBox() {
		// Created empty here; getReportCategory returns null while nothing is selected.
		categoriesComboBox = new JComboBox<String>();
		categoriesComboBox.setFont(getPlainFont());
		categoriesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		categoriesComboBox.setPreferredSize(new Dimension(80, 21));		
		categoriesComboBox.setEditable(false);
		return categoriesComboBox;
	}

	/**
	 * Inits the result email pane.
	 * 
	 * @return the j panel
	 */
	private JPanel initResultEmailPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 0, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initEmailCheckBox());
		return panel;
	}
	
	private JCheckBox initEmailCheckBox() {
		emailResultsCheckBox = new JCheckBox(formatString("GLE0036X"));
		emailResultsCheckBox.setFont(getBoldFont());
		// LEADING puts the check box text before the box.
		emailResultsCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
		emailResultsCheckBox.setSelected(false);
		return emailResultsCheckBox;
	}

	private GridBagConstraints initOptionsConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.insets = new Insets(0,0,0,0);
		return constraints;
	}
	
	private JPanel initPathsPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(formatString("GLM0207X")));
		panel.add(initReportsPane());
		return panel;
	}
	
	private JPanel initReportsPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 5, 1));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(initReportsPathLabel());
		panel.add(initReportsPathText());
		// NewJobHandler attaches the browse action to this button.
		panel.add(initReportsPathBrowseButton());
		return panel;
	}
	
	private JLabel initReportsPathLabel() {
		JLabel label = new JLabel(formatString("SLU0028X"));
		label.setFont(getBoldFont());
		label.setPreferredSize(LABEL_SIZE);
		return label;
	}
	
	private JTextField initReportsPathText() {
		reportsPathTextField = new JTextField("");
		reportsPathTextField.setFont(getBoldFont());
		// Disabled, so the path cannot be typed; its text changes only through setReportsPath. No
		// key listener is attached, so a new path is checked only when checkSelected is called.
		reportsPathTextField.setEnabled(false);
		reportsPathTextField.setPreferredSize(new Dimension(350, 21));		
		// Resets the tooltip to the current text on every mouse entry, so it shows the full path
		// after setReportsPath changes it, including text that overflows the 350-pixel field.
		reportsPathTextField.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				JTextField source = (JTextField)e.getSource();
				source.setToolTipText(source.getText());
			}
		});		
		return reportsPathTextField;
	}
	
	private JButton initReportsPathBrowseButton() {
		JButton browseButton = new JButton(formatString("SLU0015X"));
		browseButton.setFont(getBoldFont());
		browseButton.setBorder(ApplicationConstants.RAISED_BORDER);
		browseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return browseButton;			
	}
	
	private GridBagConstraints initPathsConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0,0,0,0);
		// BOTH lets the paths panel stretch across the full three-column width.
		constraints.fill = GridBagConstraints.BOTH;
		return constraints;
	}
	
	/**
	 * Inits the message pane.
	 * 
	 * @return the j panel
	 */
	private JPanel initMessagePane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		panel.add(initMessageLabel());
		return panel;
	}
	
	/**
	 * Inits the message label.
	 * 
	 * @return the JLabel; label
	 */
	private JLabel initMessageLabel() {
		messageLabel = new JLabel("");
		messageLabel.setFont(getPlainFont());
		messageLabel.setForeground(Color.RED);
		messageLabel.setPreferredSize(LABEL_SIZE);
		return messageLabel;		
	}
	
	private GridBagConstraints initMessageConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0,0,0,0);
		// BOTH lets the message panel fill its two-column cell rather than staying at the label's
		// preferred size.
		constraints.fill = GridBagConstraints.BOTH;
		return constraints;
	}
	
	/**
	 * Inits the buttons pane.
	 * 
	 * @return the j panel
	 */
	private JPanel initButtonsPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		// Right-aligned, with a 20-pixel horizontal gap between OK and Cancel and no vertical gap.
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 0));
		// NewJobHandler attaches the OK action to this button.
		panel.add(initOKButton());
		panel.add(initCancelButton());
		return panel;
	}
	
	private JButton initOKButton() {
		okButton = new JButton(formatString("GLC0008X"));
		okButton.setFont(getBoldFont());
		okButton.setBorder(ApplicationConstants.RAISED_BORDER);
		// Starts disabled; only checkSelected turns it on.
		okButton.setEnabled(false);
		okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return okButton;
	}
	
	/**
	 * Entry point for callers that change fields in code, for example after setReportsPath, since
	 * only key releases in name and description trigger the check on their own.
	 */
	public void checkSelected() {
		checkSelected(nameTextField, descriptionTextArea, reportsPathTextField);
	}
	
	/**
	 * Checks in a fixed order and stops at the first failure: blank name, then blank description,
	 * then a reports path that File.exists reports missing, each showing its own message id. An
	 * existing file or directory both pass. Clearing the label and disabling OK first means no
	 * stale message or earlier enable survives. Example: name "Nightly", description "Daily run"
	 * and an existing directory leave the label empty and enable OK; blank the description and
	 * GME0020W shows while OK turns off. Text is trimmed, so a name of only spaces counts as
	 * blank.
	 */
	private void checkSelected(JTextField nameTextField, JTextArea descriptionTextArea, JTextField reportsPathTextField) {
		String jobName = nameTextField.getText().trim();
		String jobDescription = descriptionTextArea.getText().trim();
		String reportsPath = reportsPathTextField.getText().trim();
		okButton.setEnabled(false);
		messageLabel.setText("");
		if (jobName.equals(""))
			messageLabel.setText(formatString("GMF0002W"));
		else
			if (jobDescription.equals(""))
				messageLabel.setText(formatString("GME0020W"));
			else
				if (new File(reportsPath).exists())
					okButton.setEnabled(true);
				else
					messageLabel.setText(formatString("GMM0044W"));
	}
	
	/**
	 * Inits the cancel button.
	 * 
	 * @return the j button
	 */
	private JButton initCancelButton() {
		JButton cancelButton = new JButton(formatString("GLC0009X"));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes the dialog without reading any field or running the check.
				dispose();
			}
		});
		return cancelButton;		
	}
	
	
	private GridBagConstraints initButtonsConstraints() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0,0,0,0);
		// LINE_END pins the buttons to the trailing edge of column 2, as this cell sets no fill.
		constraints.anchor = GridBagConstraints.LINE_END;
		return constraints;
	}



	/**
	 * Getters trim but setters store text as given, so a name set with surrounding spaces comes
	 * back without them.
	 */
	public String getJobName() {
		return nameTextField.getText().trim();
	}
	
	public void setJobName(String name) {
		nameTextField.setText(name);
	}

	public String getJobDescription() {
		return descriptionTextArea.getText().trim();
	}
	
	public void setJobDescription(String text) {
		descriptionTextArea.setText(text);
	}

	public String getReportFormat() {
		return reportFormat;
	}
	
	public void setReportFormat(String reportFormat) {
		this.reportFormat = reportFormat;
	}

	public String getReportCategory() {
		return (String)categoriesComboBox.getSelectedItem();
	}
	
	/**
	 * On this non-editable combo, an item not already in its model leaves the current selection
	 * unchanged.
	 */
	public void setReportCategory(String reportCategory) {
		categoriesComboBox.setSelectedItem(reportCategory);
	}

	public boolean isEmailResultsChecked() {
		return emailResultsCheckBox.isSelected();
	}
	
	public void setCheckEmailResults(boolean email) {
		emailResultsCheckBox.setSelected(email);
	}

	public String getReportsPath() {
		return reportsPathTextField.getText().trim();
	}
	
	public void setReportsPath(String reportsPath) {
		reportsPathTextField.setText(reportsPath);
	}
	
	/**
	 * Overwrites the label directly; the next checkSelected run clears it again.
	 */
	public void setMessage(String message) {
		messageLabel.setText(message);
	}

	/**
	 * Returns the same instance whose enabled state checkSelected drives.
	 */
	public JButton getOkButton() {
		return okButton;
	}

	/**
	 * With a function code other than "I" or "M", isInsertJob and isModifyJob both return false.
	 */
	public boolean isInsertJob() {
		return function.equals(NewJobDialog.INSERT_JOB);
	}
	
	public boolean isModifyJob() {
		return function.equals(NewJobDialog.MODIFY_JOB);
	}
}
