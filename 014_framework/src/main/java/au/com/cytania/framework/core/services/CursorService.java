package au.com.cytania.framework.core.services;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A service that adds an ActionListener onto a component so that the cursor turns
 * busy while it processes the main ActionListener.
 */
public class CursorService 
{
	/**
	 * the cursors shown while busy and afterwards
	 */
	public static final Cursor BUSY_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

	/**
	 * Wraps the main listener; the busy cursor only appears if the main work runs longer than the
	 * delay.
	 */
	public static ActionListener createListener(final Component component, final ActionListener mainActionListener)
	{
		ActionListener actionListener = new ActionListener()
		{						

			/*
			 * This is a pre-intercept on the main ActionListener
			 * that makes the cursor busy before calling the actionPerformed method
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(final ActionEvent ae) 
			{			
				// the delay time (milliseconds)
				int delay = 500;

				// The anonymous class that sets the busy cursor
				final TimerTask timerTask = new TimerTask()
				{					
					/**
					 * {@inheritdoc}
					 * @see java.util.TimerTask#run()
					 */
					public void run() 
					{
						component.setCursor(BUSY_CURSOR);												
					}
				};
				
				// Start the timer task - that is, set the busy cursor after the delay,
				final Timer timer = new Timer();

				try
				{
					// A 500 ms delay keeps quick actions from flickering the cursor; the task runs
					// on the timer thread, not the event thread.
					timer.schedule(timerTask, delay);
					// Runs on the caller's thread, normally the event thread, so the component
					// does not repaint the cursor until this returns.
					mainActionListener.actionPerformed(ae);
				}
				finally
				{
					// Stop the cursor delay and set the normal cursor 
					timer.cancel();
					// In finally so the cursor is reset even when the main listener throws; cancel
					// alone would not undo a cursor already set.
					component.setCursor(DEFAULT_CURSOR);
				}
			}

		};

		return actionListener;

	}



}
