/*
 * Base for classes that are given a ServiceFactory through the setter and reach it through the
 * protected field.
 */
package au.com.cytania.framework.core.util;

public abstract class AbstractServiceFactory {

    protected ServiceFactory serviceFactory;

    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

}
