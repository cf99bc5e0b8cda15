/*
 * Copies test data rows between three stores: a user's own local copy of a data group, the shared
 * server copy, and spreadsheet files. Each public method opens or reuses the Hibernate session
 * from the base class and binds the DAOs it needs to it. It copies every row and cell into new
 * beans from objectFactory, commits, and returns a formatted message. Rows get numbers from the
 * owner's next-available counter: the counter is raised by the row count and persisted before the
 * rows are added, and the rows take the numbers just reserved. Spreadsheet import keeps the
 * resolved script and its column maps in instance fields, which its helper methods read, so the
 * service holds state between calls. Hibernate failures are rolled back and wrapped, while warning
 * exceptions are rolled back and rethrown.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.data.ActionDataBean;
import au.com.cytania.framework.core.beans.data.RowIdentifierBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetRowDataBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.daos.ActionDataDao;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ScriptDataDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;
import au.com.cytania.framework.core.services.AbstractUserService;
import au.com.cytania.framework.core.validators.FrameworkValidator;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;

public class DataServiceImpl extends AbstractUserService implements DataService {

    /**
     * The script resolved by importToLocalFromSpreadSheet. verifyScriptColumns, loadUserScriptData
     * and createUserActionDataBean read it, so it is only meaningful during or after that import.
     */
    private ScriptBean scriptBean;
    /**
     * Spreadsheet column positions mapped to column names. It is set by verifyScriptColumns and
     * returned by getColumnNamesMap.
     */
    private Map<Integer,String> columnNamesMap;
    /**
     * The script's data columns keyed by data name. verifyScriptColumns and loadUserScriptData set
     * it, and createUserActionDataBean uses it to choose each cell's type.
     */
    private Map<String,ScriptDataNameBean> scriptDataNamesMap;
    
    /**
     * Reads, writes and appends spreadsheet files for the export methods.
     */
    private SpreadSheetDataFile spreadSheetDataFile;
    
    /**
     * Each DAO is injected through a setter and must be given the current session with setSession
     * before the calling method uses it.
     */
    private ActionDataDao actionDataDao;
    private ActionNamesDao actionNamesDao;
    private DataGroupsDao dataGroupsDao;
    private DataNamesDao dataNamesDao;
    private ScriptsDao scriptsDao;
    private ScriptDataDao scriptDataDao;
    private UserScriptDataDao userScriptDataDao;

    /**
     * Copies the current user's local rows for the group at key 0 into the shared data for a
     * target group, appending or replacing. The work commits in several steps, so a later failure
     * cannot roll back earlier steps.
     */
    @Override
    public String exportLocalToServer(DataTransferBean dataTransferBean) {
        // Key 0 holds the source group. An optional key 1 names the target group, which
        // getToDataGroup resolves.
        Map<Integer,DataGroupBean> map = dataTransferBean.getDataGroupsMap();
        FrameworkUserBean frameworkUserBean = getCurrentUser();
        try {
            // A new session is opened here and closed in the finally block.
            setSessions(true);
            
            DataGroupBean fromDataGroupBean = map.get(0);
            
            UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveUserScriptDataByGroup(fromDataGroupBean, frameworkUserBean);
            // This may save a new data group inside the current transaction.
            DataGroupBean toDataGroupBean = getToDataGroup(map, userScriptDataBean.getDataGroupBean());
            
            ScriptDataBean scriptDataBean = actionDataDao.retrieveActionDataByGroupAndUser(toDataGroupBean, frameworkUserBean);
            
            // The user has no shared data for the target group yet, so a new owner record is built
            // and saved later by updateScriptData.
            if (scriptDataBean == null) {
                // Does not yet exist, create a new one
                scriptDataBean = objectFactory.getScriptDataBean();
                scriptDataBean.setDataGroupBean(toDataGroupBean);
                scriptDataBean.setFrameworkUserBean(frameworkUserBean);
            } else {
                // Replace clears the existing rows and commits that at once. A later failure does
                // not bring the cleared rows back.
                if (dataTransferBean.isReplace()) {
                    clearScriptData(scriptDataBean);
                }
            }
    
            // The counter is read before it is raised, so the new rows number from its old value.
            // For example, a counter of 10 and 3 local rows give rows 10, 11 and 12 and leave the
            // counter at 13.
            int nextAvailable = scriptDataBean.getNextAvailable();
    
            Set<UserRowIdentifierBean> userRowIdentifierSet = userScriptDataBean.getUserRowIdentifierSet();
    
            scriptDataBean.incrementNextAvailable(userRowIdentifierSet.size());
    
            // Commits the raised counter, and the new owner record if any, before the rows are
            // added. A fresh transaction is left open for the row copy.
            updateScriptData(scriptDataBean);
    
            int rows = 0;
            for (UserRowIdentifierBean userRowIdentifierBean : userRowIdentifierSet) {
    
                // Each local row becomes a new shared row with the same action name. Its cells are
                // copied field by field, so the local data stays untouched.
                RowIdentifierBean rowIdentifierBean = objectFactory.getRowIdentifierBean();
                rowIdentifierBean.setRow(nextAvailable++);
                rowIdentifierBean.setActionNameBean(userRowIdentifierBean.getActionNameBean());
    
    
                Set<UserActionDataBean> userActionDataSet = userRowIdentifierBean.getUserActionDataSet();
    
                for (UserActionDataBean userActionDataBean : userActionDataSet) {
                    ActionDataBean actionDataBean = objectFactory.getActionDataBean();
                    actionDataBean.setDataNameBean(userActionDataBean.getDataNameBean());
                    actionDataBean.setDataValue(userActionDataBean.getDataValue());
                    actionDataBean.setType(userActionDataBean.getType());
    
                    rowIdentifierBean.addActionData(actionDataBean);
                }
    
                scriptDataBean.addRowIdentifier(rowIdentifierBean);
                
                rows++;
                // Reports progress after every 100 rows, so 250 rows give messages at 100 and 200.
                if (rows % 100 == 0) {
                    propertyChange("progress", formatString("CMD0007I", new Object[] {rows}));
                }
            }
            
            // The rows are added to the owner bean and saved together in the final commit.
            session.saveOrUpdate(scriptDataBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMD0029E"), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        } finally {
            close();
        }
        
        return formatString("CMD0023I");
    }
    
    /**
     * Picks the group that receives the exported rows. With only key 0 in the map, that same group
     * is used. A key 1 group whose name matches the source ignoring case, such as "Smoke" against
     * "SMOKE", is replaced by the source group. Any other key 1 group is attached to the source
     * group's script and saved as a new group. fromDataGroupBean must not be null when the map has
     * two entries.
     */
    private DataGroupBean getToDataGroup(Map<Integer,DataGroupBean> map, DataGroupBean fromDataGroupBean) {
        DataGroupBean toDataGroupBean = null;
        
        if (map.size() > 1) {
            toDataGroupBean = map.get(1);
            if (toDataGroupBean.getName().equalsIgnoreCase(fromDataGroupBean.getName())) {
                toDataGroupBean = fromDataGroupBean;
            } else {
                toDataGroupBean.setScriptBean(fromDataGroupBean.getScriptBean());
                session.save(toDataGroupBean);
            }
        } else {
            toDataGroupBean = map.get(0);
        }
        
        return toDataGroupBean;
        
    }

    /**
     * Writes the current user's local rows for the group at key 0 to a spreadsheet file. It uses
     * the current session and does not close it. With replace set, or when the file does not
     * exist, a new sheet is written. Otherwise the existing file's headings are checked and the
     * rows are appended to it.
     */
    @Override
    public String exportLocalToSpreadSheet(DataTransferBean dataTransferBean) {
        try {
            SpreadsheetBean spreadsheetBean = null;
            
            boolean appendToSheet = false;
            if (dataTransferBean.isReplace()) {
                spreadsheetBean = objectFactory.getSpreadsheetBean();
            } else {
                File outputFile = dataTransferBean.getFile();
                // Append mode reads the existing file so its package, script, action and column
                // headings can be checked by verifyHeadings.
                if (outputFile.exists()) {
                    // Append to file
                    spreadsheetBean = (SpreadsheetBean) spreadSheetDataFile.readFile(outputFile, false);
                    spreadsheetBean.reset();
                    
                    appendToSheet = true;
                } else {
                    spreadsheetBean = objectFactory.getSpreadsheetBean();
                }
            }
            
    
            // Only the two DAOs this export uses are bound to the current session.
            getCurrentSession();
            userScriptDataDao.setSession(session);
            scriptsDao.setSession(session);
    
            DataGroupBean selectedDataGroupBean = dataTransferBean.getDataGroupsMap().get(0);
    
            ScriptBean scriptBean = scriptsDao.retrieveScriptByGroup(selectedDataGroupBean);
            
            // A new sheet takes its headings from the script. Only enabled action names are kept,
            // and the data columns follow sequence order.
            if (!appendToSheet) {
                spreadsheetBean.setPackageName(scriptBean.getPackageName());
                spreadsheetBean.setScriptName(scriptBean.getScriptName());
        
                // Build action names
        
                Set<ActionNameBean> actionNameSet = scriptBean.getActionNamesSet();
        
                for (ActionNameBean actionNameBean : actionNameSet) {
                    if (actionNameBean.isEnabled()) {
                        spreadsheetBean.addActionName(actionNameBean);
                    }
                }
        
                // Build sequence numbered columns
                Map<Integer,ScriptDataNameBean> scriptDataNamesMap = scriptBean.getSequencedDataNamesMap();
        
                Set<Integer> sequenceKeys = scriptDataNamesMap.keySet();
                int columnSequence = 0;
                // Precondition columns are skipped and the rest are numbered from 0 with no gaps.
                // For example, sequences 1 (precondition), 2 and 3 become columns 0 and 1.
                for (Integer sequence : sequenceKeys) {
                    
                    ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(sequence);
        
                    // Pre-conditions are not included in the copy
                    if (!scriptDataNameBean.isPreconditionVariable()) {
                        // Only copied columns take a column sequence number
                        spreadsheetBean.putColumnName(columnSequence++, scriptDataNameBean.getDataNameBean().getDataName());
                    }
                }
            } else {
                // When appending, the file's headings must match the script, or a warning is
                // thrown before any rows are read.
                verifyHeadings(spreadsheetBean, scriptBean);
            }
    
            // Build data
    
    
            // build current USD model
            UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(selectedDataGroupBean, getCurrentUser());
    
            int rows = 0;
    
            Set<UserRowIdentifierBean> rowSet = userScriptDataBean.getUserRowIdentifierSet();
    
            for (UserRowIdentifierBean userRowIdentifierBean : rowSet) {
    
                SpreadsheetRowDataBean spreadsheetRowDataBean = objectFactory.getSpreadsheetRowDataBean();
                // Spreadsheet rows are numbered from 0 in the iteration order of the row set (by
                // stored row), not by the stored row numbers.
                spreadsheetRowDataBean.setRow(rows);
                spreadsheetRowDataBean.setActionName(userRowIdentifierBean.getActionNameBean().getName());
    
                Set<UserActionDataBean> dataSet = userRowIdentifierBean.getUserActionDataSet();
    
                for (UserActionDataBean userActionDataBean : dataSet) {
    
                    spreadsheetRowDataBean.putSpreadsheetData(userActionDataBean.getDataNameBean().getDataName(), userActionDataBean.getDataValue());
                }
    
                spreadsheetBean.addRowDataBean(spreadsheetRowDataBean);
                
                rows++;
                if (rows % 100 == 0) {
                    propertyChange("progress", formatString("CMD0008I", new Object[] {rows}));
                } 
            }
    
            // The database work is committed before the file is written, so a file error comes
            // after the commit.
            commit();
    
            // Append mode writes only the formatAppend output of the rebuilt bean. A new file gets
            // the full format output, which includes headings.
            if (appendToSheet) {
                spreadSheetDataFile.appendToFile(dataTransferBean.getFile(), spreadsheetBean.formatAppend());
            } else {
                spreadSheetDataFile.writeToFile(dataTransferBean.getFile(), spreadsheetBean.format());
            }
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMD0016E"), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        return formatString("CMD0024I");
    }

    /**
     * Writes the shared server rows of one data group to a spreadsheet, appending or replacing in
     * the same way as exportLocalToSpreadSheet. It uses the current session without closing it.
     */
    @Override
    public String exportShareToSpreadsheet(DataTransferBean dataTransferBean) {
        // Read outside the try so the Hibernate error message can include the group name.
        DataGroupBean dataGroupBean = dataTransferBean.getDataGroupsMap().get(0);
        try {
            SpreadsheetBean spreadsheetBean = null;
            
            boolean appendToSheet = false;
            if (dataTransferBean.isReplace()) {
                spreadsheetBean = objectFactory.getSpreadsheetBean();
            } else {
                File outputFile = dataTransferBean.getFile();
                if (outputFile.exists()) {
                    // Append to file
                    spreadsheetBean = (SpreadsheetBean) spreadSheetDataFile.readFile(outputFile, false);
                    spreadsheetBean.reset();
                    
                    appendToSheet = true;
                } else {
                    spreadsheetBean = objectFactory.getSpreadsheetBean();
                }
            }
    
            getCurrentSession();
            scriptDataDao.setSession(session);
    
            // There can be several shared data records for the group. Their rows are written one
            // after another into the same sheet.
            List<ScriptDataBean> scriptDataList = scriptDataDao.retrieveScriptDataForGroup(dataGroupBean);
    
            int rows = 0;
    
            for (ScriptDataBean scriptDataBean : scriptDataList) {
    
                ScriptBean scriptBean = scriptDataBean.getDataGroupBean().getScriptBean();
    
                // Headings are set again for each record. Later records overwrite the package and
                // script names and put column names under the same sequence keys.
                if (!appendToSheet) {
                    // Populate metadata
                    spreadsheetBean.setPackageName(scriptBean.getPackageName());
                    spreadsheetBean.setScriptName(scriptBean.getScriptName());
    
                    // Build action names
    
                    Set<ActionNameBean> actionNameSet = scriptBean.getActionNamesSet();
    
                    // Unlike the local export, every action name is added, including disabled
                    // ones.
                    for (ActionNameBean actionNameBean : actionNameSet) {
                        spreadsheetBean.addActionName(actionNameBean);
                    }
    
                    // Build sequence numbered columns
                    Set<ScriptDataNameBean> scriptDataNamesSet = scriptBean.getScriptDataNamesSet();
    
                    int sequence = 0;
                    for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
                        sequence = scriptDataNameBean.getSequence();
                        
                        // Columns are keyed by their stored sequence, so precondition columns are
                        // kept and gaps in the sequence stay as they are.
                        spreadsheetBean.putColumnName(sequence, scriptDataNameBean.getDataNameBean().getDataName());
                    }
                } else {
                    verifyHeadings(spreadsheetBean, scriptBean);
                }
    
                // Build data
    
                Set<RowIdentifierBean> rowSet = scriptDataBean.getRowIdentifierSet();
    
                for (RowIdentifierBean rowIdentifierBean : rowSet) {
    
                    SpreadsheetRowDataBean spreadsheetRowDataBean = objectFactory.getSpreadsheetRowDataBean();
                    // The row number carries on across records. For example, records with 3 and 2
                    // rows give sheet rows 0 to 4.
                    spreadsheetRowDataBean.setRow(rows);
                    spreadsheetRowDataBean.setActionName(rowIdentifierBean.getActionNameBean().getName());
    
                    Set<ActionDataBean> dataSet = rowIdentifierBean.getActionDataSet();
    
                    for (ActionDataBean actionDataBean : dataSet) {
    
                        spreadsheetRowDataBean.putSpreadsheetData(actionDataBean.getDataNameBean().getDataName(), actionDataBean.getDataValue());
                    }
    
                    spreadsheetBean.addRowDataBean(spreadsheetRowDataBean);
                    
                    rows++;
                    if (rows % 100 == 0) {
                        propertyChange("progress", formatString("CMD0008I", new Object[] {rows}));
                    }
                }
            }
    
            commit();
            
            // The final progress message gives the total row count and the target file.
            propertyChange("progress", formatString("CMD0009I", new Object[] {rows, dataTransferBean.getFile()}));
    
            if (appendToSheet) {
                spreadSheetDataFile.appendToFile(dataTransferBean.getFile(), spreadsheetBean.formatAppend());
            } else {
                spreadSheetDataFile.writeToFile(dataTransferBean.getFile(), spreadsheetBean.format());
            }
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMD0033W", new Object[] {dataGroupBean.getName()}), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        
        return formatString("CMD0025I");
    }

    /**
     * Checks that the sheet read for appending belongs to the given script. The sheet's package
     * and script names must match, every action name on the sheet must exist on the script, and
     * every column on the sheet must be a script data name. The first mismatch throws a
     * FrameworkWarningException. Script actions or columns missing from the sheet are allowed.
     */
    private void verifyHeadings(SpreadsheetBean spreadsheetBean, ScriptBean script) {
        // Ensure that the script matches
        if (!spreadsheetBean.getPackageAndScriptName().equals(script.getPackageAndScriptName())) {
            throw new FrameworkWarningException(formatString("CMD0061W", new Object[] {script.getPackageAndScriptName(), spreadsheetBean.getPackageAndScriptName()}));
        }
        
        Set<ActionNameBean> spreadsheetActionNameSet = spreadsheetBean.getActionNamesSet();
        
        // every action name on the spreadsheet must exist on the script
        Map<String,ActionNameBean> actionNamesMap = script.getActionNamesMap();
        
        for (ActionNameBean actionNameBean : spreadsheetActionNameSet) {
            if (!actionNamesMap.containsKey(actionNameBean.getName())) {
                throw new FrameworkWarningException(formatString("CMD0059W", new Object[] {actionNameBean.getName()}));
            }
        }
        
        // every column on the spreadsheet must exist on the script
        Map<String,ScriptDataNameBean> scriptDataNamesMap = script.getScriptDataNamesMap();
        
        Map<Integer,String> spreadsheetNamesMap = spreadsheetBean.getColumnNamesMap();
        Set<Integer> columnNames = spreadsheetNamesMap.keySet();
        
        for (Integer sequence : columnNames) {
            String spreadsheetColumnName = spreadsheetNamesMap.get(sequence);
            if (!scriptDataNamesMap.containsKey(spreadsheetColumnName)) {
                throw new FrameworkWarningException(formatString("CMD0060W", new Object[] {spreadsheetColumnName}));
            }
        }
    }

    /**
     * Loads the first spreadsheet in the transfer bean into the current user's local data for the
     * requested group, creating the group if needed. It opens its own session and closes it in
     * finally.
     */
    @Override
    public String importToLocalFromSpreadSheet(DataTransferBean dataTransferBean) {
        try {
            openSession();
            scriptsDao.setSession(session);
            dataNamesDao.setSession(session);
            userScriptDataDao.setSession(session);
            dataGroupsDao.setSession(session);
    
            SpreadsheetBean spreadsheetBean = dataTransferBean.getSpreadsheetsMap().get(0);
    
            // Stored in the field so the helper methods below can read the script's action names
            // and data columns.
            scriptBean = scriptsDao.retrieveScriptDataGroupByName(getCurrentEnvironment(), spreadsheetBean.getPackageName(), spreadsheetBean.getScriptName());
            Map<String,DataGroupBean> dataGroupsMap = scriptBean.getDataGroupsMap();
        
            // Resolves the requested group against the script. The result may be a group the
            // script does not hold yet.
            DataGroupBean dataGroupBean = dataGroupsDao.checkDataGroupExists(scriptBean, dataTransferBean.getDataGroupsMap().get(0));
        
            UserScriptDataBean userScriptDataBean = null;
            FrameworkUserBean frameworkUserBean = getCurrentUser();
        
            // A group already on the script is validated against the sheet's columns, and the rows
            // are added to the user's local data, which is created when missing.
            if (dataGroupsMap.containsKey(dataGroupBean.getName())) {
                // We are modifying something that already exists
        
                userScriptDataBean = userScriptDataDao.retrieveUserScriptData(dataGroupBean, frameworkUserBean);
        
                // Only this branch validates the columns. A new group skips the check.
                verifyScriptColumns(spreadsheetBean);
        
                if (userScriptDataBean != null) {
                    dataTransferBean.isReplace();
                } else {
                    // No local data exists for this user and group, so a new one is created and
                    // attached to the group.
                    userScriptDataBean = objectFactory.getUserScriptDataBean();
                    userScriptDataBean.setFrameworkUserBean(frameworkUserBean);
                    dataGroupBean.addUserScriptData(userScriptDataBean);
                }
        
                loadUserScriptData(userScriptDataBean, spreadsheetBean.getSpreadsheetRowDataMap());
        
                // Commits the loaded rows and raised counter, then opens a fresh transaction for
                // the script update below.
                updateUserScriptData(userScriptDataBean);
            } else {
                // new data group: create the user script data
                userScriptDataBean = objectFactory.getUserScriptDataBean();
                userScriptDataBean.setFrameworkUserBean(frameworkUserBean);
        
                // add to the new data group
                dataGroupBean.addUserScriptData(userScriptDataBean);
        
                loadUserScriptData(userScriptDataBean, spreadsheetBean.getSpreadsheetRowDataMap());
        
                scriptBean.addDataGroup(dataGroupBean);
            }
    
            // Saves the script, so a new group added above is stored in the final commit.
            session.update(scriptBean);
    
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMD0026E"), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        } finally {
            close();
        }
        return formatString("CMD0021I");
    }

    /**
     * Stores both the sheet's column map and the script's data-name map in fields before
     * validation. The validator is created without arguments, and getColumnNamesMap and
     * getScriptDataNamesMap return these fields. A validation failure becomes a warning, which the
     * import rolls back and rethrows.
     */
    private void verifyScriptColumns(SpreadsheetBean spreadsheetBean) {
        columnNamesMap = spreadsheetBean.getColumnNamesMap();
    
        scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
    
        // use the validate class
    
        FrameworkValidator validator = objectFactory.getScriptColumnsValidator();
    
        try {
            validator.validate();
        } catch (ValidationException vex) {
            throw new FrameworkWarningException(vex.getMessage());
        }
    }

    /**
     * Turns each sheet row into a new local row on userScriptDataBean. It needs the scriptBean
     * field to be set already.
     */
    private void loadUserScriptData(UserScriptDataBean userScriptDataBean,
                                    Map<Integer,SpreadsheetRowDataBean> spreadsheetMap) {
        // The counter is raised by the number of spreadsheet rows. The rows themselves are
        // numbered from the counter value before it was raised.
        userScriptDataBean.incrementNextAvailable(spreadsheetMap.size());
    
        Map<String,ActionNameBean> actionNamesMap = scriptBean.getActionNamesMap();
        // The map is refreshed here because the new-group path of the import never calls
        // verifyScriptColumns.
        scriptDataNamesMap = scriptBean.getScriptDataNamesMap();
    
        Set<Integer> sequences = spreadsheetMap.keySet();
    
        // New rows take the numbers just reserved. For example, a counter of 5 before raising and
        // 2 sheet rows give rows 5 and 6.
        int row = userScriptDataBean.getNextAvailable() - spreadsheetMap.size();
        int rowProcessed = 0;
        for (Integer seq : sequences) {
            SpreadsheetRowDataBean spreadsheetRowDataBean = spreadsheetMap.get(seq);
    
            String actionName = spreadsheetRowDataBean.getActionName();
    
            UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
            userRowIdentifierBean.setRow(row);
    
            // An unknown action name stops the whole import with a warning. An empty name is shown
            // as {BLANK}.
            if (!actionNamesMap.containsKey(actionName)) {
                throw new FrameworkWarningException(formatString("CMD0027W", new Object[] {(actionName.equals("") ? "{BLANK}" : actionName), scriptBean.getPackageAndScriptName()}));
            }
    
            ActionNameBean actionNameBean = actionNamesMap.get(actionName);
            userRowIdentifierBean.setActionNameBean(actionNameBean);
    
            Map<String,String> spreadsheetDataMap = spreadsheetRowDataBean.getSpreadsheetDataMap();
    
            // add all of the data, whether or not it is on the script
            Set<String> dataNames = spreadsheetDataMap.keySet();
            // Every sheet cell is kept, and cells for names the script does not have get type 3
            // from createUserActionDataBean.
            for (String dataName : dataNames) {
                userRowIdentifierBean.addUserActionData(createUserActionDataBean(dataName, spreadsheetDataMap
                        .get(dataName)));
            }
    
            // populate other columns on the script ...
            Set<String> scriptDataNamesSet = scriptDataNamesMap.keySet();
    
            // Script columns missing from the sheet are added with an empty value, except type 3
            // columns. For example, with script columns A (type 1) and B (type 3) and a sheet
            // holding A and X, the row gets A, X as type 3, and no B.
            for (String dataName : scriptDataNamesSet) {
                // type 3 columns are not filled in with blanks
                if (scriptDataNamesMap.get(dataName).getType().intValue() != 3 && !spreadsheetDataMap
                        .containsKey(dataName)) {
                    userRowIdentifierBean.addUserActionData(createUserActionDataBean(dataName, ""));
                }
            }
    
            userScriptDataBean.addUserRowIdentifier(userRowIdentifierBean);
            row++;
            
            rowProcessed++;
            // Progress is reported after every 100 rows loaded.
            if ((rowProcessed % 100) == 0) {
                propertyChange("progress", formatString("CMD0008I", new Object[] {rowProcessed}));
            }
        }
    }

    /**
     * Builds one local cell. The data name is resolved through dataNamesDao, which must be bound
     * to the open session. The type comes from the script column with that name, or is 3 when the
     * script has no such column.
     */
    private UserActionDataBean createUserActionDataBean(String dataName, String dataValue) {
        UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();

        DataNameBean dataNameBean = dataNamesDao.lookupDataName(dataName);



        userActionDataBean.setDataNameBean(dataNameBean);
        userActionDataBean.setDataValue(dataValue);
        
        ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(dataName);

        if (scriptDataNameBean != null) {
            userActionDataBean.setType(scriptDataNameBean.getType());
        } else {
            // not a column on the script
            userActionDataBean.setType(3);
        }

        return userActionDataBean;
    }

    /**
     * Copies the shared server rows of the group at key 0 into the current user's local data.
     * Append mode adds them after the existing rows, and replace mode clears the local rows first.
     * With neither flag set, nothing is copied and only the commit runs. Only HibernateException
     * is caught; anything else passes straight to the finally block, which closes the session.
     */
    @Override
    public String importToLocalFromServer(DataTransferBean dataTransferBean) {
        try {
            setSessions(true);            
    
            DataGroupBean dataGroupBean = dataTransferBean.getDataGroupsMap().get(0);
    
            FrameworkUserBean frameworkUserBean = getCurrentUser();
    
            UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroupBean, frameworkUserBean);
    
            if (dataTransferBean.isAppend()) {
                List<ScriptDataBean> actionDataList = actionDataDao.retrieveActionDataByGroup(dataGroupBean);
    
                // The counter is read first and then raised by the total rows of all server
                // records before any row is added. For example, a counter of 4 and records of 2
                // and 3 rows reserve rows 4 to 8 and leave 9.
                int nextAvailable = userScriptDataBean.getNextAvailable();
    
                for (ScriptDataBean scriptDataBean : actionDataList) {
                    userScriptDataBean.incrementNextAvailable(scriptDataBean.getRowIdentifierSet().size());
                }
    
                // Commits the raised counter so the reserved numbers are stored before the copy
                // starts.
                updateUserScriptData(userScriptDataBean);
    
                for (ScriptDataBean scriptDataBean : actionDataList) {
                    Set<RowIdentifierBean> rowIdentifierSet = scriptDataBean.getRowIdentifierSet();
                    for (RowIdentifierBean rowIdentifierBean : rowIdentifierSet) {
                        UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
        
                        userRowIdentifierBean.setRow(nextAvailable++);
                        userRowIdentifierBean.setActionNameBean(rowIdentifierBean.getActionNameBean());
                        Set<ActionDataBean> actionDataSet = rowIdentifierBean.getActionDataSet();
                        for (ActionDataBean actionDataBean : actionDataSet) {
                            UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
                            userActionDataBean.setDataNameBean(actionDataBean.getDataNameBean());
                            userActionDataBean.setDataValue(actionDataBean.getDataValue());
                            userActionDataBean.setType(actionDataBean.getType());
                            userRowIdentifierBean.addUserActionData(userActionDataBean);
                        }
                        userScriptDataBean.addUserRowIdentifier(userRowIdentifierBean);
                    }
                    
                    // Saved once per server record. The final commit stores all copied rows.
                    session.saveOrUpdate(userScriptDataBean);
                }
                
            } else if (dataTransferBean.isReplace()) {
    
                // Existing rows are removed and committed first, only when there are any; the
                // copied rows are then numbered from 0.
                if (!userScriptDataBean.getUserRowIdentifierSet().isEmpty()) {
                    userScriptDataBean.clearAllRows();
                    updateUserScriptData(userScriptDataBean);
                }
                
                // The counter is read after the clearing step, so the copied rows start from its
                // value at that point.
                int nextAvailable = userScriptDataBean.getNextAvailable();
        
                List<ScriptDataBean> actionDataList = actionDataDao.retrieveActionDataByGroup(dataGroupBean);
        
                for (ScriptDataBean scriptDataBean : actionDataList) {
                    Set<RowIdentifierBean> rowIdentifierSet = scriptDataBean.getRowIdentifierSet();
                    for (RowIdentifierBean rowIdentifierBean : rowIdentifierSet) {
                        UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
        
                        userRowIdentifierBean.setRow(nextAvailable++);
                        userRowIdentifierBean.setActionNameBean(rowIdentifierBean.getActionNameBean());
                        Set<ActionDataBean> actionDataSet = rowIdentifierBean.getActionDataSet();
                        for (ActionDataBean actionDataBean : actionDataSet) {
                            UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
                            userActionDataBean.setDataNameBean(actionDataBean.getDataNameBean());
                            userActionDataBean.setType(actionDataBean.getType());
                            userActionDataBean.setDataValue(actionDataBean.getDataValue());
            
                            userRowIdentifierBean.addUserActionData(userActionDataBean);
                        }
                        userScriptDataBean.addUserRowIdentifier(userRowIdentifierBean);
                    }
                    // The counter is set to one past the last copied row after each record, so it
                    // matches the rows copied so far.
                    userScriptDataBean.setNextAvailable(nextAvailable);
                    session.saveOrUpdate(userScriptDataBean);
                }
        
            }
    
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMD0028E"), hex);
        } finally {
            close();
        }
        return formatString("CMD0022I");
    }
    
    /**
     * Passing true opens a new session, and the caller must close it. Passing false reuses the
     * current session. In both cases the action data, group, data name and user data DAOs are
     * bound to the chosen session.
     */
    private void setSessions(boolean multiTransaction) {
        if (multiTransaction) {
            openSession();
        } else {
            getCurrentSession();
        }
        
        actionDataDao.setSession(session);
        dataGroupsDao.setSession(session);
        dataNamesDao.setSession(session);
        userScriptDataDao.setSession(session);
    }

    /**
     * Clears the shared rows and commits at once, then begins a new transaction. The caller's
     * later commit needs that new transaction to be open.
     */
    private void clearScriptData(ScriptDataBean scriptDataBean) {
        scriptDataBean.clearAllRows();

        session.update(scriptDataBean);

        commit();

        beginTransaction();
    }

    /**
     * Saves the user data and commits, then begins a new transaction. Callers use this to store a
     * raised counter before adding rows, and rely on the transaction left open for their final
     * commit.
     */
    private void updateUserScriptData(UserScriptDataBean userScriptDataBean) {
        session.saveOrUpdate(userScriptDataBean);

        commit();

        beginTransaction();
    }

    /**
     * Same commit and reopen pattern as updateUserScriptData, used for shared data.
     */
    private void updateScriptData(ScriptDataBean scriptDataBean) {
        session.saveOrUpdate(scriptDataBean);

        commit();

        beginTransaction();
    }

    /**
     * Returns the sheet's column map from the last verifyScriptColumns call, or null before any
     * call.
     */
    public Map<Integer,String> getColumnNamesMap() {
        return columnNamesMap;
    }

    /**
     * Returns the data-name map most recently set by verifyScriptColumns or loadUserScriptData.
     */
    public Map<String,ScriptDataNameBean> getScriptDataNamesMap() {
        return scriptDataNamesMap;
    }

    public void setSpreadSheetDataFile(SpreadSheetDataFile spreadSheetDataFile) {
        this.spreadSheetDataFile = spreadSheetDataFile;
    }

    public void setActionDataDao(ActionDataDao actionDataDao) {
        this.actionDataDao = actionDataDao;
    }

    public void setActionNamesDao(ActionNamesDao actionNamesDao) {
        this.actionNamesDao = actionNamesDao;
    }

    public void setDataGroupsDao(DataGroupsDao dataGroupsDao) {
        this.dataGroupsDao = dataGroupsDao;
    }

    public void setDataNamesDao(DataNamesDao dataNamesDao) {
        this.dataNamesDao = dataNamesDao;
    }

    public void setScriptDataDao(ScriptDataDao scriptDataDao) {
        this.scriptDataDao = scriptDataDao;
    }

    public void setScriptsDao(ScriptsDao scriptsDao) {
        this.scriptsDao = scriptsDao;
    }

    public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
        this.userScriptDataDao = userScriptDataDao;
    }
}
