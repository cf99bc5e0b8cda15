/*
 * Holds one key/value preference tied to a framework user: the inherited key and value plus a
 * numeric user reference and a FrameworkUserBean. Each setter only stores its own field, so the
 * reference and the bean can disagree.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

public class UserPreferenceBean extends PreferenceKeyValueBean {

        private static final long serialVersionUID = 1L;

        private Integer userRef;
        private FrameworkUserBean frameworkUserBean;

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
        public String toString() {
            // Only the user reference is added to the parent's text; the FrameworkUserBean does
            // not appear.
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(", userRef=").append(userRef);
            return sb.toString();
        }
}
