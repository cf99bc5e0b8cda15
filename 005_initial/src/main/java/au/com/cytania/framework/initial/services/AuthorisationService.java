package au.com.cytania.framework.initial.services;

import au.com.cytania.framework.initial.exception.InstallationException;

import java.beans.PropertyChangeListener;

/**
 * Service interface for the "Authorisation" within the Framework.
 */
public interface AuthorisationService 
{

  /**
   * Initiate the creation of the Hibernate properties file.
   * @param path The installation path.
   * @param type The type of file to be created.
   */
  void createHibernateProperties(String path, String type) throws InstallationException;
  
  /**
   * Listeners are told of changes raised while the Hibernate settings form is in use.
   */
  void addPropertyChangeListener(PropertyChangeListener listener);

}
