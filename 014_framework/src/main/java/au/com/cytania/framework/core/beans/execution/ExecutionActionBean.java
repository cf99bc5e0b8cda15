package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;

import java.util.Set;

//------------------------------------------------------------------------------
// ExecutionActionBean
//------------------------------------------------------------------------------

/**
 * The ExecutionActionBean expresses the execution action bean object.
 */
public class ExecutionActionBean extends IdentifierBean implements SequenceBean
{
    private static final long serialVersionUID = -2182841582113713739L;

    public ExecutionActionBean()
    {
    }

    // Properties
    private Integer sequence;
    /**
     * Id of the planned action, kept apart from plannedActionBean; the setters do not sync the
     * two.
     */
    private Integer plannedActionRef;
    private Integer executionTestCaseRef;

    private ExecutionTestCaseBean executionTestCaseBean;
    private PlannedActionBean plannedActionBean;
    private ExecutionDataGroupBean executionDataGroupBean;
    private Set<ExecutionDataGroupBean> executionDataGroupSet;

    private FilterActionBean filterActionBean;
    private Set<FilterActionBean> filterActionsSet;

    /**
     * Gets the sequence attribute for this Execution Action Bean.
     *
     * @return The value of the sequence attribute for this Execution Action Bean.
     */
    @Override
    public Integer getSequence()
    {
        return this.sequence;
    }

    /**
     * Sets the sequence attribute for this Execution Action Bean.
     *
     * @param sequence The value of the sequence attribute for this Execution Action
     *           Bean.
     */
    public void setSequence(Integer sequence)
    {
        this.sequence = sequence;
    }

    /**
     * Gets the plannedActionRef  attribute for this Execution Action Bean.
     *
     * @return The value of the plannedActionRef attribute for this Execution Action
     *         Bean.
     */
    public Integer getPlannedActionRef()
    {
        return this.plannedActionRef;
    }

    /**
     * Sets the plannedActionRef attribute for this Execution Action Bean.
     *
     * @param plannedActionRef The value of the plannedActionRef attribute for
     *           this Execution Action Bean.
     */
    public void setPlannedActionRef(Integer plannedActionRef)
    {
        this.plannedActionRef = plannedActionRef;
    }

    /**
     * Gets the executionTestCaseRef attribute for this Execution Action Bean.
     *
     * @return The value of the executionTestCaseRef attribute for this Execution
     *         Action Bean.
     */
    public Integer getExecutionTestCaseRef()
    {
        return executionTestCaseRef;
    }

    /**
     * Sets the executionTestCaseRef attribute for this Execution Action Bean.
     *
     * @param executionTestCaseRef The value of the executionTestCaseRef
     *           attribute for this Execution Action Bean.
     */
    public void setExecutionTestCaseRef(Integer executionTestCaseRef)
    {
        this.executionTestCaseRef = executionTestCaseRef;
    }

    public FilterActionBean getFilterActionBean()
    {
        return filterActionBean;
    }

    public void setFilterActionBean(FilterActionBean filterActionBean)
    {
        this.filterActionBean = filterActionBean;
    }

    public Set<FilterActionBean> getFilterActionsSet()
    {
        return filterActionsSet;
    }

    public void setFilterActionsSet(Set<FilterActionBean> filterActionsSet)
    {
        this.filterActionsSet = filterActionsSet;
    }

    /**
     * Takes the name from the planned action, so plannedActionBean must be set before this is
     * called or it throws a NullPointerException.
     */
    @Override
    public String getName()
    {
        return this.plannedActionBean.getName();
    }

    /**
     * Gets the executionTestCaseBean attribute for this Execution Action Bean.
     *
     * @return The value of the executionTestCaseBean attribute for this Execution
     *         Action Bean.
     */
    public ExecutionTestCaseBean getExecutionTestCaseBean()
    {
        return this.executionTestCaseBean;
    }

    /**
     * Sets the executionTestCaseBean attribute for this Execution Action Bean.
     *
     * @param executionTestCaseBean The value of the executionTestCaseBean
     *           attribute for this Execution Action Bean.
     */
    public void setExecutionTestCaseBean(ExecutionTestCaseBean executionTestCaseBean)
    {
        this.executionTestCaseBean = executionTestCaseBean;
    }

    /**
     * Gets the plannedActionBean attribute for this Execution Action Bean.
     *
     * @return The value of the plannedActionBean attribute for this Execution
     *         Action Bean.
     */
    public PlannedActionBean getPlannedActionBean()
    {
        return this.plannedActionBean;
    }

    /**
     * Sets the plannedActionBean attribute for this Execution Action Bean.
     *
     * @param plannedActionBean The value of the plannedActionBean attribute for
     *           this Execution Action Bean.
     */
    public void setPlannedActionBean(PlannedActionBean plannedActionBean)
    {
        this.plannedActionBean = plannedActionBean;
    }

    public ExecutionDataGroupBean getExecutionDataGroupBean()
    {
        return executionDataGroupBean;
    }

    public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean)
    {
        this.executionDataGroupBean = executionDataGroupBean;
    }

    public Set<ExecutionDataGroupBean> getExecutionDataGroupSet()
    {
        return executionDataGroupSet;
    }

    public void setExecutionDataGroupSet(Set<ExecutionDataGroupBean> executionDataGroupSet)
    {
        this.executionDataGroupSet = executionDataGroupSet;
    }

    /**
     * Links the group back to this action first, then adds it. executionDataGroupSet must be
     * assigned first, or this throws a NullPointerException.
     */
    public void addExecutionDataGroup(ExecutionDataGroupBean executionDataGroup)
    {
        executionDataGroup.setExecutionActionBean(this);
        this.executionDataGroupSet.add(executionDataGroup);
    }

    /**
     * Remove a specific execution data group from the set of data groups
     * for this action.
     *
     * @param executionDataGroup The execution data group to remove.
     */
    public void removeExecutionDataGroup(ExecutionDataGroupBean executionDataGroup)
    {
        // Only drops the group from the set; the group's executionActionBean still points here
        // afterwards.
        this.executionDataGroupSet.remove(executionDataGroup);
    }

    /**
     * Remove all execution data groups from the set of data groups attached
     * to this action bean.
     */
    public void removeExecutionDataGroups()
    {
        // Empties the set in place, so any holder of the same set object sees it empty; back
        // references on the groups stay as they were.
        this.executionDataGroupSet.clear();
    }

    /**
     * Returns a string representation of this ExecutionActionBean.
     *
     * @return A string representation of this ExecutionActionBean.
     */
    public String toString()
    {
        // Only the sequence and reference ids are printed, not the linked beans, so no null bean
        // can fail here.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", sequence=").append(this.sequence);
        builder.append(", plannedActionRef=").append(this.plannedActionRef);
        builder.append(", executionTestCaseRef=").append(this.executionTestCaseRef);
        return builder.toString();
    }
}
