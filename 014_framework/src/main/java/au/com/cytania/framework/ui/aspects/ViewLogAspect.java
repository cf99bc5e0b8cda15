/*
 * Intercepts every execution of doActionPerformed(String, Object) and, for the run_view_log
 * action, asks the run facade to display the log at the user's preferred path. It then turns the
 * facade's single outcome event into an info, warning or error message. The facade and preferences
 * are injected through the setters before any advice runs.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.facades.RunFacade;
import au.com.cytania.framework.core.prefs.UserPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ViewLogAspect extends FrameworkFormAspect implements PropertyChangeListener {
	private RunFacade runFacade;
    private UserPreferences userPreferences;
    
    /**
     * Runs before the advised method body. Any other action value passes through unchanged, and
     * for run_view_log the second argument must be a DataGroupResultsViewBean or the cast throws
     * ClassCastException.
     */
    @Before(value="(execution(void *.doActionPerformed(String, Object)) && args(action, dataGroupResultsViewBean))", argNames="action,dataGroupResultsViewBean")
    public void beforeDoActionPerformed(String action, Object dataGroupResultsViewBean) {
    	if (action.equals("run_view_log")) {
            // Registering before displayLog lets this listener receive outcome events fired during
            // or after that call.
            runFacade.addPropertyChangeListener(this);
        	runFacade.displayLog(userPreferences.getLogPath(), (DataGroupResultsViewBean) dataGroupResultsViewBean);
        }
    }
    
    @Override
	public void propertyChange(PropertyChangeEvent event) {
		String name = event.getPropertyName();
		// Any property other than success or warning is treated as a failure whose new value must
		// be an Exception.
		if (name.equals("success")) 
			showInfo((String) event.getNewValue());
		else if (name.equals("warning")) 
			showWarning((String) event.getNewValue());
		else 
			checkCause((Exception) event.getNewValue());
        
		// Deregistering after the first event makes each request one-shot, so a later event is
		// only heard after another run_view_log.
		runFacade.removePropertyChangeListener(this);
	}
	
    /*
     * Setter methods
     */
	
    public void setRunFacade(RunFacade runFacade) {
       this.runFacade = runFacade;
    }
    
    public void setUserPreferences(UserPreferences userPreferences) {
       this.userPreferences = userPreferences;
    }
    
}
