package au.com.cytania.framework.single.beans.env;

import au.com.cytania.framework.single.beans.AbstractDefinitionBean;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * This class represents an Environment where test automation may be performed.
 *
 */
public class EnvironmentBean extends AbstractDefinitionBean {

	private static final long serialVersionUID = -7114960059386703685L;
	
	/** 
	 * <p>
	 * This field is the type of tool that is going to be used with the Environment.
	 */
	private String toolType;
	
	/**
	 * The JavaBean default constructor.
	 */
	EnvironmentBean (){
		// This constructor leaves the user environment set null, so a set must be supplied through
		// setUserEnvironmentsSet before addUserEnvironment is called.
		super ("","");
	}

	public String getToolType() {
		return toolType;
	}

	public void setToolType(String toolType) {
		this.toolType = toolType;
	}			

	/**
	 * The normal constructor available for this bean.
	 * @param name the name to be given to the Environment
	 * @param description the description to be given to the Environment.
	 */
	public EnvironmentBean(String name, String description) {
		super(name, description);
		// The set starts empty here, so bindings can be added straight away.
		this.userEnvironmentsSet = new HashSet<UserEnvironmentBean>(); 	        
	}

	/**
	 * The set of UserEnvironment beans describing each of the individual environment bindings.
	 */
    private Set<UserEnvironmentBean> userEnvironmentsSet;
    
    public Set<UserEnvironmentBean> getUserEnvironmentsSet() {
		return userEnvironmentsSet;
	}

	public void setUserEnvironmentsSet(Set<UserEnvironmentBean> userEnvironmentsSet) {
		this.userEnvironmentsSet = userEnvironmentsSet;
	}

	/**
     * Helper method to add a User Environment.
     * @param userEnvironmentBean the user environment to bind to this Environment
     */
    public void addUserEnvironment (UserEnvironmentBean userEnvironmentBean){
        // The back-reference is set before the binding enters the set, so every binding in the set
        // already points to this Environment.
        userEnvironmentBean.setEnvironmentBean(this);
        this.userEnvironmentsSet.add(userEnvironmentBean);
    }
}
