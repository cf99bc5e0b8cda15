/*
 * Working record for regenerating one planned test case: the PlannedTestCaseBean, a regenerated
 * flag, and its RegenerateActionWorkBeans keyed by sequence. findMatchingAction hands out the
 * first action with a given name that is not yet regenerated. It never sets the flag itself, so
 * the caller must mark the returned action regenerated, or the same action comes back on the next
 * call. The actions map starts out null and must be set before putAction, findMatchingAction or
 * toString.
 */
package au.com.cytania.framework.core.beans.regen;

import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.RegenerationException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RegenerateTestCaseWorkBean {

    private boolean regenerated;
    private PlannedTestCaseBean plannedTestCaseBean;
    private Map<Integer, RegenerateActionWorkBean> actionsMap;

    public boolean isRegenerated() {
        return regenerated;
    }
    public void setRegenerated(boolean regenerated) {
        this.regenerated = regenerated;
    }

    public PlannedTestCaseBean getPlannedTestCaseBean() {
        return plannedTestCaseBean;
    }

    public void setPlannedTestCaseBean(PlannedTestCaseBean plannedTestCaseBean) {
        this.plannedTestCaseBean = plannedTestCaseBean;
    }

    public Map<Integer, RegenerateActionWorkBean> getActionsMap() {
        return actionsMap;
    }
    public void setActionsMap(Map<Integer, RegenerateActionWorkBean> actionsMap) {
        this.actionsMap = actionsMap;
    }
    /**
     * Boxes the sequence as the key; an action already stored under that sequence is overwritten.
     */
    public void putAction(RegenerateActionWorkBean regenerateActionWorkBean, int seq) {
        actionsMap.put(Integer.valueOf(seq), regenerateActionWorkBean);
    }

    /**
     * Example with keys iterated 1 then 2, both actions named login and action 1 already
     * regenerated: key 1 fails the flag test, key 2 matches and is returned. A second call after
     * action 2 is marked regenerated runs out of keys and throws. An empty map or a null name also
     * throws, because the loop never sets match.
     */
    public RegenerateActionWorkBean findMatchingAction(String name) throws RegenerationException {
        RegenerateActionWorkBean regenerateActionWorkBean = null;
        Set<Integer> set = this.actionsMap.keySet();
        Iterator<Integer> it = set.iterator();
        boolean match = false;
        // The loop stops at the first match, so when names repeat, the order in which the supplied
        // Map iterates its keys decides which action is returned.
        while(it.hasNext() && !match) {
            Integer seq = it.next();
            regenerateActionWorkBean = this.actionsMap.get(seq);
            // Throws NullPointerException if an action has no PlannedActionBean or its name is
            // null, because getName() is dereferenced before the flag is checked.
            match = regenerateActionWorkBean.getPlannedActionBean().getName().equals(name) && !regenerateActionWorkBean.isRegenerated();
        }
        // Without this check the method would return the last action it looked at, even though
        // that action did not match.
        if(!match) {
            throw new RegenerationException();
        }
        return regenerateActionWorkBean;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RegenerateTestCaseWorkBean");
        sb.append(": regenerated=").append(this.regenerated);
        // Prints the flag, then each action on its own line; each action in turn lists its data
        // groups, giving a nested dump.
        Set<Integer> set = this.actionsMap.keySet();
        for(Integer seq : set) {
            sb.append("\n").append(this.actionsMap.get(seq)).toString();
        }
        return sb.toString();
    }

}
