/*
 * Most methods here follow one transaction pattern: open the current session through the inherited
 * getCurrentSession, hand it to the DAO needed, read or write, then commit. A HibernateException
 * rolls back and is rethrown as a FrameworkErrorException whose text comes from a message id. The
 * warning exceptions also roll back and then propagate. Both DAOs arrive through setters and must
 * be set before a method that uses them runs.
 */
package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.daos.PlannedScenariosDao;
import au.com.cytania.framework.core.daos.ScenariosDao;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * PlannedScenariosServiceImpl class provides the service layer to provide functions relating to planned scenarios.<br>
 * This service requires a ScenariosDao, PlannedScenariosDao and a valid user to operate.<br>
 * Message ids passed to formatString are resolved to message text by MessagesAspect.
 *
 */
public class PlannedScenariosServiceImpl extends AbstractUserService implements PlannedScenariosService {
	private ScenariosDao scenariosDao;
	private PlannedScenariosDao plannedScenariosDao;
	
	@Override
	public Map<Integer, PlannedScenarioBean> addPlannedScenarios(Object mapObject) {
		// The keys of the incoming map are copied unchanged into the result, so each planned
		// scenario returned can be matched to the scenario supplied under the same key.
		Map<Integer, ScenarioBean> planningMap = (Map<Integer, ScenarioBean>)mapObject;
		// A TreeMap makes the result iterate in ascending key order whatever the input order; keys
		// 3, 1, 2 come back as 1, 2, 3.
		Map<Integer, PlannedScenarioBean> planMap = new TreeMap<Integer, PlannedScenarioBean>();
		ScenarioBean scenarioBean;
		PlannedScenarioBean plannedScenarioBean;
		Integer seq;
		try {
			super.getCurrentSession();
			scenariosDao.setSession(session);
			Set<Integer> entrySet = planningMap.keySet();
			for (Iterator<Integer> entryIterator = entrySet.iterator() ; entryIterator.hasNext() ;) {
				seq = entryIterator.next();
				// The new planned scenario is attached to the bean returned by
				// ensureScenarioExists, not to the bean the caller supplied.
				scenarioBean = scenariosDao.ensureScenarioExists(planningMap.get(seq));
				plannedScenarioBean = objectFactory.getPlannedScenarioBean();
				scenarioBean.addPlannedScenario(plannedScenarioBean);
				// Every update in the loop is committed together below, so a failure on any entry
				// rolls back all of them and no partial plan is kept.
				session.update(scenarioBean);
				planMap.put(seq, plannedScenarioBean);
			}
			super.commit();
			return planMap;
		} catch (HibernateException hex) {
			// Rolling back before translating the exception leaves nothing pending from the failed
			// work in the session.
			super.rollback();
			throw new FrameworkErrorException(
					formatString("CMP0001E"), hex);
		} catch (FrameworkWarningException fwex) {
			super.rollback();
			throw fwex;
		}
	} 

	@Override
	public String deletePlannedScenario(PlannedScenarioBean plannedScenarioBean) {
		String planName;
		try {
			super.getCurrentSession();
			plannedScenariosDao.setSession(session);
			// What gets deleted is the object the DAO retrieves for the given bean, not the
			// caller's bean itself.
			session.delete(plannedScenariosDao.retrievePlannedAndExecutionScenarios(plannedScenarioBean));
			super.commit();
		} catch (HibernateException hex) {
			super.rollback();
			throw new FrameworkErrorException(
					formatString("CMP0002E"), hex);
		} catch (FrameworkWarningException fwex) {
			super.rollback();
			throw fwex;
		}
		// The name is read from the caller's bean only after a successful commit, and it fills the
		// GMP0007I message that is returned.
		planName = plannedScenarioBean.getName();
		return formatString("GMP0007I", new Object[] {planName});
	}

	@Override
	public Map<String, PlannedScenarioBean> retrieveCheckPlannedScenarios(
			int executionTestSuiteRef) {
		return null;
	} 

	@Override
	public List<PlannedScenarioBean> retrievePlannedScenarios() {
		List<PlannedScenarioBean> planningList = null;
		try {
			super.getCurrentSession();
			plannedScenariosDao.setSession(session);
			// Results are limited to the environment of the current user context.
			planningList = plannedScenariosDao.retrievePlannedScenarios(super.getCurrentEnvironment());
			super.commit();
			return planningList;
		} catch (HibernateException hex) {
			super.rollback();
			throw new FrameworkErrorException(
					formatString("CMP0005E"), hex);
		} 
	}

	@Override
	public PlannedScenarioBean retrievePlannedScenarioBeanById(
			Integer plannedScenarioId) {
		PlannedScenarioBean plannedScenarioBean = null;
		try {
			super.getCurrentSession();
			plannedScenariosDao.setSession(session);
			plannedScenarioBean = plannedScenariosDao.retrievePlannedScenarioById(plannedScenarioId);
			super.commit();
			return plannedScenarioBean;
		} catch (HibernateException hex) {
			super.rollback();
			throw new FrameworkErrorException(
					formatString("CMP0005E"), hex);
		} 
	}

	@Override
	public void renameScenarioSaveOrUpdateBeans(
			PlannedScenarioBean plannedScenarioBean,
			ScenarioBean originalScenarioBean, ScenarioBean newScenarioBean) {
		try {
			super.getCurrentSession();
			scenariosDao.setSession(session);
			// The name check runs before anything is saved. If the new name already exists in its
			// environment, the DuplicateArtifactException is turned into a warning naming that
			// scenario, and none of the three beans is saved.
			scenariosDao.checkScenarioNameExists(newScenarioBean.getEnvironmentBean(), newScenarioBean.getName());
			// The planned scenario and both scenario beans are saved in one transaction, so the
			// rename is either stored whole or not at all.
			session.saveOrUpdate(plannedScenarioBean);
			session.saveOrUpdate(originalScenarioBean);
			session.saveOrUpdate(newScenarioBean);
			super.commit();
		} catch (HibernateException hex) {
			super.rollback();
			throw new FrameworkErrorException(
					formatString("CMP0028E"), hex);
		} catch (DuplicateArtifactException e) {
			super.rollback();
			throw new FrameworkWarningException(
					formatString("CMD0002W", new Object[] {newScenarioBean.getName()}));
		}
		
	}

	/**
	 * Sets the scenariosDao for this service.
	 * @param scenariosDao ScenariosDao to be set.
	 */
	public void setScenariosDao(ScenariosDao scenariosDao) {
		this.scenariosDao = scenariosDao;
	}

	/**
	 * Sets the plannedScenariosDao for this service.
	 * @param plannedScenariosDao PlannedScenariosDao to be set.
	 */
	public void setPlannedScenariosDao(PlannedScenariosDao plannedScenariosDao) {
		this.plannedScenariosDao = plannedScenariosDao;
	}

}
