/*
 * Pairs a planned scenario bean with an integer sequence that callers can set directly or step up
 * by one.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;

public class TestCaseWorkBean {
	private PlannedScenarioBean plannedScenarioBean;
	private int sequence;
	
	public PlannedScenarioBean getPlannedScenarioBean() {
		return plannedScenarioBean;
	}
	
	public void setPlannedScenarioBean(PlannedScenarioBean plannedScenarioBean) {
		this.plannedScenarioBean = plannedScenarioBean;
	}
	
	public int getSequence() {
		return sequence;
	}
	
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	/**
	 * Adds one in place; a fresh bean starts at 0, so the first call gives 1.
	 */
	public void incrementSequence() {
		this.sequence++;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PlannedTestCaseWorkBean:");
		// The scenario bean must be non-null here, since its toString is called directly.
		sb.append("\n").append(this.plannedScenarioBean.toString());
		sb.append("\n").append(", sequence=").append(this.sequence);
		return sb.toString();
	}
}
