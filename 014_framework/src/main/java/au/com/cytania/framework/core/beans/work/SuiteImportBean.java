/*
 * Holds the environment name and username for importing a suite, plus a flag recording whether the
 * suite already exists; toString prints all three.
 */
package au.com.cytania.framework.core.beans.work;

public class SuiteImportBean {
	private String environmentName;
	private String username;
	/**
	 * Stays false until setSuiteExists is called.
	 */
	private boolean isSuiteExists = false;
	
	public String getEnvironmentName() {
		return environmentName;
	}
	
	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public boolean isSuiteExists() {
		return isSuiteExists;
	}
	
	public void setSuiteExists(boolean isSuiteExists) {
		this.isSuiteExists = isSuiteExists;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SuiteImportBean");
		sb.append(": environmentName=").append(this.environmentName);
		sb.append(", username=").append(this.username);
		sb.append(", isSuiteExists=").append(this.isSuiteExists);
		return sb.toString();
	}
}
