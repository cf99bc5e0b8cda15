/*
 * Checks that a spreadsheet's header columns cover every data name a script needs. validate
 * gathers the column names into a set. Each entry in scriptDataNamesMap flagged as a script or
 * additional variable must then appear in that set. Columns with no matching entry are allowed.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ScriptColumnsValidator extends SpreadSheetColumnsValidator implements FrameworkValidator
{
  public ScriptColumnsValidator(Map<Integer, String> columnNamesMap, Map<String, ScriptDataNameBean> scriptDataNamesMap)
  {
    super(columnNamesMap, scriptDataNamesMap);
  }

  @Override
  public void validate() throws ValidationException
  {
    // Duplicate column names collapse here, so a name repeated in two columns counts once.
    Set<String> namesSet = new HashSet<String>();
    Set<Integer> set = columnNamesMap.keySet();
    for (Integer sequence : set)
    {
      String dataName = columnNamesMap.get(sequence);
      namesSet.add(dataName);
    }
    
    verifyScriptDataColumns(namesSet);
  }
  
  private void verifyScriptDataColumns(Set<String> namesSet)
  {
    Set<String> set = scriptDataNamesMap.keySet();
    for (String dataName : set)
    {
      ScriptDataNameBean scriptDataNameBean = scriptDataNamesMap.get(dataName);
      boolean isRequired = (scriptDataNameBean.isScriptVariable() || scriptDataNameBean.isAdditionalVariable());
      if (isRequired)
      {
        // For example, columns {1: a, 2: b} with a required name c throw with c; only the first
        // missing name met in key iteration order is reported.
        boolean isPresent = (namesSet.contains(dataName));
        if (!isPresent)
        {
          // The message id is resolved to message text by MessagesAspect
          throw new FrameworkWarningException(formatString("CMD0052W", new Object[] {dataName}));
        }
      }
    }
  }
}
