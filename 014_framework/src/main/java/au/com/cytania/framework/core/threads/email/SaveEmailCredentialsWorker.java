/*
 * Stores email server settings as a worker task. call() reads four work objects, passes them in a
 * fixed order to the email service and returns whatever it yields.
 */
package au.com.cytania.framework.core.threads.email;

import au.com.cytania.framework.core.services.EmailService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class SaveEmailCredentialsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** Email Service. */
    private EmailService emailService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // The arguments go in the order server, port, address, password, cast to String, Integer,
        // String and String. A port stored as a String under "emailPort" therefore throws
        // ClassCastException before anything is stored.
        return this.emailService.storeCredentials((String) this.getWorkObject("emailServer"),
                (Integer) this.getWorkObject("emailPort"), (String) this.getWorkObject("emailAddress"),
                (String) this.getWorkObject("emailPassword"));
    }

    /**
     * @param emailService the emailService to set
     */
    public void setEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
}
