/*
 * Pairs an execution test suite with a preference string so the suite can be shown as a node,
 * taking the node id and name from the suite. Both values are fixed by the constructor, since
 * there are no setters.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

public class TestSuiteToolTipBean implements NodeBean
{
    /** The Execution Test Suite Bean */
    private ExecutionTestSuiteBean executionTestSuiteBean;
    /** The Preference Value */
    private String preferenceValue;

    public TestSuiteToolTipBean(ExecutionTestSuiteBean executionTestSuiteBean, String preferenceValue)
    {
        this.executionTestSuiteBean = executionTestSuiteBean;
        this.preferenceValue = preferenceValue;
    }

    public ExecutionTestSuiteBean getExecutionTestSuiteBean()
    {
        return executionTestSuiteBean;
    }

    public String getPreferenceValue()
    {
        return preferenceValue;
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getId()
     */
    @Override
    public Integer getId()
    {
        // Both id and name are read from the wrapped suite on each call, so a null suite given to
        // the constructor makes them throw NullPointerException.
        return executionTestSuiteBean.getId();
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        return executionTestSuiteBean.getName();
    }

    @Override
    public String toString()
    {
        // Produces a first line such as "TestSuiteToolTipBean: preferenceValue=X" followed by the
        // suite's own text on the next line.
        StringBuilder sb = new StringBuilder("TestSuiteToolTipBean");

        sb.append(": preferenceValue=").append(preferenceValue);
        sb.append("\n").append(executionTestSuiteBean.toString());

        return sb.toString();
    }
}
