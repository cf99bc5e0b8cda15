package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedColumnBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionScenariosDao;
import au.com.cytania.framework.core.daos.FilterActionsDao;
import au.com.cytania.framework.core.daos.FilterDataGroupsDao;
import au.com.cytania.framework.core.daos.ScriptDataNamesDao;
import au.com.cytania.framework.core.daos.UserActionDataDao;
import au.com.cytania.framework.core.daos.UserRowIdentifiersDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.hibernate.HibernateException;

/**
 * <p>
 * Title: UserDataServiceImpl.java
 * </p>
 * <p>
 * Description: Provides services to manage the user action data.
 * </p>
 */


public class UserDataServiceImpl extends AbstractUserService implements UserDataService {

    /** the starting sequence */
    private static final int ZERO_SEQUENCE = 0;

    /** flag of all rows */ 
    private static final boolean ALL_ROWS = true;

    /** flag of limited boolean value */ 
    private static final boolean LIMITED_ROWS = false;

    /** map of the tabulated work sheets */
    private Map<Integer, TabulatedWorkSheetBean> tabulatedMap;

    /** flag to show all rows or limited rows */
    private boolean showAllRows;

    /** limit the number of rows to retrieve*/
    private int limitRows;
    
    /** row interval at which progress is displayed when loading rows */
    private int progress;
    
    /** flag to show progress */
    private boolean showProgress;

    /** filter data group bean */
    private FilterDataGroupBean filterDataGroupBean;
    
    /** action names DAO */
    private ActionNamesDao actionNamesDao;

    /** data groups DAO */
    private DataGroupsDao dataGroupsDao;

    /** execution scenarios DAO */
    private ExecutionScenariosDao executionScenariosDao;
        
    /** execution data group DAO */
    private ExecutionDataGroupsDao executionDataGroupsDao;

    /** filter actions DAO */
    private FilterActionsDao filterActionsDao;

    /** filter data groups DAO */
    private FilterDataGroupsDao filterDataGroupsDao;

    /** script data names DAO */
    private ScriptDataNamesDao scriptDataNamesDao;
    
    /** user action data DAO */
    private UserActionDataDao userActionDataDao;
    
    /** data names DAO */
    private DataNamesDao dataNamesDao;
    
    /** user row identifiers DAO */
    private UserRowIdentifiersDao userRowIdentifiersDao;
    
    /** user script data DAO */
    private UserScriptDataDao userScriptDataDao;


    @Override
    public Map<Integer,TabulatedWorkSheetBean> tabulateAllUserActionData(ActionDataViewBean actionDataViewBean){
        // This sets the field that tabulateUserActionData and retrieveActionDataGroups read, and
        // it stays set until the next call.
        showAllRows = ALL_ROWS;
        return tabulateUserActionData(actionDataViewBean);    }

    @Override
    public Map<Integer,TabulatedWorkSheetBean> tabulateLimitedUserActionData(Integer rowLimit, ActionDataViewBean actionDataViewBean){
        showAllRows = LIMITED_ROWS;
        // The limit is counted in rows. It is turned into a cell count in
        // tabulateLimitedDataGroups.
        limitRows = rowLimit;
        return tabulateUserActionData(actionDataViewBean);
    }

    /**
     * Common method used to tabulate user data sets
     * @param actionDataViewBean
     * @return a map of tabulated work sheets
     */
    private Map<Integer,TabulatedWorkSheetBean> tabulateUserActionData(ActionDataViewBean actionDataViewBean){
        // The fields showProgress, tabulatedMap, showAllRows and limitRows hold state for each
        // call. This makes the service unsafe to share across calls that run at the same time.
        showProgress = false;
        // A TreeMap keeps the work sheets in order of data group sequence.
        tabulatedMap = new TreeMap<Integer, TabulatedWorkSheetBean>();
        try{
            getCurrentSession();
            actionNamesDao.setSession(session);
            dataGroupsDao.setSession(session);
            executionScenariosDao.setSession(session);
            filterActionsDao.setSession(session);
            filterDataGroupsDao.setSession(session);
            scriptDataNamesDao.setSession(session);
            userScriptDataDao.setSession(session);
            dataNamesDao.setSession(session);
            if(actionDataViewBean.isShowDataGroups()){
                // Process each data group specified
                Map dataGroupsMap = actionDataViewBean.getDataGroupsMap();
                Set dataGroupsSet = dataGroupsMap.keySet();
                // The map type comes from the view bean. With a TreeMap sequence order is kept,
                // but the result map is sorted either way.
                Iterator dataGroupsIterator = dataGroupsSet.iterator();
                while(dataGroupsIterator.hasNext()){
                    Integer sequence = (Integer)dataGroupsIterator.next();
                    DataGroupBean dataGroupBean = (DataGroupBean)dataGroupsMap.get(sequence);
                    String dataGroupName = dataGroupBean.getName();
                    // If filtering specified, process the individual data groups in the work sheet
                    if(actionDataViewBean.isFilterData()){
                        FilterActionBean filterActionBean = actionDataViewBean.getFilterActionBean();
                        // Must stay ahead of the filterDataGroupBean argument below, because this
                        // call is what sets that field to the matching filter.
                        if(isFilterThisDataGroup(filterActionBean, dataGroupName)){
                            filterActionsDao.checkRelatedData(dataGroupBean, filterActionBean);
                            tabulateFilteredDataGroups(sequence, dataGroupBean, filterDataGroupBean, actionDataViewBean.getActionNames());
                        }
                        else{
                            tabulateDataGroups(sequence, dataGroupBean, actionDataViewBean.getActionNames());
                        }
                    }
                    // else process work sheet without filters.
                    else{
                        tabulateDataGroups(sequence,dataGroupBean);
                    }
                }
            }
            else if(!actionDataViewBean.isShowExecutionDataGroup()){
                if(actionDataViewBean.isShowExecutionAction()){
                    // Get the data groups of the execution action
                    ExecutionActionBean executionActionBean = actionDataViewBean.getExecutionActionBean();
                    Map dataGroupsMap = retrieveActionDataGroups(executionActionBean);
                    // Process each data group in this action
                    Set dataGroupsSet = dataGroupsMap.keySet();
                    Iterator dataGroupsIterator = dataGroupsSet.iterator();
                    while(dataGroupsIterator.hasNext()){
                        Integer sequence = (Integer)dataGroupsIterator.next();
                        DataGroupBean dataGroupBean = (DataGroupBean)dataGroupsMap.get(sequence);
                        String dataGroupName = dataGroupBean.getName();
                        // If filtering specified, process the individual data groups in the work sheet
                        if(actionDataViewBean.isFilterData()){
                            if(isFilterThisDataGroup(actionDataViewBean.getFilterActionBean(), dataGroupName)){
                                tabulateFilteredDataGroups(sequence, dataGroupBean, filterDataGroupBean, actionDataViewBean.getActionNames());
                            }
                            else{
                                tabulateDataGroups(sequence, dataGroupBean, actionDataViewBean.getActionNames());
                            }
                        }
                        // else process work sheet without filters.
                        else{
                            if(showAllRows){
                                tabulateDataGroups(sequence, dataGroupBean, actionDataViewBean.getActionNames());
                            }
                            else{
                                // When rows are limited, the action name comes from the planned
                                // action and not from the actionNames string, so this path needs
                                // an execution action bean.
                                tabulateLimitedDataGroups(sequence, dataGroupBean, actionDataViewBean.getExecutionActionBean().getPlannedActionBean().getActionNameBean());
                            }
                        }
                    }
                }
                else{
                    // Viewing is only supported for data groups, an execution action, or an
                    // execution data group.
                    throw new FrameworkWarningException("Option not yet implemented");
                }
            }
            // else processing Execution data group
            else{
                // Load the data group
                DataGroupBean dataGroupBean = actionDataViewBean.getExecutionDataGroupBean().getDataGroupBean();
                String dataGroupName = dataGroupBean.getName();
                // If filtering specified...
                if(actionDataViewBean.isFilterData()){
                    FilterActionBean filterActionBean = actionDataViewBean.getFilterActionBean();
                    // Create a filtered work sheet...
                    if(isFilterThisDataGroup(filterActionBean, dataGroupName)){
                        filterActionsDao.checkRelatedData(dataGroupBean, filterActionBean);
                        tabulateFilteredDataGroups(ZERO_SEQUENCE, dataGroupBean, filterDataGroupBean, actionDataViewBean.getActionNames());
                    }
                    // or just a normal work sheet because the data group is not part of the filtering work.
                    else{
                       tabulateDataGroups(ZERO_SEQUENCE, dataGroupBean, actionDataViewBean.getActionNames()); 
                    }
                }
                // else tabulate work sheet without filters
                else{
                    if(showAllRows){
                        tabulateDataGroups(ZERO_SEQUENCE, dataGroupBean, actionDataViewBean.getActionNames());
                    }
                    else{
                        // In this branch getExecutionActionBean() must also be set, or the limited
                        // path fails even though the data group comes from the execution data
                        // group.
                        tabulateLimitedDataGroups(ZERO_SEQUENCE, dataGroupBean, actionDataViewBean.getExecutionActionBean().getPlannedActionBean().getActionNameBean());
                    }
                }
            }
            // All DAOs above share one session and are committed together. A HibernateException
            // anywhere rolls back the whole tabulation.
            commit();
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0070E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        catch(FrameworkWarningException fwex){
            rollback();
            throw fwex;
        }
        return tabulatedMap;
    }

    /**
     * Determines if a data group within an action needs to be filter.
     * @param filterActionBean
     * @param dataGroupName
     * @return true if data group is filtered
     */
    private boolean isFilterThisDataGroup(FilterActionBean filterActionBean, String dataGroupName){
        boolean hasFilter = false;
        List list = filterDataGroupsDao.retrieveDataGroupFilters(filterActionBean);
        Iterator it = list.iterator();
        while(it.hasNext() && !hasFilter){
            // This assigns the field filterDataGroupBean as a side effect. When a match is found,
            // the loop stops on that bean, and the callers then pass the field straight into
            // tabulateFilteredDataGroups. Calls to this method must therefore come right before
            // that use.
            filterDataGroupBean = (FilterDataGroupBean)it.next();
            hasFilter = filterDataGroupBean.getName().equals(dataGroupName);
        }
        return hasFilter;
    }

    @Override
    public Object tabulateUserDataGroup(Integer dataGroupRef) {
        showProgress = true;
        // This value is the interval used by the modulo in tabulateDataGroup, so the preference
        // must be greater than zero.
        progress = getUserPreferences().getShowProgress(); 
        tabulatedMap = new TreeMap<Integer, TabulatedWorkSheetBean>();
        try{
            // Load each script data name bean and the user script data beans.
            getCurrentSession();
            dataGroupsDao.setSession(session);
            // Get the data group bean as referenced by the id...
            DataGroupBean dataGroupBean = dataGroupsDao.retrieveUserScriptDataByGroup(dataGroupRef, getCurrentUser().getId());
            scriptDataNamesDao.setSession(session);
            userScriptDataDao.setSession(session);
            // Tabulate the data group to user work sheet format...
            tabulateDataGroups(ZERO_SEQUENCE, dataGroupBean);
            commit();
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0070E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        catch(FrameworkWarningException fwex){
            rollback();
            throw fwex;
        }
        return tabulatedMap;
    }

    /**
     * Tabulates a single data group into a user work sheet.
     * @param sequence
     * @param dataGroupBean
     */
    private void tabulateDataGroups(Integer sequence, DataGroupBean dataGroupBean){
        // This overload tabulates the whole data group for the current user, with no action filter
        // and no row limit. It ignores showAllRows.
        List scriptNamesList = scriptDataNamesDao.retrieveScriptNames(dataGroupBean);
        UserScriptDataBean userScriptDataBean = userScriptDataDao.tabulateUserScriptData(getCurrentUser(),dataGroupBean);
        TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulateDataGroup(scriptNamesList,userScriptDataBean);
        tabulatedWorkSheetBean.setDataGroupBean(dataGroupBean);
        tabulatedMap.put(sequence, tabulatedWorkSheetBean);    }

    /**
     * Tabulates the data group up to the limit specified by user.
     * @param sequence
     * @param dataGroupBean
     * @param actionNameBean
     */
    private void tabulateLimitedDataGroups(Integer sequence, DataGroupBean dataGroupBean, ActionNameBean actionNameBean){
        List scriptNamesList = scriptDataNamesDao.retrieveScriptNames(dataGroupBean);
        // columnCount is unboxed below without a null check, so the DAO must return a number here,
        // and zero for an empty group. With zero the limit becomes zero cells.
        Number columnCount = dataNamesDao.retrieveDataNamesListByDataGroup(getCurrentUser(), dataGroupBean, actionNameBean);
        // The DAO limit counts data cells, not rows, so the row limit is multiplied by the number
        // of data names per row. For example, 50 rows of 8 names gives a limit of 400 cells.
        List list = userScriptDataDao.tabulateLimitedUserScriptData(getCurrentUser(),dataGroupBean,actionNameBean.getName(),limitRows*columnCount.intValue());
        // An empty result adds no work sheet, so the caller's map may hold fewer sheets than there
        // are data groups.
        if(!list.isEmpty()){
            TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulateDataGroup(dataGroupBean, scriptNamesList,list);
            tabulatedWorkSheetBean.setDataGroupBean(dataGroupBean);
            tabulatedMap.put(sequence, tabulatedWorkSheetBean);        
        }
    }

    /**
     * Tabulates  all the data groups that apply to the action.
     * @param sequence
     * @param dataGroupBean
     * @param actionNames
     */
    private void tabulateDataGroups(Integer sequence, DataGroupBean dataGroupBean,String actionNames) {
        List scriptNamesList = scriptDataNamesDao.retrieveScriptNames(dataGroupBean);
        List list = userScriptDataDao.tabulateUserScriptData(getCurrentUser(),dataGroupBean,actionNames);
        TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulateDataGroup(dataGroupBean, scriptNamesList,list);
        tabulatedWorkSheetBean.setDataGroupBean(dataGroupBean);
        tabulatedMap.put(sequence, tabulatedWorkSheetBean);
    }

    /**
     * Tabulate the user script data (Some scripts were written to handle more than one data group per recording)  
     * into a work sheet.  
     * @param scriptNamesList
     * @param userScriptDataBean
     * @return
     */
    private TabulatedWorkSheetBean tabulateDataGroup(List<ScriptDataNameBean> scriptNamesList, UserScriptDataBean userScriptDataBean){
        TabulatedWorkSheetBean tabulatedWorkSheetBean = objectFactory.getTabulatedWorkSheetBean();
        DataGroupBean dataGroupBean = userScriptDataBean.getDataGroupBean();
        int sequence = ZERO_SEQUENCE;
        tabulatedWorkSheetBean.setName(dataGroupBean.getName());
        // Precondition columns are numbered in the order they are first met in the data, not in
        // the script name order. Each one is placed after all the non-precondition columns.
        Map preconditionVariablesMap = new TreeMap<String, Integer>();
        int preconditionVariablesMapSeq = 0;  // the column number of the precondition variable start at ZERO
        // Generate the column names from the script command block. Put them map
        for (ScriptDataNameBean scriptDataNameBean : scriptNamesList){
            String dataName = scriptDataNameBean.getName();
            // Remove the precondition variables from the columnNamesMap 
            // Add all precondition variables to map separately.  When creating data for the table, 
            // the precondition variables will be automatically added as column after all known column (non-precondition variables)
            if(!scriptDataNameBean.isPreconditionVariable()){
                tabulatedWorkSheetBean.putColumnName(dataName, sequence++);
            }
        }
        Map columnNamesMap = tabulatedWorkSheetBean.getColumnNamesMap();
        //This is the set of known columns...
        int nonPreconditionVarNum = columnNamesMap.size();
        int showRow = ZERO_SEQUENCE;
        Set set = userScriptDataBean.getUserRowIdentifierSet();
        Iterator it = set.iterator();
        while(it.hasNext()){
            UserRowIdentifierBean userRowIdentifierBean = (UserRowIdentifierBean)it.next();
            TabulatedRowBean tabulatedRowBean = objectFactory.getTabulatedRowBean();
            // Displayed row numbers are assigned in the order the set iterates (by stored row),
            // starting at zero. They are not the stored row numbers.
            tabulatedRowBean.setRow(showRow++);
            tabulatedRowBean.setActionName(userRowIdentifierBean.getActionNameBean().getName());
            tabulatedRowBean.setActionNameBeanId(userRowIdentifierBean.getActionNameBean().getId());
            tabulatedRowBean.setUserRowIdentifiersId(userRowIdentifierBean.getId());
            Set userActionDataSet = userRowIdentifierBean.getUserActionDataSet();
            Iterator uado = userActionDataSet.iterator();
            while(uado.hasNext()){
                UserActionDataBean userActionDataBean = (UserActionDataBean)uado.next();
                TabulatedColumnBean tabulatedColumnBean = objectFactory.getTabulatedColumnBean();
                String dataName = userActionDataBean.getDataNameBean().getDataName();
                // Column 0 is used when a name is not mapped. In this method every name ends up
                // mapped, so the default is always replaced.
                int column = 0; 
                if(columnNamesMap.containsKey(dataName)){
                    column = (Integer)columnNamesMap.get(dataName);
                }
                else{
                    if(preconditionVariablesMap.containsKey(dataName)){
                        column = nonPreconditionVarNum + (Integer)preconditionVariablesMap.get(dataName);
                        tabulatedWorkSheetBean.putColumnName(dataName, column);
                    }
                    else{
                        preconditionVariablesMap.put(dataName,  preconditionVariablesMapSeq++);
                        column = nonPreconditionVarNum + (Integer)preconditionVariablesMap.get(dataName);
                        tabulatedWorkSheetBean.putColumnName(dataName, column);
                    }
                }
                tabulatedColumnBean.setId(userActionDataBean.getId());
                tabulatedColumnBean.setDataName(dataName);
                tabulatedColumnBean.setDataValue(userActionDataBean.getDataValue());
                tabulatedColumnBean.setType(userActionDataBean.getType());
                tabulatedRowBean.putTabulatedColumn(column, tabulatedColumnBean);
            }
            tabulatedWorkSheetBean.putRowData(tabulatedRowBean.getRow(), tabulatedRowBean);
            // Display the number of rows being processed at the bottom.
            if(showProgress && showRow%progress == 0){
                Object[] messageArgs = {showRow};
                String messageId = "CMD0008I";
                propertyChange("progress", formatString(messageId, messageArgs));
            }
        }
        return tabulatedWorkSheetBean;
    }

    /**
     * Tabulates the filter data group into a work sheet. 
     * @param sequence
     * @param dataGroupBean
     * @param filterGroupBean
     * @param actionNames
     */
    private void tabulateFilteredDataGroups(Integer sequence, DataGroupBean dataGroupBean, FilterDataGroupBean filterGroupBean, String actionNames){
        List scriptNamesList = scriptDataNamesDao.retrieveScriptNames(dataGroupBean);
        List list = userScriptDataDao.tabulateUserScriptData(getCurrentUser(),dataGroupBean,filterGroupBean,actionNames);
        if(!list.isEmpty()){
            TabulatedWorkSheetBean tabulatedWorkSheetBean = tabulateDataGroup(dataGroupBean, scriptNamesList,list);
            tabulatedWorkSheetBean.setDataGroupBean(dataGroupBean);
            tabulatedMap.put(sequence, tabulatedWorkSheetBean);    
        }
    }

    /**
     * Tabulates the script names and data underlying the data group. 
     * @param dataGroupBean
     * @param scriptNamesList
     * @param list
     * @return
     */
    private TabulatedWorkSheetBean tabulateDataGroup(DataGroupBean dataGroupBean, List<ScriptDataNameBean> scriptNamesList, List<UserDataViewBean> list) {
        TabulatedWorkSheetBean tabulatedWorkSheetBean = objectFactory.getTabulatedWorkSheetBean();
        tabulatedWorkSheetBean.setName(dataGroupBean.getName());
        int sequence = ZERO_SEQUENCE;
        Map preconditionVariablesMap = new TreeMap<String, Integer>();
        // Generate the column names from the script command block. Put them map
        for (ScriptDataNameBean scriptDataNameBean : scriptNamesList){
            // Remove the precondition variables from the columnNamesMap 
            // but add them separately.  When creating data for the table, 
            // the precondition variables will be automatically added as column after all known column (non-precondition variables)
            if(!scriptDataNameBean.isPreconditionVariable()){
                String dataName = scriptDataNameBean.getName();
                tabulatedWorkSheetBean.putColumnName(dataName, sequence++);
            }
        }
        Map columnNamesMap = tabulatedWorkSheetBean.getColumnNamesMap();
        // Here precondition columns start directly at the known-column count. For example, 4 known
        // columns put the first new precondition variable at column 4.
        int preconditionVariablesMapSeq = columnNamesMap.size();  // the column number of the precondition variable start at columnNamesMap.size();
        TabulatedRowBean tabulatedRowBean = null;
        int showRow = ZERO_SEQUENCE;
        Iterator iterator = list.iterator();
        while(iterator.hasNext()){
            UserDataViewBean userDataViewBean = (UserDataViewBean)iterator.next();
            int row = userDataViewBean.getRow();
            // Rows are matched on the stored row number, but a new row is shown with the next
            // display number. So the work sheet is keyed by the stored row, and the bean carries
            // the display row.
            if(tabulatedWorkSheetBean.containsRow(row)){
                tabulatedRowBean = tabulatedWorkSheetBean.getRowData(row);
            }
            else{
                tabulatedRowBean = objectFactory.getTabulatedRowBean();
                tabulatedRowBean.setRow(showRow++);
                tabulatedRowBean.setActionName(userDataViewBean.getActionName());
                tabulatedRowBean.setActionNameBeanId(userDataViewBean.getActionNameBeanId());
                tabulatedRowBean.setUserRowIdentifiersId(userDataViewBean.getUserRowIdentifierId());
                // Rows are stored under the view's own row number so that later cells for the same
                // row find and fill this bean.
                tabulatedWorkSheetBean.putRowData(row, tabulatedRowBean);
            }
            TabulatedColumnBean tabulatedColumnBean = objectFactory.getTabulatedColumnBean();
            tabulatedColumnBean.setId(userDataViewBean.getId());
            String dataName = userDataViewBean.getDataName();
            int column = 0; 
            if(columnNamesMap.containsKey(dataName)){
                column = (Integer)columnNamesMap.get(dataName);
            }
            else{
                // A precondition name already seen keeps column 0 here, because column is not
                // looked up again. Only the first cell of each such name lands in its own column.
                if(!preconditionVariablesMap.containsKey(dataName)){
                    preconditionVariablesMap.put(dataName, preconditionVariablesMapSeq++);
                    tabulatedWorkSheetBean.putColumnName(dataName, (Integer)preconditionVariablesMap.get(dataName));
                    column = (Integer)columnNamesMap.get(dataName);
                }
            }
            tabulatedColumnBean.setDataName(dataName);
            tabulatedColumnBean.setDataValue(userDataViewBean.getDataValue());
            tabulatedColumnBean.setType(userDataViewBean.getType());
            tabulatedRowBean.putTabulatedColumn(column, tabulatedColumnBean);
        }
        return tabulatedWorkSheetBean;
    }

    /**
     * Retrieves default data group specified for the action.  
     * Individual execution results of the scenario won't have this value.
     * @param executionActionBean
     * @return
     */
    private Map<Integer, DataGroupBean> retrieveActionDataGroups(ExecutionActionBean executionActionBean){
        executionDataGroupsDao.setSession(session);
        Map map = new HashMap<Integer, DataGroupBean>();
        List list = executionDataGroupsDao.retrieveActionAndExecutionDataGroups(executionActionBean);
        // An empty list only raises the warning when all rows are shown. In limited mode it
        // returns an empty map, and no sheets are built.
        if(list.isEmpty() && showAllRows){
            Object[] messageArgs = {executionActionBean.getPlannedActionBean().getActionNameBean().getName()};
            String messageId = "CMD0053W";
            throw new FrameworkWarningException(formatString(messageId, messageArgs));        
        }
        else{
            Iterator it = list.iterator();
            while(it.hasNext()){
                ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean)it.next();
                // When two execution data groups share a sequence, the later one replaces the
                // earlier in this map.
                map.put(executionDataGroupBean.getSequence(), executionDataGroupBean.getDataGroupBean());
            }
            return map;
        }
    }

    /**
     * Saves the user data values.
     * @param data
     * @param tabulatedWorkSheetBean
     */
    @SuppressWarnings("unchecked")
    @Override
    public void saveUserActionData(Object[] data, TabulatedWorkSheetBean tabulatedWorkSheetBean){
        try{
            getCurrentSession();
            userActionDataDao.setSession(session);
            dataNamesDao.setSession(session);
            userScriptDataDao.setSession(session);
            int objectColumn = tabulatedWorkSheetBean.getObjectColumn();
            DataGroupBean dataGroupBean = tabulatedWorkSheetBean.getDataGroupBean();
            // Both maps are keyed by the value in column 0 of each table row, and not by the array
            // index. So row numbers come from the table's own row column.
            TreeMap modifiedRowsMap = getModifiedDataRowsMap(data,objectColumn);
            TreeMap insertedTabulatedRowsMap = getInsertedRowsMap(data,objectColumn);

            int insertedRows = insertedTabulatedRowsMap.size();
            if(insertedRows > 0){
                // REQUIRES Creating new rows...
                // Get the current UserScriptData, update the nextAvailable row...
                FrameworkUserBean userBean = getCurrentUser();
                UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveUserScriptData(dataGroupBean, userBean);
                int nextAvailableRow = userScriptDataBean.getNextAvailable();
                // nextAvailable is raised by the full insert count before any row is pushed.
                // updateUserRowIdentifierBeans must get this bean, already advanced, so the saved
                // counter matches the new row total.
                userScriptDataBean.setNextAvailable(nextAvailableRow += insertedRows);
                // Update the UserRowIdentifier - Row Column and create all the UserRowIdentifierBeans 
                TreeMap insertedUserRowIdentifiersMap = updateUserRowIdentifierBeans(insertedTabulatedRowsMap, userScriptDataBean);
                // Save UserRowIdentifierBeans
                Set keySet = insertedUserRowIdentifiersMap.keySet();
                Iterator it = keySet.iterator();
                while(it.hasNext()){
                    Integer key = (Integer)it.next();
                    UserRowIdentifierBean insertedUserRowIdentifierBean = (UserRowIdentifierBean)insertedUserRowIdentifiersMap.get(key);
                    session.save(insertedUserRowIdentifierBean);
                }
                
                // Create UserActionDataBeans
                // Write to the database
                Set userActionDataBeanSet = insertUserActionData(insertedTabulatedRowsMap, insertedUserRowIdentifiersMap);
                it = userActionDataBeanSet.iterator();
                while(it.hasNext()){
                    UserActionDataBean userActionDataBean = (UserActionDataBean)it.next();
                    session.save(userActionDataBean);
                }
                // Modified rows are updated after the inserts in both branches.
                // updateUserActionData skips rows that are also flagged inserted, so a new row is
                // never written twice.
                updateUserActionData(modifiedRowsMap);
            }
            else{
                updateUserActionData(modifiedRowsMap);
            }
            commit();
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0044E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }
 
    /**
     * From the text field, finds the tabulated row that has been modified by the user in the UI
     * @param data
     * @param objectColumn
     * @return
     */
    private TreeMap<Integer, TabulatedRowBean> getModifiedDataRowsMap(Object[] data, int objectColumn){
        TreeMap modifiedRowsMap = new TreeMap<Integer, TabulatedRowBean>();
        for(int row = 0; row < data.length; row++){
            // Each element of data must be a Vector whose column 0 holds an Integer row number and
            // whose objectColumn holds the TabulatedRowBean. Any other shape fails the casts.
            Vector vector = (Vector)data[row];
            // Get the tabulated Row bean stored in each cell...
            TabulatedRowBean tabulatedRowBean = (TabulatedRowBean)vector.get(objectColumn);
            // Only process modified rows for tables
            if(tabulatedRowBean.isModified()){
                modifiedRowsMap.put(((Integer)(vector.get(0))), tabulatedRowBean);        
            }
        }
        return modifiedRowsMap;
    }

    /** 
     * Insert new user row identifiers and updates the userRowIdentifierId component  
     * @param insertedRowMap
     * @param userScriptDataBean
     * @return
     */  
    private TreeMap<Integer, UserRowIdentifierBean> updateUserRowIdentifierBeans(TreeMap<Integer, TabulatedRowBean> insertedRowMap, UserScriptDataBean userScriptDataBean){
        TreeMap insertedUserRowIdentifierBeansMap = new TreeMap<Integer, UserRowIdentifierBean>();
        int numberOfInsertedRows = insertedRowMap.size();
        // Keys are walked from the highest inserted row down, so each push moves only the rows
        // that lie between this insert and the next higher one. Walking upwards would shift rows
        // that a later push moves again.
        Set keySet = insertedRowMap.descendingKeySet();
        try{
            userActionDataDao.setSession(session);
            userScriptDataDao.setSession(session);
            userRowIdentifiersDao.setSession(session);
            // Upper bound for the first push; it only needs to sit above any existing row number,
            // so the first push shifts every row from startIndex down. A script data set with more
            // rows than this value would leave the rows past it unshifted.
            int endIndex = 9999999;
            int startIndex = 0;
            Iterator it = keySet.iterator();
            while(it.hasNext()){
                Integer row = (Integer)it.next();
                // The rows are shifted by the inserts still to be placed, so the lowest slot to
                // push starts that many rows above the target row. For example, inserts at rows 5
                // and 8: for row 8, startIndex = 8-2+1 = 7 and rows 7 and up move down by 2. Then
                // for row 5, startIndex = 5-1+1 = 5 and rows 5 to 6 move down by 1.
                startIndex = row-numberOfInsertedRows+1;
    /* Push the rows between startIndex and endIndex down by the number 
       of rows still to be inserted.
    */
                userRowIdentifiersDao.pushDownRows(numberOfInsertedRows, userScriptDataBean.getId(), startIndex, endIndex);
                numberOfInsertedRows--;
                // The next, lower insert must not touch the rows this step has already pushed, so
                // its range ends just below this startIndex.
                endIndex=startIndex-1;
                TabulatedRowBean insertedTabulatedRowBean = insertedRowMap.get(row);
                insertedUserRowIdentifierBeansMap.put(row, insertUserIdentifierBean(userScriptDataBean, insertedTabulatedRowBean, row));
            }
            return insertedUserRowIdentifierBeansMap;
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CME0022E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Pick out the inserted tabulated rows to insert.
     * @param data
     * @param objectColumn
     * @return
     */
    private TreeMap<Integer, TabulatedRowBean> getInsertedRowsMap(Object[] data, int objectColumn){
        TreeMap insertedRowsMap = new TreeMap<Integer, TabulatedRowBean>();
        for(int row = 0; row < data.length; row++){
            Vector vector = (Vector)data[row];
            // Get the tabulated Row bean stored in each cell...
            TabulatedRowBean tabulatedRowBean = (TabulatedRowBean)vector.get(objectColumn);
            // Only process rows that have been inserted for tables
            if(tabulatedRowBean.isInserted()){
                insertedRowsMap.put(((Integer)(vector.get(0))), tabulatedRowBean);        
            }
        }
        return insertedRowsMap;
    }

    /**
     * Constructs the user row identifier set beans for insertion.
     * @param userScriptDataBean
     * @param insertedTabulatedRowBean
     * @param row
     */
    private UserRowIdentifierBean insertUserIdentifierBean(UserScriptDataBean userScriptDataBean, TabulatedRowBean insertedTabulatedRowBean, Integer row){
        UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
        try{
            actionNamesDao.setSession(session);
            // The stored row is the table row the user inserted at. It is placed after the
            // existing rows have been pushed down to make room.
            userRowIdentifierBean.setRow(row);
            ActionNameBean actionNameBean = actionNamesDao.retrieveActionNameBeanById(insertedTabulatedRowBean.getActionNameBeanId());
            userRowIdentifierBean.setActionNameBean(actionNameBean);
            userRowIdentifierBean.setActionNameRef(actionNameBean.getId());
            userRowIdentifierBean.setUserScriptDataBean(userScriptDataBean);
            userRowIdentifierBean.setUserScriptDataRef(userScriptDataBean.getId());
            return userRowIdentifierBean;
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0091E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }
  
    /**
     * Insert new user action data values
     * @param insertedTabulatedRowsMap
     * @param insertedUserRowIdentifiersMap
     * @return
     */
    private Set<UserActionDataBean> insertUserActionData(TreeMap<Integer, TabulatedRowBean> insertedTabulatedRowsMap, TreeMap<Integer, UserRowIdentifierBean> insertedUserRowIdentifiersMap){
        Set userActionDataBeanSet = new HashSet<UserActionDataBean>();
        try{
            userActionDataDao.setSession(session);
            dataNamesDao.setSession(session);
            // Process each row....
            Set tabulatedRowsKeySet = insertedTabulatedRowsMap.keySet();
            Iterator tabulatedRowsKeyIterator = tabulatedRowsKeySet.iterator();
            while(tabulatedRowsKeyIterator.hasNext()){
                Integer tabulatedRowsKey = (Integer)tabulatedRowsKeyIterator.next();
                TabulatedRowBean insertedTabulatedRowBean = insertedTabulatedRowsMap.get(tabulatedRowsKey);
                Map tabulatedColumnBeansMap = insertedTabulatedRowBean.getDataNamesMap();
                Set tabulatedColumnBeanKeySet = tabulatedColumnBeansMap.keySet();
                // Process each column...
                Iterator tabulatedColumnBeanIterator = tabulatedColumnBeanKeySet.iterator();
                while(tabulatedColumnBeanIterator.hasNext()){
                    Integer key = (Integer)tabulatedColumnBeanIterator.next();
                    TabulatedColumnBean tabulatedColumnBean = (TabulatedColumnBean)tabulatedColumnBeansMap.get(key);
                    UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
                    // Set the value into the userActionDataBean
                    String dataValue = tabulatedColumnBean.getDataValue();
                    userActionDataBean.setDataValue(dataValue);
                    userActionDataBean.setType(tabulatedColumnBean.getType());
                    // Every cell of a new row links to the identifier built for the same row key.
                    // So both maps must share keys.
                    userActionDataBean.setUserRowIdentifierBean(insertedUserRowIdentifiersMap.get(tabulatedRowsKey));
                    // Data names are looked up by name. A column with a name that is not known
                    // leaves the bean without a resolved data name, whatever lookupDataName
                    // returns.
                    userActionDataBean.setDataNameBean(dataNamesDao.lookupDataName(tabulatedColumnBean.getDataName()));
                    userActionDataBeanSet.add(userActionDataBean);
                }
            }
            return userActionDataBeanSet;
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0090E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Update user action data values
     * @param modifiedRowBean
     */
    @SuppressWarnings("unchecked")
    private void updateUserActionData(Map<Integer,TabulatedRowBean> modifiedRowBean){
        try{
            userActionDataDao.setSession(session);
            Set keySet = modifiedRowBean.keySet();
            Iterator it = keySet.iterator();
            while(it.hasNext()){
                Integer key = (Integer)it.next();
                TabulatedRowBean tabulatedRowBean = modifiedRowBean.get(key);
                // Don't save inserted row here...
                if(!tabulatedRowBean.isInserted()){  
                    Map tabulatedColumnBeansMap = tabulatedRowBean.getDataNamesMap();
                    Set tabulatedColumnBeanKeySet = tabulatedColumnBeansMap.keySet();
                    Iterator tabulatedColumnBeanIterator = tabulatedColumnBeanKeySet.iterator();
                    while(tabulatedColumnBeanIterator.hasNext()){
                        Integer columnKey = (Integer)tabulatedColumnBeanIterator.next();
                        TabulatedColumnBean tabulatedColumnBean = (TabulatedColumnBean)tabulatedColumnBeansMap.get(columnKey);
                        // Each modified cell is loaded by its own stored id and changed in place.
                        // The commit in saveUserActionData writes the change, and no explicit save
                        // is made here.
                        UserActionDataBean userActionDataBean = (UserActionDataBean)userActionDataDao.retrieveUserActionData(tabulatedColumnBean.getId());
                        // Set the value into the userActionDataBean
                        String dataValue = tabulatedColumnBean.getDataValue();
                        userActionDataBean.setDataValue(dataValue);
                    }
                }
            }
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0016E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Refreshes the current user data row with data from the server.
     * @param executionActionBean
     * @param executionDataGroupBean
     * @param dataNameBean
     * @return
     */
    @Override
    public Object buildDataValues(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean, DataNameBean dataNameBean) {
        List list = null;
        ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
        UserScriptDataBean userScriptDataBean = executionDataGroupBean.getUserScriptDataBean();
        try{
            getCurrentSession();
            userActionDataDao.setSession(session);
            // The session is committed even though this only reads.
            list = userActionDataDao.retrieveDataValues(actionNameBean, userScriptDataBean, dataNameBean);
            commit();
            return list;
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMF0012E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Determines if the data group requested by the user exist in the framework database...
     * @param dataGroupBean
     * @return true if the user script bean exist
     */
    @Override
    public boolean isUserScriptDataBeanExist(DataGroupBean dataGroupBean) {
        // The starting value is only a default. The result always comes from the DAO, or the
        // method throws.
        boolean isExist = true;
        try{
            getCurrentSession();
            userScriptDataDao.setSession(session);
            FrameworkUserBean userBean = getCurrentUser();
            isExist = userScriptDataDao.isUserScriptDataBeanExist(userBean, dataGroupBean);
            commit();
            return isExist;
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        
    }

    /**
     * Deletes a single row from the user script data and pushes up the rows below it.
     * @param userRowIdentifierId
     * @param dataGroupBean
     * @param actionNameRef
     * @param rowNum
     */
    @SuppressWarnings("unchecked")
    @Override
    public void deleteUserRowIdentifier(Integer userRowIdentifierId, DataGroupBean dataGroupBean, Integer actionNameRef, int rowNum) {
        try{
            getCurrentSession();
            userRowIdentifiersDao.setSession(session);
            userScriptDataDao.setSession(session);
            FrameworkUserBean userBean = getCurrentUser();
            UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveUserScriptData(dataGroupBean, userBean);
            // The row is deleted before the rows below it are pushed up. This way the shift fills
            // the gap that the delete leaves at rowNum.
            userRowIdentifiersDao.deleteOneRow(userRowIdentifierId);
            userRowIdentifiersDao.pushUpRows(userScriptDataBean.getId(), rowNum);
            int nextAvailableRow = userScriptDataBean.getNextAvailable();
            // Deleting one row lowers the next-available counter by exactly one, matching the
            // single pushUpRows shift.
            userScriptDataBean.setNextAvailable(--nextAvailableRow);
            commit();
        }
        catch(HibernateException hex){
            rollback();
            String messageId = "CMD0092E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    /**
     * Setter for the actionNamesDao attribute
     * @param actionNamesDao
     */
    public void setActionNamesDao(ActionNamesDao actionNamesDao) {
        this.actionNamesDao = actionNamesDao;
    }

    /**
     * Setter for the dataGroupsDao attribute
     * @param dataGroupsDao
     */
     public void setDataGroupsDao(DataGroupsDao dataGroupsDao) {
        this.dataGroupsDao = dataGroupsDao;
    }

      /**
     * Setter for the executionScenariosDao attribute
     * @param executionScenariosDao
     */
    public void setExecutionScenariosDao(ExecutionScenariosDao executionScenariosDao) {
        this.executionScenariosDao = executionScenariosDao;
    }
    
    /**
     * Setter for the executionDataGroupsDao attribute
     * @param executionDataGroupsDao
     */
    public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
        this.executionDataGroupsDao = executionDataGroupsDao;
    }

    /**
     * Setter for the filterActionsDao attribute
     * @param filterActionsDao
     */
    public void setFilterActionsDao(FilterActionsDao filterActionsDao) {
        this.filterActionsDao = filterActionsDao;
    }

    /**
     * Setter for the filterDataGroupsDao attribute
     * @param filterDataGroupsDao
     */
    public void setFilterDataGroupsDao(FilterDataGroupsDao filterDataGroupsDao) {
        this.filterDataGroupsDao = filterDataGroupsDao;
    }

    public void setScriptDataNamesDao(ScriptDataNamesDao scriptDataNamesDao) {
        this.scriptDataNamesDao = scriptDataNamesDao;
    }

    /**
     * Setter for the userActionDataDao attribute
     * @param userActionDataDao
     */
    public void setUserActionDataDao(UserActionDataDao userActionDataDao) {
        this.userActionDataDao = userActionDataDao;
    }

    /**
     * Setter for the userScriptDataDao attribute
     * @param userScriptDataDao
     */
    public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
        this.userScriptDataDao = userScriptDataDao;
    }

    public void setDataNamesDao(DataNamesDao dataNamesDao) {
        this.dataNamesDao = dataNamesDao;
    }

    public void setUserRowIdentifiersDao(UserRowIdentifiersDao userRowIdentifiersDao) {
        this.userRowIdentifiersDao = userRowIdentifiersDao;
    }

}
