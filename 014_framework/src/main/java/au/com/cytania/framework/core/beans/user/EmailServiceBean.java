package au.com.cytania.framework.core.beans.user;

import au.com.cytania.framework.core.beans.IdentifierBean;

/**
 * The stored e-mail account: server, port, address, and the password encrypted with the key held
 * in encoded.
 */
public class EmailServiceBean extends IdentifierBean {

	private static final long serialVersionUID = -2993436413385474236L;

	private String emailServer;
	private Integer emailPort;
	private String emailAddress;
	/**
	 * Only the key in encoded decrypts this, so the two arrays must be stored and loaded together
	 * or the password is lost.
	 */
	private byte[] emailPassword;
	private byte[] encoded;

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

	public byte[] getEmailPassword() {
		return emailPassword;
	}

	public void setEmailPassword(byte[] emailPassword) {
		this.emailPassword = emailPassword;
	}

	/**
	 * Arrays are kept and returned as given, not copied, so a caller's changes show in this bean.
	 */
	public byte[] getEncoded() {
		return encoded;
	}

	public void setEncoded(byte[] encoded) {
		this.encoded = encoded;
	}
}
