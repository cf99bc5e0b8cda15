package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;

import java.util.Set;

/**
 * The entity containing the name of a single action, along with a description and its input and output parameters
 * <p>
 * Referenced by:
 * <ul>
 * <li>PlannedAction</li>
 * <li>ActionData</li>
 * </ul>
 * </p>
 */
public class ActionNameBean extends AbstractDefinitionBean implements NodeBean {

	private static final long serialVersionUID = 2431350398760525587L;

	/**
	 * The java application file name
	 */
	private String application;
	/**
	 * True if the action is enabled for inclusion in scripts
	 */
	private Boolean enabled;
	/**
	 * The foreign key to {@link ScriptBean}
	 */
	private Integer scriptRef;
	/**
	 * The ScriptBean corresponding to scriptRef
	 */
	private ScriptBean scriptBean;
	/**
	 * The bean representing the action included in a script
	 */
	private PlannedActionBean plannedActionBean;
	/**
	 * A set of actions included in the script
	 */
	private Set<PlannedActionBean> plannedActionsSet;

	/**
	 * Returns the java application name
	 * 
	 * @return java application name
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * Sets the java application name
	 * 
	 * @param application
	 *            java application name
	 */
	public void setApplication(String application) {
		this.application = application;
	}

	/**
	 * Returns true if the action is enabled for scripts
	 * 
	 * @return enabled
	 */
	public Boolean isEnabled() {
		// Returns the wrapper as stored, so callers testing it in a condition must handle null
		// before unboxing.
		return enabled;
	}

	/**
	 * Sets enabled true if the action is enabled for scripts
	 * 
	 * @param enabled
	 *            if the action is enabled for scripts
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the foreign key for {@link ScriptBean}
	 * 
	 * @return scriptRef
	 */
	public Integer getScriptRef() {
		return scriptRef;
	}

	/**
	 * Sets the foreign key for {@link ScriptBean}
	 * 
	 * @param scriptRef
	 *            the foreign key for ScriptBean
	 */
	public void setScriptRef(Integer scriptRef) {
		this.scriptRef = scriptRef;
	}

	/**
	 * Returns the ScriptBean corresponding to scriptRef
	 * 
	 * @return scriptBean
	 */
	public ScriptBean getScriptBean() {
		return scriptBean;
	}

	/**
	 * Sets the ScriptBean corresponding to scriptRef
	 * 
	 * @param scriptBean
	 *            the ScriptBean corresponding to scriptRef
	 */
	public void setScriptBean(ScriptBean scriptBean) {
		this.scriptBean = scriptBean;
	}

	/**
	 * Returns the action included in a script
	 * 
	 * @return plannedActionBean
	 */
	public PlannedActionBean getPlannedActionBean() {
		return plannedActionBean;
	}

	/**
	 * Sets the action included in a script
	 * 
	 * @param plannedActionBean
	 *            the action included in a script
	 */
	public void setPlannedActionBean(PlannedActionBean plannedActionBean) {
		// This single reference is separate from plannedActionsSet; setting it does not add it to
		// the set.
		this.plannedActionBean = plannedActionBean;
	}

	/**
	 * Returns the set of actions
	 * 
	 * @return plannedActionsSet
	 */
	public Set<PlannedActionBean> getPlannedActionsSet() {
		return plannedActionsSet;
	}

	/**
	 * Sets a set of actions
	 * 
	 * @param plannedActionsSet
	 *            a set of actions
	 */
	public void setPlannedActionsSet(Set<PlannedActionBean> plannedActionsSet) {
		// The set is stored as given rather than copied, so later changes to it by the caller are
		// seen here.
		this.plannedActionsSet = plannedActionsSet;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String format() {
		// Builds "application.name=description"; a null application makes the StringBuilder
		// constructor throw a NullPointerException, while a null name or description is appended
		// as "null".
		return new StringBuilder(application).append(".").append(name).append("=").append(description).toString();
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", application=").append(application);
		// The Boolean enabled is appended as is, so it shows as "null" when enabled has not been
		// set.
		sb.append(", enabled=").append(enabled);
		sb.append(", scriptRef=").append(scriptRef);
		return sb.toString();
	}
}
