/*
 * Contract for events that carry a test portal bean and its script name.
 */
package au.com.cytania.framework.portal.rft;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;

public interface FrameworkEvent
{
	public TestPortalBean getTestPortalBean();
	public String getScriptName();
}
