package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;

import java.util.List;

/**
 * Filter Values Service
 *
 * <p>Framework
 * <p>Functional breakdown:
 * <ul>
 * <li>Retrieve Keyword Filters</li>
 * <li>Retrieve Filter Data Values</li>
 * <li>Delete Value Filter</li>
 * </ul>
 * </p>
 */

public interface FilterValuesService {

    List<FilterValueBean> retrieveValueFilters(FilterKeywordBean filterKeywordBean);

    /**
     * Returns the user data values for one iteration of a test case, limited to the given filter
     * data group.
     */
    List<UserActionDataBean> retrieveFilterDataValues(Integer iteration, Integer testCaseRef, Integer filterDataGroupRef);

    /**
     * Returns a message to show the user once the delete has finished.
     */
    String deleteValueFilter(FilterValueBean filterValueBean);
}
