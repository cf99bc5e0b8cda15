package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

//------------------------------------------------------------------------------
// ExecutionScenarioBean
//------------------------------------------------------------------------------

/**
 * The ExecutionScenarioBean expresses the execution scenario bean object.
 */
public class ExecutionScenarioBean extends IdentifierBean implements SequenceBean
{
    private static final long serialVersionUID = -2788761316420908035L;

    public ExecutionScenarioBean()
    {
    }

    // Properties
    private Integer sequence;
    private Boolean iterating = false;
    private Integer maximumRowsToExecute = 0;
    private Boolean stopOnFailure = false;

    // References
    private Integer plannedScenarioRef;
    private Integer executionTestSuiteRef;

    private ExecutionTestSuiteBean executionTestSuiteBean;
    private PlannedScenarioBean plannedScenarioBean;
    private ExecutionTestCaseBean executionTestCaseBean;
    private Set<ExecutionTestCaseBean> executionTestCaseSet;

    private FilterScenarioBean filterScenarioBean;
    private Set<FilterScenarioBean> filterScenariosSet;

    private ExecutionScenarioVariablesBean executionScenarioVariablesBean;
    private Set<ExecutionScenarioVariablesBean> executionScenarioVariablesSet;

    /**
     * Gets the sequence attribute for this Execution Scenario Bean.
     *
     * @return The value of the sequence attribute for this Execution Scenario Bean.
     */
    @Override
    public Integer getSequence()
    {
        return this.sequence;
    }

    /**
     * Sets the sequence attribute for this Execution Scenario Bean.
     *
     * @param sequence The value of the sequence attribute for this Execution
     *           Scenario Bean.
     */
    public void setSequence(Integer sequence)
    {
        this.sequence = sequence;
    }

    /**
     * Shifts the sequence by the given amount, e.g. 3 with increment 2 becomes 5. A null sequence
     * throws a NullPointerException when it is unboxed.
     */
    public void incrementSequence(int increment)
    {
        this.sequence += increment;
    }

    /**
     * Subtracts the amount, e.g. 5 minus 2 gives 3; nothing stops the result from going to zero or
     * below.
     */
    public void decrementSequence(int increment)
    {
        this.sequence -= increment;
    }

    /**
     * Gets the iterating attribute for this Execution Scenario Bean.
     *
     * @return The value of the iterating attribute for this Execution Scenario Bean.
     */
    public Boolean getIterating()
    {
        return iterating;
    }

    /**
     * Sets the iterating attribute for this Execution Scenario Bean.
     *
     * @param iterating The value of the iterating attribute for this Execution
     *           Scenario Bean.
     */
    public void setIterating(Boolean iterating)
    {
        this.iterating = iterating;
    }

    public Integer getMaximumRowsToExecute()
    {
        return maximumRowsToExecute;
    }

    public void setMaximumRowsToExecute(Integer maximumRowsToExecute)
    {
        this.maximumRowsToExecute = maximumRowsToExecute;
    }

    public Boolean getStopOnFailure()
    {
        return this.stopOnFailure;
    }

    public void setStopOnFailure(Boolean stopOnFailure)
    {
        this.stopOnFailure = stopOnFailure;
    }

    /**
     * Gets the plannedScenarioRef attribute for this Execution Scenario Bean.
     *
     * @return The value of the plannedScenarioRef attribute for this Execution
     *         Scenario Bean.
     */
    public Integer getPlannedScenarioRef()
    {
        return plannedScenarioRef;
    }

    /**
     * Sets the plannedScenarioRef attribute for this Execution Scenario Bean.
     *
     * @param plannedScenarioRef The value of the plannedScenarioRef attribute for
     *           this Execution Scenario Bean.
     */
    public void setPlannedScenarioRef(Integer plannedScenarioRef)
    {
        this.plannedScenarioRef = plannedScenarioRef;
    }

    /**
     * Gets the executionTestSuiteRef attribute for this Execution Scenario Bean.
     *
     * @return The value of the executionTestSuiteRef attribute for this Execution
     *         Scenario Bean.
     */
    public Integer getExecutionTestSuiteRef()
    {
        return executionTestSuiteRef;
    }

    /**
     * Sets the executionTestSuiteRef attribute for this Execution Scenario Bean.
     *
     * @param executionTestSuiteRef The value of the executionTestSuiteRef attribute
     *           for this Execution Scenario Bean.
     */
    public void setExecutionTestSuiteRef(Integer executionTestSuiteRef)
    {
        this.executionTestSuiteRef = executionTestSuiteRef;
    }

    /**
     * Returns the name property expressing the name of the Scenario.
     *
     * @return The name property expressing the name of the Scenario.
     */
    @Override
    public String getName()
    {
        // The name comes from the planned scenario, so plannedScenarioBean must be set first.
        return this.plannedScenarioBean.getName();
    }

    /**
     * Gets the executionTestSuiteBean attribute for this Execution Scenario Bean.
     *
     * @return The value of the executionTestSuiteBean attribute for this Execution
     *         Scenario Bean.
     */
    public ExecutionTestSuiteBean getExecutionTestSuiteBean()
    {
        return this.executionTestSuiteBean;
    }

    /**
     * Sets the executionTestSuiteBean attribute for this Execution Scenario Bean.
     *
     * @param executionTestSuiteBean The value of the executionTestSuiteBean
     *           attribute for this Execution Scenario Bean.
     */
    public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean)
    {
        this.executionTestSuiteBean = executionTestSuiteBean;
    }

    /**
     * Gets the plannedScenarioBean attribute for this Execution Scenario Bean.
     *
     * @return The value of the plannedScenarioBean attribute for this Execution
     *         Scenario Bean.
     */
    public PlannedScenarioBean getPlannedScenarioBean()
    {
        return this.plannedScenarioBean;
    }

    /**
     * Sets the plannedScenarioBean attribute for this Execution Scenario Bean.
     *
     * @param plannedScenarioBean The value of the plannedScenarioBean attribute for
     *           this Execution Scenario Bean.
     */
    public void setPlannedScenarioBean(PlannedScenarioBean plannedScenarioBean)
    {
        this.plannedScenarioBean = plannedScenarioBean;
    }

    public ExecutionTestCaseBean getExecutionTestCaseBean()
    {
        return executionTestCaseBean;
    }

    public void setExecutionTestCaseBean(ExecutionTestCaseBean executionTestCaseBean)
    {
        this.executionTestCaseBean = executionTestCaseBean;
    }

    public Set<ExecutionTestCaseBean> getExecutionTestCaseSet()
    {
        return executionTestCaseSet;
    }

    public void setExecutionTestCaseSet(Set<ExecutionTestCaseBean> executionTestCaseSet)
    {
        this.executionTestCaseSet = executionTestCaseSet;
    }

    /**
     * Sets the back link to this scenario, then adds the test case; executionTestCaseSet must not
     * be null.
     */
    public void addExecutionTestCase(ExecutionTestCaseBean executionTestCase)
    {
        executionTestCase.setExecutionScenarioBean(this);
        executionTestCaseSet.add(executionTestCase);
    }

    public void removeExecutionTestCase(ExecutionTestCaseBean executionTestCase)
    {
        executionTestCaseSet.remove(executionTestCase);
    }

    /**
     * Empties the test case set of every filter scenario before emptying this scenario's own test
     * cases, so both levels are cleared in one call. filterScenariosSet must not be null, even
     * when it is empty.
     */
    public void clearTestCases()
    {
        for (FilterScenarioBean filterScenarioBean : filterScenariosSet)
        {
            filterScenarioBean.getFilterTestCasesSet().clear();
        }
        executionTestCaseSet.clear();
    }

    /**
     * Keyed by each test case's sequence in a TreeMap, so entries come back in ascending sequence
     * order. Two cases with the same sequence keep only the last one seen, and a null sequence
     * makes put throw.
     */
    public Map<Integer, ExecutionTestCaseBean> getExecutionTestCasesMap()
    {
        Map<Integer, ExecutionTestCaseBean> map = new TreeMap<Integer, ExecutionTestCaseBean>();
        for (ExecutionTestCaseBean executionTestCaseBean : executionTestCaseSet)
        {
            map.put(executionTestCaseBean.getSequence(), executionTestCaseBean);
        }
        return map;
    }

    public FilterScenarioBean getFilterScenarioBean()
    {
        return filterScenarioBean;
    }

    public void setFilterScenarioBean(FilterScenarioBean filterScenarioBean)
    {
        this.filterScenarioBean = filterScenarioBean;
    }

    public Set<FilterScenarioBean> getFilterScenariosSet()
    {
        return filterScenariosSet;
    }

    public void setFilterScenariosSet(Set<FilterScenarioBean> filterScenariosSet)
    {
        this.filterScenariosSet = filterScenariosSet;
    }

    /**
     * Sets the back link first, then adds; filterScenariosSet must not be null.
     */
    public void addFilterScenario(FilterScenarioBean filterScenario)
    {
        filterScenario.setExecutionScenarioBean(this);
        filterScenariosSet.add(filterScenario);
    }

    public ExecutionScenarioVariablesBean getExecutionScenarioVariablesBean()
    {
        return executionScenarioVariablesBean;
    }

    public void setExecutionScenarioVariablesBean(ExecutionScenarioVariablesBean executionScenarioVariablesBean)
    {
        this.executionScenarioVariablesBean = executionScenarioVariablesBean;
    }

    public Set<ExecutionScenarioVariablesBean> getExecutionScenarioVariablesSet()
    {
        return executionScenarioVariablesSet;
    }

    public void setExecutionScenarioVariablesSet(Set<ExecutionScenarioVariablesBean> executionScenarioVariablesSet)
    {
        this.executionScenarioVariablesSet = executionScenarioVariablesSet;
    }

    /**
     * Links the variable back to this scenario, then adds it; executionScenarioVariablesSet must
     * not be null.
     */
    public void addScenarioVariable(ExecutionScenarioVariablesBean executionScenarioVariables)
    {
        executionScenarioVariables.setExecutionScenarioBean(this);
        executionScenarioVariablesSet.add(executionScenarioVariables);
    }

    /**
     * Keyed by the data name of each variable in a HashMap, so no order is kept and a repeated
     * name keeps the last one seen. Each variable needs a dataNameBean set.
     */
    public Map<String, ExecutionScenarioVariablesBean> getExecutionScenarioVariablesMap()
    {
        Map<String, ExecutionScenarioVariablesBean> map = new HashMap<String, ExecutionScenarioVariablesBean>();
        for (ExecutionScenarioVariablesBean executionScenarioVariablesBean : executionScenarioVariablesSet)
        {
            map.put(executionScenarioVariablesBean.getDataNameBean().getDataName(), executionScenarioVariablesBean);
        }
        return map;
    }

    /**
     * Returns a string representation of this ExecutionScenarioBean.
     *
     * @return A string representation of this ExecutionScenarioBean.
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", sequence=").append(this.sequence);
        // The ternaries unbox iterating and stopOnFailure, so a null in either makes toString
        // throw a NullPointerException.
        builder.append(", iterating=").append(this.iterating ? "true" : "false");
        builder.append(", maximumRowsToExecute=").append(this.maximumRowsToExecute);
        builder.append(", stopOnFailure=").append(this.stopOnFailure ? "true" : "false");
        builder.append(", plannedScenarioRef=").append(this.plannedScenarioRef);
        builder.append(", executionTestSuiteRef=").append(this.executionTestSuiteRef);
        return builder.toString();
    }
}
