/*
 * Sends email and stores, retrieves or deletes email credentials by loading the arguments into a
 * worker from objectFactory and submitting it to the single injected worker service. Each result
 * comes back cast to the declared type, except storeCredentials, which returns it as a plain
 * Object. Each of the four request methods needs setFrameworkWorkerService to have been called
 * first.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.concurrent.ExecutionException;

public class EmailFacadeImpl extends AbstractFacade implements EmailFacade
{
    private FrameworkWorkerService frameworkWorkerService;

    /**
     * @see EmailFacade#retrieveCredentials(Boolean)
     */
    @Override
    public EmailBean retrieveCredentials(Boolean create) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getRetrieveEmailCredentialsWorker();
        // create is passed through as given; EmailFacade defines CREATE_CREDENTIALS as true and
        // GET_CREDENTIALS as false for this argument.
        worker.setWorkObject("create", create);
        return (EmailBean) frameworkWorkerService.submit(worker);
    }

    /**
     * @see EmailFacade#storeCredentials(String,
     *      Integer, String, String)
     */
    @Override
    public Object storeCredentials(String emailServer, Integer emailPort, String emailAddress, String emailPassword)
            throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getSaveEmailCredentialsWorker();
        worker.setWorkObject("emailServer", emailServer);
        worker.setWorkObject("emailPort", emailPort);
        worker.setWorkObject("emailAddress", emailAddress);
        // The four values go in unchecked, so null or empty values reach the worker as given, and
        // the result is returned uncast.
        worker.setWorkObject("emailPassword", emailPassword);
        return frameworkWorkerService.submit(worker);
    }

    /**
     * @see EmailFacade#sendEmail(EmailDetailsBean)
     */
    @Override
    public String sendEmail(EmailDetailsBean emailDetailsBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getSendEmailWorker();
        worker.setWorkObject("emailDetailsBean", emailDetailsBean);
        // The cast assumes the worker returns a String message; any other type throws
        // ClassCastException here.
        return (String) frameworkWorkerService.submit(worker);
    }

    /**
     * @see EmailFacade#deleteCredentials()
     */
    @Override
    public String deleteCredentials() throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getDeleteEmailCredentialsWorker();
        // No inputs are set; the worker is submitted as objectFactory supplies it.
        return (String) frameworkWorkerService.submit(worker);
    }

    /**
     * @param frameworkWorkerService the frameworkWorkerService to set
     */
    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService)
    {
        // If never set, every request method throws NullPointerException.
        this.frameworkWorkerService = frameworkWorkerService;
    }
}
