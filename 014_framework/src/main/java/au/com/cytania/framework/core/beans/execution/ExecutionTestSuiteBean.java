/*
 * Holds an execution test suite: a status string that is Private or Public, a visibility flag, the
 * user environment and framework user attached to it, and its scenarios, filters and results.
 * Scenarios and filters are attached through add methods, which first point the child back at this
 * suite and then store it in a set. The caller must already have supplied that set through the
 * setter. containsIteration scans the scenarios and reports whether any of them iterates. A suite
 * can also refer to another ExecutionTestSuiteBean through executionTestSuiteBean and
 * executionTestSuiteRef.
 */
package au.com.cytania.framework.core.beans.execution;

import au.com.cytania.framework.core.beans.AbstractRenameBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Iterator;
import java.util.Set;

/**
 * The Class ExecutionTestSuiteBean.
 */
public class ExecutionTestSuiteBean extends AbstractRenameBean implements NodeBean {

	private static final long serialVersionUID = -3832818913443561633L;

	/**
	 * The two status values that isPrivateSuite and isPublicSuite compare against after trimming.
	 */
	public static final String PRIVATE_SUITE = "Private";
	public static final String PUBLIC_SUITE = "Public";

	/**
	 * A new suite starts as Private until setPublicSuite or setStatus changes it.
	 */
	private String status = PRIVATE_SUITE;
	private Boolean visible;
	private Integer userEnvironmentRef;
	private UserEnvironmentBean userEnvironmentBean;
	private FrameworkUserBean frameworkUserBean;
	/**
	 * Reference to another suite of the same type, paired with executionTestSuiteRef; nothing in
	 * this class derives either one from the other.
	 */
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private ExecutionScenarioBean executionScenarioBean;
	private Set<ExecutionScenarioBean> executionScenarioSet;
	private FilterSuiteBean filterSuiteBean;
	private Set<FilterSuiteBean> filterSuitesSet;
	private TestSuiteResultsBean testSuiteResultsBean;
	private Set<TestSuiteResultsBean> testSuiteResultsSet;
	private Integer executionTestSuiteRef;

	public String getStatus() {
		return status;
	}

	/**
	 * Accepts any string. A value matching neither constant makes both isPrivateSuite and
	 * isPublicSuite return false, and null makes both throw NullPointerException.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isPrivateSuite() {
		// Trims first, so a stored " Private " still matches; case must match exactly because
		// equals is used.
		return status.trim().equals(PRIVATE_SUITE);
	}

	public void setPrivateSuite() {
		this.status = PRIVATE_SUITE;
	}

	public boolean isPublicSuite() {
		// Uses the same trimmed, case-sensitive comparison as isPrivateSuite.
		return status.trim().equals(PUBLIC_SUITE);
	}

	public void setPublicSuite() {
		this.status = PUBLIC_SUITE;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public Integer getUserEnvironmentRef() {
		return userEnvironmentRef;
	}

	public void setUserEnvironmentRef(Integer userEnvironmentRef) {
		this.userEnvironmentRef = userEnvironmentRef;
	}

	public UserEnvironmentBean getUserEnvironmentBean() {
		return userEnvironmentBean;
	}

	public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
		this.userEnvironmentBean = userEnvironmentBean;
	}

	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}

	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}

	public Set<ExecutionScenarioBean> getExecutionScenarioSet() {
		return executionScenarioSet;
	}

	public void setExecutionScenarioSet(Set<ExecutionScenarioBean> executionScenarioSet) {
		this.executionScenarioSet = executionScenarioSet;
	}

	public void addExecutionScenario(final ExecutionScenarioBean executionScenario) {
		// The scenario is linked to this suite before it joins the set; the set must already
		// exist, since this method does not create it.
		executionScenario.setExecutionTestSuiteBean(this);
		executionScenarioSet.add(executionScenario);
	}

	public void removeExecutionScenario(final ExecutionScenarioBean executionScenario) {
		// Only drops the scenario from the set; its back-link to this suite is left as it was.
		executionScenarioSet.remove(executionScenario);
	}

	public boolean containsIteration() {
		// Stops at the first iterating scenario: with scenarios false, true, false the loop ends
		// after the second. An empty set gives false, and the set itself must not be null.
		boolean hasIteration = false;
		final Iterator<ExecutionScenarioBean> it = executionScenarioSet.iterator();
		while (it.hasNext() && !hasIteration) {
			final ExecutionScenarioBean executionScenarioBean = it.next();
			hasIteration = executionScenarioBean.getIterating();
		}
		return hasIteration;
	}

	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}

	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}

	public Set<FilterSuiteBean> getFilterSuitesSet() {
		return filterSuitesSet;
	}

	public void setFilterSuitesSet(Set<FilterSuiteBean> filterSuitesSet) {
		this.filterSuitesSet = filterSuitesSet;
	}

	public void addFilterSuite(final FilterSuiteBean filterSuite) {
		// Follows the same link-then-add order as addExecutionScenario, and likewise needs
		// filterSuitesSet to be set beforehand.
		filterSuite.setExecutionTestSuiteBean(this);
		filterSuitesSet.add(filterSuite);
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

	public void setFrameworkUserBean(final FrameworkUserBean userBean) {
		this.frameworkUserBean = userBean;
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public Integer getExecutionTestSuiteRef() {
		return executionTestSuiteRef;
	}

	public void setExecutionTestSuiteRef(Integer executionTestSuiteRef) {
		this.executionTestSuiteRef = executionTestSuiteRef;
	}

	@Override
	public String toString() {
		// Appends status, visibility and the environment reference to the base text; the scenario,
		// filter and result sets are left out.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", status=").append(status);
		sb.append(", visible=").append(visible);
		sb.append(", userEnvironmentRef=").append(userEnvironmentRef);
		return sb.toString();
	}

}
