/*
 * Records the outcome of one test case within a scenario run, as a results tree node between a
 * scenario result and its action results. The scenario is referenced both by integer id and by
 * bean link, and the test case definition is held as a bean whose name becomes this node's name.
 * Action results join through addActionResults, which sets each one's back link and stores it in a
 * set the caller must supply beforehand.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;

import java.util.Set;

public class TestCaseResultsBean extends AbstractResultsBean implements NodeBean
{
    private static final long serialVersionUID = -1522679185752478950L;
    /** The Test Case Reference */
    private Integer testCaseRef;
    /** The Scenario Results Reference */
    private Integer scenarioResultsRef;
    /** The Scenario Results Bean */
    private ScenarioResultsBean scenarioResultsBean;
    /** The Test Case Bean */
    private TestCaseBean testCaseBean;
    /** The Action Results Bean */
    private ActionResultsBean actionResultsBean;
    /** The Action Results Set */
    private Set<ActionResultsBean> actionResultsSet;

    public Integer getTestCaseRef()
    {
        return testCaseRef;
    }

    public void setTestCaseRef(Integer testCaseRef)
    {
        this.testCaseRef = testCaseRef;
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        // Delegates to the linked definition, so setTestCaseBean must come first or this throws
        // NullPointerException.
        return testCaseBean.getName();
    }

    public Integer getScenarioResultsRef()
    {
        return scenarioResultsRef;
    }

    public void setScenarioResultsRef(Integer scenarioResultsRef)
    {
        this.scenarioResultsRef = scenarioResultsRef;
    }

    public ScenarioResultsBean getScenarioResultsBean()
    {
        return scenarioResultsBean;
    }

    public void setScenarioResultsBean(ScenarioResultsBean scenarioResultsBean)
    {
        this.scenarioResultsBean = scenarioResultsBean;
    }

    public TestCaseBean getTestCaseBean()
    {
        return testCaseBean;
    }

    public void setTestCaseBean(TestCaseBean testCaseBean)
    {
        this.testCaseBean = testCaseBean;
    }

    public ActionResultsBean getActionResultsBean()
    {
        return actionResultsBean;
    }

    public void setActionResultsBean(ActionResultsBean actionResultsBean)
    {
        this.actionResultsBean = actionResultsBean;
    }

    public Set<ActionResultsBean> getActionResultsSet()
    {
        return actionResultsSet;
    }

    public void setActionResultsSet(Set<ActionResultsBean> actionResultsSet)
    {
        this.actionResultsSet = actionResultsSet;
    }

    /**
     * Only the child's bean link to this node is set here. If an equal element is already in the
     * set it stays as it is, though the back link on the argument is still reassigned; a missing
     * set gives NullPointerException.
     */
    public void addActionResults(ActionResultsBean actionResultsBean)
    {
        actionResultsBean.setTestCaseResultsBean(this);
        actionResultsSet.add(actionResultsBean);
    }

    @Override
    public String toString()
    {
        // Appends the two integer ids, for instance ", testCaseRef=5, scenarioResultsRef=9"; a
        // null id prints as null.
        StringBuilder sb = new StringBuilder(super.toString());

        sb.append(", testCaseRef=").append(testCaseRef);
        sb.append(", scenarioResultsRef=").append(scenarioResultsRef);

        return sb.toString();
    }
}
