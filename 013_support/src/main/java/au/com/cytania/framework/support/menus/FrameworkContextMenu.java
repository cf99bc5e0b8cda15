package au.com.cytania.framework.support.menus;

import java.awt.Component;

/**
 * A context menu of the support form.
 */
public interface FrameworkContextMenu {

	/**
	 * The x and y values are in the coordinate space of the given component.
	 */
	public void show(Component invoker, int x, int y);
}
