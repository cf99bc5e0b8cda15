package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchRunReportBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.work.JobInsertWorkBean;
import au.com.cytania.framework.core.beans.xml.AntTaskBean;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Entry points for running suites in batch and for scheduling and exporting their tasks.
 */
public interface BatchService {
	/**
	 * Loads the suite described by the request, runs it, and returns the user environment it ran
	 * under.
	 */
	public UserEnvironmentBean loadAndRunSuite(BatchRequestBean requestBean);
	public BatchRunReportBean scheduleTasks(SignEnvironmentBean signEnvironmentBean);
	/**
	 * Writes the suite's tasks to the given file and returns a String result.
	 */
	public String exportSuiteTasks(File taskFile, GenerateBuildTaskBean generateBuildTaskBean);
	public Object loadBatchSchedule(UserEnvironmentBean userEnvironmentBean, AntTaskBean antTaskBean);

	// the batch jobs of the signed-in user environment; job sequences count from 1, suite
	// sequences within a job from 0
	public List<BatchRequestBean> retrieveJobs();
	/**
	 * The jobs ordered by sequence ("VQ") or by status ("VT").
	 */
	public List<BatchRequestBean> retrieveJobs(String requestView);
	public BatchRequestBean createJob(BatchRequestBean batchRequestBean);
	/**
	 * Inserts the job at its sequence; the result holds it and the jobs moved down.
	 */
	public JobInsertWorkBean insertJob(BatchRequestBean batchRequestBean);
	/**
	 * Copies the settings of the bean onto the stored job of the same sequence.
	 */
	public BatchRequestBean modifyJobs(BatchRequestBean batchRequestBean);
	public BatchRequestBean updateJob(BatchRequestBean batchRequestBean);
	/**
	 * Deletes the job and returns the jobs moved up.
	 */
	public List<BatchRequestBean> deleteJobs(BatchRequestBean batchRequestBean);
	public BatchRequestBean enableJobs(BatchRequestBean batchRequestBean);
	public BatchRequestBean disableJobs(BatchRequestBean batchRequestBean);
	/**
	 * Makes the job ready to run and returns it; with no job, every job that is not disabled and
	 * has suites, returning how many.
	 */
	public Object resetJobs(BatchRequestBean batchRequestBean);
	/**
	 * Runs the job now and returns it with its result status.
	 */
	public Object executeJobs(BatchRequestBean batchRequestBean);
	/**
	 * Stores the new sequences and statuses of the edited jobs.
	 */
	public String updateJobs(Set<BatchUpdateBean> batchUpdateSet, Integer rows);
	public List<ExecutionTestSuiteBean> retrieveSuites();
	public List<BatchSuiteBean> retrieveSuites(BatchRequestBean batchRequestBean);
	/**
	 * Adds the suite at the end of its job; the result holds the job.
	 */
	public BatchUpdateBean createSuite(BatchSuiteBean batchSuiteBean);
	/**
	 * Inserts the suite at its sequence; the result holds it and the suites moved down.
	 */
	public List<BatchSuiteBean> insertSuite(BatchSuiteBean batchSuiteBean);
	public BatchSuiteBean updateSuite(BatchSuiteBean batchSuiteBean);
	/**
	 * Deletes the suite; the result holds its job and the suites moved up.
	 */
	public BatchUpdateBean deleteSuites(BatchSuiteBean batchSuiteBean);
	public List<BatchSuiteBean> getRelatedBatchSuites(ExecutionTestSuiteBean executionTestSuiteBean);
}
