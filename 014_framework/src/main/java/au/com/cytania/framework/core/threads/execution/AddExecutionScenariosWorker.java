/*
 * Adds planned scenarios to an execution test suite as a worker task. It reads the suite, a
 * planned map and a sequence number from the work objects. It returns the scenarios service's map
 * of ExecutionScenarioBean keyed by Integer.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class AddExecutionScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution scenarios service. */
    private ExecutionScenariosService executionScenariosService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Map<Integer, ExecutionScenarioBean> call() throws Exception {
        ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) this
                .getWorkObject("executionTestSuiteBean");
        // This is left uncast as an Object, so this worker puts no rule on what the planned map
        // holds.
        Object plannedMap = this.getWorkObject("plannedMap");
        // The sequence is null if the key was never stored, because it is a boxed Integer read
        // without a check.
        Integer sequence = (Integer) this.getWorkObject("sequence");

        // The arguments go in the order suite, planned map, sequence. The data group workers in
        // this package pass the sequence before the map.
        return this.executionScenariosService.addExecutionScenarios(executionTestSuiteBean, plannedMap, sequence);
    }

    /**
     * @param executionScenariosService the executionScenariosService to set
     */
    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
