/*
 * Inserts execution scenarios for a test suite as a worker task: call() pulls a suite bean, a
 * planned map and a sequence number from the inherited work objects and returns the service's
 * Integer-keyed map of scenario beans.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class InsertExecutionScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionScenariosService executionScenariosService;

    @Override
    public Map<Integer, ExecutionScenarioBean> call() throws Exception {

        ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean");
        Object plannedMap = getWorkObject("plannedMap");
        // Casting to int unboxes an Integer, so a missing sequence throws NullPointerException and
        // any other stored type throws ClassCastException.
        int sequence = (int) getWorkObject("sequence");

        return executionScenariosService.insertExecutionScenarios(executionTestSuiteBean, plannedMap, sequence);
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
