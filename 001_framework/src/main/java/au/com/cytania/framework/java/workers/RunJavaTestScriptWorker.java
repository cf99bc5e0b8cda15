package au.com.cytania.framework.java.workers;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.run.RunTestScriptWorker;
import au.com.cytania.framework.java.superclasses.JavaFrameworkSuperClass;

import org.apache.log4j.Logger;

/**
 * This is a Worker class used to execute Java test code
 * 
 *
 */

public class RunJavaTestScriptWorker extends RunTestScriptWorker implements FrameworkWorker {

  private static Logger logger = Logger.getLogger(RunJavaTestScriptWorker.class);

  /**
   * Run a Java test script and set the result.
   * Then return the outcome of the test.
   */
  @Override
  public Integer call() throws Exception {
    testPortalBean = (TestPortalBean) getWorkObject("testPortalBean");
    String scriptName = testPortalBean.getScriptName();
    logger.info(" ************* script name is: " + scriptName);
    ((JavaFrameworkSuperClass) Class.forName(scriptName).getConstructor().newInstance()).execute(new Object[] { testPortalBean });
    // The result is read from the same bean the script was given, so the script must fill in its
    // test result bean.
    setResultObject(testPortalBean.getTestResultBean());
    return isTestSuccess();
  }

}
