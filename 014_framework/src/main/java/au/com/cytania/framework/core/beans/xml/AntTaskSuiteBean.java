/*
 * Describes one suite run as a serializable bean: which suite and filter to use, a row limit or an
 * explicit row selection, and a name and description for the run. These fields are added to those
 * inherited from AntTaskStopBean, and the accessors store and return values without checks.
 */
package au.com.cytania.framework.core.beans.xml;

import java.io.Serializable;

public class AntTaskSuiteBean extends AntTaskStopBean implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the class shape stays compatible;
     * change it only when the serialized form is meant to break.
     */
    private static final long serialVersionUID = -5116091823100708315L;

    private String suiteName;
    private String filterName;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int maximumRowsToExecute;
    private String specifyRowsToRun;
    private String runName;
    private String runDescription;

    public String getSuiteName() {
        return suiteName;
    }

    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getMaximumRowsToExecute() {
        return maximumRowsToExecute;
    }

    public void setMaximumRowsToExecute(int maximumRowsToExecute) {
        this.maximumRowsToExecute = maximumRowsToExecute;
    }

    public String getSpecifyRowsToRun() {
        return specifyRowsToRun;
    }

    public void setSpecifyRowsToRun(String specifyRowsToRun) {
        this.specifyRowsToRun = specifyRowsToRun;
    }

    public String getRunName() {
        return runName;
    }

    public void setRunName(String runName) {
        this.runName = runName;
    }

    public String getRunDescription() {
        return runDescription;
    }

    public void setRunDescription(String runDescription) {
        this.runDescription = runDescription;
    }

    /**
     * Prints only the six fields declared in this class, under the label TaskSuiteBean, so
     * inherited values do not appear.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TaskSuiteBean");
        sb.append(": suiteName=").append(suiteName);
        sb.append(", filterName=").append(filterName);
        sb.append(", maximumRowsToExecute=").append(maximumRowsToExecute);
        sb.append(", specifyRowsToRun=").append(specifyRowsToRun);
        sb.append(", runName=").append(runName);
        sb.append(", runDescription=").append(runDescription);
        return sb.toString();
    }
}
