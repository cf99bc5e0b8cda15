/*
 * Holds the ServiceFactory that the parsers here use to get each bean they fill while parsing.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.util.ServiceFactory;

public abstract class AbstractParser {
	
	protected ServiceFactory serviceFactory;

	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}
}
