/*
 * Toolbar button listener for the add scenario button that fetches the unplanned scenarios dialog
 * from the aspect's guiObjectFactory and shows it on each click.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowUnplannedScenariosFromButtonListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public ShowUnplannedScenariosFromButtonListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.guiObjectFactory.getListUnplannedScenariosDialog().createAndShowDialog();

    }

}
