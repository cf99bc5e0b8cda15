/*
 * Builds a context menu of three items, split by separators, for a tree node that holds an
 * ExecutionTestSuiteBean. Each label comes from the inherited formatString applied to a message
 * code. Each click hands a fixed action key to one of the private performAction overloads. Two of
 * the items also pass the bean read at construction, and the third passes only the key.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class SuiteExecutionDialogContextMenu extends PropertyChangeContextMenu {

	/**
	 * Generated for Serial Version UID
	 */
	private static final long serialVersionUID = 2948910964054695700L;
	
	private Object executionTestSuiteBean;

	public SuiteExecutionDialogContextMenu(final FrameworkNode currentNode) {

		// The cast throws ClassCastException if the node's user object is not an
		// ExecutionTestSuiteBean, so this menu must be built only for such nodes. The bean is read
		// once here, so replacing the node's user object later is not seen by the listeners.
		executionTestSuiteBean = (ExecutionTestSuiteBean) currentNode.getUserObject();
		
		final String createExecutionDataMsgCode = "GLM0085X";
		final JMenuItem createExecutionDataTemplateMenuItem = new JMenuItem(formatString(createExecutionDataMsgCode));
		
		createExecutionDataTemplateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final String action = "exec_create_execution_data_template";
				performAction(action, executionTestSuiteBean);
			}
		});
		add(createExecutionDataTemplateMenuItem);
		addSeparator();
		
		final String importExecutionDataMsgCode = "GLM0087X";
		final JMenuItem importExecutionDataMenuItem = new JMenuItem(formatString(importExecutionDataMsgCode));
		
		importExecutionDataMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final String action = "data_import_execution_data";
				performAction(action);
			}
		});
		add(importExecutionDataMenuItem);
		addSeparator();
	
		final String exportExecutionDataMsgCode = "GLM0089X";
		final JMenuItem exportExecutionDataMenuItem = new JMenuItem(formatString(exportExecutionDataMsgCode));
		
		exportExecutionDataMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final String action = "data_export_execution_data";
				performAction(action, executionTestSuiteBean);
			}
		});
		add(exportExecutionDataMenuItem);
		
	}

	private void performAction(final String actionName, final Object object) {
	}
	
	private void performAction(final String actionName) {
	}

}
