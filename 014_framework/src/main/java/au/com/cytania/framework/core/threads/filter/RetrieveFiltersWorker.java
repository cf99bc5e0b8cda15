/*
 * Retrieves the child filters of one node in a seven-level filter tree, with the level fixed at
 * construction deciding which bean is read and which service answers. Each level takes the bean
 * one level up as its parent: an execution test suite gives suite filters, a filter suite gives
 * scenario filters, and so on down to a keyword bean giving value filters. The level checks and
 * the protected service fields are open to subclasses, which reuse them to run other operations at
 * the same levels. Only the service for the chosen level has to be set before call.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.services.filter.FilterActionsService;
import au.com.cytania.framework.core.services.filter.FilterDataGroupsService;
import au.com.cytania.framework.core.services.filter.FilterKeywordsService;
import au.com.cytania.framework.core.services.filter.FilterScenariosService;
import au.com.cytania.framework.core.services.filter.FilterSuitesService;
import au.com.cytania.framework.core.services.filter.FilterTestCasesService;
import au.com.cytania.framework.core.services.filter.FilterValuesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RetrieveFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Private, so subclasses see it only through the level checks. A value outside 1 to 7 makes
     * every check false.
     */
    private int level;

    /**
     * Protected so that subclasses can call other operations on the same services. Each one is
     * null until its setter runs.
     */
    protected FilterSuitesService filterSuitesService;
    protected FilterScenariosService filterScenariosService;
    protected FilterTestCasesService filterTestCasesService;
    protected FilterActionsService filterActionsService;
    protected FilterDataGroupsService filterDataGroupsService;
    protected FilterKeywordsService filterKeywordsService;
    protected FilterValuesService filterValuesService;

    /**
     * Any int is accepted. An unsupported level is not rejected here, but it makes call return
     * null.
     */
    public RetrieveFiltersWorker(int level) {
        this.level = level;
    }

    @Override
    public Object call() throws Exception {
        // Typed only as Object, so callers must cast the result to whatever the chosen level's
        // service returns.
        Object list = null;
        // Each check tests a different value, so at most one branch runs. For example, level 4
        // makes only isActionLevel true and fetches the action filters of the filterTestCaseBean.
        if(isSuiteLevel()) {
            list = this.filterSuitesService.retrieveSuiteFilters((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
        }else if(isScenarioLevel()) {
            list = this.filterScenariosService.retrieveScenarioFilters((FilterSuiteBean) getWorkObject("filterSuiteBean"));
        }else if(isTestCaseLevel()) {
            list = this.filterTestCasesService.retrieveTestCaseFilters((FilterScenarioBean) getWorkObject("filterScenarioBean"));
        }else if(isActionLevel()) {
            list = this.filterActionsService.retrieveActionFilters((FilterTestCaseBean) getWorkObject("filterTestCaseBean"));
        }else if(isDataGroupLevel()) {
            list = this.filterDataGroupsService.retrieveDataGroupFilters((FilterActionBean) getWorkObject("filterActionBean"));
        }else if(isKeywordLevel()) {
            list = this.filterKeywordsService.retrieveKeywordFilters((FilterDataGroupBean) getWorkObject("filterDataGroupBean"));
        }else if(isValueLevel()) {
            list = this.filterValuesService.retrieveValueFilters((FilterKeywordBean) getWorkObject("filterKeywordBean"));
        }
        return list;
    }

    /**
     * Level 1 is the suite level. The seven checks map levels 1 to 7 to suite, scenario, test
     * case, action, data group, keyword and value, in that order.
     */
    protected boolean isSuiteLevel() {
        if(this.level == 1) {
            return true;
        }
        return false;
    }

    protected boolean isScenarioLevel() {
        if(this.level == 2) {
            return true;
        }
        return false;
    }

    protected boolean isTestCaseLevel() {
        if(this.level == 3) {
            return true;
        }
        return false;
    }

    protected boolean isActionLevel() {
        if(this.level == 4) {
            return true;
        }
        return false;
    }

    protected boolean isDataGroupLevel() {
        if(this.level == 5) {
            return true;
        }
        return false;
    }

    protected boolean isKeywordLevel() {
        if(this.level == 6) {
            return true;
        }
        return false;
    }

    protected boolean isValueLevel() {
        if(this.level == 7) {
            return true;
        }
        return false;
    }

    public void setFilterSuitesService(FilterSuitesService filterSuitesService) {
        this.filterSuitesService = filterSuitesService;
    }

    public void setFilterScenariosService(FilterScenariosService filterScenariosService) {
        this.filterScenariosService = filterScenariosService;
    }

    public void setFilterTestCasesService(FilterTestCasesService filterTestCasesService) {
        this.filterTestCasesService = filterTestCasesService;
    }

    public void setFilterActionsService(FilterActionsService filterActionsService) {
        this.filterActionsService = filterActionsService;
    }

    public void setFilterDataGroupsService(FilterDataGroupsService filterDataGroupsService) {
        this.filterDataGroupsService = filterDataGroupsService;
    }

    public void setFilterKeywordsService(FilterKeywordsService filterKeywordsService) {
        this.filterKeywordsService = filterKeywordsService;
    }

    public void setFilterValuesService(FilterValuesService filterValuesService) {
        this.filterValuesService = filterValuesService;
    }

}
