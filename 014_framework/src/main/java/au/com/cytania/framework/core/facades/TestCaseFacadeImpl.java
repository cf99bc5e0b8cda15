/*
 * Handles test-case import, export and listing in the same way as the scenario facade. Import and
 * export give a listener-registered FrameworkRunnable to frameworkRunnableService.execute, while
 * listing submits a FrameworkWorker and returns its result. The data file and both services must
 * be set before use.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TestCaseFacadeImpl extends AbstractFacade
implements TestCaseFacade {

    /**
     * Parses each import file into a map of test-case beans keyed by String.
     */
    private FrameworkFile testCaseDataFile;
    private FrameworkRunnableService frameworkRunnableService;
    private FrameworkWorkerService frameworkWorkerService;

    public TestCaseFacadeImpl() {

    }

    @Override
    public void importTestCases(File[] files) {
        FrameworkRunnable worker =
        objectFactory.getImportTestCasesWorker();
        worker.addPropertyChangeListener(this);
        // All files are read before execute, so a FrameworkWarningException during reading cancels
        // the import and is passed on as a 'warning'.
        try {
            worker.setWorkObject("map", concatenateFiles(files));
            frameworkRunnableService.execute(worker);
        } catch (FrameworkWarningException fwex) {
            propertyChange("warning", fwex.getMessage());
        }
    }

    /**
     * Merges each file's map with putAll, so later files override earlier ones on duplicate keys.
     * With T1 in both files[0] and files[1], the bean from files[1] is kept. An empty array gives
     * an empty map.
     */
    private Object concatenateFiles(File[] files) {
        Map<String, TestCaseBean> allTestCasesMap = new HashMap<String, TestCaseBean>();
        for (int i = 0; i < files.length; i++) {
            Map<String, TestCaseBean> testCasesMap = (Map) testCaseDataFile.readFile(files[i]);
            allTestCasesMap.putAll(testCasesMap);
        }
        return allTestCasesMap;
    }

    @Override
    public Object exportTestCases(File file) {
        FrameworkRunnable worker =
        objectFactory.getExportTestCasesWorker();
        worker.addPropertyChangeListener(this);
        worker.setWorkObject("file", file);
        frameworkRunnableService.execute(worker);
        // Always null, because export results come back as events.
        return null;
    }

    @Override
    public List<TestCaseBean> retrieveTestCases() throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListTestCasesWorker();
        List<TestCaseBean> list =
        (List<TestCaseBean>)frameworkWorkerService.submit(worker);
        return list;
    }

    public void setTestCaseDataFile(FrameworkFile testCaseDataFile) {
        this.testCaseDataFile = testCaseDataFile;
    }

    public void setFrameworkRunnableService(FrameworkRunnableService frameworkRunnableService) {
        this.frameworkRunnableService = frameworkRunnableService;
    }

    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

}
