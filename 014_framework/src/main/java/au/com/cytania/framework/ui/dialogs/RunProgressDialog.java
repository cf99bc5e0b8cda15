/*
 * Builds a small dialog with a wait title that shows a bold label beside an indeterminate progress
 * bar, with no buttons or other controls.
 */
package au.com.cytania.framework.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RunProgressDialog extends CommonDialog {

	private static final long serialVersionUID = -3811127005669786871L;

	public RunProgressDialog(final JDialog owner, final boolean modal) {
		super(owner, modal);
	}

	@Override
	protected void initComponents() {
		 setContentPane(getJContentPane());
		 setTitle("Please wait");
		 // Packing first sizes the window to its contents, and the minimum size is then taken from
		 // that packed size, so the dialog can grow but never shrink below it.
		 pack();
		 setMinimumSize(getSize());
	}

	private JPanel getJContentPane() {
		JPanel contentPane = new JPanel();

		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contentPane.add(getRunProgressPane());

		return contentPane;
	}

	private JPanel getRunProgressPane() {
		JPanel runProgressPanel = new JPanel();

		runProgressPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		runProgressPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		runProgressPanel.add(getProgressLabel());
		runProgressPanel.add(getProgressBar());

		return runProgressPanel;
	}

	private JLabel getProgressLabel() {
		JLabel progressLabel = new JLabel("Processing");

		progressLabel.setFont(getBoldFont());

		return progressLabel;
	}

	private JProgressBar getProgressBar() {
		JProgressBar progressBar = new JProgressBar();

		// Indeterminate mode animates without tracking progress, so the zero value only matters if
		// indeterminate mode is later switched off.
		progressBar.setIndeterminate(true);
		progressBar.setValue(0);
		// Dimension takes width then height, so this asks for a bar 21 pixels wide and 150 tall,
		// and FlowLayout honours that preferred size.
		progressBar.setPreferredSize(new Dimension(21, 150));

		return progressBar;
	}

}
