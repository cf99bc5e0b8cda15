package au.com.cytania.framework.cli2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.cli2.util.CLIParameters;
import au.com.cytania.framework.cli2.util.CLIServiceFactory;
import au.com.cytania.framework.cli2.util.InitServiceFactory;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.run.CommandService;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.java.workers.RunJavaTestScriptWorkerTest;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.superclasses.ListenerSuperClassTest;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.ini4j.Wini;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.access.SingletonBeanFactoryLocator;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * cli2.Loader checks the licence before anything else; the licence stand-in refuses every
 * licence, so the run ends with -1 and nothing is run. Behind the check, the contexts the loader
 * builds parse -usr -env -reset and run the ready jobs of that user-environment in sequence, each
 * in the test tool.
 */
public class LoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static File log(String name) throws Exception {
		Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
		return new File(ini.get("Path", "Logs"), name);
	}

	private static String added(File log, int before) throws Exception {
		return new String(Files.readAllBytes(log.toPath())).substring(before);
	}

	/** The loader ends its JVM, so it runs in a child JVM. */
	@Test
	public void refusedLicenceEndsTheRunWithMinusOne() throws Exception {
		File log = log("log4jc.log");
		// Only the text this run adds is checked. A missing log counts as empty.
		int before = log.exists() ? (int) log.length() : 0;
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "au.com.cytania.framework.cli2.Loader", "-usr", "tester", "-env", "test")
				.inheritIO().start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		// The loader's -1 arrives as 255: only the low 8 bits of an exit status are kept.
		assertEquals(255, process.exitValue());
		String added = added(log, before);
		assertTrue(added, added.contains("TestPro License is invalid, cannot run Batch execution"));
	}

	/**
	 * -taf, behind the licence check: the loader starts the batch runner's jar from the Application
	 * folder as a JVM named TAF_Execution, without -taf; that runner checks the licence too.
	 */
	@Test
	public void namedExecutionStartsTheRunnerJar() throws Exception {
		File log = log("log4jc.log");
		Loader loader = new Loader();
		// File.length gives 0 for a missing file, so no exists check is needed.
		int before = (int) log.length();
		// namedExecution is not public, so it is made accessible before the call.
		Method namedExecution = Loader.class.getDeclaredMethod("namedExecution", String[].class);
		namedExecution.setAccessible(true);
		// The cast makes invoke pass the array as the single String[] argument rather than
		// spreading it as varargs.
		assertEquals(255, namedExecution.invoke(loader, (Object) new String[] { "-taf", "-usr", "tester", "-env", "test" }));
		String added = added(log, before);
		// The logged runner command keeps -usr and -env but not -taf.
		assertTrue(added, added.contains("-Dname=TAF_Execution -jar") && added.contains("taf-cli2.jar\" -usr tester -env test"));
		assertTrue(added, added.contains("TestPro License is invalid, cannot run Batch execution"));
	}

	/**
	 * -reset puts a finished job back to ready; each ready job then starts the RFT test tool (the
	 * java.exe stand-in on the PATH, then the rational_ft stand-in) with the project's loader
	 * script. That loader checks the licence too, so each run fails and the job is set FAILED
	 * before the next one is taken. Behind the check, the loader script with the arguments of the
	 * second job runs that job: both its suites, each over both data rows.
	 */
	@Test
	public void resetAndRunTheReadyJobsInSequence() throws Exception {
		// The schema is chosen before the contexts below are built.
		ObjectFactoryTest.useSchema("taf_cli2_test");
		UserPreferences preferences = new UserPreferences();
		preferences.setBuildPath(new TreeSet<String>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator))));

		// The named shared factory, so the seeding here and the command service below use one
		// session factory.
		BeanFactory contexts = SingletonBeanFactoryLocator.getInstance("CLIContexts.xml").useBeanFactory("cliContexts").getFactory();
		SessionFactory sessionFactory = (SessionFactory) contexts.getBean("sessionFactory");
		BatchRequestBean second = RunJavaTestScriptWorkerTest.seedRequest(sessionFactory, "RFT",
				folder.getRoot().getPath(), ListenerSuperClassTest.Script.class.getName(), 2, "Ann", "Bob");
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		// Re-read into this session so the changes below are written on commit.
		second = (BatchRequestBean) session.get(BatchRequestBean.class, second.getId());
		second.setName("second");
		second.setResultsPath(folder.getRoot().getPath());
		second.setFileFormat("xls");
		second.setResultsCategory("Application");
		BatchSuiteBean suite = second.getBatchSuitesSet().iterator().next();
		BatchSuiteBean again = new BatchSuiteBean();
		again.setName("again");
		// Sequence 1 runs after the seeded suite's 0.
		again.setSequence(1);
		again.setMaximumRowsToExecute(0);
		again.setSpecifyRowsToRun("");
		again.setStopOnFailure(false);
		again.setExecutionTestSuiteBean(suite.getExecutionTestSuiteBean());
		second.addBatchSuite(again);
		session.save(again);
		// A finished job with the lower sequence. -reset must make it ready again, and it must
		// start before "second".
		BatchRequestBean first = job(session, second.getUserEnvironmentBean(), suite.getExecutionTestSuiteBean(), "first", 1,
				BatchConstants.SUCCESS);
		session.getTransaction().commit();
		session.close();

		// the program's log as the loader configures it
		System.setProperty("logPath", log("").getPath());
		DOMConfigurator.configure(System.getenv("ALLUSERSPROFILE") + "/TestPro/log4j/log4jc.xml");
		File log = log("log4jt.log");
		int before = log.exists() ? (int) log.length() : 0;
		File commands = log("log4jc.log");
		// Offsets into both logs, so only this run's text is checked.
		int commandsBefore = commands.exists() ? (int) commands.length() : 0;
		CLIParameters parameters = ((InitServiceFactory) new ClassPathXmlApplicationContext("spring/taf-cli2-init-context.xml")
				.getBean("initServiceFactory")).getCLIParameters();
		parameters.parse(new String[] { "-usr", RunJavaTestScriptWorkerTest.USER, "-env", RunJavaTestScriptWorkerTest.ENVIRONMENT, "-reset" });
		CommandService commandService = ((CLIServiceFactory) contexts.getBean("cliServiceFactory")).getCommandService();
		try {
			commandService.issueCommands(parameters.getEnvironment(), parameters.getUsername(), parameters.isReset());
		} finally {
			// Reset in the finally so the classpath does not stay in the preferences if the
			// commands throw.
			preferences.setBuildPath(new TreeSet<String>());
		}

		// Both jobs were refused at the licence check, so each is FAILED.
		assertEquals(BatchConstants.FAILED, status(sessionFactory, first));
		assertEquals(BatchConstants.FAILED, status(sessionFactory, second));
		String added = added(log, before);
		// One refusal per job. The split with limit -1 counts every match, including one at the
		// very end.
		assertEquals(added, 2, added.split("TestPro License is invalid, cannot run test execution", -1).length - 1);
		File[] runs = log("").listFiles((dir, name) -> name.startsWith("CLI"));
		// Files sort by path. The run log whose name sorts last is taken as this run's.
		Arrays.sort(runs);
		String run = new String(Files.readAllBytes(runs[runs.length - 1].toPath()));
		assertTrue(run, run.indexOf("Job first started") < run.indexOf("Job second started"));
		assertTrue(run, run.contains("Job second ended") && !run.contains("completed successfully"));

		String issued = added(commands, commandsBefore);
		// Text after the last " -args " (7 characters) up to the line end: the second job's
		// arguments. Quotes are dropped and the text split on spaces, so no argument may contain a
		// space.
		String arguments = issued.substring(issued.lastIndexOf(" -args ") + 7, issued.indexOf(System.lineSeparator(), issued.lastIndexOf(" -args ")));
		assertEquals(0, BehindTheLicenceCheck.run(new scripts.Loader(), arguments.replace("\"", "").split(" ")));
		assertEquals("[hello Ann, hello Ann, hello Bob, hello Bob]", ListenerSuperClassTest.outputs(sessionFactory).toString());
		// The same job ends WARNING once run behind the check, where it was FAILED above.
		assertEquals(BatchConstants.WARNING, status(sessionFactory, second));
		System.clearProperty("taf.hibernate.properties");
	}

	private static BatchRequestBean job(Session session, UserEnvironmentBean userEnvironment, ExecutionTestSuiteBean suite,
			String name, int sequence, Integer status) {
		BatchRequestBean job = new BatchRequestBean();
		job.setName(name);
		job.setSequence(sequence);
		job.setStatus(status);
		job.setUserEnvironmentBean(userEnvironment);
		BatchSuiteBean batchSuite = new BatchSuiteBean();
		batchSuite.setName(name);
		batchSuite.setSequence(0);
		batchSuite.setExecutionTestSuiteBean(suite);
		batchSuite.setBatchRequestBean(job);
		job.setBatchSuitesSet(new HashSet<BatchSuiteBean>(Collections.singleton(batchSuite)));
		session.save(job);
		return job;
	}

	/**
	 * A fresh session for each read, so the status comes from the database, not a cached copy.
	 */
	private static Integer status(SessionFactory sessionFactory, BatchRequestBean job) {
		Session session = sessionFactory.openSession();
		try {
			return ((BatchRequestBean) session.get(BatchRequestBean.class, job.getId())).getStatus();
		} finally {
			session.close();
		}
	}
}
