/*
 * Finds where each known result column sits in a header row. setHeadings builds a new headingsMap
 * and then, for each column field, passes the heading text from formatString to getColumn.
 * getColumn stores the matching index in that field, or -1 if the heading is absent, and records
 * every match in the map. The getters return those indices. They only mean something after
 * setHeadings has run: before that each int field is 0 and headingsMap is null.
 */
package au.com.cytania.framework.core.util;

import java.util.Map;
import java.util.TreeMap;

public class ResultColumnsAdjuster {
    private int testSuiteColumn;
    private int descriptionColumn;
    private int dateTimeStartedColumn;
    private int dateTimeCompletedColumn;
    private int runNameColumn;
    private int runDescriptionColumn;
    private int rowColumn;
    private int scenarioColumn;
    private int iterationColumn;
    private int testCaseColumn;
    private int actionColumn;
    private int dataGroupColumn;
    private int elapsedTimeColumn;
    private int testResultColumn;
    private int usernameColumn;
    private int textColumn;
    private int typeColumn;
    /**
     * Holds only the headings that were found, keyed by column index. Because it is a TreeMap,
     * iteration runs in ascending column order, whatever order the lookups ran in.
     */
    private Map<Integer,String> headingsMap;

    /**
     * Replaces the map on every call, so headings from an earlier header row never linger. A null
     * array throws a NullPointerException at the first lookup.
     */
    public int setHeadings (String[] headers) {
        headingsMap = new TreeMap<Integer, String>();

        // MessagesAspect advises formatString calls, replacing the message id with its text
        String m;

        // Each block sets one field independently, so reordering blocks changes neither the
        // indices nor the map contents.
        m = "GVR0010X";
        testSuiteColumn = getColumn(headers, formatString(m));

        m = "GVR0011X";
        descriptionColumn = getColumn(headers, formatString(m));

        m = "GVR0012X";
        runNameColumn = getColumn(headers, formatString(m));

        m = "GVR0013X";
        runDescriptionColumn = getColumn(headers, formatString(m));

        m = "GVR0014X";
        testResultColumn = getColumn(headers, formatString(m));

        m = "GVR0015X";
        usernameColumn = getColumn(headers, formatString(m));

        m = "GVR0016X";
        dateTimeStartedColumn = getColumn(headers, formatString(m));

        m = "GVR0017X";
        dateTimeCompletedColumn = getColumn(headers, formatString(m));

        m = "GVR0020X";
        rowColumn = getColumn(headers, formatString(m));

        m = "GVR0021X";
        elapsedTimeColumn = getColumn(headers, formatString(m));

        m = "GVR0022X";
        scenarioColumn = getColumn(headers, formatString(m));

        m = "GVR0023X";
        iterationColumn = getColumn(headers, formatString(m));

        m = "GVR0024X";
        testCaseColumn = getColumn(headers, formatString(m));

        m = "GVR0025X";
        actionColumn = getColumn(headers, formatString(m));

        m = "GVR0026X";
        dataGroupColumn = getColumn(headers, formatString(m));

        m = "GVR0027X";
        typeColumn = getColumn(headers, formatString(m));

        m = "GVR0028X";
        textColumn = getColumn(headers, formatString(m));

        // Returns the last valid index, for example 4 for five headers. An empty array gives -1,
        // and every column is then -1 as well.
        return (headers.length - 1);
    }

    private String formatString (String ident) {
        return ident;
    }

    /**
     * Matches are exact and case-sensitive through String.equals. A null entry in headers never
     * matches, while a null heading would throw.
     */
    private int getColumn (String[] headers, String heading) {
        int column = -1;
        boolean match = false;

        // The loop stops at the first match, so a duplicated heading resolves to its earliest
        // index: looking for "B" in {"A","B","B"} gives 1.
        for(int c = 0; ((c < headers.length) && (! match)); ++c) {
            match = heading.equals(headers[c]);
            if(match) {
                column = c;
                // If two fields look up the same heading text, they hit the same index and simply
                // re-put an identical entry.
                headingsMap.put(column,heading);
            }
        }

        return column;
    }

    public int getDescriptionColumn() {
        return descriptionColumn;
    }

    public int getTestSuiteColumn() {
        return testSuiteColumn;
    }

    public int getDateTimeStartedColumn() {
        return dateTimeStartedColumn;
    }

    public int getDateTimeCompletedColumn() {
        return dateTimeCompletedColumn;
    }

    public int getRunNameColumn() {
        return runNameColumn;
    }

    public int getRunDescriptionColumn() {
        return runDescriptionColumn;
    }

    public int getRowColumn() {
        return rowColumn;
    }

    public int getScenarioColumn() {
        return scenarioColumn;
    }

    public int getIterationColumn() {
        return iterationColumn;
    }

    public int getTestCaseColumn() {
        return testCaseColumn;
    }

    public int getActionColumn() {
        return actionColumn;
    }

    public int getDataGroupColumn() {
        return dataGroupColumn;
    }

    public int getTestResultColumn() {
        return testResultColumn;
    }

    public int getElapsedTimeColumn() {
        return elapsedTimeColumn;
    }

    public int getUsernameColumn() {
        return usernameColumn;
    }

    public int getResultTextColumn() {
        return textColumn;
    }

    public int getTypeColumn() {
        return typeColumn;
    }

    /**
     * Returns the field itself, so callers see the map from the most recent setHeadings call and
     * share its later state.
     */
    public Map<Integer, String> getHeadingsMap() {
        return headingsMap;
    }

    /**
     * Builds a multi-line dump of every stored index, with -1 marking headings that were not
     * found.
     */
    public String toString () {
        StringBuilder sb = new StringBuilder("ResultColumns");
        sb.append(": testSuiteColumn=").append(testSuiteColumn);
        sb.append(", descriptionColumn=").append(descriptionColumn);
        sb.append(", dateTimeStartedColumn=").append(dateTimeStartedColumn);
        sb.append(", dateTimeCompletedColumn=").append(dateTimeCompletedColumn);
        sb.append(", runNameColumn=").append(runNameColumn);
        sb.append(", runDescriptionColumn=").append(runDescriptionColumn);
        sb.append("\n").append("             ");
        sb.append(", rowColumn=").append(rowColumn);
        sb.append(": scenarioColumn=").append(scenarioColumn);
        sb.append(", iterationColumn=").append(iterationColumn);
        sb.append(", testCaseColumn=").append(testCaseColumn);
        sb.append(", actionColumn=").append(actionColumn);
        sb.append(", dataGroupColumn=").append(dataGroupColumn);
        sb.append("\n").append("             ");
        sb.append(", elapsedTimeColumn=").append(elapsedTimeColumn);
        sb.append(", testResultColumn=").append(testResultColumn);
        sb.append(", usernameColumn=").append(usernameColumn);
        sb.append(", typeColumn=").append(typeColumn);
        sb.append(", textColumn=").append(textColumn);

        return sb.toString();
    }
}
