/*
 * Exports suite tasks as a framework worker: call reads a File stored under "file" and a
 * GenerateBuildTaskBean stored under "generateBuildTaskBean" from the work objects, then returns
 * whatever batchService.exportSuiteTasks returns. batchService must be injected before call runs.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.services.run.BatchService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.io.File;

public class ExportSuiteTasksWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

  private BatchService batchService;
  
  @Override
  public Object call() throws Exception {
    // Each cast throws a ClassCastException if the stored work object has a different type.
    return batchService.exportSuiteTasks((File) getWorkObject("file"), 
            (GenerateBuildTaskBean) getWorkObject("generateBuildTaskBean"));
  }

  public void setBatchService(BatchService batchService) {
    this.batchService = batchService;
  }
}
