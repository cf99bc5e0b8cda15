package au.com.cytania.framework.support.services;

import au.com.cytania.framework.support.beans.RequestDetailsBean;

import org.apache.commons.mail.EmailException;

/**
 * Sends a support request by e-mail.
 */
public interface SupportService {

	/**
	 * @param requestDetailsBean
	 *            the validated request details
	 * @return the message to show when the request has been sent
	 * @throws EmailException
	 *             if the mail could not be built or sent
	 */
	public String sendEmail(RequestDetailsBean requestDetailsBean) throws EmailException;
}
