/*
 * Records the outcome of one scenario run as a node in a results tree, between a suite row result
 * above and test case results below. The parent is held twice, as an integer reference and as a
 * bean link, and the code here sets the two separately. Children are gathered through
 * addTestCaseResults, which needs the set to be supplied first. The node name comes from the
 * linked scenario definition.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.define.ScenarioBean;

import java.util.Set;

public class ScenarioResultsBean extends AbstractResultsBean implements NodeBean
{
    private static final long serialVersionUID = 5474182336292960633L;
    /** The Iteration */
    private Integer iteration;
    /** The Scenario Reference */
    private Integer scenarioRef;
    /** The Suite Row Results Reference */
    private Integer suiteRowResultsRef;
    /** The Suite Row Results Bean */
    private SuiteRowResultsBean suiteRowResultsBean;
    /** The Scenario Bean */
    private ScenarioBean scenarioBean;
    /** The Test Case Results */
    private TestCaseResultsBean testCaseResultsBean;
    /** The Test Case Results Set */
    private Set<TestCaseResultsBean> testCaseResultsSet;

    public Integer getIteration()
    {
        return iteration;
    }

    public void setIteration(Integer iteration)
    {
        this.iteration = iteration;
    }

    public Integer getScenarioRef()
    {
        return scenarioRef;
    }

    public void setScenarioRef(Integer scenarioRef)
    {
        this.scenarioRef = scenarioRef;
    }

    public Integer getSuiteRowResultsRef()
    {
        return suiteRowResultsRef;
    }

    public void setSuiteRowResultsRef(Integer suiteRowResultsRef)
    {
        this.suiteRowResultsRef = suiteRowResultsRef;
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        // Requires setScenarioBean to have been called first; with a null scenario bean this
        // throws NullPointerException.
        return scenarioBean.getName();
    }

    public SuiteRowResultsBean getSuiteRowResultsBean()
    {
        return suiteRowResultsBean;
    }

    public void setSuiteRowResultsBean(SuiteRowResultsBean suiteRowResultsBean)
    {
        this.suiteRowResultsBean = suiteRowResultsBean;
    }

    public ScenarioBean getScenarioBean()
    {
        return scenarioBean;
    }

    public void setScenarioBean(ScenarioBean scenarioBean)
    {
        this.scenarioBean = scenarioBean;
    }

    public TestCaseResultsBean getTestCaseResultsBean()
    {
        return testCaseResultsBean;
    }

    public void setTestCaseResultsBean(TestCaseResultsBean testCaseResultsBean)
    {
        this.testCaseResultsBean = testCaseResultsBean;
    }

    public Set<TestCaseResultsBean> getTestCaseResultsSet()
    {
        return testCaseResultsSet;
    }

    public void setTestCaseResultsSet(Set<TestCaseResultsBean> testCaseResultsSet)
    {
        this.testCaseResultsSet = testCaseResultsSet;
    }

    /**
     * Links the child back to this node before adding it, so a child reached through the set can
     * find its parent; the child's scenarioResultsRef is left untouched. Throws
     * NullPointerException if setTestCaseResultsSet was never called or the argument is null.
     */
    public void addTestCaseResults(TestCaseResultsBean testCaseResultsBean)
    {
        testCaseResultsBean.setScenarioResultsBean(this);
        // If the set already holds an equal element the add is ignored, but the back link above
        // has already been reassigned.
        testCaseResultsSet.add(testCaseResultsBean);
    }

    @Override
    public String toString()
    {
        // Appends only the three integer fields to the superclass text, leaving out the linked
        // beans and the child set; iteration 2, scenarioRef 7 and a null suiteRowResultsRef add ",
        // iteration=2, scenarioRef=7, suiteRowResultsRef=null".
        StringBuilder sb = new StringBuilder(super.toString());

        sb.append(", iteration=").append(iteration);
        sb.append(", scenarioRef=").append(scenarioRef);
        sb.append(", suiteRowResultsRef=").append(suiteRowResultsRef);

        return sb.toString();
    }
}
