package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.IdentifierBean;

/**
 * The entity containing attributes associated to a Precondition.
 * <br>Referenced by:
 * <ul>
 * <li>PlannedAction</li>
 * </ul>
 */
public class PreconditionAttributesBean extends IdentifierBean {

	private static final long serialVersionUID = -8719095860076223739L;

	/**
	 * Flagged to true if preconditioning for a get action type
	 */
	private Boolean getter;
	/**
	 * Flagged to true if preconditioning for a set action type
	 */
	private Boolean setter;
	/**
	 * The foreign key for ScriptDataNameBean
	 */
	private Integer scriptDataNameRef;
	/**
	 * the ScriptDataNameBean corresponding to scriptDataNameRef
	 */
	private ScriptDataNameBean scriptDataNameBean;

	/**
	 * Returns true if preconditioning for a get action type
	 * 
	 * @return the getter
	 */
	public Boolean isGetter() {
		// Returns the wrapper as stored, which may be null; callers must check before unboxing.
		return getter;
	}

	/**
	 * Sets true if preconditioning for a get action type
	 * 
	 * @param getter
	 *            to flag preconditioning for a get action type
	 */
	public void setGetter(Boolean getter) {
		this.getter = getter;
	}

	/**
	 * Returns true if preconditioning for a set action type
	 * 
	 * @return the setter
	 */
	public Boolean isSetter() {
		return setter;
	}

	/**
	 * Sets true if preconditioning for a set action type
	 * 
	 * @param setter
	 *            to flag preconditioning for a set action type
	 */
	public void setSetter(Boolean setter) {
		this.setter = setter;
	}

	/**
	 * Returns the foreign key for ScriptDataNameBean
	 * 
	 * @return the scriptDataNameRef
	 */
	public Integer getScriptDataNameRef() {
		return scriptDataNameRef;
	}

	/**
	 * Sets the foreign key for ScriptDataNameBean
	 * 
	 * @param scriptDataNameRef
	 *            the scriptDataNameRef to set
	 */
	public void setScriptDataNameRef(Integer scriptDataNameRef) {
		this.scriptDataNameRef = scriptDataNameRef;
	}

	/**
	 * Returns the ScriptDataNameBean corresponding to scriptDataNameRef
	 * 
	 * @return the scriptDataNameBean
	 */
	public ScriptDataNameBean getScriptDataNameBean() {
		return scriptDataNameBean;
	}

	/**
	 * Sets the ScriptDataNameBean corresponding to scriptDataNameRef
	 * 
	 * @param scriptDataNameBean
	 *            the scriptDataNameBean to set
	 */
	public void setScriptDataNameBean(ScriptDataNameBean scriptDataNameBean) {
		// This setter does not update scriptDataNameRef, so the two values can differ until set
		// together.
		this.scriptDataNameBean = scriptDataNameBean;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		// Boolean.TRUE.equals prints "false" for a null getter without throwing.
		sb.append(", getter=").append(Boolean.TRUE.equals(getter) ? "true" : "false");
		// Likewise, a null setter prints "false" without throwing.
		sb.append(", setter=").append(Boolean.TRUE.equals(setter) ? "true" : "false");
		sb.append(", scriptDataNameRef=").append(scriptDataNameRef);
		return sb.toString();
	}
}
