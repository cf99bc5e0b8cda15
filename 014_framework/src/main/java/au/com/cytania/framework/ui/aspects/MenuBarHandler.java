/*
 * Wraps each no-argument call ending in MenuItem made from a FrameworkMenuBar and adds a listener
 * to the returned item. Depending on the item's name, the listener opens dialogs from the GUI
 * object factory or activates desktop frames. It relies on the form and factory inherited from
 * MainFormHandler and on a frame position service set through its setter.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.ui.frames.FrameworkFrame;
import au.com.cytania.framework.ui.menus.FrameworkMenuBar;
import au.com.cytania.framework.ui.services.FramePositionService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MenuBarHandler extends MainFormHandler {

    FramePositionService framePositionService;

    public MenuBarHandler() {
        super();
    }

    @Around(value="(call(* *.*MenuItem()) && this(menuBar))", argNames="menuBar")
    public JMenuItem aroundMenuItem(ProceedingJoinPoint proceedingJoinPoint, FrameworkMenuBar menuBar) throws Throwable {
        JMenuItem rval = (JMenuItem) proceedingJoinPoint.proceed(new Object[]{menuBar});
        rval.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                // The name is read from the event source at click time, so a renamed item takes
                // the branch of its current name. A null name would throw on the comparisons
                // below.
                JMenuItem source = (JMenuItem) actionEvent.getSource();
                String name = source.getName();
                // Names that match no branch leave the click without effect.
                if (name.equals("NM00021X")) {
                    // List dialogs are built and shown through createAndShowDialog, while the
                    // other dialogs are fetched and simply made visible.
                    guiObjectFactory.getListScenariosDialog().createAndShowDialog();
                } else if (name.equals("NM00022X")) {
                    guiObjectFactory.getListTestCasesDialog().createAndShowDialog();
                } else if (name.equals("NM00023X")) {
                    guiObjectFactory.getViewActionsDialog().setVisible(true);
                } else if (name.equals("NM00024X")) {
                    guiObjectFactory.getViewDataGroupsDialog().setVisible(true);
                } else if (name.equals("NM00031X")) {
                    guiObjectFactory.getExportOptionsDialog().setVisible(true);
                } else if (name.equals("NM00032X")) {
                    guiObjectFactory.getImportOptionsDialog().setVisible(true);
                } else if (name.equals("NM1501X")) {
                    // Frame lookups go through form.getDesktop() on each click, so they follow
                    // whichever form was captured most recently.
                    makeFrameActive(form.getDesktop().getPlanningFrame());
                } else if (name.equals("NM1502X")) {
                    makeFrameActive(form.getDesktop().getExecutionFrame());
                } else if (name.equals("NM1503X")) {
                    makeFrameActive(form.getDesktop().getResultsFrame());
                } else if (name.equals("NM1504X")) {
                    makeFrameActive(form.getDesktop().getFiltersFrame());
                } else if (name.equals("NM1505X")) {
                    makeFrameActive(form.getDesktop().getActionDataFrame());
                } else if (name.equals("NM1406X")){
                    framePositionService.makeAllFramesActive(form.getDesktop());
                } else if (name.equals("NM1407X")) {
                    framePositionService.makeAllFramesInactive(form.getDesktop());
                }
            }
        });
        return rval;
    }

    /**
     * Shared by the single-frame branches and always passes true to the service.
     */
    final void makeFrameActive(FrameworkFrame frame) {
        framePositionService.makeFrameActive(frame, true);
    }

    public void setFramePositionService(FramePositionService framePositionService) {
        this.framePositionService = framePositionService;
    }

}
