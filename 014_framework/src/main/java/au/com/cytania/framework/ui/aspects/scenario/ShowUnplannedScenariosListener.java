/*
 * Menu item listener for the planning tree's add scenario item that fetches the unplanned
 * scenarios dialog from the aspect's guiObjectFactory and shows it on each click.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowUnplannedScenariosListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public ShowUnplannedScenariosListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.guiObjectFactory.getListUnplannedScenariosDialog().createAndShowDialog();

    }

}
