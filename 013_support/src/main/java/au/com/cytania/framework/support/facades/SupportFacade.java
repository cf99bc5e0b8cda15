package au.com.cytania.framework.support.facades;

import au.com.cytania.framework.support.beans.RequestDetailsBean;

import java.util.concurrent.ExecutionException;

/**
 * Sends support requests.
 */
public interface SupportFacade {

	/**
	 * @param requestDetailsBean
	 *            the validated request details
	 * @return the message to show when the request has been sent
	 * @throws ExecutionException
	 *             if the request could not be sent
	 * @throws InterruptedException
	 *             if the wait for the send was interrupted
	 */
	public String sendForm(RequestDetailsBean requestDetailsBean) throws ExecutionException, InterruptedException;
}
