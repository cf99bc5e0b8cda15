/*
 * Reloads the job tree in the "VQ" view through the handler's retrieveAndReload; it is attached to
 * the view-by-sequence menu item in aroundSequenceView.
 */
package au.com.cytania.framework.ui.aspects.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RetrieveVqActionListener implements ActionListener {

    final BatchJobOptionsHandler handler;

    public RetrieveVqActionListener(final BatchJobOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        handler.retrieveAndReload("VQ");
    }
}
