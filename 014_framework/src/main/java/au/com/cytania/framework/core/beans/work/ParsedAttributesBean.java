/*
 * Holds the result of parsing one attribute reference: the data name, its sequence, and whether it
 * was marked as a getter, a setter, both or neither. The two flags are independent and start
 * false.
 */
package au.com.cytania.framework.core.beans.work;

public class ParsedAttributesBean {

	private String dataName;
	private int sequence;
	private boolean getter;
	private boolean setter;
	
	public String getDataName() {
		return dataName;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public boolean isGetter() {
		return getter;
	}
	public void setGetter(boolean getter) {
		this.getter = getter;
	}
	public boolean isSetter() {
		return setter;
	}
	public void setSetter(boolean setter) {
		this.setter = setter;
	}
	/**
	 * The sequence is 0 and the flags false until set, and toString prints those defaults like any
	 * other value.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ParsedAttribute");
		sb.append(": dataName=").append(dataName);
		sb.append(", sequence=").append(sequence);
		sb.append(", is Getter=").append(getter?"true":"false");
		sb.append(", is Setter=").append(setter?"true":"false");
		return sb.toString();
	}
}
