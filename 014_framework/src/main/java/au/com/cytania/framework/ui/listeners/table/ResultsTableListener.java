/*
 * Tracks the bean in the last column of the first selected row of a results table and uses it for
 * drill-down and context menu actions. A double click turns that bean into a get_..._results event
 * whose value is the bean's id, with the event name chosen by the bean's type. A right click opens
 * a menu whose show and export events are completed with the stored bean. The field object is
 * state shared by the click handler, the menu callbacks and getViewBean, and it holds whatever the
 * latest click left there.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.dynamic.ActionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.ExportResultsBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Results Table Listener.
 */
public class ResultsTableListener extends PropertyChangeAdapter {

    /**
     * The object being worked on.
     */
    protected Object object;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable resultsTable = (JTable) mouseEvent.getSource();
        if (resultsTable != null) {
            TableModel tableModel = resultsTable.getModel();
            if (mouseEvent.getButton() == MouseEvent.BUTTON3) {
                if (resultsTable.getSelectedRowCount() > 0) {
                    // The bean is taken from the model's last column, so a model with five columns
                    // gives index 4.
                    int col = tableModel.getColumnCount() - 1;
                    int clickedRow = resultsTable.getSelectedRow();
                    object = tableModel.getValueAt(clickedRow, col);
                } else {
                    // Clearing the field here means a right click with no selection leaves no bean
                    // from an earlier row to be shown or exported.
                    object = null;
                }
                FrameworkContextMenu contextMenu = guiObjectFactory.getResultsTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(resultsTable, mouseEvent.getX(), mouseEvent.getY());
            }
            // This block runs for every button after the menu logic, so a left click on a selected
            // row also updates object.
            if (resultsTable.getSelectedRowCount() > 0) {
                int col = tableModel.getColumnCount() - 1;
                int clickedRow = resultsTable.getSelectedRow();
                object = tableModel.getValueAt(clickedRow, col);
                // A double click with any button drills down. A single click only records the
                // bean.
                if (mouseEvent.getClickCount() == 2) {
                    throwUpPropertyChange(object);
                }
            }
        }
    }

    /**
     * Throw up the property change depending on the type of bean.
     * @param newObject the Object to change
     */
    private void throwUpPropertyChange(final Object newObject) {
        // The checks are separate ifs, not an else chain. A bean matching several of these types
        // fires one event per matching type, and a bean matching none fires nothing. Each match
        // casts to IdentifierBean to read the id.
        if (newObject instanceof ExecutionTestSuiteBean) {
            propertyChange("get_suite_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof ExecutionResultsViewBean) {
            propertyChange("get_run_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof RunRowResultsViewBean) {
            propertyChange("get_row_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof SuiteRowResultsViewBean) {
            propertyChange("get_scenario_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof ScenarioResultsViewBean) {
            propertyChange("get_testcase_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof TestCaseResultsViewBean) {
            propertyChange("get_action_results",
                    ((IdentifierBean) newObject).getId());
        }
        if (newObject instanceof ActionResultsViewBean) {
            propertyChange("get_data_group_results",
                    ((IdentifierBean) newObject).getId());
        }
    }

    /**
     * Property change method.
     *
     * @param propertyChangeEvent
     *            the Event
     */
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        String propertyName = propertyChangeEvent.getPropertyName();
        if (propertyName.equals("result_show_results")) {
            super.propertyChange(propertyName, object);
        } else if (propertyName.equals("result_export_results")) {
            // The export bean arrives from the menu as the event's new value. Its level reference
            // is set to the stored bean's id before the bean is passed on.
            ExportResultsBean exportResultsBean =
                    (ExportResultsBean) propertyChangeEvent.getNewValue();
            exportResultsBean.setLevelRef(((IdentifierBean) object).getId());
            super.propertyChange(propertyName, exportResultsBean);
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }

    /**
     * This method gets the viewBean.
     *
     * @return the IdentifierBean
     */
    public IdentifierBean getViewBean() {
        // Returns the same object the menu actions use. It is null before any click on a selection
        // and after a right click with no selection.
        return (IdentifierBean) object;
    }
}
