/*
 * Starts the framework from a script entry point. It reads taf.ini under ALLUSERSPROFILE for the
 * log path, configures log4j from XML, verifies the licence and loads the splash Spring context.
 * With no arguments it signs in on a debug token and blocks until an "exit" event. With arguments,
 * the "taf" value picks a start token. It then signs in, or only prepares the sign facade for Ant
 * runs, attaches a dated HTML appender, runs the batch and exits with its code. As a listener on
 * the sign facade it receives "exit" and "start_debug" events. Any exception is logged and ends
 * the JVM with the error code.
 */
package au.com.cytania.framework.java.superclasses;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.facades.SignFacade;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.ui.windows.SplashWindow;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.core.util.FrameworkParameters;
import au.com.cytania.framework.java.layouts.HtmlLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.Wini;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class TafJavaScriptLoaderSuperClass implements PropertyChangeListener {

	private static final String LOGGER = "ExecutionLog";
	private static final String APPENDER = "HtmlLogger";
	private StartToken startToken;
	private ApplicationContext context;
	private CountDownLatch latch;

	public void startJavaTestScriptFramework(
			Object[] args) {
		try {
			String alluserprofile = System.getenv("ALLUSERSPROFILE");
			Wini wini = new Wini(new File(alluserprofile.concat("\\TestPro\\taf.ini")));
			// The property is set before log4j is configured because the XML configuration is
			// parsed with system property substitution.
			System.setProperty("logPath", wini.get("Path", "Logs"));
			DOMConfigurator.configure(alluserprofile.concat("/TestPro/log4j/log4jt.xml"));
			CommonUtils.verifyLicense(wini);
			context = new ClassPathXmlApplicationContext(new String[]{"spring/taf-core-splash-context.xml"});
			// No arguments means a debug run that waits on the latch until an "exit" event, then
			// exits; with arguments the run goes in batch and the JVM exits with its return code.
			if (args.length == 0) {
				startToken = getStartToken("javaDebugStartToken");
				setupSigninAndWait();
			} else {
				Map commandLineArgs = ((FrameworkParameters) context
						.getBean("frameworkParameters")).parse(args);
				// A missing "taf" argument throws here. An unrecognised value leaves startToken
				// unset, so the run fails at the batch call. Both end in the catch with the error
				// code.
				String type = (String) commandLineArgs.get("taf");
				if (type.equals("TafToTest_java")) {
					startToken = getStartToken("javaTestToolStartToken", commandLineArgs);
					setupAndSignin();
				} else if (type.equals("AntToTaf_java")) {
					startToken = getStartToken("javaAntStartToken", commandLineArgs);
					// Ant runs get a context without the splash screen and only hand the token to
					// the sign facade, with no sign-in call.
					context = noSplashScreen();
					setupSignFacade(startToken);
				}
				// The appender is attached after sign-in and before the batch, so the batch writes
				// to LOG<stamp>.html in the given folder.
				setAppender((String) commandLineArgs.get("logFolder"));
				BatchFacade batch = (BatchFacade) context.getBean("batchFacade");
				int returnCode = startToken.isBatchTestTool() ? batch.runTasks(startToken) : batch.runRequest(startToken);
				// Closing before exit flushes the HTML file, since System.exit does not return.
				closeAppender();
				System.exit(returnCode);
			}
		} catch (Exception e) {
			System.exit(logAndShowError(e));
		}
	}

	private FileAppender setAppender(String logFolder) {
		// Appending is off, so a file with the same stamp is overwritten. activateOptions must
		// come after the setters, because that is when the file is opened. The INFO threshold
		// drops debug events.
		FileAppender appender = new DailyRollingFileAppender();
		appender.setName(APPENDER);
		appender.setFile(new MessageFormat("{0}/LOG{1}.html").format(new Object[] {
				logFolder, DateFormatConstants.LOGSTAMP.format(new Date()) }));
		appender.setLayout(new HtmlLayout());
		appender.setThreshold(Level.INFO);
		appender.setAppend(false);
		appender.activateOptions();
		Logger.getLogger(LOGGER).addAppender(appender);
		return appender;
	}

	// start use the product gui by launching Splash screen
	private void setupSigninAndWait() {
		setupAndSignin();
		// A count of one lets a single countDown from propertyChange release the await.
		latch = new CountDownLatch(1);
		try {
			latch.await();
		} catch (InterruptedException e) {
			// An interrupt also falls through to the normal exit.
			latch.countDown();
		}
		// the debug run ends with the desktop, as the test tool ends once the RFT loader returns
		System.exit(CoreConstants.NORMAL_RETURN);
	}

	private void setupAndSignin() {
		if (startToken.isDecoupledTestTool()) {
			// Decoupled tools skip the splash, and the splash window otherwise returns the context
			// to sign in with.
			context = noSplashScreen();
		} else {
			// Launch Splash screen
			context = ((SplashWindow) context.getBean("splashWindow"))
					.splash(startToken);
		}
		// signin with the new Application Context
		SignFacade signFacade = (SignFacade) context
				.getBean("signFacade");
		// The listener is registered before signin so events raised during sign-in reach
		// propertyChange.
		signFacade.addPropertyChangeListener(this);
		signFacade.signin(startToken);
	}

	private ApplicationContext noSplashScreen() {
		ResourceBundle rb = ResourceBundle.getBundle("properties/context_loader");
		ApplicationContext cx;
		try {
			// build the application context without the Splash Screen
			cx = new ClassPathXmlApplicationContext(rb.getString("spring-context").split(","));
			ContextsParser cp = (ContextsParser) cx.getBean("contextsParser");
			InputStream is = getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts"));
			cp.parse(startToken.getRunRequest(), is);
			context = new ClassPathXmlApplicationContext(cp.getContextFileNames(), cx);
		} catch (ContextParserException e) {
			// The parser failure is rethrown unchecked with a message from the bundle, and the
			// caller's catch turns it into the error exit code.
			throw new FrameworkErrorException(rb.getString("context_error"), e);
		}
		return context;
	}

	private StartToken getStartToken(String beanID) {
		StartToken objStart = (StartToken)context.getBean(beanID);
		// Debug runs take the current working directory as their debug path.
		objStart.setDebugPath(System.getProperty("user.dir"));
		return objStart;
	}

	private StartToken getStartToken(String beanID, Map<String, String> commandLineArgs) {
		StartToken objStart = (StartToken)context.getBean(beanID);
		objStart.setUsername(commandLineArgs.get("usr"));
		objStart.setPassword(commandLineArgs.get("pwd"));
		// A non-numeric or missing seq throws here, which ends the run through the error exit.
		objStart.setSequence(Integer.parseInt(commandLineArgs
				.get("seq")));
		objStart.setEnvironment(commandLineArgs.get("env"));
		return objStart;
	}

	private void setupSignFacade(StartToken startToken) {
		// The concrete class is needed because setStartToken is called on it.
		SignFacadeImpl sign = (SignFacadeImpl)context.getBean("signFacade");
		sign.setStartToken(startToken);
	}

	// handle exception and return code;
	private int logAndShowError(Throwable e) {
		System.out.println(CommonUtils.stackTraceToString(e));
		Logger logger = Logger.getLogger(TafJavaScriptLoaderSuperClass.class);
		logger.error(CommonUtils.stackTraceToString(e));
		// The caller uses this value as the JVM exit code.
		return CoreConstants.ERROR_RETURN;
	}

	//property changed, exit if required
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String name = event.getPropertyName();
		if (name.equals("exit")) {
			// Only debug runs wait on the latch, so other tool types ignore "exit".
			if (startToken.isDebugTestTool()) {
				latch.countDown();
				closeAppender();
			}
		} else if (name.equals("start_debug")) {
			// The event's new value is the log folder for the debug session.
			setAppender((String) event.getNewValue());
		}
	}

	private void closeAppender() {
		Logger logger = Logger.getLogger(LOGGER);
		FileAppender appender = (FileAppender) logger.getAppender(APPENDER);
		appender.close();
		// Removing the closed appender lets a later start_debug attach a fresh one under the same
		// name rather than sit beside it.
		logger.removeAppender(appender);
	}
}
