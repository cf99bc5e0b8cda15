/*
 * Represents a named scenario tied to an environment and a user, gathering its planned scenarios
 * and its scenario results. It can also point to another ScenarioBean, alongside a matching
 * integer reference. Most members are plain accessors. addPlannedScenario wires both sides of a
 * link: it makes the new planned scenario the current one, sets its back link and adds it to the
 * set. No method here keeps an integer reference in step with its bean, so callers set both.
 */
package au.com.cytania.framework.core.beans.define;

import au.com.cytania.framework.core.beans.AbstractRenameBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Set;

public class ScenarioBean extends AbstractRenameBean {
	
	private static final long serialVersionUID = -7217274493595448270L;
	private Integer environmentRef;
	private Integer scenarioRef;
	private EnvironmentBean environmentBean;
	private FrameworkUserBean frameworkUserBean;
	private ScenarioBean scenarioBean;
	private PlannedScenarioBean plannedScenarioBean;
	/**
	 * Starts as null and must be assigned before addPlannedScenario is used.
	 */
	private Set<PlannedScenarioBean> plannedScenariosSet;
	private ScenarioResultsBean scenarioResultsBean;
	private Set<ScenarioResultsBean> scenarioResultsSet;
	
	
	
	public Integer getEnvironmentRef() {
		return environmentRef;
	}

	public void setEnvironmentRef(Integer environmentRef) {
		this.environmentRef = environmentRef;
	}

	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}

	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		this.environmentBean = environmentBean;
	}

	
	public PlannedScenarioBean getPlannedScenarioBean() {
		return plannedScenarioBean;
	}

	public void setPlannedScenarioBean(PlannedScenarioBean plannedScenarioBean) {
		this.plannedScenarioBean = plannedScenarioBean;
	}
	
	public Set<PlannedScenarioBean> getPlannedScenariosSet() {
		return plannedScenariosSet;
	}

	public void setPlannedScenariosSet(
			Set<PlannedScenarioBean> plannedScenariosSet) {
		this.plannedScenariosSet = plannedScenariosSet;
	}
	
	public void addPlannedScenario(PlannedScenarioBean plannedScenario){
		// The current planned scenario is replaced before the set add, so after adding A then B,
		// getPlannedScenarioBean returns B even if B equals an entry already in the set.
		this.plannedScenarioBean = plannedScenario;
		plannedScenario.setScenarioBean(this);
		this.plannedScenariosSet.add(plannedScenario);		
	}

	public ScenarioResultsBean getScenarioResultsBean() {
		return scenarioResultsBean;
	}

	public void setScenarioResultsBean(ScenarioResultsBean scenarioResultsBean) {
		this.scenarioResultsBean = scenarioResultsBean;
	}

	public Set<ScenarioResultsBean> getScenarioResultsSet() {
		return scenarioResultsSet;
	}

	public void setScenarioResultsSet(Set<ScenarioResultsBean> scenarioResultsSet) {
		this.scenarioResultsSet = scenarioResultsSet;
	}

	public FrameworkUserBean getFrameworkUserBean() {
		return frameworkUserBean;
	}

	public void setFrameworkUserBean(FrameworkUserBean userBean) {
		this.frameworkUserBean = userBean;
	}	
	
	
	
	public ScenarioBean getScenarioBean() {
		return scenarioBean;
	}

	public void setScenarioBean(ScenarioBean scenarioBean) {
		this.scenarioBean = scenarioBean;
	}

	public Integer getScenarioRef() {
		return scenarioRef;
	}

	public void setScenarioRef(Integer scenarioRef) {
		this.scenarioRef = scenarioRef;
	}
	
	@Override
	public String toString() {
		// The environment's own text is added on a new line only when the bean is loaded; with
		// just environmentRef set, the output ends after that reference.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", environmentRef=").append(this.environmentRef);
		if(this.environmentBean != null){
			sb.append("\n").append(this.environmentBean.toString());
		}
		return sb.toString();
	}
}
