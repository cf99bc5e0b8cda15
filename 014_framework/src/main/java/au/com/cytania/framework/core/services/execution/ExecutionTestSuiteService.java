/*
 * Lists the operations on execution test suites: listing a user's suites, saving, deleting
 * together with batch suites, name lookups, importing another user's suites from an environment,
 * view settings and property-change listening. Most calls return beans; save returns a String and
 * several return a plain Object whose concrete type the signature leaves open.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.SuiteImportBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;

import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.List;

public interface ExecutionTestSuiteService {

	// List
	
	public List<ExecutionTestSuiteBean> retrieveUserTestSuites();

	// Save
	
	public String saveExecutionTestSuite(ExecutionTestSuiteBean executionTestSuiteBean);
	
	// Delete Suite
	
	public Object deleteExecutionTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, List<BatchSuiteBean> batchSuiteBeans);

	// TestSuite Name Methods
	
	public List<ExecutionTestSuiteBean> retrieveExecutionSuiteNames();

	public List<ExecutionTestSuiteBean> retrieveExecutionSuiteNamesWithinRange(Timestamp tempoLimit);
	
	public List<ExecutionTestSuiteBean> retrieveFilteredExecutionSuites();
	
	public Object validateSuite(ExecutionTestSuiteBean executionTestSuiteBean);
	
	// Import TestSuite Name Methods
	
	public List<ExecutionTestSuiteBean> retrieveUserExecutionSuites(EnvironmentBean clientEnvironmentBean, FrameworkUserBean ownerUserBean);

	/**
	 * Takes a SuiteTransferBean, whereas isValidImport takes only a path and reports through a
	 * SuiteImportBean.
	 */
	public ExecutionTestSuiteBean importTestSuite(SuiteTransferBean suiteTransferBean);

	// TestSuite View Management

	public ExecutionTestSuiteBean toggleTestSuiteSetting(ExecutionTestSuiteBean executionTestSuiteBean);
	
	// Property Change Listener

	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Takes no argument, unlike addPropertyChangeListener, so the caller does not name a listener
	 * here.
	 */
	public void removePropertyChangeListener();

	public ExecutionTestSuiteBean retrieveExecutionTestSuiteBeanFromChild(Object executionChildBean);

	/**
	 * Receives the suite id apart from the bean, so the id acted on need not come from the bean
	 * itself.
	 */
	public void renameTestSuiteSaveOrUpdateBeans(Integer testSuiteId, ExecutionTestSuiteBean executionTestSuiteBean);
	
	// Check TestSuite Import
	
	public SuiteImportBean isValidImport(String importPath);
	
}
