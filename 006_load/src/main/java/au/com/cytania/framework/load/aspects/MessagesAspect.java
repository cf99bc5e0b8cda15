package au.com.cytania.framework.load.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Used to change the message text if
 * necessary.
 * 
 * 
 */
@Aspect
public class MessagesAspect {

    /**
     * Returns a pointcut for the message factory format
     * message methods that return message text identified by a single
     * argument (id).
     * @param id message identifier
     */
    @Pointcut("call(* formatString(java.lang.String)) && args(id) "
	    + "&& within(au.com.cytania.framework.load..*)")
    public void getMessage(String id) {
	//Marker
    }

    /**
     * Returns a pointcut for the message factory format
     * message methods that return message text identified by two
     * arguments (id, array of arguments to the message text). 
     * @param id message identifier
     * @param args array of arguments to the message text
     */
    @Pointcut("call(* formatString(java.lang.String, java.lang.Object[])) "
	    + "&& args(id, args) && within(au.com.cytania.framework.load..*)")
    public void getMessageWithArgs(String id, Object[] args) {
	//Marker
    }

    /**
     * Proceeds with the message text identified by a 
     * single argument (id) in place of the id. 
     * @param messageId message identifier
     * @param aroundClosure closure of the advised call
     * @return result of the advised call
     */
    @Around(value = "getMessage(messageId)", argNames = "messageId,aroundClosure")
    public String getMessageAround(String messageId, ProceedingJoinPoint aroundClosure) {
	// The id is swapped for the text from messageFactory before formatString runs.
	// setMessageFactory must have been called first.
	try {
	    return getMessageProceed(messageFactory.getMessage(messageId),
		    aroundClosure);
	} catch (Throwable undeclared) {
	    // Passes on whatever the advised call throws, checked or not, without wrapping it.
	    throw rethrow(undeclared);
	}
    }

    /**
     * Runs the advised call with the message text.
     * @param message message text
     * @param closure closure of the advised call
     * @return result of the advised call
     * @throws Throwable thrown by the advised call
     */
    static String getMessageProceed(String message, ProceedingJoinPoint closure)
	    throws Throwable {
	// The closure runs the original call with these values in place of its arguments. So
	// formatString receives the text, not the id.
	return (String) closure.proceed(new Object[] { message });
    }
    
    /**
     * Proceeds with the message text identified by two arguments (id, array
     * of arguments to the message text) in place of the id. 
     * @param messageId message identifier
     * @param args array of arguments to the message text
     * @param aroundClosure closure of the advised call
     * @return result of the advised call
     */
    @Around(value = "getMessageWithArgs(messageId, args)", argNames = "messageId,args,aroundClosure")
    public String getMessageWithArgsAround(String messageId, Object[] args,
	    ProceedingJoinPoint aroundClosure) {
	try {
	    // The factory gets the arguments too. The advised call then receives both the resolved
	    // text and the same arguments.
	    return getMessageWithArgsProceed(
		    messageFactory.getMessage(messageId, args), args,
		    aroundClosure);
	} catch (Throwable undeclared) {
	    throw rethrow(undeclared);
	}
    }

    /**
     * Runs the advised call with the message text and its arguments.
     * @param message message text
     * @param args array of arguments to the message text
     * @param closure closure of the advised call
     * @return result of the advised call
     * @throws Throwable thrown by the advised call
     */
    static String getMessageWithArgsProceed(String message, Object[] args,
	    ProceedingJoinPoint closure) throws Throwable {
	// The array order must match the pointcut's arguments (id, args). Otherwise the call receives
	// the wrong values.
	return (String) closure.proceed(new Object[] { message, args });
    }

    /**
     * Message factory for getting message texts. 
     */
    private MessageFactory messageFactory;

    /**
     * Set the message factory. 
     * @param messageFactory for getting message texts
     */
    public void setMessageFactory(MessageFactory messageFactory) {
	this.messageFactory = messageFactory;
    }
    
    /**
     * One shared instance. The message factory set on it applies to every advised call.
     */
    public static MessagesAspect perSingletonInstance;

    static {
    	try {
    		postClinit();
    	} catch (Throwable t) { 
    		initFailureCause = t;
    	}
    }

    private static void postClinit() {
    	/* initialize singleton aspect instance */
    	perSingletonInstance = new MessagesAspect();
    }

    private static Throwable initFailureCause;

    /**
     * Returns the singleton aspect instance.
     * @return aspect instance
     */
    public static MessagesAspect aspectOf() {
    	if (perSingletonInstance == null) {
    		throw new NoAspectBoundException("au_com_cytania_framework_load_aspects_MessagesAspect",initFailureCause);
    	}
    	return perSingletonInstance;
    }

    /**
     * Tells whether the singleton aspect instance exists.
     * @return true if the aspect instance exists
     */
    public static boolean hasAspect() {
        if(perSingletonInstance != null){
        	return true;
        }
        return false;
    }

    /* Rethrows a throwable without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast is erased at run time, so any Throwable leaves without being declared. The
	// RuntimeException return type lets callers write "throw rethrow(...)".
	throw (T) thrown;
    }
}
