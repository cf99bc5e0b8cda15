package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.daos.FilterKeywordsDao;
import au.com.cytania.framework.core.daos.ScriptDataNamesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * Service layer for managing keyword filters. Message ids passed to formatString
 * are resolved to message text by the MessagesAspect.
 * 
 * @see FilterKeywordsService
 */
public class FilterKeywordsServiceImpl extends AbstractUserService implements FilterKeywordsService {

	private FilterKeywordsDao filterKeywordsDao;
	
	private ScriptDataNamesDao scriptDataNamesDao;
	
	/**
	 * Collects a map of data names for a specified action. The map key is the data
	 * name and the value is the data name bean.
	 * 
	 * @param actionNameRef
	 * @return Map<String, ScriptDataNameBean> dataNamesMap
	 */
	public Map<String, ScriptDataNameBean> retrieveFilterDataNames(Integer actionNameRef) {

		// A TreeMap keeps the names in sorted order. A second bean with the same name replaces the
		// first, so the map can hold fewer entries than the list.
		Map<String, ScriptDataNameBean> dataNamesMap = new TreeMap<String, ScriptDataNameBean>();

		try {
			// The DAO is given the session this call just opened, so the query runs inside the
			// transaction that commit and rollback below close.
			getCurrentSession();
			scriptDataNamesDao.setSession(session);
			
			List<ScriptDataNameBean> dataNamesList = scriptDataNamesDao.retrieveScriptDataNamesByAction(actionNameRef);
			
			for(ScriptDataNameBean scriptDataNameBean : dataNamesList) {
				dataNamesMap.put(scriptDataNameBean.getName(), scriptDataNameBean);
			}

			commit();
		} catch (HibernateException hex) {
			rollback();
			// The HibernateException is rolled back and rethrown as a FrameworkErrorException, so
			// callers never receive a partly built map.
			throw new FrameworkErrorException(formatString("CMS0010E"), hex);
		}
		return dataNamesMap;
	}
	
	
	/**
	 * Collects keyword filters for modification or removal from scripts. This is used by the keywords management
	 * functionality.
	 * 
	 * @param filterDataGroupBean Containing the action reference to match the action referenced for the associated keywords.
	 * @return List<FilterKeywordBean>
	 */
	@SuppressWarnings("rawtypes")
	public List<FilterKeywordBean> retrieveKeywordFilters(FilterDataGroupBean filterDataGroupBean) {
		
		// The raw list from the DAO is returned without a cast. The rawtypes warning is suppressed
		// for that reason.
		List keywordFiltersList = null;
		try {
			getCurrentSession();
			filterKeywordsDao.setSession(session);
			
			keywordFiltersList = filterKeywordsDao.retrieveFilterKeywords(filterDataGroupBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0007E"), hex);
		}

		return keywordFiltersList;
	}
	
	
	/**
	 * Deletes a keyword filter. This is called by the keyword management functionality.
	 * 
	 * @param filterKeywordBean to be deleted
	 * @return String containing the success message
	 */
	public String deleteKeywordFilter(FilterKeywordBean filterKeywordBean){

		try {
			getCurrentSession();
			session.delete(filterKeywordBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0011E"), hex);
		}

		// The name is read from the bean the caller passed in, after the delete has committed. It
		// fills the placeholder in the informational message.
		Object[] messageContext = {filterKeywordBean.getName()};
		return formatString("CMF0030I", messageContext);
	}

	
	public void setFilterKeywordsDao(FilterKeywordsDao filterKeywordsDao) {
		this.filterKeywordsDao = filterKeywordsDao;
	}

	public void setScriptDataNamesDao(ScriptDataNamesDao scriptDataNamesDao) {
		this.scriptDataNamesDao = scriptDataNamesDao;
	}

}
