/*
 * Extends the results search dialog with a pair of radio buttons that choose the preference scope,
 * placed between the inherited search content and the inherited button pane. The two buttons share
 * a ButtonGroup, and each stores its scope code in its mnemonic: 0 for the user-environment button
 * and 1 for the user button, which getPrefScope returns. Clicking either button clears the
 * inherited fields, deselects the date and last-run buttons, then calls showUserEnvCriteria or
 * showUserCriteria, which do nothing in this class and can be overridden.
 */
package au.com.cytania.framework.ui.dialogs.tree;


import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *         This class describes an extension of the Results Criteria dialog
 */
public class UserResultsViewPrefDialog extends ResultsSearchDialog  {
	
	// Constants
	private static final long serialVersionUID = -4678341844419835814L;
	/**
	 * Used as the literal border title, not looked up as a message id.
	 */
	private static final String SCOPE = "Preference Scope";

	// Variables
	private JRadioButton userPrefRadioButton;
	private JRadioButton userEnvPrefRadioButton;
	private ButtonGroup scopeButtonGroup;
	
	
	// Constructor
	public UserResultsViewPrefDialog(JFrame mainFrame, 
    									boolean modal,
    									Object userObject) 
    		   throws HeadlessException {
		super (mainFrame, modal, userObject);
		// The group exists before getScopeRadioPane adds the buttons to it.
		scopeButtonGroup = new ButtonGroup();
    }
	
	/**
	 * Method for initializing the dialog components.
	 */
	@Override
	protected void initComponents() {
		setSize(650, 510);
        setContentPane(getCustomizedPane());
        setTitle(formatMessage("GLR0032X"));
        setMinimumSize(getSize());
    }
	
	/**
	 * Generates the custom content for the dialog
	 */
	private JPanel getCustomizedPane() {
		JPanel customizedPane = new JPanel();
	 	
		customizedPane.setLayout(new BorderLayout());
		// The inherited search content goes at the top, the scope panel in the middle and the
		// inherited buttons at the bottom.
		customizedPane.add(getJContentPane(),
						   BorderLayout.NORTH);
		customizedPane.add(getScopeRadioPane(),
				   		   BorderLayout.CENTER);
		customizedPane.add(getButtonPane(),
	           			   BorderLayout.SOUTH);
		
		return customizedPane;
	}
	
	/**
	 * Generates the panel for the preference scope content 
	 * @return Preference Scope panel
	 */
	private JPanel getScopeRadioPane() {
		
		JPanel scopePane = new JPanel();
		
		scopePane.setLayout(new FlowLayout(FlowLayout.CENTER));
		scopePane.setBorder(BorderFactory.createTitledBorder(SCOPE));
		
		userEnvPrefRadioButton = new JRadioButton(formatMessage("GLR0046X"));
		
		// The mnemonic doubles as the scope value; user-environment is 0.
		userEnvPrefRadioButton.setMnemonic(0);
		// Selecting this button at build time means the group always has a selection, so
		// getPrefScope defaults to 0.
		userEnvPrefRadioButton.setSelected(true);
		userEnvPrefRadioButton.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent arg0) {
	        	// Switching scope discards earlier criteria: fields are cleared and both
	        	// date-related buttons are deselected before the scope view is shown.
	        	clearAllFields();
	        	getDateRadioButton().setSelected(false);
	        	getLastRunRadioButton().setSelected(false);
	        	showUserEnvCriteria();
	        }
	    });
		
		scopePane.add(userEnvPrefRadioButton);

		userPrefRadioButton = new JRadioButton(formatMessage("GLR0047X"));
		
		// User scope is 1, returned by getPrefScope when this button is selected.
		userPrefRadioButton.setMnemonic(1);
		userPrefRadioButton.addActionListener(new ActionListener() { 
	        public void actionPerformed(ActionEvent arg0) {
	        	clearAllFields();
	        	getDateRadioButton().setSelected(false);
	        	getLastRunRadioButton().setSelected(false);
	        	showUserCriteria();
	        }
	    });
		
		scopePane.add(userPrefRadioButton);
		
		// Grouping the buttons makes them exclusive, so selecting one deselects the other.
		scopeButtonGroup.add(userEnvPrefRadioButton);
		scopeButtonGroup.add(userPrefRadioButton);
		
		return scopePane;
	}
	
	/**
	 * Selecting by code deselects the other grouped button but fires no ActionEvent, so the fields
	 * are not cleared and showUserEnvCriteria is not called.
	 */
	public void enableUserEnvPrefRadioButton() {
		userEnvPrefRadioButton.setSelected(true);
	}
	
	/**
	 * Like enableUserEnvPrefRadioButton, this changes only the selection and runs neither the
	 * clearing nor showUserCriteria.
	 */
	public void enableUserPrefRadioButton() {
		userPrefRadioButton.setSelected(true);
	}
	
	/*
	 * 
	 * @return The preference scope
	 */
	public int getPrefScope() {
		// Reads the mnemonic of the selected button's model; for example, after the user button is
		// clicked this returns 1. Requires getScopeRadioPane to have run so the group holds a
		// selected button.
		return scopeButtonGroup.getSelection().getMnemonic();
	}
	
	/**
	 * Called after the user-environment button is clicked; it does nothing here.
	 */
	public void showUserEnvCriteria() {
	}
	
	/**
	 * Called after the user button is clicked; it does nothing here.
	 */
	public void showUserCriteria( ) {
	}

	// Looks up the message text for the given id and formats it
	private String formatMessage(String messageId) {
		// Passes the raw message id to the inherited formatString.
		return formatString(messageId);
	}
}
