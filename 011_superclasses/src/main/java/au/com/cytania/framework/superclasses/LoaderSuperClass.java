/*
 * Starts the test framework from a script. It reads a log path from an ini file under
 * ALLUSERSPROFILE, configures log4j, loads a splash Spring context and then signs in. With no
 * arguments it runs in debug mode and blocks on a latch until an "exit" property change arrives.
 * With arguments it parses them, runs batch tasks or a single request, and ends the JVM with the
 * result code. Any exception also ends the JVM, with the error code.
 */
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

import com.rational.test.ft.script.RationalTestScript;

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
import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class LoaderSuperClass extends RationalTestScript implements PropertyChangeListener {
    private StartToken startToken;
    private ApplicationContext context;
    private CountDownLatch latch;

    protected void startFramework(Object[] args) {
        try {
            String allUsersProfile = System.getenv("ALLUSERSPROFILE");
            // The Logs key of the ini file's Path section becomes the logPath system property
            // before log4j is configured.
            Wini ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));
            System.setProperty("logPath", ini.get("Path", "Logs"));
            DOMConfigurator.configure(allUsersProfile.concat("/TestPro/log4j/log4jt.xml"));
            context = new ClassPathXmlApplicationContext(
                    new String[] { "spring/taf-core-splash-context.xml" });
            // No arguments means a debug start. The token's debug path is the working directory,
            // and the call blocks until propertyChange releases it.
            if (args.length == 0) {
                startToken = getStartToken("debugStartToken");
                setupSigninAndWait();
            } else {
                Map<String, String> map = ((FrameworkParameters) context.getBean("frameworkParameters"))
                        .parse(args);
                // The "taf" argument picks the start token bean. A value other than the two
                // handled here selects no token.
                String tafValue = map.get("taf");
                if (tafValue.equals("TafToTest")) {
                    startToken = getStartToken("testToolStartToken", map);
                } else if (tafValue.equals("AntToTaf")) {
                    startToken = getStartToken("antStartToken", map);
                }
                setupAndSignin();
                BatchFacade facade = (BatchFacade) context.getBean("batchFacade");
                // Batch test tool tokens run all tasks, and other tokens run a single request. The
                // int returned becomes the process exit code.
                int result = startToken.isBatchTestTool() ? facade.runTasks(startToken)
                        : facade.runRequest(startToken);
                System.exit(result);
            }
        } catch (Exception e) {
            // logAndShowError logs the stack trace and returns CoreConstants.ERROR_RETURN, which
            // becomes the exit code.
            System.exit(logAndShowError(e));
        }
    }

    private void setupSigninAndWait() {
        // The latch is created before sign-in, so an "exit" event fired during sign-in releases it.
        latch = new CountDownLatch(1);
        setupAndSignin();
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt counts the latch down and returns, so the wait ends as if "exit" had
            // arrived.
            latch.countDown();
        }
    }

    private void setupAndSignin() {
        // A decoupled test tool skips the splash window and builds its context in noSplashScreen.
        // Otherwise the splash window returns the context to use. Either way, the sign-in facade
        // is taken from the replaced context.
        if (startToken.isDecoupledTestTool()) {
            context = noSplashScreen();
        } else {
            context = ((SplashWindow) context.getBean("splashWindow")).splash(startToken);
        }
        ((SignFacade) context.getBean("signFacade")).signin(startToken);
    }

    /**
     * Builds a parent context from the comma-separated "spring-context" list in
     * properties/context_loader. It then parses the run request against the XML resource named by
     * "list_of_contexts" and loads the resulting context files as a child of that parent. A parse
     * failure becomes a FrameworkErrorException with the bundle's "context_error" text.
     */
    private ApplicationContext noSplashScreen() {
        ResourceBundle bundle = ResourceBundle.getBundle("properties/context_loader");
        try {
            ApplicationContext springContext = new ClassPathXmlApplicationContext(bundle.getString(
                    "spring-context").split(","));
            ContextsParser parser = (ContextsParser) springContext.getBean("contextsParser");
            InputStream xml = getClass().getClassLoader().getResourceAsStream(
                    bundle.getString("list_of_contexts"));
            parser.parse(startToken.getRunRequest(), xml);
            // Also stores the child in the context field, which setupAndSignin then sets again to
            // the same value.
            context = new ClassPathXmlApplicationContext(parser.getContextFileNames(), springContext);
        } catch (ContextParserException e) {
            throw new FrameworkErrorException(bundle.getString("context_error"), e);
        }
        return context;
    }

    private StartToken getStartToken(String beanId) {
        StartToken startToken = (StartToken) context.getBean(beanId);
        startToken.setDebugPath(System.getProperty("user.dir"));
        return startToken;
    }

    /**
     * Copies the "usr", "pwd" and "env" arguments onto the token. A missing key gives null.
     */
    private StartToken getStartToken(String beanId, Map<String, String> map) {
        StartToken startToken = (StartToken) context.getBean(beanId);
        startToken.setUsername(map.get("usr"));
        startToken.setPassword(map.get("pwd"));
        startToken.setEnvironment(map.get("env"));
        return startToken;
    }

    private int logAndShowError(Throwable e) {
        Logger.getLogger(LoaderSuperClass.class).error(CommonUtils.stackTraceToString(e));
        return CoreConstants.ERROR_RETURN;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Counts down only for debug test tool tokens. Any other event, or an "exit" event for
        // another token type, is ignored.
        if (event.getPropertyName().equals("exit")
                && startToken.isDebugTestTool()) {
            latch.countDown();
        }
    }
}
