/*
 * Base for installer facades: holds the shared AdminObjectFactory and one outer listener, and
 * relays events to it, either forwarded as received or built from a property name and value with a
 * null old value.
 */
package au.com.cytania.framework.initial.facades;

import au.com.cytania.framework.initial.util.AdminObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class InstallFacade {

  protected AdminObjectFactory objectFactory;

  /**
   * Only one listener is kept; each addPropertyChangeListener call replaces the previous one, and
   * both propertyChange methods throw NullPointerException if none was set.
   */
  private PropertyChangeListener listener;

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    this.listener = listener;
  }

  public void propertyChange(PropertyChangeEvent event) {
    this.listener.propertyChange(event);
  }

  protected void propertyChange(String propertyName, Object newValue) {
    PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, null, newValue);
    this.listener.propertyChange(event);
  }

  // calls are intercepted by MessagesAspect, which resolves the message id to its text
  protected String formatString(String string) {
    return string;
  }

  public void setObjectFactory(AdminObjectFactory factory) {
    this.objectFactory = factory;
  }
}
