package au.com.cytania.framework.cli2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.HashSet;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.access.SingletonBeanFactoryLocator;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * J12 behind the licence check: the contexts cli2.Loader builds after it parse -usr -env -reset and
 * issue the commands of that user-environment. The command quotes the Java executable the Windows
 * way, so here it cannot start.
 */
public class CommandsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void issuesTheReadyJobsInSequence() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "")) {
			connection.createStatement().execute("drop database if exists taf_cli2_test");
		}
		File properties = folder.newFile("hibernate.properties");
		Files.write(properties.toPath(), ("hibernate.connection.url=jdbc:mysql://localhost:3306/taf_cli2_test?createDatabaseIfNotExist=true\n"
				+ "hibernate.connection.username=root\nhibernate.connection.password=\nhibernate.default_schema=taf_cli2_test\n").getBytes());
		System.setProperty("taf.hibernate.properties", properties.getPath());
		UserPreferences preferences = new UserPreferences();
		String java = preferences.getJavaExecutable();
		preferences.setJavaExecutable("java.exe");
		try {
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
			environment.setToolType("RFT");
			UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
			userEnvironment.setEnvironmentBean(environment);
			userEnvironment.setFrameworkUserBean(usersDao.retrieveFrameworkUserByName("clitester"));
			userEnvironment.setEnabled(true);
			userEnvironment.setDataStorePath(folder.getRoot().getPath());
			userEnvironment.setLogPath(folder.getRoot().getPath());
			ExecutionTestSuiteBean suite = new ExecutionTestSuiteBean();
			suite.setName("Smoke");
			suite.setEnabled(true);
			suite.setUserEnvironmentBean(userEnvironment);
			session.save(environment);
			session.save(userEnvironment);
			session.save(suite);
			BatchRequestBean first = job(session, userEnvironment, suite, "first", 1, BatchConstants.SUCCESS);
			BatchRequestBean second = job(session, userEnvironment, suite, "second", 2, BatchConstants.READY_TO_RUN);
			session.getTransaction().commit();
			session.close();

			CLIParameters parameters = ((InitServiceFactory) new ClassPathXmlApplicationContext("spring/taf-cli2-init-context.xml")
					.getBean("initServiceFactory")).getCLIParameters();
			parameters.parse(new String[] { "-usr", "clitester", "-env", "nightly", "-reset" });
			CommandService commandService = ((CLIServiceFactory) contexts.getBean("cliServiceFactory")).getCommandService();
			try {
				commandService.issueCommands(parameters.getEnvironment(), parameters.getUsername(), parameters.isReset());
				fail("the test tool started");
			} catch (RuntimeException e) {
				// "<java.exe>" cannot start here
			}
			assertEquals(BatchConstants.IN_PROGRESS, status(sessionFactory, first));
			assertEquals(BatchConstants.READY_TO_RUN, status(sessionFactory, second));
		} finally {
			preferences.setJavaExecutable(java);
			System.clearProperty("taf.hibernate.properties");
		}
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
