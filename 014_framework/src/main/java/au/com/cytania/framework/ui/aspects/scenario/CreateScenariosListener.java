/*
 * Menu item listener that asks the aspect to create scenarios from the aspect's shared dialog
 * field.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CreateScenariosListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public CreateScenariosListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Reads the dialog that onInitComponents stored last, so that advice must have run before
        // this item is clicked.
        handler.createScenarios(handler.dialog);

    }

}
