package au.com.cytania.framework.support.beans;

import java.util.Set;

import org.apache.commons.mail.EmailAttachment;

/**
 * The details of a support request as typed in the support form: the mail server and account
 * to send it with, its subject, its description and the files attached to it.
 */
public class RequestDetailsBean {

	private String server;
	/** The port as typed; the validator parses it into portNumber. */
	private String port;
	/**
	 * Stays 0 until the validator parses port. The mail is sent on this number and never on the
	 * typed string.
	 */
	private int portNumber;
	private String username;
	private String password;
	private String subject;
	private String description;
	/**
	 * Must be set before sending, even when empty, because the send loop iterates over it.
	 */
	private Set<EmailAttachment> attachSet;

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set<EmailAttachment> getAttachSet() {
		return attachSet;
	}

	public void setAttachSet(Set<EmailAttachment> attachSet) {
		this.attachSet = attachSet;
	}
}
