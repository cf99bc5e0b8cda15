/*
 * Reads the links between framework users and environments. The name-based retrieveUserEnvironment
 * stores its result in the userEnvironmentBean field, and getUserCredentials and
 * getUserEnvironmentBean read that field. That lookup must therefore run first on the same
 * instance. The id-based overload uses a local variable and leaves the field alone.
 * isUserEnvironmentEnabled builds on the id-based lookup. Single and filtered lookups that find
 * nothing throw FrameworkWarningException, while retrieveUserEnvironments and
 * getAllEnvironmentsAndUsers may return empty lists.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UserEnvironmentsDao extends BaseDao {

	/**
	 * Set only by the name-based retrieveUserEnvironment, and null before that call or after it
	 * fails.
	 */
	private UserEnvironmentBean userEnvironmentBean;

	/*
	 * Get credentials from the current user bean
	 */
	public String getUserCredentials() {
		// The resolved text marks local environments. Any environment whose name begins with it is
		// reported by that text alone, not by its full name.
		String key = "CVD0011X";
		String LOCAL = formatString(key);
		String environment = userEnvironmentBean.getEnvironmentBean().getName();
		Object[] args = { environment.startsWith(LOCAL) ? LOCAL : environment, userEnvironmentBean.getFrameworkUserBean().getUsername() };
		// The credentials message is formatted from the environment label and the username, in
		// that order.
		key = "CMM0006X";
		return formatString(key, args);
	}

	/**
	 * The field is assigned before the null check, so a failed lookup also wipes out any earlier
	 * result.
	 */
	public UserEnvironmentBean retrieveUserEnvironment(final String environment, final String username) {
		//@formatter:off
		userEnvironmentBean = (UserEnvironmentBean) session.createCriteria(UserEnvironmentBean.class)
				.createAlias("environmentBean", "env")
				.createAlias("frameworkUserBean", "u")
				.add(Restrictions.eq("env.name", environment))
				.add(Restrictions.eq("u.username", username))
				.uniqueResult();
		//@formatter:on
		if (userEnvironmentBean == null) {
			String key = "CMM0008W";
			throw new FrameworkWarningException(formatString(key));
		}
		return userEnvironmentBean;
	}

	/**
	 * The local variable shadows the field, so this overload does not change what
	 * getUserCredentials reads.
	 */
	public UserEnvironmentBean retrieveUserEnvironment(final Integer environmentRef, final Integer userRef) {
		//@formatter:off
		UserEnvironmentBean userEnvironmentBean = (UserEnvironmentBean) session.createCriteria(UserEnvironmentBean.class)
				.add(Restrictions.eq("environmentRef", environmentRef))
				.add(Restrictions.eq("userRef", userRef))
				.uniqueResult();
		//@formatter:on
		if (userEnvironmentBean == null) {
			String key = "CMM0016W";
			throw new FrameworkWarningException(formatString(key));
		}
		return userEnvironmentBean;
	}

	/**
	 * Only enabled links for this data store path and username are selected. When none are found,
	 * the same key as the name-based lookup is used, with the path passed as an argument.
	 */
	@SuppressWarnings("unchecked")
	public List<UserEnvironmentBean> retrieveDebugEnvironments(String dataStorePath, FrameworkUserBean userBean) {
		//@formatter:off
		List<UserEnvironmentBean> list = session.createCriteria(UserEnvironmentBean.class)
				.createAlias("environmentBean", "env")
				.createAlias("frameworkUserBean", "u")
				.add(Restrictions.eq("enabled", true))
				.add(Restrictions.eq("dataStorePath", dataStorePath))
				.add(Restrictions.eq("u.username", userBean.getUsername()))
				.list();
		//@formatter:on
		if (list.isEmpty()) {
			String key = "CMM0008W";
			Object[] args = { dataStorePath };
			throw new FrameworkWarningException(formatString(key, args));
		}
		return list;
	}

	/**
	 * Unlike retrieveDebugEnvironments, an empty list is returned rather than thrown.
	 */
	@SuppressWarnings("unchecked")
	public List<UserEnvironmentBean> retrieveUserEnvironments(FrameworkUserBean userBean) {
		//@formatter:off
		List<UserEnvironmentBean> list = session.createCriteria(UserEnvironmentBean.class)
				.createAlias("environmentBean", "env")
				.createAlias("frameworkUserBean", "u")
				.add(Restrictions.eq("u.username", userBean.getUsername()))
				.list();
		//@formatter:on
		return list;
	}

	/**
	 * When the user has no link to the environment, the warning from the id lookup passes through
	 * instead of a false result.
	 */
	public boolean isUserEnvironmentEnabled(final FrameworkUserBean user, EnvironmentBean env) throws FrameworkWarningException {
		UserEnvironmentBean userEnvBean = retrieveUserEnvironment(env.getId(), user.getId());
		return userEnvBean.getEnabled();
	}

	/**
	 * Returns the last name-based lookup result, or null.
	 */
	public UserEnvironmentBean getUserEnvironmentBean() {
		return userEnvironmentBean;
	}

	/**
	 * Every user environment with its environment and user; may return an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<UserEnvironmentBean> getAllEnvironmentsAndUsers() {
		//@formatter:off
		return session.createCriteria(UserEnvironmentBean.class)
				.createAlias("environmentBean", "env")
				.createAlias("frameworkUserBean", "u")
				.addOrder(Order.asc("env.name"))
				.addOrder(Order.asc("u.username"))
				.list();
		//@formatter:on
	}

}
