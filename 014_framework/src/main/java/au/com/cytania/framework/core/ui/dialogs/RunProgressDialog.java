/*
 * Shows a modeless please-wait dialog holding a Processing label and an indeterminate progress
 * bar, centred on the screen. createDialog sets the content, picks the title from the sentFrom
 * flag, packs, then centres the dialog and locks its size.
 */
package au.com.cytania.framework.core.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RunProgressDialog extends JDialog {

	private static final long serialVersionUID = -3811127005669786871L;
	
	public RunProgressDialog(String sentFrom) {
		// The owner is a fresh frame that is never shown; false makes the dialog modeless, so the
		// calling code keeps running while it is open.
		super(new JFrame(),false);
		createDialog(sentFrom);
	}
	
	private void setLocation() {
		Dimension d = this.getSize();
		Dimension s = this.getToolkit().getScreenSize();
		// Centres by halving the free space: a 1920 by 1080 screen and a 300 by 80 dialog give a
		// top-left corner at 810, 500.
		super.setLocation((s.width - (int) d.getWidth()) / 2, (s.height - (int) d.getHeight()) / 2);
	}
	
	private void createDialog(String sentFrom) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setContentPane(getJContentPane());
		// Only exactly "E" selects the emailing title; any other value selects the executing
		// title, and a null sentFrom throws NullPointerException.
		String title = ( (sentFrom.equals("E")) ? "Emailing, please wait" : "Executing, please wait" );
		setTitle(title);
		// Packing must come before setLocation, which reads the size; without it the size is zero
		// and the corner would sit at the screen centre.
		pack();
		setLocation();
		setResizable(false);
	}

	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		jContentPane.add(getRunProgressPane());
		return jContentPane;
	}

	private JPanel getRunProgressPane() {
		JPanel runProgressPanel = new JPanel();
		runProgressPanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		runProgressPanel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
		runProgressPanel.add(getProgressLabel());
		runProgressPanel.add(getProgressBar());
		return runProgressPanel;
	}

	private JLabel getProgressLabel() {
		JLabel progressLabel = new JLabel("Processing");
		return progressLabel;
	}

	private JProgressBar getProgressBar() {
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setValue(0);
		progressBar.setPreferredSize(new Dimension(150,21));
		return progressBar;
	}
}
