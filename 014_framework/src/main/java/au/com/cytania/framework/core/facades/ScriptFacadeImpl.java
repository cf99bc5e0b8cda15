/*
 * Turns each script request into a worker from the inherited objectFactory, sets its inputs by
 * string key and runs it on one of two injected services. Conversions give a FrameworkRunnable to
 * frameworkRunnableService.execute with the facade registered as listener, so they return nothing
 * and report back as events. Registration, spreadsheet formatting and all listings give a
 * FrameworkWorker to frameworkWorkerService.submit. Its result is cast to the declared return type
 * and returned, and any ExecutionException is passed to the caller.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ScriptFacadeImpl extends AbstractFacade implements ScriptFacade {

    private FrameworkRunnableService frameworkRunnableService;
    private FrameworkWorkerService frameworkWorkerService;

    public ScriptFacadeImpl() {

    }

    @Override
    public String registerScripts(File[] files) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getRegisterScriptWorker();
        // The whole array is stored under the singular key 'file'. The result is cast to String,
        // so a worker result of another type fails here with ClassCastException.
        worker.setWorkObject("file", files);
        return (String)frameworkWorkerService.submit(worker);
    }

    @Override
    public void convertProject(ProjectConversionWorkBean projectConversionWorkBean) {
        FrameworkRunnable worker = objectFactory.getConvertProjectWorker();
        worker.addPropertyChangeListener(this);
        worker.setWorkObject("projectConversionWorkBean", projectConversionWorkBean);
        frameworkRunnableService.execute(worker);
    }

    @Override
    public void convertScripts(File[] scriptFiles, File outputDirectory) {
        FrameworkRunnable worker = objectFactory.getConvertScriptsWorker();
        worker.addPropertyChangeListener(this);
        worker.setWorkObject("scriptFiles", scriptFiles);
        worker.setWorkObject("outputDirectory", outputDirectory);
        frameworkRunnableService.execute(worker);
    }

    @Override
    public String formatSpreadsheet(String outputPath, ScriptBean scriptBean)
            throws ExecutionException {
        FrameworkWorker worker = objectFactory.getCreateDataTemplateWorker();
        worker.setWorkObject("scriptBean", scriptBean);
        // The first parameter, named projectName in the interface, reaches the worker under the
        // key 'outputPath'.
        worker.setWorkObject("outputPath", outputPath);
        return (String) frameworkWorkerService.submit(worker);
    }

    @Override
    public List<ScriptBean> retrieveScriptNames() throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListScriptsWorker();
        // The cast to List<ScriptBean> is unchecked, so a wrong element type only surfaces when
        // the caller reads an element.
        return (List<ScriptBean>)frameworkWorkerService.submit(worker);
    }

    @Override
    public List<ActionNameBean> retrieveScriptActionNames() throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListActionNamesWorker();
        return (List<ActionNameBean>)frameworkWorkerService.submit(worker);
    }

    @Override
    public Object retrieveDataNames(ScriptBean scriptBean) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListDataNamesWorker();
        worker.setWorkObject("scriptBean", scriptBean);
        return frameworkWorkerService.submit(worker);
    }

    @Override
    public List<ActionNameBean> retrieveScriptActionNames(ScriptBean scriptBean) throws ExecutionException {
        // The no-argument overload uses the list-action-names worker with no inputs. This one uses
        // a per-script worker that is given the bean under 'scriptBean'.
        FrameworkWorker worker = objectFactory.getListScriptActionNamesWorker();
        worker.setWorkObject("scriptBean", scriptBean);
        return (List<ActionNameBean>)frameworkWorkerService.submit(worker);
    }

    public void setFrameworkRunnableService(FrameworkRunnableService frameworkRunnableService) {
        this.frameworkRunnableService = frameworkRunnableService;
    }

    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

}
