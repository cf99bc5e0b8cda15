package au.com.cytania.framework.ant.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.java.workers.RunJavaTestScriptWorkerTest;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.superclasses.ListenerSuperClassTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.TreeSet;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import tafIntegration.TafJavaScriptLoader;

/**
 * An Ant build runs the <taf> task, which loads the test plan through the task's contexts and
 * the AntToTaf run contexts and runs it in the test tool; a plan file that does not exist fails
 * the build.
 */
public class TafTaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * newFile fails if build.xml exists, so one build per test. The plan and results paths go in
	 * as user properties, so they are not written into the XML and need no escaping.
	 */
	private void runBuild(File plan) throws Exception {
		File build = folder.newFile("build.xml");
		Files.write(build.toPath(), ("<project default=\"run\">"
				+ "<taskdef name=\"taf\" classname=\"au.com.cytania.framework.ant.task.TafTask\"/>"
				+ "<target name=\"run\"><taf testPlan=\"${plan}\" results=\"${results}\"/></target>"
				+ "</project>").getBytes());
		Project project = new Project();
		project.init();
		project.setUserProperty("plan", plan.getPath());
		project.setUserProperty("results", new File(folder.getRoot(), "results").getPath());
		ProjectHelper.configureProject(project, build);
		project.executeTarget("run");
	}

	@Test
	public void missingTestPlanFailsTheBuild() throws Exception {
		try {
			runBuild(new File(folder.getRoot(), "missing.xml"));
			fail("the build passed");
		} catch (BuildException e) {
			// Checks the task's own message, not just that the build failed.
			assertTrue(e.getMessage(), e.getMessage().contains("The TAF test plan could not be loaded"));
		}
	}

	/**
	 * The plan's two runs of one suite are loaded as the user environment's schedule; the run worker
	 * starts the Java test tool (the java.exe stand-in) with the test project's loader, which stops
	 * at the licence check. Behind the check, the loader with the worker's arguments runs the
	 * schedule: both runs, each over both data rows, and the schedule's result is recorded.
	 */
	@Test
	public void thePlanRunsInTheTestTool() throws Exception {
		// Called before any context here is built.
		ObjectFactoryTest.useSchema("taf_ant_test");
		UserPreferences preferences = new UserPreferences();
		// Set to the test classpath for the run. It is reset to an empty set in the finally.
		preferences.setBuildPath(new TreeSet<String>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator))));
		try {
			// the contexts TafLoaderImpl builds for the run
			ResourceBundle rb = ResourceBundle.getBundle("properties/task_loader");
			ApplicationContext core = new ClassPathXmlApplicationContext(rb.getString("core_context").split(","));
			ContextsParser parser = (ContextsParser) core.getBean("contextsParser");
			parser.parse("AntToTaf", getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts")));
			// The AntToTaf contexts get core as their parent, so they can use its beans.
			ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(parser.getContextFileNames(), core);
			SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
			BatchRequestBean request = RunJavaTestScriptWorkerTest.seedRequest(sessionFactory, "JAVA",
					folder.getRoot().getPath(), RunJavaTestScriptWorkerTest.Script.class.getName(), 1, "Ann", "Bob");

			File plan = folder.newFile("plan.xml");
			// Both runs use the same suite. With two rows each, every name is output twice.
			Files.write(plan.toPath(), ("<taftasks><taftask environment=\"" + RunJavaTestScriptWorkerTest.ENVIRONMENT
					+ "\" username=\"" + RunJavaTestScriptWorkerTest.USER + "\" password=\"" + RunJavaTestScriptWorkerTest.PASSWORD + "\">"
					+ "<testsuite name=\"Greetings\"><runName>Nightly</runName><maxRowsToExec>5</maxRowsToExec><specifyRowsToRun/></testsuite>"
					+ "<testsuite name=\"Greetings\"><runName>Again</runName><maxRowsToExec>0</maxRowsToExec><specifyRowsToRun/></testsuite>"
					+ "</taftask></taftasks>").getBytes());
			File log = new File(new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Logs"), "log4j.log");
			// Only the log text this test adds is looked at. The cast to int limits the offset to
			// about 2 GB.
			int before = log.exists() ? (int) log.length() : 0;
			try {
				runBuild(plan);
				fail("the test tool passed its licence check");
			} catch (BuildException e) {
				// the test tool stops at the licence check
			}

			String added = new String(Files.readAllBytes(log.toPath())).substring(before);
			String loader = "tafIntegration.TafJavaScriptLoader ";
			// Takes the rest of the first line that names the loader. For "...
			// tafIntegration.TafJavaScriptLoader -taf \"x\" -usr runner" it gives "-taf \"x\" -usr
			// runner". Quotes are then dropped and the text is split on spaces, so no argument may
			// contain a space.
			String command = added.substring(added.indexOf(loader) + loader.length(), added.indexOf(System.lineSeparator(), added.indexOf(loader)));
			assertEquals(0, BehindTheLicenceCheck.run(new TafJavaScriptLoader(), command.replace("\"", "").split(" ")));

			assertEquals("[hello Ann, hello Ann, hello Bob, hello Bob]", ListenerSuperClassTest.outputs(sessionFactory).toString());
			Session session = sessionFactory.getCurrentSession();
			session.beginTransaction();
			BatchRequestsDao requestsDao = (BatchRequestsDao) context.getBean("batchRequestsDao");
			requestsDao.setSession(session);
			BatchRequestBean schedule = requestsDao.retrieveScheduledTasks(request.getUserEnvironmentBean(), 0);
			assertEquals(plan.getPath(), schedule.getTestPlan());
			assertEquals(BatchConstants.SUCCESS, schedule.getStatus());
			// One batch suite for each testsuite element of the plan.
			assertEquals(2, schedule.getBatchSuitesSet().size());
			session.getTransaction().commit();
			context.close();
		} finally {
			preferences.setBuildPath(new TreeSet<String>());
			System.clearProperty("taf.hibernate.properties");
		}
	}
}
