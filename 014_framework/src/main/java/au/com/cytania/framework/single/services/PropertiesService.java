/*
 * Declares creation of connection properties from a database password.
 */
package au.com.cytania.framework.single.services;

public interface PropertiesService {
	public void createConnectionProperties(final String dbPassword);
}
