/*
 * Top of a three-level filter tree: a scenario name, a FilterSuiteBean, and a set of test-case
 * filters that each hold action filters in turn. RegenerateWorkBean stores these in its filters
 * map under a string key.
 */
package au.com.cytania.framework.core.beans.regen;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.HashSet;
import java.util.Set;

public class RegenerateScenarioFilterBean {

    private String scenarioName;
    private FilterSuiteBean filterSuiteBean;
    private Set<RegenerateTestCaseFilterBean> testCasesSet;

    public RegenerateScenarioFilterBean() {
        // The set is created up front so addTestCase works on a new instance; setTestCasesSet
        // swaps in another set, and a null there makes addTestCase throw.
        this.testCasesSet = new HashSet<RegenerateTestCaseFilterBean>();
    }

    public String getScenarioName() {
        return scenarioName;
    }
    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public FilterSuiteBean getFilterSuiteBean() {
        return filterSuiteBean;
    }
    public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
        this.filterSuiteBean = filterSuiteBean;
    }

    public Set<RegenerateTestCaseFilterBean> getTestCasesSet() {
        return testCasesSet;
    }
    public void setTestCasesSet(Set<RegenerateTestCaseFilterBean> testCasesSet) {
        this.testCasesSet = testCasesSet;
    }
    /**
     * Uses HashSet semantics, so an equal test-case filter is not added twice, depending on that
     * class's equals and hashCode.
     */
    public void addTestCase(RegenerateTestCaseFilterBean regenerateTestCaseFilterBean) {
        this.testCasesSet.add(regenerateTestCaseFilterBean);
    }

}
