/*
 * Records one row of a test suite run as a results tree node, owned by a suite result and owning
 * scenario results. The parent is held as an integer reference plus a bean link, and children join
 * through an add method that back-links each one into a set the caller supplies. Its display name
 * is the formatted start time rather than a stored label.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;

import java.util.Set;

public class SuiteRowResultsBean extends AbstractResultsBean implements NodeBean
{
    private static final long serialVersionUID = 8191648869491724110L;
    /** The Row */
    private Integer row;
    /** The Test Suite Results Reference */
    private Integer testSuiteResultsRef;
    /** The Test Suite Results Bean */
    private TestSuiteResultsBean testSuiteResultsBean;
    /** The Scenario Results Bean */
    private ScenarioResultsBean scenarioResultsBean;
    /** The Scenario Results Set */
    private Set<ScenarioResultsBean> scenarioResultsSet;

    public Integer getRow()
    {
        return row;
    }

    public void setRow(Integer row)
    {
        this.row = row;
    }

    public Integer getTestSuiteResultsRef()
    {
        return testSuiteResultsRef;
    }

    public void setTestSuiteResultsRef(Integer testSuiteResultsRef)
    {
        this.testSuiteResultsRef = testSuiteResultsRef;
    }

    public TestSuiteResultsBean getTestSuiteResultsBean()
    {
        return testSuiteResultsBean;
    }

    public void setTestSuiteResultsBean(TestSuiteResultsBean testSuiteResultsBean)
    {
        this.testSuiteResultsBean = testSuiteResultsBean;
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        // dateTimeStarted is inherited, not declared here; the name is its TIMESTAMP rendering, so
        // rows whose start times format the same share a name.
        return DateFormatConstants.TIMESTAMP.format(dateTimeStarted);
    }

    public ScenarioResultsBean getScenarioResultsBean()
    {
        return scenarioResultsBean;
    }

    public void setScenarioResultsBean(ScenarioResultsBean scenarioResultsBean)
    {
        this.scenarioResultsBean = scenarioResultsBean;
    }

    public Set<ScenarioResultsBean> getScenarioResultsSet()
    {
        return scenarioResultsSet;
    }

    public void setScenarioResultsSet(Set<ScenarioResultsBean> scenarioResultsSet)
    {
        this.scenarioResultsSet = scenarioResultsSet;
    }

    /**
     * Sets the child's bean link to this row, not its suiteRowResultsRef, then adds it;
     * setScenarioResultsSet must have been called or this throws NullPointerException.
     */
    public void addScenarioResults(ScenarioResultsBean scenarioResultsBean)
    {
        scenarioResultsBean.setSuiteRowResultsBean(this);
        scenarioResultsSet.add(scenarioResultsBean);
    }

    @Override
    public String toString()
    {
        // Adds row and testSuiteResultsRef to the superclass text, for example ", row=4,
        // testSuiteResultsRef=12"; the linked beans and the child set are left out.
        StringBuilder sb = new StringBuilder(super.toString());

        sb.append(", row=").append(row);
        sb.append(", testSuiteResultsRef=").append(testSuiteResultsRef);

        return sb.toString();
    }
}
