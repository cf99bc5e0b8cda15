/*
 * Pairs one execution data group with a flag for whether filters apply and with a map of
 * resequenced data groups keyed by their own sequence.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;

import java.util.Map;
import java.util.Set;

public class ExecutionDataGroupWorkBean {
	
	private ExecutionDataGroupBean executionDataGroupBean;
	private boolean hasFilters;
	/**
	 * Null until setResequencedDataGroupMap is called, so putResequencedDataGroup and toString
	 * need it set first.
	 */
	private Map<Integer,ExecutionDataGroupBean> resequencedDataGroupMap;
	
	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}
	public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}
	public boolean isHasFilters() {
		return hasFilters;
	}
	public void setHasFilters(boolean hasFilters) {
		this.hasFilters = hasFilters;
	}
	public Map<Integer,ExecutionDataGroupBean> getResequencedDataGroupMap() {
		return resequencedDataGroupMap;
	}
	public void setResequencedDataGroupMap(Map<Integer,ExecutionDataGroupBean> resequencedDataGroupMap) {
		this.resequencedDataGroupMap = resequencedDataGroupMap;
	}
	public void putResequencedDataGroup(ExecutionDataGroupBean dataGroupBean) {
		// Keys by the bean's own sequence, so two groups with the same sequence leave only the
		// later one.
		resequencedDataGroupMap.put(dataGroupBean.getSequence(), dataGroupBean);
	}
	/**
	 * Prints the main group, then each resequenced group in the supplied map's key order. The main
	 * group must be set before printing.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(executionDataGroupBean.toString());
		Set<Integer> set = resequencedDataGroupMap.keySet();
		for (Integer seq: set) {
			sb.append("\n").append(resequencedDataGroupMap.get(seq).toString());
		}
		return sb.toString();
	}
}
