/*
 * Maps result hierarchy levels 0 to 8, from Environment down to DataGroup, to display names, and
 * works out an object's level from its runtime type. retrieveResultLevels uses the stored
 * userObject to list every level name from 0 down to that object's level. findParentObject climbs
 * from a child to the object at a higher level through the facade and services, which must be
 * injected through their setters before that lookup.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.services.result.SuiteResultsService;

import java.util.Map;
import java.util.TreeMap;

/**
 * Maps result levels to their display names and resolves parent objects for a level.
 */
public class ResultTypesBean {

	/**
	 * TreeMap keyed by level. retrieveResultLevels relies on the keys 0 to 8 being contiguous when
	 * it reads index i.
	 */
	private Map<Integer, String> resultTypesMap;
	private Object userObject;
	ResultsFacade resultsFacade;
	ExecutionTestSuiteService executionTestSuiteService;
	SuiteResultsService suiteResultsService;

	/**
	 * Constructor
	 */
	public ResultTypesBean() {
		resultTypesMap = new TreeMap<Integer, String>();
		resultTypesMap.put(0, "Environment");
		resultTypesMap.put(1, "User");
		resultTypesMap.put(2, "Suite");
		resultTypesMap.put(3, "Run");
		resultTypesMap.put(4, "Run Row");
		resultTypesMap.put(5, "Scenario");
		resultTypesMap.put(6, "Test Case");
		resultTypesMap.put(7, "Action");
		resultTypesMap.put(8, "DataGroup");
	}

	public String[] retrieveResultLevels() {
		
		// Example: a TestCaseResultsBean user object gives level 6, so the array holds 7 names,
		// from Environment to Test Case. A null or unrecognised object gives level 1, so the array
		// holds Environment and User.
		int exportLevel = selectDefaultLevel(userObject);
		String[] levels;
		levels = new String[exportLevel + 1];
		for (int i = 0; i <= exportLevel; i++) {
			levels[i] = resultTypesMap.get(i);
		}
		return levels;
	}

	public String getResultType(int level) {
		return resultTypesMap.get(level);
	}

	/**
	 * Checks the types in a fixed order and returns the first match. Null and any other type fall
	 * back to 1.
	 */
	public int selectDefaultLevel(Object userObject) {
		if (userObject instanceof FrameworkUserBean) {
			return 1;
		}
		if (userObject instanceof ExecutionTestSuiteBean) {
			return 2;
		}
		if (userObject instanceof TestSuiteResultsBean) {
			return 3;
		}
		if (userObject instanceof SuiteRowResultsBean) {
			return 4;
		}
		if (userObject instanceof ScenarioResultsBean) {
			return 5;
		}
		if (userObject instanceof TestCaseResultsBean) {
			return 6;
		}
		if (userObject instanceof ActionResultsBean) {
			return 7;
		}
		if (userObject instanceof DataGroupResultsBean) {
			return 8;
		}
		return 1;
	}

	/**
	 * Maps simple class names to the same numbers as selectDefaultLevel, but returns -1 rather
	 * than 1 for an unknown name. resultType must be non-null because equals is called on it.
	 */
	public int getResultItemIndexByName(String resultType) {
		if(resultType.equals("FrameworkUserBean")) return 1;
		if(resultType.equals("ExecutionTestSuiteBean")) return 2;
		if(resultType.equals("TestSuiteResultsBean")) return 3;
		if(resultType.equals("SuiteRowResultsBean")) return 4;
		if(resultType.equals("ScenarioResultsBean")) return 5;
		if(resultType.equals("TestCaseResultsBean")) return 6;
		if(resultType.equals("ActionResultsBean")) return 7;
		if(resultType.equals("DataGroupResultsBean")) return 8;		
		return -1;
	}
	
	/**
	 * If the child already sits at parentLevel, the child itself is returned. Because unrecognised
	 * objects count as level 1, asking for level 1 returns such an object unchanged. Otherwise
	 * levels 0 and 1 go to the facade's user bean, level 2 to the execution test suite service and
	 * levels 3 to 7 to the suite results service; level 8 and any other value give null. Example:
	 * an ActionResultsBean with parentLevel 6 calls retrieveTestCaseResultsBeanFromChild.
	 */
	public Object findParentObject(Object child, int parentLevel) {
		if (selectDefaultLevel(child) == parentLevel) {
			return child;
		}
		if (parentLevel == 0 || parentLevel == 1) return resultsFacade.getFrameworkUserBean();
		if (parentLevel == 2) return executionTestSuiteService.retrieveExecutionTestSuiteBeanFromChild(child);
		if (parentLevel == 3) return suiteResultsService.retrieveTestSuiteResultsBeanFromChild(child);
		if (parentLevel == 4) return suiteResultsService.retrieveSuiteRowResultsBeanFromChild(child);
		if (parentLevel == 5) return suiteResultsService.retrieveScenarioResultsBeanFromChild(child);
		if (parentLevel == 6) return suiteResultsService.retrieveTestCaseResultsBeanFromChild(child);
		if (parentLevel == 7) return suiteResultsService.retrieveActionResultsBeanFromChild(child);
		return null;
	}
	
	
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setResultsFacade(ResultsFacade resultsFacade) {
		this.resultsFacade = resultsFacade;
	}

	public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
		this.executionTestSuiteService = executionTestSuiteService;
	}

	public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
		this.suiteResultsService = suiteResultsService;
	}
}
