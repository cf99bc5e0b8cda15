/*
 * Disables the batch job on the handler's selected node through the batch facade and stores the
 * returned bean back on that node. It then expands the path from the root to the node and shows a
 * confirmation with the job's name.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreePath;

public class DisableJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public DisableJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        BatchRequestBean batchRequestBean = (BatchRequestBean) handler.node.getUserObject();

        try {
            handler.node.setUserObject(handler.batchFacade.disableJob(batchRequestBean));
            TreePath path = new TreePath(handler.model.getPathToRoot(handler.node));
            handler.expand(path);
            // The name is taken from the bean read before the facade call, not from the bean the
            // facade returned.
            Object[] returnValue = new Object[] {batchRequestBean.getName()};
            String message = "GME0032I";
            String messageStr = BatchJobOptionsHandler.formatMessage(handler, message, returnValue);
            handler.showInfo(messageStr);
        } catch (ExecutionException eex) {
            handler.checkCause(eex);
        }
    }
}
