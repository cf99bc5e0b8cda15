package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.aspects.MessagesAspect;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.runtime.internal.AroundClosure;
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
			throw new FrameworkWarningException(formatStringAdvice1(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
		}

		// Check that there are currently no executions of this planned
		// scenario.
		if (!plannedScenarioBean.getExecutionScenariosSet().isEmpty()) {
			String messageKey = "CMP0004W";
			throw new FrameworkWarningException(formatStringAdvice3(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice5(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice7(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice9(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice11(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice13(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice15(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice17(this, this,
					messageKey, MessagesAspect.aspectOf(), messageKey, null));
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
			throw new FrameworkWarningException(formatStringAdvice19(this, this,
					messageKey, args, MessagesAspect.aspectOf(), messageKey, args, null));
		}

		// Ensure that all the planned test cases have at least one action
		// included.
		Iterator<PlannedTestCaseBean> itPlannedTestCases = plannedTestCasesSet
				.iterator();
		// Stops at the first test case without actions. The set's iteration order decides which
		// test case name appears in the CME0050W message.
		while (itPlannedTestCases.hasNext()) {
			PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) itPlannedTestCases
					.next();
			Set<?> plannedActionsSet = plannedTestCaseBean
					.getPlannedActionsSet();
			if (plannedActionsSet.isEmpty()) {
				Object[] args = {plannedTestCaseBean.getName()};
				String messageKey = "CME0050W";
				throw new FrameworkWarningException(formatStringAdvice21(this, this,
						messageKey, args, MessagesAspect.aspectOf(), messageKey, args, null));
			}
		}

		return;
	}


    // Message lookup woven around formatString: the key is resolved through the
    // aspect's message factory and the resulting text is then formatted.
    private static final String formatStringBody0(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        // Receives text already resolved from a message key and formats it with the DAO's own
        // formatString.
        return target.formatString(messageKey);
    }
    /**
     * Resolves the message key through the aspect's message factory, then passes the resolved
     * text, not the key, to the DAO's own formatString.
     */
    private static final String formatStringAdvice1(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody0(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody2(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice3(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody2(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody4(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice5(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody4(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody6(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice7(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody6(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody8(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice9(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody8(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody10(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice11(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody10(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody12(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice13(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody12(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody14(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice15(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody14(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody16(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey) {
        return target.formatString(messageKey);
    }
    private static final String formatStringAdvice17(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, MessagesAspect messagesAspect, String messageKey, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey);
        AroundClosure aroundClosure = closure;
        return formatStringBody16(thisDao, target, i18nMessage);
    }
    private static final String formatStringBody18(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey, Object[] messageKey2) {
        return target.formatString(messageKey, messageKey2);
    }
    /**
     * The argument array is used twice: once when the factory resolves the key, and again when
     * formatString formats the resolved text.
     */
    private static final String formatStringAdvice19(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, Object[] keyArgs, MessagesAspect messagesAspect, String messageKey, Object[] messageKeys, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey, messageKeys);
        AroundClosure aroundClosure = closure;
        return formatStringBody18(thisDao, target, i18nMessage, messageKeys);
    }
    private static final String formatStringBody20(PlannedScenariosDao thisDao, PlannedScenariosDao target, String messageKey, Object[] messageKey2) {
        return target.formatString(messageKey, messageKey2);
    }
    private static final String formatStringAdvice21(PlannedScenariosDao thisDao, PlannedScenariosDao target, String keyArg, Object[] keyArgs, MessagesAspect messagesAspect, String messageKey, Object[] messageKeys, AroundClosure closure) {
        String i18nMessage = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_core_aspects_MessagesAspect$au_com_cytania_framework_core_aspects_MessagesAspect$messageFactory(messagesAspect).getMessage(messageKey, messageKeys);
        AroundClosure aroundClosure = closure;
        return formatStringBody20(thisDao, target, i18nMessage, messageKeys);
    }
}
