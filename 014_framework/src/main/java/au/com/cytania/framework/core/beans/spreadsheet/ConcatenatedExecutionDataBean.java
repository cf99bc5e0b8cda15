package au.com.cytania.framework.core.beans.spreadsheet;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds a suite, scenario, test case, action and data group tree and flattens it into
 * comma-separated spreadsheet rows.
 */
public class ConcatenatedExecutionDataBean {
	
	// Concatenated Execution Data
	private ExecutionTestSuite executionSuite;

	public ConcatenatedExecutionDataBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		super();
		executionSuite = new ExecutionTestSuite(executionTestSuiteBean.getName());
	}
	
	/**
	 * Leaves the suite null; setExecutionTestSuite must run before format or toString.
	 */
	public ConcatenatedExecutionDataBean() {
		super();
	}

	/**
	 * This class is the bottom layer for holding the Data Values  
	 */
	public class UserActionData {
		
		private int rowNum;		// row number in spreadsheet used for data
		private LinkedHashMap<String, String> dataNameValuePairs;  // holds linked pairs of datagroup DataName and Value so insertion order is preserved
		private String groupName;
		
		/**
		 * Group order within a row follows insertion order of addRowData; a repeated data name
		 * overwrites its value in place.
		 */
		public UserActionData(int rowNumber, String datagroupName) {
			rowNum = rowNumber;
			dataNameValuePairs = new LinkedHashMap<String, String>();
			groupName = datagroupName;
		}
		
		public void addRowData(String dataName, String dataValue) {
			dataNameValuePairs.put(dataName, dataValue);
		}
		
		public int getRowNum() {
			return rowNum;
		}

		public LinkedHashMap<String, String> getNameValuePairs() {
			return dataNameValuePairs;
		}
		
		public String getGroupName() {
			return groupName;
		}
		
	}
	
	/**
	 * This class holds the Datagroup Name, DataNames and Data Values 
	 */
	public class ExecutionDataGroup {
		
		private String datagroupName; 
		private int datagroupDelimiters; // used only for formatting spread sheet for final output
		private ArrayList<String> datagroupDataNames;
		private ArrayList<UserActionData> userActionDataSet;
		
		/**
		 * The group name is stored as the first data name, so real data names start at index 1 and
		 * column 0 of a value row stays free.
		 */
		public ExecutionDataGroup(String datagroupName) {
			super();
			this.datagroupName = datagroupName;
			datagroupDataNames = new ArrayList<String>();
			datagroupDataNames.add(datagroupName);
			userActionDataSet = new ArrayList<UserActionData>();
		}

		public void addDataGroupDataName(String dataName) {
			datagroupDataNames.add(dataName);	
		}
		
		public void addUserActionData(UserActionData userActionData) {
			userActionDataSet.add(userActionData);	
		}
		
		// used only for formatting spread sheet for final output
		public void setDatagroupDelimiters(int number) {
			datagroupDelimiters = number;	
		}

		public ArrayList<String> getDatagroupDataNames() {
			return datagroupDataNames;
		}

		public boolean isDataNameExist(String dataName) {
			return datagroupDataNames.contains(dataName);
		}
		
		public int getDataNameIndex(String dataName) {
			return datagroupDataNames.indexOf(dataName);
		}

		public int getNumberOfActionDataNames() {
			return datagroupDataNames.size();
		}
		
		public int getDataGroupNumberOfRows() {
			return userActionDataSet.size();
		}
		
		public ArrayList<UserActionData> getUserActionDataSet() {
			return userActionDataSet;
		}
		
		// used only for formatting spread sheet for final output
		public int getDatagroupDelimiters() {
			return datagroupDelimiters;
		}
		
		public String getDatagroupName() {
			return datagroupName;
		}
		
	}
	
	/**
	 * This class is the Action Name to List of Datagroup Names of the action
	 */
	public class ExecutionAction {
		
		private String actionName; 
		private int actionDelimiters;	// used only for formatting spread sheet for final output
		private ArrayList<ExecutionDataGroup> datagroupSet;
		
		public ExecutionAction(String actionName) {
			super();
			this.actionName = actionName;
			datagroupSet = new ArrayList<ExecutionDataGroup>();
		}

		public void addExecutionDataGroup(ExecutionDataGroup datagroup) {
			datagroupSet.add(datagroup);	
		}
		
		// used only for formatting spread sheet for final output
		public void setActionDelimiters(int number) {
			actionDelimiters = number;	
		}

		public String getActionName() {
			return actionName;
		}

		public ArrayList<ExecutionDataGroup> getDatagroupSet() {
			return datagroupSet;
		}
		
		// used only for formatting spread sheet for final output
		public int getActionDelimiters() {
			return actionDelimiters;
		}
		
	}
	
	/**
	 * This class is the Test Case Name to List of Action Names map to TestCase
	 */
	public class ExecutionTestCase {
		
		private String testCaseName; 
		private ArrayList<ExecutionAction> actionSet;
		private int testCaseDelimiters;
		
		public ExecutionTestCase(String testCaseName) {
			super();
			this.testCaseName = testCaseName;
			actionSet = new ArrayList<ExecutionAction>();
		}

		public void addExecutionAction(ExecutionAction action) {
			actionSet.add(action);
		}
		
		// used only for formatting spread sheet for final output
		public void setTestCaseDelimiters(int number) {
			testCaseDelimiters = number;
		}
		
		public String getTestCaseName() {
			return testCaseName;
		}

		public ArrayList<ExecutionAction> getActionSet() {
			return actionSet;
		}
		
		// used only for formatting spread sheet for final output
		public int getTestCaseDelimiters() {
			return testCaseDelimiters;
		}
		
	}

	/**
	 * This class is the Scenario Name to List of TestCase Names map to Scenario
	 */
	public class ExecutionScenario {
		
		private String scenarioName; 
		private ArrayList<ExecutionTestCase> testCaseSet;
		private int scenarioDelimiters;
		
		public ExecutionScenario(String scenarioName) {
			super();
			this.scenarioName = scenarioName;
			testCaseSet = new ArrayList<ExecutionTestCase>();
		}

		public void addTestCase(ExecutionTestCase testCase) {
			testCaseSet.add(testCase);
		}
		
		public void setScenarioDelimiters(int number) {
			scenarioDelimiters = number;
		}

		public ArrayList<ExecutionTestCase> getTestCaseSet() {
			return testCaseSet;
		}
		
		public String getScenarioName() {
			return scenarioName;
		}
		
		// used only for formatting spread sheet for final output
		public int getScenarioDelimiters() {
			return scenarioDelimiters;
		}

	}

	/**
	 * This class is the TestSuite Name to List of Scenario Names map to TestSuite
	 */
	public class ExecutionTestSuite {
		
		private String executionTestSuiteName;
		private ArrayList<ExecutionScenario> scenarioSet;
		
		public ExecutionTestSuite(String name) {
			super();
			executionTestSuiteName = name;
			scenarioSet = new ArrayList<ExecutionScenario>();
		}
		
		public void addScenario(ExecutionScenario scenario) {
			scenarioSet.add(scenario);
		}
		
		public ArrayList<ExecutionScenario> getScenarioSet() {
			return scenarioSet;
		}

		public String getExecutionTestSuiteName() {
			return executionTestSuiteName;
		}

	}

	public void formatSpreadsheetActionRow() {
	}
	
	/**
	 * start to format data values in spreadsheet matrix as required
	 * @return
	 */
	public Map<Integer, String> format() {
		
		// output data structure
		Map<Integer, String> map = new TreeMap<Integer, String>();
		
		// Reset for each scenario so every scenario cell is followed by only its own columns.
		int scenarioDelimiters = 0;
		
		int seq = 0;  // used to increase row and index
		StringBuilder scenarioBuilder = new StringBuilder();
		StringBuilder testCaseBuilder = new StringBuilder();
		StringBuilder actionBuilder = new StringBuilder();
		Map<Integer, StringBuilder> dataValuesStringBuilderMap = new TreeMap<Integer, StringBuilder>();
		// Running count of columns already used by earlier actions across the whole suite; a new
		// data row is prefixed with this many commas.
		int dataValuesStringBuilderFrontDelimiters = 0;
		
		// begin to process internal data structure to form the output requirement 
		for (ExecutionScenario scenario : executionSuite.getScenarioSet()) {

			// reset the ExecutionScenario delimiters 
			scenarioDelimiters = 0;
			
			// now for each test case in ExecutionScenario 
			for (ExecutionTestCase testCase : scenario.getTestCaseSet()) { // for each test case
				
				// reset the test case actionDelimiters
				int actionColumns = 0;
				
				// now for each action in testCase
				for (ExecutionAction action : testCase.getActionSet()) {
					
					// reset dataValues sequence counter
					int dataValuesSeq = -1;
					
					// start a temporary two dimension data structure to output datagroupNames and all datagroups dataValues 
					Map<Integer, ArrayList<String>> dataValuesArrayMap = new TreeMap<Integer, ArrayList<String>>();
					
					// for padding the action dataset to right (e.g. padding empty cells for maxDatagroupColumns)
					int maxDatagroupColumns = 0;

					// for each datagroup within action in dataGroupSet
					for (ExecutionDataGroup datagroup : action.getDatagroupSet()) { // process each data group to get number of columns (datagroups) for the action
						
						// increase outer layer
						dataValuesSeq++;
						
						// store for later use of outer layer
						int datagroupMapSeq = dataValuesSeq;
						
						// Group header goes at datagroupMapSeq and its rows at the following keys,
						// so keys across groups run header, rows, header, rows.
						for (UserActionData userActionData : datagroup.getUserActionDataSet()) {
							
							// for each entry a new array list
							ArrayList<String> dataValuesArray = new ArrayList<String>();
							// Index 0 holds the group name in the header row, so value rows keep a
							// null there; doubleQuote turns it into an empty cell.
							dataValuesArray.add(null);  // have a empty element for the array at first

							// get all data as name=value pairs	
							LinkedHashMap<String, String> nameValuePairs = userActionData.getNameValuePairs();
							
							// for every name/value pair within a single userActionData
							Set<String> names = nameValuePairs.keySet();
							for (String name : names) {
								String value = nameValuePairs.get(name);
								
								// check if the dataName is not in the ExecutionDataGroup, add it to dataGroupDataName list
								if (!datagroup.isDataNameExist(name)) {
									// A name seen first in a later row widens the header, which is
									// put in the map only after all rows, so it already includes
									// the new name.
									datagroup.addDataGroupDataName(name);
								}
								
								// now we can get the dataValue's index position and add it in the array 
								addArray(dataValuesArray, datagroup.getDataNameIndex(name), value);
							}
							
							// increase innner layer
							dataValuesSeq++; 
							
							// Keys keep growing across groups, e.g. a group with 2 rows fills keys
							// 0 to 2 and the next group's header takes key 3.
							dataValuesArrayMap.put(dataValuesSeq, dataValuesArray);
						}
						
						// to put the dataGroupDataNames (row) to the first row of ExecutionDataGroup
						dataValuesArrayMap.put(datagroupMapSeq, datagroup.getDatagroupDataNames());
						
						// check which ExecutionDataGroup.getDatagroupDataNames has a largest size
						if(maxDatagroupColumns < datagroup.getNumberOfActionDataNames()) {
							// The widest header sets how many columns this action takes in every
							// output line.
							maxDatagroupColumns = datagroup.getNumberOfActionDataNames();
						}
						
					} // end process each ExecutionDataGroup

					// begin padding the ExecutionAction.ExecutionDataGroup.UserActionDataSet here-------------
					
					// begin padding the dataValuesArrayList to right but this just pads to Map, not to StringBuilder
					dataValuesArrayMap = arrayPaddingRight(dataValuesArrayMap, maxDatagroupColumns);
					
					// now let's output the action columns (numbers) to actionBuilder
					populateActionStringBuilder(action, actionBuilder, maxDatagroupColumns);
					
					// now let's append the dataValues to the StringBuilder
					populateDataValuesStringBuilder(dataValuesStringBuilderMap, dataValuesArrayMap, dataValuesStringBuilderFrontDelimiters);
					
					// record how many actionDelimiters (columns) used by this action
					actionColumns += maxDatagroupColumns;
					// also increase front delimiters 
					dataValuesStringBuilderFrontDelimiters += maxDatagroupColumns;
					
				} // end process each ExecutionAction
				
				/*
				 * now let's compose test case StringBuilder output with NO Action part (ie. ",," 
				 * to number of action columns, this value is record in actionColumns variable), 
				 * so if this testCase only has one action with five columns of data, then the output 
				 * will be like below:
				 * 
				 * "Test Case 101",,,,,
				 */

				// begin to output the test case (number) columns
				
				// first use the test case name as first part of testCaseBuilder 
				testCaseBuilder.append(doubleQuote(testCase.getTestCaseName()));
				
				// and also add all action columns mark using delimiters (comma)
				appendChars(testCaseBuilder, ",", actionColumns);
				
				// now increase the ExecutionScenario delimiters
				scenarioDelimiters += actionColumns;
				
			}  // end process each test case
			
			/*
			 * start to compose scenario StringBuilder output with NO testcase part and 
			 * NO Action part (ie. ",," to number of action columns, this value is record in 
			 * scenarioDelimiters variable), so if this Scenario only has one Test Case Name
			 * with one Action which has five columns of data, then the output will be like below:
			 * 
			 * "Data Driven Scenario",,,,,
			 */
			
			// begin to output the scenario (number) columns
			
			// first use the scenario name as first part of scenarioBuilder
			scenarioBuilder.append(doubleQuote(scenario.getScenarioName()));
			
			// and also add all test case columns mark using delimiters (comma)
			appendChars(scenarioBuilder, ",", scenarioDelimiters);
			
		}  // end process each scenario
		
		// start to output testSuiteName first in a single line
		map.put(seq++, executionSuite.getExecutionTestSuiteName());
		
		// end with EOL for this line
		scenarioBuilder.append("EOL");
		// finally put scenario line as the second line of string output
		map.put(seq++, scenarioBuilder.toString());
		
		// append string with EOL at end. For final concatenated text output
		testCaseBuilder.append("EOL");
		// finally put testcase line as the third line of string output
		map.put(seq++, testCaseBuilder.toString());
		
		// append string with EOL at end. For final concatenated text output
		actionBuilder.append("EOL");
		// finally put action line as the fourth line of string output
		map.put(seq++, actionBuilder.toString());
	
		// now append EOL at the end of every data values line 
		Set<Integer> rowSet = dataValuesStringBuilderMap.keySet();
		// Each data row key becomes one output line after the four header lines, in ascending key
		// order.
		for (Integer row : rowSet) {
			// append EOL at the end of every dataValues item in the StringBuilder generated
			map.put(seq++, dataValuesStringBuilderMap.get(row).append("EOL").toString());
		}
		
		// return formatted build to upper layer of caller
		return map;
	}
	
	public ExecutionTestSuite getExecutionSuite() {
		return executionSuite;
	}

	public void setExecutionTestSuite(String name) {
		this.executionSuite = new ExecutionTestSuite(name);
	}
	
	/**
	 * dummy function use case:
	 * i.e. appendChars(sb, ",", 5) will append five pieces of comma
	 * @param sb
	 * @param delimiter
	 * @param repeatCounter
	 * @return
	 */
	private StringBuilder appendChars(StringBuilder sb, String delimiter, int repeatCounter) {
		
		for (int i = 0; i < repeatCounter; i++) {
			sb.append(delimiter);
		}
		return sb;
	}

	/**
	 * For the output requirement, we have to pad each row of datagroup data values to the same 
	 * length of array, so this function is to fill each row to right
	 * @param dataValuesArrayMap
	 * @param length
	 * @return
	 */
	private Map<Integer, ArrayList<String>> arrayPaddingRight(Map<Integer, ArrayList<String>> dataValuesArrayMap, int length) {
		
		// Rows shorter than the widest header are padded with empty strings so every row of the
		// action has the same cell count.
		Set<Integer> rowSet = dataValuesArrayMap.keySet();
		ArrayList<String> values;
		for (Integer row : rowSet) {
			values = dataValuesArrayMap.get(row);
			
			if (values.size() < length) {
				values = padDelimitersToArray(values, length - values.size());
				dataValuesArrayMap.put(row, values);
			}
		}
		return dataValuesArrayMap;
	}
	
	/**
	 * pad passed in array to right of it with passed in times of empty strings
	 * @param array
	 * @param times
	 * @return
	 */
	private ArrayList<String> padDelimitersToArray(ArrayList<String> array, int times) {

		for (int i = 0; i < times; i++) {
			array.add("");
		}
		
		return array;
	}
	
	private void populateActionStringBuilder(ExecutionAction action, StringBuilder sb, int numberOfColumns) {
		sb.append(doubleQuote(action.getActionName()));
		for (int i = 0; i < numberOfColumns; i++) {
			sb.append(",");
		}
	}

	/**
	 * Appends this action's rows onto shared line builders keyed by row; a new line is first given
	 * repeats commas so it lines up under this action.
	 */
	private Map<Integer, StringBuilder> populateDataValuesStringBuilder(Map<Integer, StringBuilder> dataValuesStringBuilderMap, Map<Integer, ArrayList<String>> dataValuesArrayMap, int repeats) {
		
		Set<Integer> rowSet = dataValuesArrayMap.keySet();
		StringBuilder sb;
		ArrayList<String> values;
		for (Integer row : rowSet) {
			sb = dataValuesStringBuilderMap.get(row);
			if (sb == null) {
				sb = new StringBuilder();
				sb = appendChars(sb, ",", repeats);
			}
			
			values = dataValuesArrayMap.get(row);
			for (int j = 0; j < values.size(); j++) {
				sb.append(doubleQuote(values.get(j)));
				sb.append(",");
			}
			dataValuesStringBuilderMap.put(row, sb);
		}

		StringBuilder makeupSb = null;
		int dataValuesArrayMapSize = dataValuesArrayMap.size();
		int dataValuesStringBuilderMapSize = dataValuesStringBuilderMap.size();
		// Lines left over from earlier actions with more rows are filled with blank cells for this
		// action's width so later columns stay aligned.
		if (dataValuesArrayMapSize < dataValuesStringBuilderMapSize) {
			// data needs to makeup
			for (int i = dataValuesArrayMapSize; i < dataValuesStringBuilderMapSize; i++) {
				makeupSb = dataValuesStringBuilderMap.get(i);
				// Key 0 holds this action's padded width; with no data groups the map is
				// empty and the width is zero.
				makeupSb = appendChars(makeupSb, ",", dataValuesArrayMap.isEmpty() ? 0 : dataValuesArrayMap.get(0).size());
				dataValuesStringBuilderMap.put(i, makeupSb);
			}
		}
		return dataValuesStringBuilderMap;
	}
	
	private void addArray(ArrayList<String> arrayList, int index, String value) {
		
		int arraySize = arrayList.size();
		// Missing slots before the index are filled with null, e.g. size 1 and index 3 adds nulls
		// at 1 and 2, then the value at 3.
		if (arraySize < (index + 1)) {
			for (int i = arraySize; i < index; i++) {
				arrayList.add(i, null);
			}
			arrayList.add(value);
		} else {
			arrayList.set(index, value);
		}
	}


	/**
	 * Null becomes an empty string rather than "null" or quoted empty text, so absent values leave
	 * empty cells.
	 */
	private String doubleQuote(String str) {
		String quotedStr = "";
		if (str != null) {
			quotedStr = new StringBuilder("\"").append(str).append("\"").toString();
		}
		return quotedStr;
	}
	
	@Override
	public String toString() {

		// Plain indented dump of the tree for debugging; unlike format it neither quotes values
		// nor changes any data group's names.
		StringBuilder sb = new StringBuilder();

		// Test Suite Row
		sb.append(executionSuite.getExecutionTestSuiteName());
		sb.append("\n");

		// ExecutionScenario 
		for (ExecutionScenario scenario : executionSuite.getScenarioSet()) {
			sb.append(" " + scenario.getScenarioName());
			sb.append("\n");

			// ExecutionTestCase 
			for (ExecutionTestCase testCase : scenario.getTestCaseSet()) {
				sb.append("  " + testCase.getTestCaseName());
				sb.append("\n");

				// ExecutionAction 
				for (ExecutionAction action : testCase.getActionSet()) {
					sb.append("   " + action.getActionName());
					sb.append("\n");

					// ExecutionDataGroup
					for (ExecutionDataGroup dg : action.getDatagroupSet()) {
						sb.append("    " + dg.getDatagroupName() + ":  ");

						// data group DataName
						for (String str : dg.getDatagroupDataNames()) {
							sb.append(str + ",");
						}
						sb.append("\n");

						for (UserActionData data : dg.getUserActionDataSet()) {

							sb.append("       " + data.getRowNum() + ":  ");

							Map<String, String> nameValueMap = data.getNameValuePairs();
							Set<String> mapKeys = nameValueMap.keySet();
							for (String key : mapKeys) {

								sb.append(" (" + key + "," + nameValueMap.get(key) + ")");
							}
							sb.append("\n");
						}

					}
				}

			}

		}

		return sb.toString();

	}

}
