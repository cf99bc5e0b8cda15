/*
 * Supplies the facade and properties service by delegating each request to an injected
 * ServiceFactory, which must be set before either getter is called.
 */
package au.com.cytania.framework.single.factories;

import au.com.cytania.framework.single.facades.SingleUserFacade;
import au.com.cytania.framework.single.services.PropertiesService;

public class ObjectFactory {
	private ServiceFactory serviceFactory;

	public SingleUserFacade getFacade() {
		return serviceFactory.getFacade();
	}

	public PropertiesService getPropertiesService() {
		return serviceFactory.getPropertiesService();
	}

	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}
}
