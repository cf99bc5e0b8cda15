/*
 * Runs an initialisation request from the command line. initialise builds the initiator facade
 * from Spring contexts and asks it to authorise the application path for the given type. This
 * object is registered as the facade's listener, so it shows the outcome in a dialog and then
 * exits the JVM. setIni must be called before initialise, because the application path is read
 * from that ini.
 */
package au.com.cytania.framework.load.admin;

import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.initial.facades.InitiatorFacade;
import au.com.cytania.framework.initial.parsers.ContextsParser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Initiator used by Loader to initialise application.
 *
 */
public class InitiatorImpl implements Initiator, PropertyChangeListener {
    private ResourceBundle rb;
    private Logger logger;
    private TafIni ini;
    
    /**
     * Constructor sets up Logger and loads bundle.
     */
    public InitiatorImpl(){
	logger = Logger.getLogger(Initiator.class);
	rb = ResourceBundle.getBundle("properties/taf_initiator");
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.load.admin.Initiator#initialise(java.lang.String)
     */
    @Override
    public void initialise(String type) {
	// createFacade runs before ini is read, so the facade is built and this listener is registered
	// even when ini was never set, which then fails with NullPointerException.
	createFacade().authorise(ini.getApplicationPath(), type);
    }
    
    /**
     * Creates initiator facade.
     * @return initiator facade
     */
    private InitiatorFacade createFacade(){
	InitiatorFacade facade = null;
	try {
	    String[] contextFiles = rb
		    .getString("context")
		    .split(",");
	    ApplicationContext context = 
		new ClassPathXmlApplicationContext(contextFiles);
	    ContextsParser parser = (ContextsParser) context
		    .getBean("contextsParser");
	    InputStream stream =  getClass().getClassLoader().getResourceAsStream(
		    rb.getString("list_of_contexts"));	
	    
	    parser.parse(stream);
	    
	    // The required contexts are created as children of the parser's context, so their beans
	    // can refer to beans defined there.
	    context = new ClassPathXmlApplicationContext(parser
		    .getContextFileNames(
			    "required"),
			    context);
	    facade = (InitiatorFacade) context.getBean(
		    "initiatorFacade");
	    // Only the names of the deferred contexts are handed over; those contexts are not loaded
	    // here.
	    facade.setDeferredContext(parser.getContextFileNames(
			    "defer"));
	    // Registering here lets propertyChange end the process once the facade reports a result.
	    facade.addPropertyChangeListener(this);
	    return facade;
	} catch (BeansException be) {
	    // Spring failures are logged with their stack trace before wrapping; other failures, such
	    // as a missing bundle key, are wrapped without logging.
	    logger.error(CommonUtils.stackTraceToString(be));
	    throw new FrameworkErrorException(be);
	} catch (Exception ioe) {
	    throw new FrameworkErrorException(ioe);
	}
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans
     * .PropertyChangeEvent)
     * Shutdown if initialisation is successful or fails
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
	int rc = CoreConstants.NORMAL_RETURN;
	String propertyName = event.getPropertyName();
	if(propertyName.equals("success")){
	    rc = showMessage((String) event.getNewValue(), 
		    JOptionPane.INFORMATION_MESSAGE);
	} else if(propertyName.equals("warning")){
	    rc = showMessage((String) event.getNewValue(), 
		    JOptionPane.WARNING_MESSAGE);
	} else if(propertyName.equals("failed")){
	    rc = showMessage((String) event.getNewValue(), 
		    JOptionPane.ERROR_MESSAGE);
	} else {
	    // Any other property name is treated as an error carrying an Exception; a value of another
	    // type fails this cast with ClassCastException.
	    rc = showMessage((Exception) event.getNewValue());
	}
	// Every event ends the JVM, so only the first event the facade fires is ever handled.
	System.exit(rc);
    }
    /**
     * Shows message to user.
     * @param message text to display
     * @param messageType severity (information, warning, error)
     * @return return code
     */
    private int showMessage(String message, int messageType){
	JOptionPane.showMessageDialog(null, message, rb.getString(
		"title"), messageType);
	// Information and warning both give NORMAL_RETURN; any other type, for example ERROR_MESSAGE,
	// gives ERROR_RETURN.
	return (messageType == JOptionPane.INFORMATION_MESSAGE)
		? CoreConstants.NORMAL_RETURN : (messageType == 
		    JOptionPane.WARNING_MESSAGE)
		? CoreConstants.NORMAL_RETURN : CoreConstants.ERROR_RETURN;
    }
    
    /**
     * Shows exception message to user. 
     * @param ex exception
     * @return return code
     */
    private int showMessage(Exception ex){
	logger.error(CommonUtils.stackTraceToString(ex));
	return showMessage(ex.getMessage(), JOptionPane.ERROR_MESSAGE);
    }
 
    /**
     * Setter for initialisation file.
     * @param ini initialisation file
     */
    public void setIni(TafIni ini){
	this.ini = ini;
    }
}
