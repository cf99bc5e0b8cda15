/*
 * Holds one batch request fixed at construction plus a list of requests that stays null until
 * setList is called.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.util.List;

public class JobInsertWorkBean {
	private List<BatchRequestBean> list;
	private BatchRequestBean batchRequestBean;

	public JobInsertWorkBean(BatchRequestBean batchRequestBean) {
		this.batchRequestBean = batchRequestBean;
	}

	public List<BatchRequestBean> getList() {
		return list;
	}

	/**
	 * Stores the caller's reference without copying, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<BatchRequestBean> list) {
		this.list = list;
	}

	public BatchRequestBean getBatchRequestBean() {
		return batchRequestBean;
	}

}
