/*
 * Declares the operations on user action data: saving a worksheet row, tabulating action data for
 * a view either fully or limited to one user script, tabulating a data group, building data
 * values, tracking a property-change listener and deleting user row identifiers. The map-returning
 * tabulate methods key worksheet beans by Integer.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;

import java.beans.PropertyChangeListener;
import java.util.Map;

public interface UserDataService {
	
	/**
	 * saveUserActionData
	 * @param row
	 * @param tabbedWorkSheetBean
	 */
	public void saveUserActionData(Object[] row, TabulatedWorkSheetBean tabbedWorkSheetBean);
	
	public Map<Integer, TabulatedWorkSheetBean> 	tabulateAllUserActionData(final ActionDataViewBean actionDataViewBean);
	public Object 			tabulateUserDataGroup(final Integer executionDataGroupRef);
	public Map<Integer, TabulatedWorkSheetBean> tabulateLimitedUserActionData(Integer userScriptRef, final ActionDataViewBean actionDataViewBean);
	public Object 			buildDataValues(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean, DataNameBean dataNameBean);
	public void 			addPropertyChangeListener(PropertyChangeListener propertyChangeListener);
	/**
	 * Takes no argument, unlike addPropertyChangeListener, so it cannot name which listener to
	 * remove.
	 */
	public void 			removePropertyChangeListener();
	public boolean 			isUserScriptDataBeanExist(DataGroupBean dataGroupBean);
	public void 			deleteUserRowIdentifier(Integer userScriptRef, DataGroupBean dataGroupBeanRef,
			Integer currentUserRowRef, int rowDelta);
	
	
}
