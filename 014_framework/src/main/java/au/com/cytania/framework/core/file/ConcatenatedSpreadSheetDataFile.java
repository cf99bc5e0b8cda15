/*
 * Turns a CSV spreadsheet that describes a concatenated test run into a
 * ConcatenatedExecutionDataBean tree of suite, scenarios, test cases, actions, datagroups and user
 * action data. initialise must run first, then process for each line in order, then finalise. Row
 * 1 holds the suite name, rows 2 to 4 hold scenario, test case and action names, and later rows
 * are only stored. Each name on rows 2 to 4 owns a span of columns that runs until the next
 * non-blank cell, and each level is read inside its parent's span. finalise then cuts every stored
 * row into each action's span and builds datagroups from those slices.
 */
package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ConcatenatedSpreadSheetDataFile extends FrameworkFileAdapter {

	//CSV line control
	private int spreadsheetRowNum;
	/**
	 * Cells of the row being processed, shared by the parse methods that process calls for rows 1
	 * to 4.
	 */
	private ArrayList<String> csvLine;
	
	//Execution Data Map
	private LinkedHashMap<Integer, ArrayList<String>> executionDataMap;
	/**
	 * Key for the next stored data row; keys start at 0 for spreadsheet row 5, so finalise can
	 * read the map by index.
	 */
	private int executionDataMapRowCounter;
	
	//Concatenated Execution Data Objects
	private ConcatenatedExecutionDataBean concatenatedExecutionDataBean;
	
	//Execution Data for current scenario/testcase/action processing
	private ConcatenatedExecutionDataBean.ExecutionTestSuite testSuite;
	/**
	 * Most recently created objects, kept across loop iterations so that a later name can close
	 * the previous object's span.
	 */
	private ConcatenatedExecutionDataBean.ExecutionScenario scenario;
	private ConcatenatedExecutionDataBean.ExecutionTestCase testCase;
	private ConcatenatedExecutionDataBean.ExecutionAction action;
	private ConcatenatedExecutionDataBean.ExecutionDataGroup datagroup;
	private ConcatenatedExecutionDataBean.UserActionData actionData;
	
	@Override
	public Object readFile(File file) {
		return super.readFile(file);
	}

	@Override
	protected void initialise() {
		spreadsheetRowNum 			= 0;
		executionDataMap 			= new LinkedHashMap<Integer, ArrayList<String>>();
		executionDataMapRowCounter 	= 0;
		concatenatedExecutionDataBean = new ConcatenatedExecutionDataBean();
	}

	@Override
	protected void process(String line) {
		//Spreadsheet row number always starts from 1
		spreadsheetRowNum++;
		//The elements within one (1) line, separated by comma
		csvLine = parseCsvLine(line,spreadsheetRowNum);
		
		// Each check compares against the 1-based row number, so only rows 5 onward are stored for
		// finalise.
		if (spreadsheetRowNum == 1) {
			parseExecutionTestSuiteLine();
		}
		if (spreadsheetRowNum == 2) {
			parseExecutionScenarioLine();
		}
		if (spreadsheetRowNum == 3) {
			parseExecutionTestCaseLine();
		}
		if (spreadsheetRowNum == 4) {
			parseExecutionActionLine();
		}
		if (spreadsheetRowNum >= 5) {
			populateDatagroupValueMap();
		}
	}

	@Override
	protected Object finalise() {
		// Data rows can only be split once all of them are stored, because the action spans from
		// row 4 decide which columns belong to each action.
		parseExecutionDatagroupAndValueLines();
		return concatenatedExecutionDataBean;
	}
	
	/**
	 * 
	 * parseCsvLine parses a long CSV comma separated String line, and returns all 
	 * elements in the line in an array. Text enclosed within "" may contain commas.
	 *
	 * @param longString
	 * @param lineNumber
	 * @return ArrayList<String>
	 */
	private ArrayList<String> parseCsvLine(String longString, int lineNumber) {
		ArrayList<String> resultArray = new ArrayList<String>();
		int i = longString.indexOf(",");
		// A line with no comma is returned as one cell, with any quotes kept.
		if (i == -1) {
			resultArray.add(longString);
			return resultArray;
		}
		String subStr = longString;
		while (i != -1) {
			// Only a quote at the start of the remaining text opens a quoted cell; text after the
			// closing quote up to the next comma is appended, so "a,b"c,d gives the cells a,bc and
			// d.
			if (subStr.startsWith("\"")) {
				int beginIndex = subStr.indexOf("\"");
				int endIndex = subStr.indexOf("\"", beginIndex + 1);
				// An unclosed quote throws; beginIndex is 0 here because subStr starts with the
				// quote.
				if (endIndex == -1) {
					throw new FrameworkWarningException(formatString(
							"CMD0066W", new Object[] {fileName, lineNumber, beginIndex}));
				}
				String tempStr = subStr.substring(beginIndex + 1, endIndex);
				if (endIndex < subStr.length() - 1) {
					subStr = subStr.substring(endIndex+1);
					String[] splitArray = subStr.split(",",2);
					resultArray.add(tempStr+splitArray[0]);
					subStr = splitArray.length > 1 ? splitArray[1] : null;
				} else {
					resultArray.add(tempStr);
					subStr = null;
					
				}
			} else {
				String[] splitArray = subStr.split(",",2);
				resultArray.add(splitArray[0]);
				subStr = splitArray[1];
			}
			// null means nothing is left to read, which ends the loop.
			if (subStr == null) {
				i = -1;
				continue;
			}
			i = subStr.indexOf(",");
			// The last cell is added only when it is non-empty, so "a,b," gives [a, b] with no
			// empty final cell.
			if ((i == -1) && (!subStr.equals("")) ) {
				resultArray.add(subStr);
			}
		}
		return resultArray;
	}

	/**
	 * parseExecutionTestSuiteLine sets the ExecutionTestSuite on the execution data bean
	 */
	private void parseExecutionTestSuiteLine() {
		// Only the first cell is read; the rest of row 1 is ignored.
		String executionTestSuiteName = csvLine.get(0);
		verifyNameIsNotEmpty("Execution TestSuite Name", executionTestSuiteName);  
		concatenatedExecutionDataBean.setExecutionTestSuite(executionTestSuiteName);	
		testSuite = concatenatedExecutionDataBean.getExecutionSuite();
	}

	private void parseExecutionScenarioLine() {
		int scenarioDelimetersCounter = 0;
		// A name in column 0 means the first cell creates a scenario, so the else branch below
		// always has a previous scenario to close.
		checkFirstColumn("Scenario line");
		for(String scenarioName:csvLine) {
			// EOL stops reading; cells after it belong to no scenario.
			if(scenarioName.equalsIgnoreCase("EOL")) {
				break;
			}
			// A non-blank cell closes the previous scenario with the count of cells it spanned, so
			// Login,,,Search,EOL gives Login a span of 3 and Search a span of 1.
			if(scenarioName != null && (!scenarioName.equals("")) && (!scenarioName.equals(" "))) {
				if(scenarioDelimetersCounter == 0) {
					scenario = concatenatedExecutionDataBean.new ExecutionScenario(scenarioName);
					testSuite.addScenario(scenario);
				} else {
					scenario.setScenarioDelimiters(scenarioDelimetersCounter);
					scenario = concatenatedExecutionDataBean.new ExecutionScenario(scenarioName);
					testSuite.addScenario(scenario);
				}
				scenarioDelimetersCounter = 0;
			}
			
			scenarioDelimetersCounter++;
		}
		// The last scenario is closed here because no later name closes it.
		scenario.setScenarioDelimiters(scenarioDelimetersCounter);	
	}

	private void parseExecutionTestCaseLine() {
		checkFirstColumn("TestCase line");
		int csvLineProcessCounter = 0;
		// Scenarios are walked in set order while csvLineProcessCounter carries the column across
		// them, so the set must iterate in row 2 order for the spans to line up.
		for(ConcatenatedExecutionDataBean.ExecutionScenario executionScenario:testSuite.getScenarioSet()){
			ArrayList<String> testCaseArrayList = new ArrayList<String>();
			int scenarioDelimiters = executionScenario.getScenarioDelimiters();
			for(int index = 0; index < scenarioDelimiters; index++){
				// Row 3 needs at least as many cells as all scenario spans together, or get throws
				// IndexOutOfBoundsException.
				testCaseArrayList.add(csvLine.get(csvLineProcessCounter));
				csvLineProcessCounter++;
			}
			
			int testCaseDelimitersCounter = 0;
			for(String testCaseName:testCaseArrayList){
				if(testCaseName.equalsIgnoreCase("EOL")) {
					break;
				}
				if(testCaseName != null && (!testCaseName.equals("")) && (!testCaseName.equals(" "))) {
					// Same splitting as on row 2, but the count restarts inside each scenario's
					// span.
					if(testCaseDelimitersCounter == 0){
						testCase = concatenatedExecutionDataBean.new ExecutionTestCase(testCaseName);
						executionScenario.addTestCase(testCase);
					} else {
						testCase.setTestCaseDelimiters(testCaseDelimitersCounter);
						testCase = concatenatedExecutionDataBean.new ExecutionTestCase(testCaseName);
						executionScenario.addTestCase(testCase);
					}

					testCaseDelimitersCounter = 0;
				}	
				testCaseDelimitersCounter++;			
			}			
			// Closes the last test case of this scenario.
			testCase.setTestCaseDelimiters(testCaseDelimitersCounter);		
		}
	}

	private void parseExecutionActionLine() {
		checkFirstColumn("Action line");
		int csvLineProcessCounter = 0;
		for(ConcatenatedExecutionDataBean.ExecutionScenario executionScenario:testSuite.getScenarioSet()){
			for(ConcatenatedExecutionDataBean.ExecutionTestCase executionTestCase:executionScenario.getTestCaseSet()){
				ArrayList<String> actionArrayList = new ArrayList<String>();
				int testCaseDelimiters = executionTestCase.getTestCaseDelimiters();
				for(int index = 0; index < testCaseDelimiters; index++){
					// The column offset runs across every test case of every scenario, matching
					// the spans set from row 3.
					actionArrayList.add(csvLine.get(csvLineProcessCounter));
					csvLineProcessCounter++;
				}
				
				int actionDelimitersCounter = 0;
				for(String actionName:actionArrayList){
					if(actionName.equalsIgnoreCase("EOL")) {
						break;
					}
					if(actionName != null && (!actionName.equals("")) && (!actionName.equals(" "))) {
						if(actionDelimitersCounter == 0){
							action = concatenatedExecutionDataBean.new ExecutionAction(actionName);
							executionTestCase.addExecutionAction(action);
						} else {
							action.setActionDelimiters(actionDelimitersCounter);
							action = concatenatedExecutionDataBean.new ExecutionAction(actionName);
							executionTestCase.addExecutionAction(action);
						}
						actionDelimitersCounter = 0;
					}	
					actionDelimitersCounter++;			
				}			
				// Closes the last action of this test case.
				action.setActionDelimiters(actionDelimitersCounter);		
			}
		}
	}

	private void parseExecutionDatagroupAndValueLines() {
		/*
		 * datagroupNameAndValueMap consists of the datagroup data for one execution action:
		 * a datagroup name row followed by its data names, then rows of data values.
		 */
		int csvLineProcessCounter = 0;
		// csvLineProcessCounter is the first column of the current action, advanced by each
		// action's span.
		for(ConcatenatedExecutionDataBean.ExecutionScenario es:testSuite.getScenarioSet()){
			for(ConcatenatedExecutionDataBean.ExecutionTestCase tc:es.getTestCaseSet()){
				for(ConcatenatedExecutionDataBean.ExecutionAction ea:tc.getActionSet()){
					//datagroupNameAndValueMap is used to store all the lines of the current action being processed.
					//So the datagroupNameAndValueMap size may differ between each test case
					LinkedHashMap<Integer, ArrayList<String>> datagroupNameAndValueMap = new LinkedHashMap<Integer, ArrayList<String>>();
					int actionDelimiters = ea.getActionDelimiters();
					String datagroupName = null;
					
					//Populate datagroupNameAndValueMap with the columns of the executionDataMap belonging to the current action
					for(int i = 0; i < executionDataMap.size(); i++){	
						//datagroupNameAndValueArray holds the part of one row belonging to the current action.
						//So the datagroupNameAndValueArray size/content may differ between each test case, also between each testcase action.
						ArrayList<String> tmpArray = executionDataMap.get(i);
						ArrayList<String> datagroupNameAndValueArray = new ArrayList<String>();
						// Also stops at the row's end, because parseCsvLine drops a trailing empty
						// cell, so a slice can be shorter than the span.
						for(int iterate = 0; 
								iterate < actionDelimiters && 
								((csvLineProcessCounter + iterate) < tmpArray.size()); 
								iterate++){	
							datagroupNameAndValueArray.add(tmpArray.get(csvLineProcessCounter + iterate));
						}
						// The first all-blank or empty slice ends this action's data and later
						// rows are skipped, which keeps the map's keys running from 0 for the loop
						// below.
						if(isEndOfDataRow(datagroupNameAndValueArray)){
							break;
						}
						datagroupNameAndValueMap.put(i, datagroupNameAndValueArray);
					}
					
					ConcatenatedExecutionDataBean.ExecutionDataGroup datagroup = null;
					ArrayList<String> datagroupRow = new ArrayList<String>();
					int userActionDataRowId = 0;
					
					//Parse datagroupNameAndValueMap to ExecutionDataGroup and UserActionData
					for(int i = 0; i < datagroupNameAndValueMap.size(); i++){	
						datagroupRow = datagroupNameAndValueMap.get(i);
						String datagroupFirstColumn = datagroupRow.get(0);
						ConcatenatedExecutionDataBean.UserActionData uad = null;
						// A non-empty first cell starts a new datagroup: that cell is its name and
						// the other cells are its data names.
						if(datagroupFirstColumn != null && (!datagroupFirstColumn.equals(""))){
							userActionDataRowId = 0;
							datagroupName = datagroupFirstColumn;
							verifyNameIsNotEmpty("Execution Datagroup Name", datagroupName);  
							datagroup = concatenatedExecutionDataBean.new ExecutionDataGroup(datagroupFirstColumn);
							for(int j = 1; j < datagroupRow.size(); j++){
								datagroup.addDataGroupDataName(datagroupRow.get(j));
							}
							ea.addExecutionDataGroup(datagroup);
						} else {
							// A value row needs a datagroup name row above it within this action;
							// datagroupName is reset for each action.
							verifyDatagroupNameIsNotNull(datagroupName);
							uad = concatenatedExecutionDataBean.new UserActionData(userActionDataRowId, datagroupName);
							// Reports progress on row ids 0, 100, 200 and so on within each
							// datagroup.
							if(userActionDataRowId%100 == 0) {
								propertyChange("progress", 
	            						formatString("CMD0087I", new Object[] {userActionDataRowId, datagroupName}));
							}
							userActionDataRowId++;
							for(int k = 1; k < datagroupRow.size(); k++){
								// Each value is paired with the entry at the same index k in the
								// current datagroup's list of data names.
								uad.addRowData(datagroup.getDatagroupDataNames().get(k),datagroupRow.get(k));
							}
							datagroup.addUserActionData(uad);
						}
					}
					// Moves to the next action's columns, e.g. from offset 2 with a span of 3 to
					// offset 5.
					csvLineProcessCounter = csvLineProcessCounter + actionDelimiters;
				}
			}
		}
	}

	private void populateDatagroupValueMap() {
		// Stores the parsed cells unchanged, keyed in row order from 0.
		executionDataMap.put(executionDataMapRowCounter, csvLine);
		executionDataMapRowCounter++;
	}
	
	//A row with only empty or blank values ends the data of an action
	private boolean isEndOfDataRow(ArrayList<String> array){
		// An empty list also counts as an end row.
		boolean isEnd = true;
		for(String value:array){
			if((value != null && (!value.equals(""))) && (!value.equals(" "))){
				isEnd = false;
				break;
			}
		}
		return isEnd;
	}
	
	private void verifyNameIsNotEmpty(String nameType, String name){
		if(name.equals(" ") || name.equals("")){
			throw new FrameworkWarningException(formatString(
					"CMD0069W", new Object[] {nameType}));
		}
	}
	
	private void verifyDatagroupNameIsNotNull(String datagroupName){
		if(datagroupName == null){
			throw new FrameworkWarningException(formatString(
					"CMD0069W", new Object[] {"Execution Datagroup Name"}));
		}
	}
	
	private void checkFirstColumn(String type){
		// Used for rows 2 to 4, where column 0 must start the first span.
		String firstColumnString = csvLine.get(0);
		if(firstColumnString == null || firstColumnString.equals("") || firstColumnString.equals(" ")){
			throw new FrameworkWarningException(formatString(
					"CMD0069W", new Object[] {"First column of "+type}));
		}
		
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
	}
}
