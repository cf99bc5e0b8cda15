package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

/*
 * Concrete Tree Listener for SutieExecution.
 * 
 * @see AbstractTreeListener
 *
 */
public class SuiteExecutionTreeListener extends AbstractTreeListener {

	/**
	 * This model is set through the setter and never read from the tree, so it must be set before
	 * the first click or getPathToRoot throws NullPointerException.
	 */
	private SuiteExecutionTreeModel suiteExecutionTreeModel;

	/*
	 * Handle the mouse clicked on the tree. If main button is pressed then if it is
	 * a fourth level node then show details of that data table. If it is a fifth
	 * level node then that means it is a data group so show the data group details.
	 * 
	 * If the second mouse button is pressed then show the context menu
	 * 
	 * @param me MouseEvent
	 */
	@Override
	public void mouseClicked(MouseEvent me) {
		this.tree = (JTree) me.getSource();
		if (tree != null) {
			this.node = (FrameworkNode) tree.getLastSelectedPathComponent();

			if (this.node != null) {
				// if the mouse button we activate is the main button then
				// show the data table or data group detail
				if (me.getButton() == MouseEvent.BUTTON1) {
					// Expansion runs for every main-button click, before the level checks, so any
					// selected node's path opens even when no detail is shown.
					this.checkExpandPath(this.suiteExecutionTreeModel.getPathToRoot(this.node));
					if (this.node.isFourthLevelNode()) {
						// data table detail
						this.doActionPerformed("data_show_action_limited_data", this.node.getUserObject());
						// After the table detail is requested, the node's children are rebuilt so
						// they match the table currently shown.
						this.refresh();
					} else if (this.node.isFifthLevelNode()) {
						// data group detail
						this.doActionPerformed("data_show_limited_data_group", this.node);
					}

					// if the mouse button we activate is the second button then show popup menu
				} else if (me.getButton() == MouseEvent.BUTTON3) {
					// A fresh context menu is fetched and this listener added on each right click;
					// its property events return here through propertyChange.
					FrameworkContextMenu popup = this.guiObjectFactory.getSuiteExecutionTreeContextMenu();
					popup.addPropertyChangeListener(this);
					popup.show(me.getComponent(), me.getX(), me.getY());
				}
			}
		}
	}

	@Override
	protected void populateNode() {
		try {
			this.suiteExecutionTreeModel.createDescendentNodes(this.node);
			this.refreshPathToLast(this.node);
		} catch (ExecutionException eex) {
			this.checkCause(eex);
		}
	}

	/*
	 * Rebuilds the child nodes of the selected node
	 */
	public void refresh() {
		// Children are removed and the model reloaded before populateNode, so the node is rebuilt
		// without old entries left beside new ones.
		this.suiteExecutionTreeModel.removeChildNodes(this.node);
		this.suiteExecutionTreeModel.reload(this.node);
		this.populateNode();
	}

	/*
	 * Refresh suites instead of all nodes
	 */
	public void refreshExecutionSuites() {
		// Unlike refreshExecutionSuiteNodes, this variant handles the failure itself and does no
		// path refresh.
		try {
			this.suiteExecutionTreeModel.refreshExecutionSuiteNodes();
		} catch (ExecutionException e) {
			this.checkCause(e);
		}
	}

	/**
	 * The refresh starts from the root, so every suite node's path is refreshed, not only the
	 * selected one.
	 */
	public void refreshExecutionSuiteNodes() throws ExecutionException {
		suiteExecutionTreeModel.refreshExecutionSuiteNodes();
		FrameworkNode root = (FrameworkNode) suiteExecutionTreeModel.getRoot();
		this.refreshPathToLast(root);
	}

	/*
	 * Join point for the aspects that handle the given action; the work is done
	 * by their advice.
	 * 
	 * @param actionName as the action to perform
	 * 
	 * @param userObject as the object the action applies to
	 */
	private void doActionPerformed(String actionName, Object userObject) {
	}

	/*
	 * Join point for the aspects that handle the given action; the work is done
	 * by their advice.
	 * 
	 * @param actionName as the action to perform
	 * 
	 * @param node as the node the action applies to
	 */
	private void doActionPerformed(String actionName, FrameworkNode node) {
	}

	/*
	 * Adds execution test suites and refresh path
	 *
	 * @param object as the map
	 */
	public void addExecutionTestSuites(Object object) {
		// The object is cast to a raw Map without a check, so callers must pass a Map or a
		// ClassCastException is thrown.
		Map executionScenariosMap = (Map) object;
		this.suiteExecutionTreeModel.addExecutionTestSuites(this.node, executionScenariosMap);
		this.refreshPath(this.node);
	}

	/*
	 * Builds the execution plan.
	 *
	 * @param object as the execution plan
	 *
	 * @return String
	 */
	public String buildExecutionPlan(Object object) throws ExecutionException {
		String result = this.suiteExecutionTreeModel.addExecutionScenarios(this.node, object);
		this.refreshPathToLast(this.node);
		return result;
	}

	/*
	 * Adds execution data groups and refresh path
	 *
	 * @param dataTransferBean as the holder of the data groups map
	 */
	public String addExecutionDataGroup(DataTransferBean dataTransferBean) throws ExecutionException {
		String result = this.suiteExecutionTreeModel.addExecutionDataGroups(this.node,
				dataTransferBean.getDataGroupsMap());
		this.refreshPathToLast(this.node);
		return result;
	}

	/*
	 * Handles removal of an execution scenario; all other properties are passed
	 * on to the superclass.
	 *
	 * @param PropertyChangeEvent pce
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		String propertyName = pce.getPropertyName();

		try {
			// Only scenario removal is handled here; every other property, including those fired
			// from this method, goes to the superclass.
			if (propertyName.equals("exec_remove_execution_scenario")) {
				ExecutionScenarioWorkBean stepLifecycleWorkBean = this.suiteExecutionTreeModel
						.removeExecutionScenario(this.node);

				// A scenario that had filters triggers filter removal in place of the success
				// message, so only one of the two is ever raised.
				if (stepLifecycleWorkBean.isHasFilters()) {
					this.propertyChange("filter_remove_filter_scenario",
							stepLifecycleWorkBean.getExecutionScenarioBean());
				} else {
					this.propertyChange("success", this.formatString("GME0002I"));
				}

			} else {
				super.propertyChange(pce);
			}
		} catch (ExecutionException eex) {
			// Failures from the model during removal are passed to checkCause rather than to the
			// caller.
			this.checkCause(eex);
		}
	}

	/*
	 * Change the userObject of the selected node
	 * 
	 * @param ExecutionTestSuiteBean as the userObject
	 */
	public void toggleTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
		// Only the user object is replaced; no refresh is done, so the tree is not redrawn by this
		// method.
		this.node.setUserObject(executionTestSuiteBean);
	}

	/*
	 * Adds or updates the imported suite node and refreshes the path
	 * 
	 * @param ExecutionTestSuiteBean as the suite
	 */
	public void refreshImportedSuite(ExecutionTestSuiteBean executionTestbean) {
		// The suite is added or updated under the selected node, so a node must be selected before
		// this is called.
		this.suiteExecutionTreeModel.addOrUpdateImportedSuite(this.node, executionTestbean);
		this.refreshPath(this.node);
	}

	public SuiteExecutionTreeModel getSuiteExecutionTreeModel() {
		return suiteExecutionTreeModel;
	}

	public void setSuiteExecutionTreeModel(SuiteExecutionTreeModel suiteExecutionTreeModel) {
		this.suiteExecutionTreeModel = suiteExecutionTreeModel;
	}
}
