/*
 * Builds a small dialog with the title "Configuring" that shows a single bold "Connecting, please
 * wait..." label and cannot be resized.
 */
package au.com.cytania.framework.initial.ui.dialogs;

import au.com.cytania.framework.initial.ui.forms.AbstractForm;
import au.com.cytania.framework.ui.dialogs.CommonDialog;

import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaitDialog extends CommonDialog
{
	private static final long serialVersionUID = -8024797182909407149L;

	public WaitDialog()
		throws HeadlessException
	{
		// Each instance gets its own new JFrame as parent instead of sharing an existing window.
		super(new JFrame(), true);
	}
	
	/**
	 * Create this dialog
	 */
	@Override
	public void createDialog()
	{
		super.createDialog();
		
		setTitle("Configuring");
	
		setResizable(false);
	}
	
	
	/**
     * Initialize swing components
     */
	protected void initComponents()
	{
		// pack() runs after the content pane is set, so the window size follows the padded label.
		setContentPane(getJContentPane());

		// pack everything into the window
		pack();
	}
	
	
	/**
	 * Get JContentPane
	 * @return JPanel
	 */
	private JPanel getJContentPane() 
	{
		JPanel jContentPane = new JPanel();
		// PAGE_AXIS stacks the panel's children top to bottom.
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		
		// add wait label to content pane
		jContentPane.add(getWaitLabel());

		return jContentPane;
	}
	
	/**
	 * Get wait label
	 * 
	 * @return JLabel
	 */
	private JLabel getWaitLabel()
	{
		JLabel waitLabel = new JLabel("Connecting, please wait...");
		
		// Adds 10 pixels of empty space on every side, keeping the text off the dialog edges.
		waitLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		waitLabel.setFont(AbstractForm.BOLD_FONT);
		
		return waitLabel;
	}
}
