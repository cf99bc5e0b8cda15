/*
 * Reads user action data through the Hibernate session inherited from BaseDao, using one named
 * query and three Criteria queries. Only retrieveActionDataByScript turns an empty result into a
 * FrameworkWarningException. The other methods return null or an empty list and leave that case to
 * the caller. retrieveDataValues reaches the script through the row identifier and script data
 * links and returns distinct value strings rather than beans. No method changes data or keeps
 * state of its own.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class UserActionDataDao extends BaseDao {

	/**
	 * All four references are bound by name, so their order in the chain does not matter. An empty
	 * result is thrown as a warning, so callers never get an empty list back.
	 */
	@SuppressWarnings("unchecked")
	public List<UserActionDataBean> retrieveActionDataByScript(Integer actionNameRef, Integer scriptDataNameRef, Integer filterScenarioRef, Integer userRef) {
		//@formatter:off
		List<UserActionDataBean> actionValues = session.getNamedQuery("UserActionDataBean.KEYWORD_DATA_VALUES")
				.setParameter("actionNameRef", actionNameRef)
				.setParameter("scriptDataNameRef", scriptDataNameRef)
				.setParameter("userRef", userRef)
				.setParameter("filterScenarioRef", filterScenarioRef)
				.list();
		//@formatter:on
		
		if (actionValues.isEmpty()) {
			// The key is turned into the warning text through formatString.
			String key = "CMD0047W";
			throw new FrameworkWarningException(formatString(key));
		}
		return actionValues;
	}

	/**
	 * createAlias makes an inner join on dataNameBean, so a row with no data name is not found.
	 * uniqueResult gives null when no row has this id.
	 */
	public UserActionDataBean retrieveUserActionData(Integer userActionDataRef) {
		//@formatter:off
		UserActionDataBean actionDataBean = (UserActionDataBean) session.createCriteria(UserActionDataBean.class)
				.createAlias("dataNameBean", "dn")
				.add(Restrictions.eq("id", userActionDataRef))
				.uniqueResult();
		//@formatter:on
		return actionDataBean;
	}

	/**
	 * Filters on the script data id through the uri and usd aliases, the action name on the row
	 * identifier, and the data name on the action data row itself. It then projects dataValue
	 * alone, removes duplicates and sorts ascending: rows holding B, A and B come back as [A, B].
	 * Each bean argument must be non-null because its getId is called.
	 */
	@SuppressWarnings("unchecked")
	public List<String> retrieveDataValues(ActionNameBean actionNameBean, UserScriptDataBean userScriptDataBean, DataNameBean dataNameBean) {
		//@formatter:off
		List<String> values = session.createCriteria(UserActionDataBean.class)
				.createAlias("userRowIdentifierBean", "uri")
				.createAlias("uri.userScriptDataBean", "usd")
				.add(Restrictions.eq("usd.id", userScriptDataBean.getId()))
				.add(Restrictions.eq("uri.actionNameRef", actionNameBean.getId()))
				.add(Restrictions.eq("this.dataNameRef", dataNameBean.getId()))
				.setProjection(Projections.distinct(Projections.projectionList().add(Projections.property("this.dataValue"), "dataValue")))
				.addOrder(Order.asc("this.dataValue"))
				.list();
		//@formatter:on
		return values;
	}

	/**
	 * Returns every action data row of one row identifier, with an inner join to its data name, or
	 * an empty list when none match.
	 */
	@SuppressWarnings("unchecked")
	public List<UserActionDataBean> retrieveUserActionData(UserRowIdentifierBean userRowIdentifierBean) {
		//@formatter:off
		List<UserActionDataBean> userActionDataList = session.createCriteria(UserActionDataBean.class)
				.createAlias("dataNameBean", "dn")
				.add(Restrictions.eq("userRowIdentifierRef", userRowIdentifierBean.getId()))
				.list();
		//@formatter:on		
		return userActionDataList;
	}

}
