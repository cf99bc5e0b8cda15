/*
 * Declares the planning operations on planned scenarios, test cases and actions. These cover
 * retrieving them by parent reference, creating them, adding or inserting them at an index,
 * deleting them, dropping a test case onto another scenario or test case, and renaming scenarios
 * and test cases. Most methods throw ExecutionException, the two drop methods throw
 * FrameworkErrorException, and the two rename methods throw Exception.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public interface PlanningFacade {

	List<PlannedScenarioBean> retrievePlannedScenarios() throws ExecutionException;

	String newPlannedScenario(ScenarioBean scenarioBean) throws ExecutionException;

	/**
	 * Takes its scenarios as a plain Object and returns the planned scenarios in a map keyed by
	 * Integer.
	 */
	Map<Integer,PlannedScenarioBean> addPlannedScenarios(Object scenarioObject) throws ExecutionException;

	String deletePlannedScenario(PlannedScenarioBean plannedScenarioBean) throws ExecutionException;

	List<PlannedTestCaseBean> retrievePlannedTestCases(Integer plannedScenarioRef) throws ExecutionException;

	String newPlannedTestCase(TestCaseBean testCaseBean) throws ExecutionException;

	/**
	 * The int index is passed alongside the planned scenario. addPlannedTestCases and
	 * insertPlannedTestCases take it the same way, and the insert variant types the scenario as
	 * Object.
	 */
	Map<Integer, PlannedTestCaseBean> addPlannedTestCase(PlannedScenarioBean plannedScenarioBean, int index, TestCaseBean testCaseBean) throws ExecutionException;

	Map<Integer, PlannedTestCaseBean> addPlannedTestCases(PlannedScenarioBean plannedScenarioBean, int index, Map<Integer, TestCaseBean> testCaseBeans) throws ExecutionException;

	Map<Integer, PlannedTestCaseBean> insertPlannedTestCases(Object plannedScenarioObject, int index, Map<Integer, TestCaseBean> testCaseBeansMap) throws ExecutionException;

	/**
	 * The drop methods return nothing and throw FrameworkErrorException instead of
	 * ExecutionException. Each takes both the old and the new planned scenario plus an index.
	 */
	void dropPlannedTestCaseToScenario(PlannedScenarioBean oldPlannedScenarioBean, PlannedScenarioBean newPlannedScenarioBean, PlannedTestCaseBean plannedTestCaseBean, int index) throws FrameworkErrorException;

	void dropPlannedTestCaseToTestCase(PlannedTestCaseBean newPlannedTestCaseBean, PlannedScenarioBean oldPlannedScenarioBean, PlannedScenarioBean newPlannedScenarioBean, int index) throws FrameworkErrorException;

	/**
	 * Returns a Map of planned test cases keyed by Integer, not the String that
	 * deletePlannedScenario returns.
	 */
	Map<Integer, PlannedTestCaseBean> deletePlannedTestCase(Object PlannedScenarioBean, Object plannedTestCaseObject) throws ExecutionException;

	List<PlannedActionBean> retrievePlannedActions(Integer plannedTestCaseRef) throws ExecutionException;

	Map<Integer, PlannedActionBean> addPlannedActions(PlannedTestCaseBean plannedTestCaseBean, int index, Map<Integer, ActionNameBean> actionNameBeans) throws ExecutionException;

	Map<Integer, PlannedActionBean> insertPlannedActions(Object PlannedTestCaseObject, int index, Map<Integer, ActionNameBean> actionNameBeansMap) throws ExecutionException;

	Map<Integer, PlannedActionBean> deletePlannedAction(PlannedTestCaseBean plannedTestCaseBean, PlannedActionBean plannedActionBean) throws ExecutionException;

	/**
	 * Both rename methods take the existing bean's Integer id and a replacement bean, return the
	 * planned bean, and may throw any Exception.
	 */
	PlannedScenarioBean renameScenario(Integer scenarioBeanId, ScenarioBean newScenarioBean) throws Exception;

	PlannedTestCaseBean renameTestCase(Integer testCaseBeanId, TestCaseBean newTestCaseBean) throws Exception;

}
