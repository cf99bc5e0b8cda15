/*
 * Holds one key/value preference tied to an environment: the inherited key and value plus a
 * numeric environment reference and an EnvironmentBean. The reference and the bean have separate
 * setters, so nothing keeps them in agreement.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;

public class EnvironmentPreferenceBean extends PreferenceKeyValueBean {

        private static final long serialVersionUID = 7050960967196332920L;

        private Integer environmentRef;
        private EnvironmentBean environmentBean;

        public Integer getEnvironmentRef() {
            return environmentRef;
        }
        public void setEnvironmentRef(Integer environmentRef) {
            this.environmentRef = environmentRef;
        }

        public EnvironmentBean getEnvironmentBean() {
            return environmentBean;
        }
        public void setEnvironmentBean(EnvironmentBean environmentBean) {
            this.environmentBean = environmentBean;
        }

        @Override
        public String toString() {
            // Appends only the reference to the parent's text; the EnvironmentBean is never
            // printed, so the output looks the same whether or not it was set.
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(", environmentRef=").append(environmentRef);
            return sb.toString();
        }
}
