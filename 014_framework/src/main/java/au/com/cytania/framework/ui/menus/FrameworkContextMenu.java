/*
 * Context menu that is shown at a point over a component and reports the user's choices to a
 * registered listener.
 */
package au.com.cytania.framework.ui.menus;

import java.awt.Component;
import java.beans.PropertyChangeListener;

public interface FrameworkContextMenu {

    public void show( Component panel1, int x, int y );

	public void addPropertyChangeListener( PropertyChangeListener listener );

}
