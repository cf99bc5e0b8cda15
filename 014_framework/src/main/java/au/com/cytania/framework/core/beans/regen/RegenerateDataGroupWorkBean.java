/*
 * Pairs a DataGroupBean with its UserScriptDataBean at a sequence position during regeneration.
 * The stored sequence is separate from the map key that RegenerateActionWorkBean.putDataGroup
 * receives, so the caller must pass the same number to both if they are to match.
 */
package au.com.cytania.framework.core.beans.regen;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

public class RegenerateDataGroupWorkBean {

    private Integer sequence;
    private DataGroupBean dataGroupBean;
    private UserScriptDataBean userScriptDataBean;

    public Integer getSequence() {
        return sequence;
    }
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public DataGroupBean getDataGroupBean() {
        return dataGroupBean;
    }
    public void setDataGroupBean(DataGroupBean dataGroupBean) {
        this.dataGroupBean = dataGroupBean;
    }

    public UserScriptDataBean getUserScriptDataBean() {
        return userScriptDataBean;
    }
    public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean) {
        this.userScriptDataBean = userScriptDataBean;
    }

    @Override
    public String toString() {
        // Only the sequence is printed, which keeps each line in RegenerateActionWorkBean's
        // listing short; the group and script data stay out.
        StringBuilder sb = new StringBuilder("RegenerateDataGroupWorkBean");
        sb.append(", sequence=").append(this.sequence);
        return sb.toString();
    }

}
