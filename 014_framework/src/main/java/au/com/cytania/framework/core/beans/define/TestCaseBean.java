/*
 * Represents a named test case tied to an environment and a user, gathering its planned test cases
 * and its results. It can also point to another TestCaseBean, alongside a matching integer
 * reference. addPlannedTestCase sets the planned test case's back link and adds it to the set.
 * Unlike the ScenarioBean version, it leaves plannedTestCaseBean as it was.
 */
package au.com.cytania.framework.core.beans.define;

import au.com.cytania.framework.core.beans.AbstractRenameBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Set;

public class TestCaseBean extends AbstractRenameBean {
	private static final long serialVersionUID = 7560772529503057723L;
	private Integer environmentRef;
	private EnvironmentBean environmentBean;
	private FrameworkUserBean frameworkUserBean;
	private TestCaseBean testCaseBean;
	private PlannedTestCaseBean plannedTestCaseBean;
	/**
	 * Starts as null and must be assigned before addPlannedTestCase is used.
	 */
	private Set<PlannedTestCaseBean> plannedTestCasesSet;
	private TestCaseResultsBean testCaseResultsBean;
	private Set<TestCaseResultsBean> testCaseResultsSet;
	private Integer testCaseRef;
	
	
	public Integer getEnvironmentRef() {
		return environmentRef;
	}
	public void setEnvironmentRef(Integer environmentRef) {
		this.environmentRef = environmentRef;
	}
	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}
	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		this.environmentBean = environmentBean;
	}
	public PlannedTestCaseBean getPlannedTestCaseBean() {
		return plannedTestCaseBean;
	}
	public void setPlannedTestCaseBean(PlannedTestCaseBean plannedTestCaseBean) {
		this.plannedTestCaseBean = plannedTestCaseBean;
	}
	public Set<PlannedTestCaseBean> getPlannedTestCasesSet() {
		return plannedTestCasesSet;
	}
	public void setPlannedTestCasesSet(Set<PlannedTestCaseBean> plannedTestCasesSet) {
		this.plannedTestCasesSet = plannedTestCasesSet;
	}
	public void addPlannedTestCase(PlannedTestCaseBean plannedTestCase) {
		plannedTestCase.setTestCaseBean(this);
		// A planned test case already in the set, by its equals, leaves the set unchanged but
		// still has its back link set to this test case.
		this.plannedTestCasesSet.add(plannedTestCase);
	}
	
	public TestCaseResultsBean getTestCaseResultsBean() {
		return testCaseResultsBean;
	}
	/**
	 * This is the setter for the results bean read by getTestCaseResultsBean. Under JavaBeans
	 * naming it forms a separate write-only property, executionTestCaseResultsBean.
	 */
	public void setExecutionTestCaseResultsBean(TestCaseResultsBean testCaseResultsBean) {
		this.testCaseResultsBean = testCaseResultsBean;
	}
	
	public Set<TestCaseResultsBean> getTestCaseResultsSet() {
		return testCaseResultsSet;
	}
	public void setTestCaseResultsSet(Set<TestCaseResultsBean> testCaseResultsSet) {
		this.testCaseResultsSet = testCaseResultsSet;
	}

	public FrameworkUserBean getFrameworkUserBean() {
		return frameworkUserBean;
	}

	public void setFrameworkUserBean(FrameworkUserBean userBean) {
		this.frameworkUserBean = userBean;
	}

	public TestCaseBean getTestCaseBean() {
		return testCaseBean;
	}

	public void setTestCaseBean(TestCaseBean testCaseBean) {
		this.testCaseBean = testCaseBean;
	}

	public Integer getTestCaseRef() {
		return testCaseRef;
	}

	public void setTestCaseRef(Integer testCaseRef) {
		this.testCaseRef = testCaseRef;
	}
	
	@Override
	public String toString() {
		// Only the parent's text and environmentRef are printed, with no line for the environment
		// bean as ScenarioBean adds.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", environmentRef=").append(this.environmentRef);
		return sb.toString();
	}
	

}
