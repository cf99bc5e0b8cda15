package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.daos.FilterDataGroupsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

/**
 * The Class FilterDataGroupsServiceImpl.
 */
public class FilterDataGroupsServiceImpl extends AbstractUserService implements FilterDataGroupsService 
{
	/** The filter data groups dao. */
	private FilterDataGroupsDao filterDataGroupsDao;
	
	/**
	 * Retrieve data group filters.
	 *
	 * @param filterActionBean the FilterActionBean
	 * @return the list
	 */
	public List<FilterDataGroupBean> retrieveDataGroupFilters(FilterActionBean filterActionBean) 
	{
		List<FilterDataGroupBean> list = null;
		try
		{
			// getCurrentSession must run before the session field is handed to the DAO.
			getCurrentSession();
			filterDataGroupsDao.setSession(session);
			list = filterDataGroupsDao.retrieveDataGroupFilters(filterActionBean);
			commit();
		}
		catch (HibernateException hex)
		{
			rollback();
			String msgCode = "CMF0006E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		return list;
	}

	/**
	 * Delete data group filter.
	 *
	 * @param filterDataGroupBean the filter datagroup bean
	 * @return the string
	 */
	public String deleteDataGroupFilter(FilterDataGroupBean filterDataGroupBean) 
	{
		try
		{
			getCurrentSession();
			// The data group filter is deleted through the current session and committed as a
			// single unit of work.
			session.delete(filterDataGroupBean);
			commit();
		}
		catch (HibernateException hex)
		{
			// On failure the delete is rolled back and rethrown as a FrameworkErrorException, so
			// no message is returned.
			rollback();
			String msgCode = "CMF0010E";
			throw new FrameworkErrorException(formatString(msgCode),hex);
		}
		// The name is read from the bean passed in, after commit, and is used to fill the
		// confirmation message.
		Object[] params = {filterDataGroupBean.getName()};
		String msgCode = "CMF0029I";
		return formatString(msgCode,params);
	}

	/**
	 * Sets the filter data groups dao.
	 *
	 * @param filterDataGroupsDao the new filter data groups dao
	 */
	public void setFilterDataGroupsDao(FilterDataGroupsDao filterDataGroupsDao) 
	{
		this.filterDataGroupsDao = filterDataGroupsDao;
	}
}
