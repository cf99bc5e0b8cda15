package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.script.ScriptDataNamesAspect;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class ScriptDataGroupsTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu{

    private static final long serialVersionUID = -5090655901123852219L;

    public ScriptDataGroupsTableContextMenu() {
        JMenuItem showDataMenuItem = new JMenuItem(formatShowDataTextAdvice(this, this, "GLE0017X", MessagesAspect.aspectOf(), "GLE0017X", null));
        showDataMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both items call the same aspect method with the event; the handler must tell
                // them apart from the event, because neither item sets a name or an action
                // command.
                ScriptDataNamesAspect.aspectOf()
                        .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$6$93b9a563(e);
            }
        });
        add(showDataMenuItem);
        // The separator keeps the export item visually apart from the show item.
        addSeparator();
        JMenuItem exportLocalDataMenuItem = new JMenuItem(formatExportLocalDataTextAdvice(this, this, "GLM0013X", MessagesAspect.aspectOf(), "GLM0013X", null));
        exportLocalDataMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This is the same call as the show item's listener, so any change to how the
                // aspect reads the event affects both items.
                ScriptDataNamesAspect.aspectOf()
                        .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$6$93b9a563(e);
            }
        });
        add(exportLocalDataMenuItem);
        // The shared raised border constant keeps this menu's look consistent with the other table
        // menus.
        setBorder(ApplicationConstants.RAISED_BORDER);
    }
	@SuppressWarnings("deprecation")
	private static final String formatShowDataText(ScriptDataGroupsTableContextMenu aspectJRef$this, ScriptDataGroupsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatShowDataTextAdvice(ScriptDataGroupsTableContextMenu aspectInstance,
			ScriptDataGroupsTableContextMenu target, String key, MessagesAspect aspectOf, String msg,
			AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
		return formatShowDataText(aspectInstance, target, message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatExportLocalDataText(ScriptDataGroupsTableContextMenu aspectJRef$this, ScriptDataGroupsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
	@SuppressWarnings("deprecation")
	private static final String formatExportLocalDataTextAdvice(ScriptDataGroupsTableContextMenu aspectInstance,
			ScriptDataGroupsTableContextMenu target, String key, MessagesAspect aspectOf, String msg,
			AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
		return formatExportLocalDataText(aspectInstance, target, message);
	}
}
