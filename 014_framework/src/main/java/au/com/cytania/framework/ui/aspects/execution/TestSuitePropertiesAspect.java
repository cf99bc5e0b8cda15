/*
 * Adds behaviour to the Swing test execution screen through two pieces of around advice. When the
 * suite context menu builds its properties item, the original method creates the item and the
 * advice attaches a listener. That listener loads the suite's scenario properties from the
 * execution facade into the properties dialog and shows it. When the save button cell editor is
 * asked for its component, the advice first copies the row's iterating flag and row limit into
 * that row's scenario bean. It then updates the matching tree node and persists the bean, and only
 * after that lets the editor build its component.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.dialogs.table.ListTestSuitePropertiesDialog;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Aspect providing the actions of the test suite properties dialog
 * including the saving of the edited row in the
 * scenario properties table and the updating of the selected scenario node.
 */
@Aspect
public class TestSuitePropertiesAspect extends ExecutionAspect {

    /**
     * Binds the editor call's five arguments so the advice below receives the same table, value,
     * selection flag, row and column.
     */
    @SuppressWarnings ("unused")
    @Pointcut ("(" +
        "execution(" +
            "java.awt.Component " +
            "au.com.cytania.framework.ui.editors.cell.SaveButtonCellEditor.getTableCellEditorComponent(..)" +
        ") && " +
        "args(" +
            "table, " +
            "value, " +
            "isSelected, " +
            "row, " +
            "column" +
        ")" +
    ")")
    public void getSaveRow(JTable table, Object value, boolean isSelected, int row, int column) {
    }

    /**
     * Matches calls to getSuitePropertiesMenuItem made from within a
     * SuiteExecutionTreeContextMenu, with that menu bound as the executing object.
     */
    @Around (value = "(" +
        "call(* *.getSuitePropertiesMenuItem()) && " +
        "this(menu)" +
    ")")
    public JMenuItem addSuitePropertiesListener(SuiteExecutionTreeContextMenu menu, ProceedingJoinPoint aroundClosure) {
        JMenuItem menuItem;
        try {
            menuItem = (JMenuItem ) aroundClosure.proceed(new Object[] {menu});
        } catch (Throwable t) {
            // rethrow never returns normally, so whatever proceed threw propagates unchanged
            // rather than wrapped; the throw keyword only satisfies Java's flow analysis.
            throw rethrow(t);
        }
        menuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The suite bean is read when the item is clicked, not when the menu is built, so
                // it follows whatever node is current at that moment.
                ExecutionTestSuiteBean executionTestSuiteBean
                    = (ExecutionTestSuiteBean) node.getUserObject();
                try {
                    List<ExecutionScenarioBean> executionScenarioBeans
                        = executionFacade.retrieveTestSuiteProperties(executionTestSuiteBean);
                    ListTestSuitePropertiesDialog dialog =
                        guiObjectFactory.getListTestSuitePropertiesDialog();
                    // The model is filled before the dialog is shown, so the table never appears
                    // empty.
                    dialog.getScenarioPropertiesTableModel().loadModel(executionScenarioBeans);
                    dialog.setVisible(true);
                } catch (ExecutionException eex) {
                    checkCause(eex);
                }
            }
        });
        return menuItem;
    }

    @Around (value = "getSaveRow(table, " +
                "value, " +
                "isSelected, " +
                "row, " +
                "column" +
                ")")
    public Component aroundGetSaveRow(
        JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column,
        ProceedingJoinPoint aroundClosure) {
        // The saving happens as a side effect each time the editor component is requested for a
        // row, before the original editor runs.
        TableModel tableModel = table.getModel();
        ExecutionScenarioBean executionScenarioBean
            = (ExecutionScenarioBean) tableModel.getValueAt(row, 4);
        Boolean isIterating
            = (Boolean) tableModel.getValueAt(row, 1);
        // The iterating flag is set before the row limit is validated, so it stays on the bean
        // even when validation fails.
        executionScenarioBean.setIterating(isIterating);
        try {
            executionScenarioBean.setMaximumRowsToExecute(
                validateRowsToExecute(tableModel.getValueAt(row, 2)));
            // If the row limit is rejected, the tree node and the stored scenario are both left
            // untouched and only a warning is shown.
            updateSelectedScenario(executionScenarioBean);
            showInfo(executionFacade.updateExecutionScenario(executionScenarioBean));
        } catch (NumberFormatException e) {
            String msgId = "GME0015W";
            showWarning(formatString(msgId));
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
        try {
            // The editor component is always built, whether the save succeeded, warned or went
            // through checkCause.
            return (Component) aroundClosure.proceed(new Object[] {table, value, isSelected, row, column});
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Turns the row limit cell into an Integer: an Integer is used as is, a String such as "25" is
     * parsed to 25, and null or unparsable text raises NumberFormatException for the caller's
     * warning.
     */
    private Integer validateRowsToExecute(Object rowsToExecute) {
        Integer newRowsToExecute;
        if (rowsToExecute == null) {
            throw new NumberFormatException();
        } else if (rowsToExecute instanceof Integer) {
            newRowsToExecute = (Integer) rowsToExecute;
        } else {
            newRowsToExecute = Integer.parseInt((String) rowsToExecute);
        }
        return newRowsToExecute;
    }

    private void updateSelectedScenario(ExecutionScenarioBean executionScenarioBean) {
        FrameworkNode selectedNode = executionTreeListener.getNode();
        int childCount = selectedNode.getChildCount();
        boolean match = false;
        // The loop stops at the first child whose id equals the bean's id, and only that child
        // gets the new bean; with no match no node changes.
        for (int i = 0; (i < childCount && !match); i++) {
            FrameworkNode scenarioNode = (FrameworkNode) selectedNode.getChildAt(i);
            match = scenarioNode.getId().equals(executionScenarioBean.getId());
            if (match) {
                scenarioNode.setUserObject(executionScenarioBean);
            }
        }
        // Reloading the selected node makes the tree redraw its children even when no child was
        // replaced.
        executionTreeModel.reload(selectedNode);
    }

    /**
     * Rethrows the given throwable unchanged, without requiring checked exceptions to be declared.
     */
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static TestSuitePropertiesAspect aspectOf() {
        // A failure in the static initialiser is kept and passed on as the cause, so callers see
        // why no instance exists.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_execution_TestSuitePropertiesAspect",
                initFailureCause);
        }
        return ajc$perSingletonInstance;
    }
    public static boolean hasAspect() { return ajc$perSingletonInstance != null; }
    private static Throwable initFailureCause;
    public static TestSuitePropertiesAspect ajc$perSingletonInstance;
    static {
        try {
            // Builds the single shared instance when the class loads; aspectOf and hasAspect only
            // read it afterwards.
            initInstance();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    private static void initInstance() { ajc$perSingletonInstance = new TestSuitePropertiesAspect(); }
}
