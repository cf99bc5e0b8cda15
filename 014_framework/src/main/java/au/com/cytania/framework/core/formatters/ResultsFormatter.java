package au.com.cytania.framework.core.formatters;

import au.com.cytania.framework.core.beans.dynamic.ActionResultsSummaryBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsSummaryBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteResultsSummaryBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsSummaryBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsSummaryBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.util.CommonUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Used to format results to various formats.
 */
public class ResultsFormatter {

    /**
     * Constant for NO iteration value.
     */
    private static final int NO_ITERATION = -1;

    /**
     * Property change listener.
     */
    private PropertyChangeListener listener;

    /**
     * User preferences.
     */
    private UserPreferences userPreferences;

    /**
     * Used to format the results for the API.
     * @param listObject - list of SuiteResultsSummaryBean watch out for run-time casting issues.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> formatSuiteLevel(final Object listObject) {
        // Unchecked cast: a list of another bean type only fails later, at the first element, with
        // a ClassCastException.
        List<SuiteResultsSummaryBean> list = (List<SuiteResultsSummaryBean>) listObject;
        Map<Integer, String> formattedResults = new TreeMap<>();
        // Line 0 is the header row, so data rows are numbered from 1 and the map size is the list
        // size plus one.
        Integer line = 0;

        // The header is always written, so an empty list still yields one entry.
        formattedResults.put(line++, formatString("CVR0002X"));
        for (SuiteResultsSummaryBean result : list) {
            StringBuilder sb = new StringBuilder();
            // Every field, including the last, ends with a comma, so suite-level rows carry a
            // trailing empty column, unlike the data group rows.
            sb.append(result.getTestSuiteName()).append(",");
            sb.append(result.getTestSuiteDescription()).append(",");
            sb.append(DateFormatConstants.TIMESTAMP.format(result.getDateTimeStarted())).append(",");
            sb.append(DateFormatConstants.TIMESTAMP.format(result.getDateTimeCompleted())).append(",");
            sb.append(result.getRunName()).append(",");
            sb.append(result.getRunDescription()).append(",");
            sb.append(formatTestResult(result.getTestResult())).append(",");
            sb.append(result.getUsername()).append(",");
            formattedResults.put(line++, sb.toString());
            // Called after the increment, so it gets the count of lines written so far, header
            // included; with showProgress 100, an event fires after the 99th bean.
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Used to format the results for the API.
     * @param listObject - list of SuiteRowResultsSummaryBean watch out for run-time casting issues.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> formatRowLevel(final Object listObject) {
        List<SuiteRowResultsSummaryBean> list = (List<SuiteRowResultsSummaryBean>) listObject;
        Map<Integer, String> formattedResults = new TreeMap<>();
        Integer line = 0;

        formattedResults.put(line++, formatString("CVR0003X"));
        for (SuiteRowResultsSummaryBean result : list) {
            StringBuilder sb = new StringBuilder();
            sb.append(result.getTestSuiteName()).append(",");
            sb.append(result.getTestSuiteDescription()).append(",");
            sb.append(result.getRunName()).append(",");
            sb.append(result.getRunDescription()).append(",");
            sb.append(result.getRow()).append(",");
            // Elapsed time is written with three decimal places, so 1.23456 becomes 1.235.
            sb.append(CommonUtils.THREE_DECIMAL_PLACES.format(result.getElapsedTime())).append(",");
            sb.append(formatTestResult(result.getTestResult())).append(",");
            sb.append(result.getUsername()).append(",");
            formattedResults.put(line++, sb.toString());
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Used to format the results for the API.
     * @param listObject - list of ScenarioResultsSummaryBean watch out for run-time casting issues.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> formatScenarioLevel(final Object listObject) {
        List<ScenarioResultsSummaryBean> list = (List<ScenarioResultsSummaryBean>) listObject;
        Map<Integer, String> formattedResults = new TreeMap<>();
        Integer line = 0;

        formattedResults.put(line++, formatString("CVR0004X"));
        for (ScenarioResultsSummaryBean result : list) {
            StringBuilder sb = new StringBuilder();
            sb.append(result.getTestSuiteName()).append(",");
            sb.append(result.getTestSuiteDescription()).append(",");
            sb.append(result.getRunName()).append(",");
            sb.append(result.getRunDescription()).append(",");
            sb.append(result.getRow()).append(",");
            // A stored iteration of -1 leaves this column empty.
            sb.append(formatIteration(result.getIteration())).append(",");
            sb.append(result.getScenarioName()).append(",");
            sb.append(CommonUtils.THREE_DECIMAL_PLACES.format(result.getElapsedTime())).append(",");
            sb.append(formatTestResult(result.getTestResult())).append(",");
            sb.append(result.getUsername()).append(",");
            formattedResults.put(line++, sb.toString());
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Used to format the results for the API.
     * @param listObject - list of TestCaseResultsSummaryBean watch out for run-time casting issues.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> formatTestCaseLevel(final Object listObject) {
        List<TestCaseResultsSummaryBean> list = (List<TestCaseResultsSummaryBean>) listObject;
        Map<Integer, String> formattedResults = new TreeMap<>();
        Integer line = 0;

        formattedResults.put(line++, formatString("CVR0005X"));
        for (TestCaseResultsSummaryBean result : list) {
            StringBuilder sb = new StringBuilder();
            sb.append(result.getTestSuiteName()).append(",");
            sb.append(result.getTestSuiteDescription()).append(",");
            sb.append(result.getRunName()).append(",");
            sb.append(result.getRunDescription()).append(",");
            sb.append(result.getRow()).append(",");
            sb.append(formatIteration(result.getIteration())).append(",");
            sb.append(result.getScenarioName()).append(",");
            sb.append(result.getTestCaseName()).append(",");
            sb.append(CommonUtils.THREE_DECIMAL_PLACES.format(result.getElapsedTime())).append(",");
            sb.append(formatTestResult(result.getTestResult())).append(",");
            sb.append(result.getUsername()).append(",");
            formattedResults.put(line++, sb.toString());
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Used to format the results for the API.
     * @param listObject - list of ActionResultsSummaryBean watch out for run-time casting issues.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> formatActionLevel(final Object listObject) {
        List<ActionResultsSummaryBean> list = (List<ActionResultsSummaryBean>) listObject;
        Map<Integer, String> formattedResults = new TreeMap<>();
        Integer line = 0;

        formattedResults.put(line++, formatString("CVR0006X"));
        for (ActionResultsSummaryBean result : list) {
            StringBuilder sb = new StringBuilder();
            sb.append(result.getTestSuiteName()).append(",");
            sb.append(result.getTestSuiteDescription()).append(",");
            sb.append(result.getRunName()).append(",");
            sb.append(result.getRunDescription()).append(",");
            sb.append(result.getRow()).append(",");
            sb.append(formatIteration(result.getIteration())).append(",");
            sb.append(result.getScenarioName()).append(",");
            sb.append(result.getTestCaseName()).append(",");
            sb.append(result.getActionName()).append(",");
            sb.append(CommonUtils.THREE_DECIMAL_PLACES.format(result.getElapsedTime())).append(",");
            sb.append(formatTestResult(result.getTestResult())).append(",");
            sb.append(result.getUsername()).append(",");
            formattedResults.put(line++, sb.toString());
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Used to format the results for the API.
     * @return map of formatted results with line numbers as keys.
     */
    public Map<Integer, String> format(List<DataGroupResultsViewBean> dataGroupResultsViewBeanList) {
        Map<Integer, String> formattedResults = new TreeMap<>();
        Integer line = 0;

        // The header must stay at key 0; the TreeMap returns entries in key order, so it always
        // comes first.
        formattedResults.put(line++, formatString("CVR0001X"));
        for (DataGroupResultsViewBean result : dataGroupResultsViewBeanList) {
            formattedResults.put(line++, formatDataGroup(result));
            checkProgress(line);
        }
        return formattedResults;
    }

    /**
     * Format a data group result for the API.
     * @param result - DataGroupResultsViewBean object to format
     * @return the formatted string
     */
    private String formatDataGroup(DataGroupResultsViewBean result) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateFormatConstants.TIMESTAMP.format(result.getDateTimeStarted())).append(",");
        sb.append(DateFormatConstants.TIMESTAMP.format(result.getDateTimeCompleted())).append(",");
        sb.append(result.getTestSuiteName()).append(",");
        sb.append(result.getRunName()).append(",");
        sb.append(formatIteration(result.getIteration())).append(",");
        sb.append(result.getScenarioName()).append(",");
        sb.append(result.getTestCaseName()).append(",");
        sb.append(result.getActionName()).append(",");
        sb.append(result.getDataGroupName()).append(",");
        sb.append(result.getRowNum()).append(",");
        sb.append(CommonUtils.THREE_DECIMAL_PLACES.format(result.getElapsedTime())).append(",");
        sb.append(formatTestResult(result.getTestResult())).append(",");
        // The messages are joined into one quoted field, so the newlines between them do not split
        // the CSV row.
        sb.append(formatMessages(result.getMessagesList()));
        // Unlike the other levels, this row has no trailing comma after the username.
        sb.append(",");
        sb.append(result.getUsername());
        return sb.toString();
    }

    /**
     * Format the messages into a formatted support string.
     * @param messageResultsViewBeans - list of MessageResultsViewBean objects
     * @return the formatted string
     */
    private String formatMessages(List<MessageResultsViewBean> messageResultsViewBeans) {
        StringBuffer sb = new StringBuffer();
        for (MessageResultsViewBean messageResultsViewBean : messageResultsViewBeans) {
            // Each message is followed by a newline, including the last; an empty list gives an
            // empty string to be quoted.
            sb.append(messageResultsViewBean.getResultText()).append("\n");
        }
        return CommonUtils.formatWithQuotes(sb.toString());
    }

    /**
     * Format the iteration if it be NO Iteration(s)
     * @param iteration - value from the database
     * @return the correct CSV string
     */
    private Object formatIteration(Integer iteration) {
        // Returned as Object so the empty string and the number can both be appended by
        // StringBuilder.
        Object formattedIteration = "";
        // Integer is unboxed against the int constant, so a null iteration throws a
        // NullPointerException.
        if (iteration != NO_ITERATION) {
            formattedIteration = iteration;
        }
        return formattedIteration;
    }

    /**
     * Format the test result.
     * @param testResult - test result from the database
     * @return formatted string for the result
     */
    private Object formatTestResult(Integer testResult) {
        String formattedTestResult;
        // Zero, positive and negative results each map to their own message; a null result throws
        // a NullPointerException on unboxing.
        if (testResult == 0) {
            formattedTestResult = formatString("CVD0009X");
        } else if (testResult > 0) {
            formattedTestResult = formatString("CVD0017X");
        } else {
            formattedTestResult = formatString("CVD0010X");
        }
        return formattedTestResult;
    }

    /**
     * Add the property change listener.
     * @param newListener - PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener newListener) {
        // Only one listener is kept; adding another replaces the previous one.
        this.listener = newListener;
    }

    /**
     * Remove the property change listener.
     */
    public void removePropertyChangeListener(){
        // After removal, checkProgress throws a NullPointerException whenever an event is due, so
        // remove only after formatting has finished.
        this.listener = null;
    }

    /**
     * Fire a progress event.
     * @param line - line number of progress
     */
    private void checkProgress(Integer line) {
        // setUserPreferences must be called first; a showProgress of zero throws an
        // ArithmeticException on the first row.
        if ((line % userPreferences.getShowProgress())==0) {
            // The event carries only the new value, the progress message for the current line
            // count; the old value is always null.
            listener.propertyChange(new PropertyChangeEvent(this,
                                                            "progress",
                                                            null,
                                                            formatString("CMR0036I", new Object[] {line})));
        }
    }

    /*
     * Returns the message; the message id passed in is replaced by its text through MessagesAspect.
     */
    private String formatString(String message) {
        // The id is returned unchanged here; the text is substituted around this call by
        // MessagesAspect.
        return message;
    }

    /**
     * Returns the message; the message id passed in is replaced by its text,
     * with the parameters inserted, through MessagesAspect.
     * @param message to format.
     * @param parameters inserted into the message.
     * @return the formatted string.
     */
    private String formatString(String message, Object[] parameters) {
        // The parameters are not used here; the id and its parameters are turned into text by
        // MessagesAspect.
        return message;
    }

    /**
     * Sets UserPreferences.
     * @param userPreferences - UserPreferences
     */
    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

}
