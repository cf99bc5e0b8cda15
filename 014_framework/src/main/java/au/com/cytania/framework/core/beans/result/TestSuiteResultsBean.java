/*
 * Forms the root of a results tree for one test suite run, owning suite row results, and unlike
 * its child nodes stores its own name, description and visibility. It points at the execution
 * suite and the filter suite it came from in two ways each, an integer reference and a bean link,
 * and the code here does not keep each pair in step. Rows are attached through addSuiteRowResults,
 * which needs the row set supplied first.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.Set;

public class TestSuiteResultsBean extends AbstractResultsBean implements NodeBean
{
    private static final long serialVersionUID = -3308573890229537286L;
    /** The Name */
    private String name;
    /** The Description */
    private String description;
    /** The Visible Flag */
    private Boolean visible;
    /** The Execution Test Suite Reference */
    private Integer executionTestSuiteRef;
    /** The Filter Suite Reference */
    private Integer filterSuiteRef;
    /** The Filter Suite Bean */
    private FilterSuiteBean filterSuiteBean;
    /** The Execution Test Suite Bean */
    private ExecutionTestSuiteBean executionTestSuiteBean;
    /** The Suite Row Results Bean */
    private SuiteRowResultsBean suiteRowResultsBean;
    /** The Suite Row Results Set */
    private Set<SuiteRowResultsBean> suiteRowResultsSet;

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        // Returns the stored name directly, so unlike the child nodes it does not depend on a
        // linked bean; it is null until setName is called.
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * visible is a Boolean, so callers get null rather than false until it has been set.
     */
    public Boolean getVisible()
    {
        return visible;
    }

    public void setVisible(Boolean visible)
    {
        this.visible = visible;
    }

    public Integer getExecutionTestSuiteRef()
    {
        return executionTestSuiteRef;
    }

    public void setExecutionTestSuiteRef(Integer executionTestSuiteRef)
    {
        this.executionTestSuiteRef = executionTestSuiteRef;
    }

    public Integer getFilterSuiteRef()
    {
        return filterSuiteRef;
    }

    public void setFilterSuiteRef(Integer filterSuiteRef)
    {
        this.filterSuiteRef = filterSuiteRef;
    }

    public ExecutionTestSuiteBean getExecutionTestSuiteBean()
    {
        return executionTestSuiteBean;
    }

    public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean)
    {
        this.executionTestSuiteBean = executionTestSuiteBean;
    }

    public FilterSuiteBean getFilterSuiteBean()
    {
        return filterSuiteBean;
    }

    public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean)
    {
        this.filterSuiteBean = filterSuiteBean;
    }

    public SuiteRowResultsBean getSuiteRowResultsBean()
    {
        return suiteRowResultsBean;
    }

    public void setSuiteRowResultsBean(SuiteRowResultsBean suiteRowResultsBean)
    {
        this.suiteRowResultsBean = suiteRowResultsBean;
    }

    public Set<SuiteRowResultsBean> getSuiteRowResultsSet()
    {
        return suiteRowResultsSet;
    }

    public void setSuiteRowResultsSet(Set<SuiteRowResultsBean> suiteRowResultsSet)
    {
        this.suiteRowResultsSet = suiteRowResultsSet;
    }

    /**
     * Gives the row its bean link to this suite before storing it; the row's testSuiteResultsRef
     * is not updated. Throws NullPointerException if setSuiteRowResultsSet was never called.
     */
    public void addSuiteRowResults(SuiteRowResultsBean suiteRowResultsBean)
    {
        suiteRowResultsBean.setTestSuiteResultsBean(this);
        suiteRowResultsSet.add(suiteRowResultsBean);
    }

    @Override
    public String toString()
    {
        // Appends five fields, filterSuiteRef before executionTestSuiteRef; with name Smoke,
        // visible true and the rest null the tail is ", name=Smoke, description=null,
        // visible=true, filterSuiteRef=null, executionTestSuiteRef=null".
        StringBuilder sb = new StringBuilder(super.toString());

        sb.append(", name=").append(name);
        sb.append(", description=").append(description);
        sb.append(", visible=").append(visible);
        sb.append(", filterSuiteRef=").append(filterSuiteRef);
        sb.append(", executionTestSuiteRef=").append(executionTestSuiteRef);

        return sb.toString();
    }
}
