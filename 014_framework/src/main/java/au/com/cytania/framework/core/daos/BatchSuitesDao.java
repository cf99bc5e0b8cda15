package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.run.BatchSuiteBean;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * The BatchSuitesDao enables retrieving BatchSuites
 *
 */
public class BatchSuitesDao extends BaseDao {

	/**
	 * Retrieving batch suites by the execution test suite ref
	 *
	 * @param executionTestSuiteRef
	 * @return list of batch suite beans
	 */
	@SuppressWarnings("unchecked")
	public List<BatchSuiteBean> retrieveBatchSuiteByTestSuiteRef(Integer executionTestSuiteRef) {
		// An empty list is returned when no suite references this test suite.
		return session.createCriteria(BatchSuiteBean.class)
				.add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))
				.list();
	}

	/**
	 * Retrieving batch suites by their filter suite ref
	 *
	 * @param filterSuiteRef
	 * @return list of batch suite beans
	 */
	@SuppressWarnings("unchecked")
	public List<BatchSuiteBean> retrieveBatchSuiteByFilterSuiteRef(Integer filterSuiteRef) {
		// An empty list is returned when no suite references this filter suite.
		return session.createCriteria(BatchSuiteBean.class)
				.add(Restrictions.eq("filterSuiteRef", filterSuiteRef))
				.list();
	}

	/**
	 * Deleting a batch suite; it is taken out of its request's suites first, so the request does
	 * not save it again
	 *
	 * @param batchSuiteBean
	 */
	public void deleteBatchSuite(BatchSuiteBean batchSuiteBean) {
		batchSuiteBean.getBatchRequestBean().getBatchSuitesSet().remove(batchSuiteBean);
		session.delete(batchSuiteBean);
	}

}
