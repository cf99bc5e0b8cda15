package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access for planned scenarios through the session inherited from BaseDao. Every
 * single-record lookup here throws FrameworkWarningException with a message key when nothing
 * matches, so callers never receive null from them.
 */
public class PlannedScenariosDao extends BaseDao {
	@SuppressWarnings("unchecked")
	public List<PlannedScenarioBean> retrievePlannedScenarios(
			EnvironmentBean environmentBean) {
		// Retrieve the planned scenarios of the environment, ordered by
		// scenario name.
		Criteria criteria = session.createCriteria(PlannedScenarioBean.class)
				.createAlias("scenarioBean", "s")
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("s.name"));

		// Returns an empty list when the environment has no planned scenarios. The join to the
		// scenario is an inner join, so planned scenarios without a scenario are never listed.
		return criteria.list();
	}

	/**
	 * Succeeds only for an existing planned scenario that has no executions. A missing record
	 * raises CMP0003W, and one with any execution raises CMP0004W. The selected bean must be
	 * non-null and carry an id.
	 */
	public PlannedScenarioBean retrievePlannedAndExecutionScenarios(
			PlannedScenarioBean selectedPlannedScenarioBean) {
		// Set up a query to retrieve the selected record from the planned
		// scenariosBean table. Also fetch the associated execution scenariosBean set.
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.setFetchMode("executionScenarioBean", FetchMode.JOIN)
				.add(Restrictions.eq("id", selectedPlannedScenarioBean.getId()));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		// Check that the selected planned scenario record exists in the
		// database.
		if (plannedScenarioBean == null) {
			String messageKey = "CMP0003W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		// Check that there are currently no executions of this planned
		// scenario.
		if (!plannedScenarioBean.getExecutionScenariosSet().isEmpty()) {
			String messageKey = "CMP0004W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return plannedScenarioBean;
	}

	/**
	 * The inner join on the scenario alias means a planned scenario with no scenario is treated
	 * the same as a missing id and raises CMP0003W.
	 */
	public PlannedScenarioBean retrievePlannedScenarioById(
			Integer plannedScenarioRef) throws FrameworkWarningException {
		// Retrieve the planned scenario record together with its scenario.
		Criteria criteria = session.createCriteria(PlannedScenarioBean.class)
				.createAlias("scenarioBean", "s")
				.add(Restrictions.eq("id", plannedScenarioRef));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		if (plannedScenarioBean == null) {
			String messageKey = "CMP0003W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return plannedScenarioBean;
	}

	public PlannedScenarioBean retrievePlannedScenarioAndTestCases(
			Integer plannedScenarioRef) throws FrameworkWarningException {
		// Set up to retrieve the planned scenariosBean record including the
		// planned test cases set.
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.setFetchMode("plannedTestCaseBean", FetchMode.JOIN).add(
						Restrictions.eq("id", plannedScenarioRef));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		if (plannedScenarioBean == null) {
			String messageKey = "CMP0003W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return plannedScenarioBean;
	}

	/**
	 * No joins are made, so this checks only that the planned scenario row exists. Its related
	 * sets are not fetched here.
	 */
	public PlannedScenarioBean ensurePlannedScenarioExists(
			Integer plannedScenarioRef) {
		// Retrieve the planned scenariosBean record.
		Criteria criteria = session.createCriteria(PlannedScenarioBean.class)
				.add(Restrictions.eq("id", plannedScenarioRef));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		if (plannedScenarioBean == null) {
			String messageKey = "CMP0003W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return plannedScenarioBean;
	}

	/**
	 * Returns the planned scenario only if the selected test case belongs to it. As a side effect,
	 * the matching test case is stored on the returned bean for the next step. An empty test case
	 * set always ends in CMP0009W.
	 */
	public PlannedScenarioBean retrievePlannedScenarioCheckTestCases(
			PlannedScenarioBean selectedPlannedScenarioBean,
			PlannedTestCaseBean selectedPlannedTestCaseBean) {
		// Set up to retrieve the planned scenariosBean record including the
		// planned test cases set.
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.setFetchMode("plannedTestCasesSet", FetchMode.JOIN)
				.add(
						Restrictions.eq("id", selectedPlannedScenarioBean.getId()));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		if (plannedScenarioBean == null) {
			String messageKey = "CMP0003W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		// Check that the selected planned test case belongs to the selected
		// planned scenario.
		boolean foundIt = false;
		// The loop condition also checks foundIt, so iteration stops straight after the first
		// match and setPlannedTestCaseBean runs at most once. Each test case id in the set must be
		// non-null, because equals is called on it.
		for (Iterator<PlannedTestCaseBean> it = plannedScenarioBean
				.getPlannedTestCasesSet().iterator(); it.hasNext()
				&& !foundIt;) {
			// get the next planned test case
			PlannedTestCaseBean nextPlannedTestCaseBean = it.next();

			// compare the ids
			foundIt = nextPlannedTestCaseBean.getId().equals(
					selectedPlannedTestCaseBean.getId());

			if (foundIt) {
				// save the found planned test case on the main bean for the
				// next action
				plannedScenarioBean.setPlannedTestCaseBean(nextPlannedTestCaseBean);
			}
		}
		// foundIt stays false both for an empty set and for a test case id that is not in this
		// plan. Either case raises CMP0009W.
		if (!foundIt) {
			String messageKey = "CMP0009W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return (plannedScenarioBean);
	}

	/**
	 * Every alias here is an inner join, so a plan lacking any test case, action, action name or
	 * script matches no row and is reported as missing with CMP0021W, even though the plan record
	 * itself exists.
	 */
	public PlannedScenarioBean retrieveCompletePlannedScenario(
			PlannedScenarioBean selectedPlannedScenarioBean) {

		// Create a query for the planned scenario
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.createAlias("this.scenarioBean", "sc")
				.createAlias("this.plannedTestCasesSet", "ptc")
				.createAlias("ptc.testCaseBean", "tc")
				.createAlias("ptc.plannedActionsSet", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("an.scriptBean", "s")
				.add(Restrictions.eq("this.id", selectedPlannedScenarioBean
						.getId()));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		if (plannedScenarioBean == null) {
			String messageKey = "CMP0021W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		return plannedScenarioBean;
	}

	/**
	 * Get-or-create: at most one planned scenario is expected per scenario, since uniqueResult
	 * fails if several match. A new bean is only saved into the session, so flushing and
	 * committing are left to the caller.
	 */
	public PlannedScenarioBean retrieveCreatePlannedScenario(
			ScenarioBean scenarioBean) {
		// Check to see if a planned scenario already exists for this scenario.
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.add(Restrictions.eq("scenarioRef", scenarioBean.getId()));

		PlannedScenarioBean newPlannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		// Creates a bean only when the lookup found nothing, so repeated calls for one scenario
		// return the stored bean instead of adding a second one.
		if (newPlannedScenarioBean == null) {
			// Create a new planned scenario bean.
			newPlannedScenarioBean = objectFactory.getPlannedScenarioBean();
			// The scenario link is set before save so the new row carries its scenario reference.
			newPlannedScenarioBean.setScenarioBean(scenarioBean);

			// Store the new bean in the datastore
			session.save(newPlannedScenarioBean);
		}

		return (newPlannedScenarioBean);
	}

	/**
	 * The joins to test cases, actions and action names are left joins on purpose. A plan with no
	 * test cases, or a test case with no actions, still comes back, so the checks below can name
	 * the empty part. Inner joins would make such a plan look missing. The scenario alias is still
	 * an inner join, so a plan without a scenario is reported as missing.
	 */
	@SuppressWarnings("unchecked")
	public void verifyScenarioPlan(PlannedScenarioBean selectedPlannedScenarioBean) {
		// Retrieve the plan with test cases and actions
		Criteria criteria = session
				.createCriteria(PlannedScenarioBean.class)
				.createAlias("this.scenarioBean", "s")
				.createCriteria("this.plannedTestCasesSet", "ptc",
						Criteria.LEFT_JOIN)
				.createCriteria("ptc.testCaseBean", "tc", Criteria.LEFT_JOIN)
				.createCriteria("ptc.plannedActionsSet", "pa",
						Criteria.LEFT_JOIN)
				.createCriteria("pa.actionNameBean", "an",
						Criteria.LEFT_JOIN)
				.add(
						Restrictions.eq("this.id", selectedPlannedScenarioBean.getId()));

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) criteria
				.uniqueResult();

		// A missing plan here raises CMM0032W rather than the CMP0003W used by the other lookups.
		if (plannedScenarioBean == null) {
			String messageKey = "CMM0032W";
			throw new FrameworkWarningException(formatString(messageKey));
		}

		// Ensure that there is at least one test case in the plan.
		Set<PlannedTestCaseBean> plannedTestCasesSet = plannedScenarioBean
				.getPlannedTestCasesSet();
		// A plan must hold at least one test case before any action check is made. The left joins
		// above guarantee that an empty set reaches this point instead of the plan being reported
		// as missing.
		if (plannedTestCasesSet.isEmpty()) {
			// The plan name is passed as the single message argument so the warning identifies
			// which plan is empty.
			Object[] args = {plannedScenarioBean.getName()};
			String messageKey = "CME0049W";
			throw new FrameworkWarningException(formatString(messageKey, args));
		}

		// Ensure that all the planned test cases have at least one action
		// included.
		Iterator<PlannedTestCaseBean> itPlannedTestCases = plannedTestCasesSet
				.iterator();
		// Stops at the first test case without actions. The set's iteration order decides which
		// test case name appears in the CME0050W message.
		while (itPlannedTestCases.hasNext()) {
			PlannedTestCaseBean plannedTestCaseBean = itPlannedTestCases
					.next();
			Set<?> plannedActionsSet = plannedTestCaseBean
					.getPlannedActionsSet();
			if (plannedActionsSet.isEmpty()) {
				Object[] args = {plannedTestCaseBean.getName()};
				String messageKey = "CME0050W";
				throw new FrameworkWarningException(formatString(messageKey, args));
			}
		}

		return;
	}
}
