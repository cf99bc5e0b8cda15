/*
 * Adds the scenario properties dialog to the suite execution tree's context menu. It wraps calls
 * to the menu's getScenarioPropertiesMenuItem so that the returned item gets a listener. That
 * listener stores the selected node's scenario bean in the shared executionScenarioBean field,
 * fills a ListScenarioPropertiesDialog from that bean and from the variables returned by the
 * facade, and then shows the dialog. When the dialog's save handler finishes, after advice copies
 * the dialog's values back into that same bean and sends them to the facade. Save depends on the
 * listener having set the field first. Cancel only shows an info message.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;
import au.com.cytania.framework.ui.dialogs.list.ListScenarioPropertiesDialog;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu;
import au.com.cytania.framework.ui.models.list.InUseVariablesListModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Performs actions to change scenario properties within the 'ListScenarioPropertiesDialog' class.
 */
@Aspect
public class ScenarioPropertiesAspect extends ExecutionAspect {
    /**
     * The scenario bean.
     */
    ExecutionScenarioBean executionScenarioBean;

    /**
     * Around advice on calls made from inside the menu. "this(menu)" binds the calling menu, and
     * "ajc$aroundClosure" must remain the name of the closure parameter.
     */
    @Around(
            value = "(call(* *.getScenarioPropertiesMenuItem()) " +
                    "&& " +
                    "this(menu))",
            argNames = "menu,ajc$aroundClosure"
    )
    public JMenuItem addScenarioPropertiesAction(final SuiteExecutionTreeContextMenu menu, ProceedingJoinPoint ajc$aroundClosure) {
        try {
            // Call the original method.
            JMenuItem scenarioPropertiesMenuItem = proceedAddScenarioPropertiesAction(menu, ajc$aroundClosure);
            // One new listener is attached to the returned item on every intercepted call.
            scenarioPropertiesMenuItem.addActionListener(new ActionListener() {
                /**
                 * Open the scenario properties dialog.
                 * @param event The action event.
                 */
                public void actionPerformed(ActionEvent event) {
                    try {
                        // This is the only place that sets the field, and afterSaveActionPerformed
                        // later reads it.
                        executionScenarioBean = (ExecutionScenarioBean) menu.getNode().getUserObject();
                        ListScenarioPropertiesDialog listScenarioPropertiesDialog = guiObjectFactory.getListScenarioPropertiesDialog();
                        loadValues(listScenarioPropertiesDialog);
                        listScenarioPropertiesDialog.setVisible(true);
                    } catch (Exception ex) {
                        // Any exception thrown while loading or showing the dialog is passed to
                        // checkCause.
                        checkCause(ex);
                    }
                }

                /**
                 * Load the values into the dialog.
                 * Load all available and selected variables.
                 * Select the Go on failure radio button or the Stop on failure radio button.
                 * @param dialog The list dialog.
                 * @throws ExecutionException The execution exception.
                 */
                public void loadValues(ListScenarioPropertiesDialog dialog) throws ExecutionException {
                    ScenarioVariablesWorkBean scenarioVariablesWorkBean = executionFacade.retrieveScenarioProperties(executionScenarioBean);
                    if (executionScenarioBean.getStopOnFailure()) {
                        dialog.getStopOnFailureRadioButton().setSelected(true);
                    } else {
                        dialog.getGoOnFailureRadioButton().setSelected(true);
                    }
                    dialog.getIterateScenarioCheckBox().setSelected(executionScenarioBean.getIterating());
                    // The int is shown as decimal text, which the save advice parses back into a
                    // number.
                    dialog.getMaximumRowsToExecuteTextField().setText(String.valueOf(executionScenarioBean.getMaximumRowsToExecute()));
                    List<String> availableList = scenarioVariablesWorkBean.getAvailableList();
                    dialog.getAvailableVariablesListModel().loadModel(availableList);
                    List<ExecutionScenarioVariablesBean> inUseList = scenarioVariablesWorkBean.getInUseList();
                    dialog.getInUseVariablesListModel().loadModel(inUseList);
                    // The list sizes are passed along; for example, 3 available and 2 in-use
                    // variables give setViewableRows(3, 2).
                    dialog.setViewableRows(availableList.size(), inUseList.size());
                }
            });
            return scenarioPropertiesMenuItem;
        } catch (Throwable thrown) {
            // Passes whatever proceed threw to the caller unchanged, including checked throwables.
            // The throw keyword only satisfies the compiler, because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Do not change method parameters!
     * This method is required by AspectJ.
     * @param menu The popup menu.
     * @param ajc$aroundClosure The parameter required by AspectJ.
     * @return The menu item requested.
     * @throws Throwable Anything thrown by the original method.
     */
    public static JMenuItem proceedAddScenarioPropertiesAction(SuiteExecutionTreeContextMenu menu, ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
        // Continues to the original getScenarioPropertiesMenuItem, using menu as the bound calling
        // object.
        return (JMenuItem) ajc$aroundClosure.proceed(new Object[]{menu});
    }

    @After(
            value = "(execution(void au.com.cytania.framework.ui.dialogs.list.ListScenarioPropertiesDialog.saveActionPerformed(..)) " +
                    "&& " +
                    "this(dialog))",
            argNames = "dialog"
    )
    public void afterSaveActionPerformed(final ListScenarioPropertiesDialog dialog) {
        List<String> variables = new ArrayList<String>();
        InUseVariablesListModel inUseVariablesListModel = dialog.getInUseVariablesListModel();
        // Copies the in-use entries in display order and casts each one to String.
        for (int i = 0; i < inUseVariablesListModel.getSize(); i++) {
            String dataName = (String) inUseVariablesListModel.getElementAt(i);
            variables.add(dataName);
        }
        // These flags are written before the number is parsed, so they stay on the bean even when
        // parsing fails and the update is skipped.
        executionScenarioBean.setStopOnFailure(dialog.getStopOnFailureRadioButton().isSelected());
        executionScenarioBean.setIterating(dialog.getIterateScenarioCheckBox().isSelected());
        try {
            // For example, "25" becomes 25, while "abc" or empty text throws
            // NumberFormatException, which shows warning GME0015W without calling the facade.
            executionScenarioBean.setMaximumRowsToExecute(Integer.parseInt(dialog.getMaximumRowsToExecuteTextField().getText()));
            // The facade's return value is shown to the user as an info message.
            showInfo(executionFacade.updateScenarioVariables(executionScenarioBean, variables));
        } catch (NumberFormatException nfex) {
            String messageCode = "GME0015W";
            showWarning(formatString(messageCode));
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * This has no bindings and runs only after cancelActionPerformed returns normally.
     */
    @After(
            value = "call(void au.com.cytania.framework.ui.dialogs.list.ListScenarioPropertiesDialog.cancelActionPerformed(..))",
            argNames = ""
    )
    public void afterCancelActionPerformed() {
        String messageCode = "GMD0032W";
        showInfo(formatString(messageCode));
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }

}
