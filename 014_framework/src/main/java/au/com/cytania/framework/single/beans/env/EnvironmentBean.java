package au.com.cytania.framework.single.beans.env;

import au.com.cytania.framework.single.beans.AbstractDefinitionBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides the bean and its functionality that represents
 * a tEnvironment entry within the database.
 */
public class EnvironmentBean extends AbstractDefinitionBean {
                                               
	/** serialVersionUID */
	private static final long serialVersionUID = -7114960059386703685L;
	
	/** set of user environments associated with this environment */
    private Set<UserEnvironmentBean> userEnvironmentsSet;

	/** the type of tool that is going to be used with the environment */
	private String toolType;
	
    /**
     * Constructor.
     */
	EnvironmentBean() {
		// This constructor leaves userEnvironmentsSet null, so addUserEnvironment fails with
		// NullPointerException until setUserEnvironmentsSet supplies a set.
		super("", "");
	}

    /**
     * Constructor.
     */
	public EnvironmentBean(String name, String description) {
        super(name, description);
        // HashSet drops duplicates according to UserEnvironmentBean's equals and hashCode.
        userEnvironmentsSet = new HashSet<UserEnvironmentBean>();
	}

	public String getToolType() {
		return toolType;
	}

	public void setToolType(String toolType) {
		this.toolType = toolType;
	}

	/**
	 * Gets the userEnvironmentsSet field.
	 */
	public Set<UserEnvironmentBean> getUserEnvironmentsSet() {
		// Returns the live set, so changes made by callers affect this bean directly.
		return userEnvironmentsSet;
	}

	/**	
	 * Sets the userEnvironmentsSet field.
	 */
	public void setUserEnvironmentsSet(Set<UserEnvironmentBean> userEnvironmentsSet) {
		// Only replaces the reference. Back-references on the members are not updated, and passing
		// null breaks addUserEnvironment.
		this.userEnvironmentsSet = userEnvironmentsSet;
	}

	/**
	 * Adds a user environment to this environment.
	 */
	public void addUserEnvironment(UserEnvironmentBean userEnvironmentBean) {
		// Link the two objects together
		userEnvironmentBean.setEnvironmentBean(this);
		// Add the object to the collection
		userEnvironmentsSet.add(userEnvironmentBean);
	}
}
