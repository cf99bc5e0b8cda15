/*
 * Runs one execution test suite, taken from the selectionRunBean work object, and reports the
 * outcome as a property change named success, warning or error instead of throwing.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.run.RunService;
import au.com.cytania.framework.core.threads.FrameworkInterruptable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public class RunTestSuiteWorker extends FrameworkRunnableAdapter implements FrameworkInterruptable
{
	private RunService runService;
	
	public RunTestSuiteWorker()
	{
	}
	
	@Override
	public void run() 
	{
		SelectionRunBean selectionRunBean = (SelectionRunBean)this.getWorkObject( "selectionRunBean" );
		
		try
		{
			Integer runReport = this.runService.runExecutionTestSuite( selectionRunBean );
			
			// Report 0 maps to Run completed, 1 to Run completed with warnings, and any other
			// value, such as 2, to Run failed.
			this.propertyChange( "success", runReport.intValue() == 0 
					? "Run completed" : (runReport.intValue() == 1 ? "Run completed with warnings": "Run failed"));
		}
		catch( FrameworkWarningException fwex )
		{
			// This clause comes before the general Exception clause, so a
			// FrameworkWarningException is sent as a warning with its message rather than as an
			// error.
			this.propertyChange( "warning", fwex.getMessage());
		}
		catch( Exception ex )
		{
			this.propertyChange( "error", ex );
		}
	}
    
	public void addPropertyChangeListener()
	{
		this.runService.addPropertyChangeListener( this );
	}

	@Override
	public void stopExecution() 
	{
	}

	public void setRunService(RunService runServiceVar )
	{
		this.runService = runServiceVar;
	}
	
}
