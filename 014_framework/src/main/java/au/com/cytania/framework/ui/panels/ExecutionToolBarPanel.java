/*
 * Builds a titled preferences panel whose two radio buttons, in one ButtonGroup, choose between
 * restoring and minimising the execution tool bar, and exposes that choice as a boolean.
 * createPanel must run before isRestoreToolBar or setToolBarSetting, because it creates the
 * buttons those methods read.
 */
package au.com.cytania.framework.ui.panels;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ExecutionToolBarPanel extends PreferencesApplyPanel implements PreferenceChangeHandler {
	private static final long serialVersionUID = 725176054852905158L;

	private String RESTORE;
	private String MINIMISE;
	private JRadioButton restoreButton;
	private JRadioButton minimiseButton;

	public void createPanel() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		String borderId = "GLD0025X";
		setBorder(BorderFactory.createTitledBorder(formatString(borderId)));

		add(getRestoreMinimisePane());
		add(getApplyPane());
	}

	/**
	 * Button labels come from formatString on message ids, and each button's action command is set
	 * to the same text as its label.
	 */
	private JPanel getRestoreMinimisePane() {
		String restoreId = "GLM0118X";
		RESTORE = formatString(restoreId);
		String minimiseId = "GLM0119X";
		MINIMISE = formatString(minimiseId);

		JPanel restoreMinimisePanel = new JPanel(new GridLayout(0, 1));
		String groupId = "GLM0120X";
		restoreMinimisePanel.setBorder(BorderFactory.createTitledBorder(formatString(groupId)));
		// The group allows at most one selected button, and neither is selected until
		// setToolBarSetting runs or the user clicks one.
		ButtonGroup group = new ButtonGroup();
		restoreButton = new JRadioButton(RESTORE);
		restoreButton.setActionCommand(RESTORE);
		group.add(restoreButton);
		restoreMinimisePanel.add(restoreButton);
		minimiseButton = new JRadioButton(MINIMISE);
		minimiseButton.setActionCommand(MINIMISE);
		group.add(minimiseButton);
		restoreMinimisePanel.add(minimiseButton);
		return restoreMinimisePanel;
	}

	@Override
	protected void applyActionPerformed(ActionEvent actionEvent) {
	}

	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent actionEvent) {
	}

	@Override
	public String savePreferences() throws Exception {
		String savedId = "GMM0018I";
		return formatString(savedId);
	}

	/**
	 * Returns false both when minimise is selected and when nothing has been selected yet.
	 */
	public boolean isRestoreToolBar() {
		return restoreButton.isSelected();
	}

	/**
	 * The group deselects the other button, so setToolBarSetting(true) followed by
	 * setToolBarSetting(false) leaves only minimise selected.
	 */
	public void setToolBarSetting(boolean restore) {
		if (restore) {
			restoreButton.setSelected(true);
		} else {
			minimiseButton.setSelected(true);
		}
	}
}
