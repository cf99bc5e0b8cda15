/*
 * Declares starting sign-in from a start token and registering property-change listeners.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;

import java.beans.PropertyChangeListener;

public interface SignFacade {

    public void signin(StartToken startToken);
    public void addPropertyChangeListener(PropertyChangeListener listener);

}
