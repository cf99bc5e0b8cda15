package au.com.cytania.framework.ui.menus;

import java.awt.Component;

/**
 * A popup menu that is configured up front and shown later at a position
 * over a component.
 *
 */
public interface FrameworkPopupMenu {

    /**
     * The x and y values are relative to the given component, as with JPopupMenu.show.
     */
    public void show( Component panel1, int x, int y );

}
