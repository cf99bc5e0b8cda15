/*
 * Validates, starts and stops test-suite runs, loads batch requests, shows logs and exports suite
 * build tasks, taking every worker from the inherited objectFactory. Tasks that return a value go
 * through frameworkWorkerService.submit. Suite runs and log viewing go to frameworkRunnableService
 * with this facade registered as their property-change listener. The latest run worker is kept so
 * stopExecution can reach it, and the batch request is kept for getBatchRequestBean.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkInterruptable;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.run.LoadRequestSwingWorker;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class RunFacadeImpl extends AbstractFacade implements RunFacade {

	private SignEnvironmentBean signEnvironmentBean;
	private BatchRequestBean batchRequestBean;
	private String logPath;
	private Object viewBean;
	/**
	 * Holds only the worker from the most recent runTestSuite call; each call replaces it, so
	 * stopExecution acts on that one.
	 */
	private FrameworkInterruptable runTestSuiteWorker;
	private FrameworkRunnableService frameworkRunnableService;
	private FrameworkWorkerService frameworkWorkerService;

	@Override
	public Object validateSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getValidateSuiteWorker();
		worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
		// The validation result is returned as a plain Object, uncast.
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public void runTestSuite(SelectionRunBean selectionRunBean) {

		// Stored in the field before execution so a later stopExecution call can reach this
		// worker.
		runTestSuiteWorker = objectFactory.getRunTestSuiteWorker();
		// The listener is registered before execute, so the worker's property changes are
		// delivered to this facade from the start of the run.
		runTestSuiteWorker.addPropertyChangeListener(this);
		runTestSuiteWorker.setWorkObject("selectionRunBean", selectionRunBean);
		frameworkRunnableService.execute(runTestSuiteWorker);
	}

	@Override
	public Integer loadAndRunTestSuite(BatchRequestBean batchRequestBean) throws InterruptedException, ExecutionException {

		// The load worker receives no work objects, so the request is kept here and exposed
		// through getBatchRequestBean.
		this.batchRequestBean = batchRequestBean;
		String executionToolType = batchRequestBean.getUserEnvironmentBean().getEnvironmentBean().getToolType();
		LoadRequestSwingWorker worker = null;
		// Only the exact, case-sensitive tool types RFT and JAVA select a load worker.
		if (executionToolType.equals("RFT")) {
			worker = objectFactory.getLoadRftRequestSwingWorker();
		} else if (executionToolType.equals("JAVA")) {
			worker = objectFactory.getLoadJavaRequestSwingWorker();
		}
		worker.execute();
		// get's InterruptedException and ExecutionException pass to the caller; the result is cast
		// to Integer.
		return (Integer)worker.get();
	}

	@Override
	public void displayLog(String logPath, Object viewBean) {

		FrameworkRunnable runnable = objectFactory.getViewLogWorker();
		runnable.addPropertyChangeListener(this);
		runnable.setWorkObject("logPath", logPath);
		// The view bean is stored under the key dataGroupResultsViewBean, whatever its actual
		// type.
		runnable.setWorkObject("dataGroupResultsViewBean", viewBean);
		frameworkRunnableService.execute(runnable);
	}

	public String getLogPath() {

		return logPath;
	}

	public Object getViewBean() {

		return viewBean;
	}

	@Override
	public String exportSuiteTasks(File file, GenerateBuildTaskBean generateBuildTaskBean) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getExportSuiteTasksWorker();
		worker.setWorkObject("file", file);
		worker.setWorkObject("generateBuildTaskBean", generateBuildTaskBean);
		// The worker's result is cast to String and returned.
		return (String)frameworkWorkerService.submit(worker);
	}

	@Override
	public void stopExecution() {

		// Before the first runTestSuite call the field is null and nothing is stopped.
		if (runTestSuiteWorker != null) {
			runTestSuiteWorker.stopExecution();
		}
	}

	public SignEnvironmentBean getSignEnvironmentBean() {

		return signEnvironmentBean;
	}

	public BatchRequestBean getBatchRequestBean() {

		return batchRequestBean;
	}

	public void setFrameworkRunnableService(FrameworkRunnableService frameworkRunnableService) {

		this.frameworkRunnableService = frameworkRunnableService;
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {

		this.frameworkWorkerService = frameworkWorkerService;
	}

}
