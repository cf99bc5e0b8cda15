package au.com.cytania.framework.ant.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.daos.FrameworkUsersDao;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * J11: an Ant build runs the <taf> task, which loads the test plan through the task's contexts and
 * the AntToTaf run contexts; a plan file that does not exist fails the build.
 */
public class TafTaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
			assertTrue(e.getMessage(), e.getMessage().contains("The TAF test plan could not be loaded"));
		}
	}

	@Test
	public void loadsThePlanIntoTheBatchSchedule() throws Exception {
		ObjectFactoryTest.useSchema("taf_ant_test");
		try {
			// the user through the security part, the environment and its suite in the core data
			ClassPathXmlApplicationContext security = new ClassPathXmlApplicationContext(new String[] {
					"spring/security-acl.xml", "spring/security-context.xml", "spring/security-data-access.xml",
					"spring/security-data-access-acl.xml", "spring/security-data-config.xml",
					"spring/security-data-init.xml", "spring/security-validation.xml" });
			((UserService) security.getBean("userService")).createUser(UserType.TESTER, "anttester", "secret1");
			security.close();

			// the contexts TafLoaderImpl builds for the run
			ResourceBundle rb = ResourceBundle.getBundle("properties/task_loader");
			ApplicationContext core = new ClassPathXmlApplicationContext(rb.getString("core_context").split(","));
			ContextsParser parser = (ContextsParser) core.getBean("contextsParser");
			parser.parse("AntToTaf", getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts")));
			ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(parser.getContextFileNames(), core);
			SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
			Session session = sessionFactory.getCurrentSession();
			session.beginTransaction();
			FrameworkUsersDao usersDao = (FrameworkUsersDao) context.getBean("frameworkUsersDao");
			usersDao.setSession(session);
			EnvironmentBean environment = new EnvironmentBean();
			environment.setName("nightly");
			environment.setToolType("RFT");
			UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
			userEnvironment.setEnvironmentBean(environment);
			userEnvironment.setFrameworkUserBean(usersDao.retrieveFrameworkUserByName("anttester"));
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
			session.getTransaction().commit();

			File plan = folder.newFile("plan.xml");
			Files.write(plan.toPath(), ("<taftasks><taftask environment=\"nightly\" username=\"anttester\" password=\"secret1\">"
					+ "<testsuite name=\"Smoke\" stopOnFailure=\"true\"><runName>Nightly</runName>"
					+ "<runDescription>every night</runDescription><maxRowsToExec>5</maxRowsToExec></testsuite>"
					+ "</taftask></taftasks>").getBytes());
			try {
				runBuild(plan);
			} catch (BuildException e) {
				// the run the load then starts fails: no Java executable is set here, and the
				// test tool would stop at the licence check
			}

			session = sessionFactory.getCurrentSession();
			session.beginTransaction();
			BatchRequestsDao requestsDao = (BatchRequestsDao) context.getBean("batchRequestsDao");
			requestsDao.setSession(session);
			BatchRequestBean request = requestsDao.retrieveScheduledTasks(userEnvironment);
			assertEquals(plan.getPath(), request.getTestPlan());
			assertEquals("xls", request.getFileFormat());
			BatchSuiteBean batchSuite = request.getBatchSuitesSet().iterator().next();
			assertEquals(1, request.getBatchSuitesSet().size());
			assertEquals("Smoke", batchSuite.getExecutionTestSuiteBean().getName());
			assertTrue(batchSuite.getName(), batchSuite.getName().startsWith("Nightly_D"));
			assertEquals(5, batchSuite.getMaximumRowsToExecute().intValue());
			session.getTransaction().commit();
			context.close();
		} finally {
			System.clearProperty("taf.hibernate.properties");
		}
	}
}
