package au.com.cytania.framework.core.facades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.JobInsertWorkBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.util.ObjectFactoryTest;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Facade-level runs of the planning, execution suite, scenario import and batch jobs, through the
 * contexts a test-tool run loads, for a user signed in as the batch facade does it.
 */
public class CoreJobsTest {

	/**
	 * One context, and so one database, serves every test in the class, so each test plans under
	 * its own scenario and suite names.
	 */
	private static ConfigurableApplicationContext context;
	private static ActionNameBean actionName;

	@BeforeClass
	public static void setUp() throws Exception {
		context = ObjectFactoryTest.load("TafToTest");
		SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		FrameworkUserBean user = new FrameworkUserBean();
		user.setUsername("planner");
		user.setPassword("secret");
		user.setEnabled(true);
		EnvironmentBean environment = new EnvironmentBean();
		environment.setName("jobs");
		environment.setToolType("RFT");
		UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(user);
		userEnvironment.setEnabled(true);
		userEnvironment.setDataStorePath(System.getProperty("java.io.tmpdir"));
		ScriptBean script = new ScriptBean();
		script.setPackageName("pkg");
		script.setScriptName("Login");
		script.setEnvironmentBean(environment);
		actionName = new ActionNameBean();
		actionName.setName("login");
		actionName.setApplication("app");
		actionName.setEnabled(true);
		actionName.setScriptBean(script);
		// The beans are saved in this order so that each is saved after the beans it refers to:
		// the user environment and script need the user and environment, and the action needs the
		// script.
		for (Object bean : new Object[] { user, environment, userEnvironment, script, actionName }) {
			session.save(bean);
		}
		// Commit before signing in, so that the user environment worker can load the rows saved
		// here.
		session.getTransaction().commit();

		// sign in as BatchFacadeImpl.runTasks does: the token names the user and environment
		BeanObjectFactory objectFactory = (BeanObjectFactory) context.getBean("objectFactory");
		// The username and environment must match the user and environment saved above, or no user
		// environment is loaded for the token.
		StartToken startToken = objectFactory.getTestToolStartToken();
		startToken.setUsername("planner");
		startToken.setEnvironment("jobs");
		SignEnvironmentBean signEnvironmentBean = objectFactory.getSignEnvironmentBean();
		signEnvironmentBean.setStartToken(startToken);
		FrameworkWorker worker = objectFactory.getLoadUserEnvironmentWorker();
		worker.setWorkObject("signBean", signEnvironmentBean);
		// The worker service returns the loaded user environment. Every facade call in these tests
		// then runs as this signed-in user.
		signEnvironmentBean.setUserEnvironmentBean((UserEnvironmentBean) ((FrameworkWorkerService) context
				.getBean("frameworkWorkerService")).submit(worker));
	}

	@AfterClass
	public static void tearDown() {
		context.close();
	}

	/**
	 * This gives a bare scenario with no planned scenario. It is used only to try a duplicate
	 * name.
	 */
	private static ScenarioBean scenario(String name) {
		ScenarioBean scenarioBean = ((BeanObjectFactory) context.getBean("objectFactory")).getScenarioBean();
		scenarioBean.setName(name);
		scenarioBean.setDescription(name + " description");
		return scenarioBean;
	}

	private static PlannedTestCaseBean plan(String scenarioName, String testCaseName) throws Exception {
		return plan(context, scenarioName, testCaseName, Collections.singletonList(actionName));
	}

	/**
	 * Plans a scenario with one test case of the actions, in their order, as the planning dialogs
	 * do: each new scenario or test case carries its planned bean.
	 */
	public static PlannedTestCaseBean plan(ApplicationContext context, String scenarioName, String testCaseName,
			Collection<ActionNameBean> actionNames) throws Exception {
		PlanningFacade planning = (PlanningFacade) context.getBean("planningFacade");
		BeanObjectFactory objectFactory = (BeanObjectFactory) context.getBean("objectFactory");
		ScenarioBean scenarioBean = objectFactory.getScenarioBean();
		scenarioBean.setName(scenarioName);
		scenarioBean.setDescription(scenarioName + " description");
		PlannedScenarioBean plannedScenario = objectFactory.getPlannedScenarioBean();
		// The scenario both holds the planned scenario and names it as its current one. The facade
		// is given only the scenario bean.
		scenarioBean.addPlannedScenario(plannedScenario);
		scenarioBean.setPlannedScenarioBean(plannedScenario);
		planning.newPlannedScenario(scenarioBean);

		TestCaseBean testCaseBean = objectFactory.getTestCaseBean();
		testCaseBean.setName(testCaseName);
		PlannedTestCaseBean plannedTestCase = objectFactory.getPlannedTestCaseBean();
		plannedTestCase.setSequence(0);
		plannedTestCase.setOriginal(true);
		// Link the test case to the planned scenario saved just above. Sequence 0 with the
		// original flag makes it the first test case of that scenario.
		plannedTestCase.setPlannedScenarioBean(plannedScenario);
		testCaseBean.addPlannedTestCase(plannedTestCase);
		testCaseBean.setPlannedTestCaseBean(plannedTestCase);
		planning.newPlannedTestCase(testCaseBean);

		Map<Integer, ActionNameBean> actions = new TreeMap<Integer, ActionNameBean>();
		for (ActionNameBean action : actionNames) {
			// The key is the map's size before the put, so the actions get keys 0, 1, 2 in
			// iteration order, and the TreeMap hands them on in that order. For example, three
			// actions become positions 0, 1 and 2 of the test case.
			actions.put(actions.size(), action);
		}
		// Actions are placed from position 0 of the new test case.
		planning.addPlannedActions(plannedTestCase, 0, actions);
		return plannedTestCase;
	}

	/** A scenario with a test case and an action in the plan; a second scenario of the same name is refused. */
	@Test
	public void planScenario() throws Exception {
		PlanningFacade planning = (PlanningFacade) context.getBean("planningFacade");
		PlannedTestCaseBean plannedTestCase = plan("Sign in", "Valid password");

		List<PlannedTestCaseBean> plannedTestCases = planning.retrievePlannedTestCases(plannedTestCase.getPlannedScenarioBean().getId());
		assertEquals("Valid password", plannedTestCases.get(0).getTestCaseBean().getName());
		List<PlannedActionBean> plannedActions = planning.retrievePlannedActions(plannedTestCases.get(0).getId());
		assertEquals("login", plannedActions.get(0).getActionNameBean().getName());

		try {
			planning.newPlannedScenario(scenario("Sign in"));
			fail("a second scenario named Sign in was saved");
		} catch (ExecutionException eex) {
			// The facade reports a refusal as an ExecutionException caused by a
			// FrameworkWarningException. The message shows any other cause.
			assertTrue(String.valueOf(eex.getCause()), eex.getCause() instanceof FrameworkWarningException);
		}
	}

	/** An execution suite built from a planned scenario; a second suite of the same name is refused. */
	@Test
	public void buildExecutionSuite() throws Exception {
		PlannedScenarioBean plannedScenario = plan("Order", "Order one item").getPlannedScenarioBean();

		ExecutionFacade execution = (ExecutionFacade) context.getBean("executionFacade");
		ExecutionTestSuiteBean suite = new ExecutionTestSuiteBean();
		suite.setName("Regression");
		suite.setDescription("nightly");
		execution.saveExecutionTestSuite(suite);
		Map<Integer, PlannedScenarioBean> planned = new TreeMap<Integer, PlannedScenarioBean>();
		planned.put(0, plannedScenario);
		execution.addExecutionScenarios(suite, 0, planned);

		List<ExecutionScenarioBean> executionScenarios = execution.retrieveExecutionScenarios(suite);
		assertEquals(1, executionScenarios.size());
		List<ExecutionTestCaseBean> executionTestCases = execution.retrieveExecutionTestCases(executionScenarios.get(0).getId());
		assertEquals(1, executionTestCases.size());
		List<ExecutionActionBean> executionActions = execution.retrieveExecutionActions(executionTestCases.get(0).getId());
		assertEquals("login", executionActions.get(0).getPlannedActionBean().getActionNameBean().getName());

		ExecutionTestSuiteBean again = new ExecutionTestSuiteBean();
		again.setName("Regression");
		try {
			execution.saveExecutionTestSuite(again);
			fail("a second suite named Regression was saved");
		} catch (ExecutionException eex) {
			assertTrue(String.valueOf(eex.getCause()), eex.getCause() instanceof FrameworkWarningException);
		}
	}

	/** Jobs keep their sequence as jobs are inserted and deleted; a job is ready to run once it has a suite. */
	@Test
	public void maintainBatchJobs() throws Exception {
		PlannedScenarioBean plannedScenario = plan("Stock", "Count stock").getPlannedScenarioBean();
		ExecutionFacade execution = (ExecutionFacade) context.getBean("executionFacade");
		ExecutionTestSuiteBean suite = new ExecutionTestSuiteBean();
		suite.setName("Stock suite");
		execution.saveExecutionTestSuite(suite);
		Map<Integer, PlannedScenarioBean> planned = new TreeMap<Integer, PlannedScenarioBean>();
		planned.put(0, plannedScenario);
		execution.addExecutionScenarios(suite, 0, planned);

		BatchFacade batch = (BatchFacade) context.getBean("batchFacade");
		BatchRequestBean nightly = (BatchRequestBean) batch.createJob(job("Nightly"));
		// This is the first job in the shared database, so it takes sequence 1.
		assertEquals(Integer.valueOf(1), nightly.getSequence());
		BatchSuiteBean batchSuite = new BatchSuiteBean();
		batchSuite.setName("stock run");
		batchSuite.setSequence(0);
		batchSuite.setExecutionTestSuiteBean(suite);
		batchSuite.setBatchRequestBean(nightly);
		BatchUpdateBean created = (BatchUpdateBean) batch.createSuite(batchSuite);
		// The job was created INCOMPLETE by job(), and adding a suite to it moves it to
		// READY_TO_RUN.
		assertEquals(BatchConstants.READY_TO_RUN, created.getBatchRequestBean().getStatus());

		BatchRequestBean smoke = job("Smoke");
		// Inserting at sequence 1 pushes Nightly to 2. The returned list holds the jobs that
		// moved.
		smoke.setSequence(1);
		JobInsertWorkBean inserted = (JobInsertWorkBean) batch.insertJob(smoke);
		assertEquals(Integer.valueOf(2), inserted.getList().get(0).getSequence());
		List<BatchRequestBean> jobs = batch.retrieveJobs();
		// Jobs come back in sequence order, so Smoke is now ahead of Nightly.
		assertEquals("Smoke", jobs.get(0).getName());
		assertEquals("Nightly", jobs.get(1).getName());
		assertEquals(1, ((List<?>) batch.relatedBatchSuites(suite)).size());

		@SuppressWarnings("unchecked")
		List<BatchRequestBean> moved = (List<BatchRequestBean>) batch.deleteJobs(inserted.getBatchRequestBean());
		// Deleting Smoke moves Nightly back down to sequence 1.
		assertEquals(Integer.valueOf(1), moved.get(0).getSequence());
		assertEquals(1, batch.retrieveJobs().size());
	}

	private static BatchRequestBean job(String name) {
		BatchRequestBean batchRequestBean = ((BeanObjectFactory) context.getBean("objectFactory")).getBatchRequestBean();
		batchRequestBean.setName(name);
		// New jobs start INCOMPLETE until they have a suite.
		batchRequestBean.setStatus(BatchConstants.INCOMPLETE);
		return batchRequestBean;
	}

	/** Scenarios imported from a CSV file; a file with a name over 45 characters is refused. */
	@Test
	public void importScenarios() throws Exception {
		ScenarioFacade scenarios = (ScenarioFacade) context.getBean("scenarioFacade");
		// The queue lets the test wait for events that may come from another thread.
		final LinkedBlockingQueue<PropertyChangeEvent> events = new LinkedBlockingQueue<PropertyChangeEvent>();
		scenarios.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				events.add(event);
			}
		});
		File file = csv("name,description\nCheckout,pay for the basket\nSearch,find a product\n");
		scenarios.importScenarios(new File[] { file });
		assertEquals("success", nextOutcome(events).getPropertyName());
		@SuppressWarnings("unchecked")
		List<ScenarioBean> list = (List<ScenarioBean>) scenarios.retrieveScenarios("VIEW");
		int imported = 0;
		for (ScenarioBean scenarioBean : list) {
			// Other tests also save scenarios, so only the two imported names are counted.
			if (scenarioBean.getName().equals("Checkout") || scenarioBean.getName().equals("Search")) {
				imported++;
			}
		}
		assertEquals(2, imported);

		// Drop the first import's events so that its success cannot count as the second import's
		// outcome.
		events.clear();
		// 46 characters is one over the 45-character limit.
		scenarios.importScenarios(new File[] { csv("name,description\n" + "x".repeat(46) + ",too long\n") });
		assertEquals("warning", nextOutcome(events).getPropertyName());
	}

	private static File csv(String text) throws Exception {
		File file = File.createTempFile("scenarios", ".csv");
		// The file is removed when the JVM exits.
		file.deleteOnExit();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(text);
		}
		return file;
	}

	/** The first event that ends an import: success, warning or error. */
	private static PropertyChangeEvent nextOutcome(LinkedBlockingQueue<PropertyChangeEvent> events) throws Exception {
		while (true) {
			// poll waits up to 60 seconds and returns null if no event arrived.
			PropertyChangeEvent event = events.poll(60, TimeUnit.SECONDS);
			if (event == null) {
				fail("the import ended with no event");
			}
			String name = event.getPropertyName();
			// Events with other names are skipped, and the loop waits for the next one.
			if (name.equals("success") || name.equals("warning") || name.equals("error")) {
				return event;
			}
		}
	}

}
