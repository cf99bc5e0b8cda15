/*
 * A thread group that logs any uncaught exception with its stack trace, then ends the whole JVM
 * with the error return code.
 */
package au.com.cytania.framework.core.thread.groups;

import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.util.CommonUtils;

import org.apache.log4j.Logger;

public class TafThreadGroup extends ThreadGroup {
	private Logger logger  = Logger.getLogger(TafThreadGroup.class);
    public TafThreadGroup(String name) {
        super(name);
    }
    public void uncaughtException(Thread thread, Throwable throwable) {
    	ThreadGroup tg = thread.getThreadGroup();
    	// getThreadGroup returns null once the thread has terminated, so the message falls back to
    	// the thread name.
    	if(tg == null) {
    		logger.error(String.format("Unexpected problem on thread %s: %s", thread.getName(), throwable.getMessage()));
    	}
    	else {
    		logger.error(String.format("Unexpected problem in threadgroup %s: %s", tg.getName(), 
    				throwable.getMessage()));
    	}
        logger.error(CommonUtils.stackTraceToString(throwable));
        // System.exit stops every thread of the process, not only those in this group.
        System.exit(CoreConstants.ERROR_RETURN);
    }
}
