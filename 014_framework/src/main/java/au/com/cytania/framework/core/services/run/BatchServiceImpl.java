package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchRunReportBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.run.SuiteTaskBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.work.JobInsertWorkBean;
import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.beans.xml.AntTaskBean;
import au.com.cytania.framework.core.beans.xml.AntTaskSuiteBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.daos.BatchSuitesDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.parsers.RunOptionsParser;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.hibernate.HibernateException;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is the service for the build server functions and interfaces to
 * the <code>BatchRequestsDao</code>, <code>BatchSuitesDao</code> and
 * <code>ExecutionTestSuitesDao</code>.
 */
public class BatchServiceImpl extends AbstractUserService
		implements BatchService {
	private BatchRequestsDao batchRequestsDao;
	private BatchSuitesDao batchSuitesDao;
	private ExecutionTestSuitesDao executionTestSuitesDao;
	private RunOptionsParser runOptionsParser;
	private CommandService commandService;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * au.com.cytania.framework.core.services.run.BatchService#loadBatchSchedule
	 * (au.com.cytania.framework.core.beans.env.UserEnvironmentBean,
	 * au.com.cytania.framework.core.beans.xml.AntTaskBean)
	 */
	@Override
	public Object loadBatchSchedule(
			UserEnvironmentBean userEnvironmentBean, AntTaskBean taskBean) {
		BatchRequestBean batchRequestBean = null;

		try {
			// Every DAO used below must get the current session before it is called, so that all
			// reads and the final save share one transaction.
			getCurrentSession();
			batchRequestsDao.setSession(session);
			// Clears the tasks already stored for this environment before the new request is
			// built, so the saved request takes their place.
			batchRequestsDao.clearTasks(userEnvironmentBean);
			batchSuitesDao.setSession(session);
			executionTestSuitesDao.setSession(session);
			batchRequestBean = createBatchRequest(taskBean);
			Map<Integer, AntTaskSuiteBean> taskSuitesMap = taskBean.getTaskSuitesMap();
			Set<Integer> set = taskSuitesMap.keySet();
			
			// Each map key becomes the suite's sequence number, and scheduleTasks later uses it to
			// order the selections.
			for (Integer sequence : set) {
				AntTaskSuiteBean antTaskSuiteBean =
						taskSuitesMap.get(sequence);
				ExecutionTestSuiteBean executionTestSuiteBean =
						executionTestSuitesDao
							.retrieveExecutionTestSuiteByName(
									antTaskSuiteBean.getSuiteName(),
									userEnvironmentBean.getId());
				BatchSuiteBean batchSuiteBean =
						objectFactory.getBatchSuiteBean();
				batchSuiteBean.setSequence(sequence);
				// The run name gets "_D" and the current formatted timestamp appended. A run named
				// "Smoke" is stored as "Smoke_D" followed by the time of loading, which tells
				// repeated loads of one run apart.
				batchSuiteBean.setName(new StringBuilder(
						antTaskSuiteBean.getRunName())
						.append("_D")
						.append(DateFormatConstants.TIMESTAMP.format(
								new GregorianCalendar().getTime()))
						.toString());
				batchSuiteBean.setDescription(
						antTaskSuiteBean.getRunDescription());
				batchSuiteBean.setMaximumRowsToExecute(
						antTaskSuiteBean.getMaximumRowsToExecute());
				batchSuiteBean.setSpecifyRowsToRun(
						antTaskSuiteBean.getSpecifyRowsToRun());
				batchSuiteBean.setStopOnFailure(antTaskSuiteBean
						.isStopOnFailure());
				batchSuiteBean.setExecutionTestSuiteBean(executionTestSuiteBean);
				String filterName = antTaskSuiteBean.getFilterName();
				
				// A filter is resolved only when one is named. A null name leaves the batch suite
				// without a filter, while an unknown name aborts the whole load.
				if (filterName != null) {
					batchSuiteBean.setFilterSuiteBean(checkFilterSuite(
						executionTestSuiteBean.getName(), filterName,
							executionTestSuiteBean.getFilterSuitesSet()));
				}
				
				batchRequestBean.addBatchSuite(batchSuiteBean);
			}
			
			batchRequestBean.setUserEnvironmentBean(userEnvironmentBean);
			// Saved once, after every suite has been added and the environment has been set.
			session.save(batchRequestBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0015W";
			throw new FrameworkWarningException(
					formatString(messageId), hex);
		} catch (Exception ex) {
			rollback(ex);
		}
		
		return batchRequestBean;
	}
	
	/**
	 * Copies the request-level settings (test plan, results path, file format, category and email
	 * flag) from the Ant request onto a new batch request.
	 */
	private BatchRequestBean createBatchRequest(AntTaskBean taskBean) {
		BatchRequestBean batchRequestBean = objectFactory
			 .getBatchRequestBean();
		AntRequestBean antRequestBean = taskBean.getAntRequestBean();
		batchRequestBean.setTestPlan(antRequestBean.getTestPlan());
		batchRequestBean.setResultsPath(antRequestBean.getResultsPath());
		batchRequestBean.setFileFormat(antRequestBean.getFileFormat());
		batchRequestBean.setResultsCategory(
				antRequestBean.getResultsCategory());
		batchRequestBean.setEmailResults(antRequestBean.isEmailResults());
		// The schedule is the only job of its user environment (the others are cleared): the test
		// tool it starts takes it by the start token's sequence, 0, and records its result on it.
		batchRequestBean.setSequence(0);
		batchRequestBean.setStatus(BatchConstants.IN_PROGRESS);
		
		return batchRequestBean;
	}

	/**
	 * Resolves a filter by name within the filter suites of the named test suite. It throws a
	 * warning instead of returning nothing when no filter matches.
	 */
	private FilterSuiteBean checkFilterSuite(String testSuiteName,
			String filterName, Set<FilterSuiteBean> filterSuitesSet) {
		FilterSuiteBean filterSuiteBean = null;
		boolean match = false;
		
		// check that the filter suite named for this tests exists
		Iterator it = filterSuitesSet.iterator();
		// Stops at the first filter whose name equals the requested one, so filterSuiteBean holds
		// that match when the loop ends.
		while (it.hasNext() && !match) {
			filterSuiteBean = (FilterSuiteBean) it.next();
			match = filterName.equals(filterSuiteBean.getName());
		}
		
		// An empty set or a missing name ends here with warning CMF0034W, which carries the suite
		// name and the filter name. The method never returns null.
		if (!match) {
			Object[] messageArgs = {testSuiteName, filterName};
			String messageId = "CMF0034W";
			throw new FrameworkWarningException(formatString(
				messageId, messageArgs));
		}
		
		return filterSuiteBean;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * au.com.cytania.framework.core.services.run.BatchService#exportSuiteTasks
	 * (java.io.File,
	 * au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean)
	 */
	@Override
	public String exportSuiteTasks(File file,
			GenerateBuildTaskBean generateBuildTaskBean) {
		DocumentBuilderFactory documentBuilderFactory =
				DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder documentBuilder =
					documentBuilderFactory.newDocumentBuilder();
			Document document = documentBuilder.newDocument();
			Element rootElement = document.createElement("taftasks");
			document.appendChild(rootElement);
			Element tafTaskElement = document.createElement("taftask");
			tafTaskElement.setAttribute("environment", 
					this.getCurrentEnvironment().getName());
			tafTaskElement.setAttribute("username",
					this.getCurrentUser().getName());
			tafTaskElement.setAttribute("password",
					generateBuildTaskBean.getPassword());
			tafTaskElement.setAttribute("stopOnFailure", 
					generateBuildTaskBean.getStopTaskOnFailure());
			rootElement.appendChild(tafTaskElement);
			Map<Integer, SuiteTaskBean> tasksMap = generateBuildTaskBean
					.getTasksMap();
			Set<Integer> set = tasksMap.keySet();
			// Suites are written in the iteration order of the task map's key set.
			for (Integer seq : set) {
				SuiteTaskBean suiteTaskBean = tasksMap.get(seq);
				Element testSuiteElement = document
						.createElement("testsuite");
				testSuiteElement.setAttribute("name", suiteTaskBean
						.getExecutionTestSuiteBean().getName());
				
				String filterName = suiteTaskBean.getFilterName();
				// An empty filter name means no filter, so the attribute is left out instead of
				// being written empty.
				if (!filterName.equals("")) {
					testSuiteElement.setAttribute("filter", filterName);
				}
				testSuiteElement.setAttribute("stopOnFailure",
						suiteTaskBean.getStopSuiteOnFailure());
				tafTaskElement.appendChild(testSuiteElement);
				Element rowsToRunElement = document
						.createElement("maxRowsToExec");
				rowsToRunElement.setTextContent(
						suiteTaskBean.getMaximumRowsToExecute());
				testSuiteElement.appendChild(rowsToRunElement);
				Element specifyRowsToRunElement = document
						.createElement("specifyRowsToRun");
				specifyRowsToRunElement.setTextContent(
						suiteTaskBean.getSpecifyRowsToRun());
				testSuiteElement.appendChild(specifyRowsToRunElement);
				Element runNameElement = document.createElement("runName");
				runNameElement.setTextContent(
						suiteTaskBean.getRunName());
				testSuiteElement.appendChild(runNameElement);
				Element runDescriptionElement = document
						.createElement("runDescription");
				runDescriptionElement.setTextContent(
						suiteTaskBean.getRunDescription());
				testSuiteElement.appendChild(runDescriptionElement);
			}
			
			// The whole document is built in memory before anything is written, so a DOM error
			// leaves the target file untouched.
			outputSchedule(file, document);
		} catch (DOMException dome) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), dome);
		} catch (IllegalArgumentException iae) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), iae);
		} catch (ParserConfigurationException pce) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), pce);
		} catch (TransformerFactoryConfigurationError tcfe) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), tcfe);
		}
		
		return file.getAbsolutePath();
	}

	/**
	 * Serialises the document to the file as indented XML. Every failure, including one on close,
	 * becomes warning CME0037W.
	 */
	private void outputSchedule(File file, Document document) {
		FileOutputStream outputStream = null;

		try {
			Transformer transformer = TransformerFactory
					.newInstance().newTransformer();
			// The declared encoding is also the one used to write characters to the file.
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(document);
			// The stream is opened only after the transformer has been created, so a configuration
			// failure neither creates nor truncates the file.
			outputStream = new FileOutputStream(file);
			StreamResult result = new StreamResult(outputStream);
			transformer.transform(source, result);
		} catch (TransformerConfigurationException tce) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), tce);
		} catch (FileNotFoundException fnfe) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), fnfe);
		} catch (TransformerException te) {
			String messageId = "CME0037W";
			throw new FrameworkWarningException(
					formatString(messageId), te);
		} finally {
			// The stream is closed in every case once it has been opened.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException ioe) {
				String messageId = "CME0037W";
				throw new FrameworkWarningException(
						formatString(messageId), ioe);
			}
		}
	}
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.services.run.BatchService#scheduleTasks(au.com.cytania.framework.core.beans.sign.SignEnvironmentBean)
	 */
	@Override
	public BatchRunReportBean scheduleTasks(SignEnvironmentBean signEnvironmentBean) {
		// The report is created before the transaction starts, so it exists even if loading fails.
		BatchRunReportBean batchRunReportBean = objectFactory.getBatchRunReportBean();
		
		try {
			getCurrentSession();
			batchRequestsDao.setSession(session);
			BatchRequestBean batchRequestBean = batchRequestsDao
					.retrieveScheduledTasks(
							signEnvironmentBean.getUserEnvironmentBean(),
							signEnvironmentBean.getStartToken().getSequence());
			batchRunReportBean.setResultsPath(
					batchRequestBean.getResultsPath());
			batchRunReportBean.setFileFormat(
					".".concat(batchRequestBean.getFileFormat()));
			batchRunReportBean.setResultsCategory(
					batchRequestBean.getResultsCategory());
			Set<BatchSuiteBean> set = batchRequestBean.getBatchSuitesSet();
			for (BatchSuiteBean batchSuiteBean : set) {
				SelectionRunBean selectionRunBean = objectFactory
						.getSelectionRunBean();
				// Marks the selection as coming from a batch rather than an interactive run.
				selectionRunBean.setBatchRun();
				selectionRunBean.setDescription(
						batchSuiteBean.getDescription());
				selectionRunBean.setName(batchSuiteBean.getName());
				selectionRunBean.setExecutionTestSuiteBean(
						batchSuiteBean.getExecutionTestSuiteBean());
				selectionRunBean.setFilterSuiteBean(
						batchSuiteBean.getFilterSuiteBean());
				selectionRunBean.setMaximumRowsToExecute(batchSuiteBean.getMaximumRowsToExecute());
				// The parser is a shared instance. Its selected rows list must be read straight
				// after parse, before the next suite is parsed.
				runOptionsParser.parse(batchSuiteBean.getSpecifyRowsToRun());
				selectionRunBean.addAllSelectedRowsBean(runOptionsParser.getSelectedRowsList());
				selectionRunBean.setStopOnFailure(batchSuiteBean.isStopOnFailure());
				selectionRunBean.setBatchRequestBean(batchRequestBean);
				selectionRunBean.setEmailResults(batchRequestBean.getEmailResults());
				// Selections are keyed by the suite's sequence number, so each sequence yields one
				// selection in the report.
				batchRunReportBean.putSelection(batchSuiteBean.getSequence(),
						selectionRunBean);
			}
			
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0015W";
			throw new FrameworkWarningException(formatString(messageId), hex);
		} catch (Exception ex) {
			rollback(ex);
			String messageId = "CME0015W";
			throw new FrameworkWarningException(formatString(messageId), ex);
		}
			
		return batchRunReportBean;
	}

	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.services.run.BatchService#loadAndRunSuite(au.com.cytania.framework.core.beans.run.BatchRequestBean)
	 */
	@Override
	public UserEnvironmentBean loadAndRunSuite(BatchRequestBean batchRequestBean) {
		// Stays null if the save fails, although the warning is thrown before it could be
		// returned.
		UserEnvironmentBean userEnvironmentBean = null;

		try {
			getCurrentSession();
			batchRequestsDao.setSession(session);
			// The environment comes from the user environments DAO rather than from a caller, and
			// its existing tasks are cleared before the given request is saved against it.
			userEnvironmentBean = userEnvironmentsDao.getUserEnvironmentBean();
			batchRequestsDao.clearTasks(userEnvironmentBean);
			batchRequestBean.setUserEnvironmentBean(userEnvironmentBean);
			session.save(batchRequestBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0015W";
			throw new FrameworkWarningException(
					formatString(messageId), hex);
		}
		
		return userEnvironmentBean;
	}
	
	/*
	 * Batch jobs of the signed-in user environment. Each call is one transaction; a database
	 * failure is reported as warning CME0089W.
	 */

	@Override
	public List<BatchRequestBean> retrieveJobs() {
		return retrieveJobs(BatchConstants.VIEW_BY_SEQUENCE);
	}

	@Override
	public List<BatchRequestBean> retrieveJobs(String requestView) {
		try {
			List<BatchRequestBean> jobs = jobs();
			if (BatchConstants.VIEW_BY_STATUS.equals(requestView)) {
				// a stable sort, so the jobs of one status stay in sequence order
				Collections.sort(jobs, new Comparator<BatchRequestBean>() {
					public int compare(BatchRequestBean job1, BatchRequestBean job2) {
						return job1.getStatus().compareTo(job2.getStatus());
					}
				});
			}
			commit();
			return jobs;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public BatchRequestBean createJob(BatchRequestBean batchRequestBean) {
		try {
			batchRequestBean.setSequence(jobs().size() + 1);
			batchRequestBean.setUserEnvironmentBean(getUserEnvironment());
			session.save(batchRequestBean);
			commit();
			return batchRequestBean;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public JobInsertWorkBean insertJob(BatchRequestBean batchRequestBean) {
		try {
			List<BatchRequestBean> moved = new ArrayList<BatchRequestBean>();
			for (BatchRequestBean job : jobs()) {
				if (job.getSequence() >= batchRequestBean.getSequence()) {
					job.setSequence(job.getSequence() + 1);
					moved.add(job);
				}
			}
			batchRequestBean.setUserEnvironmentBean(getUserEnvironment());
			session.save(batchRequestBean);
			commit();
			JobInsertWorkBean jobInsertWorkBean = new JobInsertWorkBean(batchRequestBean);
			jobInsertWorkBean.setList(moved);
			return jobInsertWorkBean;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public BatchRequestBean modifyJobs(BatchRequestBean batchRequestBean) {
		try {
			BatchRequestBean job = null;
			for (BatchRequestBean stored : jobs()) {
				if (stored.getSequence().equals(batchRequestBean.getSequence())) {
					job = stored;
				}
			}
			job.setName(batchRequestBean.getName());
			job.setDescription(batchRequestBean.getDescription());
			job.setEmailResults(batchRequestBean.getEmailResults());
			job.setMachineName(batchRequestBean.getMachineName());
			job.setResultsCategory(batchRequestBean.getResultsCategory());
			job.setResultsPath(batchRequestBean.getResultsPath());
			job.setFileFormat(batchRequestBean.getFileFormat());
			commit();
			return job;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public BatchRequestBean updateJob(BatchRequestBean batchRequestBean) {
		try {
			getCurrentSession();
			session.update(batchRequestBean);
			commit();
			return batchRequestBean;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public List<BatchRequestBean> deleteJobs(BatchRequestBean batchRequestBean) {
		try {
			List<BatchRequestBean> moved = new ArrayList<BatchRequestBean>();
			for (BatchRequestBean job : jobs()) {
				if (job.getId().equals(batchRequestBean.getId())) {
					session.delete(job);
				} else if (job.getSequence() > batchRequestBean.getSequence()) {
					job.setSequence(job.getSequence() - 1);
					moved.add(job);
				}
			}
			commit();
			return moved;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public BatchRequestBean enableJobs(BatchRequestBean batchRequestBean) {
		return changeStatus(batchRequestBean, BatchConstants.READY_TO_RUN);
	}

	@Override
	public BatchRequestBean disableJobs(BatchRequestBean batchRequestBean) {
		return changeStatus(batchRequestBean, BatchConstants.DISABLED);
	}

	@Override
	public Object resetJobs(BatchRequestBean batchRequestBean) {
		if (batchRequestBean != null) {
			return changeStatus(batchRequestBean, BatchConstants.READY_TO_RUN);
		}
		try {
			int reset = 0;
			for (BatchRequestBean job : jobs()) {
				if (!job.getStatus().equals(BatchConstants.DISABLED) && !job.getBatchSuitesSet().isEmpty()) {
					job.setStatus(BatchConstants.READY_TO_RUN);
					reset++;
				}
			}
			commit();
			return Integer.valueOf(reset);
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public Object executeJobs(BatchRequestBean batchRequestBean) {
		UserEnvironmentBean userEnvironmentBean = getUserEnvironment();
		return commandService.issueCommands(userEnvironmentBean.getEnvironmentBean().getName(),
				userEnvironmentBean.getFrameworkUserBean().getUsername(), batchRequestBean.getId());
	}

	@Override
	public String updateJobs(Set<BatchUpdateBean> batchUpdateSet, Integer rows) {
		try {
			getCurrentSession();
			batchRequestsDao.setSession(session);
			for (BatchUpdateBean batchUpdateBean : batchUpdateSet) {
				BatchRequestBean job = batchRequestsDao.retrieveBatchRequest(batchUpdateBean.getId());
				job.setSequence(batchUpdateBean.getSequence());
				job.setStatus(batchUpdateBean.getStatus());
			}
			commit();
			return formatString("CME0079I", new Object[] {Integer.valueOf(batchUpdateSet.size())});
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public List<ExecutionTestSuiteBean> retrieveSuites() {
		try {
			getCurrentSession();
			executionTestSuitesDao.setSession(session);
			List<ExecutionTestSuiteBean> suites = executionTestSuitesDao.retrieveUserTestSuites(getUserEnvironment());
			commit();
			return suites;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public List<BatchSuiteBean> retrieveSuites(BatchRequestBean batchRequestBean) {
		try {
			List<BatchSuiteBean> suites = suites(batchRequestBean);
			commit();
			return suites;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	/**
	 * A job that had no suite is ready to run once it has one.
	 */
	@Override
	public BatchUpdateBean createSuite(BatchSuiteBean batchSuiteBean) {
		try {
			getCurrentSession();
			batchRequestsDao.setSession(session);
			BatchRequestBean job = batchRequestsDao.retrieveBatchRequest(batchSuiteBean.getBatchRequestBean());
			batchSuiteBean.setBatchRequestBean(job);
			job.addBatchSuite(batchSuiteBean);
			if (BatchConstants.INCOMPLETE.equals(job.getStatus())) {
				job.setStatus(BatchConstants.READY_TO_RUN);
			}
			session.save(batchSuiteBean);
			commit();
			return new BatchUpdateBean(job);
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public List<BatchSuiteBean> insertSuite(BatchSuiteBean batchSuiteBean) {
		try {
			List<BatchSuiteBean> suites = new ArrayList<BatchSuiteBean>();
			suites.add(batchSuiteBean);
			for (BatchSuiteBean suite : suites(batchSuiteBean.getBatchRequestBean())) {
				if (suite.getSequence() >= batchSuiteBean.getSequence()) {
					suite.setSequence(suite.getSequence() + 1);
					suites.add(suite);
				}
			}
			BatchRequestBean job = batchRequestsDao.retrieveBatchRequest(batchSuiteBean.getBatchRequestBean());
			batchSuiteBean.setBatchRequestBean(job);
			job.addBatchSuite(batchSuiteBean);
			session.save(batchSuiteBean);
			commit();
			return suites;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public BatchSuiteBean updateSuite(BatchSuiteBean batchSuiteBean) {
		try {
			getCurrentSession();
			session.update(batchSuiteBean);
			commit();
			return batchSuiteBean;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	/**
	 * A job left with no suite is incomplete again.
	 */
	@Override
	public BatchUpdateBean deleteSuites(BatchSuiteBean batchSuiteBean) {
		try {
			List<BatchSuiteBean> moved = new ArrayList<BatchSuiteBean>();
			List<BatchSuiteBean> suites = suites(batchSuiteBean.getBatchRequestBean());
			BatchRequestBean job = batchRequestsDao.retrieveBatchRequest(batchSuiteBean.getBatchRequestBean());
			batchSuitesDao.setSession(session);
			for (BatchSuiteBean suite : suites) {
				if (suite.getId().equals(batchSuiteBean.getId())) {
					batchSuitesDao.deleteBatchSuite(suite);
				} else if (suite.getSequence() > batchSuiteBean.getSequence()) {
					suite.setSequence(suite.getSequence() - 1);
					moved.add(suite);
				}
			}
			if (job.getBatchSuitesSet().isEmpty()) {
				job.setStatus(BatchConstants.INCOMPLETE);
			}
			commit();
			return new BatchUpdateBean(job, moved);
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	@Override
	public List<BatchSuiteBean> getRelatedBatchSuites(ExecutionTestSuiteBean executionTestSuiteBean) {
		try {
			getCurrentSession();
			batchSuitesDao.setSession(session);
			List<BatchSuiteBean> suites = batchSuitesDao.retrieveBatchSuiteByTestSuiteRef(executionTestSuiteBean.getId());
			commit();
			return suites;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	/**
	 * The jobs of the signed-in user environment in sequence order, in a session left open for
	 * the caller to commit.
	 */
	private List<BatchRequestBean> jobs() {
		getCurrentSession();
		batchRequestsDao.setSession(session);
		return new ArrayList<BatchRequestBean>(batchRequestsDao.retrieveBatchJobs(getUserEnvironment()));
	}

	/**
	 * The suites of the stored job in sequence order, in a session left open for the caller.
	 */
	private List<BatchSuiteBean> suites(BatchRequestBean batchRequestBean) {
		getCurrentSession();
		batchRequestsDao.setSession(session);
		return new ArrayList<BatchSuiteBean>(batchRequestsDao.retrieveBatchRequest(batchRequestBean).getBatchSuitesSet());
	}

	private BatchRequestBean changeStatus(BatchRequestBean batchRequestBean, Integer status) {
		try {
			getCurrentSession();
			batchRequestsDao.setSession(session);
			BatchRequestBean job = batchRequestsDao.retrieveBatchRequest(batchRequestBean);
			job.setStatus(status);
			commit();
			return job;
		} catch (HibernateException hex) {
			throw batchWarning(hex);
		}
	}

	private FrameworkWarningException batchWarning(HibernateException hex) {
		rollback();
		return new FrameworkWarningException(formatString("CME0089W"), hex);
	}

	/**
	 * Injects the <code>BatchRequestsDao</code>
	 * 
	 * @param batchRequestsDao
	 *            The <code>BatchRequestsDao</code>
	 */
	public void setBatchRequestsDao(BatchRequestsDao batchRequestsDao) {
		this.batchRequestsDao = batchRequestsDao;
	}

	/**
	 * Injects the <code>BatchSuitesDao</code>
	 * 
	 * @param batchSuitesDao
	 *            The <code>BatchSuitesDao</code>
	 */
	public void setBatchSuitesDao(BatchSuitesDao batchSuitesDao) {
		this.batchSuitesDao = batchSuitesDao;
	}

	/**
	 * Injects the <code>ExecutionTestSuitesDao</code>
	 * 
	 * @param executionTestSuitesDao
	 *            The <code>ExecutionTestSuitesDao</code>
	 */
	public void setExecutionTestSuitesDao(
			ExecutionTestSuitesDao executionTestSuitesDao) {
		this.executionTestSuitesDao = executionTestSuitesDao;
	}

	/**
	 * Injects the <code>RunOptionsParser</code>
	 * 
	 * @param runOptionsParser
	 *            The <code>RunOptionsParser</code>
	 */
	public void setRunOptionsParser(
			RunOptionsParser runOptionsParser) {
		this.runOptionsParser = runOptionsParser;
	}

	/**
	 * Injects the <code>CommandService</code> that runs a job now
	 * 
	 * @param commandService
	 *            The <code>CommandService</code>
	 */
	public void setCommandService(CommandService commandService) {
		this.commandService = commandService;
	}
}
