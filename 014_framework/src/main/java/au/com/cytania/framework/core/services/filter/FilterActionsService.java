package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Interface FilterActionsService.
 */
public interface FilterActionsService 
{
	/**
	 * Retrieve action filters filtered by test case.
	 *
	 * @param filterTestCase the filter test case
	 * @return the list
	 */
	public List<FilterActionBean> retrieveActionFilters(FilterTestCaseBean filterTestCase);
	
	/**
	 * Retrieve filter action names for a given scenario.
	 *
	 * @param filterScenarioRef the filter scenario ref
	 * @return the map
	 */
	public Map<String,ActionNameBean> retrieveFilterActionNames(Integer filterScenarioRef);
	
	/**
	 * Creates the data filters.
	 *
	 * @param selectedFilterScenarioBean the selected filter scenario bean
	 * @param selectedSet the selected set
	 * @return the map<integer, filter test cases bean>
	 */
	public Map<Integer,FilterTestCaseBean> createDataFilters(FilterScenarioBean selectedFilterScenarioBean,Set<FilterSelectedBean> selectedSet);
	
	/**
	 * Delete action filter.
	 *
	 * @param selectedFilterActionBean the selected filter action bean
	 * @return the string
	 */
	public String deleteActionFilter(FilterActionBean selectedFilterActionBean);
}
