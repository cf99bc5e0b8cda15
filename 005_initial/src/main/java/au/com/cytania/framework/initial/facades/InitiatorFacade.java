/*
 * Contract for authorising an installation, keeping deferred context file names and registering
 * one change listener.
 */
package au.com.cytania.framework.initial.facades;

import java.beans.PropertyChangeListener;

public interface InitiatorFacade {

  public void authorise(String installPath, String databaseType);

  public void setDeferredContext(String[] fileNames);

  public void addPropertyChangeListener(PropertyChangeListener listener);

}
