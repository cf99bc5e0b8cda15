/*
 * Runs the credential deletion as a worker task. call() delegates straight to the injected email
 * service and returns whatever that service gives back.
 */
package au.com.cytania.framework.core.threads.email;

import au.com.cytania.framework.core.services.EmailService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class DeleteEmailCredentialsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** Email Service. */
    private EmailService emailService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // Reads no work objects. setEmailService must have run first, because a null emailService
        // makes this line throw NullPointerException.
        return this.emailService.deleteCredentials();
    }

    /**
     * @param emailService the emailService to set
     */
    public void setEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
}
