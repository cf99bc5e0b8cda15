package au.com.cytania.framework.core.beans.sign;

import au.com.cytania.security.object.UserType;

/**
 * The details entered to change a user's password.
 */
public class SignCredentialsBean {

	/**
	 * Holds what the password change form entered. The fields are plain strings, so the passwords
	 * stay readable for as long as this bean is reachable.
	 */
	private String username;
	private String currentPassword;
	private String newPassword;
	/**
	 * The new password entered a second time, so that it can be checked against newPassword.
	 */
	private String confirmPassword;
	private UserType userType;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCurrentPassword() {
		return currentPassword;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}
}
