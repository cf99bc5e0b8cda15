/*
 * Opens the same "newBatchSuiteDialog" that the add-suite item opens, when the insert-suite
 * context menu item is chosen; attached in aroundInsertSuite.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InsertSuiteActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public InsertSuiteActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        handler.guiServiceFactory.getDialog("newBatchSuiteDialog").setVisible(true);
    }
}
