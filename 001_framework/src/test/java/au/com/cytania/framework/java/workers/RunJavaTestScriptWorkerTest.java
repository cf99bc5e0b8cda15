package au.com.cytania.framework.java.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.java.layouts.HtmlLayout;
import au.com.cytania.framework.java.superclasses.JavaFrameworkSuperClass;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * J14 behind the licence check: the Java test-tool worker runs a script on JavaFrameworkSuperClass
 * with the portal bean of one data row; the script's output goes to the result and its messages to
 * the HTML execution log the loader attaches.
 */
public class RunJavaTestScriptWorkerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A test script. */
	public static class Script extends JavaFrameworkSuperClass {
		@Override
		public void execute() {
			setOutput("Greeting", "hello " + getData("Name"));
			setMessage("greeted " + getData("Name"));
		}
	}

	@Test
	public void workerRunsTheScriptAndWritesTheHtmlLog() throws Exception {
		File html = new File(folder.getRoot(), "LOG.html");
		FileAppender appender = new FileAppender(new HtmlLayout(), html.getPath(), false);
		appender.setName("HtmlLogger");
		Logger.getLogger("ExecutionLog").addAppender(appender);
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring/taf-java-worker-test-context.xml");
		TestPortalBean portal = new TestPortalBean(true);
		portal.setScriptName(Script.class.getName());
		portal.getScriptDataMap().put("Name", "Ann");
		FrameworkWorker worker = (FrameworkWorker) context.getBean("javaTestTool");
		worker.setWorkObject("testPortalBean", portal);
		try {
			assertEquals(Integer.valueOf(0), worker.call());
		} finally {
			Logger.getLogger("ExecutionLog").removeAppender(appender);
			appender.close();
			context.close();
		}
		assertEquals("hello Ann", portal.getTestResultBean().getValue("Greeting"));
		String log = new String(Files.readAllBytes(html.toPath()));
		assertTrue(log, log.contains("<td>greeted Ann</td>"));
	}
}
