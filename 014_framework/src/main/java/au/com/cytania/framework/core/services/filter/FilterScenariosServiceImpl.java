package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.daos.ExecutionScenariosDao;
import au.com.cytania.framework.core.daos.FilterScenariosDao;
import au.com.cytania.framework.core.daos.FilterSuitesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * Service layer which manages FilterScenarioBeans and their linked FilterTestCaseBeans.
 * Message ids passed to formatString are resolved to message text by the MessagesAspect.
 * 
 * @see FilterScenariosService
 * 
 */
public class FilterScenariosServiceImpl extends AbstractUserService implements FilterScenariosService {

	private FilterSuitesDao filterSuitesDao;
	
	private FilterScenariosDao filterScenariosDao;
	
	private ExecutionScenariosDao executionScenariosDao;
	
	/**
	 * Creates a scenario filter for each execution scenario in the given map and saves it
	 * to the data repository as a child of the filter suite.
	 * 
	 * @param filterSuiteBean
	 * @param executionScenariosToFilter map of execution scenarios keyed by Integer
	 * @return Map<String, FilterScenarioBean> the new scenario filters keyed by name
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map<String, FilterScenarioBean> createFilterScenarios(FilterSuiteBean filterSuiteBean, Object executionScenariosToFilter) {

		// The parameter is typed Object, but it must be a Map of Integer keys to
		// ExecutionScenarioBean values. Anything else fails here or at the casts in the loop with
		// a ClassCastException, which the HibernateException handler does not catch.
		Map scenariosMap = (Map) executionScenariosToFilter;
		Map<String, FilterScenarioBean> filterScenariosMap = new TreeMap<String, FilterScenarioBean>();
		
		try {
			getCurrentSession();
			filterSuitesDao.setSession(session);
			
			// The suite is reloaded in the current session and the parameter is reassigned. Each
			// new scenario filter then points at the session-attached suite rather than the
			// caller's copy.
			filterSuiteBean = filterSuitesDao.retrieveFilterSuiteAndScenarios(filterSuiteBean);
			
			// Obtain the key set from the map of scenarios and iterate through
			Set keySet = scenariosMap.keySet();
			Iterator iterator = keySet.iterator();
			while(iterator.hasNext()){
				Integer key = (Integer) iterator.next();
				ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) scenariosMap.get(key);
	
				FilterScenarioBean filterScenarioBean = objectFactory.getFilterScenarioBean();
				filterScenarioBean.setExecutionScenarioBean(executionScenarioBean);
				filterScenarioBean.setFilterSuiteBean(filterSuiteBean);
				// Saving before the name is read lets the map key use whatever state the save
				// leaves on the bean. Two filters with the same name keep only the last one in the
				// returned map.
				session.save(filterScenarioBean);
				
				filterScenariosMap.put(filterScenarioBean.getName(), filterScenarioBean);
			}
			// All scenario filters are committed together. One HibernateException rolls back every
			// save made in this call.
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0005E"), hex);
		}
		return filterScenariosMap;
	}
	
	
	/**
	 * Retrieves a list of scenario filters for the specified filter suite.
	 * 
	 * @param filterSuiteBean
	 * @return List of FilterScenarioBean's
	 */
	@SuppressWarnings("rawtypes")
	public List<FilterScenarioBean> retrieveScenarioFilters(FilterSuiteBean filterSuiteBean) {
		
		List filterScenariosList = null;
		try {
			getCurrentSession();
			filterScenariosDao.setSession(session);
			
			filterScenariosList = filterScenariosDao.retrieveScenarioFilters(filterSuiteBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0004E"), hex);
		}

		return filterScenariosList;
	}
	
	
	/**
	 * Deletes a single filter scenario from the data repository, clearing its child filter test cases first.
	 * 
	 * @param filterScenarioBean
	 * @return String containing an Informational message
	 */
	public String deleteScenarioFilter(FilterScenarioBean filterScenarioBean){

		try {
			getCurrentSession();
			filterScenariosDao.setSession(session);
			
			// The scenario is reloaded in this session so its test case set can be changed and
			// written back before the delete.
			FilterScenarioBean deleteFilterBean = filterScenariosDao.retrieveScenario(filterScenarioBean);

			// The child test cases are unlinked and the change is flushed with update before the
			// parent row is deleted.
			deleteFilterBean.getFilterTestCasesSet().clear();
			session.update(deleteFilterBean);
			session.delete(deleteFilterBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0009E"), hex);
		}

		// The message uses the caller's bean name, not the reloaded bean's name.
		Object[] messageContext = {filterScenarioBean.getName()};
		return formatString("CMF0024I", messageContext);
	}


	/**
	 * Checks whether the specified execution scenario has any filters attached to it.
	 * 
	 * @param executionScenarioBean
	 * @return Boolean
	 */
	public Boolean checkForAttachedFilters(ExecutionScenarioBean executionScenarioBean) {
		
		// If the DAO call fails, the exception is rethrown, so false is returned only when the DAO
		// itself reports no filters.
		Boolean hasFilters = false;
		try {
			getCurrentSession();
			filterScenariosDao.setSession(session);
			
			hasFilters = filterScenariosDao.retrieveAttachedFilters(executionScenarioBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0015E"), hex);
		}
		return hasFilters;
	}


	/**
	 * Checks the filters attached to the specified execution scenario and deletes their
	 * filter test cases, actions and data groups whose names are found among the
	 * execution scenario's test case, action and data group names.
	 * 
	 * @param executionScenarioBean
	 * @return Object - null
	 */
	@SuppressWarnings("unchecked")
	public Object regenerateScenarioFilter(ExecutionScenarioBean executionScenarioBean) {
		
		Set<FilterTestCaseBean> testCaseDeletionsSet = new HashSet<FilterTestCaseBean>();
		Set<FilterActionBean> actionDeletionsSet = new HashSet<FilterActionBean>();
		Set<FilterDataGroupBean> dataGroupDeletionsSet = new HashSet<FilterDataGroupBean>();
		
		try {
			getCurrentSession();
			executionScenariosDao.setSession(session);
			filterScenariosDao.setSession(session);
			
			List<FilterScenarioBean> filterScenariosList = filterScenariosDao.getFilteredActionNames(executionScenarioBean);
			
			// If no filter scenarios are attached, the three name lookups are skipped and only the
			// empty transaction is committed.
			if(filterScenariosList.isEmpty() != true){
				List<String> testCaseNamesList = executionScenariosDao.retrieveExecutionTestCaseNames(executionScenarioBean);
				List<String> actionNamesList = executionScenariosDao.retrieveExecutionActionNames(executionScenarioBean);
				List<String> dataGroupNamesList = executionScenariosDao.retrieveExecutionDataGroupNames(executionScenarioBean);
				
				for(FilterScenarioBean filterScenarioBean : filterScenariosList){
					Set<FilterTestCaseBean> filterTestCasesSet = filterScenarioBean.getFilterTestCasesSet();

					// Matching is by name only. A filter test case whose name appears in the
					// execution scenario's test case names is queued for deletion. Its actions and
					// data groups are still checked whether or not the test case matched.
					for(FilterTestCaseBean filterTestCaseBean : filterTestCasesSet){
						
						if(testCaseNamesList.contains(filterTestCaseBean.getName())){
							testCaseDeletionsSet.add(filterTestCaseBean);
						}
						
						Set<FilterActionBean> filterActionsSet = filterTestCaseBean.getFilterActionsSet();
						
						for(FilterActionBean filterActionBean : filterActionsSet){
							
							if(actionNamesList.contains(filterActionBean.getName())){
								actionDeletionsSet.add(filterActionBean);
							}
							
							Set<FilterDataGroupBean> filterDataGroupsSet = filterActionBean.getFilterDataGroupsSet();
							for(FilterDataGroupBean filterDataGroupBean : filterDataGroupsSet){
								
								if(dataGroupNamesList.contains(filterDataGroupBean.getName())){
									dataGroupDeletionsSet.add(filterDataGroupBean);
								}
							}							
						}												
					}
					// Delete the nodes collected so far
					
					for (FilterTestCaseBean filterTestCaseBean : testCaseDeletionsSet){
						session.delete(filterTestCaseBean);
					}
					for (FilterActionBean filterActionBean : actionDeletionsSet){
						session.delete(filterActionBean);
					}
					for (FilterDataGroupBean filterDataGroupBean : dataGroupDeletionsSet){
						session.delete(filterDataGroupBean);
					}
				}
				
			}
			// All deletions across every filter scenario are committed as one transaction.
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0015E"), hex);
		}
		// The method always returns null. Callers get nothing back from it.
		return null;
	}
	
	
	public void setFilterScenariosDao(FilterScenariosDao filterScenariosDao) {
		this.filterScenariosDao = filterScenariosDao;
	}

	public void setFilterSuitesDao(FilterSuitesDao filterSuitesDao) {
		this.filterSuitesDao = filterSuitesDao;
	}

	public void setExecutionScenariosDao(ExecutionScenariosDao executionScenariosDao) {
		this.executionScenariosDao = executionScenariosDao;
	}
}
