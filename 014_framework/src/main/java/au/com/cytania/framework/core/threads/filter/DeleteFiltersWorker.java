/*
 * Deletes one filter at the level given at construction, reusing the level checks and the seven
 * filter services inherited from its retrieve counterpart. Each level reads the filter bean of
 * that same level, whereas retrieval reads the bean one level up.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.threads.FrameworkWorker;

/**
 * The services come from the inherited setters, and only the one for the chosen level needs to be
 * set.
 */
public class DeleteFiltersWorker extends RetrieveFiltersWorker implements FrameworkWorker {

    public DeleteFiltersWorker(int level) {
        super(level);
    }

    @Override
    public Object call() throws Exception {
        // Stays null for any level outside 1 to 7.
        Object result = null;
        // The level field is private to the parent, so the branch is chosen through its protected
        // checks. Level 3, for instance, deletes the filterTestCaseBean through the test cases
        // service.
        if(isSuiteLevel()) {
            result = this.filterSuitesService.deleteSuiteFilter((FilterSuiteBean) getWorkObject("filterSuiteBean"));
        }else if(isScenarioLevel()) {
            result = this.filterScenariosService.deleteScenarioFilter((FilterScenarioBean) getWorkObject("filterScenarioBean"));
        }else if(isTestCaseLevel()) {
            result = this.filterTestCasesService.deleteTestCaseFilter((FilterTestCaseBean) getWorkObject("filterTestCaseBean"));
        }else if(isActionLevel()) {
            result = this.filterActionsService.deleteActionFilter((FilterActionBean) getWorkObject("filterActionBean"));
        }else if(isDataGroupLevel()) {
            result = this.filterDataGroupsService.deleteDataGroupFilter((FilterDataGroupBean) getWorkObject("filterDataGroupBean"));
        }else if(isKeywordLevel()) {
            result = this.filterKeywordsService.deleteKeywordFilter((FilterKeywordBean) getWorkObject("filterKeywordBean"));
        }else if(isValueLevel()) {
            result = this.filterValuesService.deleteValueFilter((FilterValueBean) getWorkObject("filterValueBean"));
        }
        return result;
    }

}
