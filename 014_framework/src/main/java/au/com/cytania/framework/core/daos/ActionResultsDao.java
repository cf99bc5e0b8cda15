/*
 * Reads action results and their report rows through the Hibernate session inherited from BaseDao,
 * which must be set before any call. Criteria queries load the results of a test case, find the
 * action result that owns a data group result, and test whether an action result started inside a
 * time window. The other methods run named queries bound to an action results id, some also to a
 * from and to timestamp. No method here writes data.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.ActionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ActionResultsDao extends BaseDao {
	
	@SuppressWarnings("unchecked")
	public List<ActionResultsBean> retrieveActionResults(Integer testCaseResultsRef) {
		
		// Results are sorted by start time, so they come back in the order the actions began; the
		// action name is joined into the same select.
		List<ActionResultsBean> actionResultsBeanList = session.createCriteria(ActionResultsBean.class)
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("testCaseResultsRef", testCaseResultsRef))
				.addOrder(Order.asc("dateTimeStarted"))
				.list();
		
		return actionResultsBeanList;
	}
	
	@SuppressWarnings("unchecked")
	public List<ActionResultsViewBean> tabulateActionResults(Integer actionResultsRef) {
		// The parameter name must match the placeholder in the named query, or Hibernate rejects
		// the call.
		List<ActionResultsViewBean> actionResultsBeanList = session.getNamedQuery("ActionResultsBean.TABULATE_RESULTS")
				.setParameter("actionResultsRef", actionResultsRef)
				.list();
		
		return actionResultsBeanList;
	}
	
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatActionResults(Integer actionResultsRef) {
		List<DataGroupResultsViewBean> dataGroupResultsBeanList = session.getNamedQuery("ActionResultsBean.FORMAT_RESULTS")
				.setParameter("actionResultsRef", actionResultsRef)
				.list();
		
		return dataGroupResultsBeanList;
	}
	
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatActionResultsByTime(Integer actionResultsRef, Timestamp fromDateTime, Timestamp toDateTime) {
		List<DataGroupResultsViewBean> dataGroupResultsBeanList = session.getNamedQuery("ActionResultsBean.FORMAT_RESULTS_BY_TIME")
				.setParameter("actionResultsRef", actionResultsRef)
				.setParameter("fromDateTime", fromDateTime)
				.setParameter("toDateTime", toDateTime)
				.list();
		
		return dataGroupResultsBeanList;
	}
	
	/**
	 * Returns the raw row list typed as Object, so callers must cast it; the named query decides
	 * the shape of each row.
	 */
	public Object formatActionSummary(Integer resultsRef, Timestamp fromDateTime, Timestamp toDateTime) {
		List<Object> objectList = session.getNamedQuery("ActionResultsBean.FORMAT_SUMMARY")
				.setParameter("actionResultsRef", resultsRef)
				.setParameter("fromDateTime", fromDateTime)
				.setParameter("toDateTime", toDateTime)
				.list();
		
		return objectList;
	}	
	
	public ActionResultsBean retrieveActionResultFromDataGroupResults(DataGroupResultsBean dataGroupResultsBean) {
		
		// uniqueResult throws if more than one action result matches and returns null when none
		// does.
		ActionResultsBean actionResultsBean = (ActionResultsBean)session.createCriteria(ActionResultsBean.class)
				.createAlias("dataGroupResultsSet", "dgr")
				.add(Restrictions.eq("dgr.id", dataGroupResultsBean.getId()))
				.uniqueResult();
		
		return actionResultsBean;
		
	}

	public boolean isExecutionResultsExist(ActionResultsBean actionResultsBean, Timestamp fromTime, Timestamp toTime) {
		
		// The alias makes an inner join, so an action result with no data group results never
		// counts, even if its start time is in range; between includes both ends.
		@SuppressWarnings("unchecked")
		List<ActionResultsBean> resultList = session.createCriteria(ActionResultsBean.class)
				.createAlias("dataGroupResultsSet", "dgr")
				.add(Restrictions.eq("id", actionResultsBean.getId()))
				.add(Restrictions.between("dateTimeStarted", fromTime, toTime))
				.setMaxResults(1)
				.list();
		
		if (resultList != null && resultList.size() != 0) {
			return true;
		}
		return false;
	}

}
