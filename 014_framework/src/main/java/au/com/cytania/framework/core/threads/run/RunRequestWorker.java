/*
 * Runs the execution test suite for a stored request identified by the startToken work object and
 * logs the run service's progress events. call registers this worker as a listener on the run
 * service before retrieving and running the request, so progress reported during the run reaches
 * propertyChange.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.services.run.RunService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

public class RunRequestWorker extends FrameworkWorkerAdapter implements FrameworkWorker, PropertyChangeListener
{
	private RunService runService;
	
	private Logger logger = Logger.getLogger( RunRequestWorker.class );
	
	@Override
	public Object call() throws Exception 
	{ 
		this.runService.addPropertyChangeListener( this );
		
		StartToken startToken = (StartToken) this.getWorkObject( "startToken" );
		
		SelectionRunBean selectionRunBean = this.runService.retrieveRequest( startToken );
		
		return this.runService.runExecutionTestSuite( selectionRunBean );
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) 
	{
		String property = propertyChangeEvent.getPropertyName();
         
		// Only progress events are logged; their new value must be a String or the cast throws
		// ClassCastException.
		if ( property.equals( "progress" )) 
		{
			logger.info( (String)propertyChangeEvent.getNewValue());
        }
	}

	public void setRunService(RunService runServiceVar )
	{
		this.runService = runServiceVar;
	}

}
