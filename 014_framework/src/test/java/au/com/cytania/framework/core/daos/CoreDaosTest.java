package au.com.cytania.framework.core.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionDataGroupPathBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataViewBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.MessageResultsBean;
import au.com.cytania.framework.core.beans.result.OutputResultsDataBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The core DAOs through the data context on a schema of the test's own: each test saves a small
 * tree of one entity family and reads it back through the queries the services use.
 */
public class CoreDaosTest {

	private static ClassPathXmlApplicationContext context;
	private static SessionFactory sessionFactory;
	private static Session session;

	private static FrameworkUserBean user;
	private static EnvironmentBean environment;
	private static UserEnvironmentBean userEnvironment;
	private static ActionNameBean actionName;
	private static DataNameBean dataName;
	private static DataGroupBean dataGroup;
	private static ScenarioBean scenario;
	private static TestCaseBean testCase;
	private static PlannedScenarioBean plannedScenario;
	private static PlannedTestCaseBean plannedTestCase;
	private static ExecutionTestSuiteBean suite;
	private static ExecutionScenarioBean executionScenario;
	private static ExecutionActionBean executionAction;
	private static ExecutionDataGroupBean executionDataGroup;
	private static UserScriptDataBean userScriptData;

	/**
	 * Recreates the schema and points the data context at it through a temporary properties file.
	 * It then loads the contexts and commits one shared fixture: user tester, environment env of
	 * tool type RFT, action login, data name userid, data group group, and a scenario and test
	 * case planned and executed at sequence 0. The tests query by these names.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		// Needs MySQL on localhost:3306. The database is dropped first, so every run starts from
		// an empty schema.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
				Statement statement = connection.createStatement()) {
			statement.execute("DROP DATABASE IF EXISTS taf_core_test");
			statement.execute("CREATE DATABASE taf_core_test");
		}
		// the user is written encrypted, as the installer writes it (jasypt, keyed by WINDIR)
		StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
		encryptor.setPassword(System.getenv("WINDIR"));
		Properties connection = new Properties();
		connection.setProperty("hibernate.connection.url", "jdbc:mysql://localhost:3306/taf_core_test");
		// ENC(...) is jasypt's marker for an encrypted property value. It only decrypts with the
		// same password as the one set above.
		connection.setProperty("hibernate.connection.username", "ENC(" + encryptor.encrypt("root") + ")");
		File file = File.createTempFile("taf_core_test", ".properties");
		// The file only has to outlive the context load; it is removed when the JVM exits.
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			connection.store(out, null);
		}
		// Set before the contexts are created, since the data context loads its connection
		// settings while it starts.
		System.setProperty("taf.hibernate.properties", file.getPath());
		context = new ClassPathXmlApplicationContext(new String[] { "spring/taf-core-messages-context.xml",
				"spring/taf-core-data-context.xml", "spring/taf-core-factory-context.xml",
				"spring/taf-core-beans-context.xml" });
		sessionFactory = (SessionFactory) context.getBean("sessionFactory");

		begin();
		user = new FrameworkUserBean();
		user.setUsername("tester");
		user.setPassword("secret");
		user.setEnabled(true);
		environment = new EnvironmentBean();
		environment.setName("env");
		environment.setToolType("RFT");
		userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(user);
		userEnvironment.setEnabled(true);
		ScriptBean script = new ScriptBean();
		script.setPackageName("pkg");
		script.setScriptName("Script");
		script.setEnvironmentBean(environment);
		actionName = new ActionNameBean();
		actionName.setName("login");
		actionName.setApplication("app");
		actionName.setEnabled(true);
		actionName.setScriptBean(script);
		dataName = new DataNameBean();
		dataName.setDataName("userid");
		dataGroup = new DataGroupBean();
		dataGroup.setName("group");
		dataGroup.setScriptBean(script);
		scenario = new ScenarioBean();
		scenario.setName("scenario");
		scenario.setEnabled(true);
		scenario.setEnvironmentBean(environment);
		testCase = new TestCaseBean();
		testCase.setName("case");
		testCase.setEnabled(true);
		testCase.setEnvironmentBean(environment);
		plannedScenario = new PlannedScenarioBean();
		plannedScenario.setScenarioBean(scenario);
		plannedTestCase = new PlannedTestCaseBean();
		plannedTestCase.setSequence(0);
		plannedTestCase.setTestCaseBean(testCase);
		plannedTestCase.setPlannedScenarioBean(plannedScenario);
		PlannedActionBean plannedAction = new PlannedActionBean();
		plannedAction.setSequence(0);
		plannedAction.setActionNameBean(actionName);
		plannedAction.setPlannedTestCaseBean(plannedTestCase);
		suite = new ExecutionTestSuiteBean();
		suite.setName("suite");
		suite.setEnabled(true);
		suite.setUserEnvironmentBean(userEnvironment);
		executionScenario = new ExecutionScenarioBean();
		executionScenario.setSequence(0);
		executionScenario.setPlannedScenarioBean(plannedScenario);
		executionScenario.setExecutionTestSuiteBean(suite);
		ExecutionTestCaseBean executionTestCase = new ExecutionTestCaseBean();
		executionTestCase.setSequence(0);
		executionTestCase.setPlannedTestCaseBean(plannedTestCase);
		executionTestCase.setExecutionScenarioBean(executionScenario);
		executionAction = new ExecutionActionBean();
		executionAction.setSequence(0);
		executionAction.setPlannedActionBean(plannedAction);
		executionAction.setExecutionTestCaseBean(executionTestCase);
		userScriptData = new UserScriptDataBean();
		userScriptData.setDataGroupBean(dataGroup);
		userScriptData.setFrameworkUserBean(user);
		executionDataGroup = new ExecutionDataGroupBean();
		executionDataGroup.setSequence(0);
		executionDataGroup.setDataGroupBean(dataGroup);
		executionDataGroup.setUserScriptDataBean(userScriptData);
		executionDataGroup.setExecutionActionBean(executionAction);
		// Every bean is listed after the beans it refers to. Keep that order when adding beans, so
		// each referenced row is saved first.
		for (Object bean : new Object[] { user, environment, userEnvironment, script, actionName, dataName, dataGroup,
				scenario, testCase, plannedScenario, plannedTestCase, plannedAction, suite, executionScenario,
				executionTestCase, executionAction, userScriptData, executionDataGroup }) {
			session.save(bean);
		}
		// The fixture is committed, so what each test reads starts from it. Later tests also see
		// whatever earlier tests committed.
		commit();
	}

	@AfterClass
	public static void tearDown() {
		// Cleared so that test classes run later in the same JVM do not pick up this schema.
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	/**
	 * Must come before dao(), which hands this session to the DAO.
	 */
	private static void begin() {
		session = sessionFactory.getCurrentSession();
		session.beginTransaction();
	}

	private static void commit() {
		session.getTransaction().commit();
	}

	/**
	 * Fetches a DAO bean and binds it to the shared session, so its queries see rows saved in the
	 * open transaction. T is fixed by the caller's variable. Asking for the wrong id fails with
	 * ClassCastException at the assignment.
	 */
	private static <T extends BaseDao> T dao(String id) {
		@SuppressWarnings("unchecked")
		T dao = (T) context.getBean(id);
		dao.setSession(session);
		return dao;
	}

	@Test
	public void environmentAndUser() {
		begin();
		FrameworkUserBean other = new FrameworkUserBean();
		other.setUsername("other");
		other.setPassword("secret");
		// A second user outside the environment. It is the one user the not-in-environment query
		// should return.
		session.save(other);
		UserEnvironmentsDao userEnvironmentsDao = dao("userEnvironmentsDao");
		FrameworkUsersDao frameworkUsersDao = dao("frameworkUsersDao");
		EnvironmentsDao environmentsDao = dao("environmentsDao");
		assertEquals(userEnvironment.getId(), userEnvironmentsDao.retrieveUserEnvironment("env", "tester").getId());
		assertEquals(1, environmentsDao.loadEnvironments("RFT").size());
		assertEquals("other", frameworkUsersDao.retrieveUsersNotInEnvironment(environment, user).get(0).getUsername());
		assertFalse(frameworkUsersDao.isAdministrator(environment, user));
		// An empty result is reported by FrameworkWarningException, not by an empty list. The
		// commit in finally ends the transaction even when the assertion fails.
		try {
			environmentsDao.loadEnvironments("JAVA");
			throw new AssertionError("no JAVA environment was saved");
		} catch (FrameworkWarningException expected) {
			// empty result
		} finally {
			commit();
		}
	}

	@Test
	public void plan() {
		begin();
		PlannedTestCasesDao plannedTestCasesDao = dao("plannedTestCasesDao");
		PlannedScenariosDao plannedScenariosDao = dao("plannedScenariosDao");
		assertEquals(1, plannedTestCasesDao.retrievePlannedTestCaseActionsByRef(testCase.getId()).size());
		assertEquals(1, plannedScenariosDao.retrieveCompletePlannedScenario(plannedScenario).getPlannedTestCasesSet().size());
		// The one planned case, saved at sequence 0, reads back at 2 after this call.
		plannedTestCasesDao.incrementPlannedTestCaseSequences(plannedScenario, 0, 2);
		// Drops the cached beans, so the next query loads the sequence as stored rather than the
		// instance saved in setUp.
		session.clear();
		assertEquals(Integer.valueOf(2), plannedTestCasesDao.retrievePlannedTestCases(plannedScenario.getId()).get(0).getSequence());
		plannedTestCasesDao.decrementTestCaseSequences(plannedScenario, 1);
		// No test case has id -1. This lookup answers with an empty list where loadEnvironments
		// throws.
		assertTrue(plannedTestCasesDao.retrievePlannedTestCaseActionsByRef(-1).isEmpty());
		commit();
	}

	/**
	 * One original plan with two actions must come back as one plan whose set holds both actions.
	 * It must not come back as one plan per action.
	 */
	@Test
	public void originalPlannedTestCaseWithTwoActions() {
		begin();
		TestCaseBean twoActions = new TestCaseBean();
		twoActions.setName("two actions");
		twoActions.setEnabled(true);
		twoActions.setEnvironmentBean(environment);
		PlannedScenarioBean planned = new PlannedScenarioBean();
		planned.setScenarioBean(scenario);
		PlannedTestCaseBean original = new PlannedTestCaseBean();
		original.setSequence(0);
		original.setOriginal(true);
		original.setTestCaseBean(twoActions);
		original.setPlannedScenarioBean(planned);
		session.save(twoActions);
		session.save(planned);
		session.save(original);
		for (int sequence = 0; sequence < 2; sequence++) {
			PlannedActionBean plannedAction = new PlannedActionBean();
			plannedAction.setSequence(sequence);
			plannedAction.setActionNameBean(actionName);
			plannedAction.setPlannedTestCaseBean(original);
			session.save(plannedAction);
		}
		// The rows are written, then the session is emptied. Without the clear, the query would
		// hand back the in-memory bean, whose action set was never filled.
		session.flush();
		session.clear();
		PlannedTestCasesDao plannedTestCasesDao = dao("plannedTestCasesDao");
		List<PlannedTestCaseBean> plans = plannedTestCasesDao.retrievePlannedTestCaseActions(new Object[] { twoActions.getId() });
		assertEquals(1, plans.size());
		assertEquals(2, plans.get(0).getPlannedActionsSet().size());
		commit();
	}

	@Test
	public void executionSuite() {
		begin();
		ExecutionScenariosDao executionScenariosDao = dao("executionScenariosDao");
		ExecutionTestSuitesDao executionTestSuitesDao = dao("executionTestSuitesDao");
		List<ExecutionDataGroupPathBean> paths = executionScenariosDao.retrieveScenarioDataGroups(executionScenario);
		assertEquals(dataGroup.getId(), paths.get(0).getDataGroupRef());
		assertEquals("login", executionScenariosDao.retrieveExecutionActionNames(executionScenario).get(0));
		assertEquals("group", executionScenariosDao.retrieveExecutionDataGroupNames(executionScenario).get(0));
		assertEquals(1, executionTestSuitesDao.retrieveTestSuiteDataNames(suite).size());
		assertTrue(executionTestSuitesDao.suiteHasNoResults(suite));
		try {
			executionTestSuitesDao.retrieveExecutionTestSuiteByName("missing", userEnvironment.getId());
			throw new AssertionError("a missing suite was found");
		} catch (FrameworkWarningException expected) {
			// the message is resolved
			assertEquals("The test suite was not found.", expected.getMessage());
		} finally {
			commit();
		}
	}

	@Test
	public void data() {
		begin();
		UserRowIdentifierBean row = new UserRowIdentifierBean();
		row.setRow(0);
		row.setActionNameBean(actionName);
		row.setUserScriptDataBean(userScriptData);
		UserActionDataBean value = new UserActionDataBean();
		value.setDataNameBean(dataName);
		value.setDataValue("joe");
		value.setType(1);
		value.setUserRowIdentifierBean(row);
		session.save(row);
		session.save(value);
		// The rows are flushed so the DAO queries on this session find them, whatever kind of
		// query they run.
		session.flush();
		UserScriptDataDao userScriptDataDao = dao("userScriptDataDao");
		// The action names go in as one comma-separated string.
		List<UserDataViewBean> view = userScriptDataDao.tabulateUserScriptData(user, dataGroup, "logout,login");
		assertEquals("joe", view.get(0).getDataValue());
		List<UserDataRunBean> run = userScriptDataDao.retrieveUserScriptRunData(executionDataGroup.getId(), user.getId());
		assertEquals("userid", run.get(0).getDataName());
		UserRowIdentifiersDao userRowIdentifiersDao = dao("userRowIdentifiersDao");
		// Removes the user's rows for this script data. The same run-data query must then come
		// back empty.
		userRowIdentifiersDao.clearAllRows(userScriptData);
		assertTrue(userScriptDataDao.retrieveUserScriptRunData(executionDataGroup.getId(), user.getId()).isEmpty());
		commit();
	}

	@Test
	public void filter() {
		begin();
		FilterSuiteBean filterSuite = new FilterSuiteBean();
		filterSuite.setName("filter");
		filterSuite.setEnabled(true);
		filterSuite.setExecutionTestSuiteBean(suite);
		filterSuite.setFrameworkUserBean(user);
		FilterScenarioBean filterScenario = new FilterScenarioBean();
		filterScenario.setFilterSuiteBean(filterSuite);
		filterScenario.setExecutionScenarioBean(executionScenario);
		FilterTestCaseBean filterTestCase = new FilterTestCaseBean();
		filterTestCase.setFilterScenarioBean(filterScenario);
		FilterActionBean filterAction = new FilterActionBean();
		filterAction.setFilterTestCaseBean(filterTestCase);
		filterAction.setExecutionActionBean(executionAction);
		FilterDataGroupBean filterDataGroup = new FilterDataGroupBean();
		filterDataGroup.setFilterActionBean(filterAction);
		filterDataGroup.setExecutionDataGroupBean(executionDataGroup);
		FilterKeywordBean filterKeyword = new FilterKeywordBean();
		filterKeyword.setFilterDataGroupBean(filterDataGroup);
		filterKeyword.setDataNameBean(dataName);
		FilterValueBean filterValue = new FilterValueBean();
		filterValue.setDataValue("none");
		filterValue.setFilterKeywordBean(filterKeyword);
		// Parents are saved before children, in the order of the filter tree.
		for (Object bean : new Object[] { filterSuite, filterScenario, filterTestCase, filterAction, filterDataGroup,
				filterKeyword, filterValue }) {
			session.save(bean);
		}
		session.flush();
		FilterActionsDao filterActionsDao = dao("filterActionsDao");
		ExecutionTestSuitesDao executionTestSuitesDao = dao("executionTestSuitesDao");
		UserScriptDataDao userScriptDataDao = dao("userScriptDataDao");
		// A filter action on the same data group must pass this check without throwing.
		filterActionsDao.checkRelatedData(dataGroup, filterAction);
		assertEquals(suite.getId(), executionTestSuitesDao.retrieveFilteredExecutionSuites(environment, user).get(0).getId());
		// Filtered by the value none, the tabulation is expected to be empty.
		assertTrue(userScriptDataDao.tabulateUserScriptData(user, dataGroup, filterDataGroup, "login").isEmpty());
		commit();
	}

	@Test
	public void results() {
		begin();
		// Only run is saved below. Its rows, scenario, test case, action, data group, message and
		// output results are reached through the add calls. The later dataGroupResults.getId()
		// calls depend on that save reaching them.
		TestSuiteResultsBean run = new TestSuiteResultsBean();
		run.setName("run");
		run.setExecutionTestSuiteBean(suite);
		run.setDateTimeStarted();
		run.setTestResult(0);
		// Each set is created before the matching add call fills it.
		run.setSuiteRowResultsSet(new HashSet<SuiteRowResultsBean>());
		SuiteRowResultsBean row = new SuiteRowResultsBean();
		row.setRow(0);
		row.setScenarioResultsSet(new HashSet<ScenarioResultsBean>());
		run.addSuiteRowResults(row);
		ScenarioResultsBean scenarioResults = new ScenarioResultsBean();
		scenarioResults.setIteration(0);
		scenarioResults.setScenarioBean(scenario);
		scenarioResults.setTestCaseResultsSet(new HashSet<TestCaseResultsBean>());
		row.addScenarioResults(scenarioResults);
		TestCaseResultsBean testCaseResults = new TestCaseResultsBean();
		testCaseResults.setTestCaseBean(testCase);
		testCaseResults.setActionResultsSet(new HashSet<ActionResultsBean>());
		scenarioResults.addTestCaseResults(testCaseResults);
		ActionResultsBean actionResults = new ActionResultsBean();
		actionResults.setActionNameBean(actionName);
		actionResults.setDataGroupResultsSet(new HashSet<DataGroupResultsBean>());
		testCaseResults.addActionResults(actionResults);
		DataGroupResultsBean dataGroupResults = new DataGroupResultsBean();
		dataGroupResults.setDataGroupBean(dataGroup);
		dataGroupResults.setTestResult(0);
		dataGroupResults.setDateTimeStarted();
		dataGroupResults.setMessageResultsSet(new HashSet<MessageResultsBean>());
		dataGroupResults.setOutputResultsDataSet(new HashSet<OutputResultsDataBean>());
		actionResults.addDataGroupResults(dataGroupResults);
		MessageResultsBean message = new MessageResultsBean();
		message.setSequence(0);
		message.setType(0);
		message.setResultText("passed");
		dataGroupResults.addResultMessage(message);
		OutputResultsDataBean output = new OutputResultsDataBean();
		output.setDataName("out");
		output.setDataValue("1");
		dataGroupResults.addOutputResultsData(output);
		session.save(run);
		session.flush();
		// Clearing makes the DAO reads build the tree from the database rather than from these
		// instances.
		session.clear();
		TestSuiteResultsDao testSuiteResultsDao = dao("testSuiteResultsDao");
		DataGroupResultsDao dataGroupResultsDao = dao("dataGroupResultsDao");
		MessageResultsDao messageResultsDao = dao("messageResultsDao");
		assertEquals("run", testSuiteResultsDao.tabulateTestSuiteResults(suite.getId()).get(0).getRunName());
		assertEquals("group", dataGroupResultsDao.tabulateDataGroupResults(dataGroupResults.getId()).getDataGroupName());
		assertEquals("passed", messageResultsDao.retrieveMessageResults(dataGroupResults.getId()).get(0).getResultText());
		assertEquals(1, dataGroupResultsDao.retrieveResultsData(dataGroupResults.getId()).getOutputResultsDataSet().size());
		// A window of one millisecond at the epoch holds no results, so the list is empty.
		assertTrue(testSuiteResultsDao.formatUserResults(user.getId(), new Timestamp(0), new Timestamp(1)).isEmpty());
		commit();
	}

	@Test
	public void batch() {
		begin();
		BatchRequestBean job = new BatchRequestBean();
		job.setName("job");
		job.setSequence(0);
		// A job ready to run, which the scheduled and executable lookups below must find.
		job.setStatus(BatchConstants.READY_TO_RUN);
		job.setUserEnvironmentBean(userEnvironment);
		BatchSuiteBean batchSuite = new BatchSuiteBean();
		batchSuite.setSequence(0);
		batchSuite.setExecutionTestSuiteBean(suite);
		batchSuite.setBatchRequestBean(job);
		session.save(job);
		session.save(batchSuite);
		session.flush();
		BatchRequestsDao batchRequestsDao = dao("batchRequestsDao");
		assertEquals(job.getId(), batchRequestsDao.retrieveScheduledTasks(userEnvironment, 0).getId());
		assertEquals(job.getId(), batchRequestsDao.retrieveExecutableBatchJobs(userEnvironment).getId());
		// The lookup is by user and environment names and returns suite ids.
		assertEquals(suite.getId(), batchRequestsDao.retrieveExecutionTestSuiteList("tester", "env").get(0));
		batchRequestsDao.clearTasks(userEnvironment);
		// The session is emptied after clearTasks, so the checks read the database rather than the
		// cached job.
		session.clear();
		assertTrue(batchRequestsDao.retrieveBatchJobs(userEnvironment).isEmpty());
		// With no job left, this lookup returns null rather than throwing.
		assertNull(batchRequestsDao.retrieveExecutableBatchJobs(userEnvironment));
		commit();
	}

	@Test
	public void preferences() {
		begin();
		UserPreferenceBean userPreference = new UserPreferenceBean();
		userPreference.setPreferenceKey("colour");
		userPreference.setPreferenceValue("blue");
		userPreference.setFrameworkUserBean(user);
		EnvironmentPreferenceBean environmentPreference = new EnvironmentPreferenceBean();
		environmentPreference.setPreferenceKey("path");
		environmentPreference.setPreferenceValue("/tmp");
		environmentPreference.setEnvironmentBean(environment);
		session.save(userPreference);
		session.save(environmentPreference);
		session.flush();
		UserPreferencesDao userPreferencesDao = dao("userPreferencesDao");
		EnvironmentPreferencesDao environmentPreferencesDao = dao("environmentPreferencesDao");
		// Looked up by username here, and by the user bean below.
		assertEquals("blue", userPreferencesDao.retrieveUserPreference("tester", "colour").getPreferenceValue());
		assertEquals("/tmp", environmentPreferencesDao.retrieveEnvironmentPreference(environment, "path").getPreferenceValue());
		// A key that was never saved gives null.
		assertNull(userPreferencesDao.retrieveUserPreference(user, "size"));
		commit();
	}
}
