package au.com.cytania.framework.initial.services;

/**
 * Service interface for the Administration tables setup services within the Framework.
 */
public interface AdministrationService 
{

  boolean isSuperUserExists();
  
  void createAdministrator();
  
  void createAdministratorEnvironment(String username);
  
  void removeAdministrator(String username);

}
