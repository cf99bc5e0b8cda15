/*
 * Opens the dialog registered as "newBatchSuiteDialog" when the add-suite context menu item is
 * chosen; BatchJobOptionsHandler attaches this listener in aroundAddSuite.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddSuiteActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public AddSuiteActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        handler.guiServiceFactory.getDialog("newBatchSuiteDialog").setVisible(true);
    }
}
