/*
 * Abstract base for FilterAspect that handles choosing a test suite. It loads the user's suites
 * into the list dialog after that dialog builds its components. When a suite is picked, it stores
 * that suite in the shared field and opens the new filter suite dialog.
 */
package au.com.cytania.framework.ui.aspects.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.dialogs.table.ListTestSuitesDialog;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public abstract class FilterExecutionAspect extends FilterSelectionsAspect {

    /**
     * Protected so FilterAspect can both set it and read it for the new filter suite.
     */
    protected ExecutionTestSuiteBean executionTestSuiteBean;
    /**
     * Must be injected through setExecutionFacade before the list dialog is initialized, since
     * afterInitComponents calls it.
     */
    private ExecutionFacade executionFacade;

    // Replaces the dialog's own handling: the selected suite opens the new filter dialog.
    @Around(value = "(execution(void au.com.cytania.framework.ui.dialogs.table.ListTestSuitesDialog.propertyChange(java.beans.PropertyChangeEvent)) && (args(event) && " +
            "this(dialog)))", argNames = "dialog,event,ajc$aroundClosure")
    public void aroundPropertyChange(ListTestSuitesDialog dialog, PropertyChangeEvent event, ProceedingJoinPoint ajc$aroundClosure) {

        // proceed is never called; the event's new value has to be an ExecutionTestSuiteBean or
        // the cast fails.
        executionTestSuiteBean = (ExecutionTestSuiteBean) event.getNewValue();
        guiObjectFactory.getNewFilterSuiteDialog().setVisible(true);
    }

    @After(value = "(execution(void au.com.cytania.framework.ui.dialogs.table.ListTestSuitesDialog.initComponents()) && this(dialog))", argNames = "dialog")
    public void afterInitComponents(ListTestSuitesDialog dialog) {

        try {

            List list = executionFacade.retrieveUserTestSuites();
            // With no suites, a warning is shown and the table model stays unloaded.
            if(list.isEmpty()) {

                showWarning(formatString("GME0016W"));
            }
            else {
                dialog.getTestSuitesTableModel().loadModel(list);
            }

        } catch (ExecutionException eex) {

            checkCause(eex);
        }
    }

    public void setExecutionFacade(ExecutionFacade executionFacade) {

        this.executionFacade = executionFacade;
    }
}
