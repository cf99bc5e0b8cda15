/*
 * Declares how a test-suite run is controlled: starting one from a selection bean, pausing,
 * resuming or aborting it, reading a selection request from a start token, adding change
 * listeners, rolling back, listing suite ids for a user and project, and exposing the Hibernate
 * session.
 */
package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.hibernate.Session;

public interface RunService {

	public Integer runExecutionTestSuite(SelectionRunBean selectionRunBean) throws InterruptedException, ExecutionException;

	public void pause();

	public void resume();

	public void abortExecution(boolean keepWorkList);
	
	public SelectionRunBean retrieveRequest(StartToken soapRequest);

	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

	public void rollback();

	public List<Integer> retrieveExecutionTestSuiteList(String userName, String projectName);

	public Session getSession();
	
}
