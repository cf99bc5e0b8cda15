package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;

import java.util.List;

/**
 * Filter TestCases Service
 *
 * <p>Framework
 * <p>Functional breakdown:
 * <ul>
 * <li>Retrieve Test Case Filters</li>
 * <li>Delete Test Case Filter</li>
 * </ul>
 * </p>
 */
public interface FilterTestCasesService {

    /**
     * Returns the test case filters under the given scenario filter.
     */
    List<FilterTestCaseBean> retrieveTestCaseFilters(FilterScenarioBean filterScenarioBean);

    /**
     * Returns a message to show the user once the delete has finished.
     */
    String deleteTestCaseFilter(FilterTestCaseBean filterTestCaseBean);
}
