package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for ExecutionDataGroupBeans.
 */
public class ExecutionDataGroupsDao extends BaseDao {

	/**
	 * Get an execution data group.
	 * 
	 * @param nodeDataGroupBean
	 *            - selected ExecutionDataGroupBean.
	 * @return {@link au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean}
	 */
	public ExecutionDataGroupBean retrieveExecutionDataGroup(ExecutionDataGroupBean nodeDataGroupBean) {
		// Inner joins mean a group missing any link in the suite, scenario or data group chain is
		// treated as not found.
		ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("executionActionBean", "ea")
				.createAlias("ea.executionTestCaseBean", "etc")
				.createAlias("etc.executionScenarioBean", "es")
				.createAlias("es.plannedScenarioBean", "ps")
				.createAlias("ps.scenarioBean", "s")
				.createAlias("es.executionTestSuiteBean", "ets")
				.createAlias("dataGroupBean", "dg")
				.setFetchMode("executionDataGroupBean", FetchMode.JOIN)
				.add(Restrictions.eq("id", nodeDataGroupBean.getId()))
				.uniqueResult();

		// A missing group is reported as a warning, never returned as null.
		if (executionDataGroupBean == null) {
			throw new FrameworkWarningException(formatString("CME0001W"));
		}

		return executionDataGroupBean;
	}

	/**
	 * Gets the execution data groups for an execution action.
	 * 
	 * @param executionActionBean
	 *            - the action
	 * @return list of {@link ExecutionDataGroupBean}s
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveActionAndExecutionDataGroups(ExecutionActionBean executionActionBean) {
		// Inner joins drop groups whose action has no planned action or action name.
		List<ExecutionDataGroupBean> executionDataGroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("dataGroupBean", "dg")
				.createAlias("executionActionBean", "ea")
				.createAlias("ea.plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.add(Restrictions.eq("executionActionRef", executionActionBean.getId()))
				.addOrder(Order.asc("sequence"))
				.list();

		return executionDataGroupList;
	}

	/**
	 * Increment the sequence for execution data groups that follow an inserted
	 * one.
	 * 
	 * @param selectedExecutionActionBean
	 *            - execution action
	 * @param sequence
	 *            - sequence to start incrementing at
	 * @param increment
	 *            - amount to increment by
	 */
	public void incrementExecutionDataGroupSequences(ExecutionActionBean selectedExecutionActionBean, Integer sequence, int increment) {
		// Shifts the sequences after an insert point by the given amount; run it before saving the
		// new group so sequences do not collide.
		session.getNamedQuery("ExecutionDataGroupBean.INCREMENT_DATA_GROUP_SEQUENCES")
				.setParameter("sequence", sequence)
				.setParameter("executionActionRef", selectedExecutionActionBean.getId())
				.setParameter("increment", increment)
				.executeUpdate();
	}

	/**
	 * Retrieve the data groups and their actions so they ca be re-sequenced.
	 * 
	 * @param executionActionBean
	 *            - action to retrieve data group for
	 * @param sequence
	 *            - sequence to start from
	 * @return list of ExecutionDataGroups
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveResequencedDataGroups(ExecutionActionBean executionActionBean, Integer sequence) {
		// Includes the group at the starting sequence itself, because ge is inclusive.
		return session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("executionActionBean", "ea")
				.createAlias("dataGroupBean", "dg")
				.add(Restrictions.eq("ea.id", executionActionBean.getId()))
				.add(Restrictions.ge("sequence", sequence))
				.addOrder(Order.asc("sequence"))
				.list();
	}

	/**
	 * Decrement the sequence of the execution data groups.
	 * 
	 * @param executionActionBean
	 *            - action to decrement data group for
	 * @param deletedSequence
	 *            - sequence that starts decrement
	 */
	public void decrementDataGroupSequences(ExecutionActionBean executionActionBean, int deletedSequence) {
		// Closes the gap left by a deleted group; run it after the delete so the removed row is
		// not shifted.
		session.getNamedQuery("ExecutionDataGroupBean.DECREMENT_DATA_GROUP_SEQUENCES")
				.setParameter("sequence", deletedSequence)
				.setParameter("executionActionRef", executionActionBean.getId())
				.executeUpdate();
	}

	/**
	 * Retrieve the execution data groups for an action.
	 * 
	 * @param executionActionBean
	 *            - action
	 * @return list of ExecutionDataGroupBeans
	 * @throws DataNotFoundException - if there are no DataGroups found.
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveExecutionActionDataGroups(ExecutionActionBean executionActionBean)
		throws DataNotFoundException {
		// Fetch joins load the data group and user script data eagerly. They are outer joins, so
		// groups without user script data are still returned.
		List<ExecutionDataGroupBean> executionDataGroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.setFetchMode("dataGroupBean", FetchMode.JOIN)
				.setFetchMode("userScriptDataBean", FetchMode.JOIN)
				.add(Restrictions.eq("executionActionRef", executionActionBean.getId()))
				.addOrder(Order.asc("sequence"))
				.list();

		// Reading the action name here requires the planned action and its action name to be
		// loaded on the given bean.
		if (executionDataGroupList.isEmpty()) {
			throw new DataNotFoundException(formatString("CME0031W",
					executionActionBean.getPlannedActionBean().getActionNameBean().getName()));
		}

		return executionDataGroupList;
	}

	/**
	 * Retrieve the execution DataGroups for an execution action.
	 * 
	 * @param executionActionBean
	 *            - action to get data foe
	 * @return list of ExecutionDataGroups
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveExecutionDataGroups(ExecutionActionBean executionActionBean) {
		// The inner join drops any group that has no data group.
		List<ExecutionDataGroupBean> executionDataGroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("dataGroupBean", "dg")
				.add(Restrictions.eq("executionActionRef", executionActionBean.getId()))
				.addOrder(Order.asc("sequence"))
				.list();

		return executionDataGroupList;
	}

	/**
	 * Retrieve the execution data groups that have been filtered.
	 * 
	 * @param executionActionBean
	 *            - action to base search upon
	 * @return List of {@link ExecutionDataGroupBean}s
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveFilteredDataGroups(ExecutionActionBean executionActionBean) {
		// Inner join on user script data keeps only groups that have user data attached, which is
		// what marks them as filtered.
		List<ExecutionDataGroupBean> executionDataGroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("dataGroupBean", "dg")
				.createAlias("userScriptDataBean", "usd")
				.add(Restrictions.eq("executionActionRef", executionActionBean.getId()))
				.addOrder(Order.asc("sequence"))
				.list();

		return executionDataGroupList;
	}

	/**
	 * Retrieve the execution data group of an action by data group name.
	 * 
	 * @param executionActionBean
	 *            - action
	 * @param dataGroupName
	 *            - name of data group
	 * @return {@link ExecutionDataGroupBean}, or null if none is found
	 */
	@SuppressWarnings("unchecked")
	public ExecutionDataGroupBean retrieveExecutionDataGroup(ExecutionActionBean executionActionBean, String dataGroupName) {
		// Uses list instead of uniqueResult so duplicate names return the first match rather than
		// throwing.
		List<ExecutionDataGroupBean> dataGroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("dataGroupBean", "dg")
				.createAlias("executionActionBean", "ea")
				.add(Restrictions.eq("ea.id", executionActionBean.getId()))
				.add(Restrictions.eq("dg.name", dataGroupName))
				.list();

		return dataGroupList.isEmpty() ? null : dataGroupList.get(0);
	}

	/**
	 * Retrieve other execution data groups based on data group.
	 * 
	 * @param datagroupBean
	 *            the data group
	 * @param userScriptDataBean
	 *            - the user script data being associated
	 * @return List of ExecutionDataGroupBeans
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionDataGroupBean> retrieveExecutionDatagroups(DataGroupBean datagroupBean, UserScriptDataBean userScriptDataBean) {
		// Matches on both references; either bean must carry an id or no rows match.
		List<ExecutionDataGroupBean> otherExecutionDatagroupList = session.createCriteria(ExecutionDataGroupBean.class)
				.add(Restrictions.eq("dataGroupRef", datagroupBean.getId()))
				.add(Restrictions.eq("userScriptDataRef", userScriptDataBean.getId()))
				.list();

		return otherExecutionDatagroupList;
	}

	/**
	 * Checks if there are any filters against a data group.
	 * 
	 * @param selectedExecutionDataGroupBean
	 *            - {@link ExecutionDataGroupBean}
	 * @return {@link ExecutionDataGroupBean} that contains child
	 *         FilterDataGroupBean(s)
	 */
	public ExecutionDataGroupBean checkDataGroupFilters(ExecutionDataGroupBean selectedExecutionDataGroupBean) {
		// Left joins keep the group even when it has no filters, so an empty filter set still
		// returns the group.
		return (ExecutionDataGroupBean) session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("this.executionActionBean", "ea")
				.createAlias("ea.executionTestCaseBean", "etc")
				.createAlias("etc.executionScenarioBean", "es")
				.createAlias("es.plannedScenarioBean", "ps")
				.createAlias("ps.scenarioBean", "sc")
				.createAlias("es.executionTestSuiteBean", "ets")
				.createCriteria("filterDataGroupsSet", "fdg", Criteria.LEFT_JOIN)
				.createCriteria("fdg.executionDataGroupBean", "edg", Criteria.LEFT_JOIN)
				.createCriteria("edg.dataGroupBean", "dg", Criteria.LEFT_JOIN)
				.add(Restrictions.eq("this.id", selectedExecutionDataGroupBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve the execution data groups of the user's execution test suites
	 * in an environment, for identifying dependencies.
	 * 
	 * @param environmentBean
	 *            - environment that depenedencies are being excluded for.
	 * @param frameworkUserBean
	 *            - user that is currently logged on.
	 * @return List of {@link ExecutionDataGroupBean}s.
	 */
	public Object retrieveDataGroupDependencies(EnvironmentBean environmentBean,
			FrameworkUserBean frameworkUserBean) {

		// Returned as Object, so callers must cast to List of ExecutionDataGroupBean.
		return session.createCriteria(ExecutionDataGroupBean.class)
				.createAlias("this.dataGroupBean", "dg")
				.createAlias("this.executionActionBean", "ea")
				.createAlias("ea.plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("ea.executionTestCaseBean", "etc")
				.createAlias("etc.plannedTestCaseBean", "ptc")
				.createAlias("ptc.testCaseBean", "tc")
				.createAlias("etc.executionScenarioBean", "esc")
				.createAlias("esc.plannedScenarioBean", "psc")
				.createAlias("psc.scenarioBean", "sc")
				.createAlias("esc.executionTestSuiteBean", "ets")
				.createAlias("ets.userEnvironmentBean", "ue")
				.add(Restrictions.eq("ue.environmentRef", environmentBean.getId()))
				.add(Restrictions.eq("ue.userRef", frameworkUserBean.getId()))
				.addOrder(Order.asc("dg.name")).list();
	}

	/**
	 * Retrieve the data groups of an environment that are not yet used in the
	 * user's execution test suites.
	 * 
	 * @param environmentBean
	 *            - current environment
	 * @param frameworkUserBean
	 *            - current user
	 * @return - list of {@link DataGroupBean}s
	 */
	public Object retrieveAvailableDataGroups(EnvironmentBean environmentBean,
			FrameworkUserBean frameworkUserBean) {

		// The subquery lists data group ids already used in this user's suites for the
		// environment, and notIn excludes them.
		return session.createCriteria(DataGroupBean.class)
				.createAlias("this.scriptBean", "s")
				.createAlias("s.environmentBean", "env")
				.add(Restrictions.eq("env.id", environmentBean.getId()))
				.add(Property.forName("this.id").notIn(
						DetachedCriteria
								.forClass(ExecutionDataGroupBean.class)
								.createAlias("this.executionActionBean", "ea")
								.createAlias("ea.executionTestCaseBean", "etc")
								.createAlias("etc.executionScenarioBean", "esc")
								.createAlias("esc.executionTestSuiteBean", "ets")
								.createAlias("ets.userEnvironmentBean", "ue")
								.add(Restrictions.eq("ue.environmentRef", environmentBean.getId()))
								.add(Restrictions.eq("ue.userRef", frameworkUserBean.getId()))
								.setProjection(
										Projections.property("this.dataGroupRef"))))
				.addOrder(Order.asc("this.name")).list();
	}
}
