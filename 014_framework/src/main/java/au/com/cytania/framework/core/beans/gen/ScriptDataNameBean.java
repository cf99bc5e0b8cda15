package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;

/**
 * The entity describing data used by a script. Values for variables
 * contained in this entity are shown for the last run of a script.
 * <br>Referenced by:
 * <ul>
 * <li>ActionDataName</li>
 * <li>DataGroup</li>
 * <li>ScriptData</li>
 * <li>UserScriptData</li>
 * </ul>
 */

public class ScriptDataNameBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = -372923031437314874L;

	/**
	 * Ordinal counter to indicate position within data collection used by a script.
	 */
	private Integer sequence;
	/**
	 * Indicates type of variable used by data:<br>
	 * <ul>
	 * <li> 1: external variable provided by test framework for mapping to DataName within the Script</li>
	 * <li> 2: internally assigned additional variable</li>
	 * <li> 3: precondition variable, mapping to an an ActionName</li>
	 * </ul>
	 */
	private Integer type;
	/**
	 * True if data should be used as a getter statement
	 */
	private Boolean getter;
	/**
	 * True if data should be used as a setter statement
	 */
	private Boolean setter;
	/**
	 * The foreign key to Script
	 */
	private Integer scriptRef;
	/**
	 * The foreign key to DataName
	 */
	private Integer dataNameRef;
	/**
	 * The ScriptBean corresponding to scriptRef
	 */
	private ScriptBean scriptBean;
	/**
	 * The DataNameBean corresponding to dataNameRef
	 */
	private DataNameBean dataNameBean;

	/**
	 * Returns the ordinal value of variable relative to other variables in script
	 * 
	 * @return the sequence
	 */
	public Integer getSequence() {
		return sequence;
	}

	/**
	 * Sets the ordinal value of variable relative to other variables in script
	 * 
	 * @param sequence
	 *            the sequence to set
	 */
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	/**
	 * Returns type of variable defining how it can be used
	 * 
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Sets the type of variable defining how it can be used
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Returns true if dataname is a script variable
	 * 
	 * @return true if dataname is a script variable
	 */
	public boolean isScriptVariable() {
		// type is unboxed, so a null type throws a NullPointerException; valid codes are 1 to 3 as
		// listed on the field.
		if (type == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if datamame used as an additional data name for a datarow
	 * 
	 * @return true if datamame used as an additional data name for a datarow
	 */
	public boolean isAdditionalVariable() {
		// Code 2 marks an internally assigned additional variable; a null type throws on unboxing.
		if (type == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if datamame used for a get target to a precondition
	 * 
	 * @return true if datamame used for a get target to a precondition
	 */
	public boolean isPreconditionVariable() {
		// Code 3 marks a precondition variable mapping to an action name; a null type throws on
		// unboxing.
		if (type == 3) {
			return true;
		}
		return false;
	}

	/**
	 * True if data should be used as a getter statement
	 * 
	 * @return the getter
	 */
	public Boolean getGetter() {
		return getter;
	}

	/**
	 * Sets whether data should be used as a getter statement
	 * 
	 * @param getter
	 *            true if data should be used as a getter statement
	 */
	public void setGetter(Boolean getter) {
		this.getter = getter;
	}

	/**
	 * True if data should be used as a setter statement
	 * 
	 * @return the setter
	 */
	public Boolean getSetter() {
		return setter;
	}

	/**
	 * Sets whether data should be used as a setter statement
	 * 
	 * @param setter
	 *            the setter to set
	 */
	public void setSetter(Boolean setter) {
		this.setter = setter;
	}

	/**
	 * Returns the foreign key for script
	 * 
	 * @return the scriptRef
	 */
	public Integer getScriptRef() {
		return scriptRef;
	}

	/**
	 * Sets the foreign key for script
	 * 
	 * @param scriptRef
	 *            the foreign key for script
	 */
	public void setScriptRef(Integer scriptRef) {
		this.scriptRef = scriptRef;
	}

	/**
	 * Returns the foreign key for DataName
	 * 
	 * @return the dataNameRef
	 */
	public Integer getDataNameRef() {
		return dataNameRef;
	}

	/**
	 * Sets the foreign key for DataName
	 * 
	 * @param dataNameRef
	 *            the foreign key for DataName
	 */
	public void setDataNameRef(Integer dataNameRef) {
		this.dataNameRef = dataNameRef;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		// Delegates to the DataNameBean, so it throws a NullPointerException until setDataNameBean
		// has been called.
		return dataNameBean.getName();
	}

	/**
	 * Returns the ScriptBean corresponding to scriptRef
	 * 
	 * @return the scriptBean
	 */
	public ScriptBean getScriptBean() {
		return scriptBean;
	}

	/**
	 * Sets the ScriptBean corresponding to scriptRef
	 * 
	 * @param scriptBean
	 *            the scriptBean to set
	 */
	public void setScriptBean(ScriptBean scriptBean) {
		this.scriptBean = scriptBean;
	}

	/**
	 * Returns the DataNameBean
	 * 
	 * @return the dataNameBean
	 */
	public DataNameBean getDataNameBean() {
		return dataNameBean;
	}

	/**
	 * Sets the DataNameBean
	 * 
	 * @param dataNameBean
	 *            the dataNameBean to set
	 */
	public void setDataNameBean(DataNameBean dataNameBean) {
		// dataNameRef is not updated here; the key and the bean are set separately.
		this.dataNameBean = dataNameBean;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", sequence=").append(sequence);
		sb.append(", type=").append(type);
		// A null getter or setter prints "false".
		sb.append(", getter=").append(Boolean.TRUE.equals(getter) ? "true" : "false");
		sb.append(", setter=").append(Boolean.TRUE.equals(setter) ? "true" : "false");
		sb.append(", scriptRef=").append(scriptRef);
		sb.append(", dataNameRef=").append(dataNameRef);
		// The nested data name is printed only when loaded, on its own line.
		if (dataNameBean != null) {
			sb.append("\n").append("DataName=").append(dataNameBean.toString());
		}
		return sb.toString();
	}

}
