/*
 * Reads, builds and deletes the action level of a scenario filter, each public method running in
 * one transaction from AbstractUserService: it calls getCurrentSession, passes the inherited
 * session to a DAO where one is used, and commits. On a HibernateException it rolls back and
 * throws FrameworkErrorException with a message code. createDataFilters loads the complete
 * scenario filter and merges each user selection down a chain of private helpers (test case,
 * action, data group, keyword, value). At each level the helper reuses a matching child or creates
 * one from objectFactory and attaches it, then saves the scenario once.
 */
package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;
import au.com.cytania.framework.core.daos.FilterActionsDao;
import au.com.cytania.framework.core.daos.FilterScenariosDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * The Class FilterActionsServiceImpl.
 */
public class FilterActionsServiceImpl extends AbstractUserService implements FilterActionsService
{
	/** The filter scenarios dao. */
	private FilterScenariosDao filterScenariosDao;
	
	/** The filter actions dao. */
	private FilterActionsDao filterActionsDao;
	
	/**
	 * Retrieve action filters.
	 *
	 * @param filterTestCaseBean the FilterTestCaseBean
	 * @return the list
	 */
	public List<FilterActionBean> retrieveActionFilters(FilterTestCaseBean filterTestCaseBean)
	{
		List<FilterActionBean> list = null;
		try 
		{
			// The return value is ignored and the inherited session field is used next, so this
			// call must come before setSession for the DAO to work on the current session.
			getCurrentSession();
			filterActionsDao.setSession(session);
			list = filterActionsDao.retrieveActionFilters(filterTestCaseBean);
			commit();
		} 
		catch (HibernateException hex)
		{
			// Rolling back before throwing stops a failed read from leaving the transaction open;
			// the Hibernate exception is kept as the cause.
			rollback();
			String msgCode = "CMF0006E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		return list;

	}

	/**
	 * Retrieve filter action names for a given scenario
	 *
	 * @param filterScenarioRef - the scenario reference
	 * @return the map
	 */
	public Map<String,ActionNameBean> retrieveFilterActionNames(Integer filterScenarioRef)
	{
		// A TreeMap keyed by action name returns the names in sorted order and keeps one entry per
		// name. If two test cases both run an action named "Login", the second put replaces the
		// first and the map holds a single "Login" entry.
		Map<String,ActionNameBean> map = new TreeMap<String,ActionNameBean>(); 
		try 
		{
			getCurrentSession();
			filterScenariosDao.setSession(session);
			FilterScenarioBean filterScenarioBean = filterScenariosDao.retrieveActionNamesByScenario(filterScenarioRef);	
			// Nothing here checks for null: a scenario without an execution scenario would fail
			// with a NullPointerException, which neither catch block handles.
			ExecutionScenarioBean executionScenarioBean = filterScenarioBean.getExecutionScenarioBean();
			Set<ExecutionTestCaseBean> testCasesSet = executionScenarioBean.getExecutionTestCaseSet();
			
			// Every action of every test case in the scenario is visited, so the map covers the
			// whole scenario rather than one test case.
			for (ExecutionTestCaseBean executionTestCaseBean : testCasesSet)
			{
				Set<ExecutionActionBean> actionsSet = executionTestCaseBean.getExecutionActionSet();
				for (ExecutionActionBean executionActionBean : actionsSet)
				{
					ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
					map.put(actionNameBean.getName(), actionNameBean);
				}
			}
			commit();
		} 
		catch (HibernateException hex)
		{
			rollback();
			String msgCode = "CMF0020E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		catch (FrameworkWarningException fwex)
		{
			// Only this method catches FrameworkWarningException; it rolls back and rethrows the
			// same warning so the caller sees a warning, not a wrapped error.
			rollback();
			throw fwex;
		}
		return map;
	}

	/**
	 * Creates the filtered data elements to be used for building a filtered test execution.
	 *
	 * @param selectedFilterScenarioBean - the current scenario filter
	 * @param selectedSet - the set of user selected data elements
	 * @return the map<integer,filtertestcases bean>
	 */
	public Map<Integer,FilterTestCaseBean> createDataFilters(FilterScenarioBean selectedFilterScenarioBean,Set<FilterSelectedBean> selectedSet)
	{
		// Keyed by test case sequence, so several selections in the same test case put the same
		// bean again and leave one entry for that sequence.
		Map<Integer,FilterTestCaseBean> map = new HashMap<Integer,FilterTestCaseBean>();
		try 
		{
			getCurrentSession();
			filterScenariosDao.setSession(session);
			// Matching is done against the fully loaded scenario rather than the caller's bean, so
			// the existing test case, action and data group sets can be searched.
			FilterScenarioBean filterScenarioBean = filterScenariosDao.retrieveCompleteFilterScenario(selectedFilterScenarioBean);
			
			for (FilterSelectedBean filterSelectedBean : selectedSet)
			{
				ExecutionTestCaseBean executionTestCaseBean = filterSelectedBean.getExecutionTestCaseBean();
				String testCaseName = executionTestCaseBean.getName();
				int testCaseSequence = filterSelectedBean.getExecutionTestCaseBean().getSequence();
				
				// This is the same set on every pass, and test cases added below go into it, so a
				// later selection for the same test case finds the bean created for an earlier
				// one.
				Set<FilterTestCaseBean> testCasesSet = filterScenarioBean.getFilterTestCasesSet();
				boolean testCaseMatch = false;
				Iterator<FilterTestCaseBean> it = testCasesSet.iterator();
				
				// The loop ends at the first match. A match needs both name and sequence: a
				// selection for "T1" with sequence 2 does not match an existing "T1" with sequence
				// 1.
				while (it.hasNext() && !testCaseMatch)
				{
					FilterTestCaseBean filterTestCaseBean = it.next();
					testCaseMatch = testCaseName.equals(filterTestCaseBean.getName()) && 
							testCaseSequence == filterTestCaseBean.getExecutionTestCaseBean().getSequence();
					
					if (testCaseMatch)
					{
						addFilterActions(filterTestCaseBean,filterSelectedBean);
						map.put(testCaseSequence,filterTestCaseBean);
					}
				}
				// With no match, a new filter test case is linked to the selected execution test
				// case, attached to the scenario, and then filled in through the same helper
				// chain.
				if (!testCaseMatch)
				{
					FilterTestCaseBean filterTestCaseBean = objectFactory.getFilterTestCaseBean();
					filterTestCaseBean.setExecutionTestCaseBean(filterSelectedBean.getExecutionTestCaseBean());
					filterScenarioBean.addFilterTestCase(filterTestCaseBean);
					addFilterActions(filterTestCaseBean,filterSelectedBean);
					map.put(testCaseSequence,filterTestCaseBean);
				}
			}
			// The whole scenario is saved once, after every selection has been merged, in the same
			// transaction as the load.
			session.saveOrUpdate(filterScenarioBean);
			commit();
		} 
		catch (HibernateException hex)
		{
			rollback();
			String msgCode = "CMF0013E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		return map;
	}

	/**
	 * Adds the filter actions.
	 *
	 * @param filterTestCaseBean - the parent test case
	 * @param filterSelectedBean - the parent selected bean
	 */
	private void addFilterActions(FilterTestCaseBean filterTestCaseBean,FilterSelectedBean filterSelectedBean)
	{
		ExecutionActionBean executionActionBean = filterSelectedBean.getExecutionActionBean();
		// Actions are matched by name and sequence together, in the same way as test cases above.
		String actionName = executionActionBean.getName();
		int actionSequence = executionActionBean.getSequence();		
		Set<FilterActionBean> actionsSet = filterTestCaseBean.getFilterActionsSet();
		Iterator<FilterActionBean> it = actionsSet.iterator();
		boolean actionMatch = false;
		
		while (it.hasNext() && !actionMatch)
		{
			FilterActionBean filterActionBean = it.next();
			actionMatch = actionName.equals(filterActionBean.getName()) &&
						  actionSequence == filterActionBean.getExecutionActionBean().getSequence();
			
			if (actionMatch)
			{
				addFilterDataGroups(filterActionBean, filterSelectedBean);
			}
		}
		// With no matching action, a new filter action is linked to the selected execution action
		// and added to the test case before its data groups are merged.
		if (!actionMatch)
		{
			FilterActionBean filterActionBean = objectFactory.getFilterActionBean();
			filterActionBean.setExecutionActionBean(filterSelectedBean.getExecutionActionBean());
			filterTestCaseBean.addFilterAction(filterActionBean);
			addFilterDataGroups(filterActionBean, filterSelectedBean);
		}
	}
	
	/**
	 * Adds the data group filter elements.
	 *
	 * @param filterActionBean - the parent filter action bean
	 * @param filterSelectedBean - the selected filter element
	 */
	private void addFilterDataGroups(FilterActionBean filterActionBean,FilterSelectedBean filterSelectedBean)
	{
		 ExecutionDataGroupBean executionDataGroupBean = filterSelectedBean.getExecutionDataGroupBean();
		 String dataGroupName = executionDataGroupBean.getName();
		 // Data groups also need both name and sequence to match, so equal names at different
		 // positions stay as separate filter entries.
		 int dataGroupSequence = executionDataGroupBean.getSequence();
		 Set<FilterDataGroupBean> dataGroupsSet = filterActionBean.getFilterDataGroupsSet();
		 Iterator<FilterDataGroupBean> it = dataGroupsSet.iterator();
		 boolean dataGroupMatch = false;
		 
		 while (it.hasNext() && !dataGroupMatch)
		 {
			FilterDataGroupBean filterDataGroupBean = it.next();
			String filteredDataGroup = filterDataGroupBean.getName();
			dataGroupMatch = dataGroupName.equals(filteredDataGroup) &&
					dataGroupSequence == filterDataGroupBean.getExecutionDataGroupBean().getSequence();

			if (dataGroupMatch)
			{
				addFilterKeywords(filterDataGroupBean, filterSelectedBean);
			}
		}
		 // With no matching data group, a new one is linked to the selected execution data group
		 // and attached to the action before its keywords are added.
		 if (!dataGroupMatch)
		 {
			 FilterDataGroupBean filterDataGroupBean = objectFactory.getFilterDataGroupBean();
			 filterDataGroupBean.setExecutionDataGroupBean(filterSelectedBean.getExecutionDataGroupBean());
			 filterActionBean.addFilterDataGroup(filterDataGroupBean);
			 addFilterKeywords(filterDataGroupBean, filterSelectedBean);
		 }
	}
	
	/**
	 * Adds the keyword filter elements.
	 *
	 * @param filterDataGroupBean the FilterDataGroupBean
	 * @param filterSelectedBean the FilterSelectedBean
	 */
	private void addFilterKeywords(FilterDataGroupBean filterDataGroupBean,FilterSelectedBean filterSelectedBean)
	{
		// Keywords are matched on the data name alone, without a sequence, so one keyword filter
		// holds every selection of that data name within the data group.
		String keywordDataName = filterSelectedBean.getDataNameBean().getDataName();
		Set<FilterKeywordBean> keywordsSet = filterDataGroupBean.getFilterKeywordsSet();
		Iterator<FilterKeywordBean> it = keywordsSet.iterator();
		boolean keywordMatch = false;
		// Declared outside the loop, it ends up holding the name of the last keyword compared.
		String filteredKeyword = null;
		
		while (it.hasNext() && !keywordMatch)
		{
			FilterKeywordBean filterKeywordBean = it.next();
			filteredKeyword = filterKeywordBean.getName();
			keywordMatch = keywordDataName.equals(filteredKeyword);
			
			if (keywordMatch)
			{
				addFilterValues(filterKeywordBean,filterSelectedBean);
			}
		}
		// With no matching keyword, a new one is given the selected data name bean and attached
		// before its value is added.
		if (!keywordMatch)
		{
			FilterKeywordBean filterKeywordBean = objectFactory.getFilterKeywordBean();
			filterKeywordBean.setDataNameBean(filterSelectedBean.getDataNameBean());
			filterDataGroupBean.addFilterKeyword(filterKeywordBean);
			addFilterValues(filterKeywordBean,filterSelectedBean);
		}
	}
	
	/**
	 * Adds the filter values.
	 *
	 * @param filterKeywordBean the filter keyword bean
	 * @param filterSelectedBean the filter selected bean
	 */
	private void addFilterValues(FilterKeywordBean filterKeywordBean,FilterSelectedBean filterSelectedBean)
	{
		// Values are the leaf of the chain: a selection adds at most one value, and only if no
		// value with the same name already exists under the keyword.
		String dataValue = filterSelectedBean.getUserDataValueBean().getName();
		Set<FilterValueBean> valuesSet = filterKeywordBean.getFilterValuesSet();
		Iterator<FilterValueBean> it = valuesSet.iterator();
		boolean valueMatch = false;
		String filteredDataValue = null;
		
		while (it.hasNext() && !valueMatch)
		{
			FilterValueBean filterValueBean = it.next();
			filteredDataValue = filterValueBean.getName();
			valueMatch = dataValue.equals(filteredDataValue);
		}
		// A new value stores the selected data value string directly, with no link to an execution
		// bean.
		if (!valueMatch)
		{
			FilterValueBean filterValueBean = objectFactory.getFilterValueBean();
			filterValueBean.setDataValue(dataValue);
			filterKeywordBean.addFilterValue(filterValueBean);
		}
	}
	
	/**
	 * Removes the selected action filter from the current scenario filter
	 *
	 * @param selectedFilterActionBean - the action filter bean
	 * @return the string
	 */
	public String deleteActionFilter(final FilterActionBean selectedFilterActionBean)
	{
		try 
		{
			getCurrentSession();
			// The bean passed in is deleted directly through the session, without a DAO.
			session.delete(selectedFilterActionBean);
			commit();	
		}
		catch (HibernateException hex)
		{
			rollback();
			String msgCode = "CMF0010E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		// The confirmation message reads the name from the in-memory bean after the delete has
		// been committed, and is formatted from the CMF0028I code.
		Object[] params = {selectedFilterActionBean.getName()};
		String msgCode = "CMF0028I";
		return formatString(msgCode, params);		
	}
	
	/**
	 * Sets the filter scenarios dao.
	 *
	 * @param filterScenariosDao the new filter scenarios dao
	 */
	public void setFilterScenariosDao(FilterScenariosDao filterScenariosDao)
	{
		// Setters inject the DAOs; each must be set before a method that uses its DAO is called,
		// or that method fails with a NullPointerException.
		this.filterScenariosDao = filterScenariosDao;
	}
	
	/**
	 * Sets the filter actions dao.
	 *
	 * @param filterActionsDao the new filter actions dao
	 */
	public void setFilterActionsDao(FilterActionsDao filterActionsDao)
	{
		this.filterActionsDao = filterActionsDao;
	}
}
