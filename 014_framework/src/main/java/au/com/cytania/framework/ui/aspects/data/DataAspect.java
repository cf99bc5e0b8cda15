/*
 * Intercepts tree actions and a filter menu call to show execution data in an ActionDataViewer.
 * The two before-advice methods read the action string passed to doActionPerformed. They build an
 * ActionDataViewBean from the tree's user objects through the two prepare methods, then pass the
 * viewer's full or limited result to showInfo. The around advice on getFilterDataOption guards the
 * filter menu item and wires it to show filtered data, while the around advice on blankData keeps
 * the frame's data from being cleared. Every advice uses the shared viewer, so it must be injected
 * through setActionDataViewer before any of them runs.
 */
package au.com.cytania.framework.ui.aspects.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.menus.tree.FilterSuitesTreeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.viewers.ActionDataViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class DataAspect extends ExecutionDataAspect {
    
    /**
     * Set only through setActionDataViewer; every advice method dereferences it, so it must be
     * injected first.
     */
    ActionDataViewer actionDataViewer;
    
    /**
     * Runs before each matching doActionPerformed body. Action strings other than the two below
     * leave it doing nothing, and a null action throws from equals. For the two handled actions
     * the user object must be an ExecutionActionBean.
     */
    @Before(value = "(execution(void *.doActionPerformed(String, Object)) && args(action, userObject))", argNames = "action,userObject")
    public void beforeActionData(String action, Object userObject){
        
        try{
        if(action.equals("data_show_action_data")){
            showInfo(actionDataViewer.showActionData(prepareExecutionAction((ExecutionActionBean) userObject)));
        } else if (action.equals("data_show_action_limited_data")){
            showInfo(actionDataViewer.showLimitedData(prepareExecutionAction((ExecutionActionBean) userObject)));
        }
        } catch (ExecutionException eex){
            checkCause(eex);
        }
    }
    
    /**
     * Same dispatch as beforeActionData, but for tree nodes: the node must hold an
     * ExecutionDataGroupBean and its parent an ExecutionActionBean, as prepareExecutionDataGroup
     * requires.
     */
    @Before(value = "(execution(void *.doActionPerformed(String, au.com.cytania.framework.ui.nodes.FrameworkNode)) && args(action, node))", argNames = "action,node")
    public void beforeDataGroup(String action, FrameworkNode node){
        
        try{
        if(action.equals("data_show_group_data")){
            showInfo(actionDataViewer.showActionData(prepareExecutionDataGroup(node)));
        } else if(action.equals("data_show_limited_data_group")){
            showInfo(actionDataViewer.showLimitedData(prepareExecutionDataGroup(node)));
        }
        } catch (ExecutionException eex){
            checkCause(eex);
        } 
    }
    
    @Around(value = "(call(* *.getFilterDataOption()) && this(menu))", argNames = "menu")
    public JMenuItem aroundGetFilterDataOption(ProceedingJoinPoint joinPoint, final FilterSuitesTreeContextMenu menu) throws AspectException{
        
        // With no data to filter the original call never proceeds, so no menu item is built or
        // returned.
        if (!actionDataViewer.isDataToFilter()){
            throw new AspectException();
        } 
        
        JMenuItem menuItem;
        try {
            menuItem = (JMenuItem) joinPoint.proceed(new Object[]{menu});
        } catch (Throwable thrown) {
            // The throw statement ends this branch, so menuItem is definitely assigned below, and
            // inferring RuntimeException lets a checked Throwable pass without a throws clause.
            throw DataAspect.<RuntimeException>rethrow(thrown);
        }
        
        // A listener is added each time the call is intercepted. It reacts only when the clicked
        // item carries the name checked below, and the menu's node must then hold a
        // FilterActionBean.
        menuItem.addActionListener(new ActionListener() {     
            
            @Override
            public void actionPerformed(ActionEvent event) {
                JMenuItem menuItem = (JMenuItem)event.getSource();
                String name = menuItem.getName();
                
                if(name.equals("NM00811X")){
                    try {
                        showInfo(actionDataViewer.showFilteredData(((FilterActionBean) menu.getNode().getUserObject())));
                    } catch (FrameworkWarningException fwex){
                        showWarning(fwex.getMessage());
                    } catch (ExecutionException eex) {
                        checkCause(eex);
                    }
                }  
            } 
        });
        
        return menuItem;   
    }
    
    /**
     * Binds the action bean and its planned action name, keyed by the action's sequence, to a
     * fresh view bean from the factory.
     */
    private ActionDataViewBean prepareExecutionAction(ExecutionActionBean executionActionBean){
        ActionDataViewBean actionDataViewBean = guiObjectFactory.getActionDataViewBean(); 
        actionDataViewBean.setExecutionActionBean(executionActionBean);
        actionDataViewBean.putActionName(executionActionBean.getSequence(), executionActionBean.getPlannedActionBean().getActionNameBean());
        actionDataViewBean.setExecutionActionBean(executionActionBean);
        return actionDataViewBean;
    }
    
    /**
     * Unlike prepareExecutionAction, this also attaches the selected data group, taking the owning
     * action from the node's parent.
     */
    private ActionDataViewBean prepareExecutionDataGroup(FrameworkNode node){
        FrameworkNode parentNode = (FrameworkNode) node.getParent();
        ExecutionActionBean executionActionBean = (ExecutionActionBean) parentNode.getUserObject();
        ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) node.getUserObject();
        
        ActionDataViewBean actionDataViewBean = guiObjectFactory.getActionDataViewBean(); 
        actionDataViewBean.setExecutionDataGroupBean(executionDataGroupBean);
        actionDataViewBean.putActionName(executionActionBean.getSequence(), executionActionBean.getPlannedActionBean().getActionNameBean());
        actionDataViewBean.setExecutionActionBean(executionActionBean);
        return actionDataViewBean;
    }
    
    // Replaces blankData() entirely: only the data filter is disabled
    @Around(value = "(call(* *.blankData()) && target(au.com.cytania.framework.ui.frames.ActionDataFrame))")
    public void aroundBlankData() {        
        
        actionDataViewer.disableFilter();
    }

    public void setActionDataViewer(ActionDataViewer actionDataViewer) {
        this.actionDataViewer = actionDataViewer;
    }    
    
    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
