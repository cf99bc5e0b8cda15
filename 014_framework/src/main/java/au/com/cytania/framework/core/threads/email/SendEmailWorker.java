/*
 * Sends one email as a worker task in two steps. It first loads the stored credentials, then hands
 * them with the message details to the email service.
 */
package au.com.cytania.framework.core.threads.email;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.core.services.EmailService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class SendEmailWorker extends FrameworkWorkerAdapter {

    /** Email Service. */
    private EmailService emailService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // Credentials are looked up on every call rather than kept in a field, so each send uses
        // whatever is stored at that moment. The flag passed is EmailFacade.GET_CREDENTIALS.
        EmailBean emailBean = this.emailService.retrieveCredentials(EmailFacade.GET_CREDENTIALS);
        // The message details come from the "emailDetailsBean" work object and must be an
        // EmailDetailsBean or null.
        return this.emailService.sendEmail(emailBean, (EmailDetailsBean) this.getWorkObject("emailDetailsBean"));
    }

    /**
     * @param emailService the emailService to set
     */
    public void setEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
}
