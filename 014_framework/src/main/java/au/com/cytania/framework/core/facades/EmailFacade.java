package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;

import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

/**
 * Contract for email sending and credential storage. Every operation except listener registration
 * can fail with ExecutionException.
 */
public interface EmailFacade
{  
    /**
     * Pass this constant or GET_CREDENTIALS to retrieveCredentials to choose between creating and
     * fetching stored credentials.
     */
    public static final Boolean CREATE_CREDENTIALS = true;
    
    public static final Boolean GET_CREDENTIALS = false;
    
    /**
     * @param emailDetailsBean the email details
     * @throws ExecutionException thrown if unable to process request
     * @return a success/fail message
     */
    public String sendEmail(EmailDetailsBean emailDetailsBean) throws ExecutionException;

    /**
     * @param create if true create credentials else retrieve credentials
     * @throws ExecutionException thrown if unable to process request
     * @return the email bean
     */
    public EmailBean retrieveCredentials(Boolean create) throws ExecutionException;
    
    /**
     * @param emailServer the email server
     * @param emailPort the email port
     * @param emailAddress the email address
     * @param emailPassword the email password
     * @throws ExecutionException thrown if unable to process request
     * @return Strings
     */
    public Object storeCredentials(String emailServer, Integer emailPort, String emailAddress, String emailPassword) 
                throws ExecutionException;

    /**
     * @throws ExecutionException thrown if unable to process request
     * @return a success/fail message
     */
    public String deleteCredentials() throws ExecutionException;
    
    /**
     * @param propertyChangeListener the property change listener
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

    /**
     * @param propertyChangeListener the property change listener
     */
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener);
}
