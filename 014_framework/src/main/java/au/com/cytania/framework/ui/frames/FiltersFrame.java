/*
 * Contract for a frame that manages filters on execution items: it creates a filter suite and data
 * filters (both may throw ExecutionException), removes filters at suite, scenario or data-group
 * level and returns a message string, refreshes filters for an imported suite and exposes its
 * toolbar.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.toolbars.FiltersToolBar;

import java.util.concurrent.ExecutionException;

public interface FiltersFrame extends FrameworkFrame {

    public String newFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException;

    public void createDataFilters(Object object) throws ExecutionException;

    public String removeSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean);

    public String removeScenarioFilters(ExecutionScenarioBean executionScenarioBean);

    public String removeDataGroupFilters(ExecutionDataGroupBean executionDataGroupBean);

    public void refreshImportedFilters(ExecutionTestSuiteBean executionTestSuiteBean);

    public FiltersToolBar getFiltersToolBar();

}
