/*
 * Builds a small always-on-top window with an execution control toolbar above a read-only,
 * word-wrapping status area that callers update through setStatus. The constructor builds the
 * content pane, and building it is what assigns the status text area that setStatus writes to.
 */
package au.com.cytania.framework.core.ui.forms;

import au.com.cytania.framework.core.toolbars.ExecutionControlToolBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ExecutionControlForm extends JFrame {

	private static final long serialVersionUID = 1836022456047651003L;
	private JTextArea statusTextArea;
	
	public ExecutionControlForm() throws HeadlessException {
		super();
		// Closing the window disposes only this frame and leaves the rest of the application
		// running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setContentPane(getJContentPane());
		String title = "GLM0001X";
		setTitle(formatString(title));
		setResizable(false);
		// Must follow setContentPane, because pack sizes the frame from the toolbar's and status
		// panel's preferred sizes.
		pack();
		setMinimumSize(this.getMinimumSize());
		setLocation(new Point(50,50));
		setAlwaysOnTop(true);
	}

	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(new ExecutionControlToolBar(), BorderLayout.NORTH);
		jContentPane.add(getStatusPane(), BorderLayout.CENTER);
		return jContentPane;	
	}
	
	private JPanel getStatusPane() {
		JPanel statusPanel = new JPanel();
		statusPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING);
		statusPanel.setLayout(flowLayout);
		statusPanel.add(getStatusTextArea());
		return statusPanel;
	}
	
	/**
	 * Each call creates a new text area and stores it in the field, so setStatus always writes to
	 * whichever area was created last.
	 */
	private JTextArea getStatusTextArea() {
		statusTextArea = new JTextArea();
		statusTextArea.setText(" ");
		// Disabling the area stops the user from typing into it.
		statusTextArea.setEnabled(false);
		statusTextArea.setLineWrap(true);
		statusTextArea.setWrapStyleWord(true);
		statusTextArea.setRows(4);
		statusTextArea.setBorder(BorderFactory.createLoweredSoftBevelBorder());
		statusTextArea.setPreferredSize(new Dimension(200,18));
		return statusTextArea;
	} 
	
	public void setStatus( String status ) {
		statusTextArea.setText(status);
	} 
	
	// The MessagesAspect intercepts this call and resolves the message id to its text.
	private String formatString(String message) {
		return message;
	}
}
