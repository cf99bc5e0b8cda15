package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Set;

//------------------------------------------------------------------------------
// ExecutionDataGroupBean
//------------------------------------------------------------------------------

/**
 * The ExecutionDataGroupBean expresses the execution data group bean object.
 */
public class ExecutionDataGroupBean extends IdentifierBean implements SequenceBean
{
    private static final long serialVersionUID = -1541390616382872081L;

    public ExecutionDataGroupBean()
    {
    }

    // Properties
    private Integer sequence;

    // References
    private Integer dataGroupRef;
    /**
     * Id of the owning action, kept beside executionActionBean;
     * ExecutionActionBean.addExecutionDataGroup sets the bean but not this id.
     */
    private Integer executionActionRef;
    /**
     * Id of the user script data, held apart from userScriptDataBean; the two are set on their
     * own.
     */
    private Integer userScriptDataRef;

    private FilterDataGroupBean filterDataGroupBean;
    private Set<FilterDataGroupBean> filterDataGroupsSet;
    private ExecutionActionBean executionActionBean;
    /**
     * Source of getName; it may be null until set, and getName then fails.
     */
    private DataGroupBean dataGroupBean;
    private UserScriptDataBean userScriptDataBean;

    /**
     * Gets the sequence attribute for this Execution Data Group Bean.
     *
     * @return The value of the sequence attribute for this Execution Data Group
     *         Bean.
     */
    @Override
    public Integer getSequence()
    {
        return sequence;
    }

    /**
     * Sets the sequence attribute for this Execution Data Group Bean.
     *
     * @param sequence The value of the sequence attribute for this Execution
     *           Data Group Bean.
     */
    public void setSequence(Integer sequence)
    {
        this.sequence = sequence;
    }

    /**
     * Gets the dataGroupRef attribute for this Execution Data Group Bean.
     *
     * @return The value of the dataGroupRef attribute for this Execution Data
     *         Group Bean.
     */
    public Integer getDataGroupRef()
    {
        return dataGroupRef;
    }

    /**
     * Sets the dataGroupRef attribute for this Execution Data Group Bean.
     *
     * @param dataGroupRef The value of the dataGroupRef attribute for this
     *           Execution Data Group Bean.
     */
    public void setDataGroupRef(Integer dataGroupRef)
    {
        this.dataGroupRef = dataGroupRef;
    }

    /**
     * Gets the userScriptDataRef attribute for this Execution Data Group Bean.
     *
     * @return The value of the userScriptDataRef attribute for this Execution Data
     *         Group Bean.
     */
    public Integer getUserScriptDataRef()
    {
        return userScriptDataRef;
    }

    /**
     * Sets the userScriptDataRef attribute for this Execution Data Group Bean.
     *
     * @param userScriptDataRef The value of the userScriptDataRef attribute for this
     *           Execution Data Group Bean.
     */
    public void setUserScriptDataRef(Integer userScriptDataRef)
    {
        this.userScriptDataRef = userScriptDataRef;
    }

    public FilterDataGroupBean getFilterDataGroupBean()
    {
        return filterDataGroupBean;
    }

    public void setFilterDataGroupBean(FilterDataGroupBean filterDataGroupBean)
    {
        this.filterDataGroupBean = filterDataGroupBean;
    }

    public Set<FilterDataGroupBean> getFilterDataGroupsSet()
    {
        return filterDataGroupsSet;
    }

    public void setFilterDataGroupsSet(Set<FilterDataGroupBean> filterDataGroupsSet)
    {
        this.filterDataGroupsSet = filterDataGroupsSet;
    }

    /**
     * The name comes from the linked DataGroupBean, so dataGroupBean must be set before this is
     * called or it throws a NullPointerException.
     */
    @Override
    public String getName()
    {
        return this.dataGroupBean.getName();
    }

    /**
     * Gets the executionActionRef attribute for this Execution Data Group Bean.
     *
     * @return The value of the executionActionRef attribute for this Execution
     *         Data Group Bean.
     */
    public Integer getExecutionActionRef()
    {
        return executionActionRef;
    }

    /**
     * Sets the executionActionRef attribute for this Execution Data Group Bean.
     *
     * @param executionActionRef The value of the executionActionRef attribute for
     *           this Execution Data Group Bean.
     */
    public void setExecutionActionRef(Integer executionActionRef)
    {
        this.executionActionRef = executionActionRef;
    }

    /**
     * Gets the executionActionBean attribute for this Execution Data Group Bean.
     *
     * @return The value of the executionActionBean attribute for this Execution
     *         Data Group Bean.
     */
    public ExecutionActionBean getExecutionActionBean()
    {
        return executionActionBean;
    }

    /**
     * Sets the executionActionBean attribute for this Execution Data Group Bean.
     *
     * @param executionActionBean The value of the executionActionBean attribute for
     *           this Execution Data Group Bean.
     */
    public void setExecutionActionBean(ExecutionActionBean executionActionBean)
    {
        this.executionActionBean = executionActionBean;
    }

    /**
     * Gets the dataGroupBean attribute for this Execution Data Group Bean.
     *
     * @return The value of the dataGroupBean attribute for this Execution Data
     *         Group Bean.
     */
    public DataGroupBean getDataGroupBean()
    {
        return dataGroupBean;
    }

    /**
     * Sets the dataGroupBean attribute for this Execution Data Group Bean.
     *
     * @param dataGroupBean The value of the dataGroupBean attribute for this
     *           Execution Data Group Bean.
     */
    public void setDataGroupBean(DataGroupBean dataGroupBean)
    {
        this.dataGroupBean = dataGroupBean;
    }

    public UserScriptDataBean getUserScriptDataBean()
    {
        return userScriptDataBean;
    }

    public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean)
    {
        this.userScriptDataBean = userScriptDataBean;
    }

    /**
     * Returns a string representation of this ExecutionDataGroupBean.
     *
     * @return A string representation of this ExecutionDataGroupBean.
     */
    public String toString()
    {
        // Prints the sequence and the three reference ids only, so a bean with no linked objects
        // still prints.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", sequence=").append(this.sequence);
        builder.append(", dataGroupRef=").append(this.dataGroupRef);
        builder.append(", executionActionRef=").append(this.executionActionRef);
        builder.append(", userScriptDataRef=").append(this.userScriptDataRef);
        return builder.toString();
    }
}
