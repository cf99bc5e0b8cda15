/*
 * Service layer for value filters and per-user action data. Each method gets the current session,
 * hands it to the relevant DAO or uses it directly, and commits. On a HibernateException it rolls
 * back and rethrows a FrameworkErrorException whose message is built from an error key. The two
 * DAOs are injected through the setters and must be set before any method runs.
 */
package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.daos.FilterValuesDao;
import au.com.cytania.framework.core.daos.UserActionDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

public class FilterValuesServiceImpl extends AbstractUserService implements FilterValuesService {
	private FilterValuesDao filterValuesDao;
	private UserActionDataDao userActionDataDao;

	@Override
	public List<UserActionDataBean> retrieveFilterDataValues(Integer actionNameRef, Integer scriptDataNameRef, Integer filterScenarioRef) {
		List<UserActionDataBean> list = null;
		try {
			getCurrentSession();
			// The session is passed after getCurrentSession() so the DAO works in the same unit of
			// work that this method commits or rolls back.
			userActionDataDao.setSession(session);
			// Results are narrowed by the current user's id as well as the three references passed
			// in.
			list = userActionDataDao.retrieveActionDataByScript(actionNameRef, scriptDataNameRef, filterScenarioRef, getCurrentUser().getId());
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMD0016E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	@Override
	public List<FilterValueBean> retrieveValueFilters(FilterKeywordBean filterKeywordBean) {
		List<FilterValueBean> list = null;
		try {
			getCurrentSession();
			filterValuesDao.setSession(session);
			list = filterValuesDao.retrieveValueFilters(filterKeywordBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMF0008E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		return list;
	}

	@Override
	public String deleteValueFilter(FilterValueBean filterValueBean) {
		try {
			getCurrentSession();
			// Deletes through the session directly, so no DAO needs to be set for this method.
			session.delete(filterValueBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String errorKey = "CMF0012E";
			throw new FrameworkErrorException(formatString(errorKey), hex);
		}
		// The confirmation message is only built after a successful commit, with the deleted
		// filter's name as its single argument.
		Object args[] = {filterValueBean.getName()};
		String returnValue = "CMF0031I";
		return formatString(returnValue, args);
	}

	public void setFilterValuesDao(FilterValuesDao filterValuesDao) {
		this.filterValuesDao = filterValuesDao;
	}

	public void setUserActionDataDao(UserActionDataDao userActionDataDao) {
		this.userActionDataDao = userActionDataDao;
	}

}
