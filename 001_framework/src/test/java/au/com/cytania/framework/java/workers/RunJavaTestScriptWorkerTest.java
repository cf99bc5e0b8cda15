package au.com.cytania.framework.java.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.java.superclasses.JavaFrameworkSuperClass;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.superclasses.ListenerSuperClassTest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ConfigurableApplicationContext;

import tafIntegration.TafJavaScriptLoader;

/**
 * Behind the licence check: the Java test project's loader (TafJavaScriptLoader) started with
 * "-taf TafToTest_java" for a queued request. The request runs a script on JavaFrameworkSuperClass
 * once per data row; the results go to the results tables and the script's messages to the HTML
 * execution log in the log folder.
 */
public class RunJavaTestScriptWorkerTest {

	public static final String USER = "runner";
	public static final String PASSWORD = "secret";
	public static final String ENVIRONMENT = "desktop";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The test script the request runs. */
	public static class Script extends JavaFrameworkSuperClass {
		@Override
		public void execute() {
			setOutput("Greeting", "hello " + getData("Name"));
			setMessage("greeted " + getData("Name"));
		}
	}

	@Test
	public void queuedRequestRunsTheScriptPerRowAndWritesTheHtmlLog() throws Exception {
		// the program's log as the loader configures it before the licence check
		String allUsersProfile = System.getenv("ALLUSERSPROFILE");
		// Needs ALLUSERSPROFILE set, or concat throws. logPath is set before the log4j file is
		// read, in the loader's own order.
		System.setProperty("logPath", new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini"))).get("Path", "Logs"));
		DOMConfigurator.configure(allUsersProfile.concat("/TestPro/log4j/log4jt.xml"));
		ConfigurableApplicationContext context = ObjectFactoryTest.load("TafToTest_java");
		try {
			SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
			// the results file of a request run goes to its environment's output path: keep it in the folder
			seedRequest(sessionFactory, "JAVA", new File(folder.getRoot(), "results").getPath(), Script.class.getName(), 3,
					"Ann", "Bob");

			// The -seq value must match the sequence the request was seeded with (3). The run must
			// end with 0.
			assertEquals(0, BehindTheLicenceCheck.run(new TafJavaScriptLoader(), "-taf", "TafToTest_java", "-usr", USER,
					"-pwd", PASSWORD, "-env", ENVIRONMENT, "-seq", "3", "-logFolder", folder.getRoot().getPath()));

			// One output per data row, in row order.
			assertEquals("[hello Ann, hello Bob]", ListenerSuperClassTest.outputs(sessionFactory).toString());
			// The folder is fresh for each test, so the only LOG*.html in it comes from this run.
			// If none is written, html[0] throws.
			File[] html = folder.getRoot().listFiles((dir, name) -> name.startsWith("LOG") && name.endsWith(".html"));
			String log = new String(Files.readAllBytes(html[0].toPath()));
			// The whole log is the failure message, so a failed check shows what was written.
			assertTrue(log, log.contains("<td>greeted Ann</td>") && log.contains("<td>greeted Bob</td>"));
		} finally {
			context.close();
			// Cleared even on failure, so the property does not reach later tests in the same JVM.
			System.clearProperty("taf.hibernate.properties");
		}
	}

	/** A job of the queue whose rows to run start past its data stops before any row and is set FAILED. */
	@Test
	public void jobStoppedBeforeItsRowsEndsFailed() throws Exception {
		ConfigurableApplicationContext context = ObjectFactoryTest.load("TafToTest_java");
		try {
			SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
			BatchRequestBean job = seedRequest(sessionFactory, "JAVA", folder.getRoot().getPath(), Script.class.getName(), 1, "Ann", "Bob");
			Session session = sessionFactory.openSession();
			session.beginTransaction();
			job = (BatchRequestBean) session.get(BatchRequestBean.class, job.getId());
			job.setStatus(BatchConstants.IN_PROGRESS);
			// The data group holds two rows (0 and 1), so row 5 lies past its data.
			job.getBatchSuitesSet().iterator().next().setSpecifyRowsToRun("5");
			session.getTransaction().commit();
			session.close();

			try {
				BehindTheLicenceCheck.run(new TafJavaScriptLoader(), "-taf", "TafToTest_java", "-usr", USER, "-pwd", PASSWORD,
						"-env", ENVIRONMENT, "-seq", "1", "-logFolder", folder.getRoot().getPath());
				// fail throws an AssertionError, which the catch below does not take, so a run
				// that returns normally still fails the test.
				fail("the job ran past its data");
			} catch (ExecutionException eex) {
				// the loader exits with its error code
			}
			session = sessionFactory.openSession();
			// A new session reads the status from the database, not the closed session's copy.
			assertEquals(BatchConstants.FAILED, ((BatchRequestBean) session.get(BatchRequestBean.class, job.getId())).getStatus());
			session.close();
		} finally {
			context.close();
			System.clearProperty("taf.hibernate.properties");
		}
	}

	/**
	 * Seeds a queued request for user USER (password PASSWORD) in environment ENVIRONMENT of the
	 * tool type and output path given: batch job number sequence, status REQUEST_RUN, with one batch suite whose
	 * execution suite runs one scenario, test case and action of the script given (package and
	 * class name, as the script bean joins them), over one data group with a row of column "Name"
	 * for each name. Gives the request.
	 */
	public static BatchRequestBean seedRequest(SessionFactory sessionFactory, String toolType, String outputPath,
			String script, int sequence, String... names) {
		// All three beans are saved before seedSuite, which needs the user environment stored and
		// linked to its user and environment.
		FrameworkUserBean user = new FrameworkUserBean();
		user.setUsername(USER);
		user.setPassword(PASSWORD);
		user.setEnabled(true);
		EnvironmentBean environment = new EnvironmentBean();
		environment.setName(ENVIRONMENT);
		environment.setToolType(toolType);
		UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(user);
		userEnvironment.setEnabled(true);
		userEnvironment.setDataStorePath(System.getProperty("java.io.tmpdir"));
		userEnvironment.setLogPath(System.getProperty("java.io.tmpdir"));
		userEnvironment.setOutputPath(outputPath);
		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		for (Object bean : new Object[] { user, environment, userEnvironment }) {
			session.save(bean);
		}
		session.getTransaction().commit();
		return seedRequest(sessionFactory, seedSuite(sessionFactory, userEnvironment, script, names), sequence);
	}

	/**
	 * Seeds the suite of the requests above, its script and data, for a user environment that is
	 * stored already.
	 */
	public static ExecutionTestSuiteBean seedSuite(SessionFactory sessionFactory, UserEnvironmentBean userEnvironment,
			String script, String... names) {
		FrameworkUserBean user = userEnvironment.getFrameworkUserBean();
		EnvironmentBean environment = userEnvironment.getEnvironmentBean();
		ScriptBean scriptBean = new ScriptBean();
		// The name must contain a '.', or lastIndexOf gives -1 and substring throws. For a nested
		// class such as ...workers.RunJavaTestScriptWorkerTest$Script, the package is ...workers
		// and the script name is RunJavaTestScriptWorkerTest$Script.
		scriptBean.setPackageName(script.substring(0, script.lastIndexOf('.')));
		scriptBean.setScriptName(script.substring(script.lastIndexOf('.') + 1));
		scriptBean.setEnvironmentBean(environment);
		ActionNameBean actionName = new ActionNameBean();
		actionName.setName("greet");
		actionName.setApplication("app");
		actionName.setEnabled(true);
		actionName.setScriptBean(scriptBean);
		DataNameBean dataName = new DataNameBean();
		dataName.setDataName("Name");
		DataGroupBean dataGroup = new DataGroupBean();
		dataGroup.setName("people");
		dataGroup.setScriptBean(scriptBean);
		ScenarioBean scenario = new ScenarioBean();
		scenario.setName("Greeting");
		scenario.setEnabled(true);
		scenario.setEnvironmentBean(environment);
		TestCaseBean testCase = new TestCaseBean();
		testCase.setName("Greet everyone");
		testCase.setEnabled(true);
		testCase.setEnvironmentBean(environment);
		PlannedScenarioBean plannedScenario = new PlannedScenarioBean();
		plannedScenario.setScenarioBean(scenario);
		PlannedTestCaseBean plannedTestCase = new PlannedTestCaseBean();
		plannedTestCase.setSequence(0);
		plannedTestCase.setTestCaseBean(testCase);
		plannedTestCase.setPlannedScenarioBean(plannedScenario);
		PlannedActionBean plannedAction = new PlannedActionBean();
		plannedAction.setSequence(0);
		plannedAction.setActionNameBean(actionName);
		plannedAction.setPlannedTestCaseBean(plannedTestCase);
		ExecutionTestSuiteBean suite = new ExecutionTestSuiteBean();
		suite.setName("Greetings");
		suite.setEnabled(true);
		suite.setPrivateSuite();
		suite.setUserEnvironmentBean(userEnvironment);
		ExecutionScenarioBean executionScenario = new ExecutionScenarioBean();
		executionScenario.setSequence(0);
		executionScenario.setIterating(false);
		executionScenario.setStopOnFailure(false);
		executionScenario.setMaximumRowsToExecute(0);
		executionScenario.setPlannedScenarioBean(plannedScenario);
		executionScenario.setExecutionTestSuiteBean(suite);
		ExecutionTestCaseBean executionTestCase = new ExecutionTestCaseBean();
		executionTestCase.setSequence(0);
		executionTestCase.setPlannedTestCaseBean(plannedTestCase);
		executionTestCase.setExecutionScenarioBean(executionScenario);
		ExecutionActionBean executionAction = new ExecutionActionBean();
		executionAction.setSequence(0);
		executionAction.setPlannedActionBean(plannedAction);
		executionAction.setExecutionTestCaseBean(executionTestCase);
		UserScriptDataBean userScriptData = new UserScriptDataBean();
		// Set to the number of rows seeded below: with "Ann" and "Bob" it is 2, the row after the
		// last used one.
		userScriptData.setNextAvailable(names.length);
		userScriptData.setDataGroupBean(dataGroup);
		userScriptData.setFrameworkUserBean(user);
		ExecutionDataGroupBean executionDataGroup = new ExecutionDataGroupBean();
		executionDataGroup.setSequence(0);
		executionDataGroup.setDataGroupBean(dataGroup);
		executionDataGroup.setUserScriptDataBean(userScriptData);
		executionDataGroup.setExecutionActionBean(executionAction);

		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		// Each bean is saved after the beans it refers to, e.g. scriptBean before actionName and
		// dataGroup, and suite before executionScenario.
		for (Object bean : new Object[] { scriptBean, actionName, dataName, dataGroup, scenario, testCase, plannedScenario,
				plannedTestCase, plannedAction, suite, executionScenario, executionTestCase, executionAction, userScriptData,
				executionDataGroup }) {
			session.save(bean);
		}
		// Row i holds names[i] in the column "Name". The row order is the order the names were
		// given.
		for (int row = 0; row < names.length; row++) {
			UserRowIdentifierBean rowIdentifier = new UserRowIdentifierBean();
			rowIdentifier.setRow(row);
			rowIdentifier.setActionNameBean(actionName);
			rowIdentifier.setUserScriptDataBean(userScriptData);
			UserActionDataBean value = new UserActionDataBean();
			value.setDataNameBean(dataName);
			value.setDataValue(names[row]);
			value.setType(1);
			value.setUserRowIdentifierBean(rowIdentifier);
			// The row identifier is saved before the value that points to it.
			session.save(rowIdentifier);
			session.save(value);
		}
		session.getTransaction().commit();
		return suite;
	}

	/** Queues a request of the suite, batch job number sequence, for the suite's user environment. Gives the request. */
	public static BatchRequestBean seedRequest(SessionFactory sessionFactory, ExecutionTestSuiteBean suite, int sequence) {
		// The tests pass this sequence as the loader's -seq argument to pick the request.
		BatchRequestBean request = new BatchRequestBean();
		request.setName("queued request");
		request.setSequence(sequence);
		// REQUEST_RUN is the status the tests leave for the loader to pick up. The
		// stop-before-rows test changes it to IN_PROGRESS before running.
		request.setStatus(BatchConstants.REQUEST_RUN);
		request.setEmailResults(false);
		request.setUserEnvironmentBean(suite.getUserEnvironmentBean());
		BatchSuiteBean batchSuite = new BatchSuiteBean();
		batchSuite.setName("queued suite");
		batchSuite.setSequence(0);
		batchSuite.setMaximumRowsToExecute(0);
		// An empty row list, unlike the "5" set in jobStoppedBeforeItsRowsEndsFailed.
		batchSuite.setSpecifyRowsToRun("");
		batchSuite.setStopOnFailure(false);
		batchSuite.setExecutionTestSuiteBean(suite);
		batchSuite.setBatchRequestBean(request);
		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		// The request is saved before the batch suite that refers to it.
		session.save(request);
		session.save(batchSuite);
		session.getTransaction().commit();
		return request;
	}
}
