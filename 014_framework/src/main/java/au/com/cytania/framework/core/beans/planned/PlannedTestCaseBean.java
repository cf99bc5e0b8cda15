/*
 * Represents a planned test case placed in a planned scenario: a sequence number, a Boolean flag
 * stored as original, references to a test case definition and to its scenario, and the loaded
 * objects for both. It owns a set of planned actions and a set of execution test cases. Each add
 * method points the child back at this test case before inserting it, the same pattern the
 * scenario bean uses for its test cases. Both sets are null until assigned by their setters.
 */
package au.com.cytania.framework.core.beans.planned;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;

import java.util.Set;

public class PlannedTestCaseBean extends IdentifierBean implements SequenceBean {

	private static final long serialVersionUID = 4925717118241688357L;
	
	private Integer sequence;
	/**
	 * A Boolean object, so it can be null as well as true or false; isOriginal returns the object
	 * itself, and callers that unbox a null value get NullPointerException.
	 */
	private Boolean original;
	private Integer testCaseRef;
	private Integer plannedScenarioRef;
	
	private PlannedScenarioBean plannedScenarioBean;
	private TestCaseBean testCaseBean;
	
	/**
	 * Set only through its setter; addPlannedAction does not touch it and puts the action into
	 * plannedActionsSet instead.
	 */
	private PlannedActionBean plannedActionBean;
	private Set<PlannedActionBean> plannedActionsSet;
	
	private ExecutionTestCaseBean executionTestCaseBean;
	private Set<ExecutionTestCaseBean> executionTestCasesSet;
	
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	
	public Boolean isOriginal() {
		return original;
	}
	
	public void setOriginal(Boolean original) {
		this.original = original;
	}
	
	public Integer getTestCaseRef() {
		return testCaseRef;
	}
	public void setTestCaseRef(Integer testCaseRef) {
		this.testCaseRef = testCaseRef;
	}
	
	public Integer getPlannedScenarioRef() {
		return plannedScenarioRef;
	}
	public void setPlannedScenarioRef(Integer plannedScenarioRef) {
		this.plannedScenarioRef = plannedScenarioRef;
	}
	
	public PlannedScenarioBean getPlannedScenarioBean() {
		return plannedScenarioBean;
	}
	public void setPlannedScenarioBean(PlannedScenarioBean plannedScenarioBean) {
		this.plannedScenarioBean = plannedScenarioBean;
	}
	
	public TestCaseBean getTestCaseBean() {
		return testCaseBean;
	}
	public void setTestCaseBean(TestCaseBean testCaseBean) {
		this.testCaseBean = testCaseBean;
	}
	
	/**
	 * Requires testCaseBean to be set; a null definition makes this throw NullPointerException.
	 */
	public String getName() {
		return testCaseBean.getName();
	}
	
	public PlannedActionBean getPlannedActionBean() {
		return plannedActionBean;
	}
	public void setPlannedActionBean(PlannedActionBean plannedActionBean) {
		this.plannedActionBean = plannedActionBean;
	}
	
	public Set<PlannedActionBean> getPlannedActionsSet() {
		return plannedActionsSet;
	}
	public void setPlannedActionsSet(Set<PlannedActionBean> plannedActionsSet) {
		this.plannedActionsSet = plannedActionsSet;
	}
	
	/**
	 * Fails with NullPointerException if setPlannedActionsSet has not supplied a set yet.
	 */
	public void addPlannedAction(PlannedActionBean plannedAction) {
		plannedAction.setPlannedTestCaseBean(this);
		plannedActionsSet.add(plannedAction);
	}
	
	/**
	 * Only the set changes; the removed action keeps its reference to this test case.
	 */
	public void removePlannedAction(PlannedActionBean plannedAction) {
		plannedActionsSet.remove(plannedAction);
	}
	
	public ExecutionTestCaseBean getExecutionTestCaseBean() {
		return executionTestCaseBean;
	}
	public void setExecutionTestCaseBean(
			ExecutionTestCaseBean executionTestCaseBean) {
		this.executionTestCaseBean = executionTestCaseBean;
	}
	
	public Set<ExecutionTestCaseBean> getExecutionTestCasesSet() {
		return executionTestCasesSet;
	}
	public void setExecutionTestCasesSet(Set<ExecutionTestCaseBean> executionTestCasesSet) {
		this.executionTestCasesSet = executionTestCasesSet;
	}
	
	/**
	 * Fails with NullPointerException if setExecutionTestCasesSet has not supplied a set yet.
	 */
	public void addExecutionTestCase(ExecutionTestCaseBean executionTestCase) {
		executionTestCase.setPlannedTestCaseBean(this);
		executionTestCasesSet.add(executionTestCase);
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", sequence=").append(sequence);
		// A null flag is printed as "null"; the field is printed
		// under the label "primary".
		sb.append(", primary=").append(original);
		sb.append(", testCaseRef=").append(testCaseRef);
		sb.append(", plannedScenarioRef=").append(plannedScenarioRef);
		// The definition is printed on a new line only when it is loaded, so a case with just its
		// references set still prints.
		if(testCaseBean != null)
			sb.append("\n").append(testCaseBean.toString());
		return sb.toString();
	}
}
