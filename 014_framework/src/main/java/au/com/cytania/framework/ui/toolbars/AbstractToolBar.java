package au.com.cytania.framework.ui.toolbars;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;

public abstract class AbstractToolBar extends JToolBar {

	private static final long serialVersionUID = -3691878133180254300L;

	protected ImageIcon getIcon(final String iconPath) {
		// An absolute path (leading slash) is taken from the class-path root.
		return new ImageIcon((new ImageIcon(getClass().getResource(iconPath))).getImage());
	}
	
	protected String formatString(String pattern) {
		return pattern;
	}
}
