/*
 * Builds a popup menu of two items split by a separator, with a raised bevel border. Each item's
 * label comes from a message code resolved through the inherited formatString.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class ScriptNamesTableContextMenu extends PropertyChangeContextMenu {
	
	// The serial version uid
	private static final long serialVersionUID = 3363742518475403686L;
	
	public ScriptNamesTableContextMenu() {
		super();

		// This variable is reused for the second code below. Each label is resolved once at
		// construction, so reassigning the variable afterwards does not relabel an item that was
		// already built.
		String messageCode = "GLM0057X";
		JMenuItem dataNamesMenuItem = new JMenuItem(formatMessageId(messageCode));
		dataNamesMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		add(dataNamesMenuItem);
		
		// The separator is added between the two add calls, which places it between the items in
		// display order.
		addSeparator();
		
		messageCode = "GLM0013X";
		JMenuItem createDatasheetMenuItem = new JMenuItem(formatMessageId(messageCode));
		createDatasheetMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		add(createDatasheetMenuItem);
		
		// Set the border
		this.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	// Looks up the message text for the given id and formats it
	private String formatMessageId(String messageId) {
		return formatString(messageId);
	}

}
