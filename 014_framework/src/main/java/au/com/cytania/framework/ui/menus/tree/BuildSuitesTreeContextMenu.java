package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.aspects.GenerateBuildTasksAspect;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Context menu for the build suites tree with a single item handled by GenerateBuildTasksAspect.
 */
public class BuildSuitesTreeContextMenu extends PropertyChangeContextMenu {
	
	// The serial version uid
	private static final long serialVersionUID = 7383164244259177600L;
	
	public BuildSuitesTreeContextMenu() {
		super();
		String messageCode = "GLM0046X";
		JMenuItem removeSuiteMenuItem = new JMenuItem(formatMessageId(messageCode));
		removeSuiteMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The item calls the aspect's after advice directly with the click event.
				GenerateBuildTasksAspect.aspectOf()
						.ajc$after$au_com_cytania_framework_ui_aspects_GenerateBuildTasksAspect$5$c301c7e5(e);
			}
		});
		add(removeSuiteMenuItem);
		
		// Set the border
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}

	// Looks up the message text for the given id and formats it
	private String formatMessageId(String messageId) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(MessagesAspect.aspectOf())
				.getMessage(messageId);
		return formatString(message);
	}

}
