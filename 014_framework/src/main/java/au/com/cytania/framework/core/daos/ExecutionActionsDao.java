package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data Access Object for ExecutionActionBeans.
 */
public class ExecutionActionsDao extends BaseDao {

	/**
	 * Retrieve the execution actions for an execution test case.
	 * 
	 * @param executionTestCaseRef
	 *            - execution test case reference
	 * @return list of {@link ExecutionActionBean}s
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionActionBean> retrieveExecutionActions(
			Integer executionTestCaseRef) {
		// The inner-join aliases drop any action without a planned action, action name and script
		// from the result.
		List<ExecutionActionBean> executionActionList = session
				.createCriteria(ExecutionActionBean.class)
				.createAlias("plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("an.scriptBean", "s")
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseRef))
				.addOrder(Order.asc("sequence")).list();

		return executionActionList;
	}

	/**
	 * Retrieves an execution action by name.
	 * 
	 * @param executionTestCaseRef
	 *            - execution test case reference
	 * @param actionName
	 *            - name of action to be retrieved
	 * @param testCaseName
	 *            - name of the test case
	 * @param scenarioName
	 *            - name of the scenario
	 * @param executionTestSuiteName
	 *            - name of the execution test suite
	 * @return {@link ExecutionActionBean}
	 */
	public ExecutionActionBean retrieveExecutionActionByName(
			Integer executionTestCaseRef, String actionName, String testCaseName,
			String scenarioName, String executionTestSuiteName) {
		// uniqueResult throws if the same action name appears more than once in one test case.
		ExecutionActionBean executionActionBean = (ExecutionActionBean) session.createCriteria(ExecutionActionBean.class)
				.createAlias("plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseRef))
				.add(Restrictions.eq("an.name", actionName))
				.uniqueResult();

		// The names passed in are used only to build this warning message.
		if (executionActionBean == null) {
			throw new FrameworkWarningException(formatString("CMD0065W", actionName, testCaseName, scenarioName, executionTestSuiteName));
		}

		return executionActionBean;
	}

	/**
	 * Retrieve an execution action.
	 * 
	 * @param executionActionBean
	 *            - execution action bean
	 * @return {@link ExecutionActionBean}
	 */
	public ExecutionActionBean retrieveExecutionAction(ExecutionActionBean executionActionBean) {
		// Reloads the action by id; returns null if the row no longer exists.
		return (ExecutionActionBean) session.createCriteria(ExecutionActionBean.class)
				.add(Restrictions.eq("id", executionActionBean.getId())).uniqueResult();
	}

	/**
	 * Retrieve Execution Action and associated data groups.
	 * 
	 * @param selectedExecutionActionBean
	 *            - execution action with data groups
	 * @return {@link ExecutionActionBean}
	 */
	public ExecutionActionBean retrieveExecutionActionAndDataGroups(ExecutionActionBean selectedExecutionActionBean) {
		// Inner joins make this return null when the action has no execution data groups, not just
		// when the id is unknown.
		return (ExecutionActionBean) session.createCriteria(ExecutionActionBean.class)
				.createAlias("executionDataGroupSet", "edg")
				.createAlias("edg.dataGroupBean","dg")
				.add(Restrictions.eq("id", selectedExecutionActionBean.getId()))
				.uniqueResult();
	}

	/**
	 * Checks if an execution data group relationship is valid
	 * 
	 * @param executionActionBean
	 *            - execution action
	 * @param executionDataGroupBean
	 *            - execution data group
	 * @return true if the relationship is valid
	 */
	public boolean verifyActionDataGroup(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) {
		// Any row from the named query counts as valid; the returned columns are never read.
		Object[] objects = (Object[]) session.getNamedQuery("ExecutionActionBean.VERIFY_ACTION_DATA_GROUP")
				.setParameter("executionActionRef", executionActionBean.getId())
				.setParameter("executionDataGroupRef", executionDataGroupBean.getId())
				.uniqueResult();

		if (objects != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Retrieve the actions that a user has filtered.
	 * 
	 * @param executionTestCaseBean
	 *            - execution test case
	 * @return list of {@link ExecutionActionBean}s
	 */
	public List<ExecutionActionBean> retrieveFilteredActions(ExecutionTestCaseBean executionTestCaseBean) {
		// Same query as the retrieveExecutionActions overloads, keyed by the test case's id.
		@SuppressWarnings("unchecked")
		List<ExecutionActionBean> executionActionList = session.createCriteria(ExecutionActionBean.class)
				.createAlias("plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("an.scriptBean", "s")
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseBean.getId()))
				.addOrder(Order.asc("sequence"))
				.list();

		return executionActionList;
	}

	/**
	 * Retrieve the actions for an execution test case.
	 * 
	 * @param executionTestCaseBean
	 *            - execution test case
	 * @return list of execution action beans.
	 */
	public List<ExecutionActionBean> retrieveExecutionActions(ExecutionTestCaseBean executionTestCaseBean) {
		// Same result as retrieveExecutionActions(Integer) given the test case's id.
		@SuppressWarnings("unchecked")
		List<ExecutionActionBean> executionActionList = session
				.createCriteria(ExecutionActionBean.class)
				.createAlias("plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("an.scriptBean", "s")
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseBean.getId()))
				.addOrder(Order.asc("sequence")).list();

		return executionActionList;
	}

	/**
	 * Retrieve a specific ExecutionAction.
	 * 
	 * @param plannedActionBean
	 *            - plannedAction relationship
	 * @param executionTestCaseBean
	 *            - executionTestCase relationship
	 * @return {@link ExecutionActionBean}
	 */
	public ExecutionActionBean retrieveExecutionAction(PlannedActionBean plannedActionBean, ExecutionTestCaseBean executionTestCaseBean) {
		// Sequence, planned action and test case together must match exactly one row, or
		// uniqueResult throws.
		return (ExecutionActionBean) session.createCriteria(ExecutionActionBean.class)
				.add(Restrictions.eq("sequence", plannedActionBean.getSequence()))
				.add(Restrictions.eq("plannedActionRef", plannedActionBean.getId()))
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve a specific ExecutionAction using the name of the action.
	 * 
	 * @param executionTestCaseBean
	 *            - execution test case
	 * @param actionName
	 *            - name of action
	 * @return {@link ExecutionActionBean}
	 */
	public ExecutionActionBean retrieveExecutionAction(ExecutionTestCaseBean executionTestCaseBean, String actionName) {
		// Unlike retrieveExecutionActionByName, this returns null when no action matches instead
		// of throwing.
		return (ExecutionActionBean) session.createCriteria(ExecutionActionBean.class)
				.createAlias("plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.add(Restrictions.eq("executionTestCaseRef", executionTestCaseBean.getId()))
				.add(Restrictions.eq("an.name", actionName))
				.uniqueResult();
	}

	/**
	 * Retrieve the script bean for an execution action.
	 * 
	 * @param eab
	 *            - ExecutionActionBean to get script for.
	 * @return {@link ScriptBean}
	 */
	public ScriptBean retrieveScriptBean(ExecutionActionBean eab) {
		// Walks from script to action name to planned action to execution action; returns null if
		// the chain is broken.
		ScriptBean scriptBean = (ScriptBean) session.createCriteria(ScriptBean.class)
				.createAlias("actionNamesSet", "an")
				.createAlias("an.plannedActionsSet", "pa")
				.createAlias("pa.executionActionsSet", "ea")
				.add(Restrictions.eq("ea.id", eab.getId()))
				.uniqueResult();

		return scriptBean;
	}

	/**
	 * Retrieve execution actions for use in identifying dependencies.
	 * 
	 * @param environmentBean
	 *            - environment to identify dependencies for.
	 * @param frameworkUserBean
	 *            User that is currently logged on user
	 * @return List of {@link ExecutionActionBean}s of the user's execution
	 *         test suites in the environment.
	 */
	public Object retrieveActionDependencies(EnvironmentBean environmentBean,
			FrameworkUserBean frameworkUserBean) {

		// Restricting on the user environment limits results to the given user's suites in the
		// given environment.
		@SuppressWarnings("unchecked")
		List<ExecutionActionBean> executionActionBeans = session
				.createCriteria(ExecutionActionBean.class)
				.createAlias("this.plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("this.executionTestCaseBean", "etc")
				.createAlias("etc.plannedTestCaseBean", "ptc")
				.createAlias("ptc.testCaseBean", "tc")
				.createAlias("etc.executionScenarioBean", "esc")
				.createAlias("esc.plannedScenarioBean", "psc")
				.createAlias("psc.scenarioBean", "sc")
				.createAlias("esc.executionTestSuiteBean", "ets")
				.createAlias("ets.userEnvironmentBean", "ue")
				.add(Restrictions.eq("ue.environmentRef", environmentBean.getId()))
				.add(Restrictions.eq("ue.userRef", frameworkUserBean.getId()))
				.addOrder(Order.asc("an.name")).list();

		// Returned as Object, so callers must cast to List of ExecutionActionBean.
		return executionActionBeans;
	}
}
