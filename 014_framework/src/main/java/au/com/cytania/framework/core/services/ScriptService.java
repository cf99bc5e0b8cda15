/*
 * Declares script operations: creating or updating scripts from a file array, looking up stored
 * script names, action names and data names, and reading a script's spreadsheet header data. It
 * also lets callers register PropertyChangeListener instances for property change notifications.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetHeaderBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;

public interface ScriptService {

  String createOrUpdateScripts(File[] preExecScripts);

  List<ScriptBean> retrieveScriptNames();

  List<ActionNameBean> retrieveScriptActionNames();

  List<ActionNameBean> retrieveScriptActionNames(ScriptBean scriptBean);

  List<ScriptDataNameBean> retrieveDataNames(ScriptBean scriptBean);

  SpreadsheetHeaderBean retrieveScriptHeaderData(ScriptBean scriptBean);

  void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);
}
