/*
 * Adds a "regenerate scenario" action to the suite execution tree's context menu. After an action
 * listener inside SuiteExecutionTreeContextMenu handles an event, it checks whether the event came
 * from the menu item whose label matches message GLE0010X. If so, it asks executionFacade to
 * regenerate the scenario held by the inherited node and passes the result to rebuildScenario. The
 * wait cursor is shown for the duration of this work.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * Performs actions to regenerate scenario within the 'SuiteExecutionTreeContextMenu' class.
 */
@Aspect
public class RegenerateScenarioAspect extends ExecutionAspect {

    /**
     * Binds the event argument from the execution of actionPerformed in any ActionListener type
     * declared within the context menu class, so this also covers anonymous listeners defined
     * there.
     */
    @After(
            value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) " +
                    "&& " +
                    "(within(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu) && " +
                    "(within(java.awt.event.ActionListener+) && args(event))))",
            argNames = "event"
    )
    public void afterActionPerformed(ActionEvent event) {
        Object object = event.getSource();
        // Events from any other kind of source are ignored.
        if (object instanceof JMenuItem) {
            JMenuItem menuItem = (JMenuItem) object;
            String text = menuItem.getText();
            String messageCode = "GLE0010X";
            // The item is recognised only by an exact match with its formatted label.
            if (text.equals(formatString(messageCode))) {
                regenerateScenario();
            }
        }
    }

    private void regenerateScenario() {
        try {
            setWaitCursor();
            // The cast assumes the selected node's user object is an ExecutionScenarioBean.
            ExecutionScenarioBean originalExecutionScenarioBean = (ExecutionScenarioBean) node.getUserObject();
            ExecutionScenarioBean newExecutionScenarioBean = executionFacade.regenerateExecutionScenario(originalExecutionScenarioBean);
            rebuildScenario(newExecutionScenarioBean);
        } catch (ExecutionException eex) {
            checkCause(eex);
        } finally {
            // Runs on success and on failure, so the cursor is always restored.
            setResumeCursor();
        }

    }
}
