package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.concurrent.ExecutionException;

/**
 * Runs batch work in two worker steps that share one sign environment bean.
 */
public class BatchFacadeImpl extends AbstractFacade implements BatchFacade {

	private SignEnvironmentBean signEnvironmentBean;
	private FrameworkWorkerService frameworkWorkerService;
	
	@Override
	public Integer runTasks(StartToken startToken) throws ExecutionException {
		// The bean is kept in a field so scheduleTasks can read it; concurrent runTasks calls
		// would overwrite each other's bean.
		signEnvironmentBean = objectFactory.getSignEnvironmentBean();
		signEnvironmentBean.setStartToken(startToken);
		FrameworkWorker worker = objectFactory.getLoadUserEnvironmentWorker();
		// The key "signBean" must match what the worker reads.
		worker.setWorkObject("signBean", signEnvironmentBean);
		// The first worker must finish and return the user environment before tasks are scheduled.
		UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) frameworkWorkerService.submit(worker);
		signEnvironmentBean.setUserEnvironmentBean(userEnvironmentBean);
		return this.scheduleTasks();
	}

	/**
	 * Precondition: runTasks has already set signEnvironmentBean.
	 */
	private Integer scheduleTasks() throws ExecutionException {
		FrameworkWorker worker = objectFactory.getScheduleTasksWorker();
		worker.setWorkObject("signBean", signEnvironmentBean);
		return (Integer) frameworkWorkerService.submit(worker);
	}
	
	@Override
	public Integer runRequest(StartToken startToken) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getRunRequestWorker();
		worker.setWorkObject("startToken", startToken);
		return (Integer) frameworkWorkerService.submit(worker);
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

}
