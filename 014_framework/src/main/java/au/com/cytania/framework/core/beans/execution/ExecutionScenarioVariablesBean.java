/*
 * Mutable bean that ties a scenario variable to a data name. It holds both the integer references
 * and the linked objects they point to, in separate fields that the setters never keep in step.
 * ExecutionScenarioBean.addScenarioVariable sets the back-reference to the owning scenario before
 * adding the variable to its set. getExecutionScenarioVariablesMap then keys each variable by
 * getDataNameBean().getDataName().
 */
package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

//------------------------------------------------------------------------------
// ExecutionScenarioVariablesBean
//------------------------------------------------------------------------------

/**
 * The ExecutionScenarioVariablesBean expresses the execution variable bean object for a scenario.
 */
public class ExecutionScenarioVariablesBean extends IdentifierBean
{
    private static final long serialVersionUID = -5623734606078144336L;

    /**
     * Every field starts null and is filled through the setters.
     */
    public ExecutionScenarioVariablesBean()
    {
    }

    // Properties
    private Integer dataNameRef;
    private Integer executionScenarioRef;

    private ExecutionScenarioBean executionScenarioBean;
    /**
     * Must be non-null before ExecutionScenarioBean.getExecutionScenarioVariablesMap runs, because
     * that method calls getDataName on it. Two variables with the same data name overwrite each
     * other in that map.
     */
    private DataNameBean dataNameBean;

    public Integer getDataNameRef()
    {
        return dataNameRef;
    }

    public void setDataNameRef(Integer dataNameRef)
    {
        this.dataNameRef = dataNameRef;
    }

    public Integer getExecutionScenarioRef()
    {
        return executionScenarioRef;
    }

    public void setExecutionScenarioRef(Integer executionScenarioRef)
    {
        this.executionScenarioRef = executionScenarioRef;
    }

    public ExecutionScenarioBean getExecutionScenarioBean()
    {
        return executionScenarioBean;
    }

    /**
     * ExecutionScenarioBean.addScenarioVariable calls this to point back at its owner.
     * executionScenarioRef is left unchanged.
     */
    public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean)
    {
        this.executionScenarioBean = executionScenarioBean;
    }

    public DataNameBean getDataNameBean()
    {
        return dataNameBean;
    }

    public void setDataNameBean(DataNameBean dataNameBean)
    {
        this.dataNameBean = dataNameBean;
    }

    /**
     * Returns a string representation of this ExecutionScenarioVariablesBean.
     *
     * @return A string representation of this ExecutionScenarioVariablesBean.
     */
    public String toString()
    {
        // Prints only the two integer references, not the linked beans.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", dataNameRef=").append(this.dataNameRef);
        builder.append(", executionScenarioRef=").append(this.executionScenarioRef);
        return builder.toString();
    }
}
