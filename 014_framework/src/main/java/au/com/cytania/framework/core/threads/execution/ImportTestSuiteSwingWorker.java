package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * A worker for importing a suite, where progress is updated in a swing dialog.
 */
public class ImportTestSuiteSwingWorker extends SwingWorker<Object, Object> implements PropertyChangeListener {

    /** The ProgressStatus dialog. */
    private ProgressStatus dialog;

    /** The Suite Transfer Bean. */
    private SuiteTransferBean suiteTransferBean;

    /** The FrameworkForm that instantiated the dialog. */
    private FrameworkForm form;

    /** The ExecutionTestSuiteService instance. */
    private ExecutionTestSuiteService executionTestSuiteService;

    /**
     * Instantiates an ImportTestSuiteSwingWorker.
     *
     * @param dialog
     *            the ProgressStatus dialog
     * @param suiteTransferBean
     *            the suite transfer bean
     */
    public ImportTestSuiteSwingWorker(ProgressStatus dialog, SuiteTransferBean suiteTransferBean) {
        // The dialog must be a JDialog whose parent is a FrameworkForm, or the casts below throw
        // ClassCastException at construction.
        this.dialog = dialog;
        this.suiteTransferBean = suiteTransferBean;
        this.form = (FrameworkForm) ((JDialog) dialog).getParent();
        // The wait cursor set here is reset only in done, so it stays until the worker finishes,
        // fails or is cancelled.
        this.dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Execute the import of a suite.
     *
     * @return the import result
     * @throws Exception
     *             if a problem occurs during execution
     */
    @Override
    protected Object doInBackground() throws Exception {
        // executionTestSuiteService must be set through its setter before execute, or this throws
        // NullPointerException on the background thread.
        Object ret = null;
        try {
            // Add property change listener
            this.executionTestSuiteService.addPropertyChangeListener(this);
            ret = this.executionTestSuiteService.importTestSuite(this.suiteTransferBean);
        } finally {
            // Remove property change listener
            this.executionTestSuiteService.removePropertyChangeListener();
        }
        return ret;
    }

    /**
     * Update the dialog with progress changes.
     *
     * @param event
     *            the PropertyChangeEvent containing the progress message
     */
    public void propertyChange(PropertyChangeEvent event) {

        // Only "progress" events are shown, and their new value must be a String or the cast
        // fails.
        if (event.getPropertyName().equals("progress")) {
            // This runs on the thread that fired the event, which in this class is the background
            // import thread.
            this.dialog.showProgress((String) event.getNewValue());
        }
    }

    /**
     * Process progress updates.
     *
     * @param parts
     *            the progress updates
     */
    @Override
    protected void process(List<Object> parts) {
        // Chunks sent with publish are joined with no separator; for example "Load" and "ing" show
        // as "Loading".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        this.dialog.showProgress(sb.toString());
    }

    /**
     * Process the result of the import.
     */
    @Override
    protected void done() {
        try {
            // Cancellation is checked first because get would throw CancellationException on a
            // cancelled task, which no catch here handles.
            if (this.isCancelled()) {
                this.form.showMessage(JOptionPane.WARNING_MESSAGE, "Task cancelled!");
            } else {
                // The id is passed through formatString so the message aspect can replace it with
                // text.
                String messageId = "CME0064I";
                // MessagesAspect replaces the message id with the message text
                this.dialog.showProgress(this.formatString(messageId));
                // Calling get here does not block, since done runs after the background work ends;
                // its failure is unwrapped below.
                this.form.processResult(1, this.get());
            }
        } catch (InterruptedException e) {
            this.form.showMessage(JOptionPane.WARNING_MESSAGE, "Interrupted");
        } catch (ExecutionException eex) {
            Throwable cause = eex.getCause();
            // The original cause is shown when there is one, otherwise the wrapping exception.
            this.form.showMessage(JOptionPane.ERROR_MESSAGE, (cause == null) ? eex : cause);
        } finally {
            // Restores the cursor on every outcome, including errors and cancellation.
            this.dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * @param executionTestSuiteService
     *            the executionTestSuiteService to set
     */
    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }

    /**
     * Method to allow aspect to interrogate.
     * 
     * @param message
     *            the message to format
     * @return the message formatted
     */
    public String formatString(String message) {
        // Returns the message unchanged; any change comes from the aspect that intercepts this
        // method.
        return message;
    }
}
