/*
 * Reads scenario execution results through the inherited Hibernate session. Criteria queries list
 * results for a suite row, or climb from a test case, action or data group result to its scenario
 * result through chains of inner-join aliases. Named queries build tabulated and formatted views,
 * some of them limited to a time window. A final check reports whether a scenario result with test
 * case results started inside a given window.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ScenarioResultsDao extends BaseDao {

    @SuppressWarnings("unchecked")
    public List<ScenarioResultsBean> retrieveScenarioResults(Integer suiteRowResultsRef) {
        // Orders the suite row's scenario results by start time, oldest first, with scenarioBean
        // loaded by join in the same query.
        List<ScenarioResultsBean> scenarioResultsBeanList= (List<ScenarioResultsBean>) this.session
        	.createCriteria(ScenarioResultsBean.class)
        	.setFetchMode("scenarioBean", FetchMode.JOIN)
            .add(Restrictions.eq("suiteRowResultsRef", suiteRowResultsRef))
            .addOrder(Order.asc("dateTimeStarted"))
            .list();
        return scenarioResultsBeanList;
    }
    
    @SuppressWarnings("unchecked")
    public List<ScenarioResultsViewBean> tabulateScenarioResults(Integer scenarioResultsRef) {
        // The cast to a typed list checks no elements, so if the named query returns other types,
        // the ClassCastException appears only when an element is read.
        List<ScenarioResultsViewBean> scenarioResultsViewBeanList = (List<ScenarioResultsViewBean>) this.session
        	.getNamedQuery("ScenarioResultsBean.TABULATE_RESULTS")
        	.setParameter("scenarioResultsRef", scenarioResultsRef)
        	.list();
        return scenarioResultsViewBeanList;
    }
      
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatScenarioResults(Integer scenarioResultsRef) {
        List<DataGroupResultsViewBean> dataGroupResultsViewBeanList = (List<DataGroupResultsViewBean>) this.session        	
        	.getNamedQuery("ScenarioResultsBean.FORMAT_RESULTS")
        	.setParameter("scenarioResultsRef", scenarioResultsRef)
        	.list();
        return dataGroupResultsViewBeanList;
    }
    
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatScenarioResultsByTime(Integer scenarioResultsRef,
            Timestamp fromDateTime, Timestamp toDateTime) {
        // Binds the window bounds as well as the id; the named query decides how they filter the
        // rows.
        List<DataGroupResultsViewBean> dataGroupResultsViewBeanList = (List<DataGroupResultsViewBean>) this.session
        	.getNamedQuery("ScenarioResultsBean.FORMAT_RESULTS_BY_TIME")
        	.setParameter("scenarioResultsRef", scenarioResultsRef)
        	.setParameter("fromDateTime", fromDateTime)
        	.setParameter("toDateTime", toDateTime)
        	.list();
        return dataGroupResultsViewBeanList;
    }
    
    public Object formatScenarioSummary(Integer scenarioResultsRef,
            Timestamp fromDateTime, Timestamp toDateTime) {
        // Returns the whole result list typed as Object rather than as a single bean, so callers
        // must cast it to a List to read it.
        Object scenarioSummaryBean = this.session        	
        	.getNamedQuery("ScenarioResultsBean.FORMAT_SUMMARY")
        	.setParameter("scenarioResultsRef", scenarioResultsRef)
        	.setParameter("fromDateTime", fromDateTime)
        	.setParameter("toDateTime", toDateTime)        	
        	.list();
        return scenarioSummaryBean;
    }
    
    public ScenarioResultsBean retrieveScenarioResultFromTestCaseResults(TestCaseResultsBean testCaseResultsBean) {
        // Joins testCaseResultsSet and matches the test case result's id. No match returns null
        // rather than raising a warning.
        ScenarioResultsBean scenarioResultsBean = (ScenarioResultsBean) this.session
                .createCriteria(ScenarioResultsBean.class)
                .createAlias("testCaseResultsSet", "tcr")
                .add(Restrictions.eq("tcr.id",testCaseResultsBean.getId()))
                .uniqueResult();
        return scenarioResultsBean;
    }
    
    public ScenarioResultsBean retrieveScenarioResultFromActionResults(ActionResultsBean actionResultsBean) {
        // Goes through two levels of joins, from test case results to action results, and matches
        // the action result's id.
        ScenarioResultsBean scenarioResultsBean = (ScenarioResultsBean) this.session
                .createCriteria(ScenarioResultsBean.class)
                .createAlias("testCaseResultsSet", "tcr")
                .createAlias("tcr.actionResultsSet", "ar")
                .add(Restrictions.eq("ar.id", actionResultsBean.getId()))
                .uniqueResult();
        return scenarioResultsBean;
    }
    
    public ScenarioResultsBean retrieveScenarioResultFromDataGroupResults(DataGroupResultsBean dataGroupResultsBean) {
        // Adds a third join to dataGroupResultsSet. Each alias is an inner join, so a missing link
        // at any level gives null.
        ScenarioResultsBean scenarioResultsBean = (ScenarioResultsBean) this.session
                .createCriteria(ScenarioResultsBean.class)
                .createAlias("testCaseResultsSet", "tcr")
                .createAlias("tcr.actionResultsSet", "ar")
                .createAlias("ar.dataGroupResultsSet", "dgr")
                .add(Restrictions.eq("dgr.id", dataGroupResultsBean.getId()))
                .uniqueResult();
        return scenarioResultsBean;
    }
    
    @SuppressWarnings("unchecked")
    public boolean isExecutionResultsExist(ScenarioResultsBean scenarioResultsBean, Timestamp fromTime, Timestamp toTime) {
        // SQL BETWEEN includes both ends, so a start exactly at fromTime or toTime counts. The
        // inner join means a scenario result with no test case results reports false.
        // setMaxResults(1) stops at the first row, because only existence matters: a start at
        // 10:05 in a window from 10:00 to 11:00 returns true.
        List<ScenarioResultsBean> resultList = (List<ScenarioResultsBean>) this.session
                .createCriteria(ScenarioResultsBean.class)
                .createAlias("testCaseResultsSet", "tc")
                .add(Restrictions.eq("id", scenarioResultsBean.getId()))
                .add(Restrictions.between("dateTimeStarted", fromTime,toTime))
                .setMaxResults(1)
                .list();
        if((resultList == null) || (resultList.size() == 0)){
            return false;
        } else {
            return true;
        }
    }

}
