/*
 * Adds planning operations to FrameworkFrame: a new planned scenario or test case made from a
 * bean, and bulk adds of scenarios, test cases or actions from an untyped object, each of which
 * may throw ExecutionException.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.concurrent.ExecutionException;

public interface PlanningFrame extends FrameworkFrame {

	void newPlannedScenario(PlannedScenarioBean plannedScenarioBean);

	void addPlannedScenarios(Object object) throws ExecutionException;
	
	void newPlannedTestCase(PlannedTestCaseBean plannedTestCaseBean);

	void addPlannedTestCases(Object object) throws ExecutionException;
	
	void addPlannedActions(Object object) throws ExecutionException;

}
