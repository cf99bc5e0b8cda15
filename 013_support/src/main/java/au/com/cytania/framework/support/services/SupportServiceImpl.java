package au.com.cytania.framework.support.services;

import au.com.cytania.framework.support.beans.RequestDetailsBean;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

/**
 * Sends the support request from the user's account, through the mail server typed in the form,
 * to the support address.
 */
public class SupportServiceImpl implements SupportService {

	private String supportAddress;

	@Override
	public String sendEmail(RequestDetailsBean requestDetailsBean) throws EmailException {
		MultiPartEmail email = new MultiPartEmail();
		email.setHostName(requestDetailsBean.getServer());
		// Uses the number the validator parsed, not the typed port text.
		email.setSmtpPort(requestDetailsBean.getPortNumber());
		email.setAuthenticator(new DefaultAuthenticator(requestDetailsBean.getUsername(),
				requestDetailsBean.getPassword()));
		// This only enables STARTTLS when the server offers it. It is not required, so plain SMTP
		// servers still take the mail.
		email.setStartTLSEnabled(true);
		// The login name is also the sender, so it must be a mail address.
		email.setFrom(requestDetailsBean.getUsername());
		email.addTo(supportAddress);
		email.setSubject(requestDetailsBean.getSubject());
		email.setMsg(requestDetailsBean.getDescription());
		// attachSet must not be null. An empty set sends the mail with no attachments.
		for (EmailAttachment attachment : requestDetailsBean.getAttachSet()) {
			email.attach(attachment);
		}
		email.send();
		// The message id is returned only after send succeeds. A failed send throws instead.
		return formatString("GMM0020I");
	}

	/**
	 * Returns the message id unchanged; MessagesAspect swaps it for the message text.
	 */
	private String formatString(String id) {
		return id;
	}

	/**
	 * @param supportAddress
	 *            the address support requests are sent to
	 */
	public void setSupportAddress(String supportAddress) {
		this.supportAddress = supportAddress;
	}
}
