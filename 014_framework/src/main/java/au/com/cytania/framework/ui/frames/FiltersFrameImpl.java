/*
 * Frame that shows filter suites as a tree under a toolbar and passes filter operations on to a
 * tree model and a tree listener. The model, listener and renderer come in through setters and
 * must all be set before getJContentPane builds the tree. That method puts them on a new JTree and
 * registers this frame for the listener's property changes. After that the public methods only
 * delegate: creation and refresh go to the listener, and single-filter removals go to the model.
 * Suite, scenario and data group removals go to the model first and then to the listener with the
 * model root, and the listener's String is returned.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener;
import au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.tree.FilterSuitesTreeRenderer;
import au.com.cytania.framework.ui.toolbars.FiltersToolBar;

import java.awt.BorderLayout;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class FiltersFrameImpl extends AbstractFrame implements FiltersFrame {

	private static final long serialVersionUID = -1734197338859014715L;
	
	/**
	 * Holds the tree from the latest getFiltersTree call; each call replaces it with a new JTree.
	 */
	private JTree tree;
	private FiltersToolBar filtersToolBar;

	private FilterSuitesTreeModel filterSuitesTreeModel;
	private FilterSuitesTreeListener filterSuitesTreeListener;
	private FilterSuitesTreeRenderer filterSuitesTreeRenderer;
	
	public FiltersFrameImpl(String title) {
		super(title, true, true, true, true);
		setFrameIcon(createIcon(rb.getString("filter_root_gif")));
	}

	protected JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());

		// Stored in a field so getFiltersToolBar can return it; that getter returns null until
		// this method has run.
		filtersToolBar = new FiltersToolBar();
		jContentPane.add(filtersToolBar, BorderLayout.NORTH);
		jContentPane.add(getScrollPane(), BorderLayout.CENTER);

		return jContentPane;
	}
	
	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// the call to getFiltersTree() is advised by the filter selections aspect
		scrollPane.setViewportView(getFiltersTree());
		return scrollPane;
	}

	private JTree getFiltersTree() {
		tree = new JTree();
		tree.setModel(filterSuitesTreeModel);
		// The listener must already be injected, or this line throws NullPointerException;
		// registering the frame sends the listener's property-change events to it.
		filterSuitesTreeListener.addPropertyChangeListener(this);
		filterSuitesTreeListener.setTree(tree);
		tree.addMouseListener(filterSuitesTreeListener);
		tree.addTreeExpansionListener(filterSuitesTreeListener);
		// The selection never holds more than one path at a time.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(filterSuitesTreeRenderer);
		return tree;
	}
	
	
	public String newFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException {
		return filterSuitesTreeListener.newFilterSuite(filterSuiteBean);
	}

	public void removeFilterFromTestSuite(Object object) {
		filterSuitesTreeModel.removeFilterFromTestSuite(object);
	}
	
	public void removeFilterFromScenario(Object object) {
		filterSuitesTreeModel.removeFilterFromScenario(object);
	}

	@Override
	public void createDataFilters(Object filterSetObject) throws ExecutionException {
		filterSuitesTreeListener.createDataFilters(filterSetObject);
	}

	@Override
	public void refreshImportedFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
		filterSuitesTreeListener.refreshImportedFilters(executionTestSuiteBean);
	}

	@Override
	public String removeSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
		// The model drops the suite's filters before the listener is handed the root, so the
		// listener sees the model's state after the removal.
		filterSuitesTreeModel.removeSuiteFilters(executionTestSuiteBean);
		return filterSuitesTreeListener.removeSuiteFilters((FrameworkNode)filterSuitesTreeModel.getRoot(), executionTestSuiteBean);
	}

	@Override
	public String removeScenarioFilters(ExecutionScenarioBean executionScenarioBean) {
		filterSuitesTreeModel.removeScenarioFilters(executionScenarioBean);
		// The listener is given the test suite bean that the scenario belongs to, not the scenario
		// itself, together with the model root.
		return filterSuitesTreeListener.removeScenarioFilters((FrameworkNode)filterSuitesTreeModel.getRoot(), executionScenarioBean.getExecutionTestSuiteBean());
	}

	@Override
	public String removeDataGroupFilters(ExecutionDataGroupBean executionDataGroupBean) {
		filterSuitesTreeModel.removeDataGroupFilters(executionDataGroupBean);
		return filterSuitesTreeListener.removeDataGroupFilters((FrameworkNode)filterSuitesTreeModel.getRoot(), executionDataGroupBean);
	}

	public FiltersToolBar getFiltersToolBar() {
		return filtersToolBar;
	}

	/**
	 * These three setters are the only way the collaborators are assigned, so call them before the
	 * content pane is built.
	 */
	public void setFilterSuitesTreeModel(FilterSuitesTreeModel filterSuitesTreeModel) {
		this.filterSuitesTreeModel = filterSuitesTreeModel;
	}

	public void setFilterSuitesTreeListener(FilterSuitesTreeListener filterSuitesTreeListener) {
		this.filterSuitesTreeListener = filterSuitesTreeListener;
	}

	public void setFilterSuitesTreeRenderer(FilterSuitesTreeRenderer filterSuitesTreeRenderer) {
		this.filterSuitesTreeRenderer = filterSuitesTreeRenderer;
	}
}
