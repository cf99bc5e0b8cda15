/*
 * Contract for batch work: starting runs from a start token, and the create, change, enable, reset
 * and execute operations on jobs and their suites. Most methods return a plain Object whose type
 * depends on the implementation.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Entry points for batch runs driven by a start token, and the upkeep of the batch jobs.
 */
public interface BatchFacade {

	/**
	 * In BatchFacadeImpl this first loads the user environment for the token, then schedules tasks
	 * with it.
	 */
	public Integer runTasks(StartToken startToken) throws ExecutionException;

	/**
	 * Unlike runTasks, this hands the token straight to a run-request worker without loading the
	 * user environment.
	 */
	Integer runRequest(StartToken startToken) throws ExecutionException;

	// the batch jobs of the signed-in user environment and their suites
	public List<BatchRequestBean> retrieveJobs() throws ExecutionException;
	/**
	 * Overload taking a request view string; in BatchFacadeImpl it runs the VIEW_JOBS function
	 * rather than LIST_JOBS.
	 */
	public Object retrieveJobs(String requestView) throws ExecutionException;
	public Object createJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object insertJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object modifyJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object deleteJobs(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object enableJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object disableJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object resetJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object resetJobs() throws ExecutionException;
	public Object executeJob(BatchRequestBean batchRequestBean) throws ExecutionException;
	/**
	 * Takes a set of update beans and a row count, both passed to the jobs worker.
	 */
	public Object updateJobs(Set<BatchUpdateBean> batchUpdateSet, int rows) throws ExecutionException;
	/**
	 * The no-argument form lists execution test suites; the overload lists the batch suites of one
	 * request.
	 */
	public List<ExecutionTestSuiteBean> retrieveSuites() throws ExecutionException;
	public List<BatchSuiteBean> retrieveSuites(BatchRequestBean batchRequestBean) throws ExecutionException;
	public Object createSuite(BatchSuiteBean batchSuiteBean) throws ExecutionException;
	public Object insertSuite(BatchSuiteBean batchSuiteBean) throws ExecutionException;
	public Object modifySuite(BatchSuiteBean batchSuiteBean) throws ExecutionException;
	public Object deleteSuites(BatchSuiteBean batchSuiteBean) throws ExecutionException;
	public Object relatedBatchSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

}
