/*
 * Menu item listener for the filter suites add item that asks the aspect's guiObjectFactory for
 * the unfiltered scenarios dialog and shows it on each click.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowUnfilteredScenariosListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public ShowUnfilteredScenariosListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.guiObjectFactory.getListUnfilteredScenariosDialog().createAndShowDialog();

    }

}
