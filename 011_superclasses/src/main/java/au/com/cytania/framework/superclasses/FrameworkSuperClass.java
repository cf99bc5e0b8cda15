/*
 * Base for test scripts that read data-pool values and record results, either through a
 * TestPortalBean passed as the first script argument or, when none is passed, through the script's
 * own data pool. onInitialize must run first, because it sets runByFramework and the two beans
 * that the other methods read. Messages, warnings and exceptions are each logged and also added to
 * the shared TestResult. Its script result only moves from 0 toward 1 or -1, and to -1 from any
 * value.
 */
package au.com.cytania.framework.superclasses;

import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.beans.portal.TestResult;
import au.com.cytania.framework.core.beans.portal.TestResultMessageBean;

import com.rational.test.ft.script.RationalTestScript;
import com.rational.test.ft.script.State;

public abstract class FrameworkSuperClass extends RationalTestScript {
    private static final String SELECTED = "SELECTED";
    private boolean runByFramework;
    protected TestPortalBean testPortalBean;
    protected TestResult testResultBean;

    /**
     * Picks the mode from the first script argument. A TestPortalBean switches framework mode on
     * and reuses that bean's result bean. An empty argument array or any other first argument goes
     * to dummyPortal instead.
     */
    public void onInitialize() {
        Object[] args = getScriptArgs();
        if (args.length > 0) {
            Object argument = args[0];
            if (argument instanceof TestPortalBean) {
                testPortalBean = (TestPortalBean) argument;
                testResultBean = testPortalBean.getTestResultBean();
                runByFramework = true;
            } else {
                dummyPortal();
            }
        } else {
            dummyPortal();
        }
    }

    protected void prepareScript(Object[] args) {
    }

    /**
     * Builds a fresh TestPortalBean with runByFramework false, so that both bean fields are set in
     * standalone runs too.
     */
    private void dummyPortal() {
        runByFramework = false;
        testPortalBean = new TestPortalBean(runByFramework);
        testResultBean = testPortalBean.getTestResultBean();
    }

    protected String getActionName() {
        return runByFramework ? testPortalBean.getActionName() : super.dpString("Action");
    }

    protected boolean isFirstLine() {
        return testPortalBean.isFirstLine();
    }

    protected boolean isLastLine() {
        return testPortalBean.isLastLine();
    }

    @Override
    public String dpString(String columnName) {
        return runByFramework ? testPortalBean.dpString(columnName) : super.dpString(columnName);
    }

    /**
     * In framework mode the portal text is turned into a check state. "selected" in any case gives
     * State.selected(), and any other text gives State.notSelected(). Otherwise the data-pool
     * value is returned as it is.
     */
    @Override
    public Object dpValue(String columnName) {
        return runByFramework
                ? testPortalBean.dpValue(columnName).equalsIgnoreCase(SELECTED) ? State.selected()
                        : State.notSelected()
                : super.dpValue(columnName);
    }

    protected void setOutput(String columnName, String value) {
        testPortalBean.setOutput(columnName, value);
    }

    protected String getOutput(String columnName) {
        return runByFramework ? testPortalBean.getOutput(columnName) : super.dpString(columnName);
    }

    protected void setMessage(String text) {
        addTestResult(0, text);
        logInfo(text);
    }

    protected void setWarning(String text) {
        addTestResult(1, text);
        logWarning(text);
    }

    protected void logStoreException(Throwable e) {
        testResultBean.setException(e);
        // A NullPointerException is given a fixed text in place of its own message.
        String exceptionMessage = (e instanceof NullPointerException) ? "Returned null pointer" : e.getMessage();
        addTestResult(-1, exceptionMessage);
        // The error is logged twice: first as info with a screenshot of the root test object, then
        // as an error.
        logInfo(exceptionMessage, this.getRootTestObject().getScreenSnapshot());
        logError(exceptionMessage);
    }

    // messageType: 0 = message, 1 = warning, -1 = error
    private void addTestResult(int messageType, String text) {
        TestResultMessageBean messageBean = new TestResultMessageBean(messageType);
        messageBean.setResultText(text);
        testResultBean.addTestResult(messageBean);
        // An error always sets the script result to -1. A warning sets it to 1 only while it is
        // still 0, so a warning after an error leaves -1. Plain messages never change it.
        if (messageType == -1) {
            testResultBean.setScriptResult(messageType);
        } else if (messageType == 1 &&
                testResultBean.getScriptResult().intValue() == 0) {
            testResultBean.setScriptResult(messageType);
        }
    }

    protected void tafStore() {
        logInfo(testPortalBean.tafStore());
    }

    protected TestResult getResult() {
        return testResultBean;
    }
}
