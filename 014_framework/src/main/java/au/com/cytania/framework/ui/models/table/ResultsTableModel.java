/*
 * Fills a read-only Swing table model with execution results at one of several levels: suite
 * names, runs, run rows, suite rows, scenarios, test cases, actions and data groups, with one load
 * method per level. Each load method sets column identifiers from a comma-split heading, sizes the
 * rows to its input and writes one bean field per column, with the bean itself in the last column.
 * It then fires change events, records that level's preference key and reorders columns by a
 * caller-supplied comma list. Reordering acts on a separate TableColumnModel, which must be passed
 * to setTableColumnModel before any load call that has a non-null column header.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.dynamic.ActionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.util.PreferenceKeys;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Contains attributes and methods required for data models in execution results
 * table.
 */
public class ResultsTableModel extends CommonTableModel implements TableModel {

	private static final long serialVersionUID = -1122897766032707070L;

	/**
	 * Sentinel iteration value that formatIteration shows as an empty cell; it is a boxed Integer,
	 * so the check uses equals rather than ==.
	 */
	private static final Integer NO_ITERATION = -1;

	/**
	 * Column names from the last non-null custom header passed to a load method, in the order
	 * given; a load with a null header leaves this unchanged, so it may still describe an earlier
	 * view.
	 */
	private String[] userPreferenceColumns;
	/**
	 * Set by every load method to the preference key of the view just loaded, so a caller can
	 * store the column order under the key for the current level; null until the first load.
	 */
	private String preferenceKey;

	/**
	 * Column model whose columns moveColumns reorders; it is separate from this data model and
	 * stays null until setTableColumnModel is called.
	 */
	private TableColumnModel resultsTableColumnModel;

	/**
	 * Default ResultsTableModel constructor.
	 */
	public ResultsTableModel() {
		// Assigns the inherited rb field; ResourceBundle.getBundle throws MissingResourceException
		// when the named bundle cannot be found, so construction fails in that case.
		rb = ResourceBundle.getBundle("properties/execution_results_dialog");
	}

	/**
	 * Loads model for Execution Suite Names.
	 * 
	 * @param suiteNames
	 *            List of all Execution Test Suite Names
	 * @return int
	 */
	public int loadExecutionSuiteNamesModel(List<ExecutionTestSuiteBean> suiteNames, String customColumnHeader) {

		// Heading text comes from formatString, and each comma-separated piece becomes one column
		// identifier.
		String[] columnHeading = this.formatString("GVR0008X").split(",");

		setColumnIdentifiers(columnHeading);

		// Rows are preallocated to the list size and then filled by index in list order; an empty
		// list leaves zero rows but still fires the events and applies the column order.
		setRowCount(suiteNames.size());
		int rowCtr = 0;
		for (ExecutionTestSuiteBean eteb : suiteNames) {

			setValueAt(eteb.getName(), rowCtr, 0);
			setValueAt(eteb.getDescription(), rowCtr, 1);
			// The last column holds the bean itself, so the row's source object can be read back
			// from the model by column index.
			setValueAt(eteb, rowCtr, 2);

			rowCtr++;
		}

		// Listeners get both a data-changed and a structure-changed event because the column set
		// was replaced as well as the rows.
		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.EXECUTION_SUITE_RESULT_HEADER.toString();

		// Reordering runs after the structure event, so a view that rebuilds its columns on that
		// event has them moved afterwards rather than before; a null header keeps the order as
		// loaded.
		moveColumns(customColumnHeader);

		// Index of the last column, derived from the identifier count; for example, fourteen
		// identifiers give 13.
		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed Runs.
	 * 
	 * @param DataGroupResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadTestSuiteModel(Object DataGroupResultsViewBeans, String customColumnHeader) {

		// Unchecked cast: a non-List argument fails here with ClassCastException, while a list
		// holding other element types fails only when the loop reads an element.
		List<ExecutionResultsViewBean> rRVBs = (List<ExecutionResultsViewBean>) DataGroupResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0007X").split(",");

		setColumnIdentifiers(columnHeading);

		setRowCount(rRVBs.size());
		int rowCtr = 0;
		for (ExecutionResultsViewBean rRVB : rRVBs) {
			setValueAt(rRVB.getName(), rowCtr, 0);
			setValueAt(rRVB.getDescription(), rowCtr, 1);
			setValueAt(rRVB.getRunName(), rowCtr, 2);
			setValueAt(rRVB.getRunDescription(), rowCtr, 3);
			setValueAt(rRVB.getTestResult(), rowCtr, 4);
			setValueAt(rRVB.getUsername(), rowCtr, 5);
			setValueAt(rRVB, rowCtr, 6);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		// Each load method records its own key, which is how callers tell which level the current
		// columns belong to.
		preferenceKey = PreferenceKeys.RUN_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed Run rows.
	 * 
	 * @param RunRowResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadRunRowsModel(Object RunRowResultsViewBeans, String customColumnHeader) {

		// Same cast rule as loadTestSuiteModel; here the bean lands in column 8.
		List<RunRowResultsViewBean> rRVBs = (List<RunRowResultsViewBean>) RunRowResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0006X").split(",");

		setColumnIdentifiers(columnHeading);

		setRowCount(rRVBs.size());
		int rowCtr = 0;
		for (RunRowResultsViewBean rRVB : rRVBs) {
			setValueAt(rRVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(rRVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(rRVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(rRVB.getRunName(), rowCtr, 3);
			setValueAt(rRVB.getRowNum(), rowCtr, 4);
			setValueAt(rRVB.getElapsedTime(), rowCtr, 5);
			setValueAt(rRVB.getTestResult(), rowCtr, 6);
			setValueAt(rRVB.getUsername(), rowCtr, 7);
			setValueAt(rRVB, rowCtr, 8);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.RUN_ROW_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed Suite rows.
	 * 
	 * @param suiteRowResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadRowResultsModel(Object suiteRowResultsViewBeans, String customColumnHeader) {

		// Same cast rule as the other list loaders; this level adds the scenario name, which
		// shifts row number and later fields one column right.
		List<SuiteRowResultsViewBean> srRVBs = (List<SuiteRowResultsViewBean>) suiteRowResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0005X").split(",");
		setColumnIdentifiers(columnHeading);

		setRowCount(srRVBs.size());
		int rowCtr = 0;
		for (SuiteRowResultsViewBean srRVB : srRVBs) {
			setValueAt(srRVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(srRVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(srRVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(srRVB.getRunName(), rowCtr, 3);
			setValueAt(srRVB.getScenarioName(), rowCtr, 4);
			setValueAt(srRVB.getRowNum(), rowCtr, 5);
			setValueAt(srRVB.getElapsedTime(), rowCtr, 6);
			setValueAt(srRVB.getTestResult(), rowCtr, 7);
			setValueAt(srRVB.getUsername(), rowCtr, 8);
			setValueAt(srRVB, rowCtr, 9);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.ROW_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed Scenarios.
	 * 
	 * @param ScenarioResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadScenarioModel(Object ScenarioResultsViewBeans, String customColumnHeader) {

		List<ScenarioResultsViewBean> srVBs = (List<ScenarioResultsViewBean>) ScenarioResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0004X").split(",");
		setColumnIdentifiers(columnHeading);

		setRowCount(srVBs.size());
		int rowCtr = 0;
		for (ScenarioResultsViewBean sRVB : srVBs) {
			setValueAt(sRVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(sRVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(sRVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(sRVB.getRunName(), rowCtr, 3);
			setValueAt(sRVB.getScenarioName(), rowCtr, 4);
			// Column 5 shows a blank cell instead of -1 when the row has no iteration.
			setValueAt(this.formatIteration(sRVB.getIteration()), rowCtr, 5);
			setValueAt(sRVB.getTestCaseName(), rowCtr, 6);
			setValueAt(sRVB.getRowNum(), rowCtr, 7);
			setValueAt(sRVB.getElapsedTime(), rowCtr, 8);
			setValueAt(sRVB.getTestResult(), rowCtr, 9);
			setValueAt(sRVB.getUsername(), rowCtr, 10);
			setValueAt(sRVB, rowCtr, 11);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.SCENARIO_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Formats an iteration number for display.
	 * 
	 * @param iteration
	 * @return Object. If iteration is -1 then a empty String else iteration
	 */
	public Object formatIteration(Integer iteration) {

		// Integer.equals compares values, so any Integer holding -1 matches; for example, -1 gives
		// "" and 3 gives 3. A null iteration throws NullPointerException because equals is called
		// on it.
		return iteration.equals(NO_ITERATION) ? "" : iteration;
	}

	/**
	 * Loads model with listed TestCases.
	 * 
	 * @param TestCaseResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadTestCaseModel(Object TestCaseResultsViewBeans, String customColumnHeader) {

		List<TestCaseResultsViewBean> tcRVBs = (List<TestCaseResultsViewBean>) TestCaseResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0003X").split(",");
		setColumnIdentifiers(columnHeading);

		setRowCount(tcRVBs.size());
		int rowCtr = 0;
		for (TestCaseResultsViewBean tcRVB : tcRVBs) {
			setValueAt(tcRVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(tcRVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(tcRVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(tcRVB.getRunName(), rowCtr, 3);
			setValueAt(tcRVB.getScenarioName(), rowCtr, 4);
			setValueAt(this.formatIteration(tcRVB.getIteration()), rowCtr, 5);
			setValueAt(tcRVB.getTestCaseName(), rowCtr, 6);
			setValueAt(tcRVB.getActionName(), rowCtr, 7);
			setValueAt(tcRVB.getRowNum(), rowCtr, 8);
			setValueAt(tcRVB.getElapsedTime(), rowCtr, 9);
			setValueAt(tcRVB.getTestResult(), rowCtr, 10);
			setValueAt(tcRVB.getUsername(), rowCtr, 11);
			setValueAt(tcRVB, rowCtr, 12);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.TEST_CASE_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed Actions.
	 * 
	 * @param ActionResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadActionModel(Object ActionResultsViewBeans, String customColumnHeader) {

		// Action rows carry the data group name in column 8, so the bean moves to column 13.
		List<ActionResultsViewBean> aRVBs = (List<ActionResultsViewBean>) ActionResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0002X").split(",");

		setColumnIdentifiers(columnHeading);

		setRowCount(aRVBs.size());
		int rowCtr = 0;
		for (ActionResultsViewBean arVB : aRVBs) {
			setValueAt(arVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(arVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(arVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(arVB.getRunName(), rowCtr, 3);
			setValueAt(arVB.getScenarioName(), rowCtr, 4);
			setValueAt(this.formatIteration(arVB.getIteration()), rowCtr, 5);
			setValueAt(arVB.getTestCaseName(), rowCtr, 6);
			setValueAt(arVB.getActionName(), rowCtr, 7);
			setValueAt(arVB.getDataGroupName(), rowCtr, 8);
			setValueAt(arVB.getRowNum(), rowCtr, 9);
			setValueAt(arVB.getElapsedTime(), rowCtr, 10);
			setValueAt(arVB.getTestResult(), rowCtr, 11);
			setValueAt(arVB.getUsername(), rowCtr, 12);
			setValueAt(arVB, rowCtr, 13);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.ACTION_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads this table model from DataGroupResultsViewBean
	 * 
	 * @param dataGroupResultsViewBean
	 *            (<code>DataGroupResultsViewBean</code>)
	 * @param customColumnHeader
	 *            (String) comma delimited
	 * @return (int) index of the last column
	 */
	public int loadDataGroupModel(DataGroupResultsViewBean dataGroupResultsViewBean, String customColumnHeader) {

		// Uses the same heading key as loadDataGroupsModel but loads one bean into a single row
		// and records a different preference key.
		String[] columnHeading = this.formatString("GVR0001X").split(",");

		setColumnIdentifiers(columnHeading);

		// Exactly one row; the bean must be non-null, because every getter call below is made on
		// it.
		setRowCount(1);
		int rct = 0;

		setValueAt(dataGroupResultsViewBean.getDateTimeStarted(), rct, 0);
		setValueAt(dataGroupResultsViewBean.getDateTimeCompleted(), rct, 1);
		setValueAt(dataGroupResultsViewBean.getTestSuiteName(), rct, 2);
		setValueAt(dataGroupResultsViewBean.getRunName(), rct, 3);
		setValueAt(dataGroupResultsViewBean.getScenarioName(), rct, 4);
		setValueAt(this.formatIteration(dataGroupResultsViewBean.getIteration()), rct, 5);
		setValueAt(dataGroupResultsViewBean.getTestCaseName(), rct, 6);
		setValueAt(dataGroupResultsViewBean.getActionName(), rct, 7);
		setValueAt(dataGroupResultsViewBean.getDataGroupName(), rct, 8);
		setValueAt(dataGroupResultsViewBean.getRowNum(), rct, 9);
		setValueAt(dataGroupResultsViewBean.getElapsedTime(), rct, 10);
		setValueAt(dataGroupResultsViewBean.getTestResult(), rct, 11);
		setValueAt(dataGroupResultsViewBean.getUsername(), rct, 12);
		setValueAt(dataGroupResultsViewBean, rct, 13);

		fireTableDataChanged();
		fireTableStructureChanged();

		preferenceKey = PreferenceKeys.DATA_GROUP_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Loads model with listed DataGroups.
	 * 
	 * @param DataGroupResultsViewBeans
	 *            <code>Object</code>
	 * @return int
	 * 
	 */
	@SuppressWarnings("unchecked")
	public int loadDataGroupsModel(Object DataGroupResultsViewBeans, String customColumnHeader) {

		List<DataGroupResultsViewBean> dgRVBs = (List<DataGroupResultsViewBean>) DataGroupResultsViewBeans;

		String[] columnHeading = this.formatString("GVR0001X").split(",");

		setColumnIdentifiers(columnHeading);

		setRowCount(dgRVBs.size());
		int rowCtr = 0;
		for (DataGroupResultsViewBean dgRVB : dgRVBs) {
			setValueAt(dgRVB.getDateTimeStarted(), rowCtr, 0);
			setValueAt(dgRVB.getDateTimeCompleted(), rowCtr, 1);
			setValueAt(dgRVB.getTestSuiteName(), rowCtr, 2);
			setValueAt(dgRVB.getRunName(), rowCtr, 3);
			setValueAt(dgRVB.getScenarioName(), rowCtr, 4);
			setValueAt(this.formatIteration(dgRVB.getIteration()), rowCtr, 5);
			setValueAt(dgRVB.getTestCaseName(), rowCtr, 6);
			setValueAt(dgRVB.getActionName(), rowCtr, 7);
			setValueAt(dgRVB.getDataGroupName(), rowCtr, 8);
			setValueAt(dgRVB.getRowNum(), rowCtr, 9);
			setValueAt(dgRVB.getElapsedTime(), rowCtr, 10);
			setValueAt(dgRVB.getTestResult(), rowCtr, 11);
			setValueAt(dgRVB.getUsername(), rowCtr, 12);
			setValueAt(dgRVB, rowCtr, 13);

			rowCtr++;
		}

		fireTableDataChanged();
		fireTableStructureChanged();

		// Differs from loadDataGroupModel's key, so the single-bean and list views of data groups
		// keep separate column preferences.
		preferenceKey = PreferenceKeys.DATA_GROUPS_RESULT_HEADER.toString();

		moveColumns(customColumnHeader);

		return this.columnIdentifiers.size() - 1;
	}

	/**
	 * Sets cells to not editable.
	 * 
	 * @param rowIndex
	 *            (int)
	 * 
	 * @param columnIndex
	 *            (int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// Every cell is read-only, whatever the row or column.
		return false;
	}

	/**
	 * Must be called before any load method with a non-null header, because moveColumns uses this
	 * field without a null check.
	 */
	public void setTableColumnModel(TableColumnModel model) {

		resultsTableColumnModel = model;
	}

	public TableColumnModel getTableColumnModel() {

		return resultsTableColumnModel;
	}

	/**
	 * Moves the columns named in the comma delimited header to the front, in
	 * that order; unknown names are skipped.
	 */
	private void moveColumns(String userPreferenceColumnHeader) {

		// A null header keeps the loaded order, and userPreferenceColumns then keeps its previous
		// value.
		if (userPreferenceColumnHeader != null) {
			userPreferenceColumns = userPreferenceColumnHeader.split(",");
			// Next destination slot; it advances only after a successful move, so the names that
			// are found are packed at the front in header order.
			int updatedColumnIndex = 0;
			if (userPreferenceColumns != null) {
				for (int col = 0; col < userPreferenceColumns.length; col++) {
					int currentColumnIndex = -1;
					try {
						// getColumnIndex throws IllegalArgumentException for a name with no
						// matching column, and the catch skips that name without advancing the
						// slot. For example, columns A,B,C,D with header "D,X,B" move D to 0, skip
						// X, then move B to 1, giving D,B,A,C. Names are not trimmed, so a space
						// after a comma makes that name miss.
						currentColumnIndex = resultsTableColumnModel.getColumnIndex(userPreferenceColumns[col]);
						resultsTableColumnModel.moveColumn(currentColumnIndex, updatedColumnIndex);
						updatedColumnIndex++;
					} catch (IllegalArgumentException iae) {
					}
				}
			}
		}
	}

	/**
	 * Returns the stored array itself rather than a copy, so a caller's changes show in later
	 * reads.
	 */
	public String[] getUserPreferenceColumns() {

		return userPreferenceColumns;
	}

	public String getPreferenceKey() {

		return preferenceKey;
	}

	/**
	 * Returns the key unchanged, overriding the inherited formatString, so each heading is split
	 * from the key text as given.
	 */
	@Override
	public String formatString(String key) {

		return key;
	}

}
