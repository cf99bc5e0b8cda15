/*
 * Holds one test case as placed inside an execution scenario: its position, numeric references to
 * the planned test case and scenario, and the linked beans themselves. Actions belong to it
 * through executionActionSet. addExecutionAction points each action back at this test case before
 * storing it, and getExecutionActionsMap reorders the actions by sequence. The set fields must
 * first be assigned through their setters, because the add, remove and map methods do not create
 * them. The name comes from the linked planned test case rather than from a field of this bean.
 */
package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The Class ExecutionTestCaseBean.
 */
public class ExecutionTestCaseBean extends IdentifierBean implements SequenceBean {

	private static final long serialVersionUID = 6380895118647781275L;
	private Integer sequence;
	/**
	 * Numeric key of the planned test case, kept alongside plannedTestCaseBean; toString prints
	 * this value, while getName reads the object reference.
	 */
	private Integer plannedTestCaseRef;
	private FilterTestCaseBean filterTestCaseBean;
	private Set<FilterTestCaseBean> filterTestCasesSet;
	private Integer executionScenarioRef;
	private ExecutionScenarioBean executionScenarioBean;
	private PlannedTestCaseBean plannedTestCaseBean;
	/**
	 * Single action reference held separately from executionActionSet; no method here keeps the
	 * two in step.
	 */
	private ExecutionActionBean executionActionBean;
	private Set<ExecutionActionBean> executionActionSet;

	@Override
	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(final Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getPlannedTestCaseRef() {
		return plannedTestCaseRef;
	}

	public void setPlannedTestCaseRef(final Integer plannedTestCaseRef) {
		this.plannedTestCaseRef = plannedTestCaseRef;
	}

	public Integer getExecutionScenarioRef() {
		return executionScenarioRef;
	}

	public void setExecutionScenarioRef(final Integer executionScenarioRef) {
		this.executionScenarioRef = executionScenarioRef;
	}

	public FilterTestCaseBean getFilterTestCaseBean() {
		return filterTestCaseBean;
	}

	public void setFilterTestCaseBean(final FilterTestCaseBean filterTestCaseBean) {
		this.filterTestCaseBean = filterTestCaseBean;
	}

	public Set<FilterTestCaseBean> getFilterTestCasesSet() {
		return filterTestCasesSet;
	}

	public void setFilterTestCasesSet(Set<FilterTestCaseBean> filterTestCasesSet) {
		this.filterTestCasesSet = filterTestCasesSet;
	}

	@Override
	public String getName() {
		// Delegates to the planned test case, so plannedTestCaseBean must be set first; if it is
		// null this throws NullPointerException.
		return plannedTestCaseBean.getName();
	}

	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}

	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}

	public PlannedTestCaseBean getPlannedTestCaseBean() {
		return plannedTestCaseBean;
	}

	public void setPlannedTestCaseBean(PlannedTestCaseBean plannedTestCaseBean) {
		this.plannedTestCaseBean = plannedTestCaseBean;
	}

	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}

	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}

	public Set<ExecutionActionBean> getExecutionActionSet() {
		return executionActionSet;
	}

	public void setExecutionActionSet(Set<ExecutionActionBean> executionActionSet) {
		this.executionActionSet = executionActionSet;
	}

	public void addExecutionAction(final ExecutionActionBean executionAction) {
		// The action is linked to this test case before it joins the set; the set must already
		// exist, since this method does not create it.
		executionAction.setExecutionTestCaseBean(this);
		executionActionSet.add(executionAction);
	}

	public void removeExecutionAction(final ExecutionActionBean executionAction) {
		// Only removes the action from the set; the back-link that addExecutionAction gave the
		// action is left as it was.
		executionActionSet.remove(executionAction);
	}

	public Map<Integer, ExecutionActionBean> getExecutionActionsMap() {
		// A TreeMap sorts by sequence, so actions with sequences 3, 1, 2 come out keyed 1, 2, 3
		// whatever order the set holds them in. Two actions with the same sequence collapse to the
		// one met last, and a null sequence makes put throw NullPointerException under natural
		// ordering.
		final Map<Integer, ExecutionActionBean> map = new TreeMap<>();
		for (final ExecutionActionBean executionActionBean : executionActionSet) {
			map.put(executionActionBean.getSequence(), executionActionBean);
		}
		return map;
	}

	@Override
	public String toString() {
		// Only scalar fields are appended to the base text; the linked beans and sets are left
		// out.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", sequence=").append(sequence);
		sb.append(", plannedTestCaseRef=").append(plannedTestCaseRef);
		sb.append(", executionScenarioRef=").append(executionScenarioRef);
		return sb.toString();
	}

}
