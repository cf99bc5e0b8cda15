/*
 * Button listener that passes the scenarios dialog fixed at construction to the aspect's
 * createScenarios on each click. Scenarios therefore come from that dialog, not from the one the
 * aspect last recorded.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CreateScenariosFromDialogListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    private final ListScenariosDialog dialog;

    public CreateScenariosFromDialogListener(ScenarioAdviceHandler handler, ListScenariosDialog dialog){

        this.handler = handler;
        this.dialog = dialog;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.createScenarios(dialog);

    }

}
