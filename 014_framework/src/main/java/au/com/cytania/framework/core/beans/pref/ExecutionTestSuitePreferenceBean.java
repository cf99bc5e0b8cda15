/*
 * Holds one key/value preference tied to an execution test suite: the inherited key and value plus
 * the suite's numeric reference and an ExecutionTestSuiteBean. The two are set independently, and
 * no code here checks that they agree.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

public class ExecutionTestSuitePreferenceBean extends PreferenceKeyValueBean {

    private static final long serialVersionUID = 1L;

    private Integer executionTestSuiteRef;
    private ExecutionTestSuiteBean executionTestSuiteBean;

    public Integer getExecutionTestSuiteRef() {
        return executionTestSuiteRef;
    }
    public void setExecutionTestSuiteRef(Integer executionTestSuiteRef) {
        this.executionTestSuiteRef = executionTestSuiteRef;
    }

    public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
        return executionTestSuiteBean;
    }
    public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
        this.executionTestSuiteBean = executionTestSuiteBean;
    }

    @Override
    public String toString() {
        // Appends only the suite reference after the parent's key and value text; the
        // ExecutionTestSuiteBean itself is left out of the output.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(", executionTestSuiteRef=").append(executionTestSuiteRef);
        return sb.toString();
    }
}
