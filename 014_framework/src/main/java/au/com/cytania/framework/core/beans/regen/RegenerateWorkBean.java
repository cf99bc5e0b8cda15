/*
 * Root of one regeneration pass: test-case work records keyed by sequence, plus scenario filters
 * keyed by string. findMatchingTestCase selects the first test case with the given name whose
 * regenerated flag is false, and throws RegenerationException when there is none. Callers then go
 * down to actions through RegenerateTestCaseWorkBean.findMatchingAction, in the same way. The
 * test-case map starts out null and must be set before putTestCase, findMatchingTestCase or
 * toString is used.
 */
package au.com.cytania.framework.core.beans.regen;

import au.com.cytania.framework.core.exceptions.RegenerationException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RegenerateWorkBean {

    private Map<Integer, RegenerateTestCaseWorkBean> testCasesMap;
    private Map<String, RegenerateScenarioFilterBean> filtersMap;

    /**
     * The map is only ever supplied from outside, and no getter returns it, so the caller keeps
     * the reference it passed in.
     */
    public void setTestCasesMap(Map<Integer, RegenerateTestCaseWorkBean> testCasesMap) {
        this.testCasesMap = testCasesMap;
    }
    /**
     * A test case stored under a sequence that is already in the map replaces the earlier one.
     */
    public void putTestCase(RegenerateTestCaseWorkBean regenerateTestCaseWorkBean, int seq) {
        testCasesMap.put(Integer.valueOf(seq), regenerateTestCaseWorkBean);
    }

    /**
     * Works like findMatchingAction, one level up: with keys 3 and 5 both naming checkout and 3
     * already regenerated, 5 is returned. The flag is not set here, so the caller must set it to
     * move on to the next test case with that name.
     */
    public RegenerateTestCaseWorkBean findMatchingTestCase(String name) throws RegenerationException {
        RegenerateTestCaseWorkBean regenerateTestCaseWorkBean = null;
        Set<Integer> set = this.testCasesMap.keySet();
        Iterator<Integer> it = set.iterator();
        boolean match = false;
        while(it.hasNext() && !match) {
            Integer seq = it.next();
            regenerateTestCaseWorkBean = this.testCasesMap.get(seq);
            // A test case without a PlannedTestCaseBean, or one whose name is null, causes a
            // NullPointerException here before the flag is read.
            match = regenerateTestCaseWorkBean.getPlannedTestCaseBean().getName().equals(name) && !regenerateTestCaseWorkBean.isRegenerated();
        }
        // Also covers an empty map and a null name, because in both cases match stays false.
        if(!match) {
            throw new RegenerationException();
        }
        return regenerateTestCaseWorkBean;
    }

    public Map<String, RegenerateScenarioFilterBean> getFiltersMap() {
        return filtersMap;
    }
    public void setFiltersMap(Map<String, RegenerateScenarioFilterBean> filtersMap) {
        this.filtersMap = filtersMap;
    }

    @Override
    public String toString() {
        // Prints only the test cases, one per line, each with its nested actions; the filters map
        // is not included.
        StringBuilder sb = new StringBuilder("RegenerateWorkBean");
        Set<Integer> set = this.testCasesMap.keySet();
        for(Integer seq : set) {
            sb.append("\n").append(this.testCasesMap.get(seq).toString());
        }
        return sb.toString();
    }
}
