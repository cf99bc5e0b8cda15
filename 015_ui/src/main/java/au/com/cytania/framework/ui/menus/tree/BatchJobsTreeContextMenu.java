/*
 * Builds a popup menu whose items depend on the clicked node's depth in the tree: root, first
 * level or second level. For a first-level node, the node's user object is read as a
 * BatchRequestBean. Its disabled and ready-to-run flags decide which of enable or disable is
 * offered and whether execute appears. Each item is a plain JMenuItem labelled by formatString
 * from a fixed key, with no listener set here. A node at any other depth gets a menu with no
 * items, only the border.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import javax.swing.JMenuItem;

/**
 * Context menu for the batch jobs tree. The message keys passed to formatString
 * are resolved to text by MessagesAspect, and the action listeners of the menu
 * items are attached by BatchJobOptionsHandler.
 */
public class BatchJobsTreeContextMenu extends PropertyChangeContextMenu {
	private static final long serialVersionUID = 7383164244259177600L;

	public BatchJobsTreeContextMenu(FrameworkNode frameworkNode) {
		super();
		if (frameworkNode.isRoot()) {
			add(getNewJobMenuItem());
		} else if (frameworkNode.isFirstLevelNode()) {
			add(getDeleteJobMenuItem());
			// The cast assumes every first-level node carries a BatchRequestBean; any other user
			// object throws ClassCastException here.
			BatchRequestBean batchRequestBean = (BatchRequestBean) frameworkNode.getUserObject();
			// Only one of enable or disable is added, so the menu always offers the opposite of
			// the job's current state.
			if (batchRequestBean.isDisabled()) {
				add(getEnableJobMenuItem());
			} else {
				add(getDisableJobMenuItem());
			}
			add(getInsertJobMenuItem());
			add(getModifyJobMenuItem());
			add(getResetJobMenuItem());
			addSeparator();
			// The extra separator goes in only with the execute item, so a job not ready to run
			// never shows two separators in a row.
			if (batchRequestBean.isReadyToRun()) {
				add(getExecuteJobMenuItem());
				addSeparator();
			}
			add(getAddSuiteMenuItem());
		} else if (frameworkNode.isSecondLevelNode()) {
			add(getInsertSuiteMenuItem());
			add(getModifySuiteMenuItem());
			add(getDeleteSuiteMenuItem());
		}
		// Applied after every branch, including the case where no items were added.
		setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	/**
	 * Each getter builds a new item on every call, so no item is shared between menu instances.
	 */
	private JMenuItem getNewJobMenuItem() {
		String key = "GLE0061X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}

	private JMenuItem getDeleteJobMenuItem() {
		String key = "GLE0063X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}	
	
	private JMenuItem getInsertJobMenuItem() {
		String key = "GLE0062X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}	
	
	private JMenuItem getModifyJobMenuItem() {
		String key = "GLE0081X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}	

	private JMenuItem getExecuteJobMenuItem() {
		String key = "GLE0065X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}

	private JMenuItem getResetJobMenuItem() {
		String key = "GLE0072X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}

	private JMenuItem getDisableJobMenuItem() {
		String key = "GLE0073X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}

	/**
	 * This key differs from the disable key only in its last letter.
	 */
	private JMenuItem getEnableJobMenuItem() {
		String key = "GLE0073Y";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}
	
	private JMenuItem getAddSuiteMenuItem() {
		String key = "GLE0058X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}
	
	private JMenuItem getDeleteSuiteMenuItem() {
		String key = "GLE0060X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}
	
	private JMenuItem getInsertSuiteMenuItem() {
		String key = "GLE0059X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}
	
	private JMenuItem getModifySuiteMenuItem() {
		String key = "GLE0079X";
		JMenuItem menuItem = new JMenuItem(formatString(key));
		return menuItem;
	}
	
}
