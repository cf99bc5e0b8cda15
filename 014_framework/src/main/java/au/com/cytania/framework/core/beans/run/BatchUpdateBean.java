/*
 * Carries an update for one batch: an identifier held by the parent, sequence and status set after
 * construction, and, depending on the constructor, the originating request and its suite list.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.IdentifierBean;

import java.util.List;

public class BatchUpdateBean extends IdentifierBean {
	private static final long serialVersionUID = 6163770055613426202L;

	private Integer sequence;
	private Integer status;
	private List<BatchSuiteBean> list;
	private BatchRequestBean batchRequestBean;

	/**
	 * Leaves the request and suite list null, so their getters return null for beans built this
	 * way.
	 */
	public BatchUpdateBean(Integer id) {
		super(id);
	}

	public BatchUpdateBean(BatchRequestBean batchRequestBean) {
		// The identifier is taken from the request, so a null request throws NullPointerException
		// here.
		super(batchRequestBean.getId());
		this.batchRequestBean = batchRequestBean;
	}

	public BatchUpdateBean(BatchRequestBean batchRequestBean, List<BatchSuiteBean> list) {
		// Delegates so the id and request are set first; the list reference is stored without
		// copying.
		this(batchRequestBean);
		this.list = list;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<BatchSuiteBean> getList() {
		return list;
	}

	public BatchRequestBean getBatchRequestBean() {
		return batchRequestBean;
	}

}
