package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchRunReportBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.xml.AntTaskBean;

import java.io.File;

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
}
