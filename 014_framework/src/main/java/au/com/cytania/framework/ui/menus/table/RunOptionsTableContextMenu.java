package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler$RunTestSuiteHandler$5;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Context menu offering a single run item for the run options table.
 */
public class RunOptionsTableContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = -8036666853310497912L;
	
	public RunOptionsTableContextMenu() {
		// Built through the advice so that the item already carries the run handler's listener
		// when it is added.
		add(getRunMenuItemAdvice(this, this, RunTestSuiteHandler.aspectOf(), null));
        setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	@SuppressWarnings("deprecation")
	private JMenuItem getRunMenuItem() {
		JMenuItem jMenuItem = new JMenuItem(formatRunTextAdvice(this, this, "GLM0049X", MessagesAspect.aspectOf(), "GLM0049X", null));
		// The component name gives the item a fixed identifier independent of its localised label.
		jMenuItem.setName("NM00301X");
		return jMenuItem;
	}
	
	@SuppressWarnings("deprecation")
	private static final JMenuItem getRunMenuItemTarget(RunOptionsTableContextMenu aspectInstance, RunOptionsTableContextMenu target) {
		return target.getRunMenuItem();
	}

	// Woven advice: attaches the run handler's listener to the created item
	@SuppressWarnings("deprecation")
	private static final JMenuItem getRunMenuItemAdvice(RunOptionsTableContextMenu aspectInstance, RunOptionsTableContextMenu target, RunTestSuiteHandler aspectOf, AroundClosure ajc$aroundClosure) {
		// The item is created first and the listener attached afterwards, so getRunMenuItem by
		// itself yields an item that does nothing.
		JMenuItem menuItem = getRunMenuItemTarget(aspectInstance, target);
		menuItem.addActionListener(new RunTestSuiteHandler$RunTestSuiteHandler$5(aspectOf));
		return menuItem;
	}
	
	@SuppressWarnings("deprecation")
	private static final String formatRunText(RunOptionsTableContextMenu aspectJRef$this, RunOptionsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatRunTextAdvice(RunOptionsTableContextMenu aspectInstance,
			RunOptionsTableContextMenu target, String key, MessagesAspect aspectOf, String msg,
			AroundClosure ajc$aroundClosure) {
        // The message key is resolved through the aspect's message factory, then formatted by the
        // menu.
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
		return formatRunText(aspectInstance, target, message);
	}
}
