/*
 * Builds a Swing dialog where the user picks one results-search criterion: a count of hours, days,
 * weeks, months or years, a from-date from a date picker, the last run, or all results. Eight
 * radio buttons share one ButtonGroup, and each carries an index from 0 to 7 as its mnemonic. That
 * index also selects the button's action command from ResultsSearchCriteriaBean, the field read by
 * getTextFieldValue, the check run by validateNumeric and the type code put before the returned
 * value. Choosing a button clears and disables every field through clearAllFields, and each of the
 * five count buttons then enables its own field; focusing a field or picking a date selects the
 * matching button. The bean must be set before getJContentPane runs, and the save and delete
 * buttons pass the constructor's userObject to savePreference and deletePreference.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.result.ResultsSearchCriteriaBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.sourceforge.jdatepicker.JDateComponentFactory;
import net.sourceforge.jdatepicker.JDatePicker;
import net.sourceforge.jdatepicker.impl.SqlDateModel;

/**
 * Dialog for choosing the results search criteria and saving or deleting it
 * as a preference.
 */
public class ResultsSearchDialog extends CommonDialog {
	private static final long serialVersionUID = 1L;

	private JRadioButton hourRadioButton;
	private JRadioButton dayRadioButton;
	private JRadioButton weekRadioButton;
	private JRadioButton monthRadioButton;
	private JRadioButton yearRadioButton;
	private JRadioButton dateRadioButton;
	private JRadioButton lastRunRadioButton;
	private JRadioButton displayAllRadioButton;
	/**
	 * Holds all eight radio buttons so at most one is selected; its selection's mnemonic is the
	 * index that getTextFieldValue and getButtonGroupMnemonic work from.
	 */
	private ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
	private JTextField hourTextField;
	private JTextField dayTextField;
	private JTextField weekTextField;
	private JTextField monthTextField;
	private JTextField yearTextField;
	private JTextField dbDateField;
	private JDatePicker datePicker;
	/**
	 * The date last chosen in the picker. Only the picker's listener sets it and clearAllFields
	 * resets it to null; getTextFieldValue reads it for index 5.
	 */
	private Date fromDate;
	private JButton saveButton;
	private JButton deleteButton;
	private JButton cancelButton;
	/**
	 * Shared 25-pixel left inset given to every radio row, so it must be created before the row
	 * panes are built.
	 */
	private EmptyBorder customBorder;

	/**
	 * Supplies each button's action command and the type code prefix; it is read while the rows
	 * are built, so it must be set before getJContentPane runs.
	 */
	private ResultsSearchCriteriaBean resultsSearchCriteriaBean;
	protected Object userObject; // passed to the save and delete preference
									// actions

	public ResultsSearchDialog(JFrame owner, boolean modal, Object userObject)
			throws HeadlessException {
		super(owner, modal);
		this.userObject = userObject;
	}

	/**
	 * @see au.com.cytania.framework.ui.dialogs.CommonDialog#getJContentPane()
	 */
	protected JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BoxLayout(jContentPane,
				BoxLayout.PAGE_AXIS));
		// Set TitledBorder with the title from the message resources
		String labelId = "GLR0032X";
		jContentPane.setBorder(BorderFactory.createTitledBorder(formatString(labelId)));

		// a bit of padding for modified radio buttons
		customBorder = new EmptyBorder(0, 25, 0, 0);

		// Rows are added in a fixed order because the last-run and display-all panes call
		// clearAllFields, which touches the hour to year fields, dbDateField and datePicker, so
		// those rows must already exist.
		labelId = "GLR0037X";
		jContentPane.add(getBoldLabelPane(formatString(labelId)));
		jContentPane.add(getHourRadioPane());
		jContentPane.add(getDayRadioPane());
		jContentPane.add(getWeekRadioPane());
		jContentPane.add(getMonthRadioPane());
		jContentPane.add(getYearRadioPane());
		jContentPane.add(getDateRadioPane());
		// This literal separator is not passed through formatString, unlike the other labels.
		jContentPane.add(getBoldLabelPane("OR"));
		jContentPane.add(getLastRunRadioPane());
		jContentPane.add(getDisplayAllPane());

		// Group the buttons to ensure only one can be selected at a time
		buttonGroup.add(hourRadioButton);
		buttonGroup.add(dayRadioButton);
		buttonGroup.add(weekRadioButton);
		buttonGroup.add(monthRadioButton);
		buttonGroup.add(yearRadioButton);
		buttonGroup.add(dateRadioButton);
		buttonGroup.add(lastRunRadioButton);
		buttonGroup.add(displayAllRadioButton);

		return jContentPane;
	}

	/**
	 * Makes a left-aligned row holding one label, in a bold font of the same name and size as the
	 * label's default font.
	 */
	private JPanel getBoldLabelPane(String labelText) {
		JPanel boldLabelPane = new JPanel();
		JLabel dateLabel = new JLabel(labelText);
		Font currentFont = dateLabel.getFont();
		Font newFont = new Font(currentFont.getFontName(), Font.BOLD,
				currentFont.getSize());
		dateLabel.setFont(newFont);
		boldLabelPane.add(dateLabel);
		boldLabelPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		return boldLabelPane;
	}

	private JPanel getHourRadioPane() {
		JPanel hourPanel = new JPanel();
		hourPanel.setBorder(customBorder);
		hourPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		hourRadioButton = new JRadioButton();
		// Index 0 is used both to fetch the action command and as the mnemonic; the same index
		// must match the branches in getTextFieldValue and validateNumeric and the key in
		// getCriteriaTypesMap.
		hourRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(0));
		// the mnemonic holds the criteria sequence read by getTextFieldValue()
		hourRadioButton.setMnemonic(0);
		// Choosing the button wipes and disables every field, then enables and focuses only the
		// hour field, so at most one count field holds text at any time.
		hourRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
				hourTextField.setEnabled(true);
				hourTextField.requestFocusInWindow();
			}
		});
		hourPanel.add(hourRadioButton);
		hourTextField = new JTextField();
		hourPanel.add(hourTextField);
		hourTextField.setPreferredSize(new Dimension(60, 25));
		hourTextField.setName("hour");
		// Focusing the field selects its button; setSelected does not fire the button's action
		// listener, so no fields are cleared here.
		hourTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				hourRadioButton.setSelected(true);
			}
		});
		String labelId = "GLR0038X";
		hourPanel.add(new JLabel(formatString(labelId)));
		return hourPanel;
	}

	private JPanel getDayRadioPane() {
		JPanel dayPanel = new JPanel();
		dayPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dayPanel.setBorder(customBorder);
		dayRadioButton = new JRadioButton();
		// Same pattern as the hour row, using index 1 and the day field.
		dayRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(1));
		dayRadioButton.setMnemonic(1);
		dayRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearAllFields();
				dayTextField.setEnabled(true);
				dayTextField.requestFocusInWindow();
			}
		});
		dayPanel.add(dayRadioButton);
		dayTextField = new JTextField();
		dayPanel.add(dayTextField);
		dayTextField.setPreferredSize(new Dimension(60, 25));
		dayTextField.setName("day");
		dayTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				dayRadioButton.setSelected(true);
			}
		});
		String labelId = "GLR0039X";
		dayPanel.add(new JLabel(formatString(labelId)));
		return dayPanel;
	}

	private JPanel getWeekRadioPane() {
		JPanel weekPanel = new JPanel();
		weekPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		weekPanel.setBorder(customBorder);
		weekRadioButton = new JRadioButton();
		// Same pattern as the hour row, using index 2 and the week field.
		weekRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(2));
		weekRadioButton.setMnemonic(2);
		weekRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
				weekTextField.setEnabled(true);
				weekTextField.requestFocusInWindow();
			}
		});
		weekPanel.add(weekRadioButton);
		weekTextField = new JTextField();
		weekPanel.add(weekTextField);
		weekTextField.setPreferredSize(new Dimension(60, 25));
		weekTextField.setName("week");
		weekTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				weekRadioButton.setSelected(true);
			}
		});
		String labelId = "GLR0040X";
		weekPanel.add(new JLabel(formatString(labelId)));
		return weekPanel;
	}

	private JPanel getMonthRadioPane() {
		JPanel monthPanel = new JPanel();
		monthPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		monthPanel.setBorder(customBorder);
		monthRadioButton = new JRadioButton();
		// Same pattern as the hour row, using index 3 and the month field.
		monthRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(3));
		monthRadioButton.setMnemonic(3);
		monthRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
				monthTextField.setEnabled(true);
				monthTextField.requestFocusInWindow();
			}
		});
		monthPanel.add(monthRadioButton);
		monthTextField = new JTextField();
		monthPanel.add(monthTextField);
		monthTextField.setPreferredSize(new Dimension(60, 25));
		monthTextField.setName("month");
		monthTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				monthRadioButton.setSelected(true);
			}
		});
		String labelId = "GLR0041X";
		monthPanel.add(new JLabel(formatString(labelId)));
		return monthPanel;
	}

	private JPanel getYearRadioPane() {
		JPanel yearPanel = new JPanel();
		yearPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		yearPanel.setBorder(customBorder);
		yearRadioButton = new JRadioButton();
		// Same pattern as the hour row, using index 4 and the year field.
		yearRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(4));
		yearRadioButton.setMnemonic(4);
		yearRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
				yearTextField.setEnabled(true);
				yearTextField.requestFocusInWindow();
			}
		});
		yearPanel.add(yearRadioButton);
		yearTextField = new JTextField();
		yearPanel.add(yearTextField);
		yearTextField.setPreferredSize(new Dimension(60, 25));
		yearTextField.setName("year");
		yearTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				yearRadioButton.setSelected(true);
			}
		});
		String labelId = "GLR0042X";
		yearPanel.add(new JLabel(formatString(labelId)));
		return yearPanel;
	}

	private JPanel getDateRadioPane() {
		JPanel dateRadioPanel = new JPanel();
		dateRadioPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dateRadioPanel.setBorder(customBorder);
		dateRadioButton = new JRadioButton();
		dateRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(5));
		dateRadioButton.setMnemonic(5);
		// Selecting the date button clears everything, the picker and fromDate included, so the
		// user must then pick a date or validation fails with GMR0034X.
		dateRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
			}
		});
		dateRadioPanel.add(dateRadioButton);

		datePicker = getDatePicker();
		((JComponent) datePicker).setPreferredSize(new Dimension(140, 30));
		dateRadioPanel.add((JComponent) datePicker);

		String labelId = "GLR0045X";
		JLabel dbDateLabel = new JLabel(formatString(labelId));
		dateRadioPanel.add(dbDateLabel);

		// Disabled, so it is display-only; clearAllFieldsExceptDate empties it on every change.
		dbDateField = new JTextField();
		dbDateField.setPreferredSize(new Dimension(100, 25));
		dateRadioPanel.add(dbDateField);
		dbDateField.setEnabled(false);

		return dateRadioPanel;
	}

	private JDatePicker getDatePicker() {
		final SqlDateModel sqlDateModel = new SqlDateModel();
		final JDatePicker sqlDatePicker = JDateComponentFactory
				.createJDatePicker(sqlDateModel);
		// With text editing off, a date can only be chosen through the picker, so its action
		// listener is the route by which fromDate gets set.
		sqlDatePicker.setTextEditable(false);
		sqlDatePicker.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Keeps the picker value while wiping the count fields, then stores the value (a
				// java.sql.Date, since the model is a SqlDateModel) and selects the date button.
				clearAllFieldsExceptDate();
				fromDate = (Date) sqlDatePicker.getModel().getValue();
				dateRadioButton.setSelected(true);
			}
		});
		return sqlDatePicker;
	}

	private JPanel getLastRunRadioPane() {
		JPanel lastRunRadioPanel = new JPanel();
		lastRunRadioPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lastRunRadioPanel.setBorder(customBorder);
		String labelId = "GLR0043X";
		lastRunRadioButton = new JRadioButton(formatString(labelId));
		lastRunRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(6));
		lastRunRadioButton.setMnemonic(6);
		lastRunRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
			}
		});
		lastRunRadioPanel.add(lastRunRadioButton);
		// start with all fields cleared
		clearAllFields();
		return lastRunRadioPanel;
	}

	private JPanel getDisplayAllPane() {
		JPanel displayAllRadioPanel = new JPanel();
		displayAllRadioPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		displayAllRadioPanel.setBorder(customBorder);
		String labelId = "GLR0044X";
		displayAllRadioButton = new JRadioButton(formatString(labelId));
		displayAllRadioButton.setActionCommand(resultsSearchCriteriaBean
				.retrieveCriteriaType(7));
		displayAllRadioButton.setMnemonic(7);
		displayAllRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				clearAllFields();
			}
		});
		displayAllRadioPanel.add(displayAllRadioButton);
		// start with all fields cleared
		clearAllFields();
		return displayAllRadioPanel;
	}

	public JRadioButton getHourRadioButton() {
		return hourRadioButton;
	}

	public JTextField getHourTextField() {
		return hourTextField;
	}

	public JRadioButton getDayRadioButton() {
		return dayRadioButton;
	}

	public JTextField getDayTextField() {
		return dayTextField;
	}

	public JRadioButton getWeekRadioButton() {
		return weekRadioButton;
	}

	public JTextField getWeekTextField() {
		return weekTextField;
	}

	public JRadioButton getMonthRadioButton() {
		return monthRadioButton;
	}

	public JTextField getMonthTextField() {
		return monthTextField;
	}

	public JRadioButton getYearRadioButton() {
		return yearRadioButton;
	}

	public JTextField getYearTextField() {
		return yearTextField;
	}

	public JRadioButton getDateRadioButton() {
		return dateRadioButton;
	}

	public JRadioButton getLastRunRadioButton() {
		return lastRunRadioButton;
	}

	public JDatePicker getJDatePicker() {
		return datePicker;
	}

	public JTextField getDbDateField() {
		return dbDateField;
	}

	public JRadioButton getDisplayAllRadioButton() {
		return displayAllRadioButton;
	}

	public ButtonGroup getButtonGroup() {
		return buttonGroup;
	}

	/**
	 * Requires a selected button, because ButtonGroup.getSelection returns null when none is
	 * selected.
	 */
	public int getButtonGroupMnemonic() {
		return buttonGroup.getSelection().getMnemonic();
	}

	public String getTextFieldValue() throws ValidationException {
		// Returns the criteria type code of the selected radio button followed
		// by the value of its single field.
		int selection = buttonGroup.getSelection().getMnemonic();
		// Validation runs before the type code lookup, so bad input raises ValidationException
		// without reading the criteria map.
		String rawReturnString = getTextFieldValue(selection);
		validateNumeric(rawReturnString, selection);
		String typeCode = (String) resultsSearchCriteriaBean.getCriteriaTypesMap().get(
				new Integer(selection));
		// For example, with the hour button selected and "12" typed, the result is the map's code
		// for key 0 followed by "12"; for the date button the value is fromDate.toString() in
		// yyyy-mm-dd form.
		StringBuilder returnString = new StringBuilder(typeCode).append(rawReturnString);
		return returnString.toString();
	}

	// workhorse for getTextFieldValue()
	private String getTextFieldValue(int section) {
		String returnString = null;
		// Maps the index to its field; indexes 6 and 7, and index 5 with no date chosen, leave the
		// result null.
		if (section == 0) {
			returnString = hourTextField.getText();
		} else if (section == 1) {
			returnString = dayTextField.getText();
		} else if (section == 2) {
			returnString = weekTextField.getText();
		} else if (section == 3) {
			returnString = monthTextField.getText();
		} else if (section == 4) {
			returnString = yearTextField.getText();
		} else if (section == 5 && fromDate != null) {
			returnString = fromDate.toString();
		}
		return returnString;
	}

	// validate that the value associated to the selected radio button is
	// numeric, or for the date button that a date was chosen
	private void validateNumeric(String value, int section) throws ValidationException {
		// Last run and display all carry no value, so nothing is checked.
		if (section == 6 || section == 7) {
			// NO-OP
		} else if (section == 5) {
			// A null value here means no date has been picked since the last clear.
			if (value == null) {
				String labelId = "GMR0034X";
				throw new ValidationException(formatString(labelId));
			}
		} else {
			try {
				// Accepts any int, including signed text such as "-5" or "+5"; an empty field,
				// spaces, decimals such as "1.5" or out-of-range text such as "2147483648" throw
				// NumberFormatException and become GMR0033X.
				Integer.parseInt(value);
			} catch (NumberFormatException ex) {
				String labelId = "GMR0033X";
				throw new ValidationException(formatString(labelId));
			}
		}
	}

	/**
	 * Reset all the fields when a new radio button is selected
	 */
	protected void clearAllFields() {
		// Clears the count fields first, then the picker model, then fromDate, so a stale date
		// cannot reach getTextFieldValue for index 5.
		clearAllFieldsExceptDate();
		// clear date separately
		datePicker.getModel().setValue(null);
		fromDate = null;
	}

	private void clearAllFieldsExceptDate() {

		// Each count field is emptied and disabled; a radio button's listener re-enables only its
		// own field after this runs.
		hourTextField.setText("");
		hourTextField.setEnabled(false);
		dayTextField.setText("");
		dayTextField.setEnabled(false);
		weekTextField.setText("");
		weekTextField.setEnabled(false);
		monthTextField.setText("");
		monthTextField.setEnabled(false);
		yearTextField.setText("");
		yearTextField.setEnabled(false);
		dbDateField.setText("");

		// re-enable the save and delete buttons once they exist
		if (saveButton != null) {
			saveButton.setEnabled(true);
		}
		if (deleteButton != null) {
			deleteButton.setEnabled(true);
		}
	}

	/**
	 * @see au.com.cytania.framework.ui.dialogs.CommonDialog#getButtonPane()
	 */
	protected JPanel getButtonPane() {
		// Buttons appear in the order save, delete, cancel.
		JPanel buttonPane = new JPanel();
		buttonPane.add(createSaveButton());
		buttonPane.add(createDeleteButton());
		buttonPane.add(createCancelButton());
		return buttonPane;
	}

	private JButton createSaveButton() {
		String labelId = "GLR0035X";
		// Kept in a field so clearAllFieldsExceptDate and enableSaveButton can change its enabled
		// state later; its click passes the constructor's userObject to savePreference.
		this.saveButton = new JButton(formatString(labelId));
		saveButton.setFont(getBoldFont());
		saveButton.setBorder(ApplicationConstants.RAISED_BORDER);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePreference(userObject);
			}
		});
		return saveButton;
	}

	private JButton createDeleteButton() {
		String labelId = "GLR0036X";
		// Kept in a field for the same reason as the save button; its click passes userObject to
		// deletePreference.
		this.deleteButton = new JButton(formatString(labelId));
		deleteButton.setFont(getBoldFont());
		deleteButton.setBorder(ApplicationConstants.RAISED_BORDER);
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletePreference(userObject);
			}
		});
		return deleteButton;
	}

	private JButton createCancelButton() {
		String labelId = "GLC0009X";
		this.cancelButton = new JButton(formatString(labelId));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides the dialog and then disposes it, releasing its window resources without
				// saving anything.
				setVisible(false);
				dispose();
			}
		});
		return cancelButton;
	}

	/*
	 * methods to control enablement of the save/delete button within dialog
	 */
	public void enableSaveButton(boolean value) {
		// Can be called only after getButtonPane has created the button; the next change of
		// criterion re-enables it.
		saveButton.setEnabled(value);
	}

	public void enableDeleteButton(boolean value) {
		// Same precondition as enableSaveButton; clearAllFieldsExceptDate also re-enables this
		// button.
		deleteButton.setEnabled(value);
	}

	// saving and deleting are carried out by ResultsWindowAspect
	public void savePreference(Object userObject) {
	}

	public void deletePreference(Object userObject) {
	}

	/**
	 * @param resultsSearchCriteriaBean
	 *            the resultsSearchCriteriaBean to set
	 */
	public void setResultsSearchCriteriaBean(
			ResultsSearchCriteriaBean resultsSearchCriteriaBean) {
		// Must be called before getJContentPane, because every radio row reads this bean while it
		// is built and getTextFieldValue reads its criteria map.
		this.resultsSearchCriteriaBean = resultsSearchCriteriaBean;
	}
















}
