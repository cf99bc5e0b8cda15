package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;

import java.util.List;
import java.util.Map;

/**
 * The Interface FilterKeywordsService.
 */
public interface FilterKeywordsService
{
	/**
	 * Retrieve keyword filters filtered by the selected data group filter.
	 *
	 * @param filterDataGroupBean the FilterDataGroupBean
	 * @return the list<filterkeyword bean>
	 */
	public List<FilterKeywordBean> retrieveKeywordFilters(FilterDataGroupBean filterDataGroupBean);
	
	/**
	 * Retrieve filter data names.
	 *
	 * @param filterDataGroupRef the filter data group reference
	 * @return the map< string, scripted data name bean>
	 */
	public Map<String,ScriptDataNameBean> retrieveFilterDataNames(Integer filterDataGroupRef);
	
	/**
	 * Delete keyword filter.
	 *
	 * @param filterKeywordBean the FilterKeywordBean
	 * @return the string
	 */
	public String deleteKeywordFilter(FilterKeywordBean filterKeywordBean);
}
