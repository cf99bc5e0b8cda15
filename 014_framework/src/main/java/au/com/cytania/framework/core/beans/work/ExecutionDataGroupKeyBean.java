/*
 * Value key made of a test case sequence and an action sequence. Its equals and hashCode are both
 * built from the two parts, so it can index hash maps and sets.
 */
package au.com.cytania.framework.core.beans.work;

import java.util.Objects;

public class ExecutionDataGroupKeyBean {
	
	protected Integer testCaseSequence;
	protected Integer actionSequence;
	
	public Integer getTestCaseSequence() {
		return testCaseSequence;
	}
	public void setTestCaseSequence(Integer testCaseSequence) {
		this.testCaseSequence = testCaseSequence;
	}
	public Integer getActionSequence() {
		return actionSequence;
	}
	public void setActionSequence(Integer actionSequence) {
		this.actionSequence = actionSequence;
	}
	/**
	 * Null parts count as 0. For example, action 2 and test case 3 give 31*(31*1+2)+3 = 1026, and
	 * keys that are equal always yield equal hashes.
	 */
	public int hashCode(){
        final int prime = 31;
        int result = 1;
        result = prime * result + ((actionSequence == null) ? 0 : actionSequence.hashCode());
        result = prime * result + ((testCaseSequence == null) ? 0 : testCaseSequence.hashCode());
        return result;
	}
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (this == obj) {
			result = true;
		} else if ((obj == null) || (getClass() != obj.getClass())) {
			// Do nothing - yours is not equal to mine!
		} else {
			ExecutionDataGroupKeyBean bean = (ExecutionDataGroupKeyBean)obj;
			result = Objects.equals(testCaseSequence, bean.testCaseSequence) &&
					 Objects.equals(actionSequence, bean.actionSequence);
		}
		return result;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("Key bean");
		sb.append(": testCaseSequence=").append(testCaseSequence);
		sb.append(", actionSequence=").append(actionSequence);
		return sb.toString();
	}
}
