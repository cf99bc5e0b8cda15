package au.com.cytania.framework.core.beans.user;

/**
 * The e-mail account as the user sees it, with the password decrypted.
 */
public class EmailBean {

	/**
	 * The password here is plain text; EmailServiceBean carries the encrypted form.
	 */
	private String emailServer;
	/**
	 * An Integer, so a port that was never entered stays null rather than 0.
	 */
	private Integer emailPort;
	private String emailAddress;
	private String emailPassword;

	public String getEmailServer() {
		return emailServer;
	}

	public void setEmailServer(String emailServer) {
		this.emailServer = emailServer;
	}

	public Integer getEmailPort() {
		return emailPort;
	}

	public void setEmailPort(Integer emailPort) {
		this.emailPort = emailPort;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailPassword() {
		return emailPassword;
	}

	public void setEmailPassword(String emailPassword) {
		this.emailPassword = emailPassword;
	}
}
