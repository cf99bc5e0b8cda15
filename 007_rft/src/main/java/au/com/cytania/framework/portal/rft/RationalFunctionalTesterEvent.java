/*
 * Spring application event that wraps a test portal bean so listeners can read the bean and its
 * script name.
 */
package au.com.cytania.framework.portal.rft;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;

import org.springframework.context.ApplicationEvent;

public class RationalFunctionalTesterEvent extends ApplicationEvent implements FrameworkEvent
{
	private static final long serialVersionUID = 506432563709631439L;
	private TestPortalBean testPortalBean;

	public RationalFunctionalTesterEvent(Object source, TestPortalBean testPortalBean)
	{
		// The superclass requires a source; a null source throws IllegalArgumentException.
		super(source);
		this.testPortalBean = testPortalBean;
	}

	public TestPortalBean getTestPortalBean()
	{
		return testPortalBean;
	}
	
	public String getScriptName()
	{
		// Delegates to the bean, so a null bean throws NullPointerException here.
		return testPortalBean.getScriptName();
	}
	
}
