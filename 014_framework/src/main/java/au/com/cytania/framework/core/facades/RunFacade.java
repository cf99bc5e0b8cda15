package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Validating, running and loading test suites, exporting suite tasks and viewing logs.
 * Runs and log views are asynchronous and report through property change events.
 */
public interface RunFacade {

	public Object validateSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;
	public void runTestSuite(SelectionRunBean selectionRunBean);
	/**
	 * Declares InterruptedException as well as ExecutionException, so callers must also handle an
	 * interrupted wait.
	 */
	public Integer loadAndRunTestSuite(BatchRequestBean batchRequestBean) throws InterruptedException, ExecutionException;
	/**
	 * Returns before the log is shown; the view is delivered through the listeners.
	 */
	public void displayLog(String logPath, Object viewBean);
	public String exportSuiteTasks(File file, GenerateBuildTaskBean generateBuildTaskBean) throws ExecutionException;
	public void stopExecution();

	/**
	 * Listeners added here get the events of runs and log views until they are removed.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);
	public void removePropertyChangeListener(PropertyChangeListener listener);

}
