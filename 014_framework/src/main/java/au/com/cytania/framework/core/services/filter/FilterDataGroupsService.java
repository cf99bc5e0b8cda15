package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;

import java.util.List;

/**
 * The Interface FilterDataGroupsService.
 */
public interface FilterDataGroupsService 
{
	/**
	 * Retrieve data group filters filtered by a specific filtered action.
	 *
	 * @param filterActionBean the FilterActionBean
	 * @return the list<filterdatagroup bean>
	 */
	public List<FilterDataGroupBean> retrieveDataGroupFilters(FilterActionBean filterActionBean);
	
	/**
	 * Delete data group filter.
	 *
	 * @param filterDataGroupBean the FilterDataGroupBean
	 * @return the string
	 */
	public String deleteDataGroupFilter(FilterDataGroupBean filterDataGroupBean);
}
