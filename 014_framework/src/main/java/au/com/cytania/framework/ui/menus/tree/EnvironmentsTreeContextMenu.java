package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * Context menu of the environments tree. On the root it offers a new environment and a new user;
 * on an environment it offers to add a user, to change the environment and to set up its e-mail; on a
 * user of an environment it offers the user operations and whether the user may use that
 * environment.
 */
public class EnvironmentsTreeContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = 6203176253432986720L;

	public EnvironmentsTreeContextMenu(final FrameworkNode currentNode) {
		super();
		// Nodes below the second level get an empty menu with only the border.
		if (currentNode.isRoot()) {
			add(getMenuItem("GLU0020X", "new_environment"));
			add(getMenuItem("GLU0006X", "new_user"));
		} else if (currentNode.isFirstLevelNode()) {
			add(getMenuItem("GLU0001X", "add_user"));
			add(getMenuItem("GLU0022X", "change_env_name_or_descriptioin"));
			// Built apart from getMenuItem, so choosing it fires no property change event from
			// this menu.
			JMenuItem emailSetupMenuItem = new JMenuItem(formatString("GLU0031X"));
			emailSetupMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// handled by EnvironmentsSetupHandler, which advises this listener and matches the label
				}
			});
			add(emailSetupMenuItem);
		} else if (currentNode.isSecondLevelNode()) {
			// On a second-level node the user object must be a user and its parent's an
			// environment; other types throw ClassCastException.
			FrameworkUserBean frameworkUserBean = (FrameworkUserBean) currentNode.getUserObject();
			EnvironmentBean environmentBean = (EnvironmentBean) ((FrameworkNode) currentNode.getParent()).getUserObject();
			add(getMenuItem("GLU0004X", "reset_user"));
			// Only the action that changes the user's current state is offered.
			if (frameworkUserBean.isEnabled()) {
				add(getMenuItem("GLU0008X", "disable_user"));
			} else {
				add(getMenuItem("GLU0007X", "enable_user"));
			}
			add(getUserEnvironmentMenuItem(frameworkUserBean, environmentBean));
			add(getMenuItem("GLU0009X", "remove_user"));
			add(getMenuItem("GLU0010X", "delete_user"));
		}
		setBorder(ApplicationConstants.RAISED_BORDER);
	}

	private JMenuItem getMenuItem(final String messageId, final String propertyName) {
		JMenuItem menuItem = new JMenuItem(formatString(messageId));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Listeners tell the actions apart by the property name alone.
				propertyChange(propertyName);
			}
		});
		return menuItem;
	}

	private JMenuItem getUserEnvironmentMenuItem(final FrameworkUserBean frameworkUserBean,
			final EnvironmentBean environmentBean) {
		// The tick is taken from isUserEnvironmentEnabled when the menu is built.
		final JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(formatString("GLU0021X"),
				isUserEnvironmentEnabled(frameworkUserBean, environmentBean));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// isSelected is read after Swing has toggled the item, so it gives the state the
				// user chose.
				enableUserEnvironment(frameworkUserBean, environmentBean, menuItem.isSelected());
			}
		});
		return menuItem;
	}

	/*
	 * Advised by EnvironmentsSetupHandler, which asks the user facade; this value is kept if that lookup fails
	 */
	private boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean) {
		return true;
	}

	/*
	 * Advised by EnvironmentsSetupHandler, which stores the choice and refreshes the tree and table
	 */
	private void enableUserEnvironment(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean,
			boolean enabled) {
		// do not remove - for aspect to work
	}
}
