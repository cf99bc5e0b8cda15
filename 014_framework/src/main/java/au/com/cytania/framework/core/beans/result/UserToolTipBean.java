/*
 * Pairs a framework user with a preference string so the user can be shown as a node, reading the
 * node id and name from the user on each call. Neither value can change after construction, and
 * unlike the suite variant the wrapped user has no getter.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

public class UserToolTipBean implements NodeBean
{
    /** The Framework User Bean */
    private FrameworkUserBean frameworkUserBean;
    /** The Preference Value */
    private String preferenceValue;

    public UserToolTipBean(FrameworkUserBean frameworkUserBean, String preferenceValue)
    {
        this.frameworkUserBean = frameworkUserBean;
        this.preferenceValue = preferenceValue;
    }

    public String getPreferenceValue()
    {
        return preferenceValue;
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getId()
     */
    @Override
    public Integer getId()
    {
        // A null user given to the constructor makes this and getName throw NullPointerException.
        return frameworkUserBean.getId();
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.core.beans.NodeBean#getName()
     */
    @Override
    public String getName()
    {
        return frameworkUserBean.getName();
    }

    @Override
    public String toString()
    {
        // Writes "UserToolTipBean: preferenceValue=" and the value, then a newline and the user's
        // own text.
        StringBuilder sb = new StringBuilder("UserToolTipBean");

        sb.append(": preferenceValue=").append(preferenceValue);
        sb.append("\n").append(frameworkUserBean.toString());

        return sb.toString();
    }
}
