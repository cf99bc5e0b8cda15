/*
 * Declares the script operations: registering and converting script files, converting a project,
 * building a data spreadsheet, and listing scripts, action names and data names. In the
 * implementation shown, the two void conversion methods report through listeners added with
 * addPropertyChangeListener. The other methods return a result or throw ExecutionException.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public interface ScriptFacade {

    public String registerScripts(File[] files) throws ExecutionException;
    public void convertProject(ProjectConversionWorkBean projectConversionWorkBean);
    public void convertScripts(File[] scriptFiles, File outputDirectory);
    public String formatSpreadsheet(String projectName, ScriptBean scriptBean) throws ExecutionException;
    public List<ActionNameBean> retrieveScriptActionNames(ScriptBean scriptBean) throws ExecutionException;
    public List<ScriptBean> retrieveScriptNames() throws ExecutionException;
    public List<ActionNameBean> retrieveScriptActionNames() throws ExecutionException;
    public Object retrieveDataNames(ScriptBean scriptBean) throws ExecutionException;

    public void addPropertyChangeListener(PropertyChangeListener listener);

}
