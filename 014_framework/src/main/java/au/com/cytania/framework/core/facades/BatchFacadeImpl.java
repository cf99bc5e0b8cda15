/*
 * Implements the batch facade by handing each call to a worker from the object factory. Inputs are
 * attached as named work objects, and the method returns what the worker service's submit gives
 * back. Job and suite calls go through jobs, which records a function code from JobsWorker's
 * constants in the function field before obtaining a jobs worker. runTasks shares the
 * signEnvironmentBean field with scheduleTasks, so the environment must be loaded before
 * scheduling.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import static au.com.cytania.framework.core.threads.run.JobsWorker.*;

public class BatchFacadeImpl extends AbstractFacade implements BatchFacade {

	/**
	 * Replaced from the object factory on each runTasks call, then read by scheduleTasks.
	 */
	private SignEnvironmentBean signEnvironmentBean;
	private FrameworkWorkerService frameworkWorkerService;
	/**
	 * The code of the latest jobs or updateJobs call, exposed through getFunction.
	 */
	private String function;

	
	@Override
	public Integer runTasks(StartToken startToken) throws ExecutionException {
		// Taken from the factory on each run and given the token before any worker sees it.
		signEnvironmentBean = objectFactory.getSignEnvironmentBean();
		signEnvironmentBean.setStartToken(startToken);
		FrameworkWorker worker = objectFactory.getLoadUserEnvironmentWorker();
		// Passed under the key signBean, the same key scheduleTasks uses.
		worker.setWorkObject("signBean", signEnvironmentBean);
		// The submit result is cast, so anything other than a UserEnvironmentBean throws
		// ClassCastException here.
		UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) frameworkWorkerService.submit(worker);
		// Stored on the bean before scheduling, so the schedule worker receives the loaded
		// environment.
		signEnvironmentBean.setUserEnvironmentBean(userEnvironmentBean);
		return this.scheduleTasks();
	}

	private Integer scheduleTasks() throws ExecutionException {
		FrameworkWorker worker = objectFactory.getScheduleTasksWorker();
		worker.setWorkObject("signBean", signEnvironmentBean);
		// The worker result must be an Integer or the cast fails; a null result is returned as
		// null.
		return (Integer) frameworkWorkerService.submit(worker);
	}
	
	@Override
	public Integer runRequest(StartToken startToken) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getRunRequestWorker();
		worker.setWorkObject("startToken", startToken);
		return (Integer) frameworkWorkerService.submit(worker);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<BatchRequestBean> retrieveJobs() throws ExecutionException {
		// Unchecked cast: a non-List result throws ClassCastException, but wrong element types
		// show up only when the elements are read.
		return (List<BatchRequestBean>) jobs(LIST_JOBS, null, null);
	}

	@Override
	public Object retrieveJobs(String requestView) throws ExecutionException {
		return jobs(VIEW_JOBS, "requestView", requestView);
	}

	@Override
	public Object createJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(CREATE_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object insertJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(INSERT_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object modifyJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(MODIFY_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object deleteJobs(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(DELETE_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object enableJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(ENABLE_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object disableJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(DISABLE_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object resetJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(RESET_JOBS, "batchRequestBean", batchRequestBean);
	}

	/**
	 * Resets every job; returns how many were reset.
	 */
	@Override
	public Object resetJobs() throws ExecutionException {
		// Uses the same RESET_JOBS code as resetJob, but with a null name no work object is
		// attached, so the worker gets no request bean.
		return jobs(RESET_JOBS, null, null);
	}

	@Override
	public Object executeJob(BatchRequestBean batchRequestBean) throws ExecutionException {
		return jobs(EXECUTE_JOBS, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object updateJobs(Set<BatchUpdateBean> batchUpdateSet, int rows) throws ExecutionException {
		// Set before the worker is obtained, in the same order jobs uses; this call bypasses jobs
		// because it attaches two work objects.
		function = UPDATE_JOBS;
		FrameworkWorker worker = objectFactory.getJobsWorker();
		worker.setWorkObject("batchUpdateSet", batchUpdateSet);
		worker.setWorkObject("rows", Integer.valueOf(rows));
		return frameworkWorkerService.submit(worker);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ExecutionTestSuiteBean> retrieveSuites() throws ExecutionException {
		return (List<ExecutionTestSuiteBean>) jobs(LIST_TEST_SUITES, null, null);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<BatchSuiteBean> retrieveSuites(BatchRequestBean batchRequestBean) throws ExecutionException {
		return (List<BatchSuiteBean>) jobs(LIST_BATCH_SUITES, "batchRequestBean", batchRequestBean);
	}

	@Override
	public Object createSuite(BatchSuiteBean batchSuiteBean) throws ExecutionException {
		return jobs(CREATE_SUITES, "batchSuiteBean", batchSuiteBean);
	}

	@Override
	public Object insertSuite(BatchSuiteBean batchSuiteBean) throws ExecutionException {
		return jobs(INSERT_SUITES, "batchSuiteBean", batchSuiteBean);
	}

	@Override
	public Object modifySuite(BatchSuiteBean batchSuiteBean) throws ExecutionException {
		// Modify maps to the UPDATE_SUITE_BEAN code, not to a MODIFY code.
		return jobs(UPDATE_SUITE_BEAN, "batchSuiteBean", batchSuiteBean);
	}

	@Override
	public Object deleteSuites(BatchSuiteBean batchSuiteBean) throws ExecutionException {
		return jobs(DELETE_BATCH_SUITES, "batchSuiteBean", batchSuiteBean);
	}

	@Override
	public Object relatedBatchSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
		return jobs(RELATED_BATCH_SUITES, "executionTestSuiteBean", executionTestSuiteBean);
	}

	/**
	 * Runs a jobs worker for the function code; the worker is built with the code this facade
	 * holds (getFunction), so concurrent calls would overwrite each other's code.
	 */
	private Object jobs(String jobsFunction, String name, Object workObject) throws ExecutionException {
		// Must come before getJobsWorker; for example, retrieveJobs sets LIST_JOBS here and then
		// attaches nothing, since its name is null.
		function = jobsFunction;
		FrameworkWorker worker = objectFactory.getJobsWorker();
		// A null name skips setWorkObject, so argument-free functions such as LIST_TEST_SUITES
		// attach no work object at all, and workObject is ignored.
		if (name != null) {
			worker.setWorkObject(name, workObject);
		}
		return frameworkWorkerService.submit(worker);
	}

	public String getFunction() {
		return function;
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

}
