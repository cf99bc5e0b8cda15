/*
 * Reports the result of a test script that has already run: after a one-second pause it reads the
 * testPortalBean work object, publishes that bean's test result bean as the worker's result object
 * and returns the script result held in it.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import org.apache.log4j.Logger;

public class RunTestScriptWorker extends FrameworkWorkerAdapter implements FrameworkWorker
{
	protected TestPortalBean testPortalBean;
	
	private Logger logger = Logger.getLogger( RunTestScriptWorker.class );
	
	protected Integer isTestSuccess()
	{
		return this.testPortalBean.getTestResultBean().getScriptResult();
	}
	
	@Override
	public Integer call() throws Exception 
	{
		Thread.sleep( 1000 );
		
		this.testPortalBean = (TestPortalBean) this.getWorkObject( "testPortalBean" );
		
		logger.info( this.testPortalBean.toString());
		
		this.setResultObject( this.testPortalBean.getTestResultBean());
		
		return this.isTestSuccess();
	}

}
