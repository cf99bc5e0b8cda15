package au.com.cytania.framework.core.beans.env;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;

import java.util.Set;

//------------------------------------------------------------------------------
// EnvironmentBean
//------------------------------------------------------------------------------

/**
 * The EnvironmentBean expresses a bean object for environment definitions that
 * applies the {@link AbstractDefinitionBean} which holds common identifier and
 * definition attributes.
 */
public class EnvironmentBean extends AbstractDefinitionBean
{
    private static final long serialVersionUID = -7114960059386703685L;

    /** Fields **/
    private Set<UserEnvironmentBean> userEnvironmentsSet;
    /**
     * A single user environment held apart from the set; nothing here keeps it a member of the
     * set.
     */
    private UserEnvironmentBean userEnvironmentBean;
    /** The test tool the environment runs with: "RFT" or "JAVA". */
    private String toolType;

    /**
     * Returns the userEnvironments property expressing the user environments
     * set.
     *
     * @return The userEnvironments property expressing the user environments
     *         set.
     */
    public Set<UserEnvironmentBean> getUserEnvironmentsSet()
    {
        return userEnvironmentsSet;
    }

    /**
     * Sets the userEnvironments property expressing the user environments set.
     *
     * @param userEnvironmentsSet The userEnvironments property expressing the
     *           user environments set.
     */
    public void setUserEnvironmentsSet(Set<UserEnvironmentBean> userEnvironmentsSet)
    {
        this.userEnvironmentsSet = userEnvironmentsSet;
    }

    /**
     * Sets the back reference before adding, so the child already points to this environment when
     * it joins the set. The set must have been assigned first, or this throws a
     * NullPointerException.
     */
    public void addUserEnvironmentBean(UserEnvironmentBean userEnvironment)
    {
        userEnvironment.setEnvironmentBean(this);
        this.userEnvironmentsSet.add(userEnvironment);
    }

    public UserEnvironmentBean getUserEnvironmentBean()
    {
        return userEnvironmentBean;
    }

    public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean)
    {
        this.userEnvironmentBean = userEnvironmentBean;
    }

    public String getToolType()
    {
        return toolType;
    }

    public void setToolType(String toolType)
    {
        this.toolType = toolType;
    }

    public boolean isJavaEnvironment()
    {
        return "JAVA".equals(toolType);
    }

    public boolean isRFTEnvironment()
    {
        return "RFT".equals(toolType);
    }
}
