/*
 * Passes the reset-job menu action to the handler's resetJobStatus, which resets the selected
 * node's job through the facade and reports its new status.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ResetJobActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public ResetJobActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        handler.resetJobStatus();
    }
}
