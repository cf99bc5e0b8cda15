/*
 * Result node for one action within a test case result. It links upward to its TestCaseResultsBean
 * both by integer ref and by object, takes its display name from an ActionNameBean, and holds
 * DataGroupResultsBean children. Adding a child through addDataGroupResults also points that child
 * back at this action, which keeps both directions of the parent-child link in step.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;

import java.util.Set;

/**
 * The purpose of this bean is to represent information regarding 
 * test actions and action data with results.
 */
public class ActionResultsBean extends AbstractResultsBean implements NodeBean {
	
	private static final long serialVersionUID = -3254288132540714769L;
	
	/**
	 * Integer keys kept alongside the linked beans. toString prints these keys, not the linked
	 * beans.
	 */
	private Integer actionNameRef;
	private Integer testCaseResultsRef;
	
	private TestCaseResultsBean testCaseResultsBean;
	private ActionNameBean actionNameBean;

	private DataGroupResultsBean dataGroupResultsBean;
	private Set<DataGroupResultsBean> dataGroupResultsSet;
	
	/**
	 * Constructor
	 */
	public ActionResultsBean() {}
	
	public Integer getActionNameRef() {
		return actionNameRef;
	}
	public void setActionNameRef(Integer actionNameRef) {
		this.actionNameRef = actionNameRef;
	}
	public Integer getTestCaseResultsRef() {
		return testCaseResultsRef;
	}
	public void setTestCaseResultsRef(Integer testCaseResultsRef) {
		this.testCaseResultsRef = testCaseResultsRef;
	}
	/**
	 * actionNameBean must be set before this is called, because the name is read from it directly.
	 */
	@Override
	public String getName() {
		return actionNameBean.getName();
	}
	public TestCaseResultsBean getTestCaseResultsBean() {
		return testCaseResultsBean;
	}
	public void setTestCaseResultsBean(TestCaseResultsBean testCaseResultsBean) {
		this.testCaseResultsBean = testCaseResultsBean;
	}
	public ActionNameBean getActionNameBean() {
		return actionNameBean;
	}
	public void setActionNameBean(ActionNameBean actionNameBean) {
		this.actionNameBean = actionNameBean;
	}
	public DataGroupResultsBean getDataGroupResultsBean() {
		return dataGroupResultsBean;
	}
	public void setDataGroupResultsBean(DataGroupResultsBean dataGroupResultsBean) {
		this.dataGroupResultsBean = dataGroupResultsBean;
	}
	public Set<DataGroupResultsBean> getDataGroupResultsSet() {
		return dataGroupResultsSet;
	}
	public void setDataGroupResultsSet(Set<DataGroupResultsBean> dataGroupResultsSet) {
		this.dataGroupResultsSet = dataGroupResultsSet;
	}
	/**
	 * dataGroupResultsSet must already be assigned through setDataGroupResultsSet, since no set is
	 * created here. The child's back-reference is set before the child joins the set.
	 */
	public void addDataGroupResults(DataGroupResultsBean dataGroupResults) {
		dataGroupResults.setActionResultsBean(this);
		dataGroupResultsSet.add(dataGroupResults);
	}

	/**
	 * Appends only the two integer refs to the parent text, so neither the parent test case nor
	 * the child data groups are walked.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", actionNameRef=").append(actionNameRef);
		sb.append(", scenarioResultsRef=").append(testCaseResultsRef);
		return sb.toString();
	}
}
