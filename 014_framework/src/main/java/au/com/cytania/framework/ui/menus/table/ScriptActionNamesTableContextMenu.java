/*
 * Builds a popup menu with one item that, when clicked, fires the property change
 * plan_add_actions; it has a raised bevel border.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;


@SuppressWarnings("unused")
public class ScriptActionNamesTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = 3363742518475403686L;

    public ScriptActionNamesTableContextMenu() {
        JMenuItem addActionMenuItem = new JMenuItem(formatString("GLM0050X"));
        addActionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Fires the property change by name alone and sends no id or selected row with it.
                propertyChange("plan_add_actions");
            }
        });
        add(addActionMenuItem);
        // Creates its own BevelBorder rather than using the shared ApplicationConstants border.
        setBorder(new BevelBorder(BevelBorder.RAISED));
    }
	@SuppressWarnings("deprecation")
	private static final String formatAddActionText(ScriptActionNamesTableContextMenu aspectJRef$this, ScriptActionNamesTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
}
