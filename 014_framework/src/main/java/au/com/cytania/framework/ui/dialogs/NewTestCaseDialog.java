package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.work.TestCaseWorkBean;
import au.com.cytania.framework.core.facades.PlanningFacade;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;

/**
 * Provides dialog for creating a new TestCase.
 * @see NewCommonDialog
 *
 */
public class NewTestCaseDialog extends NewCommonDialog {

    /** The mystic serial UID. Needed for serialisation. */
    private static final long serialVersionUID = 2230967750847826567L;

    /** Supplies the sequence and parent planned scenario of the new test case. */
    private TestCaseWorkBean testCaseWorkBean;

    private PlanningFacade planningFacade;

    /**
     * Constructor calls super constructor of same signature.
     * @param parent parent frame
     * @param modal modal
     * @param testCaseWorkBean set by caller when it invokes
     */
    public NewTestCaseDialog(JFrame parent, boolean modal, TestCaseWorkBean testCaseWorkBean) {
        super(parent, modal);
        this.testCaseWorkBean = testCaseWorkBean;
    }

    /**
     * Create dialog using super's method, setting the main message.
     */
    @Override
    public void createDialog() {
        // MessagesAspect replaces the message id with its text before formatting
        super.createDialog(formatString("GLD0005X"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void okActionPerformed(final ActionEvent event) {
        TestCaseBean testCaseBean = defineTestCase();

        try {
            String result = planningFacade.newPlannedTestCase(testCaseBean);
            // notifies listeners of the new test case
            propertyChange("plan_add_new_testcase", result, testCaseBean.getPlannedTestCaseBean());
            reset();
            // The sequence advances only after a successful save, so the next test case created in
            // this dialog gets the following number and a failure does not leave a gap.
            testCaseWorkBean.incrementSequence();
        } catch (ExecutionException eex) {
            // On failure neither reset nor the sequence increment runs, so a retry reuses the same
            // sequence.
            checkCause(eex);
        }
    }

    /**
     * Method to define TestCaseBean.
     * Isolates definition of the TestCaseBean,
     * in case required elsewhere, or modification.
     * @return the test case bean
     */
    private TestCaseBean defineTestCase() {
        TestCaseBean testCaseBean = guiObjectFactory.getTestCaseBean();
        testCaseBean.setName(nameTextField.getText());
        testCaseBean.setDescription(descriptionTextArea.getText());
        PlannedTestCaseBean plannedTestCaseBean = guiObjectFactory.getPlannedTestCaseBean();
        // The sequence and parent planned scenario come from the work bean supplied by the caller,
        // so this dialog must be built with a non-null work bean.
        plannedTestCaseBean.setSequence(testCaseWorkBean.getSequence());
        // A test case made here is marked as the original planned instance.
        plannedTestCaseBean.setOriginal(true);
        plannedTestCaseBean.setPlannedScenarioBean(testCaseWorkBean.getPlannedScenarioBean());
        testCaseBean.addPlannedTestCase(plannedTestCaseBean);
        // The planned test case is both added to the collection and set as current, since the
        // event sent after saving reads getPlannedTestCaseBean.
        testCaseBean.setPlannedTestCaseBean(plannedTestCaseBean);

        return testCaseBean;
    }

    /**
     * Setter for planningFacade.
     * @param planningFacade new facade value
     */
    public void setPlanningFacade(PlanningFacade planningFacade) {
        this.planningFacade = planningFacade;
    }
}
