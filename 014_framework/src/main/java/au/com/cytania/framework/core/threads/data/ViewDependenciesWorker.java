package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * Runs one data-group lookup chosen by the function code given at construction; the code is
 * compared exactly, so case matters.
 */
public class ViewDependenciesWorker extends FrameworkWorkerAdapter {

    /** The Constant ACTION_VIEW. */
    private static final String ACTION_VIEW = "A";
    
    /** The Constant ALL_DATA_GROUPS_VIEW. */
    private static final String ALL_DATA_GROUPS_VIEW = "T";
    
    /** The Constant IN_USE_VIEW. */
    private static final String IN_USE_VIEW = "U";
    
    /** The Constant AVAILABLE_VIEW. */
    private static final String AVAILABLE_VIEW = "V";
	
	/** The function. */
	private String function;
	
	/** The data groups service. */
	private DataGroupsService dataGroupsService;

	/**
	 * Instantiates a new view dependencies worker.
	 */
	public ViewDependenciesWorker() {}
	
	/**
	 * Instantiates a new view dependencies worker.
	 *
	 * @param function the function
	 */
	public ViewDependenciesWorker(String function) {
		this.function = function;
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        Object object = null;
        // Throws NullPointerException when built with the no-argument constructor, since function
        // is then null; dataGroupsService must also be set before call.
        if (function.equals(ACTION_VIEW)) {
            object = dataGroupsService.retrieveActionDependencies();
        } else if (function.equals(IN_USE_VIEW)) {
            object = dataGroupsService.retrieveInUseDataGroups();
        } else if (function.equals(AVAILABLE_VIEW)) {
            object = dataGroupsService.retrieveAvailableDataGroups();
        } else if (function.equals(ALL_DATA_GROUPS_VIEW)) {
            object = dataGroupsService.retrieveAllDataGroups();
        } else {
            // Any unmatched code, including an empty string, falls through to the per-action
            // lookup, which needs an "executionActionBean" work object or fails on the getId call.
            ExecutionActionBean executionActionBean = (ExecutionActionBean) this
                    .getWorkObject("executionActionBean");
            object = dataGroupsService.retrieveExecutionDatagroupsForAction(executionActionBean.getId());
        }
        return object;
    }	
	
	/**
	 * Sets the data groups service.
	 *
	 * @param dataGroupsService the new data groups service
	 */
	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}
}
