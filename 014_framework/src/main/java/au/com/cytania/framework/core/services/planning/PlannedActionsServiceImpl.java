/*
 * Maintains the ordered list of planned actions under a planned test case, where each action
 * carries an integer sequence. Adding numbers new actions from a starting sequence. Inserting
 * first shifts existing sequences, then places the new actions. Deleting removes one action and
 * has the DAO adjust the later sequences. Every returned map is a TreeMap keyed by sequence, so it
 * iterates in ascending sequence order. Database failures are rolled back and rethrown as
 * FrameworkErrorException.
 */
package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.daos.PlannedActionsDao;
import au.com.cytania.framework.core.daos.PlannedTestCasesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

public class PlannedActionsServiceImpl extends AbstractUserService implements PlannedActionsService {
	private PlannedTestCasesDao plannedTestCasesDao;
	private PlannedActionsDao plannedActionsDao;

	@Override
	public Map<Integer, PlannedActionBean> addPlannedActions(PlannedTestCaseBean selectedPlannedTestCaseBean, int sequence,
			Map<Integer, ActionNameBean> selectedActionsMap) {
		Map<Integer, PlannedActionBean> outputMap = new TreeMap<Integer, PlannedActionBean>();
		try {
			getCurrentSession();
			plannedTestCasesDao.setSession(session);
			// The test case is reloaded by id in this session, and the new actions are attached to
			// that reloaded copy rather than to the caller's bean.
			PlannedTestCaseBean plannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseById(selectedPlannedTestCaseBean.getId());
			Set<Integer> set = selectedActionsMap.keySet();
			// The selected map's keys are only used for lookup; numbering comes from the sequence
			// argument in the map's iteration order. For example, a sequence of 5 with three
			// entries gives actions 5, 6 and 7, which are returned under those keys.
			for (Integer sequenceKey : set) {
				ActionNameBean actionNameBean = selectedActionsMap.get(sequenceKey);
				PlannedActionBean plannedActionBean = objectFactory.getPlannedActionBean();
				plannedActionBean.setSequence(sequence);
				plannedActionBean.setActionNameBean(actionNameBean);
				plannedTestCaseBean.addPlannedAction(plannedActionBean);
				outputMap.put(sequence, plannedActionBean);
				sequence = sequence + 1;
			}
			session.update(plannedTestCaseBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMP0013E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		return outputMap;
	}

	@Override
	public void addPlannedAction(Integer plannedTestCaseRef, int sequence, ActionNameBean actionNameBean) {

	}

	@Override
	public void insertPlannedAction(Integer plannedActionRef, int sequence, ActionNameBean actionNameBean) {

	}

	@Override
	public Map<Integer, PlannedActionBean> insertPlannedActions(PlannedTestCaseBean nodeBean, int nextSequence,
			Map<Integer, ActionNameBean> selectedActionsMap) {
		Map<Integer, PlannedActionBean> outputMap = new TreeMap<Integer, PlannedActionBean>();
		try {
			// Unlike the other methods, this one opens its own session and closes it in the
			// finally block, because its work spans two transactions.
			openSession();
			plannedTestCasesDao.setSession(session);
			plannedActionsDao.setSession(session);
			// Called with the test case id, the first new sequence and the number of new actions,
			// before any new action is numbered from nextSequence.
			plannedActionsDao.incrementPlannedActionSequences(nodeBean.getId(), nextSequence, selectedActionsMap.size());
			PlannedTestCaseBean plannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseAndActions(nodeBean.getId());
			Set<Integer> set = selectedActionsMap.keySet();
			for (Integer sequenceKey : set) {
				ActionNameBean actionNameBean = selectedActionsMap.get(sequenceKey);
				PlannedActionBean plannedActionBean = objectFactory.getPlannedActionBean();
				plannedActionBean.setSequence(nextSequence);
				plannedActionBean.setActionNameBean(actionNameBean);
				plannedTestCaseBean.addPlannedAction(plannedActionBean);
				outputMap.put(nextSequence, plannedActionBean);
				nextSequence = nextSequence + 1;
			}
			session.update(plannedTestCaseBean);
			commit();
			// The first transaction has committed the insert, so a second one is begun to read
			// back the shifted actions.
			beginTransaction();
			// nextSequence now points one past the last inserted action. For example, a start of 3
			// with two actions gives new sequences 3 and 4, and this call then reads from 5. Those
			// actions are merged into outputMap by their sequence.
			List<PlannedActionBean> list = plannedActionsDao.retrieveIncrementedActions(nodeBean, nextSequence);
			for (PlannedActionBean plannedActionBean : list) {
				outputMap.put(plannedActionBean.getSequence(), plannedActionBean);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMP0016E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		} finally {
			close();
		}
		return outputMap;
	}

	@Override
	public List<PlannedActionBean> retrievePlannedActions(Integer plannedTestCaseRef) {
		List<PlannedActionBean> list = null;
		try {
			getCurrentSession();
			plannedActionsDao.setSession(session);
			list = plannedActionsDao.retrievePlannedActions(plannedTestCaseRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMP0017E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		return list;
	}

	@Override
	public int deletePlannedAction(PlannedTestCaseBean selectedPlannedTestCaseBean, PlannedActionBean selectedPlannedActionBean) {
		int deletedSequence = 0;
		try {
			getCurrentSession();
			plannedActionsDao.setSession(session);
			plannedTestCasesDao.setSession(session);
			// The action to delete is taken from the returned test case bean, not directly from
			// selectedPlannedActionBean.
			PlannedTestCaseBean plannedTestCaseBean = plannedTestCasesDao.retrievePlannedTestCaseCheckActions(selectedPlannedTestCaseBean,
					selectedPlannedActionBean);
			PlannedActionBean deletedPlannedActionBean = plannedTestCaseBean.getPlannedActionBean();
			deletedSequence = deletedPlannedActionBean.getSequence();
			plannedTestCaseBean.removePlannedAction(deletedPlannedActionBean);
			session.update(plannedTestCaseBean);
			// Runs after the update and before the single commit, so the removal and the sequence
			// adjustment commit or roll back together.
			plannedActionsDao.decrementActionSequences(selectedPlannedTestCaseBean, deletedSequence);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMP0008E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		// On success this is the removed action's sequence; a failure throws instead of returning
		// the initial 0.
		return deletedSequence;
	}

	@Override
	public Map<Integer, PlannedActionBean> retrieveResequencedActions(PlannedTestCaseBean selectedPlannedTestCaseBean, int deletedSequence) {
		Map<Integer, PlannedActionBean> map = new TreeMap<Integer, PlannedActionBean>();
		try {
			getCurrentSession();
			plannedActionsDao.setSession(session);
			// deletedSequence is the value returned by deletePlannedAction. The actions found are
			// collected by their current sequence, in ascending order.
			List<PlannedActionBean> list = plannedActionsDao.retrieveResequencedActions(selectedPlannedTestCaseBean, deletedSequence);
			for (PlannedActionBean plannedActionBean : list) {
				map.put(plannedActionBean.getSequence(), plannedActionBean);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMP0008E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		return map;
	}

	public void setPlannedActionsDao(PlannedActionsDao plannedActionsDao) {
		this.plannedActionsDao = plannedActionsDao;
	}

	public void setPlannedTestCasesDao(PlannedTestCasesDao plannedTestCasesDao) {
		this.plannedTestCasesDao = plannedTestCasesDao;
	}

}
