/*
 * Runs the batch job on the handler's selected node only when its status is READY_TO_RUN, and
 * otherwise only warns. The facade call is handed to an ExecuteJobRunnable through invokeLater,
 * and the runnable passes the returned bean to showResult for messages and a tree update.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.BatchConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class ExecuteJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public ExecuteJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        BatchRequestBean batchRequestBean = (BatchRequestBean) handler.node.getUserObject();
        if (batchRequestBean.getStatus().equals(BatchConstants.READY_TO_RUN)) {
            // invokeLater queues the runnable on the event dispatch thread, so the facade call
            // runs after this event completes.
            SwingUtilities.invokeLater(new ExecuteJobRunnable(this, batchRequestBean));
        } else {
            handler.showWarning(BatchJobOptionsHandler.formatMessage(handler, "GME0034W"));
        }
    }

    public void showResult(BatchRequestBean batchRequestBean) {
        int rc = batchRequestBean.getStatus();

        if (rc == BatchConstants.SUCCESS) {
            handler.showInfo(BatchJobOptionsHandler.formatMessage(handler, "GMM0035I"));
        } else {
            if (rc == BatchConstants.WARNING) {
                handler.showWarning(BatchJobOptionsHandler.formatMessage(handler, "GMM0036W"));
            } else {
                // When the status is neither SUCCESS nor WARNING, one queued message is popped and
                // shown, if there is one, before the generic error.
                if (!BatchConstants.MESSAGE_Q.isEmpty()) {
                    handler.showWarning((String) BatchConstants.MESSAGE_Q.pop());
                }

                handler.showWarning(BatchJobOptionsHandler.formatMessage(handler, "GMM0037E"));
            }

        }

        // The tree is updated from the returned bean whatever the status.
        TreePath path = handler.model.updateJob(handler.node, batchRequestBean);
        handler.expand(path);
    }
}
