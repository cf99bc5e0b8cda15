/*
 * Resolves data names to stored DataNameBeans. They are cached in a map that must be supplied
 * through setNamesMap before lookupDataName is called, and a new bean is created and saved when a
 * name is unknown. Named queries also test whether a user has filters attached to an execution
 * data group, and count a user's data names for a group and action.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;

public class DataNamesDao extends BaseDao {

	/**
	 * Keyed by the exact requested name. A bean is added only after it is created, or after its
	 * stored name equals the key exactly.
	 */
	private Map<String, DataNameBean> namesMap;

	public DataNameBean lookupDataName(String dataName) {
		// temp variable
		DataNameBean dataNameBean = null;

		// reject null, empty and single-space names
		if (dataName != null && !dataName.equals("")
				&& !dataName.equals(" ")) {
			// Check names cache
			if (namesMap.containsKey(dataName)) {
				dataNameBean = namesMap.get(dataName);
			} else {
				// Get stored DataNameBean by name
				dataNameBean = retrieveDataNameByName(dataName);
				if (dataNameBean == null) {
					// Need to instantiate from the objectFactory
					dataNameBean = objectFactory.getDataNameBean();
					dataNameBean.setDataName(dataName);
					// Saving before caching means later lookups of the same name hit the map
					// instead of creating a second bean.
					session.save(dataNameBean);
					namesMap.put(dataName, dataNameBean);
				} else {
					String registeredDataName = dataNameBean.getDataName();
					// On a mismatch, CMS0021W is raised with the stored and requested names, and
					// the cache is left unchanged.
					if (!dataName.equals(registeredDataName)) {
						// Stored name differs from the requested name
						Object[] os = { registeredDataName, dataName };
						String messageId = "CMS0021W";
						throw new FrameworkWarningException(formatString(
								messageId, os));
					}
					namesMap.put(dataName, dataNameBean);
				}
			}
		} else {
			// Reached for null, the empty string or a single space; a name of two spaces passes
			// the check.
			String messageId = "CMD0076W";
			throw new FrameworkWarningException(formatString(messageId));
		}

		return dataNameBean;
	}

	public boolean checkAttachedFilters(FrameworkUserBean frameworkUserBean,
			ExecutionDataGroupBean executionDataGroupBean) {
		// Climbs from the execution data group through its action and test case to the scenario,
		// then to the scenario's test suite, to supply the query's ids.
		ExecutionScenarioBean executionScenarioBean = executionDataGroupBean
				.getExecutionActionBean().getExecutionTestCaseBean()
				.getExecutionScenarioBean();
		ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();
		
		DataGroupBean dataGroupBean = executionDataGroupBean.getDataGroupBean();
		
		@SuppressWarnings("unchecked")
		List<Object[]> userFiltersList = session
				.getNamedQuery("DataNameBean.CHECK_ATTACHED_FILTERS")
				.setParameter("dataGroupRef", dataGroupBean.getId())
				.setParameter("userRef", frameworkUserBean.getId())
				.setParameter("executionScenarioRef",
						executionScenarioBean.getId())
				.setParameter("executionTestSuiteRef",
						executionTestSuiteBean.getId()).list();
		// Any returned row counts as an attached filter.
		return !userFiltersList.isEmpty();
	}

	public DataNameBean retrieveDataNameByName(String dataName) {
		DataNameBean dataNameBean = (DataNameBean) session.createCriteria(
				DataNameBean.class).add(
				Restrictions.eq("dataName", dataName)).uniqueResult();
		return dataNameBean;
	}

	public void setNamesMap(Map<String, DataNameBean> namesMap) {
		this.namesMap = namesMap;
	}

	public Number retrieveDataNamesListByDataGroup(FrameworkUserBean userBean,
			DataGroupBean dataGroupBean, ActionNameBean actionNameBean) {
		Number dataGroupCount = (Number) session
				.getNamedQuery("DataNameBean.COUNT_ACTION_DATA_NAMES")
				.setParameter("dataGroupRef", dataGroupBean.getId())
				.setParameter("userRef", userBean.getId())
				.setParameter("actionNameRef", actionNameBean.getId())
				.uniqueResult();
		// A count of zero becomes warning CMD0010W naming the group and user, so any returned
		// count is non-zero.
		if (dataGroupCount.intValue() == 0) {
			Object[] os = { dataGroupBean.getName(), userBean.getUsername() };
			String messageId = "CMD0010W";
			throw new FrameworkWarningException(formatString(messageId, os));
		}
		return dataGroupCount;
	}

	

}
