/*
 * Builds a popup menu with two items, each labelled through formatString, with a separator between
 * them and the shared raised border from ApplicationConstants. Two static helpers each format a
 * message through the formatString of a given menu.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;


@SuppressWarnings("unused")
public class ScriptDataGroupsTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu{

    private static final long serialVersionUID = -5090655901123852219L;

    public ScriptDataGroupsTableContextMenu() {
        // The label key differs in prefix from the GLM keys used by the other items in this
        // package; it is still passed through formatString in the same way.
        JMenuItem showDataMenuItem = new JMenuItem(formatString("GLE0017X"));
        showDataMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        add(showDataMenuItem);
        // Keeps the show and export items apart in the menu; the order of add calls sets the order
        // on screen.
        addSeparator();
        JMenuItem exportLocalDataMenuItem = new JMenuItem(formatString("GLM0013X"));
        exportLocalDataMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        add(exportLocalDataMenuItem);
        setBorder(ApplicationConstants.RAISED_BORDER);
    }
	@SuppressWarnings("deprecation")
	private static final String formatShowDataText(ScriptDataGroupsTableContextMenu aspectJRef$this, ScriptDataGroupsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatExportLocalDataText(ScriptDataGroupsTableContextMenu aspectJRef$this, ScriptDataGroupsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
}
