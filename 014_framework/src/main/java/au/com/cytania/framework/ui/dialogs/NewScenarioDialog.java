package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.facades.PlanningFacade;

import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;

/**
 * Provides dialog for creating a new Scenario.
 * @see NewCommonDialog
 *
 */
public class NewScenarioDialog extends NewCommonDialog {

    /** The mystic serial UID. Needed for serialisation. */
    private static final long serialVersionUID = 2230967750847826567L;

    private static final String INITIAL_CREATION = "Initially created";

    private PlanningFacade planningFacade;

    /**
     * Constructor calls super constructor of same signature.
     * @param parent parent frame
     * @param modal modal
     */
    public NewScenarioDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Create dialog using super's method, setting the main message.
     */
    @Override
    public void createDialog() {
        // MessagesAspect replaces the message id with its text before formatting
        super.createDialog(formatString("GLD0003X"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void okActionPerformed(final ActionEvent event) {
        ScenarioBean scenarioBean = guiObjectFactory.getScenarioBean();
        scenarioBean.setName(nameTextField.getText());
        scenarioBean.setDescription(descriptionTextArea.getText());
        PlannedScenarioBean plannedScenarioBean = guiObjectFactory.getPlannedScenarioBean();
        // The planned scenario is both added to the scenario's collection and set as its current
        // one, so listeners read the same bean that was saved.
        scenarioBean.addPlannedScenario(plannedScenarioBean);
        scenarioBean.setPlannedScenarioBean(plannedScenarioBean);
        scenarioBean.setEnabled(true);
        scenarioBean.setReason(INITIAL_CREATION);

        Date date = new Date();
        // The change time is taken when OK is pressed, not when the dialog opened.
        scenarioBean.setDateTimeChanged(new Timestamp(date.getTime()));

        try {
            String result = planningFacade.newPlannedScenario(scenarioBean);
            // notifies listeners of the new scenario
            propertyChange("plan_add_new_scenario", result, scenarioBean.getPlannedScenarioBean());
            // Reset runs only after a successful save, so a failed save leaves the typed name and
            // description in place for retry.
            reset();
        } catch (ExecutionException eex) {
            // A failed save is passed to checkCause; no event is sent and the fields are kept.
            checkCause(eex);
        }
    }

    /**
     * Setter for planningFacade.
     * @param planningFacade new facade value
     */
    public void setPlanningFacade(PlanningFacade planningFacade) {
        this.planningFacade = planningFacade;
    }
}
