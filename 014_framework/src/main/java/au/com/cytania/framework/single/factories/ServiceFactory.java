/*
 * Abstraction supplying the single-user facade and properties service that ObjectFactory delegates
 * to.
 */
package au.com.cytania.framework.single.factories;

import au.com.cytania.framework.single.facades.SingleUserFacade;
import au.com.cytania.framework.single.services.PropertiesService;

public interface ServiceFactory {
	SingleUserFacade getFacade();
	PropertiesService getPropertiesService();
}
