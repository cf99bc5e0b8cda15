/*
 * Runs the detail-results export query off the Swing event thread and reports progress and outcome
 * to a progress dialog and the form that owns it. The constructor finds the form by going two
 * levels up from the dialog. setUserResultsService must be called before execute, because
 * doInBackground uses the service at once. While the query runs, the worker listens to the service
 * and passes each "progress" text to the dialog. When the query ends, done stores the result on
 * the selection bean, hands the bean to the form, and in every case resets the cursor and disposes
 * the dialog.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.services.result.UserResultsService;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;

import java.awt.Container;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

public class ExportResultsSwingWorker extends SwingWorker<Object, Object> implements PropertyChangeListener {

    private UserResultsService userResultsService;

    private ProgressStatus dialog;
    private ExportSelectionBean exportSelectionBean;
    FrameworkForm form;

    public ExportResultsSwingWorker(ProgressStatus dialog, ExportSelectionBean exportSelectionBean) {
        this.dialog = dialog;
        this.exportSelectionBean = exportSelectionBean;
        Container parent = dialog.getParent();
        // The dialog's parent must be a JDialog whose own parent is a FrameworkForm; any other
        // nesting of windows throws ClassCastException here, when the worker is constructed.
        this.form = (FrameworkForm) ((JDialog) parent).getParent();
    }

    protected Object doInBackground() throws Exception {
        Object returnObject = null;
        try {
            // The worker is registered before the query starts so that progress events fired
            // during retrieveDetailResults reach propertyChange.
            userResultsService.addPropertyChangeListener(this);
            returnObject = userResultsService.retrieveDetailResults(exportSelectionBean);
        } finally {
            // Runs on success and on failure, so the listener is detached whenever the query ends.
            userResultsService.removePropertyChangeListener();
        }
        return returnObject;
    }

    protected void process(List<Object> parts) {
        // Joins every chunk in the batch into one string, so the dialog is updated once per batch.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        dialog.showProgress(sb.toString());
    }

    protected void done() {
        try {
            // get() rethrows a failure from doInBackground wrapped in ExecutionException, which
            // the second catch below handles.
            Object returnObject = get();
            exportSelectionBean.setMapObject(returnObject);
            form.processResult(10, exportSelectionBean);
        } catch (InterruptedException ie) {
            form.showMessage(2, "Interrupted");
        } catch (ExecutionException eex) {
            Throwable cause = eex.getCause();
            // Shows the cause's message when there is a cause, and the wrapper's own message
            // otherwise.
            form.showMessage(2, (cause == null) ? eex.getMessage()
                    : cause.getMessage());
        } finally {
            dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dialog.dispose();
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        // Events with any other name are ignored; a "progress" value that is not a String fails
        // the cast.
        if (propertyName.equals("progress")) {
            dialog.showProgress((String) event.getNewValue());
        }
    }

    public void setUserResultsService(UserResultsService userResultsService) {
        this.userResultsService = userResultsService;
    }

}
