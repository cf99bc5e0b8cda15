/*
 * Declares the user-facing results calls: the current user node, detail results for an export
 * selection, a map of suite results by Integer key for a project organisation and run selection,
 * the messages of one data group view, and a check for results within a start and end time.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;

import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface UserResultsService {
	public NodeBean getFrameworkUserBean();
	public Object retrieveDetailResults(ExportSelectionBean exportSelectionBean);
	public Map<Integer, String> retrieveSuiteResults(final String projectOrganisationName, final SelectionRunBean selectionRunBean);
	public List<MessageResultsViewBean> retrieveMessageResults(DataGroupResultsViewBean dataGroupResultsViewBean);
	public boolean isResultsExist(Object selectedBean, Timestamp startTime, Timestamp endTime);
	
	/**
	 * removePropertyChangeListener takes no argument, so a caller cannot name which listener to
	 * remove.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener);
	public void removePropertyChangeListener();

}
