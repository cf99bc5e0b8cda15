/*
 * Reloads the job tree in the "VT" view through the handler's retrieveAndReload; it is attached to
 * the view-by-status menu item in aroundStatusView.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RetrieveVtActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public RetrieveVtActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        handler.retrieveAndReload("VT");
    }
}
