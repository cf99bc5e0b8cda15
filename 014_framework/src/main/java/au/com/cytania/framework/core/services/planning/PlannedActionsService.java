/*
 * Contract for reading and changing the integer-sequenced planned actions that belong to a planned
 * test case.
 */
package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.List;
import java.util.Map;

public interface PlannedActionsService {
	public List<PlannedActionBean> retrievePlannedActions(Integer plannedTestCaseRef);
	public void addPlannedAction(Integer plannedTestCaseRef, int sequence, ActionNameBean actionNameBean);
	/**
	 * The sequence argument is the first sequence given to the new actions, and the returned map
	 * is keyed by sequence.
	 */
	public Map<Integer, PlannedActionBean> addPlannedActions(PlannedTestCaseBean selectedPlannedTestCaseBean, int sequence, Map<Integer, ActionNameBean> selectedActionsMap);
	public void insertPlannedAction(Integer plannedActionRef, int sequence, ActionNameBean actionNameBean);
	public Map<Integer, PlannedActionBean> insertPlannedActions(PlannedTestCaseBean nodeBean, int nextSequence, Map<Integer, ActionNameBean> selectedActionsMap);
	/**
	 * Returns the sequence the removed action held, which can then be passed to
	 * retrieveResequencedActions.
	 */
	public int deletePlannedAction(PlannedTestCaseBean selectedPlannedTestCaseBean, PlannedActionBean selectedPlannedActionBean);
	public Map<Integer, PlannedActionBean> retrieveResequencedActions(PlannedTestCaseBean selectedPlannedTestCaseBean, int deletedSequence);
}
