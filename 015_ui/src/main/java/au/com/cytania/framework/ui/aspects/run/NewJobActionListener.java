/*
 * Opens the dialog registered as "newJobDialog" when the new-job context menu item is chosen;
 * BatchJobOptionsHandler attaches it in aroundNewJob.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NewJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public NewJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        handler.guiServiceFactory.getDialog("newJobDialog").setVisible(true);
    }
}
