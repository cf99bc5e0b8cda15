package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.services.run.BatchService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Set;

/**
 * Jobs Worker
 *
 */
public class JobsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	/**
	 * Function codes that choose the batch service call in call(). Each code must stay unique,
	 * because call() matches on the first equal string.
	 */
	public static final String CREATE_JOBS = "CJ";
	public static final String CREATE_SUITES = "CS";
	public static final String DELETE_JOBS = "DJ";
	public static final String DELETE_BATCH_SUITES = "DBS";
	public static final String DISABLE_JOBS = "DI";
	public static final String ENABLE_JOBS = "NJ";
	public static final String EXECUTE_JOBS = "EJ";
	public static final String INSERT_JOBS = "IJ";
	public static final String INSERT_SUITES = "IS";
	public static final String LIST_BATCH_SUITES = "LBS";
	public static final String LIST_JOBS = "LJ";
	public static final String LIST_TEST_SUITES = "LTS";
	public static final String MODIFY_JOBS = "MJ";
	public static final String RELATED_BATCH_SUITES = "RBS";
	public static final String RESET_JOBS = "RJ";
	public static final String UPDATE_JOBS = "UJ";
	private static final String UPDATE_JOB_BEAN = "UJB";
	public static final String UPDATE_SUITE_BEAN = "USB";
	public static final String VIEW_JOBS = "VJ";
	private String function;
	private BatchService batchService;

	/**
	 * Constructs a jobs worker with a given function
	 * 
	 * @param function the function
	 */
	public JobsWorker(String function) {
		super();
		this.function = function;
	}

	/**
	 * Dispatches on the function code. An unknown code calls nothing and returns null. A null
	 * function throws NullPointerException.
	 */
	@Override
	public Object call() throws Exception {
		Object returnObject = null;
		if (function.equals(CREATE_JOBS)) {
			returnObject = batchService.createJob(getBatchRequest());
		} else if (function.equals(CREATE_SUITES)) {
			returnObject = batchService.createSuite(getBatchSuite());
		} else if (function.equals(DELETE_JOBS)) {
			returnObject = batchService.deleteJobs(getBatchRequest());
		} else if (function.equals(DELETE_BATCH_SUITES)) {
			returnObject = batchService.deleteSuites(getBatchSuite());
		} else if (function.equals(DISABLE_JOBS)) {
			returnObject = batchService.disableJobs(getBatchRequest());
		} else if (function.equals(ENABLE_JOBS)) {
			returnObject = batchService.enableJobs(getBatchRequest());
		} else if (function.equals(EXECUTE_JOBS)) {
			returnObject = batchService.executeJobs(getBatchRequest());
		} else if (function.equals(INSERT_JOBS)) {
			returnObject = batchService.insertJob(getBatchRequest());
		} else if (function.equals(INSERT_SUITES)) {
			returnObject = batchService.insertSuite(getBatchSuite());
		} else if (function.equals(LIST_BATCH_SUITES)) {
			// The batch suites listing uses the request bean, while the test suites listing takes
			// no argument. Both go to the overloaded retrieveSuites.
			returnObject = batchService.retrieveSuites(getBatchRequest());
		} else if (function.equals(LIST_JOBS)) {
			// List and view both call retrieveJobs. View passes the request view string from the
			// work object.
			returnObject = batchService.retrieveJobs();
		} else if (function.equals(LIST_TEST_SUITES)) {
			returnObject = batchService.retrieveSuites();
		} else if (function.equals(MODIFY_JOBS)) {
			returnObject = batchService.modifyJobs(getBatchRequest());
		} else if (function.equals(RELATED_BATCH_SUITES)) {
			returnObject = batchService.getRelatedBatchSuites(getTestSuite());
		} else if (function.equals(RESET_JOBS)) {
			returnObject = batchService.resetJobs(getBatchRequest());
		} else if (function.equals(UPDATE_JOBS)) {
			// Update jobs needs two work objects, "batchUpdateSet" and "rows". Each is cast
			// without a check, so a wrong type fails with ClassCastException here.
			returnObject = batchService.updateJobs(getJobUpdates(), getRows());
		} else if (function.equals(UPDATE_JOB_BEAN)) {
			returnObject = batchService.updateJob(getBatchRequest());
		} else if (function.equals(UPDATE_SUITE_BEAN)) {
			returnObject = batchService.updateSuite(getBatchSuite());
		} else if (function.equals(VIEW_JOBS)) {
			returnObject = batchService.retrieveJobs(getRequestView());
		}
		return returnObject;
	}

	/**
	 * Gets the execution test suite bean from the work object
	 * 
	 * @return the execution test suite bean
	 */
	private ExecutionTestSuiteBean getTestSuite() {
		// The work object keys in these getters must match the names the caller stored. A missing
		// key goes on to the service as null.
		return (ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean");
	}

	/**
	 * Gets the batch request bean from the work object
	 * 
	 * @return the batch request bean
	 */
	private BatchRequestBean getBatchRequest() {
		return (BatchRequestBean) getWorkObject("batchRequestBean");
	}

	/**
	 * Gets the batch suite bean from the work object
	 * 
	 * @return the batch suite bean
	 */
	private BatchSuiteBean getBatchSuite() {
		return (BatchSuiteBean) getWorkObject("batchSuiteBean");
	}

	/**
	 * Gets a set of job updates from the work object
	 * 
	 * @return the jobs updates set
	 */
	@SuppressWarnings("unchecked")
	private Set<BatchUpdateBean> getJobUpdates() {
		return (Set<BatchUpdateBean>) getWorkObject("batchUpdateSet");
	}

	/**
	 * Gets the rows value from the work object
	 * 
	 * @return the rows
	 */
	private Integer getRows() {
		return (Integer) getWorkObject("rows");
	}

	/**
	 * Gets the request view from the work object
	 * 
	 * @return the request view
	 */
	private String getRequestView() {
		return (String) getWorkObject("requestView");
	}

	/**
	 * Sets the batch service
	 * 
	 * @param batchService the batch service
	 */
	public void setBatchService(BatchService batchService) {
		this.batchService = batchService;
	}
}
