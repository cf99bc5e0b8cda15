package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.sql.Timestamp;
import java.util.List;
import java.util.Set;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * This class provides a set of DAO methods for retrieving execution test suite beans
 */
public class ExecutionTestSuitesDao extends BaseDao{

	/**
	 * Check Test Suite Name Exists for the specified environment and user
	 * @param suiteName The suiteName to check
	 * @param environmentBean The Environment Bean
	 * @param frameworkUser The Framework User Bean
	 */
	public void checkSuiteNameExists(String suiteName, EnvironmentBean environmentBean, FrameworkUserBean frameworkUser) {
		// Throws when an enabled suite of this name already exists for the pair, so a caller uses
		// it as a guard before creating a suite; a normal return means the name is free. Disabled
		// suites never block reuse of the name.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("userEnvironmentBean", "ue")
				.add( Restrictions.eq("name",suiteName) )
				.add( Restrictions.eq("ue.environmentRef",environmentBean.getId()) )
				.add( Restrictions.eq("ue.userRef",frameworkUser.getId()) )
				.add( Restrictions.eq("enabled",true) )
				.uniqueResult();
		if (executionTestSuiteBean != null) {
			Object[] o = {suiteName,environmentBean.getName(),frameworkUser.getUsername()};
			String errorCode = "CME0001W";
			throw new FrameworkWarningException(formatString(errorCode,o));
		}
	}

	/**
	 * Check test suite exists by name and user environment ref
	 * @param suiteName The suite name
	 * @param userEnvironmentBean the user environment bean reference
	 * @return ExecutionTestSuiteBean The execution test suite bean
	 */
	public ExecutionTestSuiteBean checkExecutionTestSuiteExistsByName(String suiteName,UserEnvironmentBean userEnvironmentBean){
		// Matches on the user environment id directly, unlike the check above which joins through
		// the environment and user ids; uniqueResult throws if more than one enabled suite shares
		// the name.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)				
				.add( Restrictions.eq("name",suiteName) )
				.add( Restrictions.eq("userEnvironmentRef",userEnvironmentBean.getId()) )
				.add( Restrictions.eq("enabled",true) )
				.uniqueResult();
		if (executionTestSuiteBean == null) {
			Object[] o = {suiteName};
			String errorCode = "CME0008W";
			throw new FrameworkWarningException(formatString(errorCode,o));
		}		
		return executionTestSuiteBean;
	}

	/**
	 * Retrieve only the list of test suites for current user and environment
	 * @param userEnvironmentBean the user environment bean
	 * @return List of execution test suite beans for the user environment ref, enabled only
	 */
	public List<ExecutionTestSuiteBean> retrieveUserTestSuites(UserEnvironmentBean userEnvironmentBean){
		return session.createCriteria(ExecutionTestSuiteBean.class)
				.add( Restrictions.eq("userEnvironmentRef",userEnvironmentBean.getId()) )
				.add( Restrictions.eq("enabled",true) )					
				.addOrder( Order.asc("name") )
				.list();
	}
	
	/**
	 * Retrieve execution test suite by ID
	 * @param executionTestSuiteRef the execution test suite ref
	 * @return execution test suite bean or exception
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteById(Integer executionTestSuiteRef){
		// No enabled filter, so disabled suites are returned too. The warning is raised without
		// arguments, unlike the named lookup that shares this code.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.add( Restrictions.eq("id",executionTestSuiteRef) )					
				.uniqueResult();
		if (executionTestSuiteBean == null) {			
			String errorCode = "CME0008W";
			throw new FrameworkWarningException(formatString(errorCode));
		}
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve execution test suite and scenarios
	 * @param executionTestSuiteRef the execution test suite ref
	 * @return execution test suite bean and scenarios
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteAndScenarios(Integer executionTestSuiteRef){
		// Joins the scenarios in the same select so they are usable without a second query; a
		// missing id raises CME0012W.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)				
				.setFetchMode("executionScenarioSet", FetchMode.JOIN)
				.add( Restrictions.eq("id",executionTestSuiteRef) )					
				.uniqueResult();
		if (executionTestSuiteBean == null) {			
			String errorCode = "CME0012W";
			throw new FrameworkWarningException(formatString(errorCode));
		}
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve execution suite object model
	 * @param executionTestSuite The execution test suite
	 * @return ExecutionTestSuite The test suite object model
	 */
	public ExecutionTestSuiteBean retrieveExecutionSuite(ExecutionTestSuiteBean executionTestSuite){

		// Returns null when the id is not found rather than raising a warning. The inner join on
		// the user environment also drops a suite that has none.
		return 	(ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
			.createAlias("userEnvironmentBean", "ue")
			.add( Restrictions.eq("id",executionTestSuite.getId()) )
			.uniqueResult();		
	}

	/**
	 * retrieve execution scenario and check whether it has filters
	 * @param nodeTestSuiteBean The top level test suite
	 * @param nodeScenarioBean The scenario to check in the test suite (a node in the tree)
	 * @return ExecutionScenarioWorkBean The scenario and whether it has filters
	 */
	public ExecutionScenarioWorkBean retrieveExecutionTestSuiteCheckScenarios(ExecutionTestSuiteBean nodeTestSuiteBean, ExecutionScenarioBean nodeScenarioBean){

		ExecutionScenarioWorkBean executionScenarioWorkBean = objectFactory.getExecutionScenarioWorkBean();

        // Selected by scenario id alone; the suite argument is not used. If the id matches
        // nothing, the next line fails with a NullPointerException.
        ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean)session.
                createCriteria(ExecutionScenarioBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .createAlias("plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
        	    .setFetchMode("filterScenariosSet", FetchMode.JOIN)
                .add( Restrictions.eq("this.id",nodeScenarioBean.getId()) )
                .uniqueResult(); 
        
        // Filters are loaded in the same select, so the emptiness test does not trigger a separate
        // lazy load.
        Set filterSuiteSet = executionScenarioBean.getFilterScenariosSet();
        
        if (!filterSuiteSet.isEmpty()) {
        	executionScenarioWorkBean.setHasFilters(true);
        } else {
        	executionScenarioWorkBean.setHasFilters(false);
        }
        
        executionScenarioWorkBean.setExecutionScenarioBean(executionScenarioBean);
        
        return executionScenarioWorkBean;
	}
	
	/**
	 * Retrieve execution test suite and related lower level beans into memory for running
	 * @param selectedTestSuiteBean The suite (with top level scenarios) to load up into memory
	 * @return ExecutionTestSuiteBean Scenario and all subordinate beans
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteToRun(ExecutionTestSuiteBean selectedTestSuiteBean){
		
		// Every alias here is an inner join except the two criteria created with join type 1,
		// which are left outer joins. A suite with a scenario lacking variables still loads, but a
		// suite with no scenarios, a scenario with no test cases, or a test case with no actions
		// yields no row and ends in the CME0013W warning.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)				
			.createAlias("executionScenarioSet", "es")
			.createCriteria("es.executionScenarioVariablesSet", "esv", 1)
			.createCriteria("esv.dataNameBean", "dn", 1)
			.createAlias("es.plannedScenarioBean", "ps")
			.createAlias("ps.scenarioBean", "sc")
			.createAlias("es.executionTestCaseSet", "etc")
			.createAlias("etc.plannedTestCaseBean", "ptc")
			.createAlias("ptc.testCaseBean", "tc")
			.createAlias("etc.executionActionSet", "ea")
			.createAlias("ea.plannedActionBean", "pa")
			.createAlias("pa.actionNameBean", "an")
			.createAlias("an.scriptBean", "s")
			.add( Restrictions.eq("this.id",selectedTestSuiteBean.getId()) )
			.add( Restrictions.eq("an.enabled",true) )
			.addOrder(Order.asc("es.sequence"))
			.addOrder(Order.asc("etc.sequence"))
			.addOrder(Order.asc("ea.sequence"))
			.uniqueResult();


		if (executionTestSuiteBean == null) {
			Object[] o = {selectedTestSuiteBean.getName()};
			String errorCode = "CME0013W";
			throw new FrameworkWarningException(formatString(errorCode,o));
		}
		
		return executionTestSuiteBean;
	}
	
	/**
	 * Retrieve execution test suite names for the user environment
	 * @param userEnvironmentBean The user environment bean
	 * @return List<ExecutionTestSuiteBean> List of execution test suite beans
	 */
	public List<ExecutionTestSuiteBean> retrieveExecutionTestSuiteNames(UserEnvironmentBean userEnvironmentBean){
		// Named queries keep their selection rules in the mapping; only the parameters are bound
		// here.
		return session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_EXECUTION_SUITES")
				.setParameter("userEnvironmentRef",userEnvironmentBean.getId())
				.list();		
	}	
	
	
	/**
	 * Retrieve execution test suite names for the user environment filtered 
	 * by start time
	 * @param userEnvironmentBean The user environment bean
	 * @param startTime The start date/time
	 * @return List<ExecutionTestSuiteBean> List of execution test suite beans
	 */
	public List<ExecutionTestSuiteBean> retrieveExecutionTestSuiteNamesWithinRange(UserEnvironmentBean userEnvironmentBean,Timestamp startTime){
		
		return session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_EXECUTION_SUITES_WITHIN_RANGE")
				.setParameter("userEnvironmentRef",userEnvironmentBean.getId())
				.setParameter("startTime", startTime)
				.list();		
	}

	
	/**
	 * Retrieve an enabled execution test suite by name
	 * @param suiteName The test suite name
	 * @param userEnvironmentRef The user environment ref
	 * @return ExecutionTestSuiteBean The execution test suite bean
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteByName(String suiteName, Integer userEnvironmentRef){
		
		// Joins by user environment id, eagerly loads the filter suite, and raises CME0008W with
		// the name when no enabled match exists.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("userEnvironmentBean", "ue")
				.setFetchMode("filterSuiteBean", FetchMode.JOIN)
				.add( Restrictions.eq("name",suiteName) )
				.add( Restrictions.eq("ue.id",userEnvironmentRef) )
				.add( Restrictions.eq("enabled",true) )
				.uniqueResult();
		if (executionTestSuiteBean == null) {
			Object[] o = {suiteName};
			String errorCode = "CME0008W";
			throw new FrameworkWarningException(formatString(errorCode,o));
		}
				
		return executionTestSuiteBean;
	}
	
	/**
	 * Retrieve only the execution test suite related to the test suite results
	 * @param testSuiteResultsBean The test suite results bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromTestSuiteResults(TestSuiteResultsBean testSuiteResultsBean){
		
		// Walks from the suite down through its results to the given results id. Each lookup below
		// adds one more level; if the chain is broken at any level the matching CMR code is raised
		// with the results name.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.add( Restrictions.eq("tsr.id",testSuiteResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {testSuiteResultsBean.getName()};
			String errorCode = "CMR0018E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve only the execution test suite related to the suite row results
	 * @param suiteRowResultsBean The suite row bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromSuiteRowResults(SuiteRowResultsBean suiteRowResultsBean){
		
		// One level deeper than the lookup above: suite results, then suite row results.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.createAlias("tsr.suiteRowResultsSet", "srr")
                .add( Restrictions.eq("srr.id",suiteRowResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {suiteRowResultsBean.getName()};
			String errorCode = "CMR0019E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}		
	
	/**
	 * Retrieve only the execution test suite related to the scenario results
	 * @param scenarioResultsBean The scenario results bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromScenarioResults(ScenarioResultsBean scenarioResultsBean){
		
		// Adds scenario results to the chain.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.createAlias("tsr.suiteRowResultsSet", "srr")
                .createAlias("srr.scenarioResultsSet", "sr")
                .add( Restrictions.eq("sr.id",scenarioResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {scenarioResultsBean.getName()};
			String errorCode = "CMR0020E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve only the execution test suite related to the test case results
	 * @param testCaseResultsBean The test case results bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromTestCaseResults(TestCaseResultsBean testCaseResultsBean){
		
		// Adds test case results to the chain.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.createAlias("tsr.suiteRowResultsSet", "srr")
                .createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr")
                .add( Restrictions.eq("tcr.id",testCaseResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {testCaseResultsBean.getName()};
			String errorCode = "CMR0021E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve only the execution test suite related to the action results
	 * @param actionResultsBean The action results bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromActionResults(ActionResultsBean actionResultsBean){
		
		// Adds action results to the chain.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.createAlias("tsr.suiteRowResultsSet", "srr")
                .createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr")
                .createAlias("tcr.actionResultsSet", "ar")
                .add( Restrictions.eq("ar.id",actionResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {actionResultsBean.getName()};
			String errorCode = "CMR0022E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}	
	
	/**
	 * Retrieve only the execution test suite related to the data group results
	 * @param dataGroupResultsBean The data group results bean
	 * @return ExecutionTestSuiteBean The related execution test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuiteFromDataGroupResults(DataGroupResultsBean dataGroupResultsBean){
		
		// Adds data group results to the chain, the deepest level handled here.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("testSuiteResultsSet", "tsr")
				.createAlias("tsr.suiteRowResultsSet", "srr")
                .createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr")
                .createAlias("tcr.actionResultsSet", "ar")
                .createAlias("ar.dataGroupResultsSet", "dgr")
                .add( Restrictions.eq("dgr.id",dataGroupResultsBean.getId()) )
				.uniqueResult();
				
		if (executionTestSuiteBean == null) {
			Object[] o = {dataGroupResultsBean.getName()};
			String errorCode = "CMR0023E";
			throw new FrameworkWarningException(formatString(errorCode,o));				
		}
				
		return executionTestSuiteBean;
	}	
	
	
	/**
	 * Retrieve filtered execution test suites for the environment and user
	 * @param environmentBean EnvironmentBean The environment bean reference to filter on
	 * @param frameworkUserBean FrameworkUserBean The FrameworkUser bean reference to filter on
	 * @return List<ExecutionTestSuiteBean> List of execution test suite beans
	 */
	public List<ExecutionTestSuiteBean> retrieveFilteredExecutionSuites(EnvironmentBean environmentBean, FrameworkUserBean frameworkUserBean) {
		
		return session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_FILTERED_SUITES")
            .setParameter("environmentRef",environmentBean.getId())		
            .setParameter("userRef",frameworkUserBean.getId())
            .list();
		
	}
	
	/**
	 * Retrieve all execution actions belonging to the execution test suite
	 * @param executionTestSuiteRef The execution test suite ref
	 * @return List of execution action beans
	 */
	public List<ExecutionActionBean> retrieveExecutionActions(Integer executionTestSuiteRef) {
		
		// Inner joins mean an action whose planned action, test case, scenario or planned scenario
		// link is missing is left out. No ordering is set, so callers must not rely on sequence.
		return session.createCriteria(ExecutionActionBean.class)
			.createAlias("plannedActionBean", "pa")
			.createAlias("pa.actionNameBean", "an")
			.createAlias("executionTestCaseBean", "etc")
			.createAlias("etc.executionScenarioBean", "es")
			.createAlias("es.plannedScenarioBean", "ps")
			.createAlias("ps.scenarioBean", "s")
			.createAlias("es.executionTestSuiteBean", "ets")
			.add( Restrictions.eq("ets.id",executionTestSuiteRef) )
			.list();
		
	}		
	
	/**
	 * List user execution test suites
	 * @param environmentBean The environment bean
	 * @param userBean the user bean
	 * @return List of execution test suites
	 */
	public List<ExecutionTestSuiteBean> retrieveUserExecutionSuites(EnvironmentBean environmentBean,FrameworkUserBean userBean) {
		
		// if local then treat all "local" environment refs as equal
		String messageId = "CVD0011X";
		// The local environment name comes from message text, not a literal; when the current
		// environment matches it, any environment whose name starts with that text is accepted, so
		// all local variants share one pool of suites. Any other environment must match by exact
		// name.
		String LOCAL = formatString(messageId);		
		String env = environmentBean.getName();
		// Only public, enabled suites with at least one scenario are listed, always restricted to
		// the given user.
		Criteria criteria = session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("userEnvironmentBean", "ue")
				.createAlias("ue.environmentBean", "env")
				.createAlias("ue.frameworkUserBean", "usr")
				.add( Restrictions.eq("this.status","Public") )
				.add( Restrictions.eq("this.enabled",true) )
				.add( Restrictions.isNotEmpty("this.executionScenarioSet") )
				.add( Restrictions.eq("ue.userRef",userBean.getId()) );			
		// The comparison is exact and case sensitive; a name that only starts with the local text
		// takes the exact-match branch, so only the base local name widens the search.
		if (env.equals(LOCAL)) {			
			criteria.add(Restrictions.like("env.name", LOCAL.concat("%")));
		} else {
			criteria.add(Restrictions.eq("env.name", env));
		}		
		return criteria.addOrder( Order.asc("this.name") )
			.list();		
	}
	
	/**
	 * Retrieve a fully loaded execution test suite
	 * @param suiteTransferBean The suite transfer bean to retrieve details for
	 * @return ExecutionTestSuiteBean The fully loaded test suite
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuite(SuiteTransferBean suiteTransferBean) {
		
		// Same join shape as the run query, plus owner aliases and eager loading of data groups.
		// Inner joins mean a suite with any empty level is reported missing, and a disabled suite
		// is also reported missing here.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("userEnvironmentBean", "ue")
				.createAlias("ue.frameworkUserBean", "u")
				.createAlias("executionScenarioSet", "es")
				.createCriteria("es.executionScenarioVariablesSet", "esv", 1)
				.createCriteria("esv.dataNameBean", "dn", 1)
				.createAlias("es.plannedScenarioBean", "ps")
				.createAlias("ps.scenarioBean", "sc")
				.createAlias("es.executionTestCaseSet", "etc")
				.createAlias("etc.plannedTestCaseBean", "ptc")
				.createAlias("ptc.testCaseBean", "tc")
				.createAlias("etc.executionActionSet", "ea")
				.createAlias("ea.plannedActionBean", "pa")
				.createAlias("pa.actionNameBean", "an")
				.createAlias("an.scriptBean", "s")
				.setFetchMode("ea.executionDataGroupSet", FetchMode.JOIN)
				.setFetchMode("dataGroupBean", FetchMode.JOIN)
				.setFetchMode("userScriptDataBean", FetchMode.JOIN)
				.add( Restrictions.eq("this.id",suiteTransferBean.getExecutionTestSuiteBean().getId()) )
				.add( Restrictions.eq("this.enabled",true) )
				.uniqueResult();		
		
		if (executionTestSuiteBean == null) {
			Object[] o = {suiteTransferBean.getExecutionTestSuiteBean().getName()};
			String errorCode = "CME0013W";
			throw new FrameworkWarningException(formatString(errorCode,o));
		}
		
		return executionTestSuiteBean;
	}
	
	/**
	 * Retrieve an enabled execution test suite by name with its scenarios
	 * @param userEnvironmentBean The user environment bean
	 * @param frameworkUserBean the user bean
	 * @param suiteName The suite name
	 * @return ExecutionTestSuiteBean The test suite or null if it does not exist
	 */
	public ExecutionTestSuiteBean retrieveExecutionTestSuite(UserEnvironmentBean userEnvironmentBean, FrameworkUserBean frameworkUserBean, String suiteName) {
			
		// Returns null when no enabled suite matches, instead of throwing; the scenarios are
		// loaded in the same select.
		return (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.setFetchMode("executionScenarioSet", FetchMode.JOIN)
				.setFetchMode("plannedScenarioBean",FetchMode.JOIN)
				.add( Restrictions.eq("name",suiteName) )
				.add( Restrictions.eq("this.userEnvironmentRef",userEnvironmentBean.getId()) )
				.add( Restrictions.eq("enabled",true) )
				.uniqueResult();
		
	}
	
	/**
	 * Retrieve the data names of an execution test suite
	 * @param executionTestSuiteBean The test suite to retrieve data names for
	 * @return List<Object[]> The data name rows
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> retrieveTestSuiteDataNames(ExecutionTestSuiteBean executionTestSuiteBean) {
		
		// Each row is an Object array whose columns are fixed by the named query, so callers index
		// it by position.
		List<Object[]> rows = session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_TEST_SUITE_DATA_NAMES")	
				.setParameter("executionTestSuiteRef", executionTestSuiteBean.getId())
				.list();		
		return rows;
	}
	
	/**
	 * Retrieve the data of an execution test suite
	 * @param executionTestSuiteBean The test suite to retrieve data for
	 * @return List<Object[]> The data rows
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> retrieveTestSuiteData(ExecutionTestSuiteBean executionTestSuiteBean) {
		
		List<Object[]> rows = session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_TEST_SUITE_DATA")	
				.setParameter("executionTestSuiteRef", executionTestSuiteBean.getId())
				.list();		
		return rows;
	}	
	
	/**
	 * Retrieve the data of an execution test suite for display
	 * @param executionTestSuiteBean The test suite to retrieve data for
	 * @return ScrollableResults The data rows
	 */
	public ScrollableResults retrieveShowTestSuiteData(ExecutionTestSuiteBean executionTestSuiteBean) {
		
		// read-only, uncached, forward-only scroll over the rows
		ScrollableResults rows = session.getNamedQuery("ExecutionTestSuiteBean.RETRIEVE_SHOW_TEST_SUITE_DATA")	
				.setParameter("executionTestSuiteRef", executionTestSuiteBean.getId())
				.setReadOnly(true)
				.setFetchSize(100)
				.setCacheable(false)
			    .setCacheMode(CacheMode.IGNORE)
				.scroll(ScrollMode.FORWARD_ONLY);
		return rows;
	}
	
	/**
	 * retrieve the test suite to ensure that it exists
	 * @param environmentBean The environment Bean
	 * @param frameworkUserBean The user bean
	 * @param suiteName The suite name
	 * @return ExecutionTestSuiteBean ExecutionTestSuiteBean or null if it does not exist
	 */
	public ExecutionTestSuiteBean isSuiteExists(EnvironmentBean environmentBean,FrameworkUserBean frameworkUserBean, String suiteName) {
	
		// Returns null when absent, unlike checkSuiteNameExists which throws when the suite is
		// present.
		return (ExecutionTestSuiteBean)session.createCriteria(ExecutionTestSuiteBean.class)
				.createAlias("userEnvironmentBean", "ue")
				.createAlias("ue.environmentBean", "env")
				.createAlias("ue.frameworkUserBean", "usr")
				.add( Restrictions.eq("this.name",suiteName) )
				.add( Restrictions.eq("this.enabled",true) )
				.add( Restrictions.eq("env.id",environmentBean.getId()) )
				.add( Restrictions.eq("usr.id",frameworkUserBean.getId()) )
				.uniqueResult();
	}	
	
	/**
	 * Check if the suite has NO results (return true if no results found)
	 * @param executionTestSuiteBean The execution test suite bean
	 * @return true ONLY and only if NO results found, otherwise false if some results found
	 */
	public boolean suiteHasNoResults(ExecutionTestSuiteBean executionTestSuiteBean) {
		// Any non-null result counts as existing results; uniqueResult throws if the query returns
		// more than one row.
		Object object = session.getNamedQuery("ExecutionTestSuiteBean.CHECK_SUITE_RESULTS")
				.setParameter("executionTestSuiteRef", executionTestSuiteBean.getId())
				.uniqueResult();
		if (object == null) {
			return true;
		}
		return false;
	}	
}
