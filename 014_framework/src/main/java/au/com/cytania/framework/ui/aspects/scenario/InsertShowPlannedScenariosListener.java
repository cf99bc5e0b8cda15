/*
 * Menu item listener, attached to the suite execution insert item, whose click opens the planned
 * scenarios dialog through the aspect's showPlannedScenarios.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InsertShowPlannedScenariosListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public InsertShowPlannedScenariosListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.showPlannedScenarios();

    }

}
