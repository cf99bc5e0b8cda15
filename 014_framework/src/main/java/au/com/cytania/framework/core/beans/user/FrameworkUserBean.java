/*
 * Extends the security UserBean with framework environment data: a current UserEnvironmentBean and
 * a separately held set of environments. As a NodeBean, its name is the inherited username field.
 */
package au.com.cytania.framework.core.beans.user;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.security.beans.UserBean;

import java.util.Set;

public class FrameworkUserBean extends UserBean implements NodeBean {

    private static final long serialVersionUID = 8981419773841846447L;
    /**
     * Set independently of userEnvironmentsSet; nothing in this class checks that it belongs to
     * that set.
     */
    private UserEnvironmentBean userEnvironmentBean;
    private Set<UserEnvironmentBean> userEnvironmentsSet;

    @Override
    public String getName() {
        return this.username;
    }

    public UserEnvironmentBean getUserEnvironmentBean() {
        return userEnvironmentBean;
    }

    public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
        this.userEnvironmentBean = userEnvironmentBean;
    }

    public Set<UserEnvironmentBean> getUserEnvironmentsSet() {
        return userEnvironmentsSet;
    }

    public void setUserEnvironmentsSet(Set<UserEnvironmentBean> userEnvironmentsSet) {
        this.userEnvironmentsSet = userEnvironmentsSet;
    }
}
