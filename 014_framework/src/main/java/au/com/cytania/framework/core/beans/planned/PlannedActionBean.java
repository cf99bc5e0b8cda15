/*
 * Holds one planned action inside a planned test case: a sequence number, integer references to an
 * action name and to the owning planned test case, the matching loaded objects, and links to
 * execution records. The integer references and the object fields are kept separately, and setting
 * one never updates the other. getName reads through the action-name object, and toString prints
 * only the scalar fields after the superclass text.
 */
package au.com.cytania.framework.core.beans.planned;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.SequenceBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;

import java.util.Set;

public class PlannedActionBean extends IdentifierBean implements SequenceBean {

	private static final long serialVersionUID = -1323777992971754844L;
	
	private Integer sequence;
	private Integer actionNameRef;
	private Integer plannedTestCaseRef;
	
	private PlannedTestCaseBean plannedTestCaseBean;
	private ActionNameBean actionNameBean;
	
	private ExecutionActionBean executionActionBean;
	/**
	 * Not created here; it stays null until setExecutionActionsSet assigns a set.
	 */
	private Set<ExecutionActionBean> executionActionsSet;
	
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public Integer getActionNameRef() {
		return actionNameRef;
	}
	public void setActionNameRef(Integer actionNameRef) {
		this.actionNameRef = actionNameRef;
	}
	public Integer getPlannedTestCaseRef() {
		return plannedTestCaseRef;
	}
	public void setPlannedTestCaseRef(Integer plannedTestCaseRef) {
		this.plannedTestCaseRef = plannedTestCaseRef;
	}
	
	public PlannedTestCaseBean getPlannedTestCaseBean() {
		return plannedTestCaseBean;
	}
	public void setPlannedTestCaseBean(PlannedTestCaseBean plannedTestCaseBean) {
		this.plannedTestCaseBean = plannedTestCaseBean;
	}
	
	public ActionNameBean getActionNameBean() {
		return actionNameBean;
	}
	public void setActionNameBean(ActionNameBean actionNameBean) {
		this.actionNameBean = actionNameBean;
	}
	
	/**
	 * Delegates to the action-name object, so setActionNameBean must have been called; with that
	 * object null this throws NullPointerException.
	 */
	public String getName() {
		return actionNameBean.getName();
	}
	
	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}
	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}
	
	public Set<ExecutionActionBean> getExecutionActionsSet() {
		return executionActionsSet;
	}
	public void setExecutionActionsSet(Set<ExecutionActionBean> executionActionsSet) {
		this.executionActionsSet = executionActionsSet;
	}

	/**
	 * Only the sequence and the two integer references are appended, so printing never reaches
	 * into the linked test case or execution records.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", sequence=").append(sequence);
		sb.append(", actionNameRef=").append(actionNameRef);
		sb.append(", plannedTestCaseRef=").append(plannedTestCaseRef);
		return sb.toString();
	}
}
