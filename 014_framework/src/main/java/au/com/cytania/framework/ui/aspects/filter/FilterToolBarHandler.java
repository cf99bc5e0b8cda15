/*
 * AspectJ advice that controls the filters toolbar. Every button getter called inside a
 * FiltersToolBar is intercepted: the button starts disabled and gets a listener that opens a
 * dialog chosen by the button's name. Before each click on the filter suites tree, all buttons are
 * disabled and then re-enabled for the selected node's level. The click advice uses the toolbar
 * captured by the getter advice, so a button getter must have run first.
 */
package au.com.cytania.framework.ui.aspects.filter;

import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.toolbars.FiltersToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTree;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class FilterToolBarHandler extends FrameworkFormAspect
{
    private FiltersToolBar toolBar;

    /**
     * Caches the toolbar, proceeds with it as the argument and returns the button; throwables are
     * rethrown unchecked.
     */
    @Around(value = "(call(* *.get*Button()) && this(toolBar))", argNames = "toolBar,aroundClosure")
    public JButton aroundGetButton(FiltersToolBar toolBar, ProceedingJoinPoint aroundClosure)
    {
        try
        {
            this.toolBar = toolBar;
            JButton button = (JButton)aroundClosure.proceed(new Object[] {toolBar});
            // Starts disabled until a tree click enables buttons for a selected level.
            button.setEnabled(false);
            button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    JButton button = (JButton) event.getSource();
                    String buttonName = button.getName();
                    // Three names map to dialogs, and any other button name does nothing.
                    if(buttonName.equals("NM01101X"))
                    {
                        guiObjectFactory.getListTestSuitesDialog().setVisible(true);
                    }
                    else
                    if(buttonName.equals("NM01102X"))
                        guiObjectFactory.getNewFilterSuiteDialog().setVisible(true);
                    else
                    if(buttonName.equals("NM00801X"))
                        guiObjectFactory.getListUnfilteredScenariosDialog().createAndShowDialog();
                }

            });
            return button;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    @Before(value = "(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener) && args(event)))", argNames = "event")
    public void beforeMouseClicked(MouseEvent event)
    {
        // Disabling first means a click that leaves no selection, or has no tree source, ends with
        // every button disabled.
        toolBar.disableButtons();
        JTree executionTree = (JTree)event.getSource();
        if(executionTree != null)
        {
            FrameworkNode node = (FrameworkNode)executionTree.getLastSelectedPathComponent();
            // The selected node's depth decides which buttons the toolbar enables.
            if(node != null)
                toolBar.enableButtons(node.getLevel());
        }
    }

    // Rethrows any throwable unchecked so advice need not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
