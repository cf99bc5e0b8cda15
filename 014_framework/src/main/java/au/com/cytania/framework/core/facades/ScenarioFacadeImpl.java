/*
 * Routes scenario operations to workers taken from the inherited objectFactory. Import and export
 * build a FrameworkRunnable, register the facade as its listener and pass it to
 * frameworkRunnableService.execute, so their outcome comes back as events rather than as a return
 * value. Saving and listing pass a FrameworkWorker to frameworkWorkerService.submit; its result is
 * returned directly and its ExecutionException reaches the caller. Each worker gets its inputs
 * through setWorkObject under string keys. The three services must be injected through the setters
 * before any operation runs.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ScenarioFacadeImpl extends AbstractFacade implements ScenarioFacade {

    /**
     * Reader that parses each import file into a map of scenario beans keyed by String.
     */
    private FrameworkFile scenarioDataFile;
    private FrameworkRunnableService frameworkRunnableService;
    private FrameworkWorkerService frameworkWorkerService;

    public ScenarioFacadeImpl() {

    }

    @Override
    public Object importScenarios(File[] files) {
        FrameworkRunnable worker = objectFactory.getImportScenariosWorker();
        worker.addPropertyChangeListener(this);
        // Every file is read before execute is reached, so a FrameworkWarningException raised
        // while reading skips the worker entirely. It is passed on as a 'warning' through the
        // inherited two-argument propertyChange.
        try {
            worker.setWorkObject("map", concatenateFiles(files));
            frameworkRunnableService.execute(worker);
        } catch (FrameworkWarningException fwex) {
            propertyChange("warning", fwex.getMessage());
        }
        return null;
    }

    /**
     * Merges the maps read from the files into one HashMap with putAll, so for a key present in
     * several files the later file wins. For example, if files[0] and files[1] both hold key S1,
     * only the bean from files[1] remains. An empty array yields an empty map.
     */
    private Map<String, ScenarioBean> concatenateFiles(File[] files) {
        Map<String, ScenarioBean> allScenariosMap = new HashMap<String, ScenarioBean>();
        for (int i = 0; i < files.length; i++) {
            Map<String, ScenarioBean> scenariosMap = (Map) scenarioDataFile.readFile(files[i]);
            allScenariosMap.putAll(scenariosMap);
        }
        return allScenariosMap;
    }

    @Override
    public Object exportScenarios(File file) {
        FrameworkRunnable worker = objectFactory.getExportScenariosWorker();
        worker.addPropertyChangeListener(this);
        worker.setWorkObject("file", file);
        frameworkRunnableService.execute(worker);
        return null;
    }

    @Override
    public void saveScenario(ScenarioBean scenarioBean) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getCreateNewScenarioWorker();
        worker.setWorkObject("scenarioBean", scenarioBean);
        // The worker's result is discarded, so only a failure, raised as ExecutionException,
        // reaches the caller.
        frameworkWorkerService.submit(worker);
    }

    @Override
    public Object retrieveScenarios(String function) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListScenariosWorker();
        worker.setWorkObject("function", function);
        return frameworkWorkerService.submit(worker);
    }

    /**
     * Uses the same list worker as the one-argument overload and adds the suite bean under its own
     * key next to 'function'.
     */
    @Override
    public Object retrieveScenarios(String function, ExecutionTestSuiteBean executionTestSuiteBean)
    throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListScenariosWorker();
        worker.setWorkObject("function", function);
        worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return frameworkWorkerService.submit(worker);
    }

    @Override
    public Object retrieveScenarios(String function, FilterSuiteBean filterSuiteBean)
    throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListScenariosWorker();
        worker.setWorkObject("function", function);
        worker.setWorkObject("filterSuiteBean", filterSuiteBean);
        return frameworkWorkerService.submit(worker);
    }

    public void setScenarioDataFile(FrameworkFile scenarioDataFile) {
        this.scenarioDataFile = scenarioDataFile;
    }

    public void setFrameworkRunnableService(FrameworkRunnableService frameworkRunnableService) {
        this.frameworkRunnableService = frameworkRunnableService;
    }

    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

}
