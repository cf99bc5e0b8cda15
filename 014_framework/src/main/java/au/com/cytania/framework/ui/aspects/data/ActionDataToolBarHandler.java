/*
 * Controls the action data toolbar by weaving into its constructor, its button getters and the
 * suite execution tree's click listener. The constructed toolbar is kept in a field. Every button
 * it obtains starts disabled, with a listener that opens the import or export options dialog by
 * button name. Each tree click first disables the buttons and then enables them for the selected
 * node's level, so clicks need a toolbar built before them.
 */
package au.com.cytania.framework.ui.aspects.data;

import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.toolbars.ActionDataToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTree;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ActionDataToolBarHandler extends FrameworkFormAspect{

    private ActionDataToolBar toolBar;

    /**
     * Keeps the instance whose constructor just finished, for use by the click advice.
     */
    @After("(execution(public au.com.cytania.framework.ui.toolbars.ActionDataToolBar.new()) && this(toolBar))")
    public void captureToolBar(ActionDataToolBar toolBar){
        this.toolBar = toolBar;
    }

    @Around("(call(* *.get*Button(String)) && this(au.com.cytania.framework.ui.toolbars.ActionDataToolBar))")
    public JButton aroundGetButton(ProceedingJoinPoint pjp) throws Throwable {
        JButton jButton = (JButton) pjp.proceed();
        jButton.setEnabled(false);
        jButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JButton button = (JButton) e.getSource();
                String buttonName = button.getName();
                // Buttons are told apart by component name; names other than these two do nothing.
                if (buttonName.equals("NM01601X")){
                    guiObjectFactory.getImportOptionsDialog().setVisible(true);
                }else if(buttonName.equals("NM01602X")){
                    guiObjectFactory.getExportOptionsDialog().setVisible(true);
                }

            }
        });
        return jButton;
    }

    /**
     * Runs before the tree listener handles the click. With no selected node the buttons all stay
     * disabled; otherwise the toolbar picks which to enable from the node's level.
     */
    @Before("(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener) && args(event)))")
    public void beforeMouseClicked(MouseEvent event){
        toolBar.disableButtons();
        JTree tree = (JTree) event.getSource();
        if (tree != null){
            FrameworkNode selectedNode = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (selectedNode != null){
                toolBar.enableButtons(selectedNode.getLevel());
            }
        }
    }


}
