/*
 * Runs queued batch requests as external Java processes and records each outcome on the request.
 * The issueCommands variants open a session, bind the DAOs to it and load the user environment.
 * They then call getData repeatedly; each call loads the next executable request into the
 * batchRequestBean field. runBatch builds an argument list for the environment kind, starts and
 * waits for the process, and maps its exit code to a request status. The fields batchRequestBean,
 * userEnvironmentBean and environmentBean are shared state: retrieveEnvironmentData or
 * getData(UserEnvironmentBean) must set them before runBatch and the command builders read them.
 * The two looping variants also write a per-run CLI log file through getLogger and endLogger.
 */
package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.OutputGobbler;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.io.IOException;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.prefs.BackingStoreException;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.hibernate.HibernateException;

@SuppressWarnings("unused")
public class CommandServiceImpl extends AbstractUserService implements CommandService
{
	/**
	 * LOGGER names the logger that receives the CLI run log, and APPENDER is the name endLogger
	 * uses to find and detach the file appender that getLogger attached.
	 */
	private static final String LOGGER = "CLILog";
	private static final String APPENDER = "CLIAppender";

	/**
	 * Holds the request most recently returned by getData; the loops and runBatch read it right
	 * after each fetch.
	 */
	private BatchRequestBean batchRequestBean;
	/**
	 * environmentBean decides in runBatch which command builder is used, and userEnvironmentBean
	 * supplies the paths and names those builders put on the command line.
	 */
	private EnvironmentBean environmentBean;
	private UserEnvironmentBean userEnvironmentBean;
	private BatchRequestsDao batchRequestsDao;
	/**
	 * The gobblers are injected once and reused for every process: execute swaps in each new
	 * process's streams before starting their threads.
	 */
	private ErrorGobbler errorGobbler;
	private OutputGobbler outputGobbler;
	private TafIni ini;

	private static Logger logger = Logger.getLogger(CommandService.class);

	/**
	 * Runs every executable request of one user environment and returns the worst exit code seen.
	 * When reset is set, eligible requests are first marked ready to run. The loop ends only when
	 * retrieveExecutableBatchJobs returns null.
	 */
	@Override
	public Integer issueCommands(String environment, String username, boolean reset)
	{ // NOSONAR
		Logger cliLogger = getLogger();
		int batches;
		Integer rc = CoreConstants.NORMAL_RETURN;

		try
		{
			openSession();
			batchRequestsDao.setSession(session);
			userEnvironmentsDao.setSession(session);
			retrieveEnvironmentData(environment, username);

			if (reset)
			{
				cliLogger.info(formatString("CMM0043I"));
				resetJobs();
			}

			batches = 0;
			while (getData())
			{
				Object[] os = {
					batchRequestBean.getName(), currentTime(), InetAddress.getLocalHost()
				};
				cliLogger.info(formatString("CMM0041I", os));
				// formatResult below is given this merged rc, not the batch's own exit code.
				// Example: a first batch returning 1 and a second returning 0 make both result
				// lines report the 1 outcome.
				rc = checkResult(rc, runBatch(batchRequestBean));
				Object[] os1 = {
					batchRequestBean.getName(), currentTime(), formatResult(rc)
				};
				cliLogger.info(formatString("CMM0042I", os1));
				batches++;
			}

			if (batches == 0)
			{
				cliLogger.warn(formatString("CMM0044W"));
			}

			commit();
		}
		catch (HibernateException hex)
		{
			// Both catch paths roll back the whole session, so status changes not already applied
			// are lost. Because endLogger sits after the try block, it runs only on normal
			// completion.
			rollback();
			cliLogger.error(hex.getMessage());
			throw new FrameworkWarningException(formatString("CME0015W"), hex);
		}
		catch (Exception ex)
		{
			rollback(ex);
			cliLogger.error(ex.getMessage());
			throw new FrameworkWarningException(formatString("CME0015W"), ex);
		}
		finally
		{
			close();
		}

		endLogger(cliLogger);
		return rc;
	}

	private Logger getLogger()
	{
		// Logger.getLogger returns the same named logger on every call, so each appender added
		// here must be removed by endLogger, or later runs would log to every earlier file.
		Logger cliLogger = Logger.getLogger(LOGGER);
		cliLogger.addAppender(setAppender());
		Object[] os1 = {
			currentTime()
		};
		cliLogger.info(formatString("CMM0045I", os1));
		return cliLogger;
	}

	@SuppressWarnings("deprecation")
	private FileAppender setAppender()
	{
		// The file path is the ini Logs path plus "/CLI", a LOGSTAMP of now and ".log". Example:
		// Logs path "C:/taf/logs" gives "C:/taf/logs/CLI<stamp>.log".
		FileAppender cliAppender = new DailyRollingFileAppender();
		cliAppender.setName(APPENDER);
		MessageFormat form = new MessageFormat("{0}/CLI{1}.log");
		Object[] obj = {
				ini.get("Path", "Logs"),
				DateFormatConstants.LOGSTAMP.format(new Date())
		};
		cliAppender.setFile(form.format(obj));
		cliAppender.setLayout(new PatternLayout("%m%n"));
		cliAppender.setThreshold(Level.INFO);
		// With append off, a second run that formats to the same stamp overwrites the earlier
		// file. activateOptions opens the file, so it must follow all the setters.
		cliAppender.setAppend(false);
		cliAppender.activateOptions();
		return cliAppender;
	}

	private void endLogger(Logger cliLogger)
	{
		Object[] os = {
			currentTime()
		};

		cliLogger.info(formatString("CMM0046I", os));
		// The cast and close depend on getLogger having attached the appender under APPENDER.
		FileAppender appender = (FileAppender) cliLogger.getAppender(APPENDER);
		appender.close();
		cliLogger.removeAppender(appender);
	}

	private Object currentTime()
	{
		return DateFormatConstants.TIMESTAMP.format(new GregorianCalendar().getTime());
	}

	/**
	 * Uses the same split as recordResult: 0, 1, and anything else. rc must not be null, because
	 * the comparison unboxes it.
	 */
	private String formatResult(Integer rc)
	{
		String result = null;

		if (rc == 0)
		{
			result = formatString("CME0100X");
		}
		else if (rc == 1)
		{
			result = formatString("CME0101X");
		}
		else
		{
			result = formatString("CME0102X");
		}
		return result;
	}

	/**
	 * Switches the shared environment fields to the given bean before fetching, so the next
	 * runBatch uses that environment's paths and type.
	 */
	private boolean getData(UserEnvironmentBean userEnvironmentBean)
	{
		this.userEnvironmentBean = userEnvironmentBean;
		this.environmentBean = userEnvironmentBean.getEnvironmentBean();
		return getData();
	}

	private boolean getData()
	{
		batchRequestBean = batchRequestsDao.retrieveExecutableBatchJobs(userEnvironmentBean);

		if (batchRequestBean != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Merges a new exit code into the running result by severity. A failure (any code but 0 and 1,
	 * as recordResult reads it) always wins, and a 1 only replaces a 0. Example: rc=1, retc=0
	 * gives 1; rc=0, retc=1 gives 1; rc=1, retc=-1 gives -1.
	 */
	private int checkResult(Integer rc, int retc)
	{
		int jobResult = rc;

		if (retc != 0 && retc != 1)
		{
			jobResult = retc;
		}
		else if ((retc == 1) && (rc == 0))
		{
			jobResult = retc;
		}
		return jobResult;
	}

	@SuppressWarnings("unchecked")
	private void resetJobs()
	{
		int requests = 0;
		// Queries with getUserEnvironment() from the superclass rather than the
		// userEnvironmentBean field.
		List list = batchRequestsDao.retrieveBatchJobs(this.getUserEnvironment());

		for (BatchRequestBean brb : (List<BatchRequestBean>) list)
		{
			if (!brb.getStatus().equals(BatchConstants.DISABLED))
			{
				// A request without suites is only warned about and keeps its status; only
				// requests that are updated are counted. Example: three requests, one disabled and
				// one without suites, give a count of 1.
				if (brb.getBatchSuitesSet().isEmpty())
				{
					logger.warn(formatString("CME0090W", new Object[]{brb.getName()}));
					continue;
				}
				brb.setStatus(BatchConstants.READY_TO_RUN);
				session.update(brb);
				requests++;
			}
		}
		// apply() runs once, after all the updates, and before the count is logged.
		apply();
		logger.info(formatString("CME0079I", new Object[]{new Integer(requests)}));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object checkJobs(Map<Integer, BatchRequestBean> jobsMap)
	{
		try
		{
			getCurrentSession();
			batchRequestsDao.setSession(session);
			Set set = jobsMap.keySet();
			for (Integer row : ((Set<Integer>) set))
			{
				// Only the map values are used, passed to retrieveBatchRequest; the keys just
				// drive the iteration.
				checkComplete(batchRequestsDao.retrieveBatchRequest(jobsMap.get(row)));
			}
			commit();
		}
		catch (HibernateException hex)
		{
			rollback();
			throw new FrameworkWarningException(formatString("CME0089W"), hex);
		}
		catch (Exception ex)
		{
			rollback();
			throw new FrameworkWarningException(ex.getMessage());
		}
		return null;
	}

	@Override
	public Integer issueCommands()
	{ // NOSONAR
		int batches;
		Logger cliLogger = getLogger();
		Integer rc = CoreConstants.NORMAL_RETURN;

		try
		{
			openSession();
			batchRequestsDao.setSession(session);
			userEnvironmentsDao.setSession(session);

			List list = userEnvironmentsDao.getAllEnvironmentsAndUsers();

			if (list.isEmpty())
			{
				cliLogger.warn(formatString("CMM0044W"));
			}

			for (Object obj : list)
			{
				// This local shadows the field; getData(userEnvironmentBean) copies it into the
				// fields that runBatch reads.
				UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) obj;
				Object[] os = {
					userEnvironmentBean.getFrameworkUserBean().getName(), userEnvironmentBean.getEnvironmentBean().getName()
				};
				cliLogger.info(formatString("CMM0047I", os));

				batches = 0;
				while (getData(userEnvironmentBean))
				{
					Object[] os1 = {
						batchRequestBean.getName(), currentTime(), InetAddress.getLocalHost()
					};
					cliLogger.info(formatString("CMM0041I", os1));
					// As in the single-environment variant, rc keeps the worst result across all
					// batches run in all environments.
					rc = checkResult(rc, runBatch(batchRequestBean));
					Object[] os2 = {
						batchRequestBean.getName(), currentTime(), formatResult(rc)
					};
					cliLogger.info(formatString("CMM0042I", os2));
					batches++;
				}

				if (batches == 0)
				{
					cliLogger.warn(formatString("CMM0044W"));
				}
			}

			commit();
		}
		catch (HibernateException hex)
		{
			rollback();
			throw new FrameworkWarningException(formatString("CME0015W"), hex);
		}
		catch (Exception ex)
		{
			rollback(ex);
			throw new FrameworkWarningException(formatString("CME0015W"), ex);
		}
		finally
		{
			close();
		}

		endLogger(cliLogger);
		return rc;
	}

	@Override
	public Object issueCommands(String environment, String username, Integer requestId)
	{
		BatchRequestBean batchRequestBean = null;

		try
		{
			openSession();
			batchRequestsDao.setSession(session);
			userEnvironmentsDao.setSession(session);
			retrieveEnvironmentData(environment, username);

			batchRequestBean = batchRequestsDao.retrieveBatchRequest(requestId);

			if (batchRequestBean.getStatus().equals(BatchConstants.READY_TO_RUN))
			{
				try
				{
					// checkComplete runs before runBatch, so an incomplete request is never
					// started. Instead it is marked FAILED, saved, and its message pushed onto
					// MESSAGE_Q rather than thrown.
					checkComplete(batchRequestBean);
					// The exit code is not returned here; recordResult has already stored it on
					// the bean as a status.
					runBatch(batchRequestBean);
				}
				catch (DataNotFoundException dnfe)
				{
					batchRequestBean.setStatus(BatchConstants.FAILED);
					session.save(batchRequestBean);
					BatchConstants.MESSAGE_Q.push(dnfe.getMessage());
				}
			}
			else
			{
				logger.warn(formatMessage("CME0083W", batchRequestBean));
			}

			commit();
		}
		catch (HibernateException hex)
		{
			rollback();
			throw new FrameworkWarningException(formatString("CME0015W"), hex);
		}
		catch (Exception ex)
		{
			rollback(ex);
			throw new FrameworkWarningException(formatString("CME0015W"), ex);
		}
		finally
		{
			close();
		}

		return batchRequestBean;
	}

	private void retrieveEnvironmentData(String environment, String username)
	{
		userEnvironmentBean = userEnvironmentsDao.retrieveUserEnvironment(environment, username);
		environmentBean = userEnvironmentBean.getEnvironmentBean();
	}

	@SuppressWarnings("unchecked")
	private void checkComplete(BatchRequestBean batchRequestBean) throws DataNotFoundException
	{
		Set batchSuites = batchRequestBean.getBatchSuitesSet();

		if (batchSuites.isEmpty())
		{
			throw new DataNotFoundException(formatString("CME0090W", new Object[]{batchRequestBean.getName()}));
		}

		for (BatchSuiteBean batchSuiteBean : (Set<BatchSuiteBean>) batchSuites)
		{
			ExecutionTestSuiteBean executionTestSuiteBean = batchSuiteBean.getExecutionTestSuiteBean();
			Set<ExecutionScenarioBean> executionScenarios = executionTestSuiteBean.getExecutionScenarioSet();

			if (executionScenarios.isEmpty())
			{
				throw new DataNotFoundException(formatString("CME0091W", new Object[]{batchRequestBean.getName(), executionTestSuiteBean.getName()}));
			}

			for (ExecutionScenarioBean executionScenarioBean : executionScenarios)
			{
				Set<ExecutionTestCaseBean> executionTestCases = executionScenarioBean.getExecutionTestCaseSet();

				if (executionTestCases.isEmpty())
				{
					throw new DataNotFoundException(formatString("CME0092W", new Object[]{batchRequestBean.getName(), executionScenarioBean.getName(), executionTestSuiteBean.getName()}));
				}

				for (ExecutionTestCaseBean executionTestCaseBean : executionTestCases)
				{
					Set executionActions = executionTestCaseBean.getExecutionActionSet();

					if (executionActions.isEmpty())
					{
						throw new DataNotFoundException(formatString("CME0093W", new Object[]{batchRequestBean.getName(), executionTestCaseBean.getName(), executionScenarioBean.getName(),
								executionTestSuiteBean.getName()}));
					}

					for (ExecutionActionBean executionActionBean : (Set<ExecutionActionBean>) executionActions)
					{
						Set executionDataGroups = executionActionBean.getExecutionDataGroupSet();

						if (executionDataGroups.isEmpty())
						{
							throw new DataNotFoundException(formatString("CME0094W", new Object[]{batchRequestBean.getName(), executionActionBean.getName(), executionTestCaseBean.getName(),
									executionScenarioBean.getName(), executionTestSuiteBean.getName()}));
						}
					}
				}
			}
		}
	}

	private Integer runBatch(BatchRequestBean batchRequestBean) throws Exception
	{ // NOSONAR - Interrupted
		// Runs before any status change, so a bad Java preference throws while the request still
		// has its earlier status.
		checkJavaInPreference();
		Integer rc = CoreConstants.NORMAL_RETURN;

		// The machine name is set before updateStatus so that the same update saves it along with
		// IN_PROGRESS.
		batchRequestBean.setMachineName(InetAddress.getLocalHost().getHostName());
		updateStatus(batchRequestBean, BatchConstants.IN_PROGRESS);

		// When the environment is neither Java nor RFT, nothing executes: the status stays
		// IN_PROGRESS and the initial NORMAL_RETURN is returned. If both flags are true, the Java
		// branch wins.
		if (environmentBean.isJavaEnvironment())
		{
			rc = execute(issueJavaCommand(batchRequestBean.getSequence()));
			recordResult(rc, batchRequestBean);
		}
		else if (environmentBean.isRFTEnvironment())
		{
			rc = execute(issueRFTCommand(batchRequestBean.getSequence()));
			recordResult(rc, batchRequestBean);
		}
		return rc;
	}

	private void recordResult(int rc, BatchRequestBean batchRequestBean)
	{
		// Exit code 0 maps to SUCCESS, 1 to WARNING and every other code, negative ones included,
		// to FAILED.
		if (rc == 0)
		{
			updateStatus(batchRequestBean, BatchConstants.SUCCESS);
			logger.info(formatMessage("CME0080I", batchRequestBean));
		}
		else if (rc == 1)
		{
			updateStatus(batchRequestBean, BatchConstants.WARNING);
			logger.warn(formatMessage("CME0081W", batchRequestBean));
		}
		else
		{
			updateStatus(batchRequestBean, BatchConstants.FAILED);
			logger.error(formatMessage("CME0082E", batchRequestBean));
		}
	}

	private String formatMessage(String message, BatchRequestBean batchRequestBean)
	{
		Object[] os = {
			batchRequestBean.getName()
		};
		return formatString(message, os);
	}

	private void updateStatus(BatchRequestBean batchRequestBean, Integer status)
	{
		// A request in REQUEST_RUN status keeps that status, and nothing is updated or applied for
		// it. Every other status is written and applied at once.
		if (!batchRequestBean.getStatus().equals(BatchConstants.REQUEST_RUN))
		{
			batchRequestBean.setStatus(status);
			session.update(batchRequestBean);
			apply();
		}
	}

	/**
	 * Each list element is one argument to ProcessBuilder, so the double quotes built by
	 * MessageFormat are part of the argument text. None of the patterns contains a single quote,
	 * so MessageFormat copies them literally.
	 */
	private List<String> issueJavaCommand(Integer sequence) throws BackingStoreException, FrameworkWarningException
	{
		List<String> list = new ArrayList<>();
		MessageFormat form = new MessageFormat("\"{0}\"");

		list.add(form.format(new Object[] {
			getUserPreferences().getJavaExecutable()
		}));

		list.add("-classpath");

		// The classpath is built by concatenation, so the additional class path must carry its own
		// trailing separator. Example: app path C:\taf, extra "x.jar;", tool path T and data store
		// D give ".;C:\taf\lib\*";x.jar;"T\*";"D".
		form = new MessageFormat("\".;{0}\\lib\\*\";");
		Object[] obj = {
			ini.getApplicationPath()
		};
		StringBuilder classpath = new StringBuilder(form.format(obj));
		classpath.append(getUserPreferences().getAdditionalClassPath());
		form = new MessageFormat("\"{0}\\*\"");
		Object[] obj1 = {
			userEnvironmentBean.getTestToolPath()
		};
		classpath.append(form.format(obj1));
		classpath.append(";");
		form = new MessageFormat("\"{0}\"");
		Object[] obj2 = {
			userEnvironmentBean.getDataStorePath()
		};
		classpath.append(form.format(obj2));
		list.add(classpath.toString());
		list.add("tafIntegration.TafJavaScriptLoader");
		list.add("-taf");
		list.add("AntToTaf_java");
		list.add("-usr");
		list.add(userEnvironmentBean.getFrameworkUserBean().getName());
		list.add("-pwd");
		list.add("********");
		list.add("-env");
		form = new MessageFormat("\"{0}\"");
		Object[] obj3 = {
			userEnvironmentBean.getEnvironmentBean().getName()
		};
		list.add(form.format(obj3));
		list.add("-seq");
		// String.valueOf gives plain digits; for example 1234 stays "1234", where MessageFormat
		// would have grouped a number.
		list.add(String.valueOf(sequence.intValue()));
		list.add("-".concat("logFolder"));
		form = new MessageFormat("\"{0}\"");
		Object[] obj4 = {
			userEnvironmentBean.getLogPath()
		};
		list.add(form.format(obj4));
		logCommand(list);
		return list;
	}

	/**
	 * Differs from the Java command: the classpath has no leading ".;", the tool path has no "\*"
	 * suffix and the data store is not on it. The data store and log folder are passed as options,
	 * with a log name made of "LOG" and a LOGSTAMP of now.
	 */
	private List<String> issueRFTCommand(Integer sequence) throws BackingStoreException, FrameworkWarningException
	{
		List<String> list = new ArrayList<>();
		MessageFormat form = new MessageFormat("\"{0}\"");
		Object[] obj1 = {
			getUserPreferences().getJavaExecutable()
		};
		list.add(form.format(obj1));
		list.add("-classpath");
		form = new MessageFormat("\"{0}\\lib\\*\";");
		Object[] obj = {
			ini.getApplicationPath()
		};
		StringBuilder classpath = new StringBuilder(form.format(obj));
		classpath.append(getUserPreferences().getAdditionalClassPath());
		form = new MessageFormat("\"{0}\"");
		Object[] obj2 = {
			userEnvironmentBean.getTestToolPath()
		};
		list.add(classpath.append(form.format(obj2)).toString());
		list.add("com.rational.test.ft.rational_ft");
		list.add("-datastore");
		form = new MessageFormat("\"{0}\"");
		Object[] obj3 = {
			userEnvironmentBean.getDataStorePath()
		};
		list.add(form.format(obj3));
		list.add("-logfolder");
		form = new MessageFormat("\"{0}\"");
		Object[] obj4 = {
			userEnvironmentBean.getLogPath()
		};
		list.add(form.format(obj4));
		list.add("-log");
		list.add("LOG".concat(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime())));
		list.add("-rt.bring_up_logviewer");
		list.add("false");
		list.add("-playback");
		list.add("scripts.Loader");
		// The arguments after -args mirror the Java command's user, environment and sequence
		// options.
		list.add("-args");
		list.add("-taf");
		list.add("AntToTaf");
		list.add("-usr");
		list.add(userEnvironmentBean.getFrameworkUserBean().getName());
		list.add("-pwd");
		list.add("********");
		list.add("-env");
		form = new MessageFormat("\"{0}\"");
		Object[] obj5 = {
			userEnvironmentBean.getEnvironmentBean().getName()
		};
		list.add(form.format(obj5));
		list.add("-seq");
		list.add(String.valueOf(sequence.intValue()));
		logCommand(list);
		return list;
	}

	private void logCommand(List<String> list)
	{
		// Joins the arguments with single spaces, so the logged line shows the quotes exactly as
		// they are passed.
		logger.info(String.join(" ", list));
	}

	private void checkJavaInPreference() throws FrameworkWarningException
	{
		// The value is required, and it must contain "java.exe" ignoring case. Example:
		// "C:\Java\bin\JAVA.EXE" passes, while "javaw.exe" and a bare "java" throw CME0104W.
		String javaInPreference = getUserPreferences().getJavaExecutable();

		if (javaInPreference == null || javaInPreference.equals(""))
		{
			logger.error(" java is not set in Preference");
			throw new FrameworkWarningException(formatString("CME0103W"));
		}
		else if (!javaInPreference.toLowerCase().contains("java.exe"))
		{
			throw new FrameworkWarningException(formatString("CME0104W", new Object[]{javaInPreference}));
		}
	}

	private int execute(List<String> list) throws IOException, InterruptedException
	{
		// stderr and stdout are drained on their own threads so that a full pipe cannot block the
		// child while waitFor waits. The threads are not joined, so draining may still be running
		// when the exit code is returned.
		Process process = new ProcessBuilder(list).start();
		errorGobbler.setInputStream(process.getErrorStream());
		outputGobbler.setInputStream(process.getInputStream());
		Thread eg = new Thread(errorGobbler);
		eg.start();
		Thread og = new Thread(outputGobbler);
		og.start();
		return process.waitFor();
	}

	public void setBatchRequestsDao(BatchRequestsDao batchRequestsDao)
	{
		this.batchRequestsDao = batchRequestsDao;
	}

	public void setErrorGobbler(ErrorGobbler errorGobbler)
	{
		this.errorGobbler = errorGobbler;
	}

	public void setOutputGobbler(OutputGobbler outputGobbler)
	{
		this.outputGobbler = outputGobbler;
	}

	public void setIni(TafIni ini)
	{
		this.ini = ini;
	}

}
