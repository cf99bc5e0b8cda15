/*
 * Renames the test suite behind a tree node. The name field starts with the node's name, and each
 * key release is passed to `onRename`. On OK with a reason present, a new `ExecutionTestSuiteBean`
 * carrying the typed name, the reason and the current time is sent to the execution facade under
 * the node's id. After that, OK is disabled, a confirmation is shown, and only the execution and
 * filter suite views are refreshed.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;


public class RenameTestSuiteDialog extends NameReasonDialog {

    private static final long serialVersionUID = 1208674690850310456L;

    /**
     * Supplies the starting name and the id the renamed suite is sent under; assigned only in the
     * constructors.
     */
    private FrameworkNode node;

    public RenameTestSuiteDialog(JFrame parent, boolean modal, FrameworkNode node)
            throws HeadlessException {
        super(parent, modal);
        this.node = node;
    }

    public RenameTestSuiteDialog(JDialog parent, boolean modal, FrameworkNode node) {
        super(parent, modal);
        this.node = node;
    }

    /**
     * The listener reads `node.getName()` fresh on every key release and passes it to `onRename`
     * together with the event.
     */
    public void createDialog() {
        super.createDialog(formatString("GLP0018X"));
        JTextField nameField = getNameField();
        nameField.setText(node.getName());
        nameField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                onRename(e, node.getName());
            }
        });
    }

    protected void okActionPerformed(ActionEvent e) {
        try {
            // Without a reason the handler does nothing, leaving the dialog open.
            if (super.isReasonSupplied()) {
                ExecutionTestSuiteBean newTestSuiteBean = createTestSuiteBean();
                super.executionFacade.renameTestSuite(node.getId(), newTestSuiteBean);
                // This step is reached only when `renameTestSuite` returns normally; a thrown
                // exception skips it, so OK remains usable.
                getTheOKbutton().setEnabled(false);
                JOptionPane.showMessageDialog(parentFrame, formatString("CMP0035I"), parentFrame.getTitle(),
                        JOptionPane.INFORMATION_MESSAGE);
                // The confirmation is modal, so these two refreshes wait until it is dismissed.
                super.refreshExecutionSuites();
                super.refreshFilterSuites();
            }
        } catch (Exception ex) {
            exceptionHandling(ex);
        }
    }

    /**
     * Unlike the test case rename, no user reference or user bean is set here. Name and reason are
     * taken from the fields untrimmed, and the timestamp is the current time in milliseconds.
     */
    private ExecutionTestSuiteBean createTestSuiteBean() {
        ExecutionTestSuiteBean newTestSuiteBean = super.guiObjectFactory.getExecutionTestSuiteBean();
        newTestSuiteBean.setEnabled(true);
        newTestSuiteBean.setName(super.getNameField().getText());
        newTestSuiteBean.setReason(super.getReasonField().getText());
        Date date = new Date();
        newTestSuiteBean.setDateTimeChanged(new Timestamp(date.getTime()));
        return newTestSuiteBean;
    }

    private static final String formatTitleBody(RenameTestSuiteDialog dialog, RenameTestSuiteDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatMessageBody(RenameTestSuiteDialog dialog, RenameTestSuiteDialog target,
            String message) {
        return target.formatString(message);
    }

}
