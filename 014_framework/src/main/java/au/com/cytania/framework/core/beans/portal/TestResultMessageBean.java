package au.com.cytania.framework.core.beans.portal;

import java.io.Serializable;

/**
 * One message a test script reports: its type (info, warning, failure), its sequence within the
 * result and its text.
 */
public class TestResultMessageBean implements Serializable {

	private static final long serialVersionUID = -4420566415316093212L;

	/**
	 * Fixed at construction. Only sequence and text can change later.
	 */
	private final int type;
	/**
	 * Starts at 0 until set. This bean is not an IdentifierBean, so it carries no id.
	 */
	private int sequence;
	private String resultText;

	public TestResultMessageBean(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getResultText() {
		return resultText;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TestResultMessageBean");
		sb.append(": type=").append(type);
		sb.append(", sequence=").append(sequence);
		sb.append(", resultText=").append(resultText);
		return sb.toString();
	}
}
