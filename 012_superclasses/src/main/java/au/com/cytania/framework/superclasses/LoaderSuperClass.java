package au.com.cytania.framework.superclasses;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.facades.SignFacade;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.ui.windows.SplashWindow;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.core.util.FrameworkParameters;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.Wini;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * LoaderSuperClass : load the framework and a request call-sign screen is displayed. The loader
 * script the test tool plays back is the listener that calls the test scripts of a run.
 * 
 */
public abstract class LoaderSuperClass extends ListenerSuperClass implements PropertyChangeListener {

	// the following are the tokens used to compile the entire run
	private StartToken startToken;
	// the following is the top level spring application context associated to this particular run
	private ApplicationContext context;
	// this latch is used to keep the framework open for debugging.
	private CountDownLatch latch;

	/**
	 * startFramework : see what startup situation we are in and setup for startup.
	 * 
	 * @param arguments
	 *            the arguments just passed into this framework.
	 */
	protected void startFramework(Object[] arguments) {
		try {
			// configure the logging stream
			// set the system property to its current logPath, this is used to redirect logging to the correct folder.
			String fileName = System.getenv("ALLUSERSPROFILE").concat("\\TestPro\\taf.ini");
			Wini ini = new Wini(new File(fileName));
			// Must be set before DOMConfigurator runs so the log4j configuration can resolve
			// logPath to the folder read from the ini file.
			System.setProperty("logPath", ini.get("Path", "Logs"));
			DOMConfigurator.configure(System.getenv("ALLUSERSPROFILE").concat("/TestPro/log4j/log4jt.xml"));
			// Runs after logging is configured, so a licence failure still reaches the log through
			// the catch below.
			CommonUtils.verifyLicense(ini);
			// assume all spring-contexts will need these initial beans, this will include frameworkParameters, that is
			// needed to begin the startup parsing process.
			context = new ClassPathXmlApplicationContext(new String[] { "spring/taf-core-splash-context.xml" });
			// No arguments means a debug start: the debug token is used and this thread blocks
			// until propertyChange releases the latch, so System.exit is never reached on this
			// path.
			if (arguments.length == 0) {
				startToken = getStartToken("debugStartToken");
				setupSigninAndWait();
			} else {
				FrameworkParameters frameworkParameters = (FrameworkParameters) context
						.getBean("frameworkParameters");
				Map<String, String> parameters = frameworkParameters.parse(arguments);
				String taf = parameters.get("taf");
				// A "taf" value other than these two leaves startToken null, and setupAndSignin
				// then fails on it; a missing "taf" throws here. Either way the catch below turns
				// it into the error exit code.
				if (taf.equals("TafToTest")) {
					startToken = getStartToken("testToolStartToken", parameters);
				} else if (taf.equals("AntToTaf")) {
					startToken = getStartToken("antStartToken", parameters);
				}
				// this is our startup procedure for the configured runRequest framework, irrespective of whether this
				// scripts was called by Ant or a Testing ToolParallel running a an automatic test.
				setupAndSignin();
				// launch the batch test case automated processor
				BatchFacade batchFacade = (BatchFacade) context.getBean("batchFacade");
				// all we have to do now is start and run the automatically processed batch test cases. Now since the
				// batch facade either runs the (decoupling) test-tool or accesses ant as a batch test-tool the
				// termination code now is simple.
				System.exit(startToken.isBatchTestTool() ? batchFacade.runTasks(startToken) : batchFacade
						.runRequest(startToken));
			}
		} catch (Exception exception) {
			// Every startup failure, including licence, ini, parsing and Spring errors, ends the
			// JVM with the error return code after the stack trace is printed and logged.
			System.exit(logAndShowError(exception));
		}
	}

	/**
	 * setupSigninAndWait : setup logging of this run on the splash screen, and then wait for the return code from the
	 * debug facade (thread).
	 */
	private void setupSigninAndWait() {
		// the latch is ready before signin, as the debug thread may fire the exit event while signin still runs.
		latch = new CountDownLatch(1);
		setupAndSignin();
		// and then put this thread into wait mode, to wait for the return code from the debug launch thread.
		try {
			// Blocks the script thread until the exit event counts the latch down; without this
			// wait the debug run would return while the debug thread is still working.
			latch.await();
		} catch (InterruptedException interruptedException) {
			// On interruption the latch is released as well, so the thread stops waiting and the
			// method returns.
			latch.countDown();
		}
	}

	/**
	 * setupAndSignin : this is our startup procedure for the configured runRequest framework, irrespective of whether
	 * the script was called by Ant or a Testing ToolParallel running the batch process.
	 */
	private void setupAndSignin() {
		// Both branches replace the splash context held in the field, so the signFacade bean is
		// looked up in the newly built context, not the initial one.
		if (startToken.isDecoupledTestTool()) {
			context = noSplashScreen();
		} else {
			// show the splash screen and connect to this project
			SplashWindow splashWindow = (SplashWindow) context.getBean("splashWindow");
			context = splashWindow.splash(startToken);
		}
		// setup the signin details
		SignFacade signFacade = (SignFacade) context.getBean("signFacade");
		// the facade's exit event releases a debug run; the run's test-tool events call the scripts
		signFacade.addPropertyChangeListener(this);
		((ApplicationEventMulticaster) context.getBean(AbstractApplicationContext.APPLICATION_EVENT_MULTICASTER_BEAN_NAME))
				.addApplicationListener(this);
		signFacade.signin(startToken);
	}

	/**
	 * noSplashScreen : we need to bypass the startup splash screen, but to dump all of the spring-contexts into one
	 * context, so that we don't have to manage error messages getting from being called from one spring-context to
	 * another. Obviously from a developers perspective (within one JVM) there is no real difference one context to
	 * another, but if we are accessing a spring-context hosted in some sort of TestToolWRT (like Rational) then we need
	 * to push down the call this way to ensure error messages are handled correctly. We need to do this bypass for both
	 * the AntToTestToolWRT and while debugging.
	 * 
	 * @return the application startup spring-context to use.
	 */
	private ApplicationContext noSplashScreen() {
		ResourceBundle resource = ResourceBundle.getBundle("properties/context_loader");
		// get all spring contexts from the list of spring contexts
		try {
			ApplicationContext parent = new ClassPathXmlApplicationContext(resource.getString("spring-context").split(
					","));
			ContextsParser contextParser = (ContextsParser) parent.getBean("contextsParser");
			InputStream inputStream = this.getClass().getClassLoader()
					.getResourceAsStream(resource.getString("list_of_contexts"));
			contextParser.parse(startToken.getRunRequest(), inputStream);
			// The run's context files are read from the listed resource for this run request and
			// loaded under the parent, so their beans can use the parent's beans.
			context = new ClassPathXmlApplicationContext(contextParser.getContextFileNames(), parent);
		} catch (ContextParserException contextParserException) {
			// A parse failure is rethrown as an unchecked framework error carrying the bundle's
			// message; startFramework catches it and exits.
			throw new FrameworkErrorException(resource.getString("context_error"), contextParserException);
		}
		return context;

	}

	/**
	 * getStartToken : get the start token bean for the runRequest normal production run.
	 * 
	 * @param beanName
	 *            is name of the bean we will get.
	 * @param parameters
	 *            the parsed startup parameters.
	 * @return the start tokens for the runRequest.
	 */
	private StartToken getStartToken(String beanName, Map<String, String> parameters) {
		StartToken startToken = (StartToken) context.getBean(beanName);
		startToken.setUsername(parameters.get("usr"));
		startToken.setPassword(parameters.get("pwd"));
		// A missing or non-numeric "seq" throws NumberFormatException, which ends the run through
		// the error exit.
		startToken.setSequence(Integer.parseInt(parameters.get("seq")));
		startToken.setEnvironment(parameters.get("env"));
		return startToken;
	}

	/**
	 * getStartToken : get the debug start token bean.
	 * 
	 * @return the start tokens for the runRequest.
	 */
	private StartToken getStartToken(String beanName) {
		StartToken startToken = (StartToken) context.getBean(beanName);
		// The debug token records the working directory of the running JVM as its debug path.
		startToken.setDebugPath(System.getProperty("user.dir"));
		return startToken;
	}

	/**
	 * logAndShowError : log and display an error message.
	 * 
	 * @param throwable
	 *            the excpetion to deal with.
	 * @return the error return code.
	 */
	private int logAndShowError(Throwable throwable) {
		System.out.println(CommonUtils.stackTraceToString(throwable));
		// The trace goes to both standard output and log4j, so it is visible even if logging
		// failed to configure.
		Logger.getLogger(LoaderSuperClass.class).error(CommonUtils.stackTraceToString(throwable));
		return CoreConstants.ERROR_RETURN;
	}

	/**
	 * propertyChange : property change handler for exit event.
	 * 
	 * @param propertyChangeEvent
	 *            is the event we look for to indicate a change in the program flow.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// Only an "exit" event in a debug run releases the latch, which setupSigninAndWait creates
		// before signin.
		if (propertyChangeEvent.getPropertyName().equals("exit")
				&& startToken.isDebugTestTool()) {
			// we are in a debug setting so we will have to clear the exit latch to clear the scheduler facades thread
			// and then look after themselves.
			latch.countDown();
		}
	}
}
