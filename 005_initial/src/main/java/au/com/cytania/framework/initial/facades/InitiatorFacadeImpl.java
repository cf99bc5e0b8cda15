/*
 * Drives installation setup as a chain of property-change events. authorise writes Hibernate
 * properties through the authorisation service, and a create_admin event received here starts a
 * background context reload behind a wait dialog. When a context_loaded event delivers the
 * reloaded factory, the facade swaps its object factory, closes the dialog and creates the
 * administrator unless a super user already exists. Outcomes go to the single outer listener held
 * by InstallFacade as success, warning or failed events, and any event name not handled here is
 * forwarded to that listener unchanged.
 */
package au.com.cytania.framework.initial.facades;

import au.com.cytania.framework.initial.exception.InstallationException;
import au.com.cytania.framework.initial.services.AdministrationService;
import au.com.cytania.framework.initial.services.AuthorisationService;
import au.com.cytania.framework.initial.ui.dialogs.WaitDialog;
import au.com.cytania.framework.initial.util.AdminObjectFactory;
import au.com.cytania.framework.initial.util.ContextFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public class InitiatorFacadeImpl extends InstallFacade implements InitiatorFacade,
        PropertyChangeListener {

  private String[] fileNames;
  private WaitDialog waitDialog;

  private AuthorisationService authorisationService;
  private AdministrationService administrationService;

  private Logger logger = Logger.getLogger(InitiatorFacade.class);

  @Override
  public void authorise(String installPath, String databaseType) {
    try {
      this.authorisationService.createHibernateProperties(installPath, databaseType);
      this.logger.info(this.formatString("IAM0011I"));
    } catch (InstallationException ie) {
      this.propertyChange("failed", ie.getMessage());
    }
  }

  private void createAdministratorEnvironment(String administratorName) {
    try {
      this.administrationService.createAdministratorEnvironment(administratorName);
      this.logger.info(this.formatString("IAM0006I"));
      this.propertyChange("success", this.formatString("IAM0006I"));
    } catch (Exception e) {
      // On any failure the administrator just named is removed again before the failure is
      // reported, so setup does not end with an administrator lacking its environment.
      this.administrationService.removeAdministrator(administratorName);
      this.propertyChange("failed", this.formatString("IAM0007E"));
    }
  }

  /**
   * This no-argument overload registers this facade on the authorisation service so its events
   * arrive in propertyChange below; the inherited one-argument version instead sets the outer
   * listener.
   */
  public void addPropertyChangeListener() {
    authorisationService.addPropertyChangeListener(this);
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    String property = event.getPropertyName();
    // waitDialog is only assigned in reloadContext, so a context_loaded event relies on an earlier
    // create_admin event having run.
    if (property.equals("create_admin")) {
      this.reloadContext();
    } else if (property.equals("create_admin_env")) {
      this.createAdministratorEnvironment((String) event.getNewValue());
    } else if (property.equals("context_loaded")) {
      // The event value must be an AdminObjectFactory or a ClassCastException is thrown; it
      // replaces the inherited factory, so later service lookups use the reloaded context.
      this.objectFactory = (AdminObjectFactory) event.getNewValue();
      this.waitDialog.dispose();
      this.createAdministrator();
    } else {
      super.propertyChange(event);
    }
  }

  private void reloadContext() {
    ContextFactory factory = this.objectFactory.getContextFactory();
    // Loading runs on a separate single worker thread so the wait dialog can be shown meanwhile;
    // execute requires ContextFactory to be a Runnable.
    ExecutorService executor = Executors.newFixedThreadPool(1);
    executor.execute(factory);
    this.waitDialog = this.objectFactory.getWaitDialog();
    this.waitDialog.setVisible(true);
  }

  private void createAdministrator() {
    // Taken from the factory delivered by context_loaded and kept in the field, so
    // createAdministratorEnvironment later uses this same service.
    this.administrationService = this.objectFactory.getAdministrationService();
    // With an existing super user only a warning is sent and no administrator is created.
    if (this.administrationService.isSuperUserExists()) {
      this.propertyChange("warning", this.formatString("IAM0003W"));
    } else {
      this.administrationService.createAdministrator();
    }
  }

  @Override
  public void setDeferredContext(String[] fileNames) {
    // Keeps the caller's array itself, not a copy; getFileNames returns that same array.
    this.fileNames = fileNames;
  }

  public String[] getFileNames() {
    return fileNames;
  }

  public void setAuthorisationService(AuthorisationService authorisationService) {
    this.authorisationService = authorisationService;
  }

}
