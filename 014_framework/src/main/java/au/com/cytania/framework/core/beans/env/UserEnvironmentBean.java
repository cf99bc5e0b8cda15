package au.com.cytania.framework.core.beans.env;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Set;

//------------------------------------------------------------------------------
// UserEnvironmentBean
//------------------------------------------------------------------------------

/**
 * The UserEnvironmentBean expresses a bean object for an environment for a
 * user.
 */
public class UserEnvironmentBean extends IdentifierBean
{
    private static final long serialVersionUID = 7925593396113083633L;

    /** Fields **/
    private String url;
    private String dataStorePath;
    private String logPath;
    private String outputPath;
    private String testToolPath;
    /**
     * Boxed, so it may be null; getEnabled and isEnabled both return it unchanged, and callers
     * that unbox a null value get a NullPointerException.
     */
    private Boolean enabled;
    /**
     * Plain reference id kept beside environmentBean; setting one never updates the other, so both
     * must be kept in step by the caller.
     */
    private Integer environmentRef;
    /**
     * Plain reference id kept beside frameworkUserBean; the two are set on their own and may
     * disagree.
     */
    private Integer userRef;

    private EnvironmentBean environmentBean;
    private FrameworkUserBean frameworkUserBean;

    private Set<ExecutionTestSuiteBean> executionTestSuiteSet;

    /**
     * Returns the url property expressing the Url for the user.
     *
     * @return The url property expressing the Url for the user.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * Sets the url property expressing the Url for the user.
     *
     * @param url The url property expressing the Url for the user.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Returns the dataStorePath property expressing the path for storing the
     * iterative data for this user environment.
     *
     * @return The dataStorePath property expressing the path for storing the
     *         iterative data for this user environment.
     */
    public String getDataStorePath()
    {
        return dataStorePath;
    }

    /**
     * Sets the dataStorePath property expressing the path for storing the
     * iterative data for this user environment.
     *
     * @param dataStorePath The dataStorePath property expressing the path for
     *           storing the iterative data for this user environment.
     */
    public void setDataStorePath(String dataStorePath)
    {
        this.dataStorePath = dataStorePath;
    }

    /**
     * Returns the logPath property expressing the path for storing the logging
     * data for this user environment.
     *
     * @return The logPath property expressing the path for storing the logging
     *         data for this user environment.
     */
    public String getLogPath()
    {
        return logPath;
    }

    /**
     * Sets the logPath property expressing the path for storing the logging data
     * for this user environment.
     *
     * @param logPath The logPath property expressing the path for storing the
     *           logging data for this user environment.
     */
    public void setLogPath(String logPath)
    {
        this.logPath = logPath;
    }

    /**
     * Returns the outputPath property expressing the path for storing the output
     * data for this user environment.
     *
     * @return The outputPath property expressing the path for storing the output
     *         data for this user environment.
     */
    public String getOutputPath()
    {
        return outputPath;
    }

    /**
     * Sets the outputPath property expressing the path for storing the output
     * data for this user environment.
     *
     * @param outputPath The outputPath property expressing the path for storing
     *           the output data for this user environment.
     */
    public void setOutputPath(String outputPath)
    {
        this.outputPath = outputPath;
    }

    public String getTestToolPath()
    {
        return testToolPath;
    }

    public void setTestToolPath(String testToolPath)
    {
        this.testToolPath = testToolPath;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Returns the same field as getEnabled, null included, so bean tools that look for either
     * accessor see one value.
     */
    public Boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Returns the environmentRef property expressing the Environment reference
     * for the system to be tested.
     *
     * @return The environmentRef property expressing the Environment reference
     *         for the system to be tested.
     */
    public Integer getEnvironmentRef()
    {
        return environmentRef;
    }

    /**
     * Sets the environmentRef property expressing the Environment reference for
     * the system to be tested.
     *
     * @param environmentRef The environmentRef property expressing the
     *           Environment reference for the system to be tested.
     */
    public void setEnvironmentRef(Integer environmentRef)
    {
        this.environmentRef = environmentRef;
    }

    /**
     * Returns the userRef property expressing the user performing the integration
     * test.
     *
     * @return The userRef property expressing the user performing the integration
     *         test.
     */
    public Integer getUserRef()
    {
        return userRef;
    }

    /**
     * Sets the userRef property expressing the user performing the integration
     * test.
     *
     * @param userRef The userRef property expressing the user performing the
     *           integration test.
     */
    public void setUserRef(Integer userRef)
    {
        this.userRef = userRef;
    }

    public EnvironmentBean getEnvironmentBean()
    {
        return environmentBean;
    }

    /**
     * Only sets this side; EnvironmentBean.addUserEnvironmentBean is what sets both sides
     * together.
     */
    public void setEnvironmentBean(EnvironmentBean environmentBean)
    {
        this.environmentBean = environmentBean;
    }

    public FrameworkUserBean getFrameworkUserBean()
    {
        return frameworkUserBean;
    }

    public void setFrameworkUserBean(FrameworkUserBean frameworkUserBean)
    {
        this.frameworkUserBean = frameworkUserBean;
    }

    public Set<ExecutionTestSuiteBean> getExecutionTestSuiteSet()
    {
        return executionTestSuiteSet;
    }

    public void setExecutionTestSuiteSet(Set<ExecutionTestSuiteBean> executionTestSuiteSet)
    {
        this.executionTestSuiteSet = executionTestSuiteSet;
    }

    /**
     * Returns a string representation of this UserEnvironmentBean.
     *
     * @return A string representation of this UserEnvironmentBean.
     */
    public String toString()
    {
        // Lists paths and reference ids only; the linked beans and the suite set are left out, so
        // printing never walks the object graph.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(", url=").append(this.url);
        builder.append(", dataStorePath=").append(this.dataStorePath);
        builder.append(", logPath=").append(this.logPath);
        builder.append(", outputPath=").append(this.outputPath);
        builder.append(", testToolPath=").append(this.testToolPath);
        builder.append(", environmentRef=").append(this.environmentRef);
        builder.append(", userRef=").append(this.userRef);
        return builder.toString();
    }
}
