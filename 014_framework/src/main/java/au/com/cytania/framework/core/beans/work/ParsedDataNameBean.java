/*
 * Holds one parsed data name: the name, its sequence and three independent flags (dp variable,
 * getter, setter), all starting false until set.
 */
package au.com.cytania.framework.core.beans.work;

public class ParsedDataNameBean {

	private String dataName;
	private int sequence;
	private boolean dpVariable;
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
	public boolean isDpVariable() {
		return dpVariable;
	}
	public void setDpVariable(boolean dpVariable) {
		this.dpVariable = dpVariable;
	}
	/**
	 * The no-argument setDpVariable, setGetter and setSetter only turn their flag on. The boolean
	 * overloads are the only way to turn one back off.
	 */
	public void setDpVariable() {
		this.dpVariable = true;
	}
	public boolean isGetter() {
		return getter;
	}
	public void setGetter(boolean getter) {
		this.getter = getter;
	}
	public void setGetter() {
		this.getter = true;
	}
	public boolean isSetter() {
		return setter;
	}
	public void setSetter(boolean setter) {
		this.setter = setter;
	}
	public void setSetter() {
		this.setter = true;
	}
	/**
	 * Lists the name, the sequence and each flag as true or false on a single line.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ParsedDataNameBean");
		sb.append(": dataName=").append(dataName);
		sb.append(", sequence=").append(sequence);
		sb.append(", is dp Variable=").append(dpVariable?"true":"false");
		sb.append(", is Getter=").append(getter?"true":"false");
		sb.append(", is Setter=").append(setter?"true":"false");
		return sb.toString();
	}
}
