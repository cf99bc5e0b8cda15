package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.text.WindowsFileNameRestriction;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;

/**
 * Provides dialog for creating a new Test Suite Bean.
 * @see NewCommonDialog
 *
 */
public class NewTestSuiteDialog extends NewCommonDialog {

    /** The mystic serial UID. Needed for serialisation. */
    private static final long serialVersionUID = 4737234046573114243L;

    private ExecutionFacade executionFacade;

    /**
     * Constructor calls super constructor of same signature.
     * @param parent parent frame
     * @param modal modal
     */
    public NewTestSuiteDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Create dialog using super's method, setting the main message.
     */
    @Override
    public void createDialog() {
        // MessagesAspect replaces the message id with its text before formatting
        super.createDialog(formatString("GLD0007X"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initComponents() {
        super.initComponents();
        // The name is limited to 45 characters of those a Windows file name allows; it is applied
        // after super.initComponents so it replaces the document set up there.
        nameTextField.setDocument(new WindowsFileNameRestriction(45));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void okActionPerformed(final ActionEvent event) {
        ExecutionTestSuiteBean executionTestSuiteBean = guiObjectFactory.getExecutionTestSuiteBean();
        executionTestSuiteBean.setName(nameTextField.getText());
        executionTestSuiteBean.setDescription(descriptionTextArea.getText());
        try {
            String result = executionFacade.saveExecutionTestSuite(executionTestSuiteBean);
            // Unlike the other dialogs, listeners of this event receive a map holding the new
            // suite under key 0 rather than the bean itself.
            Map<Integer, Object> hm = new HashMap<Integer, Object>();
            hm.put(0, executionTestSuiteBean);
            propertyChange("exec_add_test_suite", result, hm);
            // Reset follows a successful save only; on failure the entered text stays.
            reset();
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Setter for executionFacade.
     * @param executionFacade new facade value
     */
    public void setExecutionFacade(ExecutionFacade executionFacade) {
        this.executionFacade = executionFacade;
    }
}
