package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.IdentifierBean;

/**
 * A message a test script reported while running one data group.
 */
public class MessageResultsBean extends IdentifierBean {

	private static final long serialVersionUID = 2209717305843166329L;

	/**
	 * These are boxed, unlike the int fields of TestResultMessageBean, so type and sequence can be
	 * null until set.
	 */
	private Integer type;
	private Integer sequence;
	private String resultText;
	private DataGroupResultsBean dataGroupResultsBean;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getResultText() {
		return resultText;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public DataGroupResultsBean getDataGroupResultsBean() {
		return dataGroupResultsBean;
	}

	public void setDataGroupResultsBean(DataGroupResultsBean dataGroupResultsBean) {
		this.dataGroupResultsBean = dataGroupResultsBean;
	}
}
