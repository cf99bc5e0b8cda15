/*
 * Middle level of the filter tree: a test case name with the set of action filters under it.
 */
package au.com.cytania.framework.core.beans.regen;

import java.util.HashSet;
import java.util.Set;

public class RegenerateTestCaseFilterBean {

    private String testCaseName;
    private Set<RegenerateActionFilterBean> actionsSet;

    public RegenerateTestCaseFilterBean() {
        // The set is created here so addAction works at once; setActionsSet replaces it, and after
        // a null replacement addAction throws.
        this.actionsSet = new HashSet<RegenerateActionFilterBean>();
    }

    public String getTestCaseName() {
        return testCaseName;
    }
    public void setTestCaseName(String testCaseName) {
        this.testCaseName = testCaseName;
    }

    public Set<RegenerateActionFilterBean> getActionsSet() {
        return actionsSet;
    }
    public void setActionsSet(Set<RegenerateActionFilterBean> actionsSet) {
        this.actionsSet = actionsSet;
    }
    public void addAction(RegenerateActionFilterBean regenerateActionFilterBean) {
        this.actionsSet.add(regenerateActionFilterBean);
    }

}
