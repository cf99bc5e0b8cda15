package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.exceptions.ConversionException;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.run.RunService;
import au.com.cytania.framework.core.util.CommonUtils;

import java.util.concurrent.ExecutionException;

import org.apache.log4j.Logger;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;

/**
 * Aspect to handle any thrown exceptions caught by methods called by the client.
 */
@Aspect
public class RunServiceErrorHandler {

	private Logger logger = Logger.getLogger(RunServiceErrorHandler.class);

	/**
	 * After throwing method for Conversion Exceptions during a user
	 * call to a method of the Run Service.
	 * @param  runService - the instance of the Run Service
	 * @param  cve - the caught exception
	 * @throws FrameworkWarningException
	 */
	@AfterThrowing(pointcut="(call(* *.*(..)) && (within(au.com.cytania.framework.core.services.run.RunService+) && this(runService)))",
		throwing="cve", argNames="runService,cve")
	public void afterThrowingConversion(RunService runService, ConversionException cve) throws FrameworkWarningException {
		logger.warn(CommonUtils.stackTraceToString(cve));
		// The original exception is kept as the cause.
		throw new FrameworkWarningException(cve);
	}

	/**
	 * After throwing method for Data Not Found Exceptions during a user
	 * call to a method of the Run Service.
	 * @param  runService - the instance of the Run Service
	 * @param  dnfe - the caught exception
	 * @throws FrameworkWarningException
	 */
	@AfterThrowing(pointcut="(call(* *.*(..)) && (within(au.com.cytania.framework.core.services.run.RunService+) && this(runService)))",
			throwing="dnfe", argNames="runService,dnfe")
	public void afterThrowingDataNotFound(RunService runService, DataNotFoundException dnfe) throws FrameworkWarningException {
		logger.warn(CommonUtils.stackTraceToString(dnfe));
		// Only the message is kept; the original stack trace survives only in the log line above.
		throw new FrameworkWarningException(dnfe.getMessage());
	}

	/**
	 * After throwing method for any Execution Exceptions during a user
	 * call to a method of the Run Service. The actual exception is 
	 * retrieved and re-thrown by converting to a Runtime exception.
	 * @param  runService - the instance of the Run Service
	 * @param  eex - the caught exception
	 * @throws RuntimeException
	 */
	@AfterThrowing(pointcut="(call(* *.*(..)) && (within(au.com.cytania.framework.core.services.run.RunService+) && this(runService)))",
			throwing="eex", argNames="runService,eex")
	public void afterThrowingExecution(RunService runService, ExecutionException eex) throws RuntimeException {
		// An ExecutionException with a null cause is logged nowhere and passes through unchanged,
		// since this advice then returns normally.
		Throwable t = eex.getCause();
		if (t != null) {
			if (t instanceof FrameworkWarningException) {
				logger.warn(CommonUtils.stackTraceToString(t));
				// Framework exceptions are rethrown as they are, so their type and stack are kept.
				throw (FrameworkWarningException)t;
			} else if (t instanceof FrameworkErrorException) {
				// Logged at warn level even for errors, matching the other branches.
				logger.warn(CommonUtils.stackTraceToString(t));
				throw (FrameworkErrorException)t;
			} else {
				logger.warn(CommonUtils.stackTraceToString(t));
				// Other causes are rewrapped with only their message; their stack remains only in
				// the log.
				throw new RuntimeException(t.getMessage());
			}
		}
	}

	private static Throwable initFailureCause;

	public static RunServiceErrorHandler ajc$perSingletonInstance;

	public static RunServiceErrorHandler aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_core_aspects_RunServiceErrorHandler", initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void initSingleton() {
		ajc$perSingletonInstance = new RunServiceErrorHandler();
	}

	static {
		try {
			initSingleton();
		} catch (Throwable e) {
			// Kept so aspectOf can report why the singleton was never created.
			initFailureCause = e;
		}
	}
}
