/*
 * Schedules tasks for the signBean work object through the batch service and runs each scheduled
 * test suite in turn, returning NORMAL_RETURN only if every suite that ran passed. Suites are
 * taken from the report's schedule map in its key-set iteration order, and the run service's
 * progress events are logged while they run once addPropertyChangeListener has been called.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.run.BatchRunReportBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.services.run.BatchService;
import au.com.cytania.framework.core.services.run.RunService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ScheduleTasksWorker extends FrameworkWorkerAdapter implements FrameworkWorker, PropertyChangeListener
{
	private BatchRunReportBean batchRunReportBean;
	
	private BatchService batchService;
	
	private RunService runService;
	
	private Logger logger = Logger.getLogger( ScheduleTasksWorker.class );
	
	public ScheduleTasksWorker()
	{
	}
	
	public void addPropertyChangeListener()
	{
		this.runService.addPropertyChangeListener( this );
	}

	@Override
	public Object call() throws Exception 
	{
		this.batchRunReportBean = this.batchService.scheduleTasks((SignEnvironmentBean)this.getWorkObject( "signBean" ));
		
		Map<Integer, SelectionRunBean> scheduleMap = this.batchRunReportBean.getScheduleMap();
		
		Set<Integer> sequenceSet = scheduleMap.keySet();
		
		Iterator<Integer> sequenceIterator = sequenceSet.iterator();
		
        boolean allTestsPassed = true; 
        
        boolean suiteTestPassed = true;
        
        // The loop stops after a failing suite only when that suite has stopOnFailure set; for
        // results 0, then -1 with stopOnFailure set, a third suite never runs and the method
        // returns ERROR_RETURN.
        while ( sequenceIterator.hasNext() && suiteTestPassed )
        {
        	Integer sequence = sequenceIterator.next();
        	
        	SelectionRunBean selectionRunBean = scheduleMap.get( sequence );
        	
        	Integer testResult = this.runService.runExecutionTestSuite( selectionRunBean ); 
        			
        	// Only -1 counts as a failure; any other value, such as 1, counts as a pass.
        	boolean isPass = testResult.intValue() == -1 ? false : true;
        	        	
        	if ( suiteTestPassed )
        	{
        		if ( selectionRunBean.isStopOnFailure() )
        		{
        			suiteTestPassed = isPass;
        		}
        	}
        	
        	// Once false, allTestsPassed stays false, so one failing suite anywhere in the
        	// schedule makes the whole call return ERROR_RETURN.
        	if ( allTestsPassed )
        	{
        		allTestsPassed = isPass;
        	}
        }

		return allTestsPassed ? CoreConstants.NORMAL_RETURN : CoreConstants.ERROR_RETURN;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) 
	{
		String property = propertyChangeEvent.getPropertyName();
         
		// Only progress events are logged, with the new value cast to String.
		if ( property.equals( "progress" )) 
		{
			logger.info( (String)propertyChangeEvent.getNewValue());
        }
	}

	public void setBatchService(BatchService batchServiceVar )
	{
		this.batchService = batchServiceVar;
	}

	public void setRunService(RunService runServiceVar )
	{
		this.runService = runServiceVar;
	}

}
