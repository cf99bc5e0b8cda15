/*
 * Opens the dialog registered as "modifyBatchSuiteDialog" when the modify-suite context menu item
 * is chosen; BatchJobOptionsHandler attaches it in aroundModifySuite.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModifySuiteActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public ModifySuiteActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        handler.guiServiceFactory.getDialog("modifyBatchSuiteDialog").setVisible(true);
    }
}
