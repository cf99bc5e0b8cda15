/*
 * Loads a batch schedule as a framework worker: call takes an AntTaskBean stored under "taskBean"
 * and a UserEnvironmentBean stored under "userEnvironmentBean" from the work objects and returns
 * the result of batchService.loadBatchSchedule. The work objects and batchService must be set
 * before call.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.xml.AntTaskBean;
import au.com.cytania.framework.core.services.run.BatchService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class LoadBatchScheduleWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

  private BatchService batchService;
  
  @Override
  public Object call() throws Exception {
    // The arguments go to the service in the opposite order from how they are read here:
    // environment first, then task.
    AntTaskBean taskBean = (AntTaskBean) getWorkObject("taskBean");
    UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) getWorkObject("userEnvironmentBean");
    return batchService.loadBatchSchedule(userEnvironmentBean, taskBean);
  }

  public void setBatchService(BatchService batchService) {
    this.batchService = batchService;
  }
}
