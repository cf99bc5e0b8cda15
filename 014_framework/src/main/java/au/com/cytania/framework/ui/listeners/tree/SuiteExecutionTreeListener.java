package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.ViewLogAspect;
import au.com.cytania.framework.ui.aspects.data.ActionDataToolBarHandler;
import au.com.cytania.framework.ui.aspects.data.DataAspect;
import au.com.cytania.framework.ui.aspects.execution.DeleteExecutionDataGroupAspect;
import au.com.cytania.framework.ui.aspects.execution.ExecutionToolBarHandler;
import au.com.cytania.framework.ui.aspects.filter.FilterAspect;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

/**
 * Tree listener for the suite execution tree; left-clicks on fourth- and fifth-level nodes show
 * data, and right-clicks on any node open the context menu.
 */
public class SuiteExecutionTreeListener extends AbstractTreeListener {
	private SuiteExecutionTreeModel suiteExecutionTreeModel;

	public void mouseClicked(MouseEvent event) {
		// The toolbar and run advices see every click first, even clicks with no selected node.
		ActionDataToolBarHandler.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_data_ActionDataToolBarHandler$3$5d05424e(event);
		RunTestSuiteHandler.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_run_RunTestSuiteHandler$2$5d05424e(event);
		ExecutionToolBarHandler.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_execution_ExecutionToolBarHandler$2$5d05424e(event);
		try {
			tree = (JTree) event.getSource();
			if (tree != null) {
				node = (FrameworkNode) tree.getLastSelectedPathComponent();
				if (node != null) {
					if (event.getButton() == MouseEvent.BUTTON1) {
						// The model comes from the setter, not from the tree, so
						// setSuiteExecutionTreeModel must be called first.
						checkExpandPath(suiteExecutionTreeModel
								.getPathToRoot(node));
						if (node.isFourthLevelNode()) {
							doActionPerformed("data_show_action_limited_data",
									node.getUserObject());
							// After the data is shown, the node's children are rebuilt so the tree
							// matches the current data.
							refresh();
						} else if (node.isFifthLevelNode()) {
							doActionPerformed("data_show_limited_data_group",
									node);
						}
					} else if (event.getButton() == MouseEvent.BUTTON3) {
						FrameworkContextMenu popup = guiObjectFactory
								.getSuiteExecutionTreeContextMenu();
						popup.addPropertyChangeListener(this);
						popup.show(event.getComponent(), event.getX(), event
								.getY());
					}
				}
			}
		} finally {
			// The scenario advice runs in finally, so it runs even if handling the click throws.
			ScenarioAdviceHandler.aspectOf()
					.ajc$after$au_com_cytania_framework_ui_aspects_scenario_ScenarioAdviceHandler$4$5d05424e(event);
		}
	}

	protected void populateNode() {
		try {
			suiteExecutionTreeModel.createDescendentNodes(node);
			// refreshPathToLast is used here so the path refresh reaches the newly created
			// descendants.
			refreshPathToLast(node);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	public void refresh() {
		// Children are removed and the model reloaded before they are built again, so nodes are
		// not duplicated.
		suiteExecutionTreeModel.removeChildNodes(node);
		suiteExecutionTreeModel.reload(node);
		populateNode();
	}

	/**
	 * Same refresh as refreshExecutionSuiteNodes, but failures are routed to checkCause and the
	 * tree path is not refreshed.
	 */
	public void refreshExecutionSuites() {
		try {
			suiteExecutionTreeModel.refreshExecutionSuiteNodes();
		} catch (ExecutionException e) {
			checkCause(e);
		}
	}

	public void refreshExecutionSuiteNodes() throws ExecutionException {
		suiteExecutionTreeModel.refreshExecutionSuiteNodes();
		refreshPathToLast((FrameworkNode) suiteExecutionTreeModel.getRoot());
	}

	/**
	 * These overloads dispatch an action name to the matching aspect advices in a fixed order; the
	 * Object overload takes a node's user object.
	 */
	private void doActionPerformed(String action, Object userObject) {
		ViewLogAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_ViewLogAspect$1$67b27446(action, userObject);
		FilterAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_filter_FilterAspect$1$784f31da(action, userObject);
		DataAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_data_DataAspect$1$784f31da(action, userObject);
	}

	/**
	 * The FrameworkNode overload is chosen when the node itself is passed, so the
	 * delete-data-group advice also runs.
	 */
	private void doActionPerformed(String action, FrameworkNode node) {
		DeleteExecutionDataGroupAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_execution_DeleteExecutionDataGroupAspect$1$e320f57d(action, node);
		FilterAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_filter_FilterAspect$2$e320f57d(action, node);
		DataAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_data_DataAspect$2$e320f57d(action, node);
	}

	public void addExecutionTestSuites(Object mapObject) {
		suiteExecutionTreeModel.addExecutionTestSuites(node, (Map) mapObject);
		refreshPath(node);
	}

	/**
	 * Returns the model's result text after the plan's scenarios are added under the current node.
	 */
	public String buildExecutionPlan(Object map) throws ExecutionException {
		String result = suiteExecutionTreeModel.addExecutionScenarios(node, map);
		refreshPathToLast(node);
		return result;
	}

	public String addExecutionDataGroup(DataTransferBean dataTransferBean)
			throws ExecutionException {
		String result = suiteExecutionTreeModel.addExecutionDataGroups(node,
				dataTransferBean.getDataGroupsMap());
		refreshPathToLast(node);
		return result;
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		try {
			// Removing a scenario that had filters fires a follow-up filter-removal event with its
			// scenario bean; otherwise a success message is sent.
			if (propertyName.equals("exec_remove_execution_scenario")) {
				ExecutionScenarioWorkBean executionScenarioWorkBean = suiteExecutionTreeModel
						.removeExecutionScenario(node);
				if (executionScenarioWorkBean.isHasFilters()) {
					propertyChange("filter_remove_filter_scenario",
							executionScenarioWorkBean
									.getExecutionScenarioBean());
				} else {
					propertyChange("success", formatMessage("GME0002I"));
				}
			} else {
				super.propertyChange(event);
			}
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	public void toggleTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
		// Replaces only the node's user object and does not refresh the view.
		node.setUserObject(executionTestSuiteBean);
	}

	public void refreshImportedSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
		suiteExecutionTreeModel.addOrUpdateImportedSuite(node, executionTestSuiteBean);
		refreshPath(node);
	}

	public SuiteExecutionTreeModel getSuiteExecutionTreeModel() {
		return suiteExecutionTreeModel;
	}

	public void setSuiteExecutionTreeModel(
			SuiteExecutionTreeModel suiteExecutionTreeModel) {
		this.suiteExecutionTreeModel = suiteExecutionTreeModel;
	}

	// Looks up the message text for the id through the messages aspect, then formats it
	private String formatMessage(String messageId) {
		String message = MessagesAspect
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(MessagesAspect.aspectOf())
				.getMessage(messageId);
		return formatString(message);
	}
}
