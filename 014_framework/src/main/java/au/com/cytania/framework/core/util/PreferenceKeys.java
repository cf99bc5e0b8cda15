package au.com.cytania.framework.core.util;

/**
 * The Enum of Preference Keys.
 */
public enum PreferenceKeys {

	/** The Constant for the e-mail recipient preference. */
	EMAIL_RECIPIENT,

	/** The Constant for the e-mail reply-to preference. */
	EMAIL_REPLY_TO,

	/** The Constant for the e-mail sender full name preference. */
	EMAIL_SENDER_FULL_NAME,
	
	/** The Constant to use in the ResultsForm for search criteria. */
	RESULTS_SEARCH_CRITERIA_KEY,
	
	/** The Constant to set preference for an ExecutionSuiteResultsForm column layout. */
	EXECUTION_SUITE_RESULT_HEADER,

	/** The Constant to set preference for a RunResultsForm column layout. */
	RUN_RESULT_HEADER,
	
	/** The Constant to set preference for a RunRowResultForm column layout. */
	RUN_ROW_RESULT_HEADER,
	
	/** The Constant to set preference for a RowResultForm column layout. */
	ROW_RESULT_HEADER,
	
	/** The Constant to set preference for a ScenarioResultForm column layout. */
	SCENARIO_RESULT_HEADER,
	
	/** The Constant to set preference for a TestCaseResultsForm column layout. */
	TEST_CASE_RESULT_HEADER,
	
	/** The Constant to set preference for an ActionResultForm column layout. */
	ACTION_RESULT_HEADER,
	
	/** The Constant to set preference for a DataGroupResultForm column layout. */
	DATA_GROUP_RESULT_HEADER,
	
	/** The Constant to set preference for a DataGroupsResultForm column layout. */
	DATA_GROUPS_RESULT_HEADER
}
