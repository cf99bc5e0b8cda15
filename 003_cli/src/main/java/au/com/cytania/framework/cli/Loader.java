/*
 * Runs one batch request from start to exit. It sets the system look and feel, reads the logs path
 * from an INI file under the ALLUSERSPROFILE folder and configures log4j from that same folder. It
 * then builds the Spring context and has the "objectFactory" bean's batch facade perform the run.
 * Every outcome, whether success, cancellation or failure, ends in a dialog whose type picks the
 * process exit code.
 */
package au.com.cytania.framework.cli;

import au.com.cytania.framework.cli.exceptions.RequestCancelledException;
import au.com.cytania.framework.cli.util.BeanObjectFactory;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.ExceptionHandler;
import au.com.cytania.framework.core.util.CommonUtils;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.Wini;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Loader.
 */
public class Loader {

  private ResourceBundle rb;
  private Logger logger;

  public Loader() {
    try {
      // If the system look and feel cannot be set, the exception is dropped and Swing keeps its
      // default look.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
    }
    rb = ResourceBundle.getBundle("properties/cli-loader");
    load();
  }

  private void load() {
    int rc = CoreConstants.NORMAL_RETURN;
    String allUsersProfile = System.getenv("ALLUSERSPROFILE");
    try {
      // If ALLUSERSPROFILE is unset, getenv returns null and concat throws a NullPointerException;
      // the generic catch handles it while logger is still null.
      Wini ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));
      String logPath = ini.get("Path", "Logs");
      // The logPath property is set before log4j is configured, so it exists while the XML
      // configuration is read.
      System.setProperty("logPath", logPath);
      DOMConfigurator.configure(allUsersProfile.concat("/TestPro/log4j/log4j.xml"));
      logger = Logger.getLogger(Loader.class);
      // Installed only after the logger exists, so uncaught exceptions in other threads are logged
      // through it.
      Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(logger));
      ApplicationContext context = new ClassPathXmlApplicationContext(initialContext());
      BeanObjectFactory objectFactory = (BeanObjectFactory) context.getBean("objectFactory");
      objectFactory.getBatchFacade().doBatchRun();
      rc = showMessage(rb.getString("submitted"), 1);
    } catch (RequestCancelledException rce) {
      rc = showMessage(rce.getMessage(), 2);
    } catch (Exception ex) {
      // the logger is not configured yet if the failure happened while reading the setup
      if (logger != null) {
        logger.error(CommonUtils.stackTraceToString(ex));
      }
      rc = showMessage(ex.getMessage(), 0);
    }
    // Every path reaches this line, so the JVM stops even if Spring or Swing threads are still
    // alive.
    System.exit(rc);
  }

  private String[] initialContext() {
    String[] contexts = {
      "spring/taf-ant-load-context.xml",
      "spring/taf-cli-context.xml",
      "spring/taf-cli-aspects-context.xml",
      "spring/taf-cli-cmd-context.xml",
      "spring/taf-cli-messages-context.xml",
      "spring/taf-cli-filechoosers-context.xml",
      "spring/taf-cli-facades-context.xml",
      "spring/taf-cli-threads-context.xml",
    };
    return contexts;
  }

  private int showMessage(String message, int type) {
    JOptionPane.showMessageDialog(null, message, rb.getString("title"), type);
    // The type doubles as the JOptionPane message type (0 error, 1 information, 2 warning); only
    // information returns NORMAL_RETURN.
    return type == 1 ? CoreConstants.NORMAL_RETURN : CoreConstants.ERROR_RETURN;
  }

  /**
   * Main.
   * @param args  args.
   */
  public static void main(String[] args) {
    new Loader();
  }

}
