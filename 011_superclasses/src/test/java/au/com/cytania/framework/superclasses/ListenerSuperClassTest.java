package au.com.cytania.framework.superclasses;

import static org.junit.Assert.assertEquals;

import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.java.workers.RunJavaTestScriptWorkerTest;

import java.io.File;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Behind the licence check: the loader script played back with "-taf TafToTest" for a queued
 * request. The loader listens to the run's contexts, so each data row's event of the RFT worker
 * calls the test script through the test tool (the RFT stand-in); the script reads its row,
 * writes an output and a warning, so the run ends with 1.
 */
public class ListenerSuperClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A test script on the framework superclass. */
	public static class Script extends FrameworkSuperClass {
		/**
		 * The warning decides the result this returns, which is why the run ends with 1.
		 */
		public Object testMain(Object[] args) {
			setOutput("Greeting", "hello " + dpString("Name"));
			setWarning("checked with a warning");
			return getResult();
		}
	}

	@Test
	public void queuedRequestRunsTheScriptThroughTheLoader() throws Exception {
		ConfigurableApplicationContext context = ObjectFactoryTest.load("TafToTest");
		SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		try {
			// Seeds one RFT request with sequence 1 and two data rows, Ann and Bob, writing its
			// results under the temporary folder.
			RunJavaTestScriptWorkerTest.seedRequest(sessionFactory, "RFT", new File(folder.getRoot(), "results").getPath(),
					Script.class.getName(), 1, "Ann", "Bob");

			// -seq 1 has to match the sequence that was seeded above.
			int rc = BehindTheLicenceCheck.run(new scripts.Loader(), "-taf", "TafToTest", "-usr", RunJavaTestScriptWorkerTest.USER,
					"-pwd", RunJavaTestScriptWorkerTest.PASSWORD, "-env", RunJavaTestScriptWorkerTest.ENVIRONMENT, "-seq", "1");

			// One output for each data row; the order comes from the query's sort by value, not
			// from the order of the runs.
			assertEquals("[hello Ann, hello Bob]", outputs(sessionFactory).toString());
			// 1 because the script sets a warning on every row.
			assertEquals(1, rc);
		} finally {
			context.close();
			// Cleared after the context closes, so later tests start without this run's Hibernate
			// properties.
			System.clearProperty("taf.hibernate.properties");
		}
	}

	/** The values of the outputs named Greeting the runs stored, in order. */
	public static List<?> outputs(SessionFactory sessionFactory) {
		Session session = sessionFactory.getCurrentSession();
		// The current session is only usable inside a transaction, which is committed even if the
		// query fails.
		session.beginTransaction();
		try {
			return session.createQuery("select o.dataValue from OutputResultsDataBean o"
					+ " where o.dataName = :dataName order by o.dataValue").setParameter("dataName", "Greeting").list();
		} finally {
			session.getTransaction().commit();
		}
	}
}
