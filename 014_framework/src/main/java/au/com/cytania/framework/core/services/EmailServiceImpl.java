/*
 * Keeps one stored set of SMTP credentials and sends multipart email with them. Each persistence
 * method gets the current session from the inherited service base, commits on success, and on a
 * HibernateException rolls back and rethrows it as a FrameworkErrorException. The password is
 * encrypted with the injected Cypher when stored, kept with an encoded value, and decrypted when
 * read back into an EmailBean. sendEmail takes that EmailBean with the message details, checks the
 * subject and body, and uses the account's own address as recipient and reply-to when none are
 * given. The Cypher and DAO must be set through their setters before credentials are retrieved or
 * stored.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.user.EmailServiceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.CypherBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.daos.EmailCredentialsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.util.Cypher;

import java.util.Iterator;
import java.util.Set;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;
import org.hibernate.HibernateException;

public class EmailServiceImpl extends AbstractUserService implements EmailService {
	
	/**
	 * Encrypts the password in storeCredentials and decrypts it in formatCredentials.
	 */
	private Cypher cypher;
	/**
	 * Receives the current session before each lookup, so it must be set before retrieve or store
	 * is called.
	 */
	private EmailCredentialsDao emailCredentialsDao;
	
	/**
	 * Retrieves the stored email credentials and builds an EmailBean.
	 * Fails with a warning if none are stored, unless create is set.
	 */	
	public EmailBean retrieveCredentials(Boolean create) {
		EmailBean emailBean = objectFactory.getEmailBean();
		try {
			// This must run before setSession, because it fills the inherited session field that
			// the DAO is handed next.
			this.getCurrentSession();
			emailCredentialsDao.setSession(session);
			EmailServiceBean emailServiceBean = emailCredentialsDao.retrieveCredentials();
			// The commit comes before the null check, so the missing-credentials warning below is
			// thrown after the transaction has committed and needs no rollback.
			this.commit();
			// When create is set, an absent record gives back an EmailBean left unfilled instead
			// of an exception.
			if (create) {
				if (emailServiceBean != null) {
					this.formatCredentials(emailBean, emailServiceBean);
				}
			} else {
				if (emailServiceBean == null) {
					throw new FrameworkWarningException(formatString("CMM0021W"));
				}
				this.formatCredentials(emailBean, emailServiceBean);
			}
		} catch (HibernateException hex) {
			this.rollback();
			throw new FrameworkErrorException(formatString("CMM0019E"), hex);        	
		}
		return emailBean;
	}

	private void formatCredentials(EmailBean emailBean, EmailServiceBean emailServiceBean) {
		emailBean.setEmailServer(emailServiceBean.getEmailServer());
		emailBean.setEmailPort(emailServiceBean.getEmailPort());
		emailBean.setEmailAddress(emailServiceBean.getEmailAddress());
		// Decrypting needs both the encrypted password and the encoded value that storeCredentials
		// saved beside it.
		emailBean.setEmailPassword(cypher.decrypt(new CypherBean(emailServiceBean.getEmailPassword(),emailServiceBean.getEncoded())));
	}

	/** 
	 * Stores the email credentials, with the password encrypted.
	 */	
	public EmailServiceBean storeCredentials(String emailServer, Integer emailPort, 
			String emailAddress, String emailPassword) {
		EmailServiceBean emailServiceBean = null;
		try {

			this.getCurrentSession();
			emailCredentialsDao.setSession(session);
			// The returned record is filled in and passed to saveOrUpdate, which in Hibernate
			// updates a persistent object and inserts a new one.
			emailServiceBean = emailCredentialsDao.retrieveEmailCredentials();
			emailServiceBean.setEmailServer(emailServer);
			emailServiceBean.setEmailPort(emailPort);
			emailServiceBean.setEmailAddress(emailAddress);
			// Both parts of the CypherBean are stored, since formatCredentials needs both to
			// decrypt.
			CypherBean cypherBean = cypher.encrypt(emailPassword);
			emailServiceBean.setEmailPassword(cypherBean.getEncrypted());
			emailServiceBean.setEncoded(cypherBean.getEncoded());
			// store
			session.saveOrUpdate(emailServiceBean);
			this.commit();
		} catch (HibernateException hex) {
			this.rollback();
			throw new FrameworkErrorException(formatString("CMM0019E"), hex);        	
		}
		return emailServiceBean;
	}

	/** 
	 * Removes the stored email credentials.
	 */	
	public String deleteCredentials() {
		// The user is read before the try, so its name is available for both the failure and the
		// success message.
		FrameworkUserBean frameworkUserBean = this.getCurrentUser();
		try {
			this.getCurrentSession();
			// Removal runs as a named bulk query on the session directly, so neither the DAO nor
			// the Cypher is used here.
			session.getNamedQuery("EmailServiceBean.REMOVE_EMAIL_SERVICE").executeUpdate();
			this.commit();
		} catch (HibernateException hex) {
			this.rollback();
			Object[] messageArgs = {frameworkUserBean.getName()};
			throw new FrameworkErrorException(formatString("CMM0023W", messageArgs), hex);        	
		}
		Object[] messageArgs = {frameworkUserBean.getName()};
		return formatString("CMM0024I", messageArgs);        	

	}

	/**
	 * Builds the mail with the EmailBean's server, port and login, and sends it from the account
	 * address under the sender's display name; it returns a formatted message on success.
	 */
	public String sendEmail(EmailBean emailBean, EmailDetailsBean emailDetailsBean) {
		MultiPartEmail email = new MultiPartEmail();
		email.setHostName(emailBean.getEmailServer());
		email.setSmtpPort(emailBean.getEmailPort());
		email.setAuthenticator(new DefaultAuthenticator(emailBean.getEmailAddress(), emailBean.getEmailPassword()));
		// TLS is switched on for every send.
		email.setTLS(true);
		try {
			// from
			email.setFrom(emailBean.getEmailAddress(), emailDetailsBean.getSender());
			// subject
			String subject = emailDetailsBean.getSubject();
			// An empty subject throws a ValidationException, which is turned into a
			// FrameworkWarningException below before anything is sent.
			this.validateText(formatString("CMM0036I"), subject);
			email.setSubject(subject);
			// msg
			String msg = emailDetailsBean.getMessage();
			this.validateText(formatString("CMM0037I"), msg);
			email.setMsg(msg);
			// to
			this.setEmailReceiverList(email, emailDetailsBean.getReceiverList(),emailBean);
			// reply to
			this.setEmailReplyToList(email, emailDetailsBean.getReplyToList(),emailBean);
			// Each EmailAttachment in the details' set is added to the mail before sending.
			Set<EmailAttachment> attachSet = emailDetailsBean.getAttachSet();
			Iterator<EmailAttachment> emailAttachment = attachSet.iterator();
			while (emailAttachment.hasNext()) {
				email.attach(emailAttachment.next());
			}
			// Sending is the last step, so any earlier failure means no mail goes out.
			email.send();
		} catch (EmailException eex) {
			// Warnings thrown by the receiver and reply-to helpers are not caught here and pass
			// through unwrapped.
			throw new FrameworkWarningException(eex);
		} catch (ValidationException ve) {
			throw new FrameworkWarningException(ve);
		}
		return formatString("GMM0020I");
	}

	/**
	 * With a null or empty list the single recipient is the account address; with a list such as
	 * two addresses, both are added in order.
	 */
	private void setEmailReceiverList(MultiPartEmail email,
			String[] receiverList, EmailBean emailBean)
			throws EmailException {
		String emailAddress = null;
		try {
			if (receiverList == null || receiverList.length == 0) {
				emailAddress = emailBean.getEmailAddress();
				email.addTo(emailAddress);
			} else {
				for (int i = 0; i < receiverList.length; i++) {
					emailAddress = receiverList[i];
					email.addTo(emailAddress);
				}
			}
		} catch (EmailException ee) {
			// emailAddress still holds the address whose addTo failed, so the message names that
			// address.
			Object[] messageArgs = {emailAddress};
			throw new FrameworkWarningException(formatString("CMM0038E", messageArgs), ee);
		}
	}

	/**
	 * Falls back the same way as setEmailReceiverList: no reply-to entries means replies go to the
	 * account address.
	 */
	private void setEmailReplyToList(MultiPartEmail email,
			String[] replyToList, EmailBean emailBean)
			throws EmailException {
		String emailAddress = null;
		try {
			if (replyToList == null || replyToList.length == 0) {
				emailAddress = emailBean.getEmailAddress();
				email.addReplyTo(emailAddress);
			} else {
				for (int i = 0; i < replyToList.length; i++) {
					emailAddress = replyToList[i];
					email.addReplyTo(emailAddress);
				}
			}
		} catch (EmailException ee) {
			// The message names the reply-to address that was being added when the failure
			// happened.
			Object[] messageArgs = {emailAddress};
			throw new FrameworkWarningException(formatString("CMM0039E", messageArgs), ee);
		}
	}

	/**
	 * Validates that the text is not null and not blank.
	 * @param text
	 * @throws ValidationException
	 */
	private void validateText(String textType, String text) throws ValidationException {
		// Only null and the exact empty string are rejected; a value of one space passes.
		if (text == null || text.equals("")) {
			Object[] messageArgs = {textType};
			throw new ValidationException(formatString("CMM0035W", messageArgs));
		}
	}

	/**
	 * Sets the cypher used for the stored password.
	 * @param cypher
	 */
	public void setCypher(Cypher cypher) {
		this.cypher = cypher;
	}

	/**
	 * Sets the DAO for the email credentials.
	 * @param emailCredentialsDao
	 */
	public void setEmailCredentialsDao(EmailCredentialsDao emailCredentialsDao) {
		this.emailCredentialsDao = emailCredentialsDao;
	}
}
