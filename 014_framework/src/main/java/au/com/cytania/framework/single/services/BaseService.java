package au.com.cytania.framework.single.services;

import au.com.cytania.framework.single.messaging.Messaging;

/**
 * TAF Single User base class for all service implementations.
 * 
 */
public abstract class BaseService implements Messaging {

    /*
     * (non-Javadoc)
     * @see
     * au.com.cytania.framework.single.messaging.Messaging#formatString(java.
     * lang.String)
     */
    @Override
    public String formatString(final String message) {
    	// Default Single User project behavior is text as is.
    	
        return message;
    }

    /*
     * (non-Javadoc)
     * @see
     * au.com.cytania.framework.single.messaging.Messaging#formatString(java.
     * lang.String, java.lang.Object[])
     */
    @Override
    public String formatString(final String message, final Object[] args) {
    	// Default Single User project behavior is text as is.
    	
        return message;
    }
}
