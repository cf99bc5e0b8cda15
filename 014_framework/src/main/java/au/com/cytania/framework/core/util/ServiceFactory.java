/*
 * Declares a single lookup that returns a service object for a link name.
 */
package au.com.cytania.framework.core.util;

public interface ServiceFactory {
    Object getService(String linkName);
}
