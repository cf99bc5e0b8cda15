/*
 * Result node for one data group under an action. It links to its parent ActionResultsBean by
 * integer ref and by object, takes its name from a DataGroupBean, and holds four child
 * collections: results data, output data, precondition data and messages. Output and precondition
 * beans are subclasses of ResultsDataBean but are kept in their own sets. Every add method sets
 * the child's back-reference to this data group before adding it, and each set must be supplied
 * through its setter first, since none is created here.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Set;

/**
 * This class stores the results data associated with each test action data group.
 */
public class DataGroupResultsBean extends AbstractResultsBean implements NodeBean {
	
	private static final long serialVersionUID = 3060145429432078594L;
	
	/**
	 * Integer keys of the data group and the parent action result. toString prints these keys in
	 * place of the linked beans.
	 */
	private Integer dataGroupRef;
	private Integer actionResultsRef;
	
	private ActionResultsBean actionResultsBean;
	private DataGroupBean dataGroupBean;

	/**
	 * Each single-bean field is separate from its matching set. The add methods change only the
	 * set and leave the single-bean field as it is.
	 */
	private OutputResultsDataBean outputResultsDataBean;
	private Set<OutputResultsDataBean>outputResultsDataSet;
	
	private ResultsDataBean resultsDataBean;
	private Set<ResultsDataBean> resultsDataSet;
	
	private PreconditionResultsDataBean preconditionResultsDataBean;
	private Set<PreconditionResultsDataBean>preconditionResultsDataSet;
	
	private MessageResultsBean messageResultsBean;
	private Set<MessageResultsBean> messageResultsSet;
	
	/**
	 * Constructor
	 */
	public DataGroupResultsBean() {}
	
	public Integer getDataGroupRef() {
		return dataGroupRef;
	}

	public void setDataGroupRef(Integer dataGroupRef) {
		this.dataGroupRef = dataGroupRef;
	}

	public Integer getActionResultsRef() {
		return actionResultsRef;
	}

	public void setActionResultsRef(Integer actionResultsRef) {
		this.actionResultsRef = actionResultsRef;
	}
	
	/**
	 * dataGroupBean must be set before the name is read, since getName() is called on it directly.
	 */
	@Override
	public String getName() {
		return dataGroupBean.getName();
	}

	public ActionResultsBean getActionResultsBean() {
		return actionResultsBean;
	}

	public void setActionResultsBean(ActionResultsBean actionResultsBean) {
		this.actionResultsBean = actionResultsBean;
	}

	public DataGroupBean getDataGroupBean() {
		return dataGroupBean;
	}

	public void setDataGroupBean(DataGroupBean dataGroupBean) {
		this.dataGroupBean = dataGroupBean;
	}

	public ResultsDataBean getResultsDataBean() {
		return resultsDataBean;
	}

	public void setResultsDataBean(ResultsDataBean resultsDataBean) {
		this.resultsDataBean = resultsDataBean;
	}

	public Set<ResultsDataBean> getResultsDataSet() {
		return resultsDataSet;
	}

	public void setResultsDataSet(Set<ResultsDataBean> resultsDataSet) {
		this.resultsDataSet = resultsDataSet;
	}

	/**
	 * resultsDataSet must already be assigned. The child is pointed at this group first and then
	 * added.
	 */
	public void addResultsData(ResultsDataBean resultsData) {
		resultsData.setDataGroupResultsBean(this);
		resultsDataSet.add(resultsData);
	}

	public OutputResultsDataBean getOutputResultsDataBean() {
		return outputResultsDataBean;
	}

	public void setOutputResultsDataBean(OutputResultsDataBean outputResultsDataBean) {
		this.outputResultsDataBean = outputResultsDataBean;
	}

	public Set<OutputResultsDataBean> getOutputResultsDataSet() {
		return outputResultsDataSet;
	}

	public void setOutputResultsDataSet(Set<OutputResultsDataBean> outputResultsDataSet) {
		this.outputResultsDataSet = outputResultsDataSet;
	}
	/**
	 * Same contract as addResultsData, applied to outputResultsDataSet, which must be assigned
	 * beforehand.
	 */
	public void addOutputResultsData(OutputResultsDataBean outputResultsData) {
		outputResultsData.setDataGroupResultsBean(this);
		outputResultsDataSet.add(outputResultsData);
	}

	public PreconditionResultsDataBean getPreconditionResultsDataBean() {
		return preconditionResultsDataBean;
	}

	public void setPreconditionResultsDataBean(PreconditionResultsDataBean preconditionResultsDataBean) {
		this.preconditionResultsDataBean = preconditionResultsDataBean;
	}
	public Set<PreconditionResultsDataBean> getPreconditionResultsDataSet() {
		return preconditionResultsDataSet;
	}

	public void setPreconditionResultsDataSet(Set<PreconditionResultsDataBean> preconditionResultsDataSet) {
		this.preconditionResultsDataSet = preconditionResultsDataSet;
	}
	/**
	 * Same contract as addResultsData, applied to preconditionResultsDataSet, which must be
	 * assigned beforehand.
	 */
	public void addPreconditionResultsData(PreconditionResultsDataBean preconditionResultsData) {
		preconditionResultsData.setDataGroupResultsBean(this);
		preconditionResultsDataSet.add(preconditionResultsData);
	}


	public MessageResultsBean getMessageResultsBean() {
		return messageResultsBean;
	}

	public void setMessageResultsBean(MessageResultsBean messageResultsBean) {
		this.messageResultsBean = messageResultsBean;
	}

	public Set<MessageResultsBean> getMessageResultsSet() {
		return messageResultsSet;
	}

	public void setMessageResultsSet(Set<MessageResultsBean> messageResultsSet) {
		this.messageResultsSet = messageResultsSet;
	}

	/**
	 * Same contract as addResultsData, applied to messageResultsSet, which must be assigned
	 * beforehand.
	 */
	public void addResultMessage(MessageResultsBean messageResults) {
		messageResults.setDataGroupResultsBean(this);
		messageResultsSet.add(messageResults);
	}

	/**
	 * Prints refs only, so neither the parent action nor any child collection is walked.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", dataGroupRef=").append(dataGroupRef);
		sb.append(", actionResultsRef=").append(actionResultsRef);
		return sb.toString();
	}
}
