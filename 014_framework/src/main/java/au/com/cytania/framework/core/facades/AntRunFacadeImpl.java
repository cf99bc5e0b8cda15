package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.beans.xml.AntTaskBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.parsers.TafTasksParser;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Loads the test plan an Ant task names: the request is validated, the plan parsed, the schedule
 * stored for the plan's user environment and run by the test tool of that environment.
 */
public class AntRunFacadeImpl extends AbstractFacade implements AntRunFacade {

	private AntRequestBean antRequestBean;
	private TafTasksParser tafTasksParser;
	private FrameworkWorkerService frameworkWorkerService;

	/**
	 * Each worker is submitted in turn and waited for; the result of the run worker is returned. A
	 * ValidationException from the validator stops the load before the plan is parsed.
	 */
	@Override
	public int loadTestPlan(AntRequestBean requestBean) throws ExecutionException, ValidationException {
		// Kept in a field: the validator is built from getAntRequestBean.
		antRequestBean = requestBean;
		objectFactory.getAntRunValidator().validate();
		AntTaskBean taskBean = tafTasksParser.parse(new File(requestBean.getTestPlan()));
		taskBean.setAntRequestBean(requestBean);

		StartToken startToken = objectFactory.getAntLoadToken();
		startToken.setUsername(taskBean.getUsername());
		startToken.setPassword(taskBean.getPassword());
		startToken.setEnvironment(taskBean.getEnvironment());
		SignEnvironmentBean signEnvironmentBean = objectFactory.getSignEnvironmentBean();
		signEnvironmentBean.setStartToken(startToken);

		// The user environment must be loaded first. The schedule worker is given it, and the tool
		// type is read from it.
		FrameworkWorker worker = objectFactory.getLoadUserEnvironmentWorker();
		worker.setWorkObject("signBean", signEnvironmentBean);
		UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) frameworkWorkerService.submit(worker);
		signEnvironmentBean.setUserEnvironmentBean(userEnvironmentBean);

		// The schedule worker's result is not used. Only its failure, as an ExecutionException,
		// stops the run.
		worker = objectFactory.getLoadBatchScheduleWorker();
		worker.setWorkObject("taskBean", taskBean);
		worker.setWorkObject("userEnvironmentBean", userEnvironmentBean);
		frameworkWorkerService.submit(worker);

		// As for interactive runs, the environment's tool type picks the test tool.
		String toolType = userEnvironmentBean.getEnvironmentBean().getToolType();
		// Any tool type other than JAVA, null included, runs the Rft batch run worker.
		worker = "JAVA".equals(toolType) ? objectFactory.getJavaBatchRunWorker() : objectFactory.getRftBatchRunWorker();
		return (Integer) frameworkWorkerService.submit(worker);
	}

	public AntRequestBean getAntRequestBean() {
		return antRequestBean;
	}

	public void setTafTasksParser(TafTasksParser tafTasksParser) {
		this.tafTasksParser = tafTasksParser;
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

}
