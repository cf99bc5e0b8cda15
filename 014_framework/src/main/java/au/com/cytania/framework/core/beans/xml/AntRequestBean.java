/*
 * Carries one run request as plain mutable properties: a test plan, where the results go and in
 * what file format, a results category, and whether the results are emailed. The accessors store
 * and return values without checks, so any of the strings may be null.
 */
package au.com.cytania.framework.core.beans.xml;

public class AntRequestBean {

    private String testPlan;
    private String resultsPath;
    private String fileFormat;
    private String resultsCategory;
    private boolean emailResults;

    public String getTestPlan() {
        return testPlan;
    }

    public void setTestPlan(String testPlan) {
        this.testPlan = testPlan;
    }

    public String getResultsPath() {
        return resultsPath;
    }

    public void setResultsPath(String resultsPath) {
        this.resultsPath = resultsPath;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getResultsCategory() {
        return resultsCategory;
    }

    public void setResultsCategory(String category) {
        this.resultsCategory = category;
    }

    public boolean isEmailResults() {
        return emailResults;
    }

    public void setEmailResults(boolean emailResults) {
        this.emailResults = emailResults;
    }

    /**
     * Lists every field on one line after the class label, so unset strings print as null and the
     * flag as true or false, e.g. AntRequestBean: testPlan=null, resultsPath=null,
     * fileFormat=null, resultsCategory=null, emailResults=false.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AntRequestBean");
        sb.append(": testPlan=").append(testPlan);
        sb.append(", resultsPath=").append(resultsPath);
        sb.append(", fileFormat=").append(fileFormat);
        sb.append(", resultsCategory=").append(resultsCategory);
        sb.append(", emailResults=").append(emailResults ? "true" : "false");
        return sb.toString();
    }

}
