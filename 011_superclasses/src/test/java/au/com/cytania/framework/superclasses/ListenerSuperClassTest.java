package au.com.cytania.framework.superclasses;

import static org.junit.Assert.assertEquals;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.facades.SignFacade;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.java.workers.RunJavaTestScriptWorkerTest;

import java.io.File;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * J13 behind the licence check: what the loader script does for "-taf TafToTest" once the licence
 * is accepted. The RFT test-tool worker publishes each row's event, the test project's listener
 * script calls the test script through the test tool (the RFT stand-in), and the script reads its
 * row, writes an output and a warning, so the run ends with 1.
 */
public class ListenerSuperClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The listener script a test project holds. */
	public static class Listener extends ListenerSuperClass implements ApplicationListener {
	}

	/** A test script on the framework superclass. */
	public static class Script extends FrameworkSuperClass {
		public Object testMain(Object[] args) {
			setOutput("Greeting", "hello " + dpString("Name"));
			setWarning("checked with a warning");
			return getResult();
		}
	}

	@Test
	public void queuedRequestRunsTheScriptThroughTheListener() throws Exception {
		ConfigurableApplicationContext context = ObjectFactoryTest.load("TafToTest");
		ClassPathXmlApplicationContext splash = new ClassPathXmlApplicationContext("spring/taf-core-splash-context.xml");
		try {
			// the test project's listener script takes the context's events
			((ApplicationEventMulticaster) context.getBean("applicationEventMulticaster")).addApplicationListener(new Listener());
			SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
			RunJavaTestScriptWorkerTest.seedRequest(sessionFactory, "RFT", new File(folder.getRoot(), "results").getPath(),
					Script.class.getName(), 1, "Ann", "Bob");
			StartToken startToken = (StartToken) splash.getBean("testToolStartToken");
			startToken.setUsername(RunJavaTestScriptWorkerTest.USER);
			startToken.setPassword(RunJavaTestScriptWorkerTest.PASSWORD);
			startToken.setSequence(1);
			startToken.setEnvironment(RunJavaTestScriptWorkerTest.ENVIRONMENT);
			((SignFacade) context.getBean("signFacade")).signin(startToken);

			Integer rc = ((BatchFacade) context.getBean("batchFacade")).runRequest(startToken);

			Session session = sessionFactory.getCurrentSession();
			session.beginTransaction();
			List<?> greetings = session.createQuery("select o.dataValue from OutputResultsDataBean o"
					+ " where o.dataName = :dataName order by o.dataValue").setParameter("dataName", "Greeting").list();
			session.getTransaction().commit();
			assertEquals("[hello Ann, hello Bob]", greetings.toString());
			assertEquals(Integer.valueOf(1), rc);
		} finally {
			splash.close();
			context.close();
			System.clearProperty("taf.hibernate.properties");
		}
	}
}
