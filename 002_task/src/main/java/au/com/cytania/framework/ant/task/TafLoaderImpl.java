/*
 * Loads a test plan through objects built by Spring and turns failures into an error code instead
 * of an exception. A core context is built from the comma-separated core_context files. Its
 * contextsParser selects the AntToTaf context files, which form a child context whose
 * objectFactory supplies the facade that handles the request. Any Exception caught is logged as a
 * stack trace and returns CoreConstants.ERROR_RETURN.
 */
package au.com.cytania.framework.ant.task;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.core.exceptions.ExceptionHandler;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.util.CommonUtils;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TafLoaderImpl implements TafLoader{

	private Logger logger = Logger.getLogger(TafLoader.class);
	private ResourceBundle rb;
	private BeanObjectFactory objectFactory;
	
	public TafLoaderImpl() {
		rb = ResourceBundle.getBundle("properties/task_loader");
	}
	
	public int load(AntRequestBean bean) {
		// Installed process-wide on each call, so uncaught exceptions in any thread are reported
		// through this logger.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(logger));
		int rc;
		try {
			// A fresh context pair is built on every load, so objectFactory always comes from the
			// latest contexts.
			createContext();
			rc = objectFactory.getAntRunFacade().loadTestPlan(bean);;
		} catch (BeansException e) {
			// Spring wraps failures from bean creation; unwrapping a FrameworkErrorException cause
			// logs the framework's own error rather than the wrapper.
			Throwable cause = e.getCause();
			if(cause instanceof FrameworkErrorException)
				rc = logFailed((FrameworkErrorException) cause);
			else
				rc = logFailed(e);
		} catch (Exception e) {
			rc = logFailed(e);
		}
		return rc;
	}
	
	// Builds the core context, then a child context from the file names listed for "AntToTaf"
	private void createContext() throws ContextParserException {
		String[] contextFileNames = rb.getString("core_context").split(",");
		ApplicationContext coreContext = new ClassPathXmlApplicationContext(contextFileNames);
		ContextsParser parser = (ContextsParser) coreContext.getBean("contextsParser");
		parser.parse("AntToTaf", getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts")));
		String[] parsedFileNames = parser.getContextFileNames();
		ApplicationContext context = new ClassPathXmlApplicationContext(parsedFileNames,coreContext);
		objectFactory = (BeanObjectFactory)context.getBean("objectFactory");
	}
	
	private int logFailed(Exception e){
		logger.error(CommonUtils.stackTraceToString(e));
		return CoreConstants.ERROR_RETURN;
	}
	
}
