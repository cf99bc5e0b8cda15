/*
 * Base class for test scripts that run either under the framework or standalone. The mode is
 * chosen by execute(Object[]) from the type of its first argument. A TestPortalBean means a
 * framework run, with logging to the ExecutionLog logger. A String is taken as a local CSV data
 * file path. Anything else, or no argument, gives a standalone run with a stand-alone portal bean.
 * The subclass supplies execute(). The protected helpers send data, messages, warnings and
 * exceptions either to the portal bean, the result bean and the logger, or to the console. Results
 * build up in testResultBean, which execute(Object[]) returns after the script finishes.
 */
package au.com.cytania.framework.java.superclasses;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.beans.portal.TestResult;
import au.com.cytania.framework.core.beans.portal.TestResultMessageBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.java.util.ImageUtils;
import au.com.cytania.framework.util.ReadDataFile;

import java.io.File;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;

public abstract class JavaFrameworkSuperClass {

    /**
     * True only when execute received a TestPortalBean, and most helpers branch on it.
     */
    private boolean runByFramework;
    private String logPath;
    protected TestPortalBean testPortalBean;
    protected TestResult testResultBean;
    private File localDataFile;
    /**
     * Static and set only on a framework run, and every use of it sits in a runByFramework branch.
     */
    private static Logger logger;

    public void executeCsv(String dataFilePath) {
        execute(new String[]{dataFilePath});
    }

    public TestResult execute(Object[] args) {
        if (args.length > 0) {
            Object arg = args[0];
            if (arg instanceof TestPortalBean) {
                testPortalBean = (TestPortalBean)arg;
                testResultBean = testPortalBean.getTestResultBean();
                runByFramework = true;
                logger = Logger.getLogger("ExecutionLog");
                FileAppender fa = (FileAppender)logger.getAppender("HtmlLogger");
                // Screenshots are written to the folder holding the HtmlLogger file, so that
                // appender must already be attached to ExecutionLog.
                logPath = new File(fa.getFile()).getParentFile().getAbsolutePath();
                logger.info("Starting " + testPortalBean.getScriptName());
                execute();
                logger.info(testPortalBean.getScriptName() + " completed");
            } else if (arg instanceof String) {
                // The portal bean is replaced before the path is stored, so getData reads the
                // local file and isFirstLine and isLastLine get the bean's own answers.
                dummyPortal();
                try {
                    localDataFile = new File((String) arg);
                } catch (NullPointerException e) {
                    System.out.println("String Parameter :\"" + (String) arg + "\" is Null or does not exist. ");
                    System.out.println("Please double check your file path");
                    e.printStackTrace();
                }
                execute();
            } else {
                dummyPortal();
                execute();
            }
        } else {
            dummyPortal();
            execute();
        }
        return testResultBean;
    }

    private void dummyPortal() {
        runByFramework = false;
        testPortalBean = new TestPortalBean(runByFramework);
        testResultBean = testPortalBean.getTestResultBean();
    }

    public abstract void execute();

    protected String getActionName() {
        return runByFramework ? testPortalBean.getActionName() : "";
    }

    protected boolean isFirstLine() {
        // These test the bean for null rather than the mode, so after any execute call they defer
        // to whichever bean is in place.
        return testPortalBean != null ? testPortalBean.isFirstLine() : false;
    }

    protected boolean isLastLine() {
        return testPortalBean != null ? testPortalBean.isLastLine() : false;
    }

    public String getData(String column) {
        return runByFramework ? testPortalBean.dpString(column) : readDataFromLocalFile(column);
    }

    protected void getScreenshot() {
        if (runByFramework) {
            try {
                logger.info(ImageUtils.getScreenShot(logPath));
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        } else {
            System.out.println("Screenshot?");
        }
    }

    protected void setOutput(String shared, String data) {
    	// The output is stored even on standalone runs, though getOutput returns an empty string
    	// unless run by the framework.
    	if (testPortalBean != null) {
    		testPortalBean.setOutput(shared, data);
    	}
    }

    protected String getOutput(String shared) {
        return runByFramework ? testPortalBean.getOutput(shared) : "";
    }
    
    protected void setMessage(String description) {
    	if (runByFramework) {
    		// Status codes are 0 for a message, 1 for a warning and -1 for an error.
    		addTestResult(0, description);
    		logger.info(description);
    	} else {
    		System.out.println(description);
    	}
    }

    protected void setWarning(String warning) {
        if (runByFramework) {
            addTestResult(1, warning);
            logger.warn(warning);
        } else {
            System.out.println(warning);
        }
    }

    protected void logStoreException(Throwable e) {
        // A NullPointerException is reported with fixed text rather than its own message.
        String message = (e instanceof NullPointerException) ? "Returned null pointer" : e.getMessage();
        if (runByFramework) {
	        // The exception is recorded first, then an error result and a screenshot, and a failed
	        // screenshot is only logged so the error is still reported.
	        testResultBean.setException(e);
	        addTestResult(-1, message);
	        try {
	            logger.info(ImageUtils.getScreenShot(logPath));
	        } catch (Exception e1) {
	            logger.error(e1.getMessage());
	        }
	        logger.error(message);
        } else {
        	System.out.println(message);
        }
    }

    private void addTestResult(int status, String text) {
        TestResultMessageBean t = new TestResultMessageBean(status);
        t.setResultText(text);
        testResultBean.addTestResult(t);
        // The script result only escalates. For example, 0 becomes 1 on a warning and -1 on an
        // error, and a later warning leaves -1 untouched because 1 only replaces 0.
        if (status == -1) {
            testResultBean.setScriptResult(status);
        } else if (status == 1 && testResultBean.getScriptResult().intValue() == 0) {
            testResultBean.setScriptResult(status);
        }
    }
    
    protected void tafStore() {
    	if (runByFramework) {
    		// Logs whatever text the portal bean's store call returns.
    		logger.info(testPortalBean.tafStore());
    	}
    }
    
    protected TestResult getResult() {
        return testResultBean;
    }

    /**
     * Reads the whole file on every call. Any missing path or read failure prints guidance and
     * returns an empty string instead of throwing.
     */
    private String readDataFromLocalFile(String column) {
        ReadDataFile rd = new ReadDataFile();
        if (localDataFile == null) {
            System.out.println("The script is using TAF getData() method without passing in a csv file path.\nPlease make sure you call executeCsv(\"csv-file-path\")\nPlease verify that the csv-file-path exists and is a valid data file.");
            System.out.println("getData(\"" + column + "\") returns empty string to the script. ");
            return "";
        } else {
            try {
                rd.readFile(localDataFile);
            } catch (FrameworkWarningException e) {
                System.out.println(e.getMessage());
                System.out.println("getData(\"" + column + "\") returns empty string to the script. ");
                e.printStackTrace();
                return "";
            } catch (NullPointerException e) {
                System.out.println("failed to retrieve data from local csv file \"" + localDataFile.getAbsolutePath() + "\"");
                System.out.println("Please make sure the file exists and it is a valid CSV data file");
                System.out.println("getData(\"" + column + "\") returns empty string to the script. ");
                e.printStackTrace();
                return "";
            }
        }
        return rd.getData(column);
    }
}
