/*
 * Manages the ordered actions of a planned test case, where each action's sequence number sets its
 * position. Reads use criteria filtered by the test case id and sorted by sequence. Sequences are
 * shifted by bulk named-query updates that run in the database, and the retrieve-from-sequence
 * methods then read back the rows at or after a position. retrieveCreatePlannedAction looks up one
 * slot and fills it when it is empty.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PlannedActionsDao extends BaseDao {

    /**
     * The alias on actionNameBean is an inner join, so actions without an action name are left
     * out. This overload takes the test case id directly; the bean overload further down runs the
     * same query.
     */
    public List<PlannedActionBean> retrievePlannedActions(Integer plannedTestCaseRef) {
        return session.createCriteria(PlannedActionBean.class).
                createAlias("actionNameBean", "an").
                add(Restrictions.eq("plannedTestCaseRef", plannedTestCaseRef)).
                addOrder(Order.asc("sequence")).
                list();
    }

    /**
     * Runs as a bulk statement rather than through loaded entity objects. The named query decides
     * which sequences move, given the bound sequence and increment.
     */
    public void incrementPlannedActionSequences(Integer plannedTestCaseRef, int sequence, int increment) {
        session.getNamedQuery("PlannedActionBean.INCREMENT_ACTION_SEQUENCES").
                setParameter("plannedTestCaseRef", plannedTestCaseRef).
                setParameter("sequence", sequence).
                setParameter("increment", increment).
                executeUpdate();
    }

    public List<PlannedActionBean> retrieveIncrementedActions(PlannedTestCaseBean plannedTestCaseBean, int nextSequence) {
        return session.createCriteria(PlannedActionBean.class).
                createAlias("actionNameBean", "an").
                add(Restrictions.eq("plannedTestCaseRef", plannedTestCaseBean.getId())).
                add(Restrictions.ge("sequence", nextSequence)).
                addOrder(Order.asc("sequence")).
                list();
    }

    /**
     * Also a bulk statement. The deleted sequence is bound as the pivot, and the named query
     * decides how the later actions close the gap.
     */
    public void decrementActionSequences(PlannedTestCaseBean selectedPlannedTestCaseBean, int deletedSequence) {
        session.getNamedQuery("PlannedActionBean.DECREMENT_ACTION_SEQUENCES").
                setParameter("plannedTestCaseRef", selectedPlannedTestCaseBean.getId()).
                setParameter("sequence", deletedSequence).
                executeUpdate();
    }

    public List<PlannedActionBean> retrieveResequencedActions(PlannedTestCaseBean selectedPlannedTestCaseBean, int deletedSequence) {
        return session.createCriteria(PlannedActionBean.class).
                createAlias("actionNameBean","an").
                add(Restrictions.eq("plannedTestCaseRef", selectedPlannedTestCaseBean.getId())).
                add(Restrictions.ge("sequence", deletedSequence)).
                addOrder(Order.asc("sequence")).
                list();
    }

    public List<PlannedActionBean> retrievePlannedActions(PlannedTestCaseBean plannedTestCaseBean) {
        return session.createCriteria(PlannedActionBean.class).
                createAlias("actionNameBean", "an").
                add(Restrictions.eq("plannedTestCaseRef", plannedTestCaseBean.getId())).
                addOrder(Order.asc("sequence")).
                list();
    }

    /**
     * The lookup key is the sequence within the test case. If a row already holds that sequence,
     * it is returned unchanged and the actionNameBean argument is ignored; for example, asking for
     * sequence 3 with a new action name when 3 exists returns the old action.
     */
    public PlannedActionBean retrieveCreatePlannedAction(Integer sequence, PlannedTestCaseBean plannedTestCaseBean, ActionNameBean actionNameBean) {
        PlannedActionBean newPlannedActionBean = (PlannedActionBean) session.createCriteria(PlannedActionBean.class).
                add(Restrictions.eq("sequence", sequence)).
                add(Restrictions.eq("plannedTestCaseRef", plannedTestCaseBean.getId())).
                uniqueResult();
        if (newPlannedActionBean == null) {
            newPlannedActionBean = objectFactory.getPlannedActionBean();
            newPlannedActionBean.setSequence(sequence);
            newPlannedActionBean.setActionNameBean(actionNameBean);
            newPlannedActionBean.setPlannedTestCaseBean(plannedTestCaseBean);
            session.save(newPlannedActionBean);
        }
        return newPlannedActionBean;
    }

}
