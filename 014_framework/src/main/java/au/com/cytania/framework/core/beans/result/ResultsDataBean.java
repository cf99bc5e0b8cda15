package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.IdentifierBean;

/**
 * A data name and value recorded in the results of one data group.
 */
public class ResultsDataBean extends IdentifierBean {

	private static final long serialVersionUID = -7800435618316622411L;

	private String dataName;
	private String dataValue;
	/**
	 * Each name and value pair belongs to at most one data group through this reference.
	 */
	private DataGroupResultsBean dataGroupResultsBean;

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	public DataGroupResultsBean getDataGroupResultsBean() {
		return dataGroupResultsBean;
	}

	public void setDataGroupResultsBean(DataGroupResultsBean dataGroupResultsBean) {
		this.dataGroupResultsBean = dataGroupResultsBean;
	}
}
