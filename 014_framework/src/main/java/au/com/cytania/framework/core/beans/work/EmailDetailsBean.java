package au.com.cytania.framework.core.beans.work;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.mail.EmailAttachment;

/**
 * One e-mail to send: sender, recipients, reply-to addresses, subject, message and attachments.
 */
public class EmailDetailsBean {

	private String sender;
	/**
	 * Recipients and reply-to addresses are the caller's arrays as given, and stay null if never
	 * set.
	 */
	private String[] receiverList;
	private String[] replyToList;
	private String subject;
	private String message;
	/**
	 * Starts empty so addAttachment works at once. After setAttachSet(null), addAttachment throws
	 * NullPointerException.
	 */
	private Set<EmailAttachment> attachSet = new HashSet<EmailAttachment>();

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String[] getReceiverList() {
		return receiverList;
	}

	public void setReceiverList(String[] receiverList) {
		this.receiverList = receiverList;
	}

	public String[] getReplyToList() {
		return replyToList;
	}

	public void setReplyToList(String[] replyToList) {
		this.replyToList = replyToList;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Set<EmailAttachment> getAttachSet() {
		return attachSet;
	}

	public void setAttachSet(Set<EmailAttachment> attachSet) {
		this.attachSet = attachSet;
	}

	/**
	 * A set, so adding an attachment equal to one already held keeps a single copy.
	 */
	public void addAttachment(EmailAttachment emailAttachment) {
		this.attachSet.add(emailAttachment);
	}
}
