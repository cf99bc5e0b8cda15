package au.com.cytania.framework.core.beans.regen;

import java.util.HashSet;
import java.util.Set;

/**
 * Filter naming an action and the data groups selected within it.
 */
public class RegenerateActionFilterBean {

    private String actionName;
    /**
     * A HashSet, so adding an equal group again has no effect, and iteration does not follow the
     * order of adding.
     */
    private Set<RegenerateDataGroupFilterBean> dataGroupsSet;

    public RegenerateActionFilterBean() {
        this.dataGroupsSet = new HashSet<RegenerateDataGroupFilterBean>();
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Returns the live set, so changes the caller makes show in the filter.
     */
    public Set<RegenerateDataGroupFilterBean> getDataGroupsSet() {
        return dataGroupsSet;
    }

    public void addDataGroup(RegenerateDataGroupFilterBean regenerateDataGroupFilterBean) {
        this.dataGroupsSet.add(regenerateDataGroupFilterBean);
    }
}
