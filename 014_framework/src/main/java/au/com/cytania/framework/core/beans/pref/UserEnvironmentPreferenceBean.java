/*
 * Holds one key/value preference tied to a user environment: the inherited key and value plus a
 * numeric user environment reference and a UserEnvironmentBean. The setters are independent, so
 * the reference and the bean can differ.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;

public class UserEnvironmentPreferenceBean extends PreferenceKeyValueBean {

        private static final long serialVersionUID = 1L;

        private Integer userEnvironmentRef;
        private UserEnvironmentBean userEnvironmentBean;

        public Integer getUserEnvironmentRef() {
            return userEnvironmentRef;
        }
        public void setUserEnvironmentRef(Integer userEnvironmentRef) {
            this.userEnvironmentRef = userEnvironmentRef;
        }

        public UserEnvironmentBean getUserEnvironmentBean() {
            return userEnvironmentBean;
        }
        public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
            this.userEnvironmentBean = userEnvironmentBean;
        }

        @Override
        public String toString() {
            // Appends only the user environment reference, under the label userRef, after the
            // parent's key and value; the UserEnvironmentBean is not printed.
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(", userRef=").append(userEnvironmentRef);
            return sb.toString();
        }
}
