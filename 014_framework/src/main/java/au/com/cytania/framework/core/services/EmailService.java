package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.user.EmailServiceBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;

/**
 * Service for retrieving email credentials - email server, email sender user name, etc.
 */
public interface EmailService
{

	/**
	 * Send the test report to the recipient list determined by the test configuration.
	 */
	public String sendEmail(EmailBean emailBean, EmailDetailsBean emailDetailsBean);
	
	/**
	 * Retrieves the email credentials such as the email server name and
	 * the password of the sender
	 * @return the emailBean
	 */
	public EmailBean retrieveCredentials(Boolean decrypt);
	
	/**
	 * Stores the credentials such as the server name and pasword
	 * @param smtpServer config name of smtp server i.e. smtp.gmail.com
	 * @param port number for the server
	 * @param userName of the person sending the emails
	 * @param password for the user name
	 * @return the emailServiceBean
	 */
	public EmailServiceBean storeCredentials(String smtpServer, Integer port, String userName, String password);
	
	/**
	 * Delete the credentials such as the server name and pasword
	 * @return the result message
	 */
	public String deleteCredentials();

}
