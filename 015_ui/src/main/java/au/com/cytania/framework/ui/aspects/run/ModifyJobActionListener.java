/*
 * Opens the dialog registered as "modifyJobDialog" when the modify-job context menu item is
 * chosen; BatchJobOptionsHandler attaches it in aroundModifyJob.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModifyJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public ModifyJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        handler.guiServiceFactory.getDialog("modifyJobDialog").setVisible(true);
    }
}
