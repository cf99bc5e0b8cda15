/*
 * Mouse listener for the scenarios table that shows the context menu from the aspect's factory at
 * the click point. It does so only on a right click (BUTTON3) with at least one row selected.
 * Other buttons and empty selections do nothing.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class ScenariosTableMouseListener extends MouseAdapter {

    final ScenarioAdviceHandler handler;

    public ScenariosTableMouseListener(ScenarioAdviceHandler handler){

        this.handler = handler;

    }

    @Override
    public void mouseClicked(MouseEvent e) {

        JTable table = (JTable) e.getSource();

        if (table != null && e.getButton() == MouseEvent.BUTTON3) {

            int rows = table.getSelectedRowCount();

            if (rows>0){

                handler.guiObjectFactory.getScenariosTableContextMenu().show(table, e.getX(), e.getY());

            }

        }

    }

}
