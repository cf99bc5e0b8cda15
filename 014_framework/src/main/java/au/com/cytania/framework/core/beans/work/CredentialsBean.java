/*
 * Pairs an environment name with a username, both fixed at construction with no setters and not
 * checked for null.
 */
package au.com.cytania.framework.core.beans.work;

import java.io.Serializable;

public class CredentialsBean implements Serializable {
	private static final long serialVersionUID = 2664986629525344336L;

	private String environment;
	private String username;

	public CredentialsBean(String environment, String username) {
		this.environment = environment;
		this.username = username;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getUsername() {
		return username;
	}

}
