/*
 * After a Yes on the confirmation prompt, deletes the batch suite held by the handler's selected
 * node through the batch facade. It then refreshes the parent job node and the tree model from the
 * returned BatchUpdateBean and reports the suite's name. The prompt uses the same message id as
 * job deletion.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class DeleteSuiteActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public DeleteSuiteActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        int rc = JOptionPane.showConfirmDialog(null, BatchJobOptionsHandler.formatMessage(handler, "GLE0064X"),
                handler.form.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (rc == JOptionPane.YES_OPTION) {
            try {
                BatchSuiteBean batchSuiteBean = (BatchSuiteBean) handler.node.getUserObject();
                BatchUpdateBean batchUpdateBean = (BatchUpdateBean) handler.batchFacade.deleteSuites(batchSuiteBean);
                // The suite node's parent is taken to be its job node. If the parent is not a
                // FrameworkNode, the cast throws ClassCastException, which is not caught here.
                FrameworkNode jobNode = (FrameworkNode) handler.node.getParent();
                // The job bean from the update replaces the parent's user object before the model
                // call, so the tree shows the job as the facade returned it.
                jobNode.setUserObject(batchUpdateBean.getBatchRequestBean());
                TreePath path = handler.model.deleteSuite(jobNode, batchSuiteBean, batchUpdateBean.getList());
                handler.expand(path);
                Object[] returnValue = new Object[] {batchSuiteBean.getName()};
                String message = "CME0096I";
                String messageStr = BatchJobOptionsHandler.formatMessage(handler, message, returnValue);
                handler.showInfo(messageStr);
            } catch (ExecutionException eex) {
                handler.checkCause(eex);
            }
        }
    }
}
