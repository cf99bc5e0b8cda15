/*
 * Builds a preferences panel with three numeric text fields and a startup check box, each
 * pre-filled from an inherited getter when createPanel runs. The Apply and Restore Defaults
 * actions both end in applySave, which calls savePreferences and reports either the returned
 * success text or the exception's message through propertyChange. savePreferences reads the
 * components that createPanel stores in fields, so createPanel must run first.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.text.NumericEntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

public class GeneralPreferencesPanel extends PreferencesApplyPanel implements PreferenceChangeHandler, ItemListener {
	private static final long serialVersionUID = -2812601859968910150L;

	/**
	 * These fields are assigned only while createPanel builds the panes and stay null before that.
	 */
	private JTextField rowsToRunTextField;
	private JTextField rowsToLimitTextField;
	private JTextField showProgressTextField;
	private JCheckBox showWindowsCheckBox;

	public void createPanel() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		add(getCountersPane());
		add(getStartupPane());
		add(getApplyPane());
	}

	private JPanel getCountersPane() {
		JPanel countersPanel = new JPanel();
		countersPanel.setLayout(new BoxLayout(countersPanel, BoxLayout.PAGE_AXIS));
		String countersId = "GLM0061X";
		countersPanel.setBorder(BorderFactory.createTitledBorder(formatString(countersId)));

		countersPanel.add(getRowsToRunPane());
		countersPanel.add(getRowsToLimitPane());
		countersPanel.add(getShowProgressPane());
		return countersPanel;
	}

	private JPanel getRowsToRunPane() {
		JPanel rowsToRunPanel = new JPanel();
		// The FlowLayout gap of 22 pixels is applied before the label, between the label and the
		// field, and after the field, so it sets the left indent of this row.
		rowsToRunPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 22, 0));
		rowsToRunPanel.add(getRowsToRunLabel());
		rowsToRunPanel.add(getRowsToRunTextField());
		return rowsToRunPanel;
	}

	private JLabel getRowsToRunLabel() {
		String labelId = "GLM0062X";
		JLabel rowsToRunLabel = new JLabel(formatString(labelId));
		rowsToRunLabel.setFont(getBoldFont());
		return rowsToRunLabel;
	}

	private JTextField getRowsToRunTextField() {
		rowsToRunTextField = new JTextField();
		// The document is set before setText, so the stored value is inserted through the new
		// NumericEntryText document.
		rowsToRunTextField.setDocument(new NumericEntryText(6));
		rowsToRunTextField.setFont(getPlainFont());
		rowsToRunTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		rowsToRunTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		String tooltipId = "GLE0019X";
		rowsToRunTextField.setToolTipText(formatString(tooltipId));
		rowsToRunTextField.setText(getRowsToProcess());
		rowsToRunTextField.setPreferredSize(new Dimension(80, 21));
		return rowsToRunTextField;
	}

	private JPanel getRowsToLimitPane() {
		JPanel rowsToLimitPanel = new JPanel();
		rowsToLimitPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 14, 0));
		rowsToLimitPanel.add(getRowsToLimitLabel());
		rowsToLimitPanel.add(getRowsToLimitTextField());
		return rowsToLimitPanel;
	}

	private JLabel getRowsToLimitLabel() {
		String labelId = "GLM0076X";
		JLabel rowsToLimitLabel = new JLabel(formatString(labelId));
		rowsToLimitLabel.setFont(getBoldFont());
		return rowsToLimitLabel;
	}

	private JTextField getRowsToLimitTextField() {
		rowsToLimitTextField = new JTextField();
		rowsToLimitTextField.setDocument(new NumericEntryText(6));
		rowsToLimitTextField.setFont(getPlainFont());
		rowsToLimitTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		rowsToLimitTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		rowsToLimitTextField.setText(getLimitRows());
		rowsToLimitTextField.setPreferredSize(new Dimension(80, 21));
		return rowsToLimitTextField;
	}

	private JPanel getShowProgressPane() {
		JPanel showProgressPanel = new JPanel();
		showProgressPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
		showProgressPanel.add(getShowProgressLabel());
		showProgressPanel.add(getShowProgressTextField());
		return showProgressPanel;
	}

	private JLabel getShowProgressLabel() {
		String labelId = "GLM0063X";
		JLabel showProgressLabel = new JLabel(formatString(labelId));
		showProgressLabel.setFont(getBoldFont());
		return showProgressLabel;
	}

	private JTextField getShowProgressTextField() {
		showProgressTextField = new JTextField();
		showProgressTextField.setDocument(new NumericEntryText(6));
		showProgressTextField.setFont(getPlainFont());
		showProgressTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		showProgressTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		showProgressTextField.setText(getShowProgress());
		showProgressTextField.setPreferredSize(new Dimension(80, 21));
		return showProgressTextField;
	}

	private JPanel getStartupPane() {
		JPanel startupPanel = new JPanel();
		String startupId = "GLM0060X";
		startupPanel.setBorder(BorderFactory.createTitledBorder(formatString(startupId)));
		startupPanel.add(getShowWindowsSetting());
		return startupPanel;
	}

	private JCheckBox getShowWindowsSetting() {
		String checkId = "GLM0059X";
		showWindowsCheckBox = new JCheckBox(formatString(checkId));
		showWindowsCheckBox.setFont(getBoldFont());
		showWindowsCheckBox.setSelected(isShowWindowsAtStartup());
		// The panel registers itself only on this check box, so it is the only source of item
		// events that itemStateChanged handles.
		showWindowsCheckBox.addItemListener(this);
		return showWindowsCheckBox;
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		// The source is this same check box, so the reassignment leaves the field unchanged; the
		// selection is read only when savePreferences runs.
		showWindowsCheckBox = (JCheckBox)itemEvent.getSource();
	}

	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent actionEvent) {
		// Resets to checked, 0, 5 and 100, then saves at once, so the defaults are stored without
		// the user pressing Apply.
		showWindowsCheckBox.setSelected(true);
		rowsToRunTextField.setText(String.valueOf(0));
		rowsToLimitTextField.setText(String.valueOf(5));
		showProgressTextField.setText(String.valueOf(100));
		applySave();
	}

	private void applySave() {
		// Any exception from savePreferences, including the rethrown NumberFormatException and the
		// zero-progress warning, is turned into a "warning" property change that carries its
		// message.
		try {
			String message = savePreferences();
			propertyChange("success", message);
		}
		catch (Exception exception) {
			propertyChange("warning", exception.getMessage());
		}
	}

	@Override
	protected void applyActionPerformed(ActionEvent actionEvent) {
		applySave();
	}

	@Override
	public String savePreferences() throws Exception {
		// Settings are written one at a time in this order, and the first field that fails stops
		// the save. For example, with rows "12" and an empty limit field, 12 is stored,
		// parseInt("") throws, the message names the limit field, and the progress value is not
		// touched.
		setShowWindowsAtStartup(showWindowsCheckBox.isSelected());
		try {
			setRowsToProcess(Integer.parseInt(rowsToRunTextField.getText()));
		}
		catch (NumberFormatException e) {
			// The parse exception is replaced by one whose message names the field, built from a
			// message id; the original exception is not kept.
			throw new NumberFormatException(validateInputField("Maximum Rows to Execute"));
		}
		try {
			setLimitRows(Integer.parseInt(rowsToLimitTextField.getText()));
		}
		catch (NumberFormatException e) {
			throw new NumberFormatException(validateInputField("Maximum Action Data-Auto Display"));
		}
		try {
			int showProgress = Integer.parseInt(showProgressTextField.getText());
			// A progress value of zero is refused with a formatted warning, and the stored setting
			// keeps its previous value.
			if (showProgress == 0) {
				String warningId = "GMM0041W";
				throw new FrameworkWarningException(formatString(warningId));
			}
			else {
				setShowProgress(showProgress);
			}
		} 	catch (NumberFormatException e) {
			throw new NumberFormatException(validateInputField("Data Import Progress Indicator"));
		}
		// Reached only when all four settings have been stored; the same saved-message id is
		// returned as the success text.
		String savedId = "GMM0018I";
		return formatString(savedId);
	}

	/**
	 * Formats the warning message id with the field name as its only argument.
	 */
	private String validateInputField(String fieldName) {
		Object[] values = new Object[] {fieldName};
		String warningId = "GLM0215W";
		return formatString(warningId, values);
	}
}
