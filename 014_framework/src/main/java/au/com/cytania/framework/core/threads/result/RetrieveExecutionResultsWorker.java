/*
 * Retrieves suite results for a report category and a run selection, both read from work objects.
 * The worker registers itself as a property change listener on the user results service for the
 * length of the query.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.services.result.UserResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

public class RetrieveExecutionResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker, PropertyChangeListener {

    private UserResultsService userResultsService;

    public Map<Integer, String> call() throws Exception {
        // Stays null only if retrieveSuiteResults throws, and in that case the exception
        // propagates after the finally block, so call never returns this null.
        Map<Integer, String> returnObject = null;
        try {
            userResultsService.addPropertyChangeListener(this);
            returnObject = userResultsService.retrieveSuiteResults((String) this.getWorkObject("reportCategory"), (SelectionRunBean) this.getWorkObject("selectionRunBean"));
        } finally {
            // Detaches the listener on success and on failure alike.
            userResultsService.removePropertyChangeListener();
        }
        return returnObject;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if (propertyName.equals("progress")) {
        }
    }

    /**
     * Must be called before call runs; call uses the field without a null check.
     */
    public void setUserResultsService(UserResultsService userResultsService) {
        this.userResultsService = userResultsService;
    }
    
}
