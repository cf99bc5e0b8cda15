/*
 * Fetches stored email credentials as a worker task. It passes one Boolean flag from the work
 * objects to the email service and returns the service's result.
 */
package au.com.cytania.framework.core.threads.email;

import au.com.cytania.framework.core.services.EmailService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RetrieveEmailCredentialsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** Email Service. */
    private EmailService emailService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // The value under "create" must be a Boolean or null, or this cast throws
        // ClassCastException. The service must be injected before call() runs.
        return this.emailService.retrieveCredentials((Boolean) this.getWorkObject("create"));
    }

    /**
     * @param emailService the emailService to set
     */
    public void setEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
}
