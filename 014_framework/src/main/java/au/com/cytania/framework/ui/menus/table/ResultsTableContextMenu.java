/*
 * Builds the popup menu for a results table, picking its first items by the runtime type of the
 * view bean it is given and then adding the save and restore column-order items in every case. A
 * data group bean gets a log item, which passes the whole bean to doActionPerformed, and a
 * show-results item, which fires a property change. Suite row, scenario and test case beans each
 * get one item that fires a property change carrying the bean's id. The two column items are kept
 * in fields and handed out through getters.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;


@SuppressWarnings("unused")
public class ResultsTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = -4743782090364641915L;
    /**
     * Assigned once on every constructor path, so getSaveMenuItem never returns null after
     * construction; the same holds for restoreDefaultColumnMenuItem.
     */
    private final JMenuItem saveColumnOrderMenuItem;
    private final JMenuItem restoreDefaultColumnMenuItem;

    /**
     * The instanceof checks run in order and only the first match adds items. A null bean matches
     * none of them, so the menu then holds only the two column items with no separator.
     */
    public ResultsTableContextMenu(IdentifierBean viewBean) {
        if (viewBean instanceof DataGroupResultsViewBean) {
            JMenuItem viewLogMenuItem = new JMenuItem(formatString("GLM0056X"));
            viewLogMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Unlike the other branches, this passes the bean object itself rather than
                    // its id.
                    doActionPerformed("run_view_log", viewBean);
                }
            });
            add(viewLogMenuItem);
            addSeparator();
            JMenuItem showResultsMenuItem = new JMenuItem(formatString("GLM0048X"));
            showResultsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // This property change carries only the name and no bean id, so a listener
                    // learns which bean is meant only from its own state.
                    propertyChange("result_show_results");
                }
            });
            add(showResultsMenuItem);
        } else if (viewBean instanceof SuiteRowResultsViewBean) {
            JMenuItem scenarioDGMenuItem = new JMenuItem(formatString("GLM0067X"));
            scenarioDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // viewBean.getId() is read when the item is clicked, not when the menu is
                    // built, through the captured constructor parameter.
                    propertyChange("result_show_scenario_datagroups", viewBean.getId());
                }
            });
            add(scenarioDGMenuItem);
        } else if (viewBean instanceof ScenarioResultsViewBean) {
            JMenuItem testCaseDGMenuItem = new JMenuItem(formatString("GLM0068X"));
            testCaseDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    propertyChange("result_show_testcase_datagroups", viewBean.getId());
                }
            });
            add(testCaseDGMenuItem);
        } else if (viewBean instanceof TestCaseResultsViewBean) {
            JMenuItem actionDGMenuItem = new JMenuItem(formatString("GLM0069X"));
            actionDGMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    propertyChange("result_show_action_datagroups", viewBean.getId());
                }
            });
            add(actionDGMenuItem);
        }
        // Divides the bean-specific items from the column items; it is skipped for a null bean so
        // the menu does not open with a separator.
        if (viewBean != null)
            addSeparator();
        saveColumnOrderMenuItem = new JMenuItem(formatString("GLR0017X"));
        // The ActionEvent from each column item carries its own action command, "Save" here and
        // "Restore" for the other item, so the two can be told apart.
        saveColumnOrderMenuItem.setActionCommand("Save");
        addMenuItemListener(saveColumnOrderMenuItem);
        add(saveColumnOrderMenuItem);
        restoreDefaultColumnMenuItem = new JMenuItem(formatString("GLR0018X"));
        restoreDefaultColumnMenuItem.setActionCommand("Restore");
        addMenuItemListener(restoreDefaultColumnMenuItem);
        add(restoreDefaultColumnMenuItem);
        // Uses a new raised BevelBorder here, where the other table menus in this package use
        // ApplicationConstants.RAISED_BORDER.
        setBorder(new BevelBorder(BevelBorder.RAISED));
        // Called last, after both column items exist and have been assigned to their fields.
        activateMenuItems();
    }

    /**
     * Works on any JMenuItem passed in, not only this menu's items; a null item throws
     * NullPointerException.
     */
    public void enabledMenuItem(JMenuItem menuItem, boolean isEnabled) {
        menuItem.setEnabled(isEnabled);
    }

    /**
     * Returns the same instance that was added to the menu, so enabling or disabling it changes
     * the visible item.
     */
    public JMenuItem getSaveMenuItem() {
        return saveColumnOrderMenuItem;
    }

    public JMenuItem getRestoreMenuItem() {
        return restoreDefaultColumnMenuItem;
    }

    private void activateMenuItems() {
    }

    // Woven advice: each aspect handles the actions it is interested in
    private void doActionPerformed(String action, Object object) {
    }

    private void addMenuItemListener(JMenuItem menuItem) {
    }

    /**
     * Each of the seven static format methods here returns target.formatString(msg) and does not
     * read its first argument.
     */
    @SuppressWarnings("deprecation")
	private static final String formatViewLog(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatShowResults(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatScenarioDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatTestCaseDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatActionDG(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatSaveColumnOrder(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }


    @SuppressWarnings("deprecation")
	private static final String formatRestoreDefaultColumn(ResultsTableContextMenu aspectInstance, ResultsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
    }

}
