/*
 * Adds scenarios picked in a scenarios dialog as filters under a filter suite node. The filters
 * facade records them first, then each returned bean becomes a tree node at its position by name.
 * Finally the suite node is expanded and scrolled into view. setAttributes must supply the tree
 * and suite node before createFilterScenarios runs.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.facades.FiltersFacade;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.filter.FilterScenarioNode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class FilterScenarioHandlerImpl extends AbstractScenarioHandler implements FilterScenarioHandler {
	private JTree filtersTree;
	private FrameworkNode filterNode;
	private FiltersFacade filtersFacade;

	@Override
	public String createFilterScenarios(ListScenariosDialog dialog) throws ExecutionException {
		FilterSuitesTreeModel filterSuitesTreeModel = (FilterSuitesTreeModel) filtersTree.getModel();
		// Only the values of the returned map are used; its keys play no part in where nodes go.
		Map filterMap = filtersFacade.addScenarioFilters(filterNode.getUserObject(), getSelections(dialog));
		Set set = filterMap.keySet();
		for (Object key : set) {
			FilterScenarioBean filterScenarioBean = (FilterScenarioBean) filterMap.get(key);
			// The insert point is recomputed against the current children for each bean, so nodes
			// added earlier in this loop are counted and the names stay ordered.
			int insertAt = findScenarioInsertPoint(filterNode, filterScenarioBean.getName());
			filterSuitesTreeModel.insertNodeInto(new FilterScenarioNode(filterScenarioBean), filterNode, insertAt);
		}
		refresh(filtersTree, filterNode);
		// message id, resolved to its text by MessagesAspect
		return formatString("GMF0017I");
	}

	@Override
	public void setAttributes(JTree tree, FrameworkNode node) {
		this.filtersTree =  tree;
		this.filterNode = node;
	}

	public FrameworkNode getFilterSuiteNode() {
		return filterNode;
	}

	public void setFiltersFacade(FiltersFacade filtersFacade) {
		this.filtersFacade = filtersFacade;
	}

}
