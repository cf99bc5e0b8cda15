/*
 * Drives sign-in and shutdown. signin opens a form chosen by the start token. Later events arrive
 * at propertyChange, which dispatches on their name to validate paths and open the desktop, launch
 * the start command, run the debug check, show warnings or errors, or exit. The environment bean
 * carried by those events is kept in a field that showDesktop and checkDebugPermission read. For
 * that reason signin must come before any event that disposes signinForm.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.cmd.Command;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.services.ErrorService;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.core.ui.forms.SignForm;
import au.com.cytania.framework.core.util.CommonUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;

public class SignFacadeImpl extends AbstractFacade
implements SignFacade, PropertyChangeListener {

    /**
     * Set only by signin. The stand_alone, invoke_tool, cancel, start_debug and sign_exit events
     * dispose it, so they expect signin to have run.
     */
    private SignForm signinForm;
    private FrameworkForm frameworkForm;

    /**
     * Replaced by the stand_alone, invoke_tool and start_debug events. On the debug path,
     * checkDebugPermission fills in its user environment before showDesktop reads it.
     */
    private SignEnvironmentBean signEnvironmentBean;
    private StartToken startToken;

    private ErrorService errorService;
    private FrameworkWorkerService frameworkWorkerService;
    private FrameworkRunnableService commandRunnableService;

    @Override
    public void signin(StartToken newStartToken) {
        startToken = newStartToken;
        // A debug start opens the sign-check form and a normal start the sign-in form. A token
        // that is neither opens no form and leaves signinForm as it was.
        if (newStartToken.isDebugTestTool()) {
            signinForm = objectFactory.getSignCheckForm();
            signinForm.setVisible(true);
        } else if (newStartToken.isNormalStart()) {
            signinForm = objectFactory.getSigninForm();
            signinForm.setVisible(true);
        }
    }

    private void showDesktop() {
        frameworkForm = objectFactory.getFrameworkForm();
        frameworkForm.loadUserPreferences(signEnvironmentBean.getUserEnvironmentBean());
        frameworkForm.setVisible(true);
    }

    /**
     * Dispatches on the event's property name, and names not listed here are ignored.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if (propertyName.equals("stand_alone")) {
            signEnvironmentBean = (SignEnvironmentBean) event.getNewValue();
            try {
                // Paths are validated before the sign-in form is disposed, so on a
                // ValidationException the form stays open and only a warning is shown.
                objectFactory.getPathsValidator().validate();
                signinForm.dispose();
                showDesktop();
            } catch (ValidationException ve) {
                showWarning(ve.getMessage());
            }
        } else if (propertyName.equals("invoke_tool")) {
            signEnvironmentBean = (SignEnvironmentBean) event.getNewValue();
            Command startCommand = objectFactory.getCommand();
            // The facade listens on the command so that its events return to this method. The form
            // is disposed only after execute returns. Any exception is logged and becomes an exit
            // with CoreConstants.ERROR_RETURN.
            startCommand.addPropertyChangeListener(this);
            try {
                commandRunnableService.execute(startCommand);
                signinForm.dispose();
            } catch (Exception ex) {
                logError(CommonUtils.stackTraceToString(ex));
                propertyChange("exit", CoreConstants.ERROR_RETURN);
            }
        } else if (propertyName.equals("ended")) {
            exitFramework();
        } else if (propertyName.equals("cancel")) {
            signinForm.dispose();
            exitFramework();
        } else if (propertyName.equals("start_debug")) {
            signEnvironmentBean = (SignEnvironmentBean) event.getNewValue();
            signinForm.dispose();
            checkDebugPermission();
        } else if (propertyName.equals("exit")) {
            frameworkForm.dispose();
            exitFramework();
        } else if (propertyName.equals("sign_exit")) {
            signinForm.dispose();
            exitFramework();
        } else if (propertyName.equals("warning")) {
            showWarning((String) event.getNewValue());
        } else if (propertyName.equals("batch_error")) {
            // The event value must be a Throwable. As with a failed command launch, its stack
            // trace is logged and the run exits with the error code.
            logError(CommonUtils.stackTraceToString((Throwable) event.getNewValue()));
            propertyChange("exit", CoreConstants.ERROR_RETURN);
        } else if (propertyName.equals("error")) {
            showError((Throwable) event.getNewValue());
        }
    }

    /**
     * Waits on submit for the user environment and attaches it to signEnvironmentBean before
     * showDesktop, which reads it. The caller has already disposed the sign-in form, so on
     * ExecutionException no desktop opens and checkError reports the failure.
     */
    private void checkDebugPermission() {
        FrameworkWorker worker =
        objectFactory.getLoadUserEnvironmentWorker();
        worker.setWorkObject("signBean", signEnvironmentBean);
        try {
            signEnvironmentBean.setUserEnvironmentBean(
            (UserEnvironmentBean) frameworkWorkerService.submit(worker));
            // the test-tool loader opens the run's execution log in the environment's log folder
            propertyChange("start_debug", signEnvironmentBean.getUserEnvironmentBean().getLogPath());
            showDesktop();
        } catch (ExecutionException eex) {
            checkError(eex);
        }
    }

    /**
     * Reports 'exit' with CoreConstants.NORMAL_RETURN through the inherited two-argument
     * propertyChange.
     */
    private void exitFramework() {
        Integer rc = CoreConstants.NORMAL_RETURN;
        propertyChange("exit", rc);
    }

    /**
     * Unwraps the cause. A FrameworkWarningException becomes a warning dialog with its message,
     * and any other cause, or none, goes to the error service.
     */
    private void checkError(ExecutionException eex) {
        Throwable throwable = eex.getCause();
        if (throwable == null) {
            showError(throwable);
        } else if (throwable instanceof FrameworkWarningException) {
            showWarning(throwable.getMessage());
        } else {
            showError(throwable);
        }
    }

    private void showWarning(String message) {
        // With a null parent the dialog is centred on the screen, and the call blocks until the
        // user dismisses it.
        JOptionPane.showMessageDialog(null, message, "", JOptionPane.WARNING_MESSAGE);
    }

    private void showError(Throwable throwable){
        errorService.showError(throwable);
    }

    public StartToken getStartToken() {
        return startToken;
    }

    public void setStartToken(StartToken startToken) {
        this.startToken = startToken;
    }

    public SignEnvironmentBean getSignEnvironmentBean() {
        return signEnvironmentBean;
    }

    public void setCommandRunnableService(
    FrameworkRunnableService commandRunnableService) {
        this.commandRunnableService = commandRunnableService;
    }

    public void setFrameworkWorkerService(
    FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

    public void setErrorService(ErrorService errorService) {
        this.errorService = errorService;
    }

}
