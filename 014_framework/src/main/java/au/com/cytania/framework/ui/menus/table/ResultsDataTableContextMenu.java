/*
 * Builds a one-item popup for a results data table whose item reports "result_export_results_data"
 * through the inherited propertyChange when chosen. The export itself is left to whatever receives
 * that key, and the constructor does all the wiring, so a new instance is ready to show.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class ResultsDataTableContextMenu extends PropertyChangeContextMenu
		implements FrameworkContextMenu {
	private static final long serialVersionUID = 1L;

	public ResultsDataTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLM0012X";
		JMenuItem exportMenuItem = new JMenuItem(formatString(messageId));
		exportMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				propertyChange("result_export_results_data");
			}
		});
		add(exportMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}
}
