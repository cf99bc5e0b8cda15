package au.com.cytania.framework.load.aspects;

import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.load.exceptions.ExceptionHandler;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.FactoryConfigurationError;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Wini;

/**
 * Use aspect to trace and handle exceptions.
 * 
 * 
 */
@Aspect
public class LoggingAspect {

    /**
     * Configure log file and set up exception handler
     * after the spring loader is created.
     */
    @After(value = "execution(public au.com.cytania.framework.load.SpringLoader.new())")
    public void afterSpringLoaderCreated() {
	// Exceptions that escape any thread, including the Swing thread, go to ExceptionHandler
	// from here on.
	Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
	String allUsersProfile = System.getenv("ALLUSERSPROFILE");
	try {
	    // This repeats the taf.ini and log4j setup from SpringLoader.load. Here it runs at
	    // construction, so logging works before load is called.
	    Wini ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));
	    String logPath = ini.get("Path", "Logs");
	    System.setProperty("logPath", logPath);
	    DOMConfigurator.configure(allUsersProfile.concat("/TestPro/log4j/log4j.xml"));
	    this.logger = Logger.getLogger(LoggingAspect.class);
	} catch (InvalidFileFormatException iffe) {
	    logger.error(CommonUtils.stackTraceToString(iffe));
	} catch (IOException ioe) {
	    logger.error(CommonUtils.stackTraceToString(ioe));
	} catch (FactoryConfigurationError fce) {
	    logger.error(CommonUtils.stackTraceToString(fce));
	}
    }

    /**
     * Log details on loader load failure.
     * @param ex exception causing the failure
     */
    @AfterThrowing(throwing = "ex", pointcut = "call(* au.com.cytania.framework.load.SpringLoader.load(..))")
    public void afterLoadThrowing(Exception ex) {
	logger.error(CommonUtils.stackTraceToString(ex));
	// Exits with status 0 even though load failed. Loader's rethrow therefore never reaches its
	// own catch.
	System.exit(0);
    }

    /**
     *  Current logger.
     */
    private Logger logger = Logger.getLogger(LoggingAspect.class);
    
    public static LoggingAspect perSingletonInstance;

    static {
    	// A failure while creating the instance is kept instead of thrown. aspectOf reports it
    	// later as the cause.
    	try {
    		postClinit();
    	} catch (Throwable t) { 
    		initFailureCause = t;
    	}
    }

    private static void postClinit() {
    	/* initialize singleton aspect instance */
    	perSingletonInstance = new LoggingAspect();
    }

    private static Throwable initFailureCause;

    /**
     * Returns the singleton aspect instance.
     * @return aspect instance
     */
    public static LoggingAspect aspectOf() {
    	// Null only when the static initialiser failed. The exception carries that failure.
    	if (perSingletonInstance == null) {
    		throw new NoAspectBoundException("au_com_cytania_framework_load_aspects_LoggingAspect",initFailureCause);
    	}
    	return perSingletonInstance;
    }

    /**
     * Tells whether the singleton aspect instance exists.
     * @return true if the aspect instance exists
     */
    public static boolean hasAspect() {
        if(perSingletonInstance != null){
        	return true;
        }
        return false;
    }
}
