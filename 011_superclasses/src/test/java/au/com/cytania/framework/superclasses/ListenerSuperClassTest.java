package au.com.cytania.framework.superclasses;

import static org.junit.Assert.assertEquals;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import org.junit.Test;
import org.springframework.context.ApplicationListener;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * J13 behind the licence check: the RFT test-tool worker publishes the script's event, the
 * listener script calls the test script through the test tool (the RFT stand-in), and the script
 * reads its data from the portal bean, writes an output and a warning, so the run ends with 1.
 */
public class ListenerSuperClassTest {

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
	public void workerRunsTheScriptThroughTheListener() throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring/taf-rft-listener-test-context.xml");
		TestPortalBean portal = new TestPortalBean(true);
		portal.setScriptName(Script.class.getName());
		portal.getScriptDataMap().put("Name", "Ann");
		FrameworkWorker worker = (FrameworkWorker) context.getBean("rftTestTool");
		worker.setWorkObject("testPortalBean", portal);
		assertEquals(Integer.valueOf(1), worker.call());
		assertEquals("hello Ann", portal.getTestResultBean().getValue("Greeting"));
		context.close();
	}
}
