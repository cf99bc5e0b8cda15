/*
 * Toolbar button listener that builds and shows the choose test cases dialog from the aspect's
 * guiObjectFactory each time the button fires.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowChooseTestCasesDialogListener implements ActionListener {

    final ScenarioAdviceHandler handler;

    public ShowChooseTestCasesDialogListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.guiObjectFactory.getListChooseTestCasesDialog().createAndShowDialog();

    }

}
