/*
 * Pairs one execution scenario with a filters flag and with a map of resequenced scenarios keyed
 * by their own sequence.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.util.Map;
import java.util.Set;

public class ExecutionScenarioWorkBean {
	
	private ExecutionScenarioBean executionScenarioBean;
	/**
	 * Null until setResequencedScenarioMap is called, and both putResequencedScenario and toString
	 * rely on it being set.
	 */
	private Map<Integer,ExecutionScenarioBean> resequencedScenarioMap;
	private boolean hasFilters;
	
	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}
	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}
	public boolean isHasFilters() {
		return hasFilters;
	}
	public void setHasFilters(boolean hasFilters) {
		this.hasFilters = hasFilters;
	}
	public Map<Integer,ExecutionScenarioBean> getResequencedScenarioMap() {
		return resequencedScenarioMap;
	}
	public void setResequencedScenarioMap(Map<Integer,ExecutionScenarioBean> resequencedScenarioMap) {
		this.resequencedScenarioMap = resequencedScenarioMap;
	}
	public void putResequencedScenario(ExecutionScenarioBean scenarioBean) {
		// Keys by the scenario's own sequence, so a repeated sequence replaces the earlier
		// scenario.
		resequencedScenarioMap.put(scenarioBean.getSequence(), scenarioBean);
	}
	/**
	 * Prints the main scenario first, then each resequenced one in the supplied map's key order; a
	 * TreeMap would list them by ascending sequence.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(executionScenarioBean.toString());
		Set<Integer> set = resequencedScenarioMap.keySet();
		for (Integer seq: set) {
			sb.append("\n").append(resequencedScenarioMap.get(seq).toString());
		}
		return sb.toString();
	}
}
