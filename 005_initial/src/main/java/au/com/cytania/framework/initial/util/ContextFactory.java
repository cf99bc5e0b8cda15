/*
 * Builds a Spring application context on a worker thread and reports the outcome to one listener.
 * On success the listener gets a "context_loaded" event carrying the "objectFactory" bean, and on
 * a BeansException it gets a "failed" event carrying a message. The listener must be set before
 * run, because both paths call it unguarded.
 */
package au.com.cytania.framework.initial.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ContextFactory implements Runnable, ApplicationContextAware{
 
	private String[] fileNames;
	private AdminObjectFactory objectFactory;
	private PropertyChangeListener listener;
	private ApplicationContext context;

	public ContextFactory(String[] fileNames) {
		this.fileNames = fileNames;
	}
 
	@Override
	public void run() {
		try {
			// Any context injected through setApplicationContext becomes the parent, and then the
			// field is replaced by the new child context.
			context = new ClassPathXmlApplicationContext(fileNames, context); 
			objectFactory = (AdminObjectFactory)context.getBean("objectFactory"); 	
			listener.propertyChange(new PropertyChangeEvent(this, "context_loaded", null, objectFactory));
		} catch (BeansException e) {
			String s = "IAM0010W";
			listener.propertyChange(new PropertyChangeEvent(this, "failed", null, formatString(s))); 
		}
	}
 
    /**
     * The messages aspect replaces the given message id with its text before this runs.
     */
    private String formatString(String message) {
        return message;
    }
	
    public void setApplicationContext(ApplicationContext context) throws BeansException {
		this.context = context;
	}

	public void setPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

}
