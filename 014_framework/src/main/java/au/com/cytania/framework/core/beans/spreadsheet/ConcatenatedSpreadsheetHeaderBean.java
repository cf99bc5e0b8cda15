/*
 * Models a test execution suite as a tree of scenarios, test cases and actions, where each action
 * owns one data group, and flattens that tree into comma-separated header lines. Callers build the
 * tree through the inner classes' add methods, starting from getExecutionSuite(), and format()
 * then walks it once per header level. Each level's delimiter count is the sum of the data-group
 * sizes beneath it. A scenario, test case or action name is therefore padded with as many commas
 * as there are data-group cells under it, which keeps the lines aligned by column. The inner
 * classes are non-static, so they are created through an instance of the outer class.
 */
package au.com.cytania.framework.core.beans.spreadsheet;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ConcatenatedSpreadsheetHeaderBean {
    private ExecutionSuite executionSuite;
    private ExecutionTestSuiteBean executionTestSuiteBean;

	/**
	 * Only the suite's name is read from the bean here, so the argument must be non-null; the
	 * executionTestSuiteBean field stays unset until setExecutionTestSuiteBean is called.
	 */
	public ConcatenatedSpreadsheetHeaderBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		executionSuite = new ExecutionSuite(executionTestSuiteBean.getName());
	}

	/**
	 * Represents a data group: the group name followed by its column names.
	 */
	public class DataGroup {
		/**
		 * Entry 0 holds the group name and the column names follow in insertion order, so the list
		 * size counts the group name as one column.
		 */
		private ArrayList<String> groupAndColumnNames;
		private int numberOfColumns = 0;
		private String groupName;
		
		/**
		 * @param dataGroupName name of the group, stored as the first entry
		 */
		public DataGroup(String dataGroupName)
		{
			groupName = dataGroupName;
			groupAndColumnNames = new ArrayList<String>();
			groupAndColumnNames.add(dataGroupName);
		}
		
		public void addColumnName(String columnName)
		{
			groupAndColumnNames.add(columnName);
		}
		
		/**
		 * Returns the live list with the group name included; changes made through it alter the
		 * counts used for comma padding in format().
		 */
		public ArrayList<String> getColumnNames()
		{
			return groupAndColumnNames;
		}
		
		/**
		 * Recomputed from the list size on every call, so a group with two added columns reports
		 * 3.
		 */
		public int getNumberOfColumns()
		{
			numberOfColumns = groupAndColumnNames.size();
			return numberOfColumns;
		}
		
		@Override
		public String toString() {
			// Index 0 is the group name; entries from index 1 onward are separated by commas, with
			// no comma after the last one.
			StringBuilder names = new StringBuilder(" DataGropu Name :" + groupAndColumnNames.get(0));
			names.append("  Column Names: ");
			for(int i = 1; i < groupAndColumnNames.size() ; i++ ) {
				names.append("   "+groupAndColumnNames.get(i));
				if(i < (groupAndColumnNames.size()-1) ) 
					names.append(",");
			}
			return names.toString();
		}
	}
	
	/**
	 * Represents an action together with its data group.
	 */
	public class Action {
		private DataGroup datagroup;
		private int numberOfColumns = 0;
		private String actionName;
		
		public Action(String actionName) {
			this.actionName = actionName;
			// Every action starts with this placeholder group name; columns are added through
			// getDatagroup().addColumnName.
			datagroup = new DataGroup("Your Datagroup Name Here");
		}
		
		public String getActionName() {
			return actionName;
		}
		
		public DataGroup getDatagroup() {
			return datagroup;
		}
		
		/**
		 * One cell per data-group entry, including the group name.
		 */
		public int getNumberOfColumns() {
			numberOfColumns= datagroup.getNumberOfColumns();
			return numberOfColumns;
		}
	}
	
	/**
	 * Represents a test case made of actions.
	 */
	public class TestCase {
		private String testCaseName;
		private ArrayList<Action> actionSet;
		private int testCaseNumberOfDelimiters = 0;

		public TestCase(String testCaseName) {
			this.testCaseName = testCaseName;
			this.actionSet = new ArrayList<Action>();
		}

		public void addAction(Action action) {
			actionSet.add(action);
		}
		
		public String getTestCaseName() {
			return testCaseName;
		}

		public ArrayList<Action> getActionSet() {
			return actionSet;
		}
		
		public int getTestCaseNumberOfDelimiters() {
			testCaseNumberOfDelimiters = getNumberOfDelimiters();
			return testCaseNumberOfDelimiters;
		}
		
		/**
		 * Sums the data-group sizes of the actions, so two actions with groups of 3 and 2 entries
		 * give 5.
		 */
		private int getNumberOfDelimiters() {
			int numberOfDelimiters = 0;
			for (Action action : actionSet) {
				numberOfDelimiters = numberOfDelimiters+(action.getNumberOfColumns());
			}
			return numberOfDelimiters;
		}
		
		@Override
		public String toString() {

			StringBuilder scenario = new StringBuilder(" Test Case: " + testCaseName);
			if(actionSet.size() > 0) {
				for (Action action : actionSet) {
					scenario.append(action.toString());
				}
			}
			return scenario.toString();
		}
	}
	
/*----------------------------------------------------------------------------------------------*/
// SCENARIO	
	public class Scenario {
		private String scenarioName;
		private ArrayList<TestCase> testCasesSet;
		private int scenarioNumberOfDelimiters = 0;

		public Scenario(String scenarioName) {
			this.scenarioName = scenarioName;
			testCasesSet = new ArrayList<TestCase>();
		}

		public void addTestCase(TestCase ts) {
			testCasesSet.add(ts);
		}
		
		public String getScenarioName() {
			return scenarioName;
		}

		public ArrayList<TestCase> getTestCasesSet() {
			return testCasesSet;
		}
		
		public int getScenarioNumberOfDelimiters() {
			scenarioNumberOfDelimiters = getNumberOfDelimiters();
			return scenarioNumberOfDelimiters;
		}
		
		/**
		 * Adds up the totals of the test cases, so the result equals the number of data-group
		 * cells under this scenario.
		 */
		private int getNumberOfDelimiters() {
			int delimiterCounter = 0;
			for(TestCase tc: testCasesSet) {
				delimiterCounter=delimiterCounter+tc.getTestCaseNumberOfDelimiters();
			}
			return delimiterCounter;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("Scenario : "+scenarioName);
			
			for (TestCase ts : testCasesSet) {
				sb.append(ts.toString());
			}
			
			return sb.toString();
		}
	}

/*----------------------------------------------------------------------------------------------*/
// EXECUTION SUITE
	public class ExecutionSuite {
		private String executionSuiteName;
		private ArrayList<Scenario> scenariosSet;
		private int numberOfScenarios = 0;
	
		public ExecutionSuite(String executionSuiteName) {
			this.executionSuiteName = executionSuiteName;
			scenariosSet = new ArrayList<Scenario>();
		}

		public void addScenario(Scenario scenario) {
			scenariosSet.add(scenario);
		}
		
		public String getexecutionSuiteName() {
			return executionSuiteName;
		}

		public ArrayList<Scenario> getScenarioSet() {
			return scenariosSet;
		}
		
		public int getNumberOfScenarios() {
			numberOfScenarios = scenariosSet.size();
			return numberOfScenarios;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("Execution Suite : "+executionSuiteName);
			
			for (Scenario sn : scenariosSet) {
				// Each scenario starts on its own line after the suite name.
				sb.append("\n"+sn.toString());
			}
			
			return sb.toString();
		}
	}

	/**
	 * Keys 0 to 4 hold, in order, the suite name, scenario names, test case names, action names
	 * and every data-group entry. For example, one scenario S with test case T and actions A1 and
	 * A2, each with group G and columns c1 and c2, gives S and T each followed by six commas, then
	 * A1,,,A2,,, and then G,c1,c2,G,c1,c2, with each of these four lines ending in EOL.
	 */
	public Map<Integer, String> format() {
		Map<Integer, String> map = new TreeMap<Integer, String>();

		int seq = 0;

		// The suite-name line is the only one without the EOL marker.
		map.put(Integer.valueOf(seq++), executionSuite.getexecutionSuiteName());

		StringBuilder sb = new StringBuilder();

		for (Scenario scenario : executionSuite.getScenarioSet()) {
			
			sb.append(scenario.getScenarioName());
			
			// One comma per data-group cell puts the next scenario's name in the same cell as its
			// first data-group entry on the last line.
			for (int i=0; i<scenario.getNumberOfDelimiters(); i++) {
				sb.append(",");
			}
		}

		sb.append("EOL");
		map.put(Integer.valueOf(seq++), sb.toString());
		
		sb = new StringBuilder();
		for(Scenario scenario : executionSuite.getScenarioSet()) {
			for(TestCase testCase : scenario.getTestCasesSet()) {
				sb.append(testCase.getTestCaseName());
				
				for(int i=0; i<testCase.getNumberOfDelimiters(); i++) {
					sb.append(",");
				}
			}
		}
		
		sb.append("EOL");
		map.put(Integer.valueOf(seq++), sb.toString());
		// The action line and the data-group line are built in the same loop, so each action's
		// block stays level with its group's entries.
		sb = new StringBuilder();
		
		StringBuilder datagroupSb = new StringBuilder();
		for (Scenario scenario : executionSuite.getScenarioSet()) {
			for (TestCase testCase : scenario.getTestCasesSet()) {
				for (Action action : testCase.getActionSet()) {
					
					sb.append(action.getActionName());
					
					for (int i=0; i<action.getNumberOfColumns(); i++) {
						sb.append(",");
					}
					
					// A comma follows each entry, including the group name, which matches the
					// count of commas placed after the action name.
					for (String columnName : action.getDatagroup().getColumnNames()) {
						datagroupSb.append(columnName);
						datagroupSb.append(",");
					}
				}	
			}
		}

		sb.append("EOL");
		map.put(Integer.valueOf(seq++), sb.toString());
		datagroupSb.append("EOL");
		map.put(Integer.valueOf(seq++), datagroupSb.toString());
		
		return map;
	}

	public ExecutionSuite getExecutionSuite() {
		return executionSuite;
	}

	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}
}
