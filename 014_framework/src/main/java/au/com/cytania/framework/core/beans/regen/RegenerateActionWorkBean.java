/*
 * Working record for regenerating one planned action: it holds the PlannedActionBean, a
 * regenerated flag, and the action's data groups keyed by sequence number. The map starts out
 * null, so setDataGroupsMap must run before putDataGroup or toString, because both dereference it.
 * RegenerateTestCaseWorkBean reads the flag and the action's name to pick the next action to
 * regenerate.
 */
package au.com.cytania.framework.core.beans.regen;

import au.com.cytania.framework.core.beans.planned.PlannedActionBean;

import java.util.Map;
import java.util.Set;

public class RegenerateActionWorkBean {

    private boolean regenerated;
    private PlannedActionBean plannedActionBean;
    private Map<Integer, RegenerateDataGroupWorkBean> dataGroupsMap;

    public boolean isRegenerated() {
        return regenerated;
    }
    public void setRegenerated(boolean regenerated) {
        this.regenerated = regenerated;
    }

    public PlannedActionBean getPlannedActionBean() {
        return plannedActionBean;
    }
    public void setPlannedActionBean(PlannedActionBean plannedActionBean) {
        this.plannedActionBean = plannedActionBean;
    }

    public Map<Integer, RegenerateDataGroupWorkBean> getDataGroupsMap() {
        return dataGroupsMap;
    }
    public void setDataGroupsMap(Map<Integer, RegenerateDataGroupWorkBean> dataGroupsMap) {
        this.dataGroupsMap = dataGroupsMap;
    }
    /**
     * The int sequence is boxed to key the map; putting a second group under the same sequence
     * replaces the first.
     */
    public void putDataGroup(RegenerateDataGroupWorkBean regenerateDataGroupWorkBean, int seq) {
        dataGroupsMap.put(Integer.valueOf(seq), regenerateDataGroupWorkBean);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RegenerateActionWorkBean");
        sb.append(": regenerated=").append(this.regenerated);
        // Groups print one per line in the key iteration order of whatever Map was supplied, using
        // each group's own toString.
        Set<Integer> set = this.dataGroupsMap.keySet();
        for(Integer seq : set) {
            sb.append("\n").append(this.dataGroupsMap.get(seq)).toString();
        }
        return sb.toString();
    }

}
