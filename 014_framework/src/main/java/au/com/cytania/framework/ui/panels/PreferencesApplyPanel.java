package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * A preferences panel with a restore defaults button and an apply button. Subclasses add the
 * pane of getApplyPane and handle the buttons in applyActionPerformed and
 * restoreDefaultsActionPerformed.
 */
public abstract class PreferencesApplyPanel extends AbstractPreferencesPanel {

	private static final long serialVersionUID = -2894470113866281365L;

	/**
	 * Both buttons stay null until getApplyPane runs; until then the enable methods and
	 * changeDefaultButtonLabel throw a NullPointerException.
	 */
	protected JButton applyButton;
	protected JButton restoreDefaultsButton;

	/**
	 * Creates the pane of the restore defaults and apply buttons; both start enabled, and a
	 * subclass disables either until it applies.
	 * @return the pane.
	 */
	protected JPanel getApplyPane() {
		// Each call builds new buttons and overwrites the fields, so the enable methods only reach
		// the buttons of the latest pane.
		JPanel applyPane = new JPanel();
		// 10 pixels above and below, 1 pixel at each side.
		applyPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		// Buttons are right aligned, 24 pixels apart horizontally, with a 1 pixel vertical gap.
		applyPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 24, 1));
		// Added first, so restore defaults sits to the left of apply.
		applyPane.add(getRestoreDefaultsButton());
		applyPane.add(getApplyButton());
		return applyPane;
	}

	private JButton getRestoreDefaultsButton() {
		// The first argument is the button text; the second is only the component name.
		restoreDefaultsButton = createButton(formatString("GLC0011X"), "NM00009X");
		// The listener delegates to the method instead of doing the work, so a subclass override
		// is what runs.
		restoreDefaultsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				restoreDefaultsActionPerformed(actionEvent);
			}
		});
		return restoreDefaultsButton;
	}

	private JButton getApplyButton() {
		applyButton = createButton(formatString("SLU0020X"), "NM00002X");
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				applyActionPerformed(actionEvent);
			}
		});
		return applyButton;
	}

	private JButton createButton(String text, String name) {
		JButton button = new JButton(text);
		button.setName(name);
		button.setFont(getBoldFont());
		button.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		// Both buttons share one preferred size, so they match whatever the length of their
		// labels.
		button.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return button;
	}

	/**
	 * Changes the text of the restore defaults button; call it after getApplyPane.
	 * @param label the new text.
	 */
	protected void changeDefaultButtonLabel(String label) {
		restoreDefaultsButton.setText(label);
	}

	public void enableApplyButton(boolean enable) {
		applyButton.setEnabled(enable);
	}

	public void enableDefaultButton(boolean enable) {
		restoreDefaultsButton.setEnabled(enable);
	}

	/**
	 * Runs on the Swing event dispatch thread, as all action listeners do.
	 */
	protected abstract void applyActionPerformed(ActionEvent actionEvent);

	/**
	 * Does nothing unless a subclass restores its defaults.
	 * @param actionEvent the event.
	 */
	protected void restoreDefaultsActionPerformed(ActionEvent actionEvent) {
	}
}
