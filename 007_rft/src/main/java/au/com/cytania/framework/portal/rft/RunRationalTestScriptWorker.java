/*
 * Runs a test script by publishing a RationalFunctionalTesterEvent through the Spring context
 * instead of running the script itself. Spring injects the context first; call then takes the test
 * portal bean from the work objects, publishes the event and stores the bean's test result as the
 * worker's result.
 */
package au.com.cytania.framework.portal.rft;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.run.RunTestScriptWorker;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class RunRationalTestScriptWorker extends RunTestScriptWorker implements FrameworkWorker, ApplicationContextAware
{
	/**
	 * Null until Spring calls setApplicationContext, so calling call before then fails at
	 * publishEvent.
	 */
	private ApplicationContext context;

	@Override
	public Integer call() throws Exception
	{
		testPortalBean = (TestPortalBean)getWorkObject("testPortalBean");
		RationalFunctionalTesterEvent rationalFunctionalTesterEvent = new RationalFunctionalTesterEvent(this, testPortalBean);
		context.publishEvent(rationalFunctionalTesterEvent);
		// Read after publishing, so the result holds whatever the bean contains once publishEvent
		// returns.
		setResultObject(testPortalBean.getTestResultBean());

		return isTestSuccess();
	}

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException
	{
		this.context = context;
	}
}
