package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.ResultsWindowAspect;
import au.com.cytania.framework.ui.aspects.ViewLogAspect;
import au.com.cytania.framework.ui.aspects.data.DataAspect;
import au.com.cytania.framework.ui.aspects.filter.FilterAspect;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unused")
public class ResultsTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = -4743782090364641915L;
    private final JMenuItem saveColumnOrderMenuItem;
    private final JMenuItem restoreDefaultColumnMenuItem;

    public ResultsTableContextMenu(IdentifierBean viewBean) {
        // Only the first matching type adds items; a bean of none of these types, or null, gets no
        // type-specific items.
        if (viewBean instanceof DataGroupResultsViewBean) {
            JMenuItem viewLogMenuItem = new JMenuItem(formatViewLogAdvice(this, this, "GLM0056X", MessagesAspect.aspectOf(), "GLM0056X", null));
            viewLogMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The bean is handed to each woven handler in turn, so any of them may act on
                    // "run_view_log".
                    doActionPerformed("run_view_log", viewBean);
                }
            });
            add(viewLogMenuItem);
            // The separator divides the log item from the show-results item, which exist only for
            // data group results.
            addSeparator();
            JMenuItem showResultsMenuItem = new JMenuItem(formatShowResultsAdvice(this, this, "GLM0048X", MessagesAspect.aspectOf(), "GLM0048X", null));
            showResultsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    propertyChange("result_show_results");
                }
            });
            add(showResultsMenuItem);
        } else if (viewBean instanceof SuiteRowResultsViewBean) {
            JMenuItem scenarioDGMenuItem = new JMenuItem(formatScenarioDGAdvice(this, this, "GLM0067X", MessagesAspect.aspectOf(), "GLM0067X", null));
            scenarioDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Suite, scenario and test case rows pass the bean id rather than the bean, so
                    // the receiving listener sees only the identifier.
                    propertyChange("result_show_scenario_datagroups", viewBean.getId());
                }
            });
            add(scenarioDGMenuItem);
        } else if (viewBean instanceof ScenarioResultsViewBean) {
            JMenuItem testCaseDGMenuItem = new JMenuItem(formatTestCaseDGAdvice(this, this, "GLM0068X", MessagesAspect.aspectOf(), "GLM0068X", null));
            testCaseDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    propertyChange("result_show_testcase_datagroups", viewBean.getId());
                }
            });
            add(testCaseDGMenuItem);
        } else if (viewBean instanceof TestCaseResultsViewBean) {
            JMenuItem actionDGMenuItem = new JMenuItem(formatActionDGAdvice(this, this, "GLM0069X", MessagesAspect.aspectOf(), "GLM0069X", null));
            actionDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    propertyChange("result_show_action_datagroups", viewBean.getId());
                }
            });
            add(actionDGMenuItem);
        }
        // A non-null bean of an unmatched type still gets this separator, so the menu can then
        // open with a separator and no item above it.
        if (viewBean != null)
            addSeparator();
        // Save and restore are created on every path because the final fields must be assigned
        // exactly once and the getters return them.
        saveColumnOrderMenuItem = new JMenuItem(formatSaveColumnOrderAdvice(this, this, "GLR0017X", MessagesAspect.aspectOf(), "GLR0017X", null));
        // The action command, not the label text, tells the shared listener which of the two items
        // fired, so these strings must stay as they are.
        saveColumnOrderMenuItem.setActionCommand("Save");
        addMenuItemListener(saveColumnOrderMenuItem);
        add(saveColumnOrderMenuItem);
        restoreDefaultColumnMenuItem = new JMenuItem(formatRestoreDefaultColumnAdvice(this, this, "GLR0018X", MessagesAspect.aspectOf(), "GLR0018X", null));
        restoreDefaultColumnMenuItem.setActionCommand("Restore");
        addMenuItemListener(restoreDefaultColumnMenuItem);
        add(restoreDefaultColumnMenuItem);
        setBorder(new BevelBorder(BevelBorder.RAISED));
        // This must run last, after both column items exist, because the woven advice receives
        // this menu and may reach them through the getters.
        activateMenuItems();
    }

    public void enabledMenuItem(JMenuItem menuItem, boolean isEnabled) {
        menuItem.setEnabled(isEnabled);
    }

    public JMenuItem getSaveMenuItem() {
        return saveColumnOrderMenuItem;
    }

    public JMenuItem getRestoreMenuItem() {
        return restoreDefaultColumnMenuItem;
    }

    /**
     * Delegates to the results window aspect, which decides which column items are enabled.
     */
    private void activateMenuItems() {
        ResultsWindowAspect.aspectOf()
                .ajc$after$au_com_cytania_framework_ui_aspects_ResultsWindowAspect$7$2b8476da(this);
    }

    // Woven advice: each aspect handles the actions it is interested in
    private void doActionPerformed(String action, Object object) {
        ViewLogAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_ViewLogAspect$1$67b27446(action, object);
        FilterAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_filter_FilterAspect$1$784f31da(action, object);
        DataAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_data_DataAspect$1$784f31da(action, object);
    }

    /**
     * Attaches the results window aspect's listener to the item; the item's action command is what
     * the aspect uses to tell save from restore.
     */
    private void addMenuItemListener(JMenuItem menuItem) {
        ResultsWindowAspect.aspectOf()
                .ajc$after$au_com_cytania_framework_ui_aspects_ResultsWindowAspect$6$5aeb5ee(menuItem);
    }

    @SuppressWarnings("deprecation")
	private static final String formatViewLog(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatViewLogAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        // The looked-up text goes through formatString before becoming the item label.
        return formatViewLog(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatShowResults(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatShowResultsAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatShowResults(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatScenarioDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatScenarioDGAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatScenarioDG(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatTestCaseDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatTestCaseDGAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatTestCaseDG(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatActionDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatActionDGAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatActionDG(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatSaveColumnOrder(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatSaveColumnOrderAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatSaveColumnOrder(aspectInstance, target, message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatRestoreDefaultColumn(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

    @SuppressWarnings("deprecation")
	private static final String formatRestoreDefaultColumnAdvice(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String key, MessagesAspect aspectOf, String msg, AroundClosure ajc$aroundClosure) {
        String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspectOf).getMessage(msg);
        return formatRestoreDefaultColumn(aspectInstance, target, message);
    }
}
