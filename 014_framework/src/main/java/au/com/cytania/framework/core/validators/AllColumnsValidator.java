package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * AllColumnsValidator will check that every piece of user data (column name) contained in the spread sheet file
 * corresponds to a script data name in a script, and that every script data name has a spread sheet column.
 */
public class AllColumnsValidator extends SpreadSheetColumnsValidator implements FrameworkValidator {

    public AllColumnsValidator(Map<Integer, String> columnNamesMap, Map<String, ScriptDataNameBean> scriptDataNamesMap) {
        super(columnNamesMap, scriptDataNamesMap);
    }

    /**
     * Counts are compared first; only when they match are names checked in both directions, so a
     * count mismatch gives CMD0050W and never a per-name warning.
     */
    public void  validate() throws ValidationException {
        int numSpreadUserData = columnNamesMap.size();
        // Must run before the comparison: it removes precondition setters from the shared script
        // data names map, which also changes the caller's map.
        int numScriptDataNames = checkScriptDataNames();
        boolean isValid = numSpreadUserData == numScriptDataNames;
        if (isValid) {
            Set namesSet = verifySpreadsheetColumns();
            verifyScriptDataColumns(namesSet);
        } else {
            String messageId = "CMD0050W";
            String message = formatString(messageId, new Object[]{numSpreadUserData, numScriptDataNames});
            throw new ValidationException(message);
        }
    }

    /**
     * Remove the precondition setters from the script data names map. A precondition setter is the one
     * that is variable, is a setter and not a getter.
     *
     * @return  Number of script data names after removing the precondition setters
     */
    private int checkScriptDataNames() {

        // Names are collected here and removed after the loop, because removing during the key-set
        // iteration would throw ConcurrentModificationException.
        Set preconditionSettersSet = new HashSet();
        Set set = scriptDataNamesMap.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            String dataName = (String) iterator.next();
            ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(dataName);
            boolean isVariable = scriptDataNameBean.isPreconditionVariable();
            if (isVariable) {
                boolean isSetter = scriptDataNameBean.getSetter();
                boolean isGetter = scriptDataNameBean.getGetter();
                // Names that are both setter and getter stay, as do non-variable names.
                if (isSetter && !isGetter) {
                    preconditionSettersSet.add(dataName);
                }
            }
        }
        for (Iterator iterator2 = preconditionSettersSet.iterator(); iterator2.hasNext();) {
            String preconditionSetter = (String) iterator2.next();
            scriptDataNamesMap.remove(preconditionSetter);
        }
        return scriptDataNamesMap.size();
    }

    /**
     * Scroll through the spread sheet columns and compare them against the script data names. If
     * all spread sheet columns are part of the script data names it is ok, if is not a warning exception is thrown
     * Return a set of the spread sheet columns to be used to compare against missing script data names.
     *
     * @return  Set of spread sheet data names (columns)
     */
    private Set<String> verifySpreadsheetColumns() {
        Set namesSet = new HashSet();
        Set set = columnNamesMap.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            Integer sequence = (Integer) iterator.next();
            String sheetDataName = columnNamesMap.get(sequence);
            // The first unmatched column ends the scan with a warning; later columns are not
            // checked.
            if (!scriptDataNamesMap.containsKey(sheetDataName)) {
                String messageId = "CMD0051W";
                String message = formatString(messageId, new Object[]{sheetDataName});
                throw new FrameworkWarningException(message);
            } else {
                namesSet.add(sheetDataName);
            }
        }
        return namesSet;
    }

    /**
     * Scroll through the script data names and find the ones that are not part of the spreadsheet data names.
     * If one exists throw an exception
     * @param namesSet  Data columns from the spreadsheet
     */
    private void verifyScriptDataColumns(Set<String> namesSet) {
        // Counts are equal and every column matched, so this fires only when duplicate column
        // names leave a script name uncovered, e.g. columns {1:a, 2:a} and script names {a, b}
        // give 2 = 2 but b is missing.
        Set dataNameSet = scriptDataNamesMap.keySet();
        for (Iterator iterator = dataNameSet.iterator(); iterator.hasNext();) {
            String dataName = (String) iterator.next();
            if (!namesSet.contains(dataName)) {
                String messageId = "CMD0052W";
                String message = formatString(messageId, new Object[]{dataName});
                throw new FrameworkWarningException(message);
            }
        }
    }

}
