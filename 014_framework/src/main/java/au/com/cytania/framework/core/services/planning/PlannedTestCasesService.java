/*
 * Declares the service contract for planned test cases. They can be read by planned scenario id or
 * by their own id, added or inserted singly or from a map at a given sequence, and moved by
 * dropping onto a scenario or onto a test case. They can also be deleted, resequenced from a
 * floor, and renamed, which saves the beans involved.
 */
package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.List;
import java.util.Map;

public interface PlannedTestCasesService {
	public List<PlannedTestCaseBean> retrievePlannedTestCases(Integer plannedScenarioId);
	
	public void addPlannedTestCase(Integer plannedScenarioId, int sequence, PlannedTestCaseBean plannedTestCaseBean);
	
	/**
	 * The planning map holds test case beans under Integer keys, and the result holds planned test
	 * case beans under Integer keys.
	 */
	public Map<Integer, PlannedTestCaseBean> addPlannedTestCases(PlannedScenarioBean plannedScenarioBean, int sequence, 
			Map<Integer, TestCaseBean> planningmap);
	
	public void insertPlannedTestCase(Integer plannedScenarioId, int sequence, PlannedTestCaseBean plannedTestCaseBean);

	/**
	 * Both drop methods take a second planned scenario and an int seqRef alongside the bean being
	 * dropped.
	 */
	public void dropPlannedTestCaseToScenario(PlannedScenarioBean plannedScenarioBean, 
			PlannedScenarioBean plannedScenarioBeanDrop, 
			PlannedTestCaseBean plannedTestCaseBeanDrop, 
			int seqRef);
	
	public void dropPlannedTestCaseToTestCase(PlannedTestCaseBean plannedTestCaseBean, 
			PlannedScenarioBean plannedScenarioBean, 
			PlannedScenarioBean plannedScenarioBeanDrop, 
			int seqRef);
	
	public Map<Integer, PlannedTestCaseBean> insertPlannedTestCases(PlannedScenarioBean plannedScenarioBean, 
			int sequence, Map<Integer, TestCaseBean> planningmap);

	/**
	 * Unlike the other changing operations, deletion returns an int.
	 */
	public int deletePlannedTestCase(PlannedScenarioBean plannedScenarioBean, 
			PlannedTestCaseBean plannedTestCaseBean);
	public Map<Integer, PlannedTestCaseBean> retrieveResequencedTestCases(
			PlannedScenarioBean plannedScenarioBean, int floor);
	public PlannedTestCaseBean retrievePlannedTestCaseById(
			Integer plannedScenarioTestCaseId);

	public void renameTestCaseSaveOrUpdateBeans(
			PlannedTestCaseBean plannedTestCaseBean,
			TestCaseBean origTestCaseBean, TestCaseBean testCaseBean);
	
	public boolean testCaseHasOriginalPlan(PlannedTestCaseBean plannedTestCaseBean,
			TestCaseBean testCaseBean);

}
