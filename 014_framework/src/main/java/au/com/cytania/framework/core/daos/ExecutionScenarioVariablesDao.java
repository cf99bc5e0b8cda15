package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Data access for the variables of an execution scenario; every query runs on the session
 * inherited from BaseDao.
 */
public class ExecutionScenarioVariablesDao extends BaseDao
{
    /**
     * Retrieve all scenario variables that are referenced by the scripts of the scenario's actions.
     *
     * A scenario variable is a variable that has been referenced in a script.  Examples of such variables are:
     * ${Person.Age} or ${Person.Male} or ${Person.Name}
     *
     * @param executionScenarioBean the scenario bean that that the variables will be determined for
     * @return a list of the distinct scenario data names (in name order)
     */
    public List<String> retrieveAvailableScenarioVariables(ExecutionScenarioBean executionScenarioBean)
    {
        // Inner joins from data name through script, action name, planned action, execution action
        // and test case to the scenario. A name whose script no action of the scenario uses never
        // appears, and the distinct projection collapses a name used by several actions to one
        // row.
        List<String> dataNames = session.createCriteria(DataNameBean.class)
            .createAlias("scriptDataNamesSet", "sdn")
            .createAlias("sdn.scriptBean", "s")
            .createAlias("s.actionNamesSet", "an")
            .createAlias("an.plannedActionsSet", "pa")
            .createAlias("pa.executionActionsSet", "ea")
            .createAlias("ea.executionTestCaseBean", "etc")
            .createAlias("etc.executionScenarioBean", "esc")
            .add(Restrictions.eq("esc.id", executionScenarioBean.getId()))
            .setProjection(
                Projections.distinct(
                    Projections.projectionList()
                        .add(Projections.property("this.dataName"), "dataName")
                ))
            .addOrder(Order.asc("this.dataName"))
            .list();

        // An empty list means no script of the scenario references any variable.
        return dataNames;
    }

    /**
     * Retrieve all of the scenario variable beans that are associated with the scenario
     *
     * @param executionScenarioBean the scenario bean that the beans are to be retrieved from
     * @return the list of scenario variable beans
     */
    public List<ExecutionScenarioVariablesBean> retrieveInUseScenarioVariables(ExecutionScenarioBean executionScenarioBean)
    {
        // Filters on the stored foreign key rather than joining the scenario. The inner join on
        // the data name drops any variable row that has no data name bean.
        List<ExecutionScenarioVariablesBean> variablesBeans = session.createCriteria(ExecutionScenarioVariablesBean.class)
            .createAlias("dataNameBean", "dn")
            .add(Restrictions.eq("this.executionScenarioRef", executionScenarioBean.getId()))
            .addOrder(Order.asc("dn.dataName"))
            .list();

        // Ordered by variable name, matching the order of retrieveAvailableScenarioVariables so
        // both lists can be walked side by side.
        return variablesBeans;
    }

    /**
     * DELETE a single scenario variable bean
     *
     * @param executionScenarioBean the scenario bean that the variable was assigned to
     * @param dataName the name of the variable being deleted
     */
    public void deleteScenarioVariableBean(ExecutionScenarioBean executionScenarioBean, String dataName)
    {
        // The named query matches on both the scenario key and the variable name, so exactly one
        // row is expected to go.
        int rc = session.getNamedQuery("ExecutionScenarioVariablesBean.DELETE_SCENARIO_VARIABLE")
            .setParameter("executionScenarioRef", executionScenarioBean.getId())
            .setParameter("dataName", dataName)
            .executeUpdate();

        // Zero rows (the variable was not assigned) or more than one only print a message; the
        // caller gets no exception either way.
        if (rc != 1)
        {
            System.out.println("Delete failed");
        }
    }
}
