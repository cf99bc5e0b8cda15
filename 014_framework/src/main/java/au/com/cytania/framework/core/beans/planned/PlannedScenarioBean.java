/*
 * Represents a planned scenario that points at a scenario definition both by integer reference and
 * by object, and owns a set of planned test cases and a set of execution scenarios. Each add
 * method sets the child's back-reference to this scenario before inserting it, so both sides are
 * linked. Both sets start null and must be assigned through their setters before any add or remove
 * call. Name and description are read through the scenario definition.
 */
package au.com.cytania.framework.core.beans.planned;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.util.Set;

public class PlannedScenarioBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 3422464544129029632L;
	
	private Integer scenarioRef;
	
	private ScenarioBean scenarioBean;
	
	private PlannedTestCaseBean plannedTestCaseBean;
	private Set<PlannedTestCaseBean> plannedTestCasesSet;
	
	private ExecutionScenarioBean executionScenarioBean;
	private Set<ExecutionScenarioBean> executionScenariosSet;
	
	public Integer getScenarioRef() {
		return scenarioRef;
	}
	public void setScenarioRef(Integer scenarioRef) {
		this.scenarioRef = scenarioRef;
	}
	
	/**
	 * Requires scenarioBean to be set; with it null this throws NullPointerException, and so does
	 * getDescription.
	 */
	public String getName() {
		return scenarioBean.getName();
	}
	
	public ScenarioBean getScenarioBean() {
		return scenarioBean;
	}
	
	public String getDescription() {
		return scenarioBean.getDescription();
	}
	public void setScenarioBean(ScenarioBean scenarioBean) {
		this.scenarioBean = scenarioBean;
	}
	
	public PlannedTestCaseBean getPlannedTestCaseBean() {
		return plannedTestCaseBean;
	}
	public void setPlannedTestCaseBean(PlannedTestCaseBean plannedTestCaseBean) {
		this.plannedTestCaseBean = plannedTestCaseBean;
	}
	
	public Set<PlannedTestCaseBean> getPlannedTestCasesSet() {
		return plannedTestCasesSet;
	}
	public void setPlannedTestCasesSet(Set<PlannedTestCaseBean> plannedTestCasesSet) {
		this.plannedTestCasesSet = plannedTestCasesSet;
	}
	
	/**
	 * The back-reference is set first, then the case is added; if the set already holds an equal
	 * element, Set.add keeps the old one and only the passed object's back-reference changes.
	 */
	public void addPlannedTestCase(PlannedTestCaseBean plannedTestCase) {
		plannedTestCase.setPlannedScenarioBean(this);
		plannedTestCasesSet.add(plannedTestCase);
	}
	
	/**
	 * Only the set changes; the removed case still refers to this scenario through its own
	 * plannedScenarioBean field.
	 */
	public void removePlannedTestCase(PlannedTestCaseBean plannedTestCase) {
		plannedTestCasesSet.remove(plannedTestCase);
	}
	
	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}
	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}
	
	public Set<ExecutionScenarioBean> getExecutionScenariosSet() {
		return executionScenariosSet;
	}
	public void setExecutionScenariosSet(Set<ExecutionScenarioBean> executionScenariosSet) {
		this.executionScenariosSet = executionScenariosSet;
	}
	
	public void addExecutionScenario(ExecutionScenarioBean executionScenario) {
		executionScenario.setPlannedScenarioBean(this);
		executionScenariosSet.add(executionScenario);
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", scenarioRef=").append(scenarioRef);
		// The definition is printed on a new line only when it is loaded, so a scenario with just
		// scenarioRef set still prints.
		if(scenarioBean != null)
			sb.append("\n").append(scenarioBean.toString());
		return sb.toString();
	}
}
