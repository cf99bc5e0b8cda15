/*
 * Runs one build step chosen by the level given at construction, reads its inputs from named work
 * objects, and hands them to one of five injected services. Levels 3 to 5 each read a single bean.
 * Level 6 combines the action bean with the data group bean, and level 7 adds a data name bean to
 * those two. Only the service used by the chosen level has to be set before call runs, and any
 * other level yields null.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.services.execution.ExecutionActionsService;
import au.com.cytania.framework.core.services.execution.ExecutionDataGroupsService;
import au.com.cytania.framework.core.services.execution.ExecutionTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class BuildFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Fixed for the life of the worker and selects which branch of call runs, so one instance
     * always does the same kind of build.
     */
    private int level;

    private ExecutionTestCasesService executionTestCasesService;
    private ExecutionActionsService executionActionsService;
    private ExecutionDataGroupsService executionDataGroupsService;
    private DataGroupsService dataGroupsService;
    private UserDataService userDataService;

    public BuildFiltersWorker(int level) {
        this.level = level;
    }

    @Override
    public Object call() throws Exception {
        // Stays null when the level matches no branch, for example a worker built with level 1, 2
        // or 8.
        Object list = null;
        // levels: 3 test cases, 4 actions, 5 data groups, 6 data names, 7 data values
        if(this.level == 3) {
            // Throws ClassCastException if the work object under this key is not a
            // FilterScenarioBean. A service whose setter was never called shows up here as a
            // NullPointerException.
            list = this.executionTestCasesService.buildFilteredTestCases((FilterScenarioBean) getWorkObject("filterScenarioBean"));
        }else if(this.level == 4) {
            list = this.executionActionsService.buildFilteredActions((ExecutionTestCaseBean) getWorkObject("executionTestCaseBean"));
        }else if(this.level == 5) {
            list = this.executionDataGroupsService.buildFilteredDataGroups((ExecutionActionBean) getWorkObject("executionActionBean"));
        }else if(this.level == 6) {
            // Both work objects are read before the service call, so the action and the data group
            // must both have been supplied under these keys.
            list = this.dataGroupsService.buildDataGroupDataNames((ExecutionActionBean) getWorkObject("executionActionBean"), (ExecutionDataGroupBean) getWorkObject("executionDataGroupBean"));
        }else if(this.level == 7) {
            ExecutionActionBean executionActionBean = (ExecutionActionBean) getWorkObject("executionActionBean");
            ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) getWorkObject("executionDataGroupBean");
            DataNameBean dataNameBean = (DataNameBean) getWorkObject("dataNameBean");
            // Level 7 needs the action, data group and data name together to select values.
            list = this.userDataService.buildDataValues(executionActionBean, executionDataGroupBean, dataNameBean);
        }
        return list;
    }

    public void setExecutionTestCasesService(ExecutionTestCasesService executionTestCasesService) {
        this.executionTestCasesService = executionTestCasesService;
    }

    public void setExecutionActionsService(ExecutionActionsService executionActionsService) {
        this.executionActionsService = executionActionsService;
    }

    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }

    public void setDataGroupsService(DataGroupsService dataGroupsService) {
        this.dataGroupsService = dataGroupsService;
    }

    public void setUserDataService(UserDataService userDataService) {
        this.userDataService = userDataService;
    }

}
