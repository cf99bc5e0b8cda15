/*
 * Holds the top node of a filter tree. It extends AbstractRenameBean rather than IdentifierBean
 * and does not implement NodeBean, so it has no getName override here. It owns a set of
 * FilterScenarioBean children and a set of TestSuiteResultsBean entries, and it links to an
 * ExecutionTestSuiteBean, a FrameworkUserBean and another FilterSuiteBean. Only scenarios have an
 * add helper that sets the back-pointer; the results set is replaced whole through its setter.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.AbstractRenameBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Set;

public class FilterSuiteBean extends AbstractRenameBean {

	private static final long serialVersionUID = 5136603490512397016L;
	
	/**
	 * Set separately from executionTestSuiteBean; nothing here derives one from the other.
	 */
	private Integer executionTestSuiteRef;
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private FrameworkUserBean frameworkUserBean;
	/**
	 * Refers to another FilterSuiteBean, with its Integer form in filterSuiteRef; nothing in this
	 * class reads either one.
	 */
	private FilterSuiteBean filterSuiteBean;
	private FilterScenarioBean filterScenarioBean;
	private Set<FilterScenarioBean> filterScenariosSet;
	private TestSuiteResultsBean testSuiteResultsBean;
	/**
	 * Has no add method, so results are supplied as a complete set and their back-links are not
	 * set here.
	 */
	private Set<TestSuiteResultsBean> testSuiteResultsSet;
	private Integer filterSuiteRef;
	
	public Integer getExecutionTestSuiteRef() {
		return executionTestSuiteRef;
	}
	public void setExecutionTestSuiteRef(Integer executionTestSuiteRef) {
		this.executionTestSuiteRef = executionTestSuiteRef;
	}
	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}
	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}
	public FilterScenarioBean getFilterScenarioBean() {
		return filterScenarioBean;
	}
	public void setFilterScenarioBean(FilterScenarioBean filterScenarioBean) {
		this.filterScenarioBean = filterScenarioBean;
	}
	public Set<FilterScenarioBean> getFilterScenariosSet() {
		return filterScenariosSet;
	}
	public void setFilterScenariosSet(Set<FilterScenarioBean> filterScenariosSet) {
		this.filterScenariosSet = filterScenariosSet;
	}
	/**
	 * Makes the scenario point at this suite, then adds it. A null filterScenariosSet throws
	 * NullPointerException, and the scenario's filterSuiteRef is not updated.
	 */
	public void addFilterScenario(FilterScenarioBean filterScenario) {
		filterScenario.setFilterSuiteBean(this);
		this.filterScenariosSet.add(filterScenario);
	}
	public TestSuiteResultsBean getTestSuiteResultsBean() {
		return testSuiteResultsBean;
	}
	public void setTestSuiteResultsBean(TestSuiteResultsBean testSuiteResultsBean) {
		this.testSuiteResultsBean = testSuiteResultsBean;
	}
	public Set<TestSuiteResultsBean> getTestSuiteResultsSet() {
		return testSuiteResultsSet;
	}
	public void setTestSuiteResultsSet(Set<TestSuiteResultsBean> testSuiteResultsSet) {
		this.testSuiteResultsSet = testSuiteResultsSet;
	}
	public FrameworkUserBean getFrameworkUserBean() {
		return frameworkUserBean;
	}
	public void setFrameworkUserBean(FrameworkUserBean userBean) {
		this.frameworkUserBean = userBean;
	}
	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}
	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}
	public Integer getFilterSuiteRef() {
		return filterSuiteRef;
	}
	public void setFilterSuiteRef(Integer filterSuiteRef) {
		this.filterSuiteRef = filterSuiteRef;
	}
	
	/**
	 * Adds only executionTestSuiteRef to the parent text. The user, the linked suite,
	 * filterSuiteRef and both sets are left out, so none of the two-way links are followed.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", executionTestSuiteRef=").append(this.executionTestSuiteRef);
		return sb.toString();
	}
}
