package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.aspects.ImportTestSuiteAspect;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu offering to import a test suite under the user environments node.
 */
public class UserEnvironmentsTreeContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	/**
	 * Generated for Serial Version UID
	 */
	private static final long serialVersionUID = -3201246051677555910L;

	public UserEnvironmentsTreeContextMenu(final FrameworkNode currentNode) {

		try {
			final String importSuiteMsgCode = "GLM0020X";
			String menuOption = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(MessagesAspect.aspectOf()).getMessage(importSuiteMsgCode);
			JMenuItem menuItem = new JMenuItem(formatString(menuOption));
				
			
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// The click is forwarded to the import aspect's after-advice together with the
					// event.
					ImportTestSuiteAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ImportTestSuiteAspect$5$9499ebf9(event);
				}
			});
			
			this.add(menuItem);
	
			this.setBorder(ApplicationConstants.RAISED_BORDER);
		} finally {
			// Runs in finally, so the node is passed to the import aspect even if building the
			// menu throws.
			ImportTestSuiteAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ImportTestSuiteAspect$4$87dcb37d(currentNode);
		}
	}


}
