/*
 * Links the environment administration screens to the user facade by advising Swing code, with
 * failures reported through the inherited checkCause. Two advices open dialogs chosen by the
 * clicked menu item's text. An around advice replaces the enabled check with the facade's answer.
 * An after advice saves an enable toggle and then refreshes the tree node and the user table.
 */
package au.com.cytania.framework.ui.aspects.administration;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.UserFacadeImpl;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.listeners.tree.EnvironmentsTreeListener;
import au.com.cytania.framework.ui.models.table.UserEnvironmentsTableModel;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class EnvironmentsSetupHandler extends FrameworkFormAspect {
    /**
     * These three fields are injected through the setters below and used by the advice without
     * null checks, so they must be set before any advised code runs.
     */
    UserFacadeImpl userFacade;
    EnvironmentsTreeListener environmentsTreeListener;
    UserEnvironmentsTableModel userEnvironmentsTableModel;
    
    /*
     * Advice
     */
    
    @After(value="(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.FrameworkMenuBar) && (within(java.awt.event.ActionListener+) && args(event))))", argNames="event")
    public void afterActionPerformedMenuBar(ActionEvent event) {
        // The event source must be a JMenuItem. Matching uses its displayed text against the text
        // formatString produces for a message key, so the item label and that key's text must stay
        // identical.
        JMenuItem menuItem = (JMenuItem) event.getSource();
        String text = menuItem.getText();

        if (text.equals(formatString("GLM0096X"))) { 
        	try {
	            // An ExecutionException from fetching or loading the dialog skips setVisible and
	            // goes to checkCause, so the dialog only appears once loading succeeds.
	            TreeEnvironmentsDialog treeEnvironmentsDialog = guiObjectFactory.getTreeEnvironmentsDialog();
	            treeEnvironmentsDialog.loadModel();
	            treeEnvironmentsDialog.setVisible(true);
            } catch (ExecutionException eex) {
    			checkCause(eex);
            }
        }
    }

    /**
     * Uses the same text-matching scheme, limited to the environments tree context menu, and has
     * no exception handling.
     */
    @After(value="(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.EnvironmentsTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames="event")
    public void afterActionPerformedContextMenu(ActionEvent event) {
        JMenuItem menuItem = (JMenuItem) event.getSource();
        String text = menuItem.getText();

        if (text.equals(formatString("GLU0031X"))) {
            guiObjectFactory.getEnvironmentEmailSetupDialog().setVisible(true);
        }
    }

    /*
     * The advised method is still run, but the facade's answer takes precedence
     * unless the facade call fails.
     */
    @Around(value="(execution(boolean *.isUserEnvironmentEnabled(au.com.cytania.framework.core.beans.user.FrameworkUserBean, au.com.cytania.framework.core.beans.env.EnvironmentBean)) && (within(au.com.cytania.framework.ui..*) && args(userBean, environmentBean)))", argNames="userBean,environmentBean")
	public boolean aroundIsUserEnvironmentEnabled(ProceedingJoinPoint pjp, FrameworkUserBean userBean, EnvironmentBean environmentBean) throws Throwable {
    	// An exception from the original method propagates, since only the facade call is guarded.
    	// Example: the original returns true and the facade returns false, so false is returned.
    	// If the facade throws instead, true is returned after checkCause.
    	boolean returnValue = (Boolean) pjp.proceed(new Object[] {userBean, environmentBean});
    	try {
			returnValue = userFacade.isUserEnvironmentEnabled(userBean, environmentBean);
    	}
    	catch (Exception ex) {
			checkCause(ex);
        }

    	return returnValue;
	}
    
    /**
     * Applies only when the executing object is an EnvironmentsTreeContextMenu, and runs after
     * that method's own handling.
     */
    @After(value="(execution(void *.enableUserEnvironment(au.com.cytania.framework.core.beans.user.FrameworkUserBean, au.com.cytania.framework.core.beans.env.EnvironmentBean, boolean)) && (this(au.com.cytania.framework.ui.menus.tree.EnvironmentsTreeContextMenu) && args(userBean, environmentBean, enabled)))", argNames="userBean,environmentBean,enabled")
    public void afterEnableUserEnvironment(FrameworkUserBean userBean, EnvironmentBean environmentBean, boolean enabled) {
        try {
			// The save comes first so that the node and table reloads read the new state. A
			// failure at any step skips the remaining refreshes.
			userFacade.enableUserEnvironment(userBean, environmentBean, enabled);
			environmentsTreeListener.nodeChanged(userBean);
			userEnvironmentsTableModel.loadModel(userBean);
        } 
        catch (Exception ex) {
			checkCause(ex);
        }
    }
    
    /*
     * Setter methods
     */

    public void setUserFacade(UserFacadeImpl userFacade) {
       this.userFacade = userFacade;
    }
    
    public void setEnvironmentsTreeListener(EnvironmentsTreeListener environmentsTreeListener) {
       this.environmentsTreeListener = environmentsTreeListener;
    }
    
    public void setUserEnvironmentsTableModel(UserEnvironmentsTableModel userEnvironmentsTableModel) {
       this.userEnvironmentsTableModel = userEnvironmentsTableModel;
    }
    
}
