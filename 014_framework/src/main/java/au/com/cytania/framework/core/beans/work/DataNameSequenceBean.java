/*
 * Pairs a sequence number with a DataNameBean, fixed by the two-argument constructor; the
 * no-argument constructor leaves both null and no setter can fill them later.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.gen.DataNameBean;

public class DataNameSequenceBean {

	private Integer sequence;
	private DataNameBean dataNameBean;
	
	public DataNameSequenceBean() {}
	public DataNameSequenceBean(Integer sequence, DataNameBean dataNameBean) {
		this.sequence = sequence;
		this.dataNameBean = dataNameBean;
	}
	public Integer getSequence() {
		return sequence;
	}
	public DataNameBean getDataNameBean() {
		return dataNameBean;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("DataNameSequenceBean");
		sb.append(": sequence=").append(sequence);
		// The data name bean starts on a new line, so the text spans two lines.
		sb.append("\n").append(", dataNameBean=").append(dataNameBean);
		return sb.toString();
	}

}
