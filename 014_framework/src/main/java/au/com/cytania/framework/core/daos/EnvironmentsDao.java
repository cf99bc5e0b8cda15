package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data Access object for the EnvironmentBean.
 */
public class EnvironmentsDao extends BaseDao {

	/**
	 * Load all the environments from the database.
	 * 
	 * @return list of all {@link EnvironmentBean}s.
	 */
	public List<EnvironmentBean> loadEnvironments() {

		// Results are sorted by name, so callers get a stable alphabetical list.
		@SuppressWarnings("unchecked")
		List<EnvironmentBean> environmentList = session
				.createCriteria(EnvironmentBean.class)
				.addOrder(Order.asc("name")).list();

		// An empty table is reported as a warning instead of returning an empty list.
		if (environmentList.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMV0002W"));
		}

		return environmentList;
	}

	/**
	 * Load the environments of one test tool type from the database.
	 * 
	 * @param toolType
	 *            - the test tool type, e.g. RFT or JAVA
	 * @return list of the {@link EnvironmentBean}s of that type.
	 */
	public List<EnvironmentBean> loadEnvironments(String toolType) {

		@SuppressWarnings("unchecked")
		List<EnvironmentBean> environmentList = session
				.createCriteria(EnvironmentBean.class)
				.add(Restrictions.eq("toolType", toolType))
				.addOrder(Order.asc("name")).list();

		if (environmentList.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMV0002W"));
		}

		return environmentList;
	}

	/**
	 * Checks if an environment is unique.
	 * 
	 * @param name
	 *            - proposed name for an environment
	 */
	public void checkIfEnvironmentExists(String name) {
		// uniqueResult throws if more than one environment shares the name, so names are expected
		// to be unique.
		EnvironmentBean environmentBean = (EnvironmentBean) session
				.createCriteria(EnvironmentBean.class)
				.add(Restrictions.eq("name", name)).uniqueResult();

		// Any match means the name is taken; the caller gets a warning carrying the proposed name.
		if (environmentBean != null) {
			throw new FrameworkWarningException(formatString("CMV0007W", name));
		}
	}

	/**
	 * Retrieve the environments available to a user.
	 * 
	 * @param frameworkUserBean
	 *            - current user
	 * @return list of the user's enabled {@link EnvironmentBean}s
	 */
	@SuppressWarnings("unchecked")
	public List<EnvironmentBean> retrieveUserEnvironments(
			FrameworkUserBean frameworkUserBean) {
		// Inner joins through the user link keep only environments the user is linked to with
		// enabled set to true.
		return session.createCriteria(EnvironmentBean.class)
				.createAlias("userEnvironmentsSet", "us")
				.createAlias("us.frameworkUserBean", "u")
				.add(Restrictions.eq("u.username", frameworkUserBean.getUsername()))
				.add(Restrictions.eq("us.enabled", true))
				.addOrder(Order.asc("name")).list();
	}

	/**
	 * Gets the default environment.
	 * 
	 * @return {@link EnvironmentBean}
	 */
	public EnvironmentBean retrieveDefaultEnvironment() {
		// Returns null when no environment is named "Default", and throws if several are.
		return (EnvironmentBean) session.createCriteria(EnvironmentBean.class)
				.add(Restrictions.eq("name", "Default")).uniqueResult();
	}
}
