/*
 * Holds a StartToken and a UserEnvironmentBean together as one serializable object for a sign-in.
 * Username, password, environment and the signed-in flag are not stored here but read from and
 * written to the start token, so setStartToken must be called before those accessors or toString
 * are used.
 */
package au.com.cytania.framework.core.beans.sign;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;

import java.io.Serializable;

public class SignEnvironmentBean implements Serializable {
	
	private static final long serialVersionUID = -9203726338224209929L;
	
	// variables from StartToken
	private StartToken startToken;
	// variables from UserEnvironmentBean
	private UserEnvironmentBean userEnvironmentBean;

	/**
	 * Delegates to the start token; with no token set, this and the other credential accessors
	 * throw NullPointerException.
	 */
	public String getUsername() {
		return startToken.getUsername();
	}

	public String getPassword() {
		return startToken.getPassword();
	}

	public String getEnvironment() {
		return startToken.getEnvironment();
	}

	public boolean isSignedIn() {
		return startToken.isSignedIn();
	}

	/**
	 * Writes through to the start token, so any other holder of the same token sees the change.
	 */
	public void setSignedIn(boolean signedIn) {
		startToken.setSignedIn(signedIn);
	}

	public StartToken getStartToken() {
		return startToken;
	}

	public void setStartToken(StartToken startToken) {
		this.startToken = startToken;
	}

	public UserEnvironmentBean getUserEnvironmentBean() {
		return userEnvironmentBean;
	}

	public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
		this.userEnvironmentBean = userEnvironmentBean;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Sign Credentials");
		sb.append("\n").append(startToken.toString());
		sb.append("\n").append(userEnvironmentBean.toString());
		
		return sb.toString();
	}
	
}
