/*
 * Reads and maintains the planned test cases of a planned scenario through the inherited Hibernate
 * session, using Criteria lookups and named queries. Lookups by id raise a
 * FrameworkWarningException when nothing matches, while list lookups return whatever rows match,
 * mostly in ascending sequence order. The bulk methods shift sequence numbers with named update
 * statements that go straight to the database, so beans already loaded in the session keep their
 * old sequence values. retrieveIncrementedTestCases and retrieveResequencedTestCases can then read
 * the rows from a given sequence upward.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PlannedTestCasesDao extends BaseDao {

    /**
     * Looks up one planned test case by id. The alias on testCaseBean is an inner join, so a
     * planned test case with no linked test case is not found and raises the same CMP0012W warning
     * as an unknown id.
     */
    public PlannedTestCaseBean retrievePlannedTestCaseById(
            Integer plannedTestCaseRef) {

        PlannedTestCaseBean plannedTestCaseBean = null;
        plannedTestCaseBean = (PlannedTestCaseBean) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("testCaseBean", "tc")
                .add(Restrictions.eq("id", plannedTestCaseRef)).uniqueResult();
        if (plannedTestCaseBean == null) {
            // The message id is resolved to its text by MessagesAspect
            String message = "CMP0012W";
            throw new FrameworkWarningException(this.formatString(message));
        } else {
            return plannedTestCaseBean;
        }
    }

    @SuppressWarnings("unchecked")
    public List<PlannedTestCaseBean> retrievePlannedTestCases(
            Integer plannedScenarioRef) {

        // Returns the scenario's planned test cases in ascending sequence, e.g. 1, 2, 3. An
        // unknown scenario gives an empty list, and the inner join on testCaseBean drops rows with
        // no test case.
        return (List<PlannedTestCaseBean>) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("testCaseBean", "tc")
                .add(Restrictions.eq("plannedScenarioRef",
                        plannedScenarioRef))
                .addOrder(Order.asc("sequence")).list();
    }

    @SuppressWarnings("unchecked")
    public Map<Integer, PlannedTestCaseBean> retrievePlannedTestCaseActionsByRef(
            Integer testCaseRef) {

        // The TreeMap keeps its keys sorted, so iterating it yields ascending sequence. A later
        // row with the same sequence replaces the earlier entry, and an empty query result gives
        // an empty map.
        Map<Integer, PlannedTestCaseBean> planActionsMap = new TreeMap<Integer, PlannedTestCaseBean>();
        List<Object[]> planTestCaseList = (List<Object[]>) this.session
                .getNamedQuery("PlannedTestCaseBean.GET_TESTCASE_PLAN")
                .setInteger("testCaseRef", testCaseRef).list();
        PlannedTestCaseBean plannedTestCaseBean = null;
        PlannedActionBean plannedActionBean = null;
        ActionNameBean actionNameBean = null;
        // Each row must list the planned test case before its planned action, and the action
        // before its action name. The three holders carry over between rows, so a first row that
        // starts with an action or a name throws NullPointerException, and a row with no
        // PlannedTestCaseBean is attached to the bean of the previous row.
        for (Object[] objArray : planTestCaseList) {
            for (Object object : objArray) {
                if (object instanceof PlannedTestCaseBean) {
                    plannedTestCaseBean = (PlannedTestCaseBean) object;
                } else if (object instanceof PlannedActionBean) {
                    plannedActionBean = (PlannedActionBean) object;
                    plannedTestCaseBean
                            .setPlannedActionBean(plannedActionBean);
                } else if (object instanceof ActionNameBean) {
                    actionNameBean = (ActionNameBean) object;
                    plannedActionBean.setActionNameBean(actionNameBean);
                }
            }
            planActionsMap.put(plannedTestCaseBean.getSequence(),
                    plannedTestCaseBean);
        }
        return planActionsMap;
    }

    /**
     * Passes the scenario id, the sequence and the increment to a named bulk update; the statement
     * itself decides which rows move and by how much.
     */
    public void incrementPlannedTestCaseSequences(
            PlannedScenarioBean plannedScenarioBean, int sequence, int increment) {

        this.session
                .getNamedQuery(
                        "PlannedTestCaseBean.INCREMENT_TESTCASE_SEQUENCES")
                .setParameter("plannedScenarioRef", plannedScenarioBean.getId())
                .setParameter("sequence", sequence)
                .setParameter("increment", increment).executeUpdate();
    }

    /**
     * Binds only the deleted sequence, so the named statement fixes the size of the step. To see
     * the new values, read the rows again afterwards, for example with
     * retrieveResequencedTestCases.
     */
    public void decrementTestCaseSequences(
            PlannedScenarioBean selectedPlannedScenarioBean, int deletedSequence) {

        this.session
                .getNamedQuery(
                        "PlannedTestCaseBean.DECREMENT_TESTCASE_SEQUENCES")
                .setParameter("plannedScenarioRef",
                        selectedPlannedScenarioBean.getId())
                .setParameter("sequence", deletedSequence).executeUpdate();
    }

    /**
     * Limits the bulk update to lowSequence and highSequence within the scenario. Whether the
     * bounds are inclusive is set by the named query, not here.
     */
    public void increaseTestCaseSequencesWithinRange(
            PlannedScenarioBean selectedPlannedScenarioBean, int lowSequence,
            int highSequence) {
        this.session
                .getNamedQuery(
                        "PlannedTestCaseBean.INCREASE_TESTCASE_SEQUENCES_WITHIN_RANGE")
                .setParameter("plannedScenarioRef",
                        selectedPlannedScenarioBean.getId())
                .setParameter("lowSequence", lowSequence)
                .setParameter("highSequence", highSequence).executeUpdate();
    }

    /**
     * Takes the same three parameters as the range increase and differs from it only in the named
     * query it runs.
     */
    public void decreaseTestCaseSequencesWithinRange(
            PlannedScenarioBean selectedPlannedScenarioBean, int lowSequence,
            int highSequence) {
        this.session
                .getNamedQuery(
                        "PlannedTestCaseBean.DECREASE_TESTCASE_SEQUENCES_WITHIN_RANGE")
                .setParameter("plannedScenarioRef",
                        selectedPlannedScenarioBean.getId())
                .setParameter("lowSequence", lowSequence)
                .setParameter("highSequence", highSequence).executeUpdate();
    }

    @SuppressWarnings("unchecked")
    public List<PlannedTestCaseBean> retrieveIncrementedTestCases(
            PlannedScenarioBean plannedScenarioBean, int nextSequence) {
        // Returns the rows whose sequence is at least nextSequence, in ascending order. For
        // example, nextSequence 3 over sequences 1 to 5 gives 3, 4, 5.
        return (List<PlannedTestCaseBean>) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("testCaseBean", "tc")
                .add(Restrictions.eq("plannedScenarioRef",
                        plannedScenarioBean.getId()))
                .add(Restrictions.ge("sequence", nextSequence))
                .addOrder(Order.asc("sequence")).list();

    }

    /**
     * Asks for plannedActionBean to be fetched by join. Unlike retrievePlannedTestCaseById there
     * is no alias on testCaseBean, so a planned test case without a test case is still returned.
     */
    public PlannedTestCaseBean retrievePlannedTestCaseAndActions(
            Integer plannedTestCaseRef) throws FrameworkWarningException {

        PlannedTestCaseBean plannedTestCaseBean = null;
        plannedTestCaseBean = (PlannedTestCaseBean) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .setFetchMode("plannedActionBean", FetchMode.JOIN)
                .add(Restrictions.eq("id", plannedTestCaseRef))
                .uniqueResult();
        if (plannedTestCaseBean == null) {
            // Unable to retrieve plan test case for test case
            String message = "CMP0012W";
            throw new FrameworkWarningException(this.formatString(message));
        }
        return plannedTestCaseBean;
    }

    /**
     * Keeps only beans with original set to true whose testCaseRef is in the array. The join fetch
     * of plannedActionsSet yields one SQL row per action, so DISTINCT_ROOT_ENTITY folds them back
     * to one bean per planned test case; a test case with three actions would otherwise appear
     * three times.
     */
    @SuppressWarnings("unchecked")
    public List<PlannedTestCaseBean> retrievePlannedTestCaseActions(
            Object[] testCaseRefs) {

        List<PlannedTestCaseBean> plannedTestCaseList;
        plannedTestCaseList = (List<PlannedTestCaseBean>) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("testCaseBean", "tc")
                .setFetchMode("plannedActionsSet", FetchMode.JOIN)
                .setFetchMode("actionNameBean", FetchMode.JOIN)
                .add(Restrictions.eq("original", true))
                .add(Restrictions.in("testCaseRef", testCaseRefs))
                .setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
        return plannedTestCaseList;
    }

    @SuppressWarnings("unchecked")
    public List<PlannedTestCaseBean> retrieveResequencedTestCases(
            final PlannedScenarioBean selectedPlannedScenarioBean,
            final int deletedSequence) {
        // Runs the same query as retrieveIncrementedTestCases, starting at deletedSequence.
        return (List<PlannedTestCaseBean>) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("testCaseBean", "tc")
                .add(Restrictions.eq("plannedScenarioRef",
                        selectedPlannedScenarioBean.getId()))
                .add(Restrictions.ge("sequence", deletedSequence))
                .addOrder(Order.asc("sequence")).list();
    }

    /**
     * Uses only the ids of the two selected beans. The alias on plannedActionsSet is an inner
     * join, so a planned test case with no actions comes back null and raises CMP0012W as if it
     * were missing.
     */
    public PlannedTestCaseBean retrievePlannedTestCaseCheckActions(
            final PlannedTestCaseBean selectedPlannedTestCaseBean,
            final PlannedActionBean selectedPlannedActionBean) {
        PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .createAlias("plannedActionsSet", "pa")
                .add(Restrictions.eq("id",
                        selectedPlannedTestCaseBean.getId())).uniqueResult();
        if (plannedTestCaseBean == null) {
            // Unable to retrieve plan test case for test case
            String message = "CMP0012W";
            throw new FrameworkWarningException(this.formatString(message));
        } else {
            Iterator<PlannedActionBean> iterator = plannedTestCaseBean
                    .getPlannedActionsSet().iterator();
            boolean match = false;
            // The !match condition stops at the first action with the same id and leaves it set as
            // the bean's current planned action. If no action matches, CMP0014W is raised and the
            // bean is not returned.
            while (iterator.hasNext() && !match) {
                PlannedActionBean plannedActionBean = iterator.next();
                match = plannedActionBean.getId().equals(
                        selectedPlannedActionBean.getId());
                if (match) {
                    plannedTestCaseBean
                            .setPlannedActionBean(plannedActionBean);
                }
            }
            if (!match) {
                String message = "CMP0014W";
                throw new FrameworkWarningException(this.formatString(message));
            }
            return plannedTestCaseBean;
        }
    }

    public PlannedTestCaseBean retrieveCreatePlannedTestCase(int sequence,
            PlannedScenarioBean plannedScenarioBean, TestCaseBean testCaseBean) {
        // Finds the row matching sequence, scenario and test case together; if there is none, it
        // creates and saves one. Because all three must match, a different test case already at
        // that sequence is not found, and a second row with the same sequence is saved. An
        // existing match is returned unchanged.
        PlannedTestCaseBean newPlannedTestCaseBean = (PlannedTestCaseBean) this.session
                .createCriteria(PlannedTestCaseBean.class)
                .add(Restrictions.eq("sequence", sequence))
                .add(Restrictions.eq("plannedScenarioRef",
                        plannedScenarioBean.getId()))
                .add(Restrictions.eq("testCaseRef",
                        testCaseBean.getId())).uniqueResult();
        if (newPlannedTestCaseBean == null) {
            newPlannedTestCaseBean = this.objectFactory
                    .getPlannedTestCaseBean();
            newPlannedTestCaseBean.setSequence(sequence);
            newPlannedTestCaseBean.setTestCaseBean(testCaseBean);
            newPlannedTestCaseBean.setPlannedScenarioBean(plannedScenarioBean);
            this.session.save(newPlannedTestCaseBean);
        }
        return newPlannedTestCaseBean;
    }

    public void removePlannedTestCases(
            PlannedScenarioBean plannedScenarioBean) {
        // Keyed only by the scenario id, not by test case or sequence, so the named statement acts
        // on the scenario's rows in one call.
        this.session
                .getNamedQuery("PlannedTestCaseBean.REMOVE_TESTCASE")
                .setParameter("plannedScenarioRef", plannedScenarioBean.getId())
                .executeUpdate();
    }
}
