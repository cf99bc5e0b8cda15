/*
 * Declares operations on the data groups attached to an execution action: retrieving them,
 * appending or inserting a batch of selected data groups, deleting one, re-reading those whose
 * sequence shifted, filtering, and checking a group's filters.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupWorkBean;

import java.util.List;
import java.util.Map;

public interface ExecutionDataGroupsService {
    List<ExecutionDataGroupBean> retrieveExecutionDataGroups(ExecutionActionBean nodeBean);

    /**
     * The returned map is keyed by the sequence each new data group received.
     */
    public Map<Integer, ExecutionDataGroupBean> addExecutionDataGroups(ExecutionActionBean nodeBean, Integer dataGroupSequence, Map<Integer, DataGroupBean> selectionsMap);

    /**
     * Unlike add, the result also holds the existing groups whose sequence moved.
     */
    public Map<Integer, ExecutionDataGroupBean> insertExecutionDataGroups(ExecutionActionBean nodeBean, Integer sequence, Map<Integer, DataGroupBean> selectionsMap);

    public List<ExecutionDataGroupBean> deleteExecutionDataGroup(ExecutionDataGroupBean nodeBean);

    /**
     * Returns Object; the implementation fills the work bean with the shifted groups and returns
     * the data group held by that bean.
     */
    public Object retrieveResequencedExecutionDataGroups(ExecutionDataGroupWorkBean executionDataGroupWorkBean);

    public Object buildFilteredDataGroups(ExecutionActionBean selectedNodeBean);

    public ExecutionDataGroupBean checkDataGroupFilters(ExecutionDataGroupBean inputBean);

}
