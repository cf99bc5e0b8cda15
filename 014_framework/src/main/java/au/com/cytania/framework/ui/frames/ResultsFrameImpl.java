/*
 * Shows stored test-execution results as a navigation tree on the left of a split pane and a
 * detail table on the right. The tree and table listeners send property-change events back to this
 * frame. propertyChange turns each recognised event into a facade query keyed by an Integer id,
 * loads the result into the shared table model with a user-preference header, and hides the column
 * index the model returns. Unrecognised events are re-fired to this frame's own listeners. Every
 * collaborator comes in through a setter and must be set before the tree, the table and createGui
 * are built.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.core.util.PreferenceKeys;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.table.ResultsTableListener;
import au.com.cytania.framework.ui.listeners.tree.ResultsTreeListener;
import au.com.cytania.framework.ui.models.table.ResultsTableModel;
import au.com.cytania.framework.ui.models.tree.ResultsTreeModel;
import au.com.cytania.framework.ui.renderers.table.ResultsTableCellRenderer;
import au.com.cytania.framework.ui.renderers.tree.ResultsTreeRenderer;
import au.com.cytania.framework.ui.toolbars.ResultsToolBar;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeSelectionModel;

public class ResultsFrameImpl extends AbstractFrame implements ResultsFrame {

	private static final long serialVersionUID = 5584789818295264774L;
	private ResultsTreeModel resultsTreeModel;
	private ResultsTreeListener resultsTreeListener;
	private ResultsTreeRenderer resultsTreeRenderer;
	private ResultsTableModel resultsTableModel;
	private ResultsTableListener resultsTableListener;
	private ResultsTableCellRenderer resultsTableCellRenderer;
	private ResultsFacade resultsFacade;
	private PreferencesHandlerFacade preferencesHandlerFacade;
	private JSplitPane splitPane;
	private JTree resultsTree;
	private JTable resultsTable;
	/**
	 * Kept so the same column model can be passed to the table model when the table is built.
	 */
	private TableColumnModel resultsTableColumnModel;

	/** Creates a new instance of ResultsFrameImpl */
	public ResultsFrameImpl(String title) {
		super(title, true, true, true, true);
		setFrameIcon(createIcon(rb.getString("results_gif")));
	}

	public void createGui(int x,int y,int w,int h){
		// resultsFacade is dereferenced right after the superclass call, so setResultsFacade must
		// be called before createGui.
		super.createGui(x,y,w,h);
		resultsFacade.addPropertyChangeListener(this);
	}
	
	protected javax.swing.JPanel getJContentPane() {

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(new ResultsToolBar(), BorderLayout.NORTH);
		contentPane.add(getResultsPane(), BorderLayout.CENTER);
		return contentPane;
	}

	private JPanel getResultsPane() {
		JPanel resultsPanel = new JPanel();
		resultsPanel.setLayout(new BorderLayout());
		resultsPanel.add(getSplitPane());
		return resultsPanel;
	}

	private JSplitPane getSplitPane() {
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(getTreeView());
		splitPane.setRightComponent(getResultsView());
		return splitPane;
	}

	private JScrollPane getTreeView() {
		JScrollPane treeView = new JScrollPane();
		treeView.setViewportView(getResultsTree());
		return treeView;
	}

	/**
	 * Each call builds a new JTree and overwrites resultsTree; retrieveResultsTree returns the
	 * last tree built without rebuilding. The tree model, listener and renderer must already be
	 * set, or the first dereference throws.
	 */
	public JTree getResultsTree() {
		resultsTree = new JTree();
		resultsTree.setModel(resultsTreeModel);
		// Routes the tree listener's events into propertyChange, which is how tree clicks become
		// table loads.
		resultsTreeListener.addPropertyChangeListener(this);
		resultsTreeListener.setTree(resultsTree);
		resultsTree.addMouseListener(resultsTreeListener);
		resultsTree.addTreeExpansionListener(resultsTreeListener);
		resultsTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		resultsTree.setCellRenderer(resultsTreeRenderer);
		// Register the JTree for item tooltips.
		ToolTipManager.sharedInstance().registerComponent(resultsTree);
		ToolTipManager.sharedInstance().setInitialDelay(0);
		ToolTipManager.sharedInstance().setDismissDelay(2500);
		// Loads the model only after the tree, listener and renderer are wired, so the first nodes
		// appear in a fully configured tree.
		resultsTreeModel.loadUser();
		return resultsTree;
	}

	private JPanel getResultsView() {
		JPanel resultsPane = new JPanel();
		resultsPane.setLayout(new BoxLayout(resultsPane, BoxLayout.PAGE_AXIS));
		resultsPane.add(getResultsScrollPane());
		return resultsPane;
	}

	private JScrollPane getResultsScrollPane() {
		JScrollPane resultsScrollPane = new JScrollPane();
		resultsScrollPane.setViewportView(getActionResults());
		return resultsScrollPane;
	}

	private JTable getActionResults() {

		resultsTable = new JTable();
		resultsTable.getTableHeader().setFont(
				ApplicationConstants.serifPlainFont_14);

		resultsTable.setModel(resultsTableModel);
		resultsTable.setDefaultRenderer(Object.class, resultsTableCellRenderer);
		// Sorting happens on the view, so view row indexes can differ from model row indexes once
		// a header is clicked.
		resultsTable.setAutoCreateRowSorter(true);
		resultsTableColumnModel = resultsTable.getColumnModel();
		resultsTableModel.setTableColumnModel(resultsTableColumnModel);
		resultsTableListener.addPropertyChangeListener(this);
		// Table-listener events go both to this frame and to the tree listener, so a table click
		// can update the tree as well as reload the table.
		resultsTableListener.addPropertyChangeListener(resultsTreeListener);
		resultsTable.addMouseListener(resultsTableListener);
		return resultsTable;
	}

	public void savePreference() {
	}

	public void restorePreference() { 
	}
	
	/**
	 * Sets the divider position in pixels. splitPane is only assigned when getSplitPane runs, so
	 * this must follow GUI construction.
	 */
	public void setDivider(int width) {
		splitPane.setDividerLocation(width);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();
		try {						
			// Each branch reads the event's new value as an Integer id, asks the facade to
			// tabulate that level, then hands the result to the matching loader. For example,
			// "get_run_results" with 42 loads the rows of run 42.
			if (propertyName.equals("getuser_results")) {
				loadExecutionSuiteNames(resultsFacade
						.tabulateExecutionSuiteNames((Integer) evt.getNewValue(),
								resultsFacade
										.retrieveExecutionSuiteResultsStartTimestamp()));
			} else if (propertyName.equals("get_suite_results")) {
				// The suite run's start timestamp is looked up first because tabulateRunNames
				// needs both the id and that time.
				Timestamp runStartTime = resultsFacade.retrieveSuiteRunRowResultsStartTimestamp((Integer) evt.getNewValue());
				loadRunNamesModel(resultsFacade
						.tabulateRunNames((Integer) evt.getNewValue(), runStartTime));
			} else if (propertyName.equals("get_run_results")) {
				loadRunRowsModel(resultsFacade.tabulateRunRows((Integer) evt
						.getNewValue()));
			} else if (propertyName.equals("get_row_results")) {
				loadRowResultsModel(resultsFacade.tabulateRowResults((Integer) evt
						.getNewValue()));				
			} else if (propertyName.equals("get_scenario_results")) {
				loadScenarioModel(resultsFacade.tabulateScenarioResults((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("get_testcase_results")) {
				loadTestCaseModel(resultsFacade.tabulateTestCaseResults((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("get_action_results")) {
				loadActionModel(resultsFacade.tabulateActionResults((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("get_data_group_results")) {
				loadDataGroupModel(resultsFacade.tabulateDataGroupResults((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("refresh_results")) {
				// Clears the table and reports success through the two-argument propertyChange
				// overload rather than firing an event directly.
				resultsTableModel.reset();
				String messageId = "GMR0002I";
				propertyChange("success", formatString(messageId));
				
			} else if (propertyName.equals("result_show_scenario_datagroups")) {								
				// All three data-group queries end in the same loader and header preference and
				// differ only in the facade call.
				loadDataGroupsModel(resultsFacade.tabulateScenarioDataGroups((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("result_show_testcase_datagroups")) {				
				loadDataGroupsModel(resultsFacade.tabulateTestCaseDataGroups((Integer) evt.getNewValue()));				
			} else if (propertyName.equals("result_show_action_datagroups")) {				
				loadDataGroupsModel(resultsFacade.tabulateActionDataGroups((Integer) evt.getNewValue()));				
			} else {
				// Names not handled here are passed outward with their old and new values intact,
				// so this frame relays its listeners' other events.
				firePropertyChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
			}
		} catch (ExecutionException eex) {
			// Facade queries throw ExecutionException; checkCause handles it here, so a failed
			// query leaves the table as it was.
			checkCause(eex);
		}
	}

	/**
	 * Load the execution suite names into the results table, or warn when there are none.
	 */
	private void loadExecutionSuiteNames(Object listObject) {
		List list = (List) listObject;
		// With no suites, only a warning is fired and the table keeps its current contents.
		if (list.isEmpty()) {
			String messageId = "GMR0001W";
			firePropertyChange("warning", null,formatString(messageId));
		} else {
			// The same pattern recurs in every loader: the model loads the rows using the header
			// string stored under a preference key and returns the index of a column to hide.
			removeObjectColumn(resultsTableModel.loadExecutionSuiteNamesModel(list,preferencesHandlerFacade
					.retrieveUserPreference(PreferenceKeys.EXECUTION_SUITE_RESULT_HEADER.toString())));
		}
	}
	
	private void loadRunNamesModel(Object listObject) {		
		removeObjectColumn(resultsTableModel
				.loadTestSuiteModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.RUN_RESULT_HEADER
										.toString())));
	}

	private void loadRunRowsModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadRunRowsModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.RUN_ROW_RESULT_HEADER
										.toString())));
	}

	private void loadRowResultsModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadRowResultsModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.ROW_RESULT_HEADER
										.toString())));
	}

	private void loadScenarioModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadScenarioModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.SCENARIO_RESULT_HEADER
										.toString())));
	}

	private void loadTestCaseModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadTestCaseModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.TEST_CASE_RESULT_HEADER
										.toString())));
	}

	private void loadActionModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadActionModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.ACTION_RESULT_HEADER
										.toString())));
	}

	private void loadDataGroupModel(Object viewObject) {
		removeObjectColumn(resultsTableModel
				.loadDataGroupModel((DataGroupResultsViewBean) viewObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.DATA_GROUP_RESULT_HEADER
										.toString())));
	}
	
	private void loadDataGroupsModel(Object listObject) {
		removeObjectColumn(resultsTableModel
				.loadDataGroupsModel(listObject,
						preferencesHandlerFacade
								.retrieveUserPreference(PreferenceKeys.DATA_GROUPS_RESULT_HEADER
										.toString())));
	}
	
	/**
	 * JTable.removeColumn removes the column only from the view's column model, so its data stays
	 * in the table model. The index is a view index: a returned 3 hides the fourth visible column.
	 */
	private void removeObjectColumn(int objectColumn) {
		resultsTable.removeColumn(resultsTable.getColumnModel().getColumn(objectColumn));
	}

	/**
	 * Export results data to a file.
	 * 
	 * @param file to export data to.
	 */
	@Override
	public void exportResultsData(File file, Object mapObject) {
		// The map is cast to a raw Map and passed unchanged to the facade, which does the writing.
		resultsFacade.exportResultsData(file, (Map) mapObject);
	}

	/**
	 * Set up the result tree for the given execution test suites.
	 */
	@Override
	public void prepareResults(List<ExecutionTestSuiteBean> executionTestSuiteList) throws ExecutionException {
		// Building the tree's result structure is left to the tree listener, and
		// ExecutionException propagates to the caller.
		resultsTreeListener.prepareResults(executionTestSuiteList);
	}

	/**
	 * Update the results display with the given suite row results.
	 */
	@Override
	public void updateResults(SuiteRowResultsBean suiteRowResultsBean) throws ExecutionException {
		// Updates also go only through the tree listener. This frame keeps no result state of its
		// own.
		resultsTreeListener.updateResults(suiteRowResultsBean);
	}
	
	public JTree retrieveResultsTree() {
		return resultsTree;
	}
	
	public ResultsTableModel getresultsTableModel() {
		return resultsTableModel;
	}
	
	public ResultsTreeListener getResultsTreeListener() {
		return resultsTreeListener;
	}
	
	/**
	 * The setters below store collaborators without validation. Null values surface only later,
	 * when the builders or event handlers dereference them.
	 */
	public void setResultsTreeModel(ResultsTreeModel resultsTreeModel) {
		this.resultsTreeModel = resultsTreeModel;
	}
	
	public void setResultsTreeListener(ResultsTreeListener resultsTreeListener) {
		this.resultsTreeListener = resultsTreeListener;
	}
	
	public void setResultsTreeRenderer(ResultsTreeRenderer resultsTreeRenderer) {
		this.resultsTreeRenderer = resultsTreeRenderer;
	}
	
	public void setResultsTableModel(ResultsTableModel resultsTableModel) {
		this.resultsTableModel = resultsTableModel;
	}
	
	public void setResultsTableListener(ResultsTableListener resultsTableListener) {
		this.resultsTableListener = resultsTableListener;
	}
	
	public void setResultsTableCellRenderer(ResultsTableCellRenderer resultsTableCellRenderer) {
		this.resultsTableCellRenderer = resultsTableCellRenderer;
	}
	
	public void setResultsFacade(ResultsFacade resultsFacade){
		this.resultsFacade = resultsFacade;
	}
	
	public void setPreferencesHandlerFacade(PreferencesHandlerFacade preferencesHandlerFacade) {
		this.preferencesHandlerFacade = preferencesHandlerFacade;
	}
}
