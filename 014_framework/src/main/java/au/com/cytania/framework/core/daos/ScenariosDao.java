/*
 * Looks up, filters and creates scenario records through Hibernate Criteria queries on the session
 * inherited from BaseDao. Most lookups are limited to one environment and keep only enabled
 * scenarios. The four list methods throw NoAvailableDataException with a formatted message code
 * instead of returning an empty list. The planned, unplanned and unfiltered queries each use a NOT
 * IN subquery to drop rows already linked to a plan, an execution test suite or a filter suite.
 * retrieveCreateScenario reads the user through signEnvironmentBean, so setSignEnvironmentBean
 * must be called before a scenario can be created.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.NoAvailableDataException;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;

public class ScenariosDao extends BaseDao{	
	
	/**
	 * Supplies the user recorded on scenarios created by retrieveCreateScenario; it stays null
	 * until setSignEnvironmentBean is called.
	 */
	SignEnvironmentBean signEnvironmentBean;
	
	/**
	 * The following method checks if a scenario by that name exists
	 * @param  environmentBean
	 * @param  name
	 * @throws DuplicateArtifactException
	 */
	public void checkScenarioNameExists(EnvironmentBean environmentBean, String name) throws DuplicateArtifactException{
		// Only enabled scenarios count, so a disabled scenario with the same name in the
		// environment does not block the name; uniqueResult throws Hibernate's
		// NonUniqueResultException if more than one enabled match exists.
		ScenarioBean scenarioBean = (ScenarioBean) session.createCriteria(ScenarioBean.class)
			.add(Restrictions.eq("name", name))
			.add(Restrictions.eq("environmentRef", environmentBean.getId()))
			.add(Restrictions.eq("enabled", true))
			.uniqueResult();
		if (scenarioBean != null){
			throw new DuplicateArtifactException(formatString("CMD0002W", name));
		}
	}

	/**
	 * Re-reads the scenario by id alone, with no environment or enabled filter, so a disabled
	 * scenario is still returned; only a missing row raises FrameworkWarningException.
	 */
	public ScenarioBean ensureScenarioExists(ScenarioBean selectedSenarioBean) {
		ScenarioBean scenarioBean = (ScenarioBean) session.createCriteria(ScenarioBean.class)
			.add(Restrictions.eq("id", selectedSenarioBean.getId()))
			.uniqueResult();
		if (scenarioBean == null){
			throw new FrameworkWarningException("Scenario does not exist");
		}
		return scenarioBean;
	}
	
	public List<ScenarioBean> retrieveScenarios(EnvironmentBean environmentBean) {
		List list = session.createCriteria(ScenarioBean.class)
			.add(Restrictions.eq("environmentRef", environmentBean.getId()))
			.add(Restrictions.eq("enabled",true))
			.addOrder(Order.asc("name"))
			.list(); 
		// An empty result is reported as an exception rather than returned, so callers never
		// receive an empty list.
		if (list.isEmpty()){
			throw new NoAvailableDataException(formatString("CMD0011W"));
		}
		return list;
	}

	public List<PlannedScenarioBean> retrievePlannedScenarios(EnvironmentBean environmentBean, ExecutionTestSuiteBean executionTestSuiteBean) {
        // Returns planned scenarios whose scenario is enabled and in the environment, minus those
        // already attached to the given execution test suite. The subquery joins planned scenarios
        // to their execution scenarios and keeps the ids whose suite matches; for example, if
        // planned scenarios 1, 2 and 3 qualify and 2 already has an execution scenario in the
        // suite, the result is 1 and 3, ordered by scenario name.
        List list = session.createCriteria(PlannedScenarioBean.class)
	        .createAlias("this.scenarioBean", "sc")
	        .createAlias("sc.environmentBean", "env")
	        .add(Restrictions.eq("env.id", environmentBean.getId()))
	        .add(Restrictions.eq("sc.enabled",true))
	        .add(
	                Property.forName("this.id").notIn(
	                        DetachedCriteria.forClass(PlannedScenarioBean.class)
	                        .createAlias("executionScenariosSet", "es")
	                        .createAlias("es.executionTestSuiteBean", "ets")
	                        .add(Restrictions.eq("ets.id", executionTestSuiteBean.getId()))
	                        .setProjection(Projections.property("this.id"))
	                        )
	                )
	        .addOrder(Order.asc("sc.name"))
			.list();
		
	    if (list.isEmpty()) {
	        throw new NoAvailableDataException(formatString("GMP0006W"));
	    }
	    return list;
	}
	
	/**
	 * Returns enabled scenarios in the environment that have no planned scenario. createAlias uses
	 * an inner join, so the subquery's join on plannedScenariosSet yields only scenarios with at
	 * least one planned entry, and NOT IN removes those ids from the outer result.
	 */
	public List<ScenarioBean> retrieveUnplannedScenarios(EnvironmentBean environmentBean) {
		List list = session.createCriteria(ScenarioBean.class)
			.createAlias("this.environmentBean", "env")
			.add(Restrictions.eq("env.id", environmentBean.getId()))
			.add(Restrictions.eq("enabled",true))
			.add(
				Property.forName("this.id").notIn(
					DetachedCriteria.forClass(ScenarioBean.class)
					.createAlias("this.environmentBean", "env")
					.createAlias("this.plannedScenariosSet","ps")
					.add(Restrictions.eq("env.id", environmentBean.getId()))
					.setProjection(Projections.property("this.id") )
				)
			)
			.addOrder(Order.asc("this.name"))
			.list(); 
		if (list.isEmpty()){
			throw new NoAvailableDataException(formatString("CMD0011W"));
		}
		return list;
	}

	/**
	 * Returns execution scenarios from each execution test suite linked to the filter suite,
	 * restricted to enabled scenarios, that do not yet have a filter scenario belonging to this
	 * filter suite; results are ordered by scenario name.
	 */
	public List<ExecutionScenarioBean> retrieveUnfilteredScenarios(FilterSuiteBean filterSuiteBean) {
		List list = session.createCriteria(ExecutionScenarioBean.class)
			.createAlias("this.plannedScenarioBean", "ps")
			.createAlias("ps.scenarioBean","s")
			.createAlias("this.executionTestSuiteBean", "ets")
			.createAlias("ets.filterSuitesSet", "fs")
			.add(Restrictions.eq("fs.id", filterSuiteBean.getId()))
			.add(Restrictions.eq("s.enabled",true))
			.add(
					Property.forName("this.id").notIn(
						DetachedCriteria.forClass(ExecutionScenarioBean.class)
						.createAlias("filterScenariosSet", "fsc")
						.createAlias("fsc.filterSuiteBean", "fsu")
						.add(Restrictions.eq("fsu.id", filterSuiteBean.getId()))
						.setProjection(Projections.property("this.id") )
					)
				)
				.addOrder(Order.asc("s.name"))
				.list(); 
		if (list.isEmpty()){
			throw new NoAvailableDataException(formatString("CMF0014W"));
		}
		return list;
	}

	/**
	 * Find-or-create: an enabled scenario with the same name in the environment is returned
	 * unchanged, ignoring the description passed in; otherwise a new one is built and saved.
	 */
	public ScenarioBean retrieveCreateScenario(EnvironmentBean environmentBean,	ScenarioBean scenarioBean) {
		String scenarioName = scenarioBean.getName();
		ScenarioBean newScenarioBean = (ScenarioBean) session.createCriteria(ScenarioBean.class)
			.add(Restrictions.eq("environmentRef", environmentBean.getId()))
			.add(Restrictions.eq("name", scenarioName))
			.add(Restrictions.eq("enabled", true))
			.uniqueResult();
		if (newScenarioBean == null){ 
			// Only the name and description come from the argument; the environment, timestamp,
			// enabled flag and owning user are set here.
			newScenarioBean = objectFactory.getScenarioBean(); 
			newScenarioBean.setName(scenarioName);
			newScenarioBean.setDescription(scenarioBean.getDescription());
			newScenarioBean.setEnvironmentBean(environmentBean);
			Date date = new Date();
			newScenarioBean.setDateTimeChanged(new Timestamp(date.getTime()));
			newScenarioBean.setEnabled(true);

			// This path dereferences signEnvironmentBean, so it must have been set; the lookup
			// path above does not need it.
			FrameworkUserBean frameworkUserBean = signEnvironmentBean.getUserEnvironmentBean().getFrameworkUserBean();
			newScenarioBean.setFrameworkUserBean(frameworkUserBean);
			session.save(newScenarioBean);
		}
		return newScenarioBean;
	}

	public void setSignEnvironmentBean(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}	
	
}
