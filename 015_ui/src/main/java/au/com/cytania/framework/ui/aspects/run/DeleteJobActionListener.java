/*
 * Asks the user to confirm, then deletes the batch job held by the handler's selected tree node
 * through the batch facade, updates the tree model and reports the deleted job's name. The
 * handler's node must hold a BatchRequestBean when the item fires, and it is read only after the
 * user confirms.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class DeleteJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public DeleteJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        int rc = JOptionPane.showConfirmDialog(null, BatchJobOptionsHandler.formatMessage(handler, "GLE0064X"),
                handler.form.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Any answer other than Yes, including closing the dialog, leaves the job and the tree
        // untouched.
        if (rc == JOptionPane.YES_OPTION) {
            try {
                BatchRequestBean batchRequestBean = (BatchRequestBean) handler.node.getUserObject();
                // The facade delete runs first, and its result goes to the model together with the
                // bean. The path the model returns is then expanded.
                TreePath path = handler.model.deleteJob(batchRequestBean, handler.batchFacade.deleteJobs(batchRequestBean));
                handler.expand(path);
                Object[] returnValue = new Object[] {batchRequestBean.getName()};
                String message = "CME0087I";
                String messageStr = BatchJobOptionsHandler.formatMessage(handler, message, returnValue);
                handler.showInfo(messageStr);
            } catch (ExecutionException eex) {
                handler.checkCause(eex);
            }
        }
    }
}
