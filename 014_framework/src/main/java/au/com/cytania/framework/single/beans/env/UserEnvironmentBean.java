package au.com.cytania.framework.single.beans.env;

import au.com.cytania.framework.single.beans.IdentifierBean;
import au.com.cytania.security.beans.UserBean;

/**
 * Provides the bean and its functionality that represents
 * a tUserEnvironment entry within the database.
 */
public class UserEnvironmentBean extends IdentifierBean {

	/** serialVersionUID */
	private static final long serialVersionUID = 7925593396113083633L;

	/** url of the environment */
	private String url;
    	
    /** absolute path of the data store to use for the environment */
	private String dataStorePath;

    /** absolute path of the log directory */
	private String logPath;

    /** absolute path of the output directory */
	private String outputPath;
	
    /** absolute path of the testTool file full name */
	private String testToolPath;

	/** a flag identifying whether the environment is enabled or not */
	private Boolean enabled;
	
	/** a reference to the EnvironmentBean object who owns the list of these objects */
	private EnvironmentBean environmentBean;
	
	/** a reference to the UserBean object who owns the list of these objects */
	private UserBean userBean;

	/**
	 * @return the url
	 */
	public String getUrl() {
		// May be null; no value is required by this class.
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the dataStorePath
	 */
	public String getDataStorePath() {
		return dataStorePath;
	}

	/**
	 * @param dataStorePath the dataStorePath to set
	 */
	public void setDataStorePath(String dataStorePath) {
		this.dataStorePath = dataStorePath;
	}

	/**
	 * @return the logPath
	 */
	public String getLogPath() {
		return logPath;
	}

	/**
	 * @param logPath the logPath to set
	 */
	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	/**
	 * @return the outputPath
	 */
	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * @param outputPath the outputPath to set
	 */
	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * @return the testToolPath
	 */
	public String getTestToolPath() {
		return testToolPath;
	}

	/**
	 * @param testToolPath the testToolPath to set
	 */
	public void setTestToolPath(String testToolPath) {
		this.testToolPath = testToolPath;
	}

	/**
	 * @return the enabled
	 */
	public Boolean getEnabled() {
		// Boxed Boolean, so it can be null. Unboxing it in a condition then throws
		// NullPointerException.
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the enabled
	 */
	public Boolean isEnabled() {
		// Same value as getEnabled. It returns Boolean rather than boolean, so it can be null.
		return enabled;
	}

	/**
	 * @return the environmentBean
	 */
	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}

	/**
	 * @param environmentBean the environmentBean to set
	 */
	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		// Setting this does not add the bean to the environment's set;
		// EnvironmentBean.addUserEnvironment does both.
		this.environmentBean = environmentBean;
	}

	/**
	 * @return the userBean
	 */
	public UserBean getUserBean() {
		return userBean;
	}

	/**
	 * @param userBean the userBean to set
	 */
	public void setUserBean(UserBean userBean) {
		// One-sided link, as with setEnvironmentBean; no user-side collection is updated here.
		this.userBean = userBean;
	}
	
	/**
	 * Returns a string representing this object's value.
	 */
	@Override
	public String toString() {
		// Starts with the parent's string, which appears again after the newline, so it is printed
		// twice. enabled and the referenced beans are left out.
		StringBuilder sb = new StringBuilder(super.toString());
	    sb.append(", url=").append(url);
	    sb.append(", dataStorePath=").append(dataStorePath);
	    sb.append(", logPath=").append(logPath);
	    sb.append(", outputPath=").append(outputPath);
	    sb.append(", testToolPath=").append(testToolPath);
		// CRLF in CoreConstants uses the same single line feed.
		sb.append("\n").append(super.toString());
	    return sb.toString();
	}
	
}
