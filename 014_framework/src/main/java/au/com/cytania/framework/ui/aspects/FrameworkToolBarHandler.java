/*
 * Wraps every toolbar button getter called from a FrameworkToolBar. Each returned button gets a
 * listener that uses the frame position service to bring desktop frames forward, chosen by the
 * button's name.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.ui.forms.FrameworkDesktop;
import au.com.cytania.framework.ui.forms.FrameworkUiForm;
import au.com.cytania.framework.ui.services.FramePositionService;
import au.com.cytania.framework.ui.toolbars.FrameworkToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class FrameworkToolBarHandler extends FrameworkFormAspect {

    /**
     * Set through the setter. The listeners read it when clicked, so it must be set before any
     * button is pressed.
     */
    FramePositionService framePositionService;

    public FrameworkToolBarHandler() {
        super();
    }

    @Around(value="(call(* *.get*Button(String)) && this(toolBar))", argNames="toolBar")
    public JButton aroundGetButton(final ProceedingJoinPoint proceedingJoinPoint, FrameworkToolBar toolBar) throws Throwable {
        JButton rval = (JButton) proceedingJoinPoint.proceed(new Object[] {toolBar});
        // The desktop and name are read once, when the button is created, so the captured form
        // must already be a FrameworkUiForm at that point. Renaming the button later does not
        // change which branch runs.
        final FrameworkDesktop desktop = ((FrameworkUiForm) form).getDesktop();
        final String name = rval.getName();
        rval.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                if (name.equals("NM1401X")){
                    framePositionService.makeFrameActive(desktop.getPlanningFrame(), true);
                } else if (name.equals("NM1402X")){
                    framePositionService.makeFrameActive(desktop.getExecutionFrame(), true);
                } else if (name.equals("NM1403X")){
                    framePositionService.makeFrameActive(desktop.getResultsFrame(), true);
                } else if (name.equals("NM1404X")){
                    framePositionService.makeFrameActive(desktop.getFiltersFrame(), true);
                } else if (name.equals("NM1405X")){
                    framePositionService.makeFrameActive(desktop.getActionDataFrame(), true);
                } else if (name.equals("NM1406X")){
                    framePositionService.makeAllFramesActive(desktop);
                } else if (name.equals("NM1407X")) {
                    framePositionService.makeAllFramesInactive(desktop);
                } else {
                    // Unmatched names only print to standard output, and the button still keeps
                    // its listener.
                    System.out.println("Function unavailable");
                }
            }

        });
        return rval;
    }

    public void setFramePositionService(FramePositionService framePositionService) {
        this.framePositionService = framePositionService;
    }
}
