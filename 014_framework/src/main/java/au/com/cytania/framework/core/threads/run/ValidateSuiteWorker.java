/*
 * Validates the execution test suite bean held under the executionTestSuiteBean work object and
 * returns whatever the service's validateSuite gives back; the service must be set before call.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ValidateSuiteWorker extends FrameworkWorkerAdapter implements FrameworkWorker
{
	private ExecutionTestSuiteService executionTestSuiteService;
	
	@Override
	public Object call() throws Exception 
	{
		return  this.executionTestSuiteService.validateSuite( (ExecutionTestSuiteBean)this.getWorkObject( "executionTestSuiteBean" ));
	}

	public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteServiceVar )
	{
		this.executionTestSuiteService = executionTestSuiteServiceVar;
	}
	
}
