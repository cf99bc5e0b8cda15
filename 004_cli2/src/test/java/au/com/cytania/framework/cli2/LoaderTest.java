package au.com.cytania.framework.cli2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.cli2.util.CLIParameters;
import au.com.cytania.framework.cli2.util.CLIServiceFactory;
import au.com.cytania.framework.cli2.util.InitServiceFactory;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.daos.FrameworkUsersDao;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.run.CommandService;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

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
 * J12: cli2.Loader checks the licence before anything else; the licence stand-in refuses every
 * licence, so the run ends with -1 and nothing is run. Behind the check, the contexts the loader
 * builds parse -usr -env -reset and run the ready jobs of that user-environment in sequence.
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
		int before = log.exists() ? (int) log.length() : 0;
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "au.com.cytania.framework.cli2.Loader", "-usr", "tester", "-env", "test")
				.inheritIO().start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(255, process.exitValue());
		String added = added(log, before);
		assertTrue(added, added.contains("TestPro License is invalid, cannot run Batch execution"));
	}

	/**
	 * -reset puts a finished job back to ready; each ready job then starts the Java test tool (the
	 * java.exe stand-in on the PATH) with the project's loader. That loader checks the licence too,
	 * so each run fails and the job is set FAILED before the next one is taken.
	 */
	@Test
	public void resetAndRunTheReadyJobsInSequence() throws Exception {
		ObjectFactoryTest.useSchema("taf_cli2_test");
		UserPreferences preferences = new UserPreferences();
		preferences.setJavaExecutable("java.exe");
		preferences.setBuildPath(new TreeSet<String>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator))));

		ClassPathXmlApplicationContext security = new ClassPathXmlApplicationContext(new String[] {
				"spring/security-acl.xml", "spring/security-context.xml", "spring/security-data-access.xml",
				"spring/security-data-access-acl.xml", "spring/security-data-config.xml",
				"spring/security-data-init.xml", "spring/security-validation.xml" });
		((UserService) security.getBean("userService")).createUser(UserType.TESTER, "clitester", "secret1");
		security.close();

		BeanFactory contexts = SingletonBeanFactoryLocator.getInstance("CLIContexts.xml").useBeanFactory("cliContexts").getFactory();
		SessionFactory sessionFactory = (SessionFactory) contexts.getBean("sessionFactory");
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		FrameworkUsersDao usersDao = (FrameworkUsersDao) contexts.getBean("frameworkUsersDao");
		usersDao.setSession(session);
		EnvironmentBean environment = new EnvironmentBean();
		environment.setName("nightly");
		environment.setToolType("JAVA");
		UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(usersDao.retrieveFrameworkUserByName("clitester"));
		userEnvironment.setEnabled(true);
		userEnvironment.setDataStorePath(folder.getRoot().getPath());
		userEnvironment.setTestToolPath(folder.getRoot().getPath());
		userEnvironment.setLogPath(folder.getRoot().getPath());
		ExecutionTestSuiteBean suite = new ExecutionTestSuiteBean();
		suite.setName("Smoke");
		suite.setEnabled(true);
		suite.setUserEnvironmentBean(userEnvironment);
		session.save(environment);
		session.save(userEnvironment);
		session.save(suite);
		BatchRequestBean second = job(session, userEnvironment, suite, "second", 2, BatchConstants.READY_TO_RUN);
		BatchRequestBean first = job(session, userEnvironment, suite, "first", 1, BatchConstants.SUCCESS);
		session.getTransaction().commit();
		session.close();

		File log = log("log4jt.log");
		int before = log.exists() ? (int) log.length() : 0;
		CLIParameters parameters = ((InitServiceFactory) new ClassPathXmlApplicationContext("spring/taf-cli2-init-context.xml")
				.getBean("initServiceFactory")).getCLIParameters();
		parameters.parse(new String[] { "-usr", "clitester", "-env", "nightly", "-reset" });
		CommandService commandService = ((CLIServiceFactory) contexts.getBean("cliServiceFactory")).getCommandService();
		try {
			commandService.issueCommands(parameters.getEnvironment(), parameters.getUsername(), parameters.isReset());
		} finally {
			preferences.setJavaExecutable("");
			preferences.setBuildPath(new TreeSet<String>());
		}

		assertEquals(BatchConstants.FAILED, status(sessionFactory, first));
		assertEquals(BatchConstants.FAILED, status(sessionFactory, second));
		String added = added(log, before);
		assertEquals(added, 2, added.split("TestPro License is invalid, cannot run test execution", -1).length - 1);
		File[] runs = log("").listFiles((dir, name) -> name.startsWith("CLI"));
		Arrays.sort(runs);
		String run = new String(Files.readAllBytes(runs[runs.length - 1].toPath()));
		assertTrue(run, run.indexOf("Job first started") < run.indexOf("Job second started"));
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

	private static Integer status(SessionFactory sessionFactory, BatchRequestBean job) {
		Session session = sessionFactory.openSession();
		try {
			return ((BatchRequestBean) session.get(BatchRequestBean.class, job.getId())).getStatus();
		} finally {
			session.close();
		}
	}
}
