/*
 * Carries one granted authority for a framework user, held both as a user reference number and as
 * the linked user bean; the two are set independently and are not kept in step by this class. As a
 * NodeBean it reports the authority string as its name.
 */
package au.com.cytania.framework.core.beans.user;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;

public class FrameworkAuthorityBean extends IdentifierBean implements NodeBean {

    private static final long serialVersionUID = 5431217204381368422L;
    private String authority;
    private Integer userRef;
    private FrameworkUserBean frameworkUserBean;

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public Integer getUserRef() {
        return userRef;
    }

    public void setUserRef(Integer userRef) {
        this.userRef = userRef;
    }

    public FrameworkUserBean getFrameworkUserBean() {
        return frameworkUserBean;
    }

    public void setFrameworkUserBean(FrameworkUserBean frameworkUserBean) {
        this.frameworkUserBean = frameworkUserBean;
    }

    @Override
    public String getName() {
        return authority;
    }
}
