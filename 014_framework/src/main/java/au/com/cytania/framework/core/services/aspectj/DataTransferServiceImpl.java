/*
 * Moves test data between four places: a user's local script data, the shared script data of a
 * data group, delimited-text or Excel spreadsheet files, and execution data groups attached to an
 * execution action. Each public transfer method calls setSessions() first, walks the data groups
 * or spreadsheets held in the DataTransferBean, saves through the inherited session and DAOs, and
 * ends with commit(), or with rollback() and a FrameworkWarningException on the exceptions it
 * catches, with close() in its finally block. The private helpers share state through instance
 * fields: scriptBean, spreadsheetBean, dataGroupBean, the current user or shared script data and
 * the additional-column map are set by one step and read by the next. The call order inside each
 * public method therefore matters, and two transfers running on one instance at the same time
 * would overwrite each other's state.
 */
package au.com.cytania.framework.core.services.aspectj;

import au.com.cytania.framework.core.beans.data.ActionDataBean;
import au.com.cytania.framework.core.beans.data.DataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.RowIdentifierBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserDataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.ExcelWorkBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetRowDataBean;
import au.com.cytania.framework.core.beans.work.DataNameSequenceBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.exceptions.DataTransferException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;
import au.com.cytania.framework.core.file.SpreadSheetExcelFile;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.hibernate.HibernateException;

/** Class DataTransferServiceImpl
 *
 *  Business rules for data transferred between various entities in the framework.
 *
 *  Extends AbstractTransferService
 *          implements DataTransferService
 *
 */
public class DataTransferServiceImpl
        extends AbstractTransferService
        implements DataTransferService
{

    // Main Business objects worked with
    private DataGroupBean dataGroupBean;
    /**
     * Script that owns the data group being handled. Each public transfer method sets it per group
     * or per spreadsheet, and the heading, validation and action helpers read it, so it must be
     * assigned before they run.
     */
    private ScriptBean scriptBean;
    /**
     * Spreadsheet model for the delimited-text paths. When appending to an Excel file it also
     * holds the workbook read back for heading checks. prepareSpreadsheet or readWorkbook sets it,
     * and the heading, row and validation helpers read it.
     */
    private SpreadsheetBean spreadsheetBean;

    // Storage Data objects saved to/from
    private UserScriptDataBean userScriptDataBean;
    /**
     * Shared script data loaded by getCurrentHeadings for a shared Excel export and read later by
     * setExcelData. Like the user script data field above it, it holds whichever group was
     * processed last.
     */
    private ScriptDataBean scriptDataBean;

    /**
     * Spreadsheet columns that are not script data names, keyed by data name, each holding its
     * column index and data name bean. addAdditionalColumnNames rebuilds it for every spreadsheet,
     * and it is read when creating, clearing, validating and loading user script data during a
     * spreadsheet import.
     */
    private Map<String,DataNameSequenceBean> additionalColumnNamesMap;
    /**
     * Reads, writes and appends delimited-text files on the export paths used when the user's
     * preferences do not select Excel format.
     */
    private SpreadSheetDataFile spreadSheetDataFile;
    /**
     * Reads and writes Excel workbooks on the export paths used when the user's preferences select
     * Excel format.
     */
    private SpreadSheetExcelFile spreadSheetExcelFile;

    public DataTransferServiceImpl(){
        super();
    }

    /**
     * Adds one execution data group per entry of the transfer's data-group map to the execution
     * action, numbering them from the transfer's sequence, and returns them in a map ordered by
     * sequence. The user's script data for each group is looked up per group.
     */
    public Map<Integer,ExecutionDataGroupBean> createExecutionDataGroups(DataTransferBean data){
        // A TreeMap, so callers receive the groups ordered by sequence, including the resequenced
        // existing ones when inserting.
        Map<Integer,ExecutionDataGroupBean> outputMap = new TreeMap();
        ExecutionActionBean executionActionBean = data.getExecutionActionBean();
        int sequence = data.getSequence();
        try{
            setSessions();
            Map<Integer,DataGroupBean> dataGroupsMap = data.getDataGroupsMap();
            // On insert the DAO is asked to shift the existing sequences from the start sequence
            // by the number of new groups, making room for them. For example, inserting two groups
            // at sequence 3 passes 3 and 2, and the new groups then take 3 and 4.
            if(data.isInsert()){
                int adjustBy = dataGroupsMap.size();
                executionDataGroupsDao.incrementExecutionDataGroupSequences(executionActionBean,sequence,adjustBy);
                // The shifted groups are read back so the returned map holds them under their
                // current sequences alongside the new ones.
                List<ExecutionDataGroupBean> list = executionDataGroupsDao.retrieveResequencedDataGroups(executionActionBean,sequence);
                for(ExecutionDataGroupBean executionDataGroupBean : list){
                    outputMap.put(executionDataGroupBean.getSequence(), executionDataGroupBean);
                }
            }
            Set<Integer> set = dataGroupsMap.keySet();
            // The new groups take consecutive sequences in the map's iteration order, starting at
            // the transfer's sequence.
            for(Integer seq : set){
                DataGroupBean dataGroupBean = dataGroupsMap.get(seq);
                ExecutionDataGroupBean executionDataGroupBean = objectFactory.getExecutionDataGroupBean();
                executionDataGroupBean.setSequence(sequence);
                executionDataGroupBean.setDataGroupBean(dataGroupBean);
                executionDataGroupBean.setUserScriptDataBean(userScriptDataDao.retrieveUserScriptEntryByKey(frameworkUserBean, dataGroupBean));
                executionDataGroupBean.setExecutionActionBean(executionActionBean);
                // Each group is saved as it is built and recorded under the sequence it was given
                // before the counter moves on.
                session.save(executionDataGroupBean);
                outputMap.put(sequence, executionDataGroupBean);
                sequence++;
            }
            // commit() is reached only after every group has been saved. Either caught exception
            // rolls back and is rethrown as FrameworkWarningException.
            commit();
        }
        catch(HibernateException hex){
            rollback();
            throw new FrameworkWarningException(hex);
        }catch (Exception ex){
            rollback();
            throw new FrameworkWarningException(ex);
        }
        finally{
            close();
        }
        return outputMap;
    }

    /**
     * Copies each selected group's local rows into that group's shared script data and returns a
     * formatted completion message. Before copying, it creates the shared data, clears it on
     * replace, or checks on append that it can take the local columns. The local rows are left in
     * place.
     */
    public String exportLocalDataToShare(DataTransferBean dataTransferBean){

        try{
            setSessions();
            Map<Integer,DataGroupBean> map = dataTransferBean.getDataGroupsMap();
            Set<Integer> set = map.keySet();
            for(Integer seq : set){
                DataGroupBean dataGroupBean = map.get(seq);
                // The local script data is dereferenced below without a null check, so it must
                // exist for every selected group. The shared one may be null and is then created.
                UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveUserScriptDataByGroup(dataGroupBean, frameworkUserBean);
                ScriptDataBean scriptDataBean = scriptDataDao.retrieveScriptDataByGroup(dataGroupBean, frameworkUserBean);
                // With no shared data yet, a new one is built whose additional columns come from
                // the local names.
                if(scriptDataBean == null) {
                    scriptDataBean = createSharedScriptData(dataGroupBean, userScriptDataBean);
                }
                else{
                    // Replace empties the shared names and rows and reloads the names from local.
                    // Append only verifies that every local additional name already exists in the
                    // shared data, and throws DataTransferException otherwise.
                    if(dataTransferBean.isReplace()){
                        clearSharedScriptData(scriptDataBean, userScriptDataBean);
                    }else{
                        canLocalAppendToShared(scriptDataBean, userScriptDataBean);
                    }
                }
                // Row numbers are reserved before any row is saved. With nextAvailable 10 and four
                // local rows, the new shared rows get 10, 11, 12 and 13, and
                // incrementNextAvailable is passed 4 before the shared data is saved.
                int nextAvailable = scriptDataBean.getNextAvailable();
                Set<UserRowIdentifierBean> userRowIdentifierSet = userScriptDataBean.getUserRowIdentifierSet();
                scriptDataBean.incrementNextAvailable(userRowIdentifierSet.size());
                session.saveOrUpdate(scriptDataBean);
                apply();
                int rows = 0;
                // Each local row becomes a new shared row with the same action and a copy of every
                // data value, including its encoded, encrypted and type fields. Values are copied
                // as stored, so an encrypted value stays encrypted in the shared data.
                for(UserRowIdentifierBean userRowIdentifierBean : userRowIdentifierSet){
                    RowIdentifierBean rowIdentifierBean = objectFactory.getRowIdentifierBean();
                    rowIdentifierBean.setRow(nextAvailable++);
                    rowIdentifierBean.setActionNameBean(userRowIdentifierBean.getActionNameBean());
                    Set<UserActionDataBean> uadSet = userRowIdentifierBean.getUserActionDataSet();
                    for(UserActionDataBean userActionDataBean : uadSet){
                        ActionDataBean actionDataBean = objectFactory.getActionDataBean();
                        actionDataBean.setDataNameBean(userActionDataBean.getDataNameBean());
                        actionDataBean.setDataValue(userActionDataBean.getDataValue());
                        actionDataBean.setEncoded(userActionDataBean.getEncoded());
                        actionDataBean.setEncrypted(userActionDataBean.getEncrypted());
                        actionDataBean.setType(userActionDataBean.getType());
                        rowIdentifierBean.addActionData(actionDataBean);
                    }
                    rowIdentifierBean.setScriptDataBean(scriptDataBean);
                    session.save(rowIdentifierBean);
                    rows++;
                    // Every progress rows, a progress event carrying message CMD0007I and the
                    // running row count is fired, so long copies report as they go.
                    if(rows%progress==0) {
                        Object [] messageArgs = {rows};
                        String messageId = "CMD0007I";
                        propertyChange("progress", formatString(messageId,messageArgs));
                        apply();
                    }
                }
                apply();
            }
            commit();
        }
        catch(HibernateException hex){
            rollback();
            throw new FrameworkWarningException(hex);
        }
        catch(DataTransferException dte){
            rollback();
            throw new FrameworkWarningException(dte);
        }
        finally{
            close();
        }
        String messageId = "CMD0023I";
        return formatString(messageId);
    }

    /**
     * Creates and saves a new shared script data for the group and the current user, seeded with
     * the data names defined in the local script data. It is saved before rows are added so they
     * have an owner to reference.
     */
    private ScriptDataBean createSharedScriptData(DataGroupBean dataGroup, UserScriptDataBean userScriptData){
        ScriptDataBean scriptData = objectFactory.getScriptDataBean();
        scriptData.setDataGroupBean(dataGroup);
        scriptData.setFrameworkUserBean(frameworkUserBean);
        Map userMap = userScriptData.getUserDataGroupDataNamesMap();
        loadSharedAdditionalColumns(scriptData, getDataNameBeanSet(userMap));
        session.save(scriptData);
        apply();
        return scriptData;
    }

    /**
     * Empties the shared names and rows through the DAOs and resets the row counter to 0, so the
     * copied rows are numbered from 0. It then reloads the names from the local script data so the
     * shared columns match local exactly.
     */
    private void clearSharedScriptData(ScriptDataBean scriptData, UserScriptDataBean userScriptData){
        dataGroupDataNamesDao.clearDataNames(scriptData);
        rowIdentifiersDao.clearAllRows(scriptData);
        scriptData.setNextAvailable(0);
        Map userMap = userScriptData.getUserDataGroupDataNamesMap();
        loadSharedAdditionalColumns(scriptData, getDataNameBeanSet(userMap));
        session.saveOrUpdate(scriptData);
        apply();
    }

    /**
     * Collects the data name beans behind the local names. Duplicates collapse by DataNameBean
     * equality, and an empty map gives an empty set.
     */
    private Set<DataNameBean> getDataNameBeanSet(Map<String,UserDataGroupDataNameBean> userMap){
        Set<DataNameBean> dataNameBeanSet = new HashSet<DataNameBean>();
        Set<String> keySet = userMap.keySet();
        for(String dataName : keySet)
            dataNameBeanSet.add(userMap.get(dataName).getDataNameBean());
        return dataNameBeanSet;
    }

    /**
     * Sequences start after the script columns and the action cell and follow set iteration order,
     * which for a hash set is not the order the columns had locally.
     */
    private void loadSharedAdditionalColumns(ScriptDataBean scriptData, Set<DataNameBean> dataNameBeanSet){
        // For example, a first additional sequence of 5 with three names gives sequences 5, 6 and
        // 7, assigned in the set's iteration order.
        int seq = scriptsDao.retrieveScriptByGroup(scriptData.getDataGroupBean()).getFirstAdditionalSequence();
        for(DataNameBean dataNameBean : dataNameBeanSet) {
            DataGroupDataNameBean dataGroupDataNameBean = objectFactory.getDataGroupDataNameBean();
            dataGroupDataNameBean.setSequence(seq);
            dataGroupDataNameBean.setDataNameBean(dataNameBean);
            scriptData.addDataGroupDataName(dataGroupDataNameBean);
            seq++;
        }
    }

    /**
     * Unions the data names of every shared script data object of the group, so a name used by
     * several shared data objects is added once. The union is then numbered as local additional
     * columns.
     */
    private void createUserDatagroupDataNames(List<ScriptDataBean> list, UserScriptDataBean userScriptData){
        Set<DataNameBean> dataNameBeanSet = new HashSet<DataNameBean>();
        for(ScriptDataBean scriptData : list){
            Set<DataGroupDataNameBean> datagroupDataNameBeanSet = scriptData.getDataGroupDataNamesSet();
            for(DataGroupDataNameBean dgdnBean : datagroupDataNameBeanSet){
                dataNameBeanSet.add(dgdnBean.getDataNameBean());
            }
        }
        loadUserAdditionalColumns(userScriptData, dataNameBeanSet);
    }

    /**
     * Sequences start after the script columns and the action cell; returns one past the last
     * sequence used.
     */
    private int loadUserAdditionalColumns(UserScriptDataBean userScriptData, Set<DataNameBean> dataNameBeanSet){
        // With a first additional sequence of 5 and two names, the columns get 5 and 6 and the
        // method returns 7. An empty set returns 5.
        int seq = scriptsDao.retrieveScriptByGroup(userScriptData.getDataGroupBean()).getFirstAdditionalSequence();
        for(DataNameBean dataNameBean : dataNameBeanSet) {
            UserDataGroupDataNameBean userDataGroupDataNameBean = objectFactory.getUserDataGroupDataNameBean();
            userDataGroupDataNameBean.setSequence(seq);
            userDataGroupDataNameBean.setDataNameBean(dataNameBean);
            userScriptData.addUserDataGroupDataName(userDataGroupDataNameBean);
            seq++;
        }
        return seq;
    }

    /**
     * Writes each selected group's local rows to a spreadsheet file, in Excel or delimited text as
     * the user's preferences choose, replacing or appending to an existing file. Returns a
     * formatted completion message.
     */
    public String exportLocalDataToSpreadSheet(DataTransferBean dataTransferBean){

        try{
            setSessions();
            Map<Integer,DataGroupBean> map = dataTransferBean.getDataGroupsMap();
            Set<Integer> set = map.keySet();
            if(userPreferences.isExcelFormat()){
                File file;
                File fileOrPath = dataTransferBean.getFile();
                for(Integer sequence : set){
                    DataGroupBean dataGroupBean = map.get(sequence);
                    // scriptBean must be set before getCurrentHeadings and the heading helpers,
                    // which all read it.
                    scriptBean = scriptsDao.retrieveScriptByGroup(dataGroupBean);
                    // Also loads the user's current script data into the userScriptDataBean field,
                    // which setExcelData reads below, so headings must be built before data for
                    // the same group.
                    ExcelWorkBean excelWorkBean = getCurrentHeadings(dataGroupBean, "LOCAL");
                    // With one group, the given file is the target. With several, the given path
                    // is treated as a folder: each group gets its own file, named from the group
                    // name plus the text of message CVD0020X and joined to the path with a
                    // backslash.
                    if(map.size()==1){
                        file = fileOrPath;
                    }
                    else{
                        StringBuilder builder = new StringBuilder(fileOrPath.getAbsolutePath()).append("\\").append(dataGroupBean.getName());
                        String messageId = "CVD0020X";
                        file = new File(builder.append(formatString(messageId)).toString());
                    }
                    if(file.exists()){
                        HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));
                        // Replace drops the first sheet and builds a fresh sheet with headings and
                        // data. Any other sheets stay, and the new sheet is added after them.
                        if(dataTransferBean.isReplace()){
                            workbook.removeSheetAt(0);
                            HSSFSheet sheet = workbook.createSheet();
                            setExcelHeadings(sheet, excelWorkBean);
                            setExcelData(sheet, excelWorkBean);
                        }
                        else{
                            // Append reads the file again through spreadSheetExcelFile only to
                            // check that its script, actions and columns match before any rows are
                            // added.
                            spreadsheetBean = (SpreadsheetBean)spreadSheetExcelFile.readWorkbook(file);
                            Map<String,Integer> dataNamesMap = excelWorkBean.getDataNamesMap();
                            try{
                                validateExcelHeadings(dataNamesMap);
                            }catch (DataTransferException ex){
                                throw ex;
                            }
                            HSSFSheet sheet = workbook.getSheetAt(0);
                            // getLastRowNum() is zero-based, so adding 1 starts the new rows just
                            // below the last one. A sheet whose last row is 7 gets data from row
                            // 8.
                            excelWorkBean.setRows(sheet.getLastRowNum() + 1);
                            setExcelData(sheet, excelWorkBean);
                        }
                        // The updated workbook is written back to the same file it was read from.
                        spreadSheetExcelFile.writeWorkbook(workbook, file);
                    }
                    else{
                        // With no file yet, a new workbook is created holding a single sheet with
                        // headings and rows.
                        HSSFWorkbook workbook = new HSSFWorkbook();
                        HSSFSheet sheet = workbook.createSheet();
                        setExcelHeadings(sheet,excelWorkBean);
                        setExcelData(sheet, excelWorkBean);
                        spreadSheetExcelFile.writeWorkbook(workbook, file);
                    }
                    apply();
                }
            }
            else{
                for(Integer sequence : set){
                    DataGroupBean dataGroupBean = map.get(sequence);
                    // prepareSpreadsheet sets the spreadsheetBean field and reports whether rows
                    // are appended to an existing file.
                    boolean appendToSheet = prepareSpreadsheet(dataTransferBean, dataGroupBean.getName());
                    scriptBean = scriptsDao.retrieveScriptByGroup(dataGroupBean);
                    try{
                        // formatHeadings returns the number of script columns, and
                        // formatUserDataRows starts numbering the additional columns from that
                        // index.
                        int headingColumns = formatHeadings(appendToSheet);
                        formatUserDataRows(headingColumns, dataGroupBean);
                    }
                    catch (DataTransferException ex){
                        throw ex;
                    }
                    // Appending writes only the appended form of the bean, while a new or replaced
                    // file is written in full.
                    if(appendToSheet){
                        spreadSheetDataFile.appendToFile(new File(spreadsheetBean.getFileName()),spreadsheetBean.formatAppend());
                    }
                    else{
                        spreadSheetDataFile.writeToFile(spreadsheetBean.getFileName(),spreadsheetBean.format());
                    }
                    apply();
                }
            }
            commit();
        }
        catch(Exception ex){
            rollback();
            throw new FrameworkWarningException(ex);
        }
        finally{
            close();
        }
        String messageId = "CMD0024I";
        return formatString(messageId);
    }

    /**
     * Checks an Excel file before appending: its script must be the current script and every
     * action it lists must exist in the script. Only when its column count equals the expected
     * count must every column name be an expected name. The first mismatch throws
     * DataTransferException.
     */
    private void validateExcelHeadings(Map<String, Integer> dataNamesMap)
            throws DataTransferException{
        if(spreadsheetBean.getPackageAndScriptName().equals(scriptBean.getPackageAndScriptName())){
            Set<ActionNameBean> spreadsheetActionNameSet = spreadsheetBean.getActionNamesSet();
            Map<String, ActionNameBean> actionNamesMap = scriptBean.getActionNamesMap();
            for(ActionNameBean actionNameBean : spreadsheetActionNameSet){
                if(actionNamesMap.containsKey(actionNameBean.getName()) == false){
                    Object [] messageArgs = {actionNameBean.getName()};
                    String messageId = "CMD0059W";
                    throw new DataTransferException(formatString(messageId,messageArgs));
                }
            }
            Map<Integer,String> columnNamesMap = spreadsheetBean.getColumnNamesMap();
            if(dataNamesMap.size() == columnNamesMap.size()){
                Set<Integer> set = columnNamesMap.keySet();
                for(Integer sequence : set){
                    String dataName = columnNamesMap.get(sequence);
                    if(dataNamesMap.containsKey(dataName) == false){
                        Object [] messageArgs = {dataName};
                        String messageId = "CMD0060W";
                        throw new DataTransferException(formatString(messageId,messageArgs));
                    }
                }
            }
        }
        else{
            Object [] messageArgs = {scriptBean.getPackageAndScriptName(),spreadsheetBean.getPackageAndScriptName()};
            String messageId = "CMD0061W";
            throw new DataTransferException(formatString(messageId,messageArgs));
        }
    }

    /**
     * Builds the name-to-column map for an Excel export. It adds the non-precondition script data
     * names at their script sequences, then the user's additional names when the work bean reports
     * a local export, otherwise the shared ones. It also stores the loaded user or shared script
     * data in a field for setExcelData.
     */
    private ExcelWorkBean getCurrentHeadings(DataGroupBean dataGroup, String type){
        ExcelWorkBean excelWorkBean = new ExcelWorkBean(type);
        Set<ScriptDataNameBean> set = scriptBean.getScriptDataNamesSet();
        for(ScriptDataNameBean scriptDataNameBean : set){
            if(scriptDataNameBean.isPreconditionVariable() == false)
                excelWorkBean.putDataName(scriptDataNameBean.getDataNameBean().getDataName(),scriptDataNameBean.getSequence());
        }
        if(excelWorkBean.isLocalExport()){
            // Side effect: setExcelData's local branch reads this field, so the headings for a
            // group must be built before its data.
            userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroup, frameworkUserBean);
            Set<UserDataGroupDataNameBean> set2 = userScriptDataBean.getUserDataGroupDataNamesSet();
            for(UserDataGroupDataNameBean userDataGroupDataNameBean : set2)
                excelWorkBean.putDataName(userDataGroupDataNameBean.getDataNameBean().getDataName(), userDataGroupDataNameBean.getSequence());
        }
        else{
            // Shared counterpart: sets the scriptDataBean field read by setExcelData's shared
            // branch.
            scriptDataBean = scriptDataDao.retrieveScriptDataByGroup(dataGroup,frameworkUserBean);
            Set<DataGroupDataNameBean> set2 = scriptDataBean.getDataGroupDataNamesSet();
            for(DataGroupDataNameBean dataGroupDataNameBean : set2)
                excelWorkBean.putDataName(dataGroupDataNameBean.getDataNameBean().getDataName(), dataGroupDataNameBean.getSequence());
        }
        return excelWorkBean;
    }

    /**
     * Lays out the heading block. Row 0 holds the package name in column 0 and the script name in
     * column 1. Each enabled action then gets a row with its formatted name in column 0, followed
     * by a row with the CVD0004X label in column 0 and each data name in its sequence column. With
     * three enabled actions, rows 1 to 3 hold actions, row 4 holds names and data starts at row 5.
     */
    private void setExcelHeadings(HSSFSheet sheet, ExcelWorkBean excelWorkBean) {
        int rows = 0;
        int cell = 0;
        Row packageRow = sheet.createRow(rows++);
        Cell packageCell = packageRow.createCell(cell++);
        packageCell.setCellValue(scriptBean.getPackageName());
        Cell scriptCell = packageRow.createCell(cell++);
        scriptCell.setCellValue(scriptBean.getScriptName());
        Row actionRow;
        Cell actionCell;
        Set<ActionNameBean> actionNameSet = scriptBean.getActionNamesSet();
        for(ActionNameBean actionNameBean : actionNameSet){
            if(actionNameBean.isEnabled()){
                actionRow = sheet.createRow(rows++);
                actionCell = actionRow.createCell(0);
                actionCell.setCellValue(actionNameBean.format());
            }
        }
        Row dataNameRow = sheet.createRow(rows++);
        Cell labelCell = dataNameRow.createCell(0);
        String messageId = "CVD0004X";
        labelCell.setCellValue(formatString(messageId));
        Cell dataNameCell;
        Map<String,Integer> dataNamesMap = excelWorkBean.getDataNamesMap();
        Set<String> set = dataNamesMap.keySet();
        for(String dataName : set){
            Integer sequence = dataNamesMap.get(dataName);
            dataNameCell = dataNameRow.createCell(sequence);
            dataNameCell.setCellValue(dataName);
        }
        // Stores the next free row so setExcelData knows where data begins.
        excelWorkBean.setRows(rows);
    }

    /**
     * Writes one sheet row per user or shared row, starting at the stored next-row index. The
     * action name goes in column 0 and each value in the column mapped for its data name.
     */
    private void setExcelData(HSSFSheet sheet, ExcelWorkBean excelWorkBean){
        int rows = excelWorkBean.getRows();
        Row dataRow;
        Cell identifierCell;
        Cell dataCell;
        Map<String,Integer> dataNamesMap = excelWorkBean.getDataNamesMap();
        if(excelWorkBean.isLocalExport()){
            Set<UserRowIdentifierBean> uriSet = userScriptDataBean.getUserRowIdentifierSet();
            for(UserRowIdentifierBean userRowIdentifierBean : uriSet){
                dataRow = sheet.createRow(rows++);
                identifierCell = dataRow.createCell(0);
                identifierCell.setCellValue(userRowIdentifierBean.getActionNameBean().getName());
                Set<UserActionDataBean> uadSet = userRowIdentifierBean.getUserActionDataSet();
                for(UserActionDataBean userActionDataBean : uadSet){
                    String dataName = userActionDataBean.getDataNameBean().getDataName();
                    if(dataNamesMap.containsKey(dataName)){
                        dataCell = dataRow.createCell(dataNamesMap.get(dataName));
                        // Only a null encrypted field lets the value through. Otherwise an empty
                        // string is written in the value's place.
                        dataCell.setCellValue(userActionDataBean.getEncrypted() == null ? userActionDataBean.getDataValue() : "");
                    }
                    else{
                        // Values whose data name has no mapped column are skipped and reported on
                        // standard output, and the rest of the row is still written.
                        System.out.println(new StringBuilder("Dataname ").append(dataName).append(" is missing").toString());
                    }
                }
                // rows is the sheet row index here, so the progress count includes the heading
                // rows or the rows already in the sheet.
                checkProgress(rows);
            }
        }
        else{
            Set<RowIdentifierBean> riSet = scriptDataBean.getRowIdentifierSet();
            for(RowIdentifierBean rowIdentifierBean : riSet){
                dataRow = sheet.createRow(rows++);
                identifierCell = dataRow.createCell(0);
                identifierCell.setCellValue(rowIdentifierBean.getActionNameBean().getName());
                Set<ActionDataBean> adSet = rowIdentifierBean.getActionDataSet();
                for(ActionDataBean actionDataBean : adSet){
                    String dataName = actionDataBean.getDataNameBean().getDataName();
                    if(dataNamesMap.containsKey(dataName)){
                        dataCell = dataRow.createCell(dataNamesMap.get(dataName));
                        dataCell.setCellValue(actionDataBean.getEncrypted() == null ? actionDataBean.getDataValue() : "");
                    }
                    else{
                        System.out.println(new StringBuilder("Dataname ").append(dataName).append(" is missing").toString());
                    }
                }
                checkProgress(rows);
            }
        }
    }

    /**
     * Fires a CMD0008I progress event and calls apply() each time the count reaches a multiple of
     * the inherited progress interval.
     */
    private void checkProgress(int rows){
        if(rows%progress==0) {
            Object [] messageArgs = {rows};
            String messageId = "CMD0008I";
            propertyChange("progress", formatString(messageId,messageArgs));
            apply();
        }
    }

    /**
     * Adds the user's additional column names after the script columns, then one row bean per
     * local row keyed by data name. For example, with 4 script columns, two additional names take
     * columns 4 and 5.
     */
    private void formatUserDataRows(int columnSequence, DataGroupBean dataGroup){
        UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroup,frameworkUserBean);
        List<UserDataGroupDataNameBean> list = userDataGroupDataNamesDao.retrieveAdditionalNames(userScriptDataBean);
        for(UserDataGroupDataNameBean userDataGroupDataNameBean : list){
            spreadsheetBean.putColumnName(columnSequence++,userDataGroupDataNameBean.getDataNameBean().getDataName());
        }
        int rows = 0;
        Set<UserRowIdentifierBean> uriSet = userScriptDataBean.getUserRowIdentifierSet();
        for(UserRowIdentifierBean userRowIdentifierBean : uriSet){
            SpreadsheetRowDataBean spreadsheetRowDataBean = objectFactory.getSpreadsheetRowDataBean();
            // Rows are numbered from 0 within this export, independent of the row numbers stored
            // in the local data.
            spreadsheetRowDataBean.setRow(rows);
            spreadsheetRowDataBean.setActionName(userRowIdentifierBean.getActionNameBean().getName());
            Set<UserActionDataBean> uadSet = userRowIdentifierBean.getUserActionDataSet();
            for(UserActionDataBean userActionDataBean : uadSet){
                // Encrypted values are written as empty strings, and other values as stored.
                spreadsheetRowDataBean.putSpreadsheetData(userActionDataBean.getDataNameBean().getDataName(),userActionDataBean.getEncrypted() == null ? userActionDataBean.getDataValue() : "");
            }
            spreadsheetBean.addRowDataBean(spreadsheetRowDataBean);
            rows++;
            checkProgress(rows);
        }
        apply();
    }

    /**
     * Writes the shared rows of each selected group to a single Excel workbook or to
     * delimited-text files, replacing or appending, and returns a formatted completion message.
     */
    public String exportSharedDataToSpreadSheet(DataTransferBean dataTransferBean){

        try{
            setSessions();
            Map<Integer,DataGroupBean> map = dataTransferBean.getDataGroupsMap();
            Set<Integer> set = map.keySet();
            if(userPreferences.isExcelFormat()){
                // In Excel format every group goes into one workbook, loaded from the file when it
                // exists.
                File file = dataTransferBean.getFile();
                HSSFWorkbook workbook;
                if(file.exists())
                    workbook = new HSSFWorkbook(new FileInputStream(file));
                else
                    workbook = new HSSFWorkbook();
                boolean sheetRemoved = false;
                for(Integer sequence : set){
                    DataGroupBean dataGroupBean = map.get(sequence);
                    scriptBean = scriptsDao.retrieveScriptByGroup(dataGroupBean);
                    ExcelWorkBean excelWorkBean = getCurrentHeadings(dataGroupBean, "SHARE");
                    // Because file.exists() is checked per group, with several groups and a new
                    // file each one adds its own sheet, while with an existing file replace removes
                    // sheet 0 once and each group adds its own sheet, and append works on sheet 0.
                    if(file.exists()){
                        if(dataTransferBean.isReplace()){
                            if(!sheetRemoved){
                                workbook.removeSheetAt(0);
                                sheetRemoved = true;
                            }
                            HSSFSheet sheet = workbook.createSheet();
                            setExcelHeadings(sheet, excelWorkBean);
                            setExcelData(sheet, excelWorkBean);
                        }
                        else{
                            // Each group rereads the file for validation, so headings are compared
                            // with the file on disk, not with sheets added earlier in this loop.
                            spreadsheetBean = (SpreadsheetBean)spreadSheetExcelFile.readWorkbook(file);
                            Map<String,Integer> dataNamesMap = excelWorkBean.getDataNamesMap();
                            try{
                                validateExcelHeadings(dataNamesMap);
                            }catch (DataTransferException ex){
                                throw ex;
                            }
                            HSSFSheet sheet = workbook.getSheetAt(0);
                            excelWorkBean.setRows(sheet.getLastRowNum() + 1);
                            setExcelData(sheet, excelWorkBean);
                        }
                    }
                    else{
                        HSSFSheet sheet = workbook.createSheet();
                        setExcelHeadings(sheet,excelWorkBean);
                        setExcelData(sheet, excelWorkBean);
                    }
                    apply();
                }
                // Written once after the loop, so an exception in any group leaves the file as it
                // was.
                spreadSheetExcelFile.writeWorkbook(workbook, dataTransferBean.getFile());
            }
            else{
                for(Integer seq : set){
                    DataGroupBean dataGroupBean = map.get(seq);
                    boolean appendToSheet = prepareSpreadsheet(dataTransferBean, dataGroupBean.getName());
                    scriptBean = scriptsDao.retrieveScriptByGroup(dataGroupBean);
                    try{
                        formatHeadings(appendToSheet);
                    }
                    catch (DataTransferException ex){
                        throw ex;
                    }
                    // Rows from every shared script data object of the group are added to the bean
                    // before it is written.
                    exportSharedDataGroup(dataGroupBean);
                    if(appendToSheet)
                        spreadSheetDataFile.appendToFile(new File(spreadsheetBean.getFileName()), spreadsheetBean.formatAppend());
                    else
                        spreadSheetDataFile.writeToFile(spreadsheetBean.getFileName(), spreadsheetBean.format());
                    apply();
                }
            }
            commit();
        }
        catch(Exception ex){
            rollback();
            throw new FrameworkWarningException(ex);
        }
        finally{
            close();
        }
        String messageId = "CMD0025I";
        return formatString(messageId);
    }

    /**
     * Works out the delimited-text target and loads the spreadsheetBean field. One group uses the
     * given file, while several groups use it as a folder with one file per group, named with the
     * CVD0008X message text. Returns true only when not replacing and the file exists; the file's
     * content is then read and reset before rows are added.
     */
    private boolean prepareSpreadsheet (DataTransferBean dataTransferBean, String name){
        StringBuilder sb = new StringBuilder(dataTransferBean.getFile().getAbsolutePath());
        String path;
        if(dataTransferBean.getDataGroupsMap().size()>1){
            StringBuilder builder = sb.append("\\").append(name);
            String messageId = "CVD0008X";
            path = builder.append(formatString(messageId)).toString();
        }
        else{
            path = sb.toString();
        }
        String fileName = path;
        boolean appendToSheet = false;
        // Replace starts from an empty bean whatever the file holds, so the later write overwrites
        // the file.
        if(dataTransferBean.isReplace()){
            spreadsheetBean = objectFactory.getSpreadsheetBean();
        }
        else{
            File outputFile = new File(fileName);
            // Append to a missing file falls through to a new bean and a full write, the same as
            // replace.
            if(outputFile.exists()){
                spreadsheetBean = (SpreadsheetBean)spreadSheetDataFile.readFile(outputFile,false);
                spreadsheetBean.reset();
                appendToSheet = true;
            }
            else{
                spreadsheetBean = objectFactory.getSpreadsheetBean();
            }
        }
        spreadsheetBean.setFileName(fileName);
        return appendToSheet;
    }

    /**
     * Fills the spreadsheet headings for the current script and numbers its non-precondition data
     * names from column 0 in the DAO's order, returning the count. For example, five names of
     * which one is a precondition variable give columns 0 to 3 and return 4.
     */
    private int formatHeadings(boolean appendToSheet)
            throws DataTransferException {
        // When appending, the file's package, script and actions are checked against the script
        // instead of being set.
        if(appendToSheet){
            try{
                verifyHeadings();
            }catch (DataTransferException ex){
                throw ex;
            }
        }
        else{
            spreadsheetBean.setPackageName(scriptBean.getPackageName());
            spreadsheetBean.setScriptName(scriptBean.getScriptName());
            Set<ActionNameBean> actionNameSet = scriptBean.getActionNamesSet();
            for(ActionNameBean actionNameBean : actionNameSet){
                if(actionNameBean.isEnabled())
                    spreadsheetBean.addActionName(actionNameBean);
            }
        }

        List<ScriptDataNameBean> list = scriptDataNamesDao.retrieveDataNames(scriptBean);
        int columnSequence = 0;
        for(ScriptDataNameBean scriptDataNameBean : list){
            if(scriptDataNameBean.isPreconditionVariable() == false)
                spreadsheetBean.putColumnName(columnSequence++, scriptDataNameBean.getDataNameBean().getDataName());
        }
        return columnSequence;
    }

    /**
     * Checks a delimited file before appending: the same script, every listed action known to the
     * script, and every column name a script data name, with no condition on the column count. The
     * first mismatch throws DataTransferException.
     */
    private void verifyHeadings()
            throws DataTransferException {
        if(spreadsheetBean.getPackageAndScriptName().equals(scriptBean.getPackageAndScriptName())){
            Set<ActionNameBean> spreadsheetActionNameSet = spreadsheetBean.getActionNamesSet();
            Map<String,ActionNameBean> actionNamesMap = scriptBean.getActionNamesMap();
            for(ActionNameBean actionNameBean : spreadsheetActionNameSet){
                if(actionNamesMap.containsKey(actionNameBean.getName()) == false){
                    Object [] messageArgs = {actionNameBean.getName()};
                    String messageId = "CMD0059W";
                    throw new DataTransferException(formatString(messageId,messageArgs));
                }
            }
            Map<String,ScriptDataNameBean> scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
            Map<Integer,String> columnNamesMap = spreadsheetBean.getColumnNamesMap();
            Set<Integer> set = columnNamesMap.keySet();
            for(Integer sequence : set){
                String dataName = columnNamesMap.get(sequence);
                if(scriptDataNamesMap.containsKey(dataName) == false){
                    Object [] messageArgs = {dataName};
                    String messageId = "CMD0060W";
                    throw new DataTransferException(formatString(messageId,messageArgs));
                }
            }
        }
        else{
            Object [] messageArgs = {scriptBean.getPackageAndScriptName(),spreadsheetBean.getPackageAndScriptName()};
            String messageId = "CMD0061W";
            throw new DataTransferException(formatString(messageId,messageArgs));
        }
    }

    /**
     * Numbers rows consecutively across all shared script data for the group, so two objects with
     * 3 and 2 rows give rows 0 to 4. Encrypted values become empty strings.
     */
    private void exportSharedDataGroup(DataGroupBean dataGroup){
        List<ScriptDataBean> list = scriptDataDao.retrieveScriptDataForGroup(dataGroup);
        int rows = 0;
        for(ScriptDataBean scriptDataBean : list){
            Set<RowIdentifierBean> set = scriptDataBean.getRowIdentifierSet();
            for(RowIdentifierBean rowIdentifierBean : set){
                SpreadsheetRowDataBean spreadsheetRowDataBean = objectFactory.getSpreadsheetRowDataBean();
                spreadsheetRowDataBean.setRow(rows);
                spreadsheetRowDataBean.setActionName(rowIdentifierBean.getActionNameBean().getName());
                Set<ActionDataBean> set2 = rowIdentifierBean.getActionDataSet();
                for(ActionDataBean actionDataBean : set2){
                    spreadsheetRowDataBean.putSpreadsheetData(actionDataBean.getDataNameBean().getDataName(),actionDataBean.getEncrypted() == null ? actionDataBean.getDataValue() : "");
                }
                spreadsheetBean.addRowDataBean(spreadsheetRowDataBean);
                rows++;
                checkProgress(rows);
            }
            apply();
        }
    }

    /**
     * Copies the shared rows of each selected group into the user's local script data and returns
     * a formatted completion message.
     */
    public String importFromShare(DataTransferBean data){

        try{
            setSessions();
            Map<Integer,DataGroupBean> dataGroupsMap = data.getDataGroupsMap();
            Set<Integer> set = dataGroupsMap.keySet();
            for(Integer seq : set){
                // Assigned to the field, not a local, because
                // createUserScriptDataWithoutDataGroupDataName reads dataGroupBean to link the new
                // local data.
                dataGroupBean = dataGroupsMap.get(seq);
                UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroupBean,frameworkUserBean);
                List<ScriptDataBean> list = scriptDataDao.retrieveScriptDataForGroup(dataGroupBean);
                // Replace creates or empties the local data and rebuilds its names from the union
                // of all shared names for the group. Otherwise names are created only when no
                // local data exists yet, and existing local names are kept.
                if(data.isReplace()){
                    if(userScriptDataBean == null) {
                        userScriptDataBean = createUserScriptDataWithoutDataGroupDataName();
                    }
                    else{
                        clearUserScriptDataWithoutLoadingDatagroupDataName(userScriptDataBean);
                    }
                    createUserDatagroupDataNames(list, userScriptDataBean);
                }
                else{
                    if(userScriptDataBean == null) {
                        userScriptDataBean = createUserScriptDataWithoutDataGroupDataName();
                        createUserDatagroupDataNames(list, userScriptDataBean);
                    }
                }
                for(ScriptDataBean scriptDataBean : list){
                    // On append, each shared object is checked so that every shared additional
                    // name exists locally before its rows are copied. A failure rolls back the
                    // whole import.
                    if(data.isAppend()){
                        try{
                            canSharedAppendToLocal(scriptDataBean, userScriptDataBean);
                        }catch(DataTransferException dx){
                            throw dx;
                        }
                    }
                    // Rows from every shared object of the group are added, so several shared data
                    // objects merge into one local set.
                    importRowData(userScriptDataBean, scriptDataBean.getRowIdentifierSet());
                }
            }
            commit();
        }catch(HibernateException hex){
            rollback();
            throw new FrameworkWarningException(hex);
        }
        catch(DataTransferException dte){
            rollback();
            throw new FrameworkWarningException(dte);
        }
        finally{
            close();
        }
        String messageId = "CMD0085I";
        return formatString(messageId);
    }

    /**
     * Returns the local data names as a sorted set, or an empty set when none are defined.
     */
    private Set<String> getLocalAdditionalVarialbeNames(UserScriptDataBean userScriptData){
        Set<String> localAdditionalVariableNameSet = new TreeSet<String>();
        Set<UserDataGroupDataNameBean> set = userScriptData.getUserDataGroupDataNamesSet();
        for(UserDataGroupDataNameBean userDatagroupDataNameBean : set){
            String dataName = userDatagroupDataNameBean.getDataNameBean().getDataName();
            localAdditionalVariableNameSet.add(dataName);
        }
        return localAdditionalVariableNameSet;
    }

    /* check that all virtual columns that have been defined locally have been defined in the shared datagroup */

    private boolean canLocalAppendToShared(ScriptDataBean scriptData, UserScriptDataBean userScriptData)
            throws DataTransferException {
        // Returns true or throws; it never returns false. For example, local {A, B} against shared
        // {A, B, C} passes.
        Map<String,DataGroupDataNameBean> map = scriptData.getDataGroupDataNamesMap();
        Set<String> sharedAdditionalVariableNameSet = map.keySet();
        Set<String> localAdditionalVariableNameSet = getLocalAdditionalVarialbeNames(userScriptData);
        if(sharedAdditionalVariableNameSet.containsAll(localAdditionalVariableNameSet))
            return true;
        else {
            Object [] messageArgs = {userScriptData.getDataGroupBean().getName(),scriptData.getDataGroupBean().getName()};
            String messageId = "CMD0083W";
            throw new DataTransferException(formatString(messageId, messageArgs));
        }
    }

    /* check that all virtual columns that have been defined in the shared datagroup have been defined locally */

    private boolean canSharedAppendToLocal(ScriptDataBean scriptData, UserScriptDataBean userScriptData)
            throws DataTransferException {
        // For example, shared {A, B, C} against local {A, B} throws CMD0084W because C is missing
        // locally. The method never returns false.
        Map<String,DataGroupDataNameBean> map = scriptData.getDataGroupDataNamesMap();
        Set<String> sharedAdditionalVariableNameSet = map.keySet();
        Set<String> localAdditionalVariableNameSet = getLocalAdditionalVarialbeNames(userScriptData);
        if(localAdditionalVariableNameSet.containsAll(sharedAdditionalVariableNameSet)){
            return true;
        }
        else{
            Object [] messageArgs = {scriptData.getDataGroupBean().getName(),userScriptData.getDataGroupBean().getName()};
            String messageId = "CMD0084W";
            throw new DataTransferException(formatString(messageId, messageArgs));
        }
    }

    /**
     * Appends shared rows to the local data from its next free row number. With nextAvailable 7
     * and three rows, they become 7, 8 and 9 and the counter is saved as 10.
     */
    private void importRowData (UserScriptDataBean userScriptData, Set<RowIdentifierBean> rowIdentifierSet){
        int nextAvailable = userScriptData.getNextAvailable();
        int rows = 0;
        for(RowIdentifierBean rowIdentifierBean : rowIdentifierSet){
            UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
            userRowIdentifierBean.setRow(nextAvailable++);
            userRowIdentifierBean.setActionNameBean(rowIdentifierBean.getActionNameBean());
            importActionData(userRowIdentifierBean, rowIdentifierBean.getActionDataSet());
            userRowIdentifierBean.setUserScriptDataBean(userScriptData);
            session.save(userRowIdentifierBean);
            rows++;
            // At every progress interval the counter is saved with the rows so far, then a
            // CMD0008I progress event is fired.
            if(rows%progress==0) {
                userScriptData.setNextAvailable(nextAvailable);
                session.update(userScriptData);
                apply();
                Object [] messageArgs = {rows};
                String messageId = "CMD0008I";
                propertyChange("progress", formatString(messageId,messageArgs));
            }
        }
        // The final save covers rows after the last interval. An empty set still saves the
        // unchanged counter.
        userScriptData.setNextAvailable(nextAvailable);
        session.update(userScriptData);
        apply();
    }

    /**
     * Copies each shared value into a new local value with the same data name, value, encoded,
     * encrypted and type fields, attached to the given local row.
     */
    private void importActionData(UserRowIdentifierBean userRowIdentifierBean, Set<ActionDataBean> dataSet){
        for(ActionDataBean actionDataBean : dataSet){
            UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
            userActionDataBean.setDataNameBean(actionDataBean.getDataNameBean());
            String dataValue = actionDataBean.getDataValue();
            userActionDataBean.setDataValue(dataValue);
            userActionDataBean.setEncoded(actionDataBean.getEncoded());
            userActionDataBean.setEncrypted(actionDataBean.getEncrypted());
            userActionDataBean.setType(actionDataBean.getType());
            userRowIdentifierBean.addUserActionData(userActionDataBean);
        }
    }

    // Import data from a spreadsheet

    public Object importFromSpreadSheet(DataTransferBean data){
        // Returns the execution data groups in create mode, a formatted message in import mode,
        // and null when neither flag is set.
        Object outputObject = null;
        Map<Integer,ExecutionDataGroupBean> outputMap = new TreeMap();
        try{
            setSessions();
            // Records that replace has already emptied or created the local data during this call,
            // so later spreadsheets add to it instead of clearing it again.
            boolean cleared = false;
            Map<Integer,SpreadsheetBean> map = data.getSpreadsheetsMap();
            Set<Integer> set = map.keySet();
            for(Integer seq : set){
                SpreadsheetBean spreadsheetBean = map.get(seq);
                // The script is found by the current environment plus the package and script names
                // the sheet carries.
                scriptBean = scriptsDao.retrieveScriptDataGroupByName(getCurrentEnvironment(),spreadsheetBean.getPackageName(), spreadsheetBean.getScriptName());
                Map<String,ScriptDataNameBean> scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
                Map<Integer,String> columnNamesMap = spreadsheetBean.getColumnNamesMap();
                try{
                    // Every non-precondition script data name must appear as a sheet column, and
                    // all missing names are reported together.
                    validateScriptDataNames(scriptDataNamesMap, columnNamesMap);
                }catch(DataTransferException dx){
                    throw dx;
                }
                scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
                columnNamesMap = spreadsheetBean.getColumnNamesMap();
                try{
                    // Columns not named by the script become additional columns. This rebuilds the
                    // field map that the create, clear, validate and load steps below read.
                    addAdditionalColumnNames(scriptDataNamesMap, columnNamesMap);
                }catch(DataTransferException dx){
                    throw dx;
                }
                // Every spreadsheet targets the data group stored under key 0 of the transfer's
                // group map, created under the current script if it does not exist yet.
                dataGroupBean = checkCreateDataGroup(data.getDataGroupsMap().get(0));
                UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroupBean, frameworkUserBean);
                if(data.isReplace()){
                    // The second and later sheets under replace only check that their additional
                    // columns already exist locally.
                    if(cleared == true){
                        Map<String,UserDataGroupDataNameBean> userDataGroupDataNamesMap = userScriptDataBean.getUserDataGroupDataNamesMap();
                        try{
                            validateAdditionalVariables(userDataGroupDataNamesMap);
                        }catch(DataTransferException dx){
                            throw dx;
                        }
                    }
                    else{
                        if(userScriptDataBean == null){
                            userScriptDataBean = createUserScriptData();
                            cleared = true;
                        }
                        else{
                            // clearUserScriptData returns true, so cleared is set here as well.
                            cleared = clearUserScriptData(userScriptDataBean);
                        }
                    }
                }
                else{
                    // Append creates the local data if it is missing. Otherwise it requires every
                    // additional column of the sheet to exist already as a local name.
                    if(userScriptDataBean == null){
                        userScriptDataBean = createUserScriptData();
                    }
                    else{
                        Map<String,UserDataGroupDataNameBean> userDataGroupDataNamesMap = userScriptDataBean.getUserDataGroupDataNamesMap();
                        try{
                            validateAdditionalVariables(userDataGroupDataNamesMap);
                        }catch(DataTransferException dx){
                            throw dx;
                        }
                    }
                }
                try{
                    loadSpreadsheetData(userScriptDataBean, spreadsheetBean);
                }catch(DataTransferException dx){
                    throw dx;
                }
                // In create mode, an execution data group for this data group is found or added
                // and returned keyed by its sequence.
                if(data.isCreate()){
                    ExecutionDataGroupBean executionDataGroupBean = createDataGroup(data,userScriptDataBean);
                    outputMap.put(executionDataGroupBean.getSequence(), executionDataGroupBean);
                }
            }
            if(data.isCreate())
                outputObject = outputMap;
            else if(data.isImport()){
                String messageId = "CMD0021I";
                outputObject = formatString(messageId);
            }
            commit();
            return outputObject;
        }catch(HibernateException hibernateException){
            rollback();
            throw new FrameworkWarningException(hibernateException);
        }catch(DataTransferException dte){
            rollback();
            throw new FrameworkWarningException(dte);
        }catch(FrameworkWarningException fw){
            rollback();
            throw fw;
        }
        finally{
            close();
        }
    }

    /**
     * Rebuilds additionalColumnNamesMap from scratch, so each spreadsheet's additional columns
     * replace the previous one's. For example, columns {0: A, 1: B, 2: X} with script names A and
     * B record X at column 2.
     */
    private void addAdditionalColumnNames(Map<String,ScriptDataNameBean> scriptDataNamesMap, Map<Integer,String> columnNamesMap)
            throws DataTransferException, FrameworkWarningException{
        additionalColumnNamesMap = new HashMap<String,DataNameSequenceBean>();
        Set<Integer> set = columnNamesMap.keySet();
        for(Integer sequence : set){
            String dataName = columnNamesMap.get(sequence);
            if(scriptDataNamesMap.containsKey(dataName) == false){
                // dataNamesDao resolves the name to its data name bean, and the stored key is
                // taken from that bean.
                putAdditionalColumn(sequence,dataNamesDao.lookupDataName(dataName));
            }
        }
    }

    private void putAdditionalColumn(Integer sequence, DataNameBean dataNameBean){
        additionalColumnNamesMap.put(dataNameBean.getDataName(), new DataNameSequenceBean(sequence,dataNameBean));
    }

    /**
     * Collects every non-precondition script data name missing from the sheet columns and throws
     * one DataTransferException naming them all. Sheet columns that are not script names are
     * allowed and are handled later as additional columns.
     */
    private void validateScriptDataNames(Map<String,ScriptDataNameBean> scriptDataNamesMap, Map<Integer,String> sheetColumnNamesMap)
            throws DataTransferException {
        ArrayList<String> dataNameAbsentList = new ArrayList<String>();
        // We get a collection of labels from the spreadsheet column names
        Collection<String> sheetColumnNamesCollection = sheetColumnNamesMap.values();
        // and check that all the names in the defined datagroup are in the spreadsheet (other field must be additional)
        Set<String> scriptDataNameSet = scriptDataNamesMap.keySet();
        for(String dataName : scriptDataNameSet){
            ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(dataName);
            if(scriptDataNameBean.isPreconditionVariable() == false){
                if(sheetColumnNamesCollection.contains(dataName) == false){
                    dataNameAbsentList.add(dataName);
                }
            }
        }
        // If we have found one or more datanames that are missing, throw the warning
        if(dataNameAbsentList.size()>0){
            StringBuffer sb = new StringBuffer();
            for(int seq=0;seq < dataNameAbsentList.size();seq++)
                sb.append(dataNameAbsentList.get(seq)).append(",");
            // Removes the trailing comma: missing names A and B build "A,B," and "A,B" is sent.
            sb.deleteCharAt(sb.length()-1);
            Object [] messageArgs = {sb.toString()};
            String messageId = "CMD0081W";
            throw new DataTransferException(formatString(messageId, messageArgs));
        }
    }

    /**
     * Returns the stored data group that matches the transient one for the current script. If none
     * exists, it binds the transient bean to the script and saves it, so the object passed in
     * becomes the stored group.
     */
    private DataGroupBean checkCreateDataGroup(DataGroupBean transientDataGroupBean){
        DataGroupBean dataGroupBean = dataGroupsDao.checkDataGroupExists(scriptBean,transientDataGroupBean);
        if(dataGroupBean==null ){
            dataGroupBean = transientDataGroupBean;
            dataGroupBean.setScriptBean(scriptBean);
            dataGroupBean.setScriptRef(scriptBean.getId());
            session.save(dataGroupBean);
            apply();
        }
        return dataGroupBean;
    }

    /**
     * Empties the local names and rows, resets the row counter to 0 and reloads the names from the
     * current spreadsheet's additional columns. It returns true unconditionally.
     */
    private boolean clearUserScriptData(UserScriptDataBean userScriptData){
        userDataGroupDataNamesDao.clearDataNames(userScriptData);
        userRowIdentifiersDao.clearAllRows(userScriptData);
        userScriptData.setNextAvailable(0);
        session.update(userScriptData);
        loadAdditionalColumns(userScriptData,additionalColumnNamesMap.keySet());
        return true;
    }

    /**
     * The same clearing without reloading names, for imports from share, where the caller rebuilds
     * the names afterwards.
     */
    private boolean clearUserScriptDataWithoutLoadingDatagroupDataName(UserScriptDataBean userScriptData){
        userDataGroupDataNamesDao.clearDataNames(userScriptData);
        userRowIdentifiersDao.clearAllRows(userScriptData);
        userScriptData.setNextAvailable(0);
        session.update(userScriptData);
        apply();
        return true;
    }

    /**
     * Creates and saves local script data for the current user and the dataGroupBean field, with
     * the current spreadsheet's additional columns. Both fields must be set first, as
     * importFromSpreadSheet does before calling it.
     */
    private UserScriptDataBean createUserScriptData(){
        UserScriptDataBean userScriptDataBean = objectFactory.getUserScriptDataBean();
        userScriptDataBean.setFrameworkUserBean(frameworkUserBean);
        userScriptDataBean.setUserRef(frameworkUserBean.getId());
        userScriptDataBean.setDataGroupBean(dataGroupBean);
        userScriptDataBean.setDataGroupRef(dataGroupBean.getId());
        loadAdditionalColumns(userScriptDataBean,additionalColumnNamesMap.keySet());
        session.save(userScriptDataBean);
        apply();
        return userScriptDataBean;
    }

    /**
     * Like createUserScriptData but with no names, for imports from share, where
     * createUserDatagroupDataNames adds the names.
     */
    private UserScriptDataBean createUserScriptDataWithoutDataGroupDataName(){
        UserScriptDataBean userScriptDataBean = objectFactory.getUserScriptDataBean();
        userScriptDataBean.setFrameworkUserBean(frameworkUserBean);
        userScriptDataBean.setUserRef(frameworkUserBean.getId());
        userScriptDataBean.setDataGroupBean(dataGroupBean);
        userScriptDataBean.setDataGroupRef(dataGroupBean.getId());
        session.save(userScriptDataBean);
        apply();
        return userScriptDataBean;
    }

    /**
     * Sequences here are the spreadsheet column positions of the additional columns, not numbers
     * counted from the script's first additional sequence as in loadUserAdditionalColumns. Each
     * name in dataNames must be a key of additionalColumnNamesMap.
     */
    private void loadAdditionalColumns(UserScriptDataBean userScriptData, Set<String> dataNames){
        for(String dataName : dataNames){
            DataNameSequenceBean dataNameSequenceBean = additionalColumnNamesMap.get(dataName);
            UserDataGroupDataNameBean userDataGroupDataNameBean = objectFactory.getUserDataGroupDataNameBean();
            userDataGroupDataNameBean.setSequence(dataNameSequenceBean.getSequence());
            userDataGroupDataNameBean.setDataNameBean(dataNameSequenceBean.getDataNameBean());
            userScriptData.addUserDataGroupDataName(userDataGroupDataNameBean);
        }
    }

    /**
     * Every additional column of the current sheet must already be a local name, and extra local
     * names are allowed. The first missing one throws CMD0079W with that name and the group name.
     */
    private void validateAdditionalVariables(Map<String,UserDataGroupDataNameBean> userDataGroupDataNamesMap)
            throws DataTransferException {
        Set<String> set = additionalColumnNamesMap.keySet();
        for(String dataName : set){
            if(userDataGroupDataNamesMap.containsKey(dataName) == false){
                Object [] messageArgs = {dataName,dataGroupBean.getName()};
                String messageId = "CMD0079W";
                throw new DataTransferException(formatString(messageId,messageArgs));
            }
        }
    }

    /**
     * Adds each sheet row, in the row map's iteration order, as a new local row numbered from the
     * local next-free counter. Each row's action is checked against the script and each cell is
     * stored as a value of its data name. The counter is saved at the end.
     */
    private void loadSpreadsheetData(UserScriptDataBean userScriptData, SpreadsheetBean spreadsheetBean)
            throws DataTransferException {
        int nextAvailable = userScriptData.getNextAvailable();
        Map<Integer,SpreadsheetRowDataBean> rowMap = spreadsheetBean.getSpreadsheetRowDataMap();
        Set<Integer> rowSet = rowMap.keySet();
        ActionNameBean actionNameBean;
        UserRowIdentifierBean userRowIdentifierBean;
        UserActionDataBean userActionDataBean;
        int processed = 0;
        Object [] messageArgs;
        String messageId;
        for(Integer row : rowSet){
            SpreadsheetRowDataBean spreadsheetRowDataBean = rowMap.get(row);
            String actionName = spreadsheetRowDataBean.getActionName();
            try{
                // An unknown action aborts the whole import, and the caller rolls back the rows
                // already saved.
                actionNameBean = verifyAction(actionName);
            }catch(DataTransferException dx){
                throw dx;
            }
            userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
            userRowIdentifierBean.setRow(nextAvailable++);
            Map<String, String> dataMap = spreadsheetRowDataBean.getSpreadsheetDataMap();
            Set<String> dataSet = dataMap.keySet();
            for(String dataName : dataSet){
                userActionDataBean = objectFactory.getUserActionDataBean();
                // additional columns are type 2, script data names type 1
                userActionDataBean.setType(additionalColumnNamesMap.containsKey(dataName) ? 2 : 1);
                String dataValue = dataMap.get(dataName);
                userActionDataBean.setDataValue(dataValue);
                // The data name bean is looked up by name for every cell, script and additional
                // columns alike.
                userActionDataBean.setDataNameBean(dataNamesDao.lookupDataName(dataName));
                userRowIdentifierBean.addUserActionData(userActionDataBean);
            }
            // The row is linked to its action and owner before saving, so it is stored complete.
            userRowIdentifierBean.setActionNameBean(actionNameBean);
            userRowIdentifierBean.setUserScriptDataBean(userScriptData);
            session.save(userRowIdentifierBean);
            processed++;
            if(processed%progress==0) {
                messageArgs = new Object [] {processed};
                messageId = "CMD0077I";
                propertyChange("progress", formatString(messageId,messageArgs));
                apply();
            }
        }
        // With nextAvailable 0 and 50 sheet rows, rows 0 to 49 are added and the counter is saved
        // as 50.
        userScriptData.setNextAvailable(nextAvailable);
        session.update(userScriptData);
        apply();
    }

    /**
     * Scans the script's actions in set order, stops at the first name match and returns that
     * bean. With no match it throws CMS0023W naming the action.
     */
    private ActionNameBean verifyAction(String actionName)
            throws DataTransferException {
        ActionNameBean actionNameBean = null;
        Set<ActionNameBean> set = scriptBean.getActionNamesSet();
        Iterator iterator = set.iterator();
        boolean match = false;
        while(iterator.hasNext() && match == false){
            actionNameBean = (ActionNameBean)iterator.next();
            match = actionName.equals(actionNameBean.getName());
        }
        if(match == false){
            Object [] messageArgs = {actionName};
            String messageId = "CMS0023W";
            throw new DataTransferException(formatString(messageId,messageArgs));
        }
        return actionNameBean;
    }

    /**
     * Reuses an execution data group already named after the data group under this execution
     * action. Otherwise it creates one at the transfer's sequence, linked to the local script
     * data, with both the object and the id references set.
     */
    private ExecutionDataGroupBean createDataGroup(DataTransferBean data, UserScriptDataBean userScriptData){
        ExecutionActionBean executionActionBean = data.getExecutionActionBean();
        ExecutionDataGroupBean executionDataGroupBean = executionDataGroupsDao.retrieveExecutionDataGroup(executionActionBean, dataGroupBean.getName());
        if(executionDataGroupBean == null){
            executionDataGroupBean = objectFactory.getExecutionDataGroupBean();
            executionDataGroupBean.setSequence(data.getSequence());
            executionDataGroupBean.setDataGroupBean(dataGroupBean);
            executionDataGroupBean.setDataGroupRef(dataGroupBean.getId());
            executionDataGroupBean.setUserScriptDataBean(userScriptData);
            executionDataGroupBean.setUserScriptDataRef(userScriptData.getId());
            executionDataGroupBean.setExecutionActionBean(executionActionBean);
            executionDataGroupBean.setExecutionActionRef(executionActionBean.getId());
            session.save(executionDataGroupBean);
        }
        return executionDataGroupBean;
    }

    /**
     * Must be set before any delimited-text export, which reads, writes and appends through it.
     */
    public void setSpreadSheetDataFile(SpreadSheetDataFile spreadSheetDataFile) {
        this.spreadSheetDataFile = spreadSheetDataFile;
    }

    /**
     * Must be set before any Excel-format export, which reads and writes workbooks through it.
     */
    public void setSpreadSheetExcelFile(SpreadSheetExcelFile spreadSheetExcelFile) {
        this.spreadSheetExcelFile = spreadSheetExcelFile;
    }

}
