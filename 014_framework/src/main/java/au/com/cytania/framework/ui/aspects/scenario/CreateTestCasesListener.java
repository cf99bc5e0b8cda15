/*
 * Button listener that hands the test cases dialog captured at construction to the aspect's
 * createTestCases on each click; the aspect then shows the result as info.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CreateTestCasesListener implements ActionListener {

    final ScenarioAdviceHandler handler;
    private final ListTestCasesDialog dialog;

    public CreateTestCasesListener(ScenarioAdviceHandler handler, ListTestCasesDialog dialog){

        this.handler = handler;
        this.dialog = dialog;

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        handler.createTestCases(dialog);

    }

}
