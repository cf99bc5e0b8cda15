package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Contract for listing data groups and action dependencies. Most methods block until a worker
 * finishes and wrap worker failures in ExecutionException.
 */
public interface DataGroupsFacade
{
    /**
     * @return the list of data groups
     */
    public List<DataGroupBean> retrieveDataGroups();

    /**
     * @param scriptBean the script bean
     * @return the list of data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public List<DataGroupBean> retrieveDataGroups(ScriptBean scriptBean) throws ExecutionException;

    /**
     * @param packageName the package name
     * @param scriptName the script name
     * @return the list of data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public List<DataGroupBean> retrieveDataGroups(String packageName, String scriptName) throws ExecutionException;

    /**
     * @return the list of local data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public List<DataGroupBean> retrieveLocalDataGroups() throws ExecutionException;

    /**
     * @param executionActionBean the execution action bean
     * @return the list of local data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public List<DataGroupBean> retrieveLocalDataGroups(ExecutionActionBean executionActionBean) throws ExecutionException;

    /**
     * @return the list of server data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public List<DataGroupBean> retrieveServerDataGroups() throws ExecutionException;

    /**
     * @param dataGroupBean the data group bean
     * @return the list of data group actions
     * @throws ExecutionException thrown if unable to process request
     */
    public List<ActionNameBean> retrieveDataGroupActions(DataGroupBean dataGroupBean) throws ExecutionException;

    /**
     * @return the list of all data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public Object retrieveAllDataGroups() throws ExecutionException;

    /**
     * @return the list of in use data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public Object retrieveInUseDataGroups() throws ExecutionException;

    /**
     * @return the list of available data groups
     * @throws ExecutionException thrown if unable to process request
     */
    public Object retrieveAvailableDataGroups() throws ExecutionException;

    /**
     * @return the map of action dependencies
     * @throws ExecutionException thrown if unable to process request
     */
    public Object retrieveActionDependencies() throws ExecutionException;

    /**
     * @param executionActionBean the execution action bean
     * @return the map of action dependencies
     * @throws ExecutionException thrown if unable to process request
     */
    public Object retrieveActionDependencies(ExecutionActionBean executionActionBean) throws ExecutionException;

    /**
     * @param progressDialog the progress dialog
     * @param groupRef the group ref
     */
    public void showGroupData(ProgressStatus progressDialog, Integer groupRef);
}
