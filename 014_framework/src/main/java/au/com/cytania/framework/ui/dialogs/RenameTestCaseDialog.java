/*
 * Renames the test case behind a tree node. `createDialog` fills the name field from the node and
 * forwards each key release to `onRename`. When OK is pressed and a reason has been given,
 * `okActionPerformed` builds a fresh `TestCaseBean` from the fields, the current time and the
 * signed-in user. It sends that bean to the planning facade under the node's id, then disables OK,
 * confirms, and refreshes planned scenarios, execution suites and filter suites.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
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


public class RenameTestCaseDialog extends NameReasonDialog {

    private static final long serialVersionUID = -4723367214274550961L;

    /**
     * Source of the name shown at start and of the id the rename is sent under; set only by the
     * constructors.
     */
    private FrameworkNode node;

    public RenameTestCaseDialog(JFrame parent, boolean modal, FrameworkNode node)
            throws HeadlessException {
        super(parent, modal);
        this.node = node;
    }

    public RenameTestCaseDialog(JDialog parent, boolean modal, FrameworkNode node) {
        super(parent, modal);
        this.node = node;
    }

    /**
     * The listener calls `node.getName()` at each key release rather than copying it once, so
     * `onRename` gets whatever the node reports at that moment.
     */
    public void createDialog() {
        super.createDialog(formatString("GLP0017X"));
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
            // If no reason is supplied, nothing happens and the dialog stays open with OK still
            // enabled.
            if (super.isReasonSupplied()) {
                TestCaseBean newTestCaseBean = createTestCaseBean();
                planningFacade.renameTestCase(node.getId(), newTestCaseBean);
                // OK is disabled only after `renameTestCase` returns; if it throws, control jumps
                // to the catch and OK stays enabled for another try.
                getTheOKbutton().setEnabled(false);
                JOptionPane.showMessageDialog(parentFrame, formatString("CMP0031I"), parentFrame.getTitle(),
                        JOptionPane.INFORMATION_MESSAGE);
                // The message dialog blocks, so these refreshes run only after the user closes the
                // confirmation.
                super.refreshPlannedScenarios();
                super.refreshExecutionSuites();
                super.refreshFilterSuites();
            }
        } catch (Exception ex) {
            exceptionHandling(ex);
        }
    }

    /**
     * The name and reason are copied from the fields as typed, untrimmed. The timestamp is taken
     * in milliseconds when OK is handled, and both user values come from the sign environment.
     */
    private TestCaseBean createTestCaseBean() {
        TestCaseBean newTestCaseBean = super.guiObjectFactory.getTestCaseBean();
        newTestCaseBean.setEnabled(true);
        newTestCaseBean.setName(super.getNameField().getText());
        newTestCaseBean.setReason(super.getReasonField().getText());
        Date date = new Date();
        newTestCaseBean.setDateTimeChanged(new Timestamp(date.getTime()));
        newTestCaseBean.setUserRef(super.signEnvironmentBean.getUserEnvironmentBean().getUserRef());
        newTestCaseBean.setFrameworkUserBean(signEnvironmentBean.getUserEnvironmentBean().getFrameworkUserBean());
        return newTestCaseBean;
    }

    private static final String formatTitleBody(RenameTestCaseDialog dialog, RenameTestCaseDialog target,
            String message) {
        return target.formatString(message);
    }


    private static final String formatMessageBody(RenameTestCaseDialog dialog, RenameTestCaseDialog target,
            String message) {
        return target.formatString(message);
    }

}
