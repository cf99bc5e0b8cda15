/*
 * Holds the column indexes of an execution results table, read once from the
 * execution_results_dialog bundle when the object is built and then returned by plain getters. The
 * base constructor has to run first because it sets the bundle that every lookup here reads, and
 * it also supplies the object column. No method changes any index after construction.
 */
package au.com.cytania.framework.ui.models.table.columns;

public class ExecutionResultsColumn extends CommonColumns {

	private int dateTimeStartedColumn;
	private int dateTimeCompletedColumn;
	private int suiteColumn;
	private int runColumn;
	private int scenarioColumn;
	private int testcaseColumn;
	private int actionColumn;
	private int dataGroupColumn;
	private int elapsedColumn;
	private int passFailColumn;
	private int messageColumn;
	private int failMessageColumn;
	private int useridColumn;
	
	public ExecutionResultsColumn() {
		// The base class puts properties/ in front of this name, so the bundle that gets loaded is
		// properties/execution_results_dialog.
		super("execution_results_dialog");
		// Each of these keys must exist and hold a decimal integer. If one does not, construction
		// fails partway with MissingResourceException or NumberFormatException and no instance is
		// returned.
		dateTimeStartedColumn = Integer.parseInt(rb.getString("date_time_started_column"));
		dateTimeCompletedColumn = Integer.parseInt(rb.getString("date_time_completed_column"));
		suiteColumn = Integer.parseInt(rb.getString("suite_column"));
		runColumn = Integer.parseInt(rb.getString("run_column"));
		scenarioColumn = Integer.parseInt(rb.getString("scenario_column"));
		testcaseColumn = Integer.parseInt(rb.getString("testcase_column"));
		actionColumn = Integer.parseInt(rb.getString("action_column"));
		dataGroupColumn = Integer.parseInt(rb.getString("data_group_column"));
		elapsedColumn = Integer.parseInt(rb.getString("elapsed_column"));
		passFailColumn = Integer.parseInt(rb.getString("pass_fail_column"));
		messageColumn = Integer.parseInt(rb.getString("message_column"));
		failMessageColumn = Integer.parseInt(rb.getString("fail_message_column"));
		// The values are not checked against each other, so two keys that hold the same number
		// give two getters that return the same index.
		useridColumn = Integer.parseInt(rb.getString("userid_column"));
	}

	public int getDateTimeStartedColumn() {
		return dateTimeStartedColumn;
	}

	public int getDateTimeCompletedColumn() {
		return dateTimeCompletedColumn;
	}

	public int getSuiteColumn() {
		return suiteColumn;
	}

	public int getRunColumn() {
		return runColumn;
	}

	public int getScenarioColumn() {
		return scenarioColumn;
	}
	
	/**
	 * The getter spells TestCase with a capital C, while the field and the key are spelled
	 * testcase.
	 */
	public int getTestCaseColumn() {
		return testcaseColumn;
	}

	public int getActionColumn() {
		return actionColumn;
	}

	public int getDataGroupColumn() {
		return dataGroupColumn;
	}

	public int getElapsedColumn() {
		return elapsedColumn;
	}

	public int getPassFailColumn() {
		return passFailColumn;
	}

	public int getMessageColumn() {
		return messageColumn;
	}

	public int getFailMessageColumn() {
		return failMessageColumn;
	}

	public int getUseridColumn() {
		return useridColumn;
	}
}
