/*
 * Base for validators that compare a sheet's columns with a script's data names, holding column
 * sequence to column name and data name to its bean. Both maps are held by reference, not copied.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;

import java.util.Map;

public abstract class SpreadSheetColumnsValidator extends AbstractValidator implements FrameworkValidator
{
  protected Map<Integer, String> columnNamesMap;
  protected Map<String, ScriptDataNameBean> scriptDataNamesMap;
  
  public SpreadSheetColumnsValidator(Map<Integer, String> columnNamesMap, Map<String, ScriptDataNameBean> scriptDataNamesMap)
  {
    this.columnNamesMap = columnNamesMap;
    this.scriptDataNamesMap = scriptDataNamesMap;
  }
}
