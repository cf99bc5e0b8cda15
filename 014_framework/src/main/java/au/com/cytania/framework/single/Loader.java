package au.com.cytania.framework.single;

import au.com.cytania.framework.single.constants.CoreConstants;
import au.com.cytania.framework.single.factories.ObjectFactory;
import au.com.cytania.framework.core.util.CommonUtils;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.Wini;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Loads the main application by reading taf.ini, creating the Spring
 * application contexts and creating the connection properties using the
 * ObjectFactory. It also configures Log4J.
 *
 */
public class Loader {
    
    /**
     * Loads up the application by reading taf.ini, configuring Log4J, creating
     * the connection properties and creating the single user through the
     * facade. Any failure shows an error message and terminates the process.
     *
     * @param password the password for the DataStore
     */
    public void load(String password) {
        // environment is ALLUSERSPROFILE; if it is unset, concat below throws a
        // NullPointerException, which the generic catch turns into the error dialog and exit code
        // 1.
        String dataStorePath, environment = System.getenv("ALLUSERSPROFILE");

        try {
            //Get the base path
            Wini ini = new Wini(new File(environment.concat("\\TestPro\\taf.ini")));
            // The log path must be read before Log4J is configured, because the system property
            // set next is what log4j.xml can refer to.
            String logPath = ini.get("Path", "Logs");

            //Set the log path as a system property
            System.setProperty("logPath", logPath);

            //Configure Log4j
            DOMConfigurator.configure(environment.concat("/TestPro/log4j/log4j.xml"));

            //Load up the Spring contexts
            dataStorePath = createHibernateProperties(ini);
            // Runs only after the connection properties exist, since the second context set is
            // built against the DataStore path read from taf.ini.
            createSingleUser(password, dataStorePath);
        } catch (BeanCreationException bce) {
            // Spring wraps bean failures, so the cause is reported rather than the wrapper; the
            // process always exits with 1 here.
            System.exit(showResult(bce.getCause()));
        } catch (Exception ex) {
            System.exit(showResult(ex));
        }
    }

    /**
     * Creates the Hibernate properties for the DataStore connection
     *
     * @param ini the Wini containing the Paths from taf.ini
     * @return the DataStore path.
     */
    private String createHibernateProperties(Wini ini) {
        // A separate context from the one in createSingleUser; both load the common and messages
        // files, so those beans are created twice.
        ApplicationContext context = new ClassPathXmlApplicationContext(
                new String[]{"spring/taf-single-common-context.xml",
            "spring/taf-single-connection-context.xml",
            "spring/taf-single-messages-context.xml"});
        ObjectFactory factory = (ObjectFactory) context.getBean("objectFactory");
        factory.getPropertiesService().createConnectionProperties(ini.get("Path", "Application"));
        // May be null if taf.ini has no DataStore key under Path; it is passed on unchecked.
        return ini.get("Path", "DataStore");
    }

    /**
     * Creates the single user.
     *
     * @param password the password for the single user
     * @param dataStorePath the path for the DataStore
     */
    private void createSingleUser(String password, String dataStorePath) {
        ApplicationContext context = new ClassPathXmlApplicationContext(
                new String[]{"spring/taf-single-common-context.xml",
            "spring/taf-single-environment-context.xml",
            "spring/taf-single-messages-context.xml",
            "spring/security-acl.xml",
            "spring/security-context.xml",
            "spring/security-data-access.xml",
            "spring/security-data-access-acl.xml",
            "spring/security-data-config.xml",
            "spring/security-data-init.xml",
            "spring/security-validation.xml"});
        ObjectFactory factory = (ObjectFactory) context.getBean("objectFactory");
        factory.getFacade().createSingleUser(password, dataStorePath);
    }

    /**
     * Shows the error message and then logs a stack trace.
     *
     * @param cause the exception cause from the exception
     * @return 1 as its a failure.
     */
    private int showResult(Throwable cause) {
        // Only the message code SUI0014X is shown to the user; the detail of the cause goes to the
        // log alone.
        ResourceBundle rb = ResourceBundle.getBundle("properties/single-user");
        JOptionPane.showMessageDialog(null,
                rb.getString("SUI0014X"),
                "Single User Installation",
                JOptionPane.ERROR_MESSAGE);
        Logger.getLogger(Loader.class).error(CommonUtils.stackTraceToString(cause));
        return CoreConstants.ERROR_RETURN;
    }
}
