package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler$ScenarioAdviceHandler$6;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class ScenariosTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = 3985931476254936148L;

    public ScenariosTableContextMenu() {
        // The advice wraps item creation so the scenario handler's listener is attached before the
        // item joins the menu.
        add(getAddScenarioMenuItemAdvice(this, this, ScenarioAdviceHandler.aspectOf(), null));
        setBorder(ApplicationConstants.RAISED_BORDER);
    }
    
    @SuppressWarnings("deprecation")
	private JMenuItem getAddScenarioMenuItem() {
    	JMenuItem menuItem = new JMenuItem(formatAddScenarioTextAdvice(this, this, "GLM0050X", MessagesAspect.aspectOf(), "GLM0050X", null));
        // The fixed component name identifies this item regardless of the displayed text.
        menuItem.setName("NM00202X");
        return menuItem;
    }
	@SuppressWarnings("deprecation")
	private static final JMenuItem getAddScenarioMenuItemTarget(ScenariosTableContextMenu aspectInstance, ScenariosTableContextMenu target) {
    	return target.getAddScenarioMenuItem();
    }
    
	// Woven advice: attaches the scenario handler's listener to the created item
	@SuppressWarnings("deprecation")
	private static final JMenuItem getAddScenarioMenuItemAdvice(ScenariosTableContextMenu aspectInstance, ScenariosTableContextMenu target, ScenarioAdviceHandler aspectOf, AroundClosure ajc$aroundClosure) {
    	// Calling getAddScenarioMenuItem directly returns an item with no listener attached; the
    	// handler's listener is added only here.
    	JMenuItem jMenuItem = getAddScenarioMenuItemTarget(aspectInstance, target);
    	jMenuItem.addActionListener(new ScenarioAdviceHandler$ScenarioAdviceHandler$6(aspectOf));
    	return jMenuItem;
    }
    
	@SuppressWarnings("deprecation")
	private static final String formatAddScenarioText(ScenariosTableContextMenu aspectJRef$this, ScenariosTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatAddScenarioTextAdvice(ScenariosTableContextMenu aspectInstance,
			ScenariosTableContextMenu target, String key, MessagesAspect aspectOf, String msg,
			AroundClosure ajc$aroundClosure) {
        // The label is the message looked up by key and then passed through formatString.
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
		return formatAddScenarioText(aspectInstance, target, message);
	}
    
}
