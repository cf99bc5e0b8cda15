package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

/**
 * Manages data group results.
 *
 *
 */
public class DataGroupResultsDao extends BaseDao {

	/**
	 * Retrieve all the data group results for an action.
	 *
	 * @param actionResultsRef
	 * @return list of data group results
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsBean> retrieveDataGroupResults(Integer actionResultsRef) {

		// The data group is fetched in the same query for use outside the session.
		List<DataGroupResultsBean> batchResultsBeanList = session.createCriteria(DataGroupResultsBean.class)
				.setFetchMode("dataGroupBean", FetchMode.JOIN)
				.add(Restrictions.eq("actionResultsRef", actionResultsRef))
				.list();

		return batchResultsBeanList;
	}

	/**
	 * Tabulate the data group results.
	 *
	 * @param dataGroupResultsRef
	 * @return data group results view bean
	 */
	public DataGroupResultsViewBean tabulateDataGroupResults(Integer dataGroupResultsRef) {

		// Hibernate throws if the named query returns more than one row. It returns null when
		// there are none.
		DataGroupResultsViewBean actionResultsBean = (DataGroupResultsViewBean) session.getNamedQuery("DataGroupResultsBean.TABULATE_RESULTS")
				.setParameter("dataGroupResultsRef", dataGroupResultsRef)
				.uniqueResult();

		return actionResultsBean;
	}

	/**
	 * Retrieve the data group results for the given identifier.
	 *
	 * @param dataGroupResultsRef
	 * @return data group results bean
	 */
	public DataGroupResultsBean retrieveResultsData(Integer dataGroupResultsRef) {

		// The three result data associations are fetched together. The method returns null when
		// the id is unknown.
		DataGroupResultsBean actionResultsBean = (DataGroupResultsBean) session.createCriteria(DataGroupResultsBean.class)
				.setFetchMode("preconditionResultsDataBean", FetchMode.JOIN)
				.setFetchMode("resultsDataBean", FetchMode.JOIN)
				.setFetchMode("outputResultsDataBean", FetchMode.JOIN)
				.add(Restrictions.eq("id", dataGroupResultsRef))
				.uniqueResult();

		return actionResultsBean;
	}

	/**
	 * Tabulate the data group results in a given time period.
	 *
	 * @param dataGroupResultsRef
	 * @param fromDateTime
	 * @param toDateTime
	 * @return list of data group results view data
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatDataGroupResults(Integer dataGroupResultsRef, Timestamp fromDateTime, Timestamp toDateTime) {
		List<DataGroupResultsViewBean> dataGroupResultsBeanList = session.getNamedQuery("DataGroupResultsBean.TABULATE_RESULTS_BY_TIME")
				.setParameter("dataGroupResultsRef", dataGroupResultsRef)
				.setParameter("fromDateTime", fromDateTime)
				.setParameter("toDateTime", toDateTime)
				.list();

		return dataGroupResultsBeanList;
	}

	/**
	 * Check if a data group result exists in a given time period.
	 *
	 * @param dataGroupResultsBean
	 * @param fromTime
	 * @param toTime
	 * @return true if present
	 */
	@SuppressWarnings("unchecked")
	public boolean isExecutionResultsExist(DataGroupResultsBean dataGroupResultsBean, Timestamp fromTime, Timestamp toTime) {
		// The between bounds are inclusive. Only one row is fetched, since existence is all that
		// matters.
		List<DataGroupResultsBean> resultList = session.createCriteria(DataGroupResultsBean.class)
				.add(Restrictions.eq("id", dataGroupResultsBean.getId()))
				.add(Restrictions.between("dateTimeStarted", fromTime, toTime))
				.setMaxResults(1)
				.list();

		if (resultList != null && resultList.size() != 0) {
			return true;
		}
		return false;
	}

}
