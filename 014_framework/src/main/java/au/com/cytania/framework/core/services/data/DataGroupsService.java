/*
 * Declares lookups of data groups, filtered by script, execution action, status with portal type,
 * local or server origin, or action id, plus their actions and data names.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.work.ViewDataGroupsBean;

import java.util.List;

public interface DataGroupsService {

	List<DataGroupBean> retrieveDataGroups();
	
	List<DataGroupBean> retrieveDataGroups(ScriptBean script);
	
	List<DataGroupBean> retrieveDataGroups(ExecutionActionBean executionActionBean);
	
	List<DataGroupBean> retrieveDataGroups(String status, String portalType);
	
	List<DataGroupBean> retrieveLocalDataGroups();
	
	List<DataGroupBean> retrieveServerDataGroups();
	
	List<ActionNameBean> retrieveDataGroupActions(DataGroupBean dataGroup);
	
	/**
	 * Combines an execution action with one of its execution data groups to produce data names.
	 */
	List<DataNameBean> buildDataGroupDataNames(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean);
	
	ViewDataGroupsBean retrieveAllDataGroups();
	
	/**
	 * These three return plain Object, so callers must cast the result themselves.
	 */
	Object retrieveInUseDataGroups();

	Object retrieveAvailableDataGroups();

	Object retrieveActionDependencies();

	/**
	 * Takes a raw action id rather than an action bean.
	 */
	List<DataGroupBean> retrieveExecutionDatagroupsForAction(Integer actionId);

}
