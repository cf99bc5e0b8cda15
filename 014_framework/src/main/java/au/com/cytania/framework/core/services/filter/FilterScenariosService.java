package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.List;
import java.util.Map;

/**
 * Named interface for the scenario filter service.
 * 
 * @see FilterScenarioBean
 * @see FilterSuiteBean
 *
 */
public interface FilterScenariosService {

	/**
	 * Retrieves a list of scenario filters for the specified filter suite.
	 * 
	 * @param filterSuiteBean
	 * @return List of FilterScenarioBean's
	 */
	public List<FilterScenarioBean> retrieveScenarioFilters(FilterSuiteBean filterSuiteBean);
	
	/**
	 * Creates a scenario filter for each execution scenario in the given map and saves it
	 * to the data repository as a child of the filter suite.
	 * 
	 * @param filterSuiteBean
	 * @param executionScenariosToFilter map of execution scenarios keyed by Integer
	 * @return Map<String, FilterScenarioBean> the new scenario filters keyed by name
	 */
	public Map<String, FilterScenarioBean> createFilterScenarios(FilterSuiteBean filterSuiteBean, Object executionScenariosToFilter);
	
	/**
	 * Deletes a single filter scenario from the data repository, clearing its child filter test cases first.
	 * 
	 * @param filterScenarioBean
	 * @return String containing an Informational message
	 */
	public String deleteScenarioFilter(FilterScenarioBean filterScenarioBean);
	
	/**
	 * Checks whether the specified execution scenario has any filters attached to it.
	 * 
	 * @param executionScenarioBean
	 * @return Boolean
	 */
	public Boolean checkForAttachedFilters(ExecutionScenarioBean executionScenarioBean);
	
	/**
	 * Checks the filters attached to the specified execution scenario and deletes their
	 * filter test cases, actions and data groups whose names are found among the
	 * execution scenario's test case, action and data group names.
	 * 
	 * @param executionScenarioBean
	 * @return Object always null
	 */
	public Object regenerateScenarioFilter(ExecutionScenarioBean executionScenarioBean);

}
