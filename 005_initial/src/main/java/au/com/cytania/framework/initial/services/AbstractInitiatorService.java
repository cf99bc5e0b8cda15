package au.com.cytania.framework.initial.services;

import au.com.cytania.framework.core.services.AbstractUserService;
import au.com.cytania.framework.initial.util.AdminObjectFactory;

/**
 * Abstract base class for the Initiator Services. Abstracts out some commonly needed properties for these services.
 */
public abstract class AbstractInitiatorService extends AbstractUserService 
{

  /**
   * Supplies the forms and beans the subclasses show or populate; it must be set before any
   * service method runs, or those calls fail with a null reference.
   */
  protected AdminObjectFactory objectFactory;
  
  public void setObjectFactory(AdminObjectFactory objectFactory)
  {
    this.objectFactory = objectFactory;
  }
  
}
