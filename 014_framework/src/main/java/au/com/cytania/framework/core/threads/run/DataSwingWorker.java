/*
 * Builds, on a Swing background thread, a tree of run beans for one selected execution test suite,
 * in the order suite, scenario, test case, action, data group and data row, and returns it. Each
 * data group is filled with the current user's script data, through a filter when the selection is
 * filtered. The order of steps matters: setSessions binds every DAO to the worker session first,
 * retrieval then builds the tree and loads data, and doCommit runs last. The extraColumns field is
 * set during retrieval before any data group is stored, because the empty-row and empty-column
 * helpers read it.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.run.ActionRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunDataBean;
import au.com.cytania.framework.core.beans.run.ScenarioRunBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.run.TestCaseRunBean;
import au.com.cytania.framework.core.beans.run.TestSuiteRunBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedSequenceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.FilterDataGroupsDao;
import au.com.cytania.framework.core.daos.UserActionDataDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.ConversionException;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.services.SwingWorkerService;
import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.hibernate.Session;

public class DataSwingWorker extends SwingWorker<Object, Object> {

  /**
   * Supplied at construction; it gives the suite to run, whether the run is filtered, and the
   * filter suite to use.
   */
  private SelectionRunBean selectionRunBean;
  private FrameworkUserBean currentUser;
  /**
   * Column names given empty values in rows that hold no script data; filled by splitting a
   * comma-separated message on each retrieval.
   */
  private String[] extraColumns;
  /**
   * The DAOs, the service and the factory are injected through setters and must all be set before
   * the worker executes, or doInBackground fails on a null reference.
   */
  private SwingWorkerService swingWorkerService;
  private ExecutionDataGroupsDao executionDataGroupsDao;
  private ExecutionTestSuitesDao executionTestSuitesDao;
  private FilterDataGroupsDao filterDataGroupsDao;
  private UserScriptDataDao userScriptDataDao;
  private UserActionDataDao userActionDataDao;
  private BeanObjectFactory objectFactory;

  public DataSwingWorker(FrameworkUserBean frameworkUserBean, SelectionRunBean selectionRunBean) {
    this.currentUser = frameworkUserBean;
    this.selectionRunBean = selectionRunBean;
  }

  @Override
  protected Object doInBackground() throws Exception {
      TestSuiteRunBean testSuiteRunBean;
      setSessions();
      // DataConversionHandler advice runs before the components are retrieved.
      testSuiteRunBean = retrieveTestSuiteComponents();
      swingWorkerService.doCommit();
    return testSuiteRunBean;
  }

  /**
   * All five DAOs share the one worker session, so every read in this run belongs to the unit of
   * work that doCommit later commits.
   */
  private void setSessions() {
    Session session = swingWorkerService.getWorkerSession();
    executionDataGroupsDao.setSession(session);
    executionTestSuitesDao.setSession(session);
    filterDataGroupsDao.setSession(session);
    userScriptDataDao.setSession(session);
    userActionDataDao.setSession(session);
  }

  private TestSuiteRunBean retrieveTestSuiteComponents() throws ValidationException, DataNotFoundException, ConversionException, ExecutionException {

    // The suite is reloaded through the DAO from the selection's bean before its run tree is
    // built.
    ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteToRun(selectionRunBean.getExecutionTestSuiteBean());

    TestSuiteRunBean testSuiteRunBean = retrieveTestSuite(executionTestSuiteBean);

    // The message id is resolved to its message text by the MessagesAspect.
    extraColumns = formatString("CVD0005X").split(",");
    // Holds the largest row count of any single action, not their sum: actions yielding 3 and 5
    // rows set it to 5.
    int rowsToRun = 0;
    // Loop through the collections to load these as run objects.
    Map<Integer, ScenarioRunBean> scenarioRunMap = testSuiteRunBean.getScenarioRunMap();
    for (int k : scenarioRunMap.keySet()) {

      ScenarioRunBean scenarioRunBean = scenarioRunMap.get(k);

      // Iterating scenarios keep their test cases and actions, but no data groups or data are
      // loaded for them here.
      if (scenarioRunBean.getExecutionScenarioBean().getIterating()) {
        continue;
      }

      Map<Integer, TestCaseRunBean> testCaseRunMap = scenarioRunBean.getTestCaseRunMap();
      for (int j : testCaseRunMap.keySet()) {
        TestCaseRunBean testCaseRunBean = testCaseRunMap.get(j);
        Map<Integer, ActionRunBean> actionRunMap = testCaseRunBean.getActionRunMap();
        for (int i : actionRunMap.keySet()) {
          ActionRunBean actionRunBean = actionRunMap.get(i);
          // The first pass wraps each data group of the action in a run bean; the second pass over
          // the action's map then loads the data for each stored group.
          List<ExecutionDataGroupBean> executionDataGroupList = executionDataGroupsDao.retrieveExecutionActionDataGroups(actionRunBean.getExecutionActionBean());
          for (ExecutionDataGroupBean executionDataGroupBean : executionDataGroupList) {
            DataGroupRunBean dataGroupRunBean = objectFactory.getDataGroupRunBean();
            dataGroupRunBean.setExecutionDataGroupBean(executionDataGroupBean);
            dataGroupRunBean.setDataGroupBean(executionDataGroupBean.getDataGroupBean());

            UserScriptDataBean userScriptDataBean = executionDataGroupBean.getUserScriptDataBean();
            dataGroupRunBean.setUserScriptDataBean(userScriptDataBean);

            actionRunBean.putDataGroupToRun(dataGroupRunBean);
          }

          Map<Integer, DataGroupRunBean> dataGroupRunMap = actionRunBean.getDataGroupRunMap();
          for (int l : dataGroupRunMap.keySet()) {
            DataGroupRunBean dataGroupRunBean = dataGroupRunMap.get(l);
            ExecutionDataGroupBean executionDataGroupBean = dataGroupRunBean.getExecutionDataGroupBean();
            Object runDataObject = null;

            // Even on a filtered run, a group with no matching filter falls back to the unfiltered
            // data inside retrieveFilteredScriptRunData.
            if (selectionRunBean.isFiltered()) {
              runDataObject = retrieveFilteredScriptRunData(
                      scenarioRunBean.getExecutionScenarioBean(),
                      testCaseRunBean.getExecutionTestCaseBean(),
                      actionRunBean.getExecutionActionBean(),
                      executionDataGroupBean);
            } else {
          
                runDataObject = retrieveUserScriptRunData(executionDataGroupBean);
            }
            storeDataGroupData(dataGroupRunBean, runDataObject);
          }
          // Each action's data groups are flattened into consecutive run rows, and the action's
          // row count comes back for the maximum check.
          int rows = combineDataGroups(actionRunBean);
          if (rows > rowsToRun) {
            rowsToRun = rows;
          }
        }
      }
    }
    testSuiteRunBean.setRowsToRun(rowsToRun);
    return testSuiteRunBean;
  }

  /**
   * Copies the execution suite's scenario, test case and action sets into run beans in set
   * iteration order. One disabled action name stops the whole build with a
   * FrameworkWarningException carrying that name, even though earlier scenarios and test cases
   * were already added.
   */
  protected TestSuiteRunBean retrieveTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ValidationException {

    TestSuiteRunBean testSuiteRunBean = objectFactory.getTestSuiteRunBean();

    testSuiteRunBean.setExecutionTestSuiteBean(executionTestSuiteBean);

    Set<ExecutionScenarioBean> executionScenarioSet = executionTestSuiteBean.getExecutionScenarioSet();
    for (ExecutionScenarioBean executionScenarioBean : executionScenarioSet) {

      ScenarioRunBean scenarioRunBean = objectFactory.getScenarioRunBean();

      scenarioRunBean.setExecutionScenarioBean(executionScenarioBean);
      testSuiteRunBean.putScenarioToRun(scenarioRunBean);
      Set<ExecutionTestCaseBean> executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
      for (ExecutionTestCaseBean executionTestCaseBean : executionTestCaseSet) {
        TestCaseRunBean testCaseRunBean = objectFactory.getTestCaseRunBean();

        testCaseRunBean.setExecutionTestCaseBean(executionTestCaseBean);
        // The test case bean is reached through the planned test case, not directly from the
        // execution test case.
        testCaseRunBean.setTestCaseBean(executionTestCaseBean.getPlannedTestCaseBean().getTestCaseBean());
        scenarioRunBean.putTestCaseToRun(testCaseRunBean);
        Set<ExecutionActionBean> executionActionSet = executionTestCaseBean.getExecutionActionSet();
        for (ExecutionActionBean executionActionBean : executionActionSet) {
          ActionRunBean actionRunBean = objectFactory.getActionRunBean();
          actionRunBean.setExecutionActionBean(executionActionBean);
          ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
          if (actionNameBean.isEnabled()) {
            actionRunBean.setActionNameBean(actionNameBean);
            actionRunBean.setScriptBean(actionNameBean.getScriptBean());
            testCaseRunBean.putActionToRun(actionRunBean);
          } else {
            Object[] args = new Object[]{actionNameBean.getName()};
            throw new FrameworkWarningException(formatString("CME0053W", args));
          }
        }
      }
    }
    return testSuiteRunBean;
  }

  /**
   * The filter is looked up by filter suite plus the full scenario, test case, action and data
   * group path. A null result means this group has no filter, so the current user's unfiltered
   * data is returned.
   */
  private List<UserDataRunBean> retrieveFilteredScriptRunData(ExecutionScenarioBean executionScenarioBean, ExecutionTestCaseBean executionTestCaseBean, ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) {
    FilterSuiteBean filterSuiteBean = selectionRunBean.getFilterSuiteBean();
    FilterDataGroupBean filterDataGroupBean = filterDataGroupsDao.retrieveDataGroupFilter(filterSuiteBean, executionScenarioBean, executionTestCaseBean, executionActionBean, executionDataGroupBean);
    return (filterDataGroupBean == null) ? retrieveUserScriptRunData(executionDataGroupBean) : userScriptDataDao.retrieveFilteredUserScriptRunData(executionDataGroupBean, currentUser, filterDataGroupBean);
  }

  /**
   * Looks up the data by the data group id and the current user's id.
   */
  private List<UserDataRunBean> retrieveUserScriptRunData(ExecutionDataGroupBean executionDataGroupBean) {
    return userScriptDataDao.retrieveUserScriptRunData(executionDataGroupBean.getId(), currentUser.getId());
  }

  /**
   * Pivots flat name/value records into rows: each distinct row and sequence pair gets a new data
   * bean under keys 0, 1, 2 in first-seen order. For example, records (row 1, seq 1, A), (row 1,
   * seq 1, B), (row 2, seq 1, A) give key 0 holding A and B, and key 1 holding A. The lookup
   * depends on TabulatedSequenceBean equality over row and sequence.
   */
  private void storeDataGroupData(DataGroupRunBean dataGroupRunBean, Object runDataObject) throws ConversionException, ExecutionException {
    // The object passed in is expected to be a List of UserDataRunBean, since both retrieval paths
    // return one.
    List<UserDataRunBean> dataList = (List) runDataObject;
    Map<String, String> columnValuesMap = new HashMap<String, String>();
    DataGroupRunDataBean dataGroupRunDataBean = null;
    Map<TabulatedSequenceBean, Integer> sequenceMap = new HashMap<TabulatedSequenceBean, Integer>();
    int redirectedRow = 0;
    for (UserDataRunBean userDataRunBean : dataList) {
      int sequence = userDataRunBean.getSequence();
      int row = userDataRunBean.getRow();

      TabulatedSequenceBean tabulatedSequenceBean = objectFactory.getTabulatedSequenceBean();
      tabulatedSequenceBean.setRow(row);
      tabulatedSequenceBean.setSequence(sequence);

      String dataName = userDataRunBean.getDataName();

      // The value is converted by the DataConversionHandler aspect.
      String dataValue = userDataRunBean.getDataValue();

      // Values carry forward per data name across rows. An empty value reuses the last stored
      // value for that name, while "{BLANK}" forces an empty string. For example, A="x" then A=""
      // gives "x" in both rows; A="x" then A="{BLANK}" gives "" in the second row. An empty first
      // occurrence is stored as "", and a null value would fail at equals.
      if (columnValuesMap.containsKey(dataName)) {
          if (!dataValue.equals("")) {
          columnValuesMap.put(dataName, dataValue.equals("{BLANK}") ? "" : dataValue);
        }
      } else {
        columnValuesMap.put(dataName, dataValue.equals("{BLANK}") ? "" : dataValue);
      }

      // Re-read so that an empty incoming value takes the carried-forward value.
      dataValue = columnValuesMap.get(dataName);

      // If this row and sequence pair has been seen before ...
      if (sequenceMap.containsKey(tabulatedSequenceBean)) {
        // Get the dataGroupRunDataBean that corresponds to the sequence.
        dataGroupRunDataBean = dataGroupRunBean.getData(sequenceMap.get(tabulatedSequenceBean));

      } else {
        dataGroupRunDataBean = objectFactory.getDataGroupRunDataBean();
        dataGroupRunDataBean.setRow(redirectedRow);
        dataGroupRunDataBean.setDataGroupBean(dataGroupRunBean.getDataGroupBean());
        dataGroupRunBean.putData(redirectedRow, dataGroupRunDataBean);
        sequenceMap.put(tabulatedSequenceBean, redirectedRow);
        redirectedRow++;
      }
      // The same name can land in either the precondition map or the script map, depending on the
      // record's flag.
      if (userDataRunBean.isPrecondition()) {
        dataGroupRunDataBean.putPreconditionData(dataName, dataValue);
      } else {
        dataGroupRunDataBean.putScriptData(dataName, dataValue);
      }
    }
    // With no records, a single placeholder row of empty extraColumns is added under key 0.
    // Otherwise, only rows whose script map is empty, such as rows with precondition data only,
    // get the empty extraColumns.
    Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap = dataGroupRunBean.getDataGroupRunDataMap();
    if (dataGroupRunDataMap.isEmpty()) {
      dataGroupRunDataMap.put(redirectedRow, createEmptyRow(dataGroupRunBean.getDataGroupBean()));
    } else {
      createEmptyColumns(dataGroupRunDataMap);
    }
  }

  /**
   * Rows that already hold any script data are left untouched; extraColumns are added only to rows
   * with no script data.
   */
  private void createEmptyColumns(Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap) {
    Set<Integer> dataGroupRunDataSet = dataGroupRunDataMap.keySet();
    for (int row : dataGroupRunDataSet) {
      DataGroupRunDataBean dataGroupRunDataBean = dataGroupRunDataMap.get(row);
      if (dataGroupRunDataBean.getScriptDataMap().isEmpty()) {
        for (int i = 0; i < extraColumns.length; i++) {
          dataGroupRunDataBean.putScriptData(extraColumns[i], "");
        }
      }
    }
  }

  /**
   * The row number is not set here, unlike rows built in storeDataGroupData.
   */
  private DataGroupRunDataBean createEmptyRow(DataGroupBean dataGroupBean) {
    DataGroupRunDataBean dataGroupRunDataBean = objectFactory.getDataGroupRunDataBean();
    dataGroupRunDataBean.setDataGroupBean(dataGroupBean);
    for (int i = 0; i < extraColumns.length; i++) {
      dataGroupRunDataBean.putScriptData(extraColumns[i], "");
    }
    return dataGroupRunDataBean;
  }

  /**
   * Appends every row of every data group of the action into one run-row sequence, in map
   * iteration order, and returns the count. For example, groups with 2 and 3 rows produce run rows
   * 0 to 4 and return 5. Names of empty groups are collected only for the error message thrown
   * when no run rows result.
   */
  private int combineDataGroups(ActionRunBean actionRunBean) throws DataNotFoundException {
    int runRow = 0;
    Map<Integer, DataGroupRunBean> dataGroupRunMap = actionRunBean.getDataGroupRunMap();
    Set<Integer> dataGroupRunSet = dataGroupRunMap.keySet();
    ArrayList<String> emptyDataGroupList = new ArrayList<String>();
    for (int i : dataGroupRunSet) {
      DataGroupRunBean dataGroupRunBean = dataGroupRunMap.get(i);
      String dataGroupName = dataGroupRunBean.getDataGroupBean().getName();
      Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap = dataGroupRunBean.getDataGroupRunDataMap();
      if (dataGroupRunDataMap.isEmpty()) {
        emptyDataGroupList.add(dataGroupName);
      } else {
        Set<Integer> dataRunExecutionSet = dataGroupRunDataMap.keySet();
        for (int l : dataRunExecutionSet) {
          DataGroupRunDataBean dataGroupRunExecutionBean = dataGroupRunDataMap.get(l);
          actionRunBean.putDataGroupExecutionData(runRow++, dataGroupRunExecutionBean);
        }
      }
    }
      if (actionRunBean.getDataGroupExecutionMap().isEmpty()) {
        throw new DataNotFoundException(formatEmptyDataGroups(emptyDataGroupList));
      }
      return runRow;
  }

  /**
   * Joins the names with commas and drops the trailing comma: ["G1","G2"] becomes "G1,G2", and an
   * empty list gives "".
   */
  private String formatEmptyDataGroups(ArrayList<String> emptyDataGroupList) {
    StringBuilder emptyDatagroups = new StringBuilder();
    for (String emptyDataGroupString : emptyDataGroupList) {
      emptyDatagroups.append(emptyDataGroupString).append(",");
    }
    int lastComma = emptyDatagroups.lastIndexOf(",");
    if (lastComma >= 0) {
      emptyDatagroups.deleteCharAt(lastComma);
    }
    Object[] args = new Object[]{emptyDatagroups.toString()};
    return formatString("CMD0012W", args);
  }

  /**
   * In this class the message id comes back unchanged.
   */
  protected String formatString(String string) {
    return string;
  }

  /**
   * The arguments are ignored here, and the id comes back unchanged.
   */
  protected String formatString(String string, Object[] args) {
    return string;
  }

  public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
    this.executionDataGroupsDao = executionDataGroupsDao;
  }

  public void setExecutionTestSuitesDao(ExecutionTestSuitesDao executionTestSuitesDao) {
    this.executionTestSuitesDao = executionTestSuitesDao;
  }

  public void setFilterDataGroupsDao(FilterDataGroupsDao filterDataGroupsDao) {
    this.filterDataGroupsDao = filterDataGroupsDao;
  }

  public UserActionDataDao getUserActionDataDao() {
    return userActionDataDao;
  }

  public void setUserActionDataDao(UserActionDataDao userActionDataDao) {
    this.userActionDataDao = userActionDataDao;
  }

  public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
    this.userScriptDataDao = userScriptDataDao;
  }

  public void setSwingWorkerService(SwingWorkerService swingWorkerService) {
    this.swingWorkerService = swingWorkerService;
  }

  public void setObjectFactory(BeanObjectFactory objectFactory) {
    this.objectFactory = objectFactory;
  }
}
