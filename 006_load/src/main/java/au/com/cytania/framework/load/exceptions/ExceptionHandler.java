/*
 * Hands any uncaught exception to the Swing event dispatch thread and logs it there.
 * uncaughtException calls showException directly when already on that thread, and otherwise queues
 * it with invokeLater. showException then writes two error entries: the thread name with the
 * message, and the full stack trace.
 */
package au.com.cytania.framework.load.exceptions;

import au.com.cytania.framework.core.util.CommonUtils;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Handles uncaught exceptions; mainly logging them.
 */

public class ExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private Logger logger = Logger.getLogger(ExceptionHandler.class);


    public void uncaughtException(final Thread thread, final Throwable t)
    {
        // Handle exception in event dispatch thread if possible
        if (SwingUtilities.isEventDispatchThread())
        {
            showException(thread, t);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showException(thread, t);
                }
            });
        }
    }


    protected void showException(Thread thread, Throwable throwable)
    {
        // getMessage can return null, and String.format then prints the word "null" in its place.
        String message = throwable.getMessage();
        logger.error(String.format("Unexpected problem on thread %s: %s", thread.getName(), message));
        logger.error(CommonUtils.stackTraceToString(throwable));
    }
}
