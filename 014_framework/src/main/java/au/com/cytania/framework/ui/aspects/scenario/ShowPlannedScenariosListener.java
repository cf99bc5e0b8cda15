/*
 * Menu item listener, attached to the suite execution add item, that opens the planned scenarios
 * dialog through the aspect's showPlannedScenarios.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowPlannedScenariosListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public ShowPlannedScenariosListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.showPlannedScenarios();

    }

}
