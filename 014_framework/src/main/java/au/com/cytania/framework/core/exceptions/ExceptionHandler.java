package au.com.cytania.framework.core.exceptions;

import au.com.cytania.framework.core.util.CommonUtils;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Uncaught-exception handler that routes every report onto the Swing event dispatch thread before
 * logging it.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Logger logger;

	public ExceptionHandler(Logger logger) {
		this.logger = logger;
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable t) {
		// this class is a generic exception handler
		if (SwingUtilities.isEventDispatchThread()) {
			// If we are on the main swing thread then the exception can be shown immediately
			showException(thread, t);
		} else {
			// Otherwise the exception has to be shown on the main Swing dispatch thread
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					ExceptionHandler.this.showException(thread, t);
				}
			});
		}
	}

	/**
	 * Logs the thread name and message, then the full stack trace; message may be null.
	 */
	protected void showException(Thread thread, Throwable t) {
		String message = t.getMessage();
		logger.error(String.format("Unexpected problem on thread %s: %s", thread.getName(), message));
		logger.error(CommonUtils.stackTraceToString(t));
	}

}
