package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class ScriptActionNamesTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = 3363742518475403686L;

    public ScriptActionNamesTableContextMenu() {
        // This uses the same message key as the add item on the scenarios table, so both menus
        // show the same label.
        JMenuItem addActionMenuItem = new JMenuItem(formatAddActionTextAdvice(this, this, "GLM0050X", MessagesAspect.aspectOf(), "GLM0050X", null));
        addActionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Selecting the item only raises the "plan_add_actions" property change; whatever
                // listens to this menu carries out the action.
                propertyChange("plan_add_actions");
            }
        });
        add(addActionMenuItem);
        setBorder(new BevelBorder(BevelBorder.RAISED));
    }
	@SuppressWarnings("deprecation")
	private static final String formatAddActionText(ScriptActionNamesTableContextMenu aspectJRef$this, ScriptActionNamesTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatAddActionTextAdvice(ScriptActionNamesTableContextMenu aspectInstance,
			ScriptActionNamesTableContextMenu target, String key, MessagesAspect aspectOf, String msg,
			AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
		return formatAddActionText(aspectInstance, target, message);
	}
}
