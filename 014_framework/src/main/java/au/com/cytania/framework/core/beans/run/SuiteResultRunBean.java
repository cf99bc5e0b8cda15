/*
 * Pairs a message with an Integer test result. Both fields stay null until set, and toString
 * prints either one as "null" when it is unset.
 */
package au.com.cytania.framework.core.beans.run;

public class SuiteResultRunBean {

    private String message;
    private Integer testResult;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTestResult() {
        return testResult;
    }

    public void setTestResult(Integer testResult) {
        this.testResult = testResult;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("SuiteResultRunBean");
        sb.append(": testResult=").append(testResult);
        sb.append(", message=").append(message);
        return sb.toString();
    }
}
