package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.List;
import java.util.Map;

/**
 * Named interface for the suite filter service.
 * 
 * @see FilterSuiteBean
 * 
 */
public interface FilterSuitesService {
	
	/**
	 * Retrieves a list of suite filters for the specified execution
	 * suite.
	 * 
	 * @param executionTestSuiteBean
	 * @return List<FilterSuiteBean>
	 */
	public List<FilterSuiteBean> retrieveSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean);
	
	/**
	 * Retrieves the complete filter suites attached to the specified execution test suite.
	 * 
	 * @param executionTestSuiteBean
	 * @return Map<String, FilterSuiteBean> - containing each of the filter suites
	 */
	public Map<String, FilterSuiteBean> retrieveCompleteFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean);
	
	/**
	 * Saves a new named filter suite.
	 * 
	 * @param newFilterSuiteBean
	 * @return FilterSuiteBean
	 */
	public FilterSuiteBean saveFilterSuite(FilterSuiteBean newFilterSuiteBean);
	
	/**
	 * Deletes a suite filter from the data repository.
	 * 
	 * @param filterSuiteBean
	 * @return String containing an Informational message
	 */
	public String deleteSuiteFilter(FilterSuiteBean filterSuiteBean);	

	/**
	 * Deletes all filter suites attached to the specified execution test suite.
	 * 
	 * @param executionTestSuiteBean
	 * @return String result - containing an Informational message
	 */
	public String deleteAllFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean);

	/**
	 * Provides the filter service layer logic for the rename of filter suites.
	 * 
	 * @param executionTestSuiteBeanRef
	 * @param filterSuiteBeanNew
	 */
	public void renameFilterSuiteSaveOrUpdateBeans(Integer executionTestSuiteBeanRef, FilterSuiteBean filterSuiteBeanNew);
	
}
